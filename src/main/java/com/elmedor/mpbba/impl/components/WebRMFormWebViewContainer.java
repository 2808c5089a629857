/*
 * Cashier container in RM_FORM mode that carries an optional trigger point through the form's
 * lifecycle. The trigger point is added to the login URL and decides, on close, whether to relogin
 * or to request user info again. It also makes the screen refuse to close while the page is still
 * loading. Application-scheme links with the hosts close-rmf, first-deposit-promo and support are
 * handled here, and all other links go to the cashier base. The rejection flag and the inherited
 * loading timestamp let a repeated close during a slow load end in a logout.
 */
package com.elmedor.mpbba.impl.components;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Regulator;

public class WebRMFormWebViewContainer extends CashierWebViewContainer
{
    private final String triggerPoint;
    /**
     * Set when a close is refused during loading, and cleared once the page loads.
     */
    protected boolean triedToCloseAndRejected = false;
    /**
     * Loading time in milliseconds after which a repeated refused close requests a logout.
     */
    public static final int ALLOW_FORCE_CLOSE_TIMEOUT_MILLIS = 8000;


    protected WebRMFormWebViewContainer(@Nullable String triggerPoint)
    {
        mode = WebComponentsEnums.WebCashierMode.RM_FORM;
        this.triggerPoint = triggerPoint;
    }

    public static WebRMFormWebViewContainer getWebRMFormWebViewContainer(@Nullable String triggerPoint)
    {
        return new WebRMFormWebViewContainer(triggerPoint);
    }

    @Override
    public void closeWebScreen()
    {
        // With a trigger point, the regulator decides whether a relogin is needed. Without a
        // trigger point, or when no relogin is needed, fresh user info is requested instead. The
        // base close runs in both cases.
        if (triggerPoint != null && Regulator.isWebRMFReloginRequired(triggerPoint))
        {
            Authentication.relogin();
        }
        else
        {
            requestUserInfo(true);
        }
        super.closeWebScreen();
    }

    private void reloginIfRequired()
    {
        if (triggerPoint != null && Regulator.isWebRMFReloginRequired(triggerPoint))
        {
            Authentication.relogin();
        }
    }

    @Override
    public void login(@NonNull String url)
    {
        // Adds the trigger point as a triggerPoint parameter before the base class loads the URL.
        url = addValuesToParams(url, new Pair<>("triggerPoint", triggerPoint));
        super.login(url);
    }

    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails)
    {

        // Only application-scheme links are checked against the three hosts below.
        if (Configuration.isApplicationScheme(uriDetails.scheme))
        {
            if ("close-rmf".equalsIgnoreCase(uriDetails.host))
            {
                closeWebScreen();
                return true;
            }
            else if ("first-deposit-promo".equalsIgnoreCase(uriDetails.host))
            {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.PROMO_AFTER_REGISTRATION, null, true);
                return true;
            }
            else if ("support".equalsIgnoreCase(uriDetails.host))
            {
                // Unlike the other two hosts, support leaves the form open and passes the link
                // path as the contact-support parameter.
                notifyPresentationRequestWithParam(Notifications.PresentationActions.CONTACT_SUPPORT, uriDetails.path, true);
                return true;
            }
        }

        return super.processURL(uriDetails);
    }

    @Override
    protected void setState(State state)
    {
        super.setState(state);
        if (state == State.LOADED)
        {
            // A completed load clears the rejection, so a later slow load needs two close attempts
            // again.
            triedToCloseAndRejected = false;
        }
    }

    @Override
    public boolean shouldClose()
    {
        // Closing is blocked only while the page is not loaded and a non-empty trigger point is
        // set.
        if (getState() != State.LOADED && !TextUtils.isEmpty(triggerPoint))
        {
            // The first blocked attempt only sets the flag. A later attempt made more than 8000 ms
            // after loading began requests a logout that shows the login screen; for example, a
            // second tap 9 s into loading does this. The method still returns false in that case.
            if (triedToCloseAndRejected
                    && (System.currentTimeMillis() - startLoadingTimestamp) > ALLOW_FORCE_CLOSE_TIMEOUT_MILLIS)
            {
                boolean shouldShowLoginScreenAtClosing = true;
                Authentication.requestLogout(shouldShowLoginScreenAtClosing);
            }
            triedToCloseAndRejected = true;
            return false;
        }
        else
        {
            return super.shouldClose();
        }
    }
}
