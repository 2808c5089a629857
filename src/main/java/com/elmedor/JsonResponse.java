package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server response built from its JSON object; subclasses read their own fields from it.
 */
public class JsonResponse {
    public JsonResponse(JSONObject json) throws JSONException {
    }
}
