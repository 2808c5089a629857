/*
 * Passes an HTTP call's outcome on to a RequestCallback: a failure becomes an Error with code -3
 * and the throwable's message, and a response passes on the original request with the JSON body.
 */
package com.elmedor.appupdate;

import retrofit2.Response;
import com.google.gson.JsonObject;
import com.elmedor.HttpCall;
import com.elmedor.ResponseCallback;
import com.elmedor.RequestCallback;

class CasinoLoginCallback implements ResponseCallback {
    final MfRAMService owner;
    final RequestCallback callback;
    final JsonObject request;

    CasinoLoginCallback(MfRAMService owner, RequestCallback callback, JsonObject request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFailure(HttpCall httpCall, Throwable th) {
        if (this.callback != null) {
            this.callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -3, th.getMessage()));
        }
    }

    @Override
    public void onResponse(HttpCall httpCall, Response response) {
        // Retrofit's body() is null for non-success HTTP statuses, so the callback then receives a
        // null result and a null error.
        JsonObject jsonObject = (JsonObject) response.body();
        if (this.callback != null) {
            this.callback.callback(this.request, jsonObject, null);
        }
    }
}
