// Stand-in for the messaging SDK's structured-content action (the evdedex SDK is served by no
// registry): an action parsed from a JSON object, named by its "type".
package com.elmedor;

import org.json.JSONObject;

public abstract class ActionEntry {
    private final String key;

    protected ActionEntry(JSONObject json) {
        this.key = json.optString("type");
    }

    public String getKey() {
        return key;
    }
}
