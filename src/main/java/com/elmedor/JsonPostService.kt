package com.elmedor

/**
 * Interface for POST operations
 */
interface JsonPostService {
    /**
     * Sends a POST request with a raw JSON string as the body.
     *
     * @param jsonBody The raw JSON string to send in the request body.
     * @return A [wl0] object representing the HTTP POST call. The response body will be null for this call.
     */
    @gb7(".")
    @bv3("Content-Type: application/json")
    fun postJson(@uc0 jsonBody: String): wl0<Void?>
}
