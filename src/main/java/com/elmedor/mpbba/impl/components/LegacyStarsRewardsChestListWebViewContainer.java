/*
 * Shows the rewards chest list and turns two page messages into native presentations. Messages
 * from a valid handler are matched in lower case. bba/openice opens ICE with the third path part
 * as params. bba/result carrying an mpcOpenChest part closes this screen and opens that chest.
 * Every other message goes to the base class.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.api.StringUtils;

public class LegacyStarsRewardsChestListWebViewContainer extends BaseWebViewContainer {

    private static final String WEB_TAG = "starsrewards_chest_list";

    protected LegacyStarsRewardsChestListWebViewContainer() {
    }

    public static LegacyStarsRewardsChestListWebViewContainer getStarsRewardsChestListWebViewContainer() {
        return new LegacyStarsRewardsChestListWebViewContainer();
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();
        hideLoadingView();
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected String getWebTag() {
        return WEB_TAG;
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return true;
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String message, @NonNull String jsHandler) {
        if (isValidJScriptMsgHandler(jsHandler)) {
            String jsCommand = StringUtils.safeToLowerCase(message);

            if (jsCommand.startsWith("bba/result") && handleResult(message)) {
                return;
            } else if (jsCommand.startsWith("bba/openice")) {
                handleOpenIce(message);
                return;
            }
        }

        super.processJavaScriptMessage(message, jsHandler);
    }

    private void handleOpenIce(String message) {
        String[] strings = WebViewScreenUtils.splitPath(message);
        // Params stay null when the message has fewer than three parts.
        String params = strings.length > 2 ? strings[2] : null;

        Bundle bundle = new Bundle();
        bundle.putString("PARAMS_KEY", params);
        notifyPresentationRequest(Notifications.PresentationActions.OPEN_ICE, bundle, true);
    }

    private boolean handleResult(String desktopRDParams) {
        String[] resultParams = WebViewScreenUtils.splitPath(desktopRDParams);
        // This prefix check is case-sensitive, unlike the lower-cased test in the caller; a false
        // result lets the message reach the base class.
        if (resultParams.length < 3 || !resultParams[2].startsWith("mpcOpenChest")) {
            return false;
        }

        closeWebScreen(); // if receiving open starsrewards_chest, close the current Web Screen
        Bundle bundle = new Bundle();
        // Drops the 12-character mpcOpenChest prefix, so "mpcOpenChest42" yields the id "42".
        bundle.putString("PARAMS_KEY", resultParams[2].substring(12));
        notifyPresentationRequest(Notifications.PresentationActions.OPEN_CHEST_WITH_ID, bundle, false);
        return true;
    }
}
