package com.elmedor;

import retrofit2.Response;

/**
 * Receives the outcome of an HttpCall, either as a Throwable or as an Response.
 */
public interface ResponseCallback<T> {
    void onFailure(HttpCall<T> httpCall, Throwable throwable);

    void onResponse(HttpCall<T> httpCall, Response<T> apiResponse);
}
