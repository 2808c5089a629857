package com.elmedor

import com.elmedor.casinog.models.SumSubOAuthResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Account REST calls of the SumSub document verification: the SDK access token and the state
 * report. Both are authorised by the session cookies (WBID, SBTK, SBSG).
 */
interface SumSubApi {

    @GET
    fun requestToken(
        @Url url: String,
        @HeaderMap auth: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): HttpCall<SumSubOAuthResponse>

    @POST
    fun reportState(
        @Url url: String,
        @HeaderMap auth: Map<String, String>,
        @Body queryParams: String
    ): HttpCall<Unit>

    companion object {

        fun buildAuthCookies(webId: String?, token: String, signature: String): String =
            "WBID=$webId; SBTK=$token; SBSG=$signature"

        fun buildAuthHeaders(cookies: String, source: String): Map<String, String> =
            mapOf(
                "Content-Type" to "application/x-www-form-urlencoded",
                "Cookie" to cookies,
                "x-source" to source
            )
    }
}
