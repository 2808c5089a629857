// Stand-in for the messaging SDK's base of a published text message (the evdedex SDK is served by
// no registry).
package com.elmedor;

public abstract class PublishMessage {
    /** How the message body is written. */
    public enum Format {
        JSON
    }

    public abstract String getParsedText();

    public abstract Format getFormat();

    public abstract String getMessage();

    /** The text as shown: surrounding white space dropped, no markup to parse in this stand-in. */
    protected String parseText(String text) {
        return text == null ? null : text.trim();
    }
}
