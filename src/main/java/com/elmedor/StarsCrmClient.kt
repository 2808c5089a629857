package com.elmedor

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.elmedor.appupdate.UrlResolverService
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The Stars CRM content service: resolving a zone is a GET on the CRM content url with the zone's
 * query parameters, answered with the zone's "contentUrl".
 */
object StarsCrmClient {
    interface CrmApi {
        @GET
        fun resolveZone(@Url url: String, @QueryMap params: Map<String, String>): HttpCall<JsonObject>
    }

    /** The zone call, made on the CRM url current at call time. */
    class Api internal constructor(private val rest: CrmApi) {
        fun resolveZone(params: Map<String, String>) = rest.resolveZone(crmUrl(), params)
    }

    private fun crmUrl(): String = UrlResolverService.getInstance().getFallbackUrl("ngc_starscrm")

    private val lazyApi: Api by lazy {
        Api(
            Retrofit.Builder()
                .client(OkHttpClient())
                .addCallAdapterFactory(ApiConfig.callAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .baseUrl(crmUrl().toHttpUrl().resolve("/")!!)
                .build()
                .create(CrmApi::class.java)
        )
    }

    @JvmStatic
    fun getApi(): Api = lazyApi
}
