/*
 * Completion callback without a result value, reporting success or an exception.
 */
package com.elmedor;

public interface ResultCallback {
    void onSuccess();

    void onError(Exception e);
}
