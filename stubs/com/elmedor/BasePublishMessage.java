// Stand-in for the messaging SDK's base of a message published as a JSON payload (the evdedex SDK
// is served by no registry).
package com.elmedor;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class BasePublishMessage {
    public abstract String getEncodedMessage();

    public abstract MessageType getType();

    public abstract JSONObject getMessage();

    /** The payload text as sent on the wire: Base64 of its UTF-8 bytes, on one line. */
    protected String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
