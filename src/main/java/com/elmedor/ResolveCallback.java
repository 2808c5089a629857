/*
 * Receives an outcome either as a result object or as a Throwable.
 */
package com.elmedor;

public interface ResolveCallback {

    void onSuccess(Object result);

    void onError(Throwable error);
}
