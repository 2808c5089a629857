/*
 * Turns the active-bonus response into a RequestCallback call: the body on success, the response
 * text with a -1 error on an HTTP error, and only a -1 error on a transport failure.
 */
package com.elmedor;

import retrofit2.Response;
import com.elmedor.mpsrv.Error;

class PlayerRequestCallback implements ResponseCallback {
    final RequestCallback callback;

    PlayerRequestCallback(RequestCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onResponse(HttpCall wl, Response nm) {
        if (nm.isSuccessful()) {
            callback.callback(null, nm.body(), null);
        } else {
            callback.callback(null, nm.toString(), new Error((short) -1, ""));
        }
    }

    @Override
    public void onFailure(HttpCall wl, Throwable t) {
        callback.callback(null, null, new Error((short) -1, ""));
    }

}
