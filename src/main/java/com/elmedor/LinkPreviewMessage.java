/*
 * A JSON-format PublishMessage carrying a link preview. It keeps the trimmed message text and URL
 * and serializes them, together with title, description, image URL and site name, into one JSON
 * object.
 */
package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkPreviewMessage extends PublishMessage {

    private String title;
    private String description;
    private String imageUrl;
    private String originalMessage;
    private String urlToParse;
    private String siteNameUrlToParse;

    public LinkPreviewMessage(final String message, final String url) {
        // trim throws NullPointerException if message or url is null.
        originalMessage = message.trim();
        urlToParse = url.trim();
    }

    @Override
    public String getParsedText() {
        return parseText(originalMessage);
    }

    @Override
    public PublishMessage.Format getFormat() {
        return PublishMessage.Format.JSON;
    }

    @Override
    public String getMessage() {
        // org.json's put with a null value removes the key, so any of these fields that is still
        // null is left out of the output rather than written as null.
        final JSONObject jsonMessageData = new JSONObject();

        try {
            jsonMessageData.put("title", title);
            jsonMessageData.put("description", description);
            jsonMessageData.put("image_url", imageUrl);
            jsonMessageData.put("original_message", originalMessage);
            jsonMessageData.put("original_url_to_parse", urlToParse);
            jsonMessageData.put("site_name_url_to_parse", siteNameUrlToParse);
        } catch (JSONException e) {
            // The error is only logged, and whatever the object holds so far is still returned.
            EvdeDexLogger.INSTANCE.logDebug("JsonPublishMessage", "getMessage - Can't create URL message:");
        }

        return jsonMessageData.toString();
    }
}
