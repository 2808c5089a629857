/*
 * Turns a response JSON object into a response whose body is an OkHttp ResponseBody.
 */
package com.elmedor;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BodyEnvelope extends BaseDataType {

    public static class Envelope extends BaseResponse {
        ResponseBody body;

        public Envelope(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // The required "body" object is turned back into JSON text with no media type, and
            // JSONException is thrown when that key is absent.
            this.body = ResponseBody.create(null, jsonObject.getJSONObject("body").toString());
        }

        public ResponseBody getBody() {
            return this.body;
        }
    }
}
