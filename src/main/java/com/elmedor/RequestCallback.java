/*
 * Delivers a request's outcome as source, result and error in one call.
 */
package com.elmedor;

import com.elmedor.mpsrv.Error;

public interface RequestCallback {

    void callback(Object source, Object result, Error error);
}
