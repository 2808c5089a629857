// Stand-in for the messaging SDK's socket request base (the evdedex SDK is served by no registry).
package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

/** A request sent over the messaging socket: its message name and the body it writes. */
public abstract class BaseDataType {
    public abstract String getMessageName();

    protected abstract void writeBody(JSONObject json) throws JSONException;
}
