/*
 * StarsWeb container for the notifications page, tagged "notifications_home". It passes a
 * notification payload to the page and turns some page commands into native presentation requests.
 * The payload either comes from setPayload before loading or is fetched from Authentication in
 * getPayload, and the bridge is not reported ready until the payload field is non-null. The
 * container adds the mini-games module to the inherited modules, and it hides the title unless
 * setShowTitle(true) was called.
 */
package com.elmedor.mpbba.impl.components;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.components.starsweb.MiniGamesModule;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.util.List;

import org.json.JSONObject;

public class WebNotificationContainer extends StarsWebViewContainer
{
    /**
     * Null means no payload has been set or fetched yet; isStarsWebBridgeReady depends on this.
     */
    private String webNotificationPayload = null;
    private boolean showTitle = false;

    public static WebNotificationContainer getWebNotificationContainer()
    {
        // The cast is needed because setWebTag returns a supertype.
        return (WebNotificationContainer) new WebNotificationContainer().setWebTag("notifications_home");
    }

    @Override
    protected String getPayload()
    {
        // Fetches from Authentication only when setPayload has not supplied a value.
        if (webNotificationPayload == null)
        {
            webNotificationPayload = Authentication.getWebNotificationPayload();
        }
        // An empty or null result is logged and replaced with "". This also makes the field
        // non-null for isStarsWebBridgeReady.
        if (TextUtils.isEmpty(webNotificationPayload))
        {
            webLog(false, "getPayload()", "Payload is empty");
            webNotificationPayload = "";
        }

        // Returns the payload as a quoted and escaped JSON string literal, so an empty payload
        // becomes a pair of quote characters.
        return JSONObject.quote(webNotificationPayload);
    }

    @NonNull
    @Override
    public PYRWebTokenType getTokenType()
    {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    @Nullable
    public String getWebViewTitle()
    {
        // Returns an empty title unless setShowTitle(true) was called.
        return showTitle ? super.getWebViewTitle() : "";
    }

    @Override
    public boolean handleExecuteMessage(@NonNull List<String> uriParts, @NonNull String urlPath)
    {
        // Matches paths such as starsrewards/chest/42. The screen closes and 42 is sent as the
        // chest id; any parts after the third are ignored.
        if (uriParts.size() >= 3 && "starsrewards".equals(uriParts.get(0)) && "chest".equals(uriParts.get(1)))
        {
            closeWebScreen();
            notifyPresentationRequestWithParam(Notifications.PresentationActions.OPEN_CHEST_WITH_ID, uriParts.get(2), false);
            return true;
        }
        else if ("menu/pipe/my-stars/chests".equals(urlPath))
        {
            // The chests-list path also closes the screen before requesting the native list.
            closeWebScreen();
            notifyPresentationRequest(Notifications.PresentationActions.OPEN_STARS_REWARDS_CHESTS_LIST, null, false);
            return true;
        }
        else
        {
            return super.handleExecuteMessage(uriParts, urlPath);
        }
    }

    @Override
    protected void initStarsWebModules()
    {
        super.initStarsWebModules();
        addStarsWebModule(new MiniGamesModule());
    }

    @Override
    public boolean isStarsWebBridgeReady()
    {
        // Stays not ready until a payload is set or fetched, even if the base bridge is ready.
        return super.isStarsWebBridgeReady() && webNotificationPayload != null;
    }

    public void setPayload(@Nullable String payload)
    {
        // Passing null here makes the next getPayload call fetch from Authentication again.
        this.webNotificationPayload = payload;
    }

    public void setShowTitle(boolean showTitle)
    {
        this.showTitle = showTitle;
    }
}
