package com.elmedor

import retrofit2.http.POST
import retrofit2.http.Headers
import retrofit2.http.Body
import retrofit2.Call

/**
 * Interface for POST operations
 */
interface JsonPostService {
    /**
     * Sends a POST request with a raw JSON string as the body.
     *
     * @param jsonBody The raw JSON string to send in the request body.
     * @return A [Call] object representing the HTTP POST call. The response body will be null for this call.
     */
    @POST(".")
    @Headers("Content-Type: application/json")
    fun postJson(@Body jsonBody: String): Call<Void?>
}
