/*
 * Hosts the Stars Rewards widget; its web tag is a base tag plus the page-layout parameter of the
 * mode. The container tracks the user's rewards status. loadUrl loads the page only when the user
 * has opted in, or has not opted in and the mode is not DETAILS. When the status changes, the page
 * reloads at once if the web view is attached and has a URL; otherwise a flag defers the reload to
 * the next connectScreen. "bba/result/<command>" messages become presentation requests or
 * minimum-height updates for the connected screen.
 */
package com.elmedor.mpbba.impl.components;

import android.view.View;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.PYRStarsRewardStatus;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.StarsRewardInfo;
import com.elmedor.mpsrv.api.StringUtils;

public class StarsRewardsWebViewContainer extends BaseWebViewContainer {
    private static final String BASE_STARS_REWARDS_TAG = "starsrewards_widget_m3";
    public static final String PARAM_DELIM = "?pageLayout=";
    /**
     * Set by the factory from Authentication, replaced by status updates and cleared on logout;
     * while it is null, loadUrl never loads.
     */
    private PYRStarsRewardStatus starsRewardsStatus;
    /**
     * Set when a reload could not run; cleared only by a reload that succeeds.
     */
    private boolean forceReloadOnAttach = false;
    /**
     * Set only by getStarsRewardsWebViewContainer; getWebTag and loadUrl read it without a null
     * check.
     */
    private WebComponentsEnums.StarsRewardsWidgetMode mode;

    protected StarsRewardsWebViewContainer() {
    }

    // -- Overrides

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected boolean shouldSetStateToLoadedWhenPageLoadFinished() {
        return false;
    }

    @Override
    protected String composeAuthTokenCommand(String authToken) {
        // The token is inserted verbatim with no quoting added, so authToken must already be a
        // valid JavaScript argument.
        return String.format("ps.adapt.getAppRef().authToken(%s)", authToken);
    }

    @Override
    protected String getWebTag() {
        // A mode whose parameter is "compact" gives "starsrewards_widget_m3?pageLayout=compact".
        return BASE_STARS_REWARDS_TAG + PARAM_DELIM + mode.getParam();
    }

    private boolean handleResult(@NonNull String message) {
        String[] splitTokens = WebViewScreenUtils.splitPath(message);

        String command = null;
        if (splitTokens.length >= 3) {
            command = splitTokens[2];
        }
        if (command == null) {
            return false;
        }
        if ("showStarsRewardsOptIn".equalsIgnoreCase(command)) {
            // The opt-in call to Authentication is made before the opt-in screen is requested.
            Authentication.starsRewardsOptIn(false);
            notifyPresentationRequest(Notifications.PresentationActions.STARS_REWARDS_OPT_IN, null, true);
            return true;
        } else if ("showStarsRewardsOpenChest".equalsIgnoreCase(command)) {
            notifyPresentationRequest(Notifications.PresentationActions.CHEST_ANIMATION, null, true);
            return true;
        } else if ("showStarsRewardsInfo".equalsIgnoreCase(command)) {
            notifyPresentationRequest(Notifications.PresentationActions.STARS_REWARDS_INFO, null, true);
            return true;
        } else if ("showStarsRewardsExpand".equalsIgnoreCase(command)) {
            // This branch does not return. The command then fails the height test, so handleResult
            // returns false and the message also reaches the parent class.
            handleExpandRequest();
        }
        // "bba/result/StarsRewardsWidgetHeight/120.5" sets a minimum height of 120.5. If the value
        // segment is missing, true is returned with no update. If the value cannot be parsed, the
        // error is logged and false is returned, so the parent class also sees the message.
        if ("StarsRewardsWidgetHeight".equalsIgnoreCase(command)) {
            if (splitTokens.length > 3) {
                float widgetHeight;
                try {
                    widgetHeight = Float.parseFloat(splitTokens[3]);
                } catch (Throwable e) {
                    LogUtils.logExceptionWithMessage(true, "Could not parse message " + message, e);
                    return false;
                }
                updateMinHeight(widgetHeight);
            }
            return true;
        }
        return false;
    }

    private void updateMinHeight(float widgetHeight) {
        // Height updates are dropped while no screen is connected.
        if (webComponentVisualInterface != null) {
            webComponentVisualInterface.onUpdateMinHeight(widgetHeight);
        }
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String jsMessage, @NonNull String sender) {
        if (isValidJScriptMsgHandler(sender)) {
            // This is an exact match that ignores case; a message with any extra path segment is
            // not treated as a token request.
            if ("bba/requestAuthToken".equalsIgnoreCase(jsMessage)) {
                requestAuthToken(true);
                return;
            } else if (StringUtils.safeToLowerCase(jsMessage).startsWith("bba/result")) {
                if (handleResult(jsMessage)) {
                    return;
                }
            }
        }
        super.processJavaScriptMessage(jsMessage, sender);
    }

    @Override
    protected void handleLogout() {
        // With the status cleared, loadUrl loads nothing until a new status arrives.
        starsRewardsStatus = null;

        super.handleLogout();
    }

    @Override
    protected void onStarsRewardStatusUpdated(StarsRewardInfo starsRewardsStatusInfo) {
        PYRStarsRewardStatus updatedStarsRewardsStatus = starsRewardsStatusInfo.getStarsRewardStatus();
        // Only a change of status triggers a reload, so repeated updates with the same status do
        // nothing.
        if (starsRewardsStatus != updatedStarsRewardsStatus) {
            starsRewardsStatus = updatedStarsRewardsStatus;
            forceReload();
        }
    }

    private void forceReload() {
        View webView = this.webView;
        // A reload needs an attached web view and a state other than NO_URL. The minimum height is
        // reset to 0 first, so the widget shrinks until the page reports a new height.
        if (webView != null && webView.isAttachedToWindow() && getState() != State.NO_URL) {
            updateMinHeight(0);
            reloadWebPage();
            forceReloadOnAttach = false;
        } else {
            forceReloadOnAttach = true;
        }
    }

    @Override
    public void connectScreen(@NonNull WebComponentVisualInterface newScreen) {
        super.connectScreen(newScreen);

        // Runs after the parent has connected the new screen; if the web view is still not
        // attached, the flag stays set.
        if (forceReloadOnAttach) {
            forceReload();
        }
    }

    @Override
    public void loadUrl() {
        boolean loadUrl = false;
        if (starsRewardsStatus != null) {
            // A null status, or any status other than the two listed, leaves loadUrl false, and
            // the skip is only logged.
            switch (starsRewardsStatus) {
                case PYRRS_OptedIn:
                    loadUrl = true;
                    break;
                case PYRRS_NotOptedIn:
                    if (mode != WebComponentsEnums.StarsRewardsWidgetMode.DETAILS) {
                        loadUrl = true;
                    }
                    break;
            }
        }
        if (loadUrl) {
            super.loadUrl();
        } else {
            webLog(false, "loadUrl()", "Not loading url for mode " + mode.name());
        }
    }

    public static StarsRewardsWebViewContainer getStarsRewardsWebViewContainer(WebComponentsEnums.StarsRewardsWidgetMode mode) {
        StarsRewardsWebViewContainer res = new StarsRewardsWebViewContainer();
        res.mode = mode;
        // The initial status is read from Authentication when the container is created.
        res.starsRewardsStatus = Authentication.getStarsRewardInfo().getStarsRewardStatus();
        return res;
    }
}
