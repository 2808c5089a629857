package com.elmedor

import com.google.gson.GsonBuilder
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.GameLoaderDoc
import com.elmedor.casinog.models.LegalDoc
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The ACMS document service. The lobby configuration, the game loader and the legal documents are
 * each a GET on the ACMS endpoint of the lobby configuration, with the request's query parameters
 * ("kind" selects the document).
 */
object AcmsService {
    interface AcmsApi {
        @GET
        fun fetchAcmsConfig(@Url url: String, @QueryMap params: Map<String, String>): HttpCall<ACMSConfigurationDoc>

        @GET
        fun fetchGameLoader(@Url url: String, @QueryMap params: Map<String, String>): HttpCall<GameLoaderDoc>

        @GET
        fun fetchLegalDoc(@Url url: String, @QueryMap params: Map<String, String>): HttpCall<LegalDoc>
    }

    /** The document calls, each made on the endpoint current at call time. */
    class Api internal constructor(private val rest: AcmsApi) {
        private val endpoint: String
            get() = MfLobbyService.getInstance().getAcmsEndpoint()

        fun fetchAcmsConfig(params: Map<String, String>) = rest.fetchAcmsConfig(endpoint, params)

        fun fetchGameLoader(params: Map<String, String>) = rest.fetchGameLoader(endpoint, params)

        fun fetchLegalDoc(params: Map<String, String>) = rest.fetchLegalDoc(endpoint, params)
    }

    private val lazyApi: Api by lazy {
        val base = MfLobbyService.getInstance().getAcmsEndpoint().toHttpUrl().resolve("/")!!
        Api(
            Retrofit.Builder()
                .client(OkHttpClient())
                .addCallAdapterFactory(ApiConfig.callAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .baseUrl(base)
                .build()
                .create(AcmsApi::class.java)
        )
    }

    @JvmStatic
    fun getApi(): Api = lazyApi
}
