package com.elmedor;

/**
 * Outcome of an asynchronous request: its result, or the error that ended it.
 */
public interface DownloadCallback<T, E extends Throwable> {
    void onSuccess(T result);

    void onError(E error);
}
