/*
 * Web container for the account migration form. The target site is captured at construction and
 * selects extra behaviour when it is PYRL_CH: multiple-window support, a JavaScript bridge
 * function injected after each navigation, and re-running post-navigation work when a page loads
 * again. Links with the application scheme act as commands that toggle the loading view, close the
 * screen, log out, or ask the app to present the migration download, confirmation or cashier
 * screens. Other links and JavaScript messages go to the base container.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRWebTokenType;

public class MigrationWebViewContainer extends BaseWebViewContainer {

    private final static String WEB_MIGRATION_FORM_TAG = "web-migration-form";

    private final PYRLicense migrationTargetSiteId;

    protected MigrationWebViewContainer() {
        super();
        // Read once, so isChMigration and the bundles built in processURL keep the same site for
        // this container's life.
        migrationTargetSiteId = Authentication.getMigrationTargetSiteId();
    }

    public static MigrationWebViewContainer getMigrationWebViewContainer() {
        return new MigrationWebViewContainer();
    }

    @Override
    protected String composeAuthTokenCommand(String encodedAuthToken) {
        // The encoded token is inserted unchanged as the argument of the page's login call.
        return String.format("ps.adapt.getAppRef().login(%s)", encodedAuthToken);
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();
        // The token is requested after every finished navigation; for PYRL_CH a starsExecute
        // function is then defined that forwards its first argument to window.stars.postMessage
        // when that object exists.
        requestAuthToken(false);
        if (isChMigration()) {
            injectClientJavaScriptCode("window.starsExecute = function() { if (window.stars && window.stars.postMessage) { window.stars.postMessage(arguments[0]); }};");
        }
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_WebAccountService;
    }

    @Override
    protected String getWebTag() {
        return WEB_MIGRATION_FORM_TAG;
    }

    @Override
    protected void initWebSettings(@NonNull WebSettings webSettings) {
        super.initWebSettings(webSettings);
        if (isChMigration()) {
            webSettings.setSupportMultipleWindows(true);
        }
    }


    protected void injectClientJavaScriptCode(@Nullable String javaScriptCode) {
        WebView webView = getWebView();
        if (webView != null && javaScriptCode != null) {
            webLog(true, "injectClientJavaScriptCode()", javaScriptCode);
            webView.loadUrl("javascript:" + javaScriptCode);
        }
    }

    protected boolean isChMigration() {
        return this.migrationTargetSiteId == PYRLicense.PYRL_CH;
    }

    @Override
    protected void onPageFinishLoadingAgain() {
        if (isChMigration()) {
            didFinishNavigation();
        }
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String message) {
        // The comparison ignores case, e.g. "CLOSE" also closes; anything else goes to the base
        // container.
        if ("close".equalsIgnoreCase(message)) {
            closeWebScreen();
        } else {
            super.processJavaScriptMessage(message);
        }
    }
    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
        // Loading commands are matched on the path, other commands on the host, and a handled
        // command returns true. Links with the application scheme but no known command, and all
        // other schemes, fall through to the base container.
        if (Configuration.isApplicationScheme(uriDetails.scheme)) {
            if ("loading_on".equalsIgnoreCase(uriDetails.path)) {
                showLoadingView();
                return true;
            } else if ("loading_off".equalsIgnoreCase(uriDetails.path)) {
                handleLoadingOff();
                return true;
            } else if ("close-web-form".equalsIgnoreCase(uriDetails.host)) {
                closeWebScreen();
                return true;
            } else if ("exit-client".equalsIgnoreCase(uriDetails.host)) {
                closeWebScreen();
                Authentication.requestLogout(true);
                return true;
            } else if ("update-to-license".equalsIgnoreCase(uriDetails.host)) {
                closeWebScreen();
                Bundle action = new Bundle();
                Notifications.addParamsToBundle(action, this.migrationTargetSiteId);
                notifyPresentationRequest(Notifications.PresentationActions.OPEN_MIGRATION_DOWNLOAD_PAGE, action, false);
                Authentication.requestLogout(true);
                return true;
            } else if ("migration-succeed".equalsIgnoreCase(uriDetails.host)) {
                closeWebScreen();
                Bundle action = new Bundle();
                Notifications.addParamsToBundle(action, this.migrationTargetSiteId);
                notifyPresentationRequest(Notifications.PresentationActions.OPEN_MIGRATION_CONFIRMATION_PAGE, action, false);
                return true;
            } else if ("cashier-cashout".equalsIgnoreCase(uriDetails.host)) {
                closeWebScreen();
                Bundle action = new Bundle();
                notifyPresentationRequest(Notifications.PresentationActions.CASHIER_CASHOUT, action, false);
                return true;
            }
        }
        return super.processURL(uriDetails);
    }
}
