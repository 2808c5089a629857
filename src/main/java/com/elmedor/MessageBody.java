/*
 * JSON response that reads a required body string and returns it from toString. Construction
 * throws JSONException when body is absent.
 */
package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBody extends JsonResponse {
    String body;


    public MessageBody(JSONObject o) throws JSONException {
        super(o);
        this.body = o.getString("body");
    }

    public String getBody() {
        return this.body;
    }

    @Override
    public String toString() {
        return getBody();
    }
}
