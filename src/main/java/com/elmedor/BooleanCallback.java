package com.elmedor;

/**
 * Receives a yes/no result; BooleanCallbackAdapter hands it each Boolean it is invoked with.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
