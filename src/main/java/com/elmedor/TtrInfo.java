package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The time-to-respond of a conversation: its urgency type and its value in seconds.
 */
public class TtrInfo {
    public String type;
    public long value;

    public TtrInfo(JSONObject object) throws JSONException {
        this.type = object.getString("type");
        this.value = object.getLong("value");
    }
}
