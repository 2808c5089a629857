/*
 * Holds a type and a tillWhen long read from JSON; a missing or mistyped key throws JSONException.
 */
package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpiringEffect {
    public long tillWhen;
    public String type;

    public ExpiringEffect(JSONObject object) throws JSONException {
        this.type = object.getString("type");
        this.tillWhen = object.getLong("tillWhen");
    }
}
