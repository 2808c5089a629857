// Stand-in for the messaging SDK's action with a title (the evdedex SDK is served by no registry):
// keeps the JSON object it was parsed from.
package com.elmedor;

import org.json.JSONObject;

public abstract class ContentElement extends ActionEntry {
    protected final JSONObject json;

    protected ContentElement(JSONObject json) {
        super(json);
        this.json = json;
    }

    public abstract void onBind(ElementVisitor visitor);

    public String getTitle() {
        return json.optString("title");
    }
}
