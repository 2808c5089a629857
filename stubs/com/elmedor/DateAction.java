// Stand-in for the messaging SDK's "DateAction" structured-content action (the evdedex SDK is served by no
// registry): its title and type come from the JSON object it was parsed from.
package com.elmedor;

import org.json.JSONObject;

public class DateAction extends ContentElement {
    public DateAction(JSONObject json) {
        super(json);
    }

    @Override
    public void onBind(ElementVisitor visitor) {
    }
}
