/*
 * Handles the Twitch web page's redirect messages: a message beginning twitch/? is parsed for a
 * code, which is passed to Authentication, or an error, which is logged. Every other message goes
 * to the parent handler.
 */
package com.elmedor.mpbba.impl.components;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.Authentication;

import java.util.List;

public class TwitchWebContainer extends StarsWebViewContainer {

    public static TwitchWebContainer getTwitchWebContainer() {
        TwitchWebContainer twitchContainer = new TwitchWebContainer();
        // The cast relies on setWebTag returning this same container.
        return (TwitchWebContainer) twitchContainer.setWebTag("twitch_authorize");
    }

    @Override
    public boolean handleExecuteMessage(@NonNull List<String> functionParameters, @NonNull String messageText) {
        if (messageText.startsWith("twitch/?")) {
            // A placeholder https host is prefixed so the message parses as a URL whose query can
            // be read, e.g. twitch/?code=abc yields code abc.
            Uri requestUri = UrlUtils.safeParseUri("TwitchWebContainer.handleExecuteMessage()", "https://host/" + messageText);

            if (UrlUtils.isNotAboutBlank(requestUri)) {
                String code = requestUri.getQueryParameter("code");
                // The code is checked first, so if both parameters are present only the code is
                // used and the error is ignored.
                if (code != null) {
                    Authentication.connectTwitch(code);
                    return true;
                }

                String error = requestUri.getQueryParameter("error");
                if (error != null) {
                    webLog(false, "handleExecuteMessage()", "Twitch error: " + error);
                    return true;
                }
            }
        }

        // Reached when the prefix is absent, the parsed URI fails the isNotAboutBlank check, or
        // neither parameter is present.
        return super.handleExecuteMessage(functionParameters, messageText);
    }
}
