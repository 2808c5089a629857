// Stand-in for the messaging SDK's structured-content style (the evdedex SDK is served by no
// registry): keeps the "style" object, which may be null.
package com.elmedor;

import org.json.JSONObject;

public class ElementStyle {
    private final JSONObject style;

    public ElementStyle(JSONObject style) {
        this.style = style;
    }
}
