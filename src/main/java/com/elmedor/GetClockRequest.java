/*
 * Builds a GetClock message whose body is an empty JSON object. A nested response type parses the
 * matching reply by reading currentTime from its body into a ClockBody.
 */
package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

public class GetClockRequest extends BaseDataType {

    @Override
    public String getMessageName() {
        return "GetClock";
    }

    @Override
    protected void writeBody(JSONObject json) throws JSONException {
        json.put("body", new JSONObject());
    }

    public static class GetClockResponse extends BaseResponse {

        public static String RESPONSE_NAME = "GetClockResponse";
        public ClockBody clock = new ClockBody();

        public GetClockResponse(JSONObject message) throws JSONException {
            super(message);
            JSONObject body = message.getJSONObject("body");
            // Throws JSONException when body or currentTime is absent or cannot be read as a long.
            clock.currentTime = body.getLong("currentTime");
        }

        public static class ClockBody {
            public long currentTime;
        }
    }

}
