/*
 * find and retrieve each enqueue a request with the fixed key and pass their callbacks through
 * handler, which pulls the object items out of the reply and chooses between onError and the
 * caller's parsing step. find parses every item as LoqateAddress; retrieve parses only the first
 * as LoqateFullAddress. One lazily built instance holds the Retrofit client and Gson.
 */
package com.elmedor

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elmedor.casinog.models.loqate.LoqateAddress
import com.elmedor.casinog.models.loqate.LoqateError
import com.elmedor.casinog.models.loqate.LoqateFullAddress
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Loqate address capture service: Find answers suggestions (addresses or containers to drill
 * into), Retrieve answers the full address of one suggestion. Both answer an "Items" array; an item
 * holding "Error" reports a failure.
 */
class AddressClient private constructor() {
    interface LoqateApi {
        @GET("Capture/Interactive/Find/v1.10/json3.ws")
        fun find(
            @Query("Key") key: String,
            @Query("Text") text: String,
            @Query("Container") container: String?,
            @Query("Countries") countries: String?
        ): Call<JsonObject>

        @GET("Capture/Interactive/Retrieve/v1.2/json3.ws")
        fun retrieve(@Query("Key") key: String, @Query("Id") id: String?): Call<JsonObject>
    }

    private val gson = Gson()

    private val api: LoqateApi = Retrofit.Builder()
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(BASE_URL)
        .build()
        .create(LoqateApi::class.java)

    fun find(
        text: String,
        container: String? = null,
        countries: String? = null,
        onSuccess: (List<LoqateAddress?>) -> Unit,
        onError: (LoqateError?) -> Unit = {}
    ) {
        // Retrofit leaves out @Query parameters whose value is null, so with the default container
        // and countries only Key and Text are sent.
        api.find(KEY, text, container, countries).enqueue(handler(onError) { items ->
            onSuccess(items.map { gson.fromJson(it, LoqateAddress::class.java)?.normalize() })
        })
    }

    fun retrieve(id: String?, onSuccess: (LoqateFullAddress?) -> Unit, onError: (LoqateError?) -> Unit = {}) {
        // An empty Items array gives onSuccess(null); any items after the first are ignored.
        api.retrieve(KEY, id).enqueue(handler(onError) { items ->
            onSuccess(items.firstOrNull()?.let { gson.fromJson(it, LoqateFullAddress::class.java) })
        })
    }

    private fun handler(onError: (LoqateError?) -> Unit, onItems: (List<JsonObject>) -> Unit) =
        object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Items is null when the body is null, as for a non-2xx reply, or has no Items
                // member; entries that are not objects are dropped.
                val items = response.body()?.getAsJsonArray("Items")?.filter { it.isJsonObject }?.map { it.asJsonObject }
                // One item holding Error turns the whole reply into an error: Items
                // [{Id...},{Error...}] goes to onError with the second item parsed, and the first
                // is not delivered.
                val error = items?.firstOrNull { it.has("Error") }
                when {
                    items == null -> onError(null)
                    error != null -> onError(gson.fromJson(error, LoqateError::class.java))
                    else -> onItems(items)
                }
            }

            // A transport failure also reports a null error, so onError(null) covers both this and
            // a reply without Items.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                onError(null)
            }
        }

    companion object {
        private const val BASE_URL = "https://api.addressy.com/"
        private const val KEY = "YOUR_LOQATE_API_KEY"

        // getInstance() is declared too, so the getter takes another JVM name.
        @get:JvmName("instanceValue")
        private val instance by lazy { AddressClient() }

        @JvmStatic
        fun getInstance(): AddressClient = instance
    }
}
