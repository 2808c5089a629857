/*
 * Builds a text element from JSON, reading its title, class name and style. It also records
 * whether any click action has the type "link". Getters expose these values, and accept hands the
 * element to a visitor.
 */
package com.elmedor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextElement extends ActionableItem {
    private String className = "text";
    private String title;
    private ElementStyle style;
    private boolean hasLinkAction;

    public TextElement(JSONObject jsonText) throws JSONException {
        super(jsonText);
        // The cast means a missing title throws JSONException and a non-string title, such as a
        // number, throws ClassCastException.
        title = (String) jsonText.get("title");

        if (jsonText.has("class")) {
            className = jsonText.getString("class");
        }

        JSONObject jStyle = jsonText.optJSONObject("style");
        // The style is created even when "style" is absent, in which case ElementStyle receives
        // null.
        style = new ElementStyle(jStyle);
        JSONObject jClick = jsonText.optJSONObject("click");
        if (jClick != null) {
            JSONArray jActions = jClick.optJSONArray("actions");
            if (jActions != null) {
                // The loop stops at the first link action. getString throws if an earlier action
                // lacks a "type" key, even when a later action is a link.
                for (int i = 0; i < jActions.length(); ++i) {
                    JSONObject jAction = jActions.getJSONObject(i);
                    if ("link".equals(jAction.getString("type"))) {
                        hasLinkAction = true;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public String getClassName() {
        return className;
    }

    public ElementStyle getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasLinkAction() {
        return hasLinkAction;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " - " + title + "\n";
    }
}
