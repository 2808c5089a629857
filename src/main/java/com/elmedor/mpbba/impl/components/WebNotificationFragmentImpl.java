/*
 * Abstract StarsWeb screen that builds a WebNotificationContainer and configures it from the
 * fragment arguments. It reads a payload from the "RamScreen_PAYLOAD" key and a title flag from
 * SHOW_TITLE, then passes the container through initStarsWebContainer.
 */
package com.elmedor.mpbba.impl.components;

import android.os.BaseBundle;

import androidx.annotation.NonNull;

public abstract class WebNotificationFragmentImpl extends StarsWebFragmentImpl
{
    public static final String SHOW_TITLE = "StarsWebFragmentImpl_SHOW_TITLE";

    @NonNull
    @Override
    public String getScreenName()
    {
        return "PYRScreenId_WebNotification";
    }

    @Override
    public String getStyleName()
    {
        return "@platform-screen-big-dialog";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer()
    {
        WebNotificationContainer webNotificationContainer = WebNotificationContainer.getWebNotificationContainer();
        final BaseBundle args = getArguments();
        if (args != null)
        {
            final String payload = args.getString("RamScreen_PAYLOAD", null);
            // The payload is set only when present. Otherwise the container fetches one from
            // Authentication when it first needs it.
            if (payload != null)
            {
                webNotificationContainer.setPayload(payload);
            }
            // A missing flag means no title. Without any arguments the container's own default,
            // also no title, applies.
            final boolean showTitle = args.getBoolean(SHOW_TITLE, false);
            webNotificationContainer.setShowTitle(showTitle);
        }
        return initStarsWebContainer(webNotificationContainer);
    }
}
