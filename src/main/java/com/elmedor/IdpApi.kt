package com.elmedor

import com.elmedor.casinog.models.IDPTokenResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * IDP adapter REST API. Paths are full paths under the base url, as IdpAuthClient builds them
 * from the resolved endpoint; bodies are already form-encoded strings.
 */
interface IdpApi {

    @POST
    fun requestToken(@Url path: String, @HeaderMap headers: Map<String, String>, @Body data: String): HttpCall<IDPTokenResponse?>

    @POST
    fun revokeToken(@Url path: String, @HeaderMap headers: Map<String, String>, @Body data: String): HttpCall<ResponseBody?>

    @GET
    fun authorize(
        @Url path: String,
        @Query("partner_token") partnerToken: String?,
        @Query("redirect_uri") redirectUri: String,
        @Query("params") params: String
    ): HttpCall<ResponseBody?>

    companion object {
        fun defaultHeaders(): Map<String, String> = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "Accept" to "application/json"
        )
    }
}
