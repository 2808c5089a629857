/*
 * Passes a casino login call's outcome on to a RequestCallback after logging it under the UGC
 * module: failures carry error code -2 with the throwable's message, and responses carry the
 * original request and the JSON body.
 */
package com.elmedor.appupdate;

import retrofit2.Response;
import com.google.gson.JsonObject;
import com.elmedor.HttpCall;
import com.elmedor.MfLogger;
import com.elmedor.ResponseCallback;
import com.elmedor.RequestCallback;

class CasinoLoginLoggingCallback implements ResponseCallback {
    final MfRAMService owner;
    final RequestCallback callback;
    final JsonObject request;

    CasinoLoginLoggingCallback(MfRAMService owner, RequestCallback callback, JsonObject request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    /**
     * A null throwable counts as an empty message, so the log text is then just the prefix.
     */
    private static String errorMessage(Throwable t) {
        return "Mf - UGC - casinoLogin: " + (t != null ? t.getMessage() : "");
    }

    private static String responseMessage(JsonObject o) {
        return "Mf - UGC - casinoLogin: " + o;
    }

    @Override
    public void onFailure(HttpCall httpCall, Throwable th) {
        // The message is built inside a lambda, so the string concatenation runs only if the
        // logger invokes it.
        MfLogger.INSTANCE.failLogWithModule(this, LogModule.UGC, () -> errorMessage(th));
        if (this.callback != null) {
            this.callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -2, th.getMessage()));
        }
    }

    @Override
    public void onResponse(HttpCall httpCall, Response response) {
        final JsonObject jsonObject = (JsonObject) response.body();
        // A null body prints as "null" through string concatenation.
        MfLogger.INSTANCE.infoLogWithModule(this, LogModule.UGC, () -> responseMessage(jsonObject));
        if (this.callback != null) {
            this.callback.callback(this.request, jsonObject, null);
        }
    }
}
