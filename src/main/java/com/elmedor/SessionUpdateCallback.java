/*
 * Turns the session response used by the free-spins check into a RequestCallback call: the body on
 * success, else the response text or nothing, with a -1 error.
 */
package com.elmedor;

import retrofit2.Response;
import com.elmedor.mpsrv.Error;

class SessionUpdateCallback implements ResponseCallback {
    final RequestCallback callback;

    SessionUpdateCallback(final RequestCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onResponse(HttpCall wl, Response nm) {
        if (nm.isSuccessful()) {
            callback.callback(null, nm.body(), null);
        } else {
            callback.callback(null, nm.toString(), new com.elmedor.mpsrv.Error((short) -1, ""));
        }
    }

    @Override
    public void onFailure(HttpCall wl, Throwable t) {
        callback.callback(null, null, new Error((short) -1, ""));
    }

}
