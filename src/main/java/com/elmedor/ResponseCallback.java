package com.elmedor;

import retrofit2.Response;

/**
 * Receives the outcome of an HttpCall, either as a Throwable or as an Response.
 */
public interface ResponseCallback {
    void onFailure(HttpCall httpCall, Throwable throwable);

    void onResponse(HttpCall httpCall, Response apiResponse);
}
