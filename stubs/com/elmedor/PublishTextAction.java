// Stand-in for the messaging SDK's "publish text" structured-content action (the evdedex SDK is
// served by no registry): keeps the click metadata handed to it with the JSON object.
package com.elmedor;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishTextAction extends ContentElement {
    private final JSONArray metadata;

    public PublishTextAction(JSONObject json, JSONArray metadata) {
        super(json);
        this.metadata = metadata;
    }

    @Override
    public void onBind(ElementVisitor visitor) {
    }
}
