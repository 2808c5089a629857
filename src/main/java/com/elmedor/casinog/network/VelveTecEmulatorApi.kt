package com.elmedor.casinog.network

import retrofit2.http.POST
import com.elmedor.BodyParam
import com.elmedor.HeadersParam
import com.elmedor.HttpCall
import com.elmedor.PairFactory

interface VelveTecEmulatorApi {

    /**
     * Relative path resolved against the base URL set by VelveTecEmulatorClient; the body is
     * already-serialized JSON, hence a String.
     */
    @POST("geocomplyemulator/player")
    fun postPlayer(
            @HeadersParam headers: Map<String, String>,
            @BodyParam body: String
    ): HttpCall<String?>

    companion object {

        // The request body is sent as a JSON string
        fun headers() = mapOf(
                PairFactory.pairOf("Content-Type", "application/json"))

    }

}
