/*
 * Hosts a web sportsbook page in the lobby and links it to the app's login, balance, odds and
 * deep-link state through the nested SportsWebAppBroker. The fragment forwards lifecycle and page
 * callbacks to the broker, which attaches a JavaScript bridge and resolves the home URL. Once a
 * real page has loaded, the broker registers DOM listeners, pushes session cookies and a loggedIn
 * event, and then applies any pending deep link and betslip request. Page events come back through
 * the bridge into handleJsCallback. Service listeners clear homeUrl and re-request it whenever the
 * endpoint, region or connection changes.
 */
package com.elmedor.casinog.fragments;

import android.animation.ObjectAnimator;
import com.elmedor.UiUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.LicenseProfile;
import com.elmedor.UniClientSwitchListener;
import com.elmedor.MfLogger;
import com.elmedor.R;
import com.elmedor.DeepLinkHandler;
import com.elmedor.FeatureFlags;
import com.elmedor.library.Library;
import com.elmedor.library.delegate.RateAppDelegate;
import com.elmedor.MfActionFactory;
import com.elmedor.appupdate.MfAuthorizationServiceDelegate;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfCashierServiceDelegate;
import com.elmedor.appupdate.MfConfigServiceDelegate;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfCashier;
import com.elmedor.appupdate.MoneyFormatter;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.appupdate.BuildFlavor;
import com.elmedor.mf.MfGamesService;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.BalanceInfo;
import com.elmedor.mpsrv.PYRClientType;
import com.elmedor.mpsrv.PYRGeoLocationError;
import com.elmedor.mpsrv.PYROddsFormat;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.impl.WebViewUtils;
import com.elmedor.SoftAssert;
import com.elmedor.NavigatorFacade;
import com.elmedor.DisplayUtils;
import com.elmedor.TabScreenMap;
import com.elmedor.DeepLinkHub;
import com.elmedor.ViewUtils2;
import com.elmedor.EventListener;
import com.elmedor.SportsLinkHub;
import com.elmedor.ShowScreenAction;
import com.elmedor.WebUtils;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SportsLobbyFragment extends WebScreenFragment
        implements MfLobbyTabFragment, DeepLinkHandler {

    /**
     * Gets notified when the page reports that the A–Z menu or the Your Bets panel has closed, so
     * the caller can reset its own sub-item state.
     */
    public interface SubItemListener {
        void onSubItemClosed();
    }

    /**
     * Maps each known license code from MfBuildConfig to its URL scheme. An unknown code raises a
     * soft assertion and then falls back to the same scheme as "com".
     */
    private static String getSchemeName() {
        switch (MfBuildConfig.getLICENSE()) {
            case "uk":
                return "pokerstarsuk";
            case "pt":
                return "pokerstarspt";
            case "es":
                return "pokerstarses";
            case "it":
                return "pokerstarsit";
            case "eu":
                return "pokerstarseu";
            case "com":
                return "elmedor";
            default:
                SoftAssert.checkCondition(false,"Mf - Add missing scheme mapping. Fix Your Code.");
                return "elmedor";
        }
    }

    /**
     * Returns a fragment carrying the standard WebScreenFragment arguments. The cast holds because
     * putDefaultArguments is handed the new SportsLobbyFragment itself.
     */
    @NonNull
    public static SportsLobbyFragment newInstance(@NonNull String nextJsonStr, @Nullable String title, @NonNull String style) {
        return (SportsLobbyFragment) WebScreenFragment.putDefaultArguments(new SportsLobbyFragment(), nextJsonStr, title, style);
    }

    /**
     * Owns all traffic between the native app and the sportsbook page: native state goes in as
     * injected scripts and DOM CustomEvents, and page events come out through the bridge object.
     * It holds the fragment only weakly, and each action runs only while that fragment and its
     * WebView still exist.
     */
    private static class SportsWebAppBroker {
        /**
         * Each of these expressions is evaluated in the page, and the WebView hands back its
         * current value as JSON text.
         */
        public static final String PRICE_FORMAT = "window.App.globals.priceFormat";
        public static final String AUTO_ACCEPT_CHANGES = "window.App.globals.autoAcceptLowerBetSlipPriceChanges";

        /**
         * Event names that onJSEvent dispatches into the page when a tab item is selected.
         */
        public static final String kEvent_openAZMenu = "tabs:openAZMenu";
        public static final String kEvent_closeAZMenu = "tabs:closeAZMenu";
        public static final String kEvent_openYourBets = "tabs:openYourBets";
        public static final String kEvent_closeYourBets = "tabs:closeYourBets";
        public static final String kEvent_navigateHome = "navigateHome";

        /**
         * Becomes true once a loggedIn event has been sent and false again on logout.
         * Floating-betslip handling and the page-load path use it to decide whether cookies still
         * need to be pushed.
         */
        boolean loggedInSent = false;
        /**
         * Becomes true after onRamReady has run for the current page. loadSportsUrl clears it so
         * that the next real page load registers the listeners again.
         */
        boolean ramReady = false;

        /**
         * Exposed to the page as window.MfBridgeV1. Each script from registerDocumentListener
         * calls postMessage with [eventName, JSON detail].
         */
        private final Object jsBridge = new Object() {
            @JavascriptInterface
            @SuppressWarnings("unused")
            public void postMessage(String[] args) {
                // Any failure is reported and swallowed, so an exception never travels back into
                // the WebView's bridge call.
                try {
                    if (args != null && args.length > 0) {
                        final String message = args[0];
                        String[] params = null;
                        if (args.length > 1) {
                            // Everything after the event name becomes params. For example,
                            // ['triggerShare', '{"link":"x"}'] gives params = ['{"link":"x"}'].
                            params = Arrays.copyOfRange(args, 1, args.length);
                        }

                        handleJsCallback(message, params);
                    }
                } catch (Throwable t) {
                    WebViewUtils.reportWebViewException(t, "SportsLobbyFragment.postMessage()");
                }
            }
        };

        /**
         * A weak reference, so the broker does not keep a destroyed fragment alive. Every access
         * goes through getFragment and must handle null.
         */
        private WeakReference fragmentRef = new WeakReference<SportsLobbyFragment>(null);
        /**
         * Last resolved home URL. When it is empty, requestHomeUrl resolves it again, so callers
         * clear it to force a fresh resolve and reload.
         */
        private String homeUrl = "";
        /**
         * Set at login and consumed by the next balance update, which then requests the login
         * cookies.
         */
        private boolean pendingLoginRefresh;
        /**
         * Records whether the last load happened while the sportsbook region was invalid.
         */
        private boolean regionInvalid;

        /**
         * Reloads when the feature list changes and region validity has flipped since the last
         * load.
         */
        @SuppressLint("unused")
        private final MfAuthorizationServiceDelegate authDelegate =
                new MfAuthorizationServiceDelegate() {
            @Override
            @SuppressWarnings("unused")
            public void onEventFeatureListChanged() {
                // For example, regionInvalid=true with the region now valid means true==true, so
                // the page reloads. regionInvalid=false with the region still valid means
                // false!=true, so nothing happens.
                if (regionInvalid == MfRAMService.getInstance()
                        .validateRegion(PYRClientType.PYRC_Sportsbook)) {
                    loadSportsUrl();
                }
            }
        };

        /**
         * Reacts to session and settings events from the services. onDestroy destroys it and sets
         * it to null.
         */
        private EventListener serviceDelegate =
                new EventListener() {
            @Override
            @SuppressWarnings("unused")
            public void onEventEndPointsResolved() {
                // requestHomeUrl does nothing while homeUrl is already set, so resolving the
                // endpoints only triggers a load when no URL is known yet.
                requestHomeUrl();
            }

            @Override
            @SuppressWarnings("unused")
            public void onEventExternalModelsUpdateCheck() {
                // Pulls the page's own price settings back into the service.
                syncPriceSettings();
            }

            @Override
            @SuppressWarnings("unused")
            public void onEventLogout() {
                // The pending refresh is cleared first, so a balance update that arrives after
                // logout does not push cookies.
                pendingLoginRefresh = false;
                sendEvent("loggedOut");
                loggedInSent = false;
            }

            @Override
            @SuppressWarnings("unused")
            public void onEventLogin(@NonNull String sessionKey) {
                // Cookies are not requested at this point. The cashier delegate requests them on
                // the next balance update.
                pendingLoginRefresh = true;
            }

            @Override
            public void onEventPlayerOddsModeChanged() {
                MfRAMService service = MfRAMService.getInstance();
                PYROddsFormat oddsFormat = service.getOddsDisplay();
                // Reverse lookup in oddsFormats, for example PYRODF_Decimal gives "DECIMAL", which
                // is sent as the changeOddsFormat detail.
                String stringVal = (String) oddsFormats.getKey(oddsFormat);
                if (stringVal != null && StringUtils.isNonEmptyString(stringVal))
                    sendStringEvent("changeOddsFormat", stringVal);
            }

            @Override
            @SuppressWarnings("unused")
            public void onEventPlayerAutoAcceptPriceChange(boolean isAutoAccept) {
                // Forwards the native auto-accept setting to the page as a boolean event.
                sendAcceptLowerOdds(isAutoAccept);
            }
        };

        /**
         * Deep link taken from the router. It is kept until a loaded, non-about page can take it,
         * and then cleared.
         */
        private SportsLinkHub.PendingLink pendingUrlFragment = null;
        /**
         * Betslip tab requested by a deep link. It is kept until the page is ready, logged in and
         * idle, and then cleared.
         */
        private String betslipTab = null;
        /**
         * Completes the login handshake: the first balance update after onEventLogin triggers
         * requestLoginCookies.
         */
        @SuppressLint("unused")
        private final MfCashierServiceDelegate cashierDelegate =
                new MfCashierServiceDelegate() {
            @Override
            @SuppressWarnings("unused")
            public void onEventBalanceUpdated(@NonNull final BalanceInfo balanceInfo) {
                if (pendingLoginRefresh) {
                    pendingLoginRefresh = false;
                    requestLoginCookies();
                }
            }
        };

        /**
         * The detail is the quoted text 'null', not the JavaScript null value.
         */
        void sendEvent(String event) {
            sendStringEvent(event, "null");
        }

        void sendAcceptLowerOdds(boolean autoAccept) {
            sendBooleanEvent("changeAcceptLowerOdds", autoAccept);
        }

        /**
         * %b prints true or false, and a null Boolean is printed as false.
         */
        void sendBooleanEvent(String event, Boolean value) {
            evaluateScript(String.format(Locale.US,
                    "(function() { var event = document.createEvent('CustomEvent'); " +
                            "event.initCustomEvent('%s',true,true, %b);" +
                            "document.dispatchEvent(event);})();", event, value));
        }

        /**
         * The detail is placed inside single quotes in the script, so callers must escape quotes
         * and backslashes in it, as showFloatingBetslip does.
         */
        void sendStringEvent(String event, String details) {
            evaluateScript(String.format(Locale.US,
                    "(function() { var event = document.createEvent('CustomEvent'); " +
                            "event.initCustomEvent('%s',true,true,'%s');" +
                            "document.dispatchEvent(event);})();", event, details));
        }

        /**
         * Binds the broker to the fragment and adds the bridge. A logged-out user's session
         * cookies are cleared first so the page cannot reuse an old session. The home URL is then
         * requested, and its load leads to onPageLoaded and onRamReady.
         */
        void attach(SportsLobbyFragment sportsFragment) {
            setFragment(sportsFragment);
            WebView webView = getWebView();

            MfLogger.INSTANCE.infoLogMessage(this, () -> "Mf - sportsbook broker connect JS bridge");
            if (webView != null) {
                webView.addJavascriptInterface(jsBridge, "MfBridgeV1");
                if (!MfRAMService.getInstance().isLoggedIn())
                    CookieManager.getInstance().removeSessionCookies(null);
            }

            // Runs even when there is no WebView yet, because resolving the URL only needs the
            // fragment's screen name.
            requestHomeUrl();
        }

        /**
         * Removes only the bridge. The fragment reference and the pending state are kept for the
         * next attach.
         */
        void detach() {
            WebView webView = getWebView();
            MfLogger.INSTANCE.infoLogMessage(this, () -> "Mf - sportsbook broker disconnect JS bridge");
            if (webView != null)
                webView.removeJavascriptInterface("MfBridgeV1");
        }

        private WebView getWebView() {
            SportsLobbyFragment fragment = getFragment();
            if (fragment != null) {
                return fragment.webView;
            } else {
                return null;
            }
        }

        /**
         * The order matters. Listeners are registered before any event can reach the page, cookies
         * are requested, and ramReady is set before the pending deep link and betslip checks,
         * which require it.
         */
        void onRamReady() {
            WebView webView = getWebView();
            registerJsCallbacks();
            requestLoginCookies();
            sendEvent("ramReady");
            ramReady = true;
            prepareUrlFragment();
            prepareBetslip();
        }

        /**
         * The script runs without a result callback, and nothing happens when no WebView exists.
         */
        private void evaluateScript(String script) {
            WebView webView = getWebView();
            if (webView != null) {
                webView.evaluateJavascript(script, null);
            }
        }

        /**
         * Reports whether the fragment is still loading a page, so URL and betslip changes wait
         * for the next onPageLoaded.
         */
        boolean isFragmentBusy() {
            WebScreenFragment fragment = getFragment();
            return fragment != null && fragment.pageLoading;
        }

        SportsLobbyFragment getFragment() {
            return (SportsLobbyFragment) fragmentRef.get();
        }

        /**
         * Wraps the fragment in a new weak reference each time. The object stored earlier is not
         * reused.
         */
        void setFragment(SportsLobbyFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        /**
         * The third parameter is the error. Only a response without an error whose text parses to
         * a JSON object is used.
         */
        private void onCookiesReceived(Object nextJsonStr, Object result, com.elmedor.mpsrv.Error style) {
            if (style == null) {
                // A null result becomes an empty string, which fails the isObject check below.
                String errStr = result != null ? (String) result : "";
                final JsonObject object = MfJson.parseObject(errStr);
                if (MfJson.isObject(object)) {
                    HashMap<String, String> cookies = new HashMap<>();
                    cookies.put("LANG", StringUtils.nullToEmpty(MfJson.getStringByPath(object, "language")));
                    cookies.put("BRAND", StringUtils.nullToEmpty(MfJson.getStringByPath(object, "brand")));
                    // Falls back to the build license in upper case when the response has no
                    // licenseId, for example "uk" becomes "UK".
                    cookies.put("LCNS", StringUtils.orDefault(MfJson.getStringByPath(object, "licenseId"), MfBuildConfig.getLICENSE().toUpperCase(Locale.ROOT)));
                    cookies.put("SBSG", StringUtils.nullToEmpty(MfJson.getStringByPath(object, "signature")));
                    cookies.put("SBTK", StringUtils.nullToEmpty(MfJson.getStringByPath(object, "token")));
                    cookies.put("WBID", StringUtils.nullToEmpty(MfJson.getStringByPath(object, "u")));
                    cookies.put("SITE", StringUtils.nullToEmpty(MfJson.getStringByPath(object, "site")));

                    // Each cookie becomes one document.cookie assignment. HashMap iteration order
                    // decides the order of the assignments.
                    StringBuilder builder = new StringBuilder();
                    for (Map.Entry<String, String> current : cookies.entrySet()) {
                        builder.append(String.format("document.cookie=\"%s=%s\";", current.getKey(), current.getValue()));
                    }
                    String cookieStr = builder.toString();

                    // The cookies are written before the loggedIn event, so the page has them when
                    // it reacts to that event.
                    evaluateScript(cookieStr);
                    BalanceInfo balanceInfo = MfCashier.INSTANCE.getBalanceEx();
                    long realMoneyBalance = balanceInfo.getRealMoneyBalance();
                    String balanceStr = MoneyFormatter.formatBalance(balanceInfo, true).toString();

                    // The detail is a text of the form {balance:1250,balanceStr:…}, where balance
                    // is the real-money amount and balanceStr is its formatted form.
                    sendStringEvent("loggedIn", String.format(Locale.US,"{balance:%d,balanceStr:%s}", realMoneyBalance, balanceStr));
                    loggedInSent = true;
                    // Runs onPageLoaded again 200 ms later. Now that loggedInSent is true, the
                    // pending deep link and betslip can be applied.
                    App.sHandler.postDelayed(this::onPageLoaded, 200);
                }
            }
        }

        /**
         * Empty text gives Fractional. Otherwise the upper-cased text is looked up in oddsFormats,
         * for example "decimal" gives PYRODF_Decimal. The service's validateOddsFormat decides the
         * final format.
         */
        PYROddsFormat parseOddsFormat(String stringVal) {
            PYROddsFormat format = PYROddsFormat.PYRODF_Fractional;
            if (StringUtils.isNonEmptyString(stringVal)) {
                format = (PYROddsFormat) SportsLobbyFragment.oddsFormats.get(stringVal.toUpperCase(Locale.ROOT));
            }
            return MfRAMService.getInstance().validateOddsFormat(format);
        }

        /**
         * Ignores errors, empty results and a URL equal to the current homeUrl, so the same URL is
         * never reloaded by this path.
         */
        private void onHomeUrlReceived(Object source, Object result, com.elmedor.mpsrv.Error error) {
            if (error == null) {
                String url = StringUtils.asStringOrEmpty(result);
                if (StringUtils.isNonEmptyString(url) && !url.equals(homeUrl)) {
                    homeUrl = url;
                    loadSportsUrl();
                }
            }
        }

        /**
         * Takes a tab from the router only when none is held, so an unconsumed request is not
         * replaced.
         */
        void prepareBetslip() {
            if (betslipTab == null) {
                betslipTab = DeepLinkHub.router.getPendingBetslipTab();
            }
            showFloatingBetslip();
        }

        /**
         * Takes a deep link from the router only when none is pending, then tries to apply it at
         * once.
         */
        void prepareUrlFragment() {
            if (pendingUrlFragment == null) {
                pendingUrlFragment = DeepLinkHub.router.getPendingDeepLink();
            }
            applyPendingUrlFragment();
        }

        /**
         * Called after each page load. Only one of three branches runs: first-time setup, the
         * cookie push, or applying pending work. Any script queued by onJSEvent always runs
         * afterwards.
         */
        void onPageLoaded() {
            WebView webView = getWebView();
            String url = webView != null ? webView.getUrl() : null;
            // An about: page such as about:blank does not count as the sportsbook app being ready.
            if (!ramReady && url != null && !URLUtil.isAboutUrl(url)) {
                onRamReady();
            } else if (MfRAMService.getInstance().isLoggedIn() && !loggedInSent) {
                requestLoginCookies();
            } else {
                applyPendingUrlFragment();
                showFloatingBetslip();
            }

            // A queued script runs once and is then cleared.
            SportsLobbyFragment fragment = getFragment();
            if (fragment != null && fragment.pendingScript != null) {
                evaluateScript(fragment.pendingScript);
                fragment.pendingScript = null;
            }
        }

        /**
         * Called from the bridge thread with the event name and its JSON detail. Screen openings
         * are posted to App.sHandler rather than run directly on the bridge call's thread.
         */
        private void handleJsCallback(final String message, String[] params) {
            MfLogger.INSTANCE.infoLogMessage(this, () -> "Mf - jsCallback for '" + message + "'"
                    + " with params: " + Arrays.toString(params));

            final SportsLobbyFragment fragment = getFragment();
            switch (message) {
                // A logged-in user gets cookies pushed again. Otherwise the login screen is opened
                // against this fragment.
                case "logInRequest":
                    boolean isLoggedIn = MfRAMService.getInstance().isLoggedIn();
                    if (isLoggedIn) {
                        requestLoginCookies();
                    } else {
                        final Fragment loginFragment = getFragment();
                        // The fragment is captured before posting, so the action uses whatever
                        // fragment the broker held at that moment, which may be null.
                        App.sHandler.post(() -> openLoginScreen(loginFragment));
                    }
                    break;

                case "openWCRequest":
                    // Opens the deposit screen with no fragment as the action's host.
                    App.sHandler.post(SportsWebAppBroker::openDepositScreen);
                    break;

                case "openIceRequest":
                    final Fragment iceFragment = getFragment();
                    App.sHandler.post(() -> openIceScreen(iceFragment));
                    break;

                case "closeAzMenu":
                case "closeYourBets":
                    // Both close events go to the same listener. Nothing happens if no listener
                    // was set or the fragment is gone.
                    if (fragment != null && fragment.subItemListener != null) {
                        fragment.subItemListener.onSubItemClosed();
                    }
                    break;

                case "betWinner":
                    if (fragment != null) {
                        Context context = fragment.getContext();
                        FragmentActivity activity = fragment.getActivity();
                        RateAppDelegate rateAppDelegate = Library.getDependencyProvider().getRateAppDelegate();
                        // The rating request is sent only when a context, an activity and a
                        // delegate are all present.
                        if (context != null && activity != null && rateAppDelegate != null) {
                            rateAppDelegate.requestRateMyApp(context, activity);
                        }
                    }
                    break;

                case "velveTecResponse":
                    // Does nothing unless GEO_SERVER_SPORTS_BRIDGE is on. Otherwise params[0] is
                    // read as a JSON object, defaulting the code to PYRGLE_None's value and the
                    // message to "".
                    if (FeatureFlag.GEO_SERVER_SPORTS_BRIDGE.on()) {
                        String detailJson = params != null && params.length > 0 ? params[0] : "";
                        final JsonObject detail = MfJson.parseObject(detailJson);
                        int code = MfJson.asInt(detail.get("code"), PYRGeoLocationError.PYRGLE_None.swigValue());
                        String msg = MfJson.asStringOr(detail.get("msg"), "");
                        MfAsyncRequestHandler.presentVelveTecError(code, msg);
                    }
                    break;

                case "triggerShare":
                    String linkToShare = "";
                    if (params != null && params.length > 0) {
                        linkToShare = params[0];
                    }
                    // The detail is JSON like {"link":"…"}, and only its "link" value is shared.
                    final JsonObject jsonObject = MfJson.parseObject(linkToShare);
                    linkToShare = MfJson.getStringByPath(jsonObject, "link");
                    if (fragment != null) {
                        WebUtils.shareUrlAsText(fragment.getActivity(), linkToShare);
                    }
                    break;
            }
        }

        /**
         * Shows or hides the web content, for example View.GONE after a load error.
         */
        private void applyFragmentMode(int visibility) {
            WebScreenFragment fragment = getFragment();
            if (fragment != null) {
                fragment.setWebVisibility(visibility);
            }
        }

        /**
         * Loads the page for the current region. The home URL is used when the region is valid;
         * otherwise the server's not-available label URL, or about:blank when there is none.
         */
        private void loadSportsUrl() {
            // Cleared so that the next real page load runs onRamReady again for the new page.
            ramReady = false;

            SportsLobbyFragment fragment = getFragment();
            if (fragment != null) {
                boolean validRegion =
                        MfRAMService.getInstance().validateRegion(PYRClientType.PYRC_Sportsbook);
                if (validRegion) {
                    // User is in a region where the Sportsbook can be seen. Load the home URL from the server
                    fragment.showAndLoad(homeUrl);
                } else {
                    // User is in a region where the Sportsbook is not allowed. Load the "Out of Region" label from the server
                    String na_label = MfLobbyService.getInstance().getSportsNaLabel();
                    // A missing label or a detached fragment leads to about:blank.
                    if (StringUtils.isNonEmptyString(na_label) && fragment.getContext() != null) {
                        Uri uri = UrlUtils.safeParseUri("SportsLobbyFragment.reloadUrl()", na_label);
                        Uri.Builder builder = uri.buildUpon();
                        // The screen size in pixels, for example 1080×2400, is passed to
                        // addNGWebAppArguments as the forced width and height.
                        Point screenSize = DisplayUtils.getScreenSize(fragment.getContext());
                        int forceWidth = screenSize.x;
                        int forceHeight = screenSize.y;
                        addNGWebAppArguments(builder, forceWidth, forceHeight);
                        fragment.showAndLoad(builder.build().toString());
                    } else {
                        fragment.showAndLoad("about:blank");
                    }
                }
                // Stored for authDelegate, which compares it against later region checks.
                regionInvalid = !validRegion;
            }
        }

        /**
         * Reads the page's price format and auto-accept globals asynchronously, then writes each
         * result to MfRAMService.
         */
        private void syncPriceSettings() {
            SportsLobbyFragment fragment = getFragment();
            WebView webView = fragment != null ? fragment.webView : null;
            MfRAMService service = MfRAMService.getInstance();

            if (webView != null) {
                // The two callbacks run independently, so either setting can be applied without
                // the other.
                webView.evaluateJavascript(SportsWebAppBroker.PRICE_FORMAT, value ->
                        applyOddsFormat(service, value));
                webView.evaluateJavascript(SportsWebAppBroker.AUTO_ACCEPT_CHANGES, value ->
                        applyAutoAccept(value));
            }
        }

        /**
         * The value arrives as JSON text, for example "\"DECIMAL\"". Empty text and "null" leave
         * the service setting unchanged.
         */
        private void applyOddsFormat(MfRAMService service, String priceFormat) {
            if (StringUtils.isNonEmptyString(priceFormat)) {
                String unwapped = unwrapJsonValue(priceFormat);

                // A JavaScript undefined or null result unwraps to "null" and is skipped.
                if (StringUtils.isNonEmptyString(unwapped) && !"null".equals(unwapped)) {
                    service.setOddsDisplay(parseOddsFormat(unwapped));
                }
            }
        }

        /**
         * The value arrives as "true" or "false" text. Any other non-empty text is parsed by
         * Boolean.parseBoolean, which yields false.
         */
        private void applyAutoAccept(String autoAcceptChanges) {
            String unwapped = unwrapJsonValue(autoAcceptChanges);
            if (StringUtils.isNonEmptyString(unwapped) && !"null".equals(unwapped)) {
                boolean autoAccept = Boolean.parseBoolean(unwapped);
                MfRAMService.getInstance().setAutoAcceptPriceChanges(autoAccept);
            }
        }

        /**
         * Turns evaluateJavascript's JSON text into a plain value, for example "\"FRACTION\""
         * gives FRACTION and true gives "true". A null or other JSON value comes back unchanged,
         * and null input is treated as "".
         */
        String unwrapJsonValue(String priceFormat) {
            String unwapped = StringUtils.nullToEmpty(priceFormat);
            // Lenient mode accepts a bare top-level value. A read failure leaves the input text as
            // the result.
            try (JsonReader jr = new JsonReader(new StringReader(unwapped))) {
                jr.setLenient(true);

                // Unwrap a JSON string or boolean value
                if (jr.peek() != JsonToken.NULL) {
                    if (jr.peek() == JsonToken.STRING) {
                        String maybeFormat = jr.nextString();
                        if (maybeFormat != null)
                            unwapped = maybeFormat;
                    } else if (jr.peek() == JsonToken.BOOLEAN) {
                        unwapped = String.valueOf(jr.nextBoolean());
                    }
                }
            } catch (IOException ignored) {
            }
            return unwapped;
        }

        /**
         * Each event listed here is forwarded to handleJsCallback through the bridge. betWinner is
         * fired on window, all others on document. An event not listed never reaches native code.
         */
        private void registerJsCallbacks() {
            registerDocumentListener("logInRequest");
            registerDocumentListener("openWCRequest");
            registerDocumentListener("openIceRequest");
            registerDocumentListener("velveTecResponse");
            registerDocumentListener("closeAzMenu");
            registerDocumentListener("closeYourBets");
            registerDocumentListener("triggerShare");
            registerWindowListener("betWinner");
        }

        /**
         * For example, "closeAzMenu" produces document.addEventListener('closeAzMenu', …) that
         * posts ['closeAzMenu', JSON.stringify(ev.detail)] to window.MfBridgeV1.
         */
        void registerDocumentListener(String event) {
            String config = String.format(Locale.US, "document.addEventListener('%s', function(ev) " +
                            "{ window.%s.postMessage(['%s', JSON.stringify(ev.detail)]); });",
                    event, "MfBridgeV1", event);
            MfLogger.INSTANCE.infoLogMessage(this, () -> "Mf - Adding document event listener " +
                    "for '" + event + "' via script @ " + config);
            evaluateScript(config);
        }

        /**
         * Same as registerDocumentListener, but the listener is attached to window.
         */
        void registerWindowListener(String event) {
            String config = String.format(Locale.US, "window.addEventListener('%s', function(ev) " +
                            "{ window.%s.postMessage(['%s', JSON.stringify(ev.detail)]); });",
                    event, "MfBridgeV1", event);
            MfLogger.INSTANCE.infoLogMessage(this, () -> "Mf - Adding window event listener for '"
                    + event + "' via script @ " + config);
            evaluateScript(config);
        }

        /**
         * Does nothing when logged out. The response arrives in onCookiesReceived.
         */
        void requestLoginCookies() {
            MfRAMService service = MfRAMService.getInstance();

            if (service.isLoggedIn()) {
                service.getCookies(PYRWebTokenType.PYRT_RationalWebServices, true,
                        this::onCookiesReceived);
            }
        }

        /**
         * Builds a show-screen action for "sn.login" and runs it with the given fragment as host.
         */
        private static void openLoginScreen(Fragment fragment) {
            JsonObject json = ShowScreenAction.buildShowScreenJson("sn.login");
            MfActionFactory.getInstance().handleAction(fragment, json);
        }

        private static void openDepositScreen() {
            JsonObject json = ShowScreenAction.buildShowScreenJson("sn.deposit");
            MfActionFactory.getInstance().handleAction(null, json);
        }

        private static void openIceScreen(Fragment fragment) {
            JsonObject json = ShowScreenAction.buildShowScreenJson("sn.ice");
            MfActionFactory.getInstance().handleAction(fragment, json);
        }

        /**
         * Sends the betslip event only when a tab is pending, a page is loaded, setup has run, the
         * user is logged in and no page is loading. Otherwise the tab stays pending for a later
         * attempt.
         */
        private void showFloatingBetslip() {
            if (betslipTab != null && getWebView() != null && getWebView().getUrl() != null &&
                    ramReady && loggedInSent && !isFragmentBusy()) {
                // An empty tab name becomes "OpenBets", giving the event
                // "betslip:showFloatingOpenBets".
                betslipTab = StringUtils.isNonEmptyString(betslipTab) ? betslipTab : "OpenBets";
                // Backslashes and single quotes are escaped because the event name is embedded in
                // a single-quoted script string.
                sendEvent(String.format(Locale.US, "betslip:showFloating%s",
                        betslipTab.replace("\\", "\\\\").replace("'", "\\'")));
                betslipTab = null;
            }
        }

        /**
         * Resolves the home URL only when none is known. onHomeUrlReceived then loads it.
         */
        private void requestHomeUrl() {
            if (!StringUtils.isNonEmptyString(homeUrl)) {
                WebScreenFragment fragment = getFragment();
                if (fragment != null) {
                    // The screen "sn.sports-mini" (any case) uses the "bet-of-the-day" key, and
                    // every other screen uses "sportsbook-home".
                    String urlKey = "sn.sports-mini".equalsIgnoreCase(fragment.getScreenName()) ? "bet-of-the-day" : "sportsbook-home";
                    UrlResolverService.getInstance().resolve(urlKey,
                            PYRWebTokenType.PYRT_None, this::onHomeUrlReceived);
                }
            }
        }

        /**
         * Applies the pending deep link only once the current URL parses and is not an about:
         * page. Otherwise the link stays pending for a later call.
         */
        private void applyPendingUrlFragment() {
            if (pendingUrlFragment != null && getWebView() != null &&
                    getWebView().getUrl() != null && !isFragmentBusy()) {
                try {
                    // Parsed only to check the URL. A MalformedURLException skips the apply.
                    new URL(getWebView().getUrl());
                    if (!URLUtil.isAboutUrl(getWebView().getUrl())) {
                        updateUrlFragment(pendingUrlFragment.getUrlFragment(), pendingUrlFragment.getQuery());
                        pendingUrlFragment = null;
                    }
                } catch (MalformedURLException e) {
                }
            }
        }

        /**
         * Reloads the current page with a new fragment and extra query parameters. Nothing happens
         * when the fragment is empty or already matches the current one, ignoring case.
         */
        void updateUrlFragment(String fragment, String query) {
            if (StringUtils.isNonEmptyString(fragment)) {
                WebScreenFragment screenFragment = getFragment();
                if (screenFragment != null) {
                    try {
                        WebView webView = getWebView();
                        if (webView != null && webView.getUrl() != null) {
                            URL currentUrl = new URL(webView.getUrl());
                            // For example, a current URL ending "#home" with fragment "HOME"
                            // causes no reload.
                            if (!fragment.equalsIgnoreCase(currentUrl.getRef())) {
                                Uri.Builder builder = UrlUtils.safeParseUri(
                                        "SportsLobbyFragment.updateUrlFragment()",
                                        currentUrl.toString()).buildUpon()
                                        .encodedFragment(fragment);

                                try {
                                    // The current URL with its fragment is percent-decoded before
                                    // query parameters are added, e.g. "a%20b" becomes "a b".
                                    String decoded = URLDecoder.decode(builder.toString(), StandardCharsets.UTF_8.name());
                                    builder = Uri.parse(decoded).buildUpon();
                                } catch (UnsupportedEncodingException e) {
                                    // The undecoded URL is kept.
                                }
                                // The query text is split by UrlQuerySanitizer, with unregistered
                                // names allowed, and each pair it reports is appended to the
                                // decoded URL.
                                if (StringUtils.isNonEmptyString(query)) {
                                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                                    sanitizer.setAllowUnregisteredParamaters(true);
                                    sanitizer.parseQuery(query);
                                    for (UrlQuerySanitizer.ParameterValuePair param : sanitizer.getParameterList()) {
                                        builder.appendQueryParameter(param.mParameter, param.mValue);
                                    }
                                }
                                screenFragment.showAndLoad(builder.toString());
                            }
                        }
                    } catch (MalformedURLException e) {
                        // ignored
                    }
                }
            }
        }
    }

    /**
     * Created together with the fragment and bound to it in the constructor, so broker calls can
     * reach the fragment before attach.
     */
    private final SportsWebAppBroker webAppBroker = new SportsWebAppBroker();
    /**
     * Receives close events from the page. It is replaced on each onJSEvent call.
     */
    private SubItemListener subItemListener = null;
    /**
     * Holds the latest script from onJSEvent while a page is loading. A newer call overwrites it,
     * and onPageLoaded runs it and clears it.
     */
    private String pendingScript = null;
    private UniClientSwitchListener uniClientListener;
    private ViewTreeObserver.OnGlobalLayoutListener tabBarLayoutListener;
    private MfConfigServiceDelegate configServiceDelegate;

    /**
     * Reset in onStart so that onResume attaches the broker once per start, unless onStart already
     * attached it for the "sports" flavor.
     */
    private boolean brokerAttached;
    /**
     * Set by onWebError. The next connection resume clears it and reloads.
     */
    private boolean loadFailed;

    /**
     * Page format names mapped to odds formats. get resolves a name to a format, and getKey
     * resolves a format back to its name.
     */
    private static final TabScreenMap oddsFormats = new TabScreenMap() {
        {
            put("DECIMAL", PYROddsFormat.PYRODF_Decimal);
            put("FRACTION", PYROddsFormat.PYRODF_Fractional);
            put("AMERICAN", PYROddsFormat.PYRODF_American);
        }
    };

    /**
     * Links the broker to this instance so that broker calls can reach it before attach.
     */
    public SportsLobbyFragment() {
        webAppBroker.setFragment(this);
    }

    /**
     * Sets how the window reacts to the keyboard: adjust-resize before API 30, otherwise the decor
     * view no longer fits system windows.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else {
                    window.setDecorFitsSystemWindows(false);
                }
            }
        }

        // After a client switch only homeUrl is cleared, so a new URL is resolved the next time
        // requestHomeUrl runs.
        this.uniClientListener = new UniClientSwitchListener() {
            @Override
            public void onUniClientSwitchCompleted() {
                webAppBroker.homeUrl = "";
            }
        };

        // Reloads after a lost connection or a country change by clearing homeUrl and resolving it
        // again.
        this.configServiceDelegate = new MfConfigServiceDelegate() {
            @Override
            @SuppressWarnings("unused")
            public void onEventConnectionResume() {
                // Acts only after a load error, restoring the hidden web content before reloading.
                if (loadFailed) {
                    loadFailed = false;
                    webAppBroker.applyFragmentMode(View.VISIBLE);
                    webAppBroker.homeUrl = "";
                    webAppBroker.requestHomeUrl();
                }
            }

            @Override
            @SuppressWarnings("unused")
            public void onEventIpCountryCodeUpdated(@NonNull String old, @NonNull String newc) {
                // A new IP country can change the resolved URL, so the URL is resolved again even
                // when one is already known.
                webAppBroker.homeUrl = "";
                webAppBroker.requestHomeUrl();
            }
        };
    }

    /**
     * Adds a layout listener on the window's root view so the tab bar follows keyboard visibility.
     * onDestroyView removes it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        tabBarLayoutListener = () -> updateTabBarVisibility();
        UiUtils.addGlobalLayoutListenerSafely(getRootView2(), tabBarLayoutListener);
        return view;
    }

    /**
     * Destroys the listeners created in onCreate and the broker's service delegate before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        if (uniClientListener != null) {
            uniClientListener.destroy();
            uniClientListener = null;
        }

        if (configServiceDelegate != null) {
            configServiceDelegate.destroy();
            configServiceDelegate = null;
        }

        if (webAppBroker.serviceDelegate != null) {
            webAppBroker.serviceDelegate.destroy();
            webAppBroker.serviceDelegate = null;
        }

        super.onDestroy();
    }

    /**
     * Shows the tab bar again so a hidden bar does not stay hidden after this view is gone, then
     * removes the layout listener.
     */
    @Override
    public void onDestroyView() {
        MfLobbyMainFragment.getInstance().showTabBar(true);
        UiUtils.removeGlobalLayoutListenerSafely(getRootView2(), tabBarLayoutListener);
        tabBarLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * Infers the keyboard from the visible frame. For example, with a root height of 2400 and a
     * frame from 0 to 1400, keypadHeight is 1000, which is more than 800, so the tab bar is
     * hidden. With a frame from 0 to 2300 it is 100, so the bar is shown.
     */
    private void updateTabBarVisibility() {
        final View rootView = getRootView2();

        Rect r = new Rect();
        if(rootView != null) {
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - (r.bottom - r.top);

            // A third of the root height is the threshold, so smaller insets such as navigation
            // buttons do not hide the bar.
            if (keypadHeight <= screenHeight / 3) {
                // Keyboard is hidden
                MfLobbyMainFragment.getInstance().showTabBar(true);
            } else {
                // Keyboard is shown
                MfLobbyMainFragment.getInstance().showTabBar(false);
            }
        }
    }

    /**
     * The window decor's root view, or null when there is no activity or window.
     */
    private View getRootView2() {
        final Activity activity = getActivity();
        if (activity != null) {
            final Window window = activity.getWindow();
            if (window != null) {
                return window.getDecorView().getRootView();
            }
        }
        return null;
    }

    /**
     * Screen name used for screen publishing.
     */
    @Override
    @NonNull
    public String gaiScreenName() {
        return "sn.sports";
    }

    /**
     * Asks the base class to keep the WebView when the fragment is destroyed.
     */
    @Override
    protected boolean keepWebViewOnDestroy() {
        return true;
    }


    /**
     * Only the poker flavor dismisses this screen on logout.
     */
    @Override
    protected void onLogout() {
        if(BuildFlavor.isPoker()) {
            NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC);
        }
    }

    /**
     * Attaches the broker if onStart did not, then retries any pending deep link and betslip,
     * because either may have arrived while the screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (FeatureFlags.shouldPublishScreen()) {
            gaiPublishScreen();
        }
        if(!brokerAttached) {
            brokerAttached = true;
            webAppBroker.attach(this);
        }

        // Lets the app process a pending deep link only once games are ready. prepareUrlFragment
        // then collects the result from the router.
        if (MfGamesService.isGamesReady()) {
            App.getInstance().processDeepLink();
        }
        webAppBroker.prepareUrlFragment();
        webAppBroker.prepareBetslip();
    }

    /**
     * The "sports" flavor attaches the broker here on every start. Other flavors wait until
     * onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.brokerAttached = false;
        if(BuildFlavor.isFlavor("sports")) {
            this.brokerAttached = true;
            webAppBroker.attach(this);
        }
    }

    /**
     * Removes the bridge when the screen stops. The next onStart or onResume attaches it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        webAppBroker.detach();
    }

    /**
     * Returns true for every URI the base class passes to it.
     */
    @Override
    protected boolean handleUri(WebView view, Uri uri) {
        return true;
    }

    /**
     * Keeps the screen open on logout. onLogout decides the poker-flavor case separately.
     */
    @Override
    protected boolean shouldDismissOnLogout() {
        return false;
    }

    /**
     * A URI counts as direct navigation only when its scheme exactly equals the package name
     * followed by the sublicense. This check is made only while the "punter.scheme-patch" gate is
     * on, which it is by default.
     */
    @Override
    protected boolean isDirectNavigation(Uri uri) {
        boolean shouldOpenMainCasinoScreen;
        String sublicense = MfRAMService.getInstance().getSublicense(LicenseProfile.getCurrent());
        // With the gate off, targetScheme is null and the method returns false.
        String targetScheme = MfFeatureGate.isEnabledWithDefault("punter.scheme-patch", true) ?
                BuildFlavor.getPackageName().concat(sublicense) : null;
        String scheme = StringUtils.nullToEmpty(uri.getScheme());
        shouldOpenMainCasinoScreen = StringUtils.isNonEmptyString(targetScheme) && scheme.equals(targetScheme);

        return shouldOpenMainCasinoScreen;
    }

    @Override
    protected String getScheme() {
        return getSchemeName();
    }

    /**
     * Every drawer type is enabled only in the sports flavor.
     */
    @Override
    protected boolean hasDrawer(FragmentDelegate.DrawerType type) {
        return BuildFlavor.isSports();
    }

    /**
     * A URI without a host may open externally. Hosts starting with "sports" or "poker" stay
     * inside, for example sports.example.com stays and help.example.com may open externally.
     */
    @Override
    protected boolean canOpenExternally(Uri uri) {
        String host = uri.getHost();
        boolean result = host == null || !host.startsWith("sports") && !host.startsWith("poker");
        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.drawable.background);
    }

    /**
     * Every page load goes to the broker, which decides between setup, the cookie push and pending
     * work.
     */
    @Override
    protected void onPageLoaded() {
        webAppBroker.onPageLoaded();
    }

    /**
     * Hides the web content and marks the failure, so onEventConnectionResume reloads when the
     * connection returns.
     */
    @Override
    protected void onWebError(WebView view, int errorCode, String description, String failingUrl) {
        webAppBroker.applyFragmentMode(View.GONE);
        loadFailed = true;
    }

    /**
     * Animates the WebView's scrollY from its current value to 0 over 250 ms.
     */
    @Override
    public void scrollToTop() {
        View content = webView;
        if (content != null) {
            ObjectAnimator.ofInt(content, "scrollY", content.getScrollY(), 0)
                    .setDuration(250).start();
        }
    }

    /**
     * Called from the tab host to apply a betslip request from the router.
     */
    @Override
    public void processBetSlip() {
        webAppBroker.prepareBetslip();
    }

    /**
     * Called from the tab host to apply a pending deep link from the router.
     */
    @Override
    public void processDeepLink() {
        webAppBroker.prepareUrlFragment();
    }

    public void setSubItemListener(SubItemListener listener) {
        this.subItemListener = listener;
    }

    /**
     * Same as the three-argument form with subItem -1, which matches only "your.bets" and "a.z".
     */
    public void onJSEvent(@NonNull String attributeID, SubItemListener listener) {
        onJSEvent(attributeID, listener, -1);
    }

    /**
     * Maps a tab attribute to a page event and dispatches it. Unmatched input returns without
     * dispatching, but the listener has already been replaced.
     */
    public void onJSEvent(@NonNull String attributeID, SubItemListener listener, int subItem) {
        setSubItemListener(listener);
        String eventName;
        switch (attributeID) {
            case "your.bets":
                eventName = SportsWebAppBroker.kEvent_openYourBets;
                break;
            case "a.z":
                eventName = SportsWebAppBroker.kEvent_openAZMenu;
                break;
            // Sub-items 7, 8 and 9 select navigateHome, closeAZMenu and closeYourBets; any other
            // value dispatches nothing.
            case "home":
                if (subItem == 7) {
                    eventName = SportsWebAppBroker.kEvent_navigateHome;
                } else if (subItem == 8) {
                    eventName = SportsWebAppBroker.kEvent_closeAZMenu;
                } else if (subItem == 9) {
                    eventName = SportsWebAppBroker.kEvent_closeYourBets;
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        // Builds the same CustomEvent script as sendStringEvent, with the detail given as the text
        // 'null'.
        String script = String.format(Locale.US, "(function() { var event = " +
                        "document.createEvent('CustomEvent');" +
                        " event.initCustomEvent('%s',true,true,'%s');" +
                        "document.dispatchEvent(event);})();",
                eventName, "null");
        // During a page load the script is stored instead of run, because the page may not yet
        // listen for it. Only the latest stored script survives.
        if (pageLoading) {
            pendingScript = script;
        } else {
            webAppBroker.evaluateScript(script);
        }
    }

}
