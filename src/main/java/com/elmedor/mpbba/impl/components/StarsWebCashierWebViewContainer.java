/*
 * A Stars web container for cashier screens. The mode supplies the resolver tag and the screen
 * name, and the webCashierParams JSON string is sent as the payload. Static helpers build that
 * JSON from the RMF and signup state and an optional bonus code. The Google Pay module is always
 * added and the Plaid module only when config enables it. An auth token is requested once the web
 * view is set up.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.components.starsweb.GooglePayModule;
import com.elmedor.mpbba.api.components.starsweb.PlaidModule;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.SrvDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class StarsWebCashierWebViewContainer extends StarsWebViewContainer {
    protected @Nullable
    String webCashierParams;

    /**
     * A static flag shared by every cashier container: isScreenLoadedOnBridgeReady returns it, so
     * changing it affects all instances, including ones already created.
     */
    public static boolean tmpOverrideHideLoadingScreenWhenReady = false;

    protected @Nullable WebComponentsEnums.WebCashierMode mode;

    private static final String KEY_RMF_PASSED = "rmfPassed";
    private static final String KEY_SIGNUP_PASSED = "signupPassed";
    private static final String KEY_BONUSCODE = "bonusCode";

    /**
     * Creates the parameters for the cashier screen as a JSON string.
     *
     * @param isRmfPassed    true if rmf is passed
     * @param isSignupPassed whether signup is passed
     * @param bonusCode      bonus code, added only when not null
     * @return json string
     */
    @NonNull
    public static String buildWebCashierParams(boolean isRmfPassed, boolean isSignupPassed, @Nullable String bonusCode) {
        // Arguments (true, false, null) give an object with rmfPassed true and signupPassed false
        // and no bonusCode key.
        return buildWebCashierParamsJson(isRmfPassed, isSignupPassed, bonusCode).toString();
    }

    // -- Static

    @NonNull
    public static JSONObject buildWebCashierParamsJson(boolean isRmfPassed, boolean isSignupPassed, @Nullable String bonusCode) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_RMF_PASSED, isRmfPassed);
            json.put(KEY_SIGNUP_PASSED, isSignupPassed);
            if (bonusCode != null) {
                json.put(KEY_BONUSCODE, bonusCode);
            }
        } catch (JSONException e) {
            // On failure the error is reported and the partly filled object is returned; no
            // exception is thrown.
            PlatformApplication.getInstance().onReportError("Failed creating JSON", e);
        }
        return json;
    }

    public static StarsWebCashierWebViewContainer getCashierWebViewContainer(@NonNull WebComponentsEnums.WebCashierMode mode, @Nullable String webCashierParams) {
        StarsWebCashierWebViewContainer container = new StarsWebCashierWebViewContainer();
        container.mode = mode;
        container.webCashierParams = webCashierParams;
        return container;
    }

    // -- Overrides

    @Override
    protected void initStarsWebModules() {
        super.initStarsWebModules();

        addStarsWebModule(new GooglePayModule());
        SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
        // Plaid is added only when a delegate exists and "plaid.sw_cashier.on" is true; Google Pay
        // does not depend on config.
        if (srvDelegate != null && srvDelegate.getAppCfgBool("plaid.sw_cashier.on", false)) {
            addStarsWebModule(new PlaidModule());
        }
    }

    @Override
    @Nullable
    protected String getPayload() {
        return webCashierParams;
    }

    @Override
    protected boolean isScreenLoadedOnBridgeReady() {
        return tmpOverrideHideLoadingScreenWhenReady;
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // The token is requested after the parent has set up the web view.
        requestAuthToken(false);
    }

    @Override
    @Nullable
    protected String getWebTag() {
        // With no mode there is no tag, and getScreenName falls back to "PYRScreenId_Unknown".
        if (mode != null) {
            return mode.getSwResolverTag();
        }
        return null;
    }

    @NonNull
    public String getScreenName() {
        return mode == null ? "PYRScreenId_Unknown" : mode.getScreenName();
    }

    public static void broadcastRmfCompleted() {
        Bundle args = new Bundle();
        // Broadcasts the "rmfCompleted" message to every listener of BROADCAST_MESSAGE, with no
        // particular target.
        Notifications.addParamsToBundle(args, "rmfCompleted");
        Notifications.notify(Notifications.NotificationType.BROADCAST_MESSAGE, args, null);
    }
}
