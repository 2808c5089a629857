package com.elmedor;

import retrofit2.Response;

/**
 * Receives the outcome of an authorisation request: error on failure, callback with the response
 * (or null when no request could be made).
 */
public interface HttpCallback<T> {
    void error(HttpCall<T> call, Throwable throwable);

    void callback(Response<T> response);
}
