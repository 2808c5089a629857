package com.elmedor.casinog.network

import com.elmedor.HttpCall
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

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
                "Content-Type" to "application/json")

    }

}
