/*
 * Contract for one typed HTTP call: execute runs it synchronously and enqueue runs it through a
 * callback. A call can also be cancelled and cloned.
 */
package com.elmedor;

import retrofit2.Response;
import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;

public interface HttpCall<T> extends Cloneable {
    void cancel();

    HttpCall<T> clone();

    void enqueue(ResponseCallback<T> callback);

    Response<T> execute() throws IOException;

    boolean isCanceled();

    boolean isExecuted();

    Request request();

    Timeout timeout();
}
