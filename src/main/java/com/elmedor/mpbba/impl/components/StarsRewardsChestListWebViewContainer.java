/*
 * A Stars web container for the rewards chest list page, which uses a rational web services token.
 * It intercepts JavaScript messages from valid handlers. A "bba/result" message whose third
 * segment starts with "mpcOpenChest" closes the screen and requests the chest with the id that
 * follows. A "bba/openice" message requests the OPEN_ICE presentation. Every other message,
 * including a result without that prefix, goes to the parent class.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.api.StringUtils;

public class StarsRewardsChestListWebViewContainer extends StarsWebViewContainer {
    private static final String WEB_TAG = "starsrewards_chest_list";

    public static StarsRewardsChestListWebViewContainer getStarsRewardsChestListWebViewContainer() {
        return new StarsRewardsChestListWebViewContainer();
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    private void handleOpenIce(String message) {
        String[] parts = WebViewScreenUtils.splitPath(message);
        String probID = null;
        // The third path segment is optional; when it is missing, PARAMS_KEY is stored as null
        // rather than the request being dropped.
        if (parts.length > 2) {
            probID = parts[2];
        }
        Bundle args = new Bundle();
        args.putString("PARAMS_KEY", probID);
        notifyPresentationRequest(Notifications.PresentationActions.OPEN_ICE, args, true);
    }

    private boolean handleResult(String message) {
        String[] parts = WebViewScreenUtils.splitPath(message);
        // The prefix check is case-sensitive and runs on the original message. Because
        // "mpcOpenChest" is 12 characters long, "mpcOpenChest77" yields the id "77".
        if (parts.length >= 3 && parts[2].startsWith("mpcOpenChest")) {
            // The list screen closes before the chest presentation is requested.
            closeWebScreen();
            Bundle args = new Bundle();
            // the chest id follows the "mpcOpenChest" prefix
            args.putString("PARAMS_KEY", parts[2].substring(12));
            notifyPresentationRequest(Notifications.PresentationActions.OPEN_CHEST_WITH_ID, args, false);
            return true;
        }
        return false;
    }

    @Override
    protected String getWebTag() {
        return WEB_TAG;
    }

    @Override
    protected boolean processJavaScriptMessage(@NonNull String message, @NonNull String[] extras, @NonNull String sender) {
        if (isValidJScriptMsgHandler(sender)) {
            // The lowercased copy is used only for the prefix tests; the handlers receive the
            // original message, so the case of the id is kept.
            String msg_lowercase = StringUtils.safeToLowerCase(message);
            if (msg_lowercase.startsWith("bba/result") && handleResult(message)) {
                return true;
            }
            if (msg_lowercase.startsWith("bba/openice")) {
                handleOpenIce(message);
                return true;
            }
        }
        return super.processJavaScriptMessage(message, extras, sender);
    }
}
