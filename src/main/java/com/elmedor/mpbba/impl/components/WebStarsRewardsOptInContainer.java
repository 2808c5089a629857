/*
 * Web container for the Stars Rewards opt-in page. A valid "optin" message starts an opt-in
 * request and stores its id. The weakly held authentication listener matches each reply by that id
 * and reports the result to the page through a JavaScript call. Other valid messages turn off the
 * loading view or close the screen, and back press also closes it.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.PYRRewardType;
import com.elmedor.mpsrv.PYRStarsRewardStatus;
import com.elmedor.mpsrv.api.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class WebStarsRewardsOptInContainer extends BaseWebViewContainer {
    @Nullable
    @Override
    protected String getWebTag() {
        return "starsrewards_optin";
    }

    @Override
    protected boolean closeOnBackPressed() {
        return true;
    }


    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();
        hideLoadingView();
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String msgHandler, @NonNull String msg) {
        if (isValidJScriptMsgHandler(msg)) {
            if ("optin".equalsIgnoreCase(StringUtils.safeToLowerCase(msgHandler))) {
                optIn();
                return;
            } else if ("readyForUserInteraction".equalsIgnoreCase(msgHandler)) {
                handleLoadingOff();
                return;
            } else if ("close".equalsIgnoreCase(msgHandler)) {
                closeWebScreen();
                return;
            }
        }

        super.processJavaScriptMessage(msgHandler, msg);
    }

    /**
     * Sends a request only for players on Stars rewards who have not opted in yet; otherwise
     * nothing happens and authRequestId keeps its old value.
     */
    protected void optIn() {
        PYRRewardType playerReward = Authorization.getRewardType();
        if (playerReward == PYRRewardType.PYRRT_Stars) {
            if (Authentication.getStarsRewardInfo().getStarsRewardStatus() == PYRStarsRewardStatus.PYRRS_NotOptedIn) {
                authRequestId = Authentication.starsRewardsOptIn(true);
            }
        }
    }

    protected void executeStarsRewardOptInCommand(@Nullable com.elmedor.mpsrv.Error error) {
        // Success passes 0; for example, an error with code 5 runs optInResult(5) in the page.
        short errorCode = error != null ? error.getErrCode() : 0;
        executeCommand(String.format(Locale.US, "ps.adapt.getAppRef().optInResult(%d)", errorCode));
    }

    /**
     * Zero until the first request; replies that carry any other id are ignored.
     */
    protected long authRequestId;

    private long getAuthRequestId() {
        return authRequestId;
    }

    /**
     * The field keeps the listener reachable for as long as the container is.
     */
    @SuppressWarnings("unused")
    protected Authentication.Listener authenticationListener = new AuthenticationListener(this);

    /**
     * Holds the container weakly so the listener does not keep a discarded container alive; once
     * the container has been collected, replies are dropped.
     */
    private static class AuthenticationListener extends Authentication.Listener {
        final WeakReference<WebStarsRewardsOptInContainer> containerWeakReference;

        private AuthenticationListener(WebStarsRewardsOptInContainer container) {
            this.containerWeakReference = new WeakReference<>(container);
        }


        @Override
        public void onStarsRewardOptIn(long requestId) {
            WebStarsRewardsOptInContainer container = containerWeakReference.get();
            if (container != null && container.getAuthRequestId() == requestId) {
                container.executeStarsRewardOptInCommand(null);
            }
        }

        @Override
        public void onStarsRewardOptInError(@NonNull com.elmedor.mpsrv.Error error) {
            WebStarsRewardsOptInContainer container = containerWeakReference.get();
            if (container != null && container.getAuthRequestId() == error.getRequestId()) {
                container.executeStarsRewardOptInCommand(error);
            }
        }
    }
}
