/*
 * Declares four abstract callbacks that take JSON arrays with name strings, or a single JSON
 * object; subclasses must implement all four.
 */
package com.elmedor;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonEventListener {
    public abstract void onArray(String name, JSONArray array);

    public abstract void onArrayResult(String name, JSONArray array);

    public abstract void onNamedArray(String name, String key, JSONArray array);

    public abstract void onObject(JSONObject object);
}
