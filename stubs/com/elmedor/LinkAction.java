// Stand-in for the messaging SDK's "LinkAction" structured-content action (the evdedex SDK is served by no
// registry): its title and type come from the JSON object it was parsed from.
package com.elmedor;

import org.json.JSONObject;

public class LinkAction extends ContentElement {
    public LinkAction(JSONObject json) {
        super(json);
    }

    @Override
    public void onBind(ElementVisitor visitor) {
    }
}
