package com.elmedor.casinog.network

import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import com.elmedor.HttpCall

interface VelveTecEmulatorApi {

    /**
     * Relative path resolved against the base URL set by VelveTecEmulatorClient; the body is
     * already-serialized JSON, hence a String.
     */
    @POST("geocomplyemulator/player")
    fun postPlayer(
            @HeaderMap headers: Map<String, String>,
            @Body body: String
    ): HttpCall<String?>

    companion object {

        // The request body is sent as a JSON string
        fun headers() = mapOf(
                Pair("Content-Type", "application/json"))

    }

}
