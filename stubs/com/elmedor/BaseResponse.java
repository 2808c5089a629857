// Stand-in for the messaging SDK's socket response base (the evdedex SDK is served by no registry).
package com.elmedor;

import org.json.JSONObject;

/** A response read from the messaging socket; subclasses read their own fields. */
public abstract class BaseResponse {
    protected final String type;

    public BaseResponse(JSONObject message) {
        this.type = message.optString("type");
    }
}
