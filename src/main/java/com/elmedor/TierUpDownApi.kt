package com.elmedor

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Stars web tier up/down screen: posts the screen payload (JSON text) and answers with the
 * payload to present.
 */
interface TierUpDownApi {

    @POST
    @Headers("Content-Type: application/json")
    fun request(@Url url: String, @Body payload: String): HttpCall<String?>

    companion object {
        private const val PATH = "/tier-up-down"

        fun buildUrl(baseUrl: String?): String = (baseUrl ?: "") + PATH
    }
}
