/*
 * Hosts the cashier web page and turns application-scheme URLs the page navigates to into native
 * actions. The factory sets the mode and optional parameters, or a starting URL that makes
 * getWebTag return null so the base URL is loaded instead. After each finished navigation the
 * container requests an auth token. login adds an extra parameter to the token before the base
 * class handles it, and composeAuthTokenCommand hands the token to the page script. The
 * duringRedirect flag is set by before-redirect URLs and cleared by after-redirect URLs, and
 * shouldClose uses it to decide whether the page or the native screen performs the close. A date
 * of birth reported by the page is stored for a later relogin.
 */
package com.elmedor.mpbba.impl.components;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.components.starsweb.GooglePayModule;
import com.elmedor.mpbba.api.components.starsweb.PlaidModule;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.SrvDelegate;
import com.elmedor.mpsrv.api.StringUtils;
import com.elmedor.mpsrv.impl.Log;

public class CashierWebViewContainer extends StarsWebViewContainer {

    /**
     * Used as the end index of the year in parseDateOfBirth; four leading characters come before
     * the YYYYMMDD digits, so the year spans offsets 4 to 8.
     */
    public static final int LENGTH_OF_YYYYMMDD = 8;

    protected WebComponentsEnums.WebCashierMode mode;
    protected String webCashierParams;
    /**
     * True between a before-redirect URL and an after-redirect or remove_close_button URL; while
     * it is set, shouldClose lets the screen close directly instead of asking the page.
     */
    protected boolean duringRedirect = false;
    /**
     * Set only when the factory receives a URL; it makes getWebTag return null so the base URL is
     * used.
     */
    private boolean useUrlOnFirstLoad = false;
    /**
     * Filled by parseDateOfBirth; all three stay 0 when the path is too short or not numeric, and
     * isDateOfBirthValid rejects 0.
     */
    private int yearOfBirth;
    private int monthOfBirth;
    private int dayOfBirth;

    /**
     * A non-null url becomes the base URL and suppresses the mode tag, so params only take effect
     * when url is null.
     */
    public static CashierWebViewContainer getCashierWebViewContainer(@NonNull WebComponentsEnums.WebCashierMode mode, @Nullable String params, @Nullable String url) {
        CashierWebViewContainer cashierWebViewContainer = new CashierWebViewContainer();
        cashierWebViewContainer.mode = mode;
        cashierWebViewContainer.webCashierParams = params;
        if (url != null) {
            cashierWebViewContainer.useUrlOnFirstLoad = true;
            cashierWebViewContainer.setBaseUrl(url);
        }

        return cashierWebViewContainer;
    }

    @Override
    protected boolean shouldSetStateToLoadedWhenPageLoadFinished() {
        return false;
    }

    @Override
    protected String composeAuthTokenCommand(String token) {
        // The token is inserted verbatim as the argument of the page's login call.
        return String.format("ps.adapt.getAppRef().login(%s)", token);
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();
        // Every finished navigation requests a token with false, whereas the page-initiated
        // request through cashier/requestAuthToken passes true.
        requestAuthToken(false);
    }

    @Override
    public boolean closeOnNonLoggedInResume() {
        return true;
    }

    @NonNull
    public String getScreenName() {
        return mode.getScreenName();
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected String getWebTag() {
        String tag = null;

        // Example: mode token T with params "a=1" gives "T?a=1", null or empty params give just
        // "T", and a starting URL or a null mode gives null.
        if (!useUrlOnFirstLoad && mode != null) {
            tag = mode.getToken();
            if (webCashierParams != null && webCashierParams.length() != 0) {
                tag += "?" + webCashierParams;
            }
        }

        return tag;
    }

    @Override
    protected void handleLoadingOff() {
        // The screen background is made transparent before the base class ends loading, so the
        // page shows through afterwards.
        Fragment fragment = getFragment();
        if (fragment instanceof BaseWebScreen) {
            BaseWebScreen screen = (BaseWebScreen) fragment;
            screen.setBgColor(Color.TRANSPARENT);
        }

        super.handleLoadingOff();
    }

    @Override
    protected void initStarsWebModules() {
        // GooglePayModule is always added; PlaidModule is added only when a delegate exists and
        // plaid.cashier2.on is true, with off as the default.
        super.initStarsWebModules();
        addStarsWebModule(new GooglePayModule());

        final SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
        if (srvDelegate != null && srvDelegate.getAppCfgBool("plaid.cashier2.on", false)) {
            addStarsWebModule(new PlaidModule());
        }
    }

    @Override
    protected void initWebView() {
        super.initWebView();

        final SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();

        if (srvDelegate != null) {
            // Defaults to true when the key is absent; with no delegate the setting is left as the
            // base class configured it.
            boolean openNewWindows = srvDelegate.getAppCfgBool("withOpenExternalWebBlankTargets.on", true);
            webView.getSettings().setSupportMultipleWindows(openNewWindows);
        }
    }

    @Override
    public void login(@NonNull String authToken) {
        // Adds idscanCameraSupported=false to the token's parameters before the base login runs.
        super.login(addValuesToParams(authToken, new Pair<>("idscanCameraSupported", String.valueOf(false))));
    }

    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
        // A null URI is reported as not handled.
        if (uriDetails == null) {
            return false;
        }

        // Application-scheme URLs are matched by host, and the cashier host also by path; anything
        // unmatched falls through to the allstars check and then to the base class.
        if (Configuration.isApplicationScheme(uriDetails.scheme)) {
            if ("close-wc2".equalsIgnoreCase(uriDetails.host)) {
                closeWebScreen();
                return true;
            } else if ("reconnect".equalsIgnoreCase(uriDetails.host)) {
                relogin();
                return true;
            } else if ("reconnect-close".equalsIgnoreCase(uriDetails.host)) {
                // Closes the screen first, then relogs in, using the stored date of birth only
                // when it is valid.
                closeWebScreen();
                relogin();
                return true;
            } else if ("cashier".equalsIgnoreCase(uriDetails.host)) {
                if ("loading_off".equalsIgnoreCase(uriDetails.path)) {
                    handleLoadingOff();
                    return true;
                } else if ("loading_on".equalsIgnoreCase(uriDetails.path)) {
                    showLoadingView();
                    return true;
                } else if ("requestAuthToken".equalsIgnoreCase(uriDetails.path)) {
                    requestAuthToken(true);
                    return true;
                } else if ("showDepositLimitDlg".equalsIgnoreCase(uriDetails.path)) {
                    notifyPresentationRequest(Notifications.PresentationActions.DEPOSIT_LIMIT, null, true);
                    return true;
                } else if ("open".equalsIgnoreCase(uriDetails.path)) {
                    // Reopening happens only with a live web view, but the URL counts as handled
                    // either way; the query is copied into the bundle for the new cashier.
                    if (webView != null) {
                        recreateWebView();
                        closeWebScreen();

                        Bundle bundle = new Bundle();
                        Notifications.addParamsToBundle(bundle, uriDetails.query);

                        notifyPresentationRequest(Notifications.PresentationActions.OPEN_CASHIER, bundle, false);
                    }

                    return true;
                } else if ("rmf-completed".equalsIgnoreCase(uriDetails.path)) {
                    requestUserInfo(true);
                    return true;
                } else if ("deposit".equalsIgnoreCase(uriDetails.path)) {
                    closeWebScreen();
                    notifyPresentationRequest(Notifications.PresentationActions.CASHIER_DEPOSIT, null, false);
                    return true;
                } else if (uriDetails.path != null) {
                    String uriDetailsPath = StringUtils.safeToLowerCase(uriDetails.path);
                    if (uriDetailsPath.startsWith("dob")) {
                        parseDateOfBirth(uriDetails);
                        return true;
                    } else if (uriDetailsPath.startsWith("before-redirect")) {
                        duringRedirect = true;
                        // The overlay close button is shown only when the path contains
                        // close-button and the mode is not RM_FORM.
                        if (uriDetailsPath.contains("close-button") && mode != WebComponentsEnums.WebCashierMode.RM_FORM) {
                            Fragment fragment = getFragment();
                            if (fragment instanceof BaseWebScreen) {
                                ((BaseWebScreen) fragment).showOverlayCloseButton();
                            }
                        }
                        // Uses a white background while redirecting; after-redirect restores
                        // transparency.
                        setWebViewBgColor(Color.WHITE);
                        return true;
                    } else if (uriDetailsPath.startsWith("after-redirect")
                            || uriDetailsPath.startsWith("remove_close_button")) {
                        duringRedirect = false;
                        setWebViewBgColor(Color.TRANSPARENT);
                        Fragment fragment = getFragment();
                        if (fragment instanceof BaseWebScreen) {
                            ((BaseWebScreen) fragment).hideOverlayCloseButton();
                        }
                        return true;
                    }
                }
            } else if ("netverify".equalsIgnoreCase(uriDetails.host)) {
                // Claimed as handled so that the base class never processes it.
                return true;
            } else if ("logout".equalsIgnoreCase(uriDetails.host)) {
                closeWebScreen();
                Authentication.requestLogout(true);
                return true;
            } else if ("request-user-info".equals(uriDetails.host)) {
                Authentication.requestUserInfo(true);
                return true;
            } else if ("setSize".equals(uriDetails.host)) {
                handleSetSize(WebViewScreenUtils.splitPath(uriDetails.path),
                        0);
                return true;
            } else if ("email-verification".equals(uriDetails.host)) {
                closeWebScreen();
                recreateWebView();
                notifyPresentationRequest(Notifications.PresentationActions.VERIFY_EMAIL, null, false);
                return true;
            }
        }

        // Checked for every URL, including application-scheme URLs not matched above; it asks the
        // page to close itself.
        if ("allstars".equalsIgnoreCase(uriDetails.scheme)
                && "close".equalsIgnoreCase(uriDetails.host)) {
            executeCommand("ps.adapt.getAppRef().close()");
            return true;
        }

        return super.processURL(uriDetails);
    }

    @Override
    public boolean shouldClose() {
        // While loaded and not redirecting, the close is delegated to the page script and the
        // native close is refused; otherwise the screen may close directly.
        if (getState() == BaseWebViewContainer.State.LOADED && !duringRedirect) {
            executeCommand("ps.adapt.getAppRef().close()");
            return false;
        }

        return true;
    }

    @Override
    protected boolean webTokenUpdateWithAuthParamsRequired() {
        return true;
    }

    /**
     * Example: path "dob/19850312" (length 12) gives year 1985, month 3 and day 12. The fields are
     * reset to 0 first, so a short path or a non-digit part leaves the date invalid instead of
     * keeping values from an earlier call.
     */
    private void parseDateOfBirth(WebViewScreenUtils.UriDetails uriDetails) {
        yearOfBirth = 0;
        monthOfBirth = 0;
        dayOfBirth = 0;
        if (uriDetails.path.length() >= 12) {
            try {
                yearOfBirth = Integer.parseInt(uriDetails.path.substring(4, LENGTH_OF_YYYYMMDD));
                monthOfBirth = Integer.parseInt(uriDetails.path.substring(8, 10));
                dayOfBirth = Integer.parseInt(uriDetails.path.substring(10, 12));
            } catch (NumberFormatException nfe) {
                yearOfBirth = 0;
                monthOfBirth = 0;
                dayOfBirth = 0;
                LogUtils.logExceptionWithMessage(false, "Wrong date of birth format", nfe);
            }
        }

        if (!isDateOfBirthValid()) {
            Log.log(Log.Level.FAIL, "WVL", "Wrong date of birth format " + uriDetails.path);
        }
    }

    private boolean isDateOfBirthValid() {
        // Checks ranges only, so a day of 31 with month 2 still passes.
        return (dayOfBirth >= 1 && dayOfBirth <= 31) && (monthOfBirth >= 1 && monthOfBirth <= 12) && (yearOfBirth >= 1900);
    }

    private void relogin() {
        // The date is sent only when Authorization.hasLoginDateOfBirthExtra() is true and a valid
        // date was parsed; otherwise a plain relogin is done.
        if (Authorization.hasLoginDateOfBirthExtra() && isDateOfBirthValid()) {
            Authentication.reloginWithExtra(yearOfBirth, monthOfBirth, dayOfBirth);
        } else {
            Authentication.relogin();
        }
    }
}
