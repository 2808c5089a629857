package com.elmedor;

/**
 * Receives the outcome of an HttpCall, either as a Throwable or as an ApiResponse.
 */
public interface ResponseCallback {
    void onFailure(HttpCall httpCall, Throwable throwable);

    void onResponse(HttpCall httpCall, ApiResponse apiResponse);
}
