// Stand-in for Play services' Google Pay payment request (not served here): holds the caller's JSON.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    /** Null when the text is not a JSON object. */
    public static PaymentDataRequest fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
        return new PaymentDataRequest(json);
    }
}
