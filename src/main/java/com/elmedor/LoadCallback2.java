/*
 * Listener told of an upload task's success or failure, and of loading-state changes.
 */
package com.elmedor;

public interface LoadCallback2 {
    void onSuccess(BaseUploadTask task);

    void onLoadingChanged(boolean loading);

    void onError(BaseUploadTask task, Throwable error);
}
