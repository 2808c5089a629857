// Stand-in for Play services' Google Pay readiness request (not served here): holds the caller's JSON.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    /** Null when the text is not a JSON object. */
    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
        return new IsReadyToPayRequest(json);
    }
}
