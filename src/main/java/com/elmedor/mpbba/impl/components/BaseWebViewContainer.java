/*
 * Owns one WebView per container and moves it through a small load state machine (NO_URL, READY,
 * LOADING, LOADED, ERROR). A screen connects through connectScreen, which builds the WebView on a
 * MutableContextWrapper and attaches it. loadUrl then either resolves a URL from the web tag
 * through UrlResolver or loads baseUrl directly. Resolver, authentication and token replies come
 * back through the nested listeners, which hold the container weakly and drop replies whose
 * request id is not the stored one. Page scripts reach the container through JavaScript objects
 * whose messages are re-posted and turned into app URIs. Notification listeners are registered in
 * the constructor and removed again by destroyContainer, which also destroys the WebView.
 */
package com.elmedor.mpbba.impl.components;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.MfBusinessEventsWebViewDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpbba.impl.utils.WebViewHelper;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.StarsRewardInfo;
import com.elmedor.mpsrv.UrlResolver;
import com.elmedor.mpsrv.UserInfo;
import com.elmedor.mpsrv.api.SrvWebViewClient;
import com.elmedor.mpsrv.impl.Log;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class For Creating A Screen With Embedded Web Content
 */
public class BaseWebViewContainer
{
    /**
     * Load state. NO_URL holds until a URL is set; setBaseUrl moves NO_URL to READY; load() moves
     * READY to LOADING; handleLoadingOff sets LOADED; a resolver error sets ERROR, which setState
     * may ignore once LOADED.
     */
    public enum State
    {
        NO_URL,
        READY,
        LOADING,
        LOADED,
        ERROR,
    }

    /**
     * Whether the left back button is forced on; showLeftBackButton returns true only for
     * FORCE_VISIBLE.
     */
    public enum BackButtonState
    {
        DEFAULT,
        FORCE_VISIBLE,
    }
    
    /**
     * Error code that onError(String) uses when it wraps a plain message into an Error.
     */
    public static final short GENERAL_ERROR_CODE = -1;
    /**
     * Delay after the WebView is created before its vertical scroll bar is turned back on.
     */
    public static final int SCROLL_BAR_DELAY_MILLIS = 1000;

    @Nullable
    protected WebComponentVisualInterface webComponentVisualInterface;
    /**
     * Reused holder filled by handleSetSize and handed to the screen by setSize. It keeps the last
     * values, so connecting a new screen replays them.
     */
    protected final WebComponentVisualInterface.SetSizeData setSizeData = new WebComponentVisualInterface.SetSizeData();
   
    @Nullable
    protected WebView webView;
    /**
     * Context given to the WebView. It is created once, on the first connectScreen, and afterwards
     * only its base context is swapped, so the same WebView can move between activities. Its
     * presence also tells connectScreen that the WebView was already built.
     */
    @Nullable
    private MutableContextWrapper mutableContextWrapper;
    /**
     * Change this through setState so the ERROR-after-LOADED rule and the timestamp reset apply;
     * setBaseUrl writes it directly and skips both.
     */
    @NonNull
    private State state = State.NO_URL;
    /**
     * URL that load() hands to the WebView when the state is READY.
     */
    @Nullable
    private String baseUrl;

    /**
     * Last title given to setWebViewTitle; an empty string when that title looked like a web
     * address.
     */
    @Nullable
    private String webViewTitle = null;
    
    /**
     * Created in the constructor and set to null by destroyContainer, which is why every use
     * checks for null.
     */
    @Nullable
    private AuthenticationListener authenticationListener;
    @Nullable
    private UrlResolverListener urlResolverListener;

    /**
     * Set to the current time at the end of loadUrl and reset to 0 when the state becomes LOADED.
     */
    protected long startLoadingTimestamp = 0;
    /**
     * Mirrors the last value passed to showLoadingViewVisible.
     */
    protected boolean isLoadingViewVisible = false;

    /**
     * Set once by destroyContainer and never cleared.
     */
    private boolean isDestroyed = false;
    private boolean depositBonusVisibility = true;
    /**
     * Changed through forceLeftBackButton, which also refreshes the navigation elements.
     */
    @NonNull
    private BackButtonState forceShowLeftBackButton = BackButtonState.DEFAULT;

    /**
     * Web tag seen by the previous loadUrl. When the tag changes, including from null to a value,
     * the WebView is recreated before loading.
     */
    @Nullable
    private String lastWebTag = null;

    /**
     * When set, getNavigatorFragment looks the fragment up by this tag instead of using the
     * screen's own fragment.
     */
    @Nullable
    protected String navigatorTag = null;

    /**
     * Receives permission responses as two parallel arrays and passes each permission with its
     * result to onPermissionResult, where a result of 0 counts as granted. For permissions
     * {CAMERA, RECORD_AUDIO} with results {0, -1}, CAMERA is reported granted and RECORD_AUDIO is
     * not. A missing bundle or a missing array ends the call.
     */
    @NonNull
    private final Notifications.Listener permissionsNotificationListener = (params, sender) -> {
        if (params != null) {
            String[] permissions = params.getStringArray("PERMISSIONS_KEY");
            int[] grantResults = params.getIntArray("GRANT_RESULTS_KEY");

            if (permissions == null || grantResults == null) {
                return;
            }

            int index = 0;
            for (String permission : permissions) {
                onPermissionResult(permission, grantResults[index] == 0);
                index++;
            }
        }
    };
    /**
     * Passes the PARAMS_KEY string of a broadcast notification to onBroadcastMessage, together
     * with the sender; a notification without that string is dropped.
     */
    @Nullable
    private final Notifications.Listener broadcastMessageNotificationListener = ((notificationBundle, sender) -> {
        if (notificationBundle != null) {
            String param = notificationBundle.getString("PARAMS_KEY");
            if (param != null) {
                onBroadcastMessage(param, sender);
            }
        }
    });

    /**
     * Runs when an activity is destroyed. It finds the activity behind the WebView's context,
     * unwrapping a MutableContextWrapper, and compares its hashCode with the hash in the
     * notification. On a match, the WebView is moved to the bottom-most live navigator activity
     * when there is one. Otherwise it is destroyed, the field is cleared and the state goes back
     * to NO_URL, so the next onResume rebuilds it.
     */
    @Nullable
    private final Notifications.Listener activityDestroyedListener = ((bundle, sender) -> {
        if (bundle != null) {
            int destroyedActivityHash = bundle.getInt("DESTROYED_ACTIVITY_HASH_KEY", 0);
            if (webView != null) {
                Context visualInterfaceContext = webView.getContext();

                Activity activity = null;
                MutableContextWrapper mutableContextWrapper = null;
                if (visualInterfaceContext instanceof Activity) {
                    activity = (Activity)visualInterfaceContext;
                }
                else if (visualInterfaceContext instanceof MutableContextWrapper) {
                    mutableContextWrapper = (MutableContextWrapper)visualInterfaceContext;
                    visualInterfaceContext = mutableContextWrapper.getBaseContext();

                    if (visualInterfaceContext instanceof Activity) {
                        activity = (Activity)visualInterfaceContext;
                    }
                }

                if (activity != null && activity.hashCode() == destroyedActivityHash) {
                    Activity bottomActivity = PlatformApplicationImpl.navigator().getBottomMostNonDestroyedNavigatorActivity();
                    // Only a wrapped context can be repointed; a WebView built directly on the
                    // activity has to be destroyed.
                    if (bottomActivity != null && mutableContextWrapper != null) {
                        mutableContextWrapper.setBaseContext(bottomActivity);
                    }
                    else {
                        destroyWebView(webView);
                        webView = null;
                        setStateAfterActivityDestroyed(State.NO_URL);
                    }
                }
            }
        }
    });

    /** Create ViewContainer */
    public BaseWebViewContainer()
    {
        // The authentication and URL resolver listeners keep only a weak reference to this
        // container.
        authenticationListener = new AuthenticationListener(this);
        urlResolverListener = new UrlResolverListener(this);
        // These three stay registered until destroyContainer removes them, so a container that is
        // never destroyed keeps receiving them.
        Notifications.addListener(Notifications.NotificationType.PERMISSION_RESPONSE, permissionsNotificationListener);
        Notifications.addListener(Notifications.NotificationType.BROADCAST_MESSAGE, broadcastMessageNotificationListener);
        Notifications.addListener(Notifications.NotificationType.ACTIVITY_DESTROYED, activityDestroyedListener);
    }

    /** Add Values To Json */
    @SafeVarargs
    public static String addValuesToParams(@NonNull String params, @NonNull Pair<String, String> ... paramsPairs)
    {
        // Parses params as a JSON object and adds each pair whose value is not empty, overwriting
        // an existing key. For params {"a":"1"} with pairs (b,"2") and (c,""), the result is
        // {"a":"1","b":"2"}. The string is replaced only after the loop, so any JSONException,
        // whether from parsing or from put, returns params unchanged.
        try
        {
            JSONObject json = new JSONObject(params);
            for (Pair<String, String> paramsPair : paramsPairs)
            {
                if (!TextUtils.isEmpty(paramsPair.second))
                {
                    json.put(paramsPair.first, paramsPair.second);
                }
            }
            params = json.toString();
        }
        catch (JSONException ignored) {}
        
        return params;
    }

    @Nullable
    public String getWebViewTitle()
    {
        return webViewTitle;
    }

    @Nullable
    public WebView getWebView()
    {
        return webView;
    }

    /**
     * Removes the view from its parent before WebViewHelper destroys it; a null view is ignored.
     */
    private void destroyWebView(@Nullable WebView webView)
    {
        if (webView != null)
        {
            removeWebViewFromParentView(webView);
            WebViewHelper.destroyWebView(webView);
        }
    }

    /**
     * Tears the container down: marks it destroyed, removes all three notification listeners,
     * deletes both request listeners and destroys the WebView. The listener fields are nulled
     * after deletion, so a second call, for example from finalize, skips them.
     */
    public void destroyContainer()
    {
        isDestroyed = true;
        Notifications.removeListener(Notifications.NotificationType.PERMISSION_RESPONSE, permissionsNotificationListener);
        Notifications.removeListener(Notifications.NotificationType.BROADCAST_MESSAGE, broadcastMessageNotificationListener);
        Notifications.removeListener(Notifications.NotificationType.ACTIVITY_DESTROYED, activityDestroyedListener);

        if (authenticationListener != null) {
            authenticationListener.delete();
            authenticationListener = null;
        }

        if (urlResolverListener != null)
        {
            urlResolverListener.delete();
            urlResolverListener = null;
        }

        // Off the main looper the current view is captured and destroyed later through post; the
        // field itself is cleared right away in both cases.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            WebView webViewToDestroy = webView;
            if (webViewToDestroy != null) {
                post(() -> destroyWebView(webViewToDestroy));
            }
        }
        else {
            destroyWebView(webView);
        }

        webView = null;
    }

    /**
     * Runs the teardown when the object is collected; super.finalize runs even if destroyContainer
     * throws.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            destroyContainer();
        }
        finally
        {
            super.finalize();
        }
    }

    public void forceLeftBackButton(boolean isForce)
    {
        // The screen is refreshed so that the new showLeftBackButton value takes effect.
        forceShowLeftBackButton = isForce ? BackButtonState.FORCE_VISIBLE : BackButtonState.DEFAULT;
        updateNavigationElements();
    }
    
    public boolean isLoadingViewVisible()
    {
        return isLoadingViewVisible;
    }

    /** Load URL When App Resumes */
    public void onResume()
    {
        // Closes the screen when a subclass asks for this and the user is neither logged in nor
        // reconnecting. Otherwise, if the WebView was destroyed, for example by the
        // activity-destroyed listener, it rebuilds and reloads it.
        if (closeOnNonLoggedInResume() && !Authentication.isLoggedIn() && !Authentication.isReconnecting())
        {
            closeWebScreen();
        }
        else if (webView == null)
        {
            reloadWebPage();
        }
    }

    public void onPause() { }

    /** Attach view container to visual interface (view) */
    protected void attachWebViewToVisualInterface()
    {
        // Nothing happens until a screen is connected and a WebView exists; connectScreen and
        // recreateWebView call this after creating the view.
        if (webComponentVisualInterface != null && webView != null)
        {
            webComponentVisualInterface.attach(webView);
        }
    }

    public boolean isDestroyed()
    {
        return isDestroyed;
    }

    public boolean isLoaded()
    {
        return state == State.LOADED;
    }

    public boolean isBackButtonVisible()
    {
        // Asks the hosting activity; the answer is false when no screen is connected or the
        // activity is not a BaseActivityImpl.
        Activity activity = getVisualInterfaceActivity();
        if (activity instanceof BaseActivityImpl)
        {
            return ((BaseActivityImpl) activity).isLeftBackButtonVisible();
        }

        return false;
    }

    public static void requestUserInfo(boolean isNotificationEnabled)
    {
        // Nothing is requested while no user is logged in.
        if (Authentication.isLoggedIn())
        {
            Authentication.requestUserInfo(isNotificationEnabled);
        }
    }

    /** Remove Web View From Parent View */
    private void removeWebViewFromParentView(@Nullable View webView)
    {
        if (webView != null)
        {
            ViewParent parent = webView.getParent();
            // Only a ViewGroup parent can remove a child; any other parent leaves the view where
            // it is.
            if (parent instanceof ViewGroup)
            {
                ((ViewGroup)parent).removeView(webView);
            }
        }
    }

    private void setSize()
    {
        // Without a connected screen the size data stays stored until the next connectScreen
        // replays it.
        if (webComponentVisualInterface != null)
        {
            webComponentVisualInterface.onSetSize(setSizeData);
        }
    }

    /** Init web view: settings, client, interface objects */
    protected void initWebView()
    {
        // Builds the view on the shared MutableContextWrapper, so that wrapper must already exist;
        // connectScreen creates it before calling this. Clients, tracking, JavaScript objects and
        // settings are all installed before any URL is loaded.
        webView = new SrvWebViewClient.SrvWebView(mutableContextWrapper);
        PlatformApplication.getInstance().onWebViewCreated(webView);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//Avoid 'flashing' scrollbars

        webView.setWebViewClient(new BaseWebViewClient(this));
        webView.setWebChromeClient(new BaseWebChromeClient(this));
        webView.setVerticalScrollBarEnabled(false);//Re-enabled after a short delay

        // The delayed task reads the webView field when it runs rather than the view it was posted
        // on, and does nothing if the field has been cleared by then.
        webView.postDelayed(() -> {
            View theView = webView;
            if (theView != null) {
                theView.setVerticalScrollBarEnabled(true);
            }
        }, SCROLL_BAR_DELAY_MILLIS);

        // Tracking is optional and is skipped when the application supplies no tracker.
        MfBusinessEventsWebViewDelegate webTrackerController = PlatformApplication.getInstance().getWebViewTrackerController();
        if (webTrackerController != null) {
            webTrackerController.trackWebViewEvents(webView);
        }

        createJsObjectInterfaces();
        initWebSettings(webView.getSettings());
        // Logged only when the helper reports that it switched this view to a software layer.
        boolean setSoftwareLayer = WebViewUtils.setSoftwareLayerForOldChrome(webView);
        if (setSoftwareLayer) {
            webLog(false, "initWebView()", "Using SoftwareLayer For Old Chrome");
        }
    }

    protected void createJsObjectInterfaces()
    {
        // Each name is also the handler passed back with that object's messages, so it must be
        // accepted by isValidJScriptMsgHandler or its messages are dropped; subclasses override
        // this to add more objects.
        addJsObjectInterface("interOp");
        addJsObjectInterface("stars");
    }

    /** Add JS Object Interface */
    protected void addJsObjectInterface(@NonNull String interfaceName)
    {
        // Does nothing before initWebView has created the view; each JsObject holds the container
        // only weakly.
        if (webView != null)
        {
            webView.addJavascriptInterface(new JsObject(this, interfaceName), interfaceName);
        }
    }

    /** Init Web Settings */
    protected void initWebSettings(@NonNull WebSettings settings)
    {
        // Append PSMobile3 string to current Android user agent string.
        settings.setUserAgentString(webView.getSettings().getUserAgentString() + " (PSMobile3) (PSWebCashierEmbedded)");

        // JavaScript has to be on for pages to call the objects added by createJsObjectInterfaces.
        // Pinch zoom is allowed, while the on-screen zoom buttons are hidden.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    public static void webLog(boolean isInternal, @NonNull Class<?> aClass, @NonNull String methodName, @NonNull String message)
    {
        // An INFO line tagged WVL, in the form Class.method - message, is written only when the
        // application reports an internal build.
        if (PlatformApplicationImpl.isInternalBuild())
        {
            Log.log(Log.Level.INFO, "WVL", "%s.%s - %s", aClass.getSimpleName(), methodName, message);
        }
    }

    public void webLog(boolean isInternal, @NonNull String methodName, @NonNull String message)
    {
        webLog(isInternal, getClass(), methodName, message);
    }

    public void webLog(boolean isInternal, @NonNull String methodName, @NonNull Throwable t)
    {
        // Only the throwable's message is logged, not its stack trace.
        webLog(isInternal, getClass(), methodName, t.getMessage());
    }

    /** Check for JavaScript Message Handler */
    protected boolean isValidJScriptMsgHandler(@NonNull String handler)
    {
        // Handler names whose messages are processed; the match is exact and case-sensitive.
        switch (handler)
        {
            case "interOpLog":
            case "stars":
            case "$encodedStars":
            case "interOp":
                return true;
            default:
                return false;
        }
    }

    private float parseSetSizeValue(@NonNull String value)
    {
        // An empty string counts as 0. Any other text goes to Float.parseFloat, so "320.5" gives
        // 320.5f, while non-numeric text throws NumberFormatException, which handleSetSize
        // catches.
        if (TextUtils.isEmpty(value))
        {
            return 0f;
        }
        else
        {
            return Float.parseFloat(value);
        }
    }

    public boolean onBackPressed()
    {
        // Returns true when the press was used to step back in the WebView's history, and false to
        // let the caller handle it. Subclasses that close on back skip the history.
        if (!closeOnBackPressed() && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        else
        {
            return false;
        }
    }

    /** Process JavaScript Message */
    protected void processJavaScriptMessage(@NonNull String message, @NonNull String handler)
    {
        // Messages from handlers not accepted by isValidJScriptMsgHandler are dropped without
        // notice.
        if (isValidJScriptMsgHandler(handler))
        {
            processJavaScriptMessage(message);
        }
    }

    /** Process Message From Web Page (JavaScript message) */
    protected void processJavaScriptMessage(@NonNull String message)
    {
        // Turns a page message into a URI. A message that fails to parse, or parses without a
        // scheme, is retried with the configured app scheme in front, so "deposit?x=1" becomes
        // "<scheme>://deposit?x=1". Parse failures are logged, not thrown. The URI goes first to
        // handleApplicationURLRequest, and only if that declines is it passed to
        // handleApplicationUrl.
        Uri uri = null;
        try
        {
            uri = UrlUtils.safeParseUri("processJavaScriptMessage()", message);
        }
        catch (Throwable throwable)
        {
            LogUtils.logExceptionWithMessage(true, "BaseWebViewContainer.processJavaScriptMessage(1) could not parse message "+message+" to URI", throwable);
        }
        if (uri == null || TextUtils.isEmpty(uri.getScheme()))
        {
            String urlString = String.format("%s://%s", Configuration.getUrlSchemeName(), message);
            try
            {
                uri = UrlUtils.safeParseUri("processJavaScriptMessage()", urlString);
            }
            catch (Throwable throwable)
            {
                LogUtils.logExceptionWithMessage(true, "BaseWebViewContainer.processJavaScriptMessage(2) could not parse message "+message+" to URI", throwable);
            }
        }

        if (uri != null)
        {
            if (!handleApplicationURLRequest(uri))
            {
                handleApplicationUrl(uri);
            }
        }
    }
    
    public boolean handleApplicationURLRequest(@Nullable Uri uri)
    {
        // When no details can be built from the URI, including a null URI, it is reported as not
        // handled.
        WebViewScreenUtils.UriDetails uriDetails = WebViewScreenUtils.UriDetails.build(uri);
        if (uriDetails != null)
        {
            return processURL(uriDetails);
        }
        else
        {
            return false;
        }
    }

    /** process URL with "browser://" scheme and registered parts*/
    protected boolean processURL(@NonNull WebViewScreenUtils.UriDetails uriDetails)
    {
        String uriToString = uriDetails.uri.toString();
        if ("browser://close".equalsIgnoreCase(uriToString))
        {
            closeWebScreen();
            return true;
        }

        return uriDetails.scheme != null && handleApplicationUrl(uriDetails.uri);
    }

    protected boolean interceptBackClicked()
    {
        // Subclass hook; the base class never intercepts the back click.
        return false;
    }

    public boolean closeOnNonLoggedInResume()
    {
        // Subclass hook read by onResume; true closes the screen when it resumes without a
        // logged-in user.
        return false;
    }
    
    protected boolean closeOnBackPressed()
    {
        // Subclass hook read by onBackPressed; true skips the WebView history so the press goes to
        // the caller.
        return false;
    }
    
    /** Get Web Tag */
    @Nullable
    protected String getWebTag()
    {
        // With no tag, loadUrl loads baseUrl directly. Subclasses that return a tag get their URL
        // from UrlResolver instead.
        return null;
    }

    @Nullable
    public PYRWebTokenType getTokenType() {
        // null means the page needs no authentication; see isAuthRequired.
        return null;
    }

    protected State getState()
    {
        return state;
    }
    
    public boolean shouldClose()
    {
        return true;
    }

    public boolean getDepositBonusVisibility()
    {
        return depositBonusVisibility;
    }
    public void setDepositBonusVisibility(boolean visibility)
    {
        depositBonusVisibility = visibility;
        updateNavigationElements();
    }

    protected boolean isAuthRequired()
    {
        PYRWebTokenType tokenType = getTokenType();
        // Authentication is required when a token type is given and that type is not PYRT_None.
        return (tokenType != null && tokenType != PYRWebTokenType.PYRT_None);
    }

    public void setBaseUrl(@Nullable String baseUrl)
    {
        // This only stores the URL and, from NO_URL, marks the container READY; nothing loads
        // until load or loadUrl runs. Any other state is kept, so a URL set while LOADED does not
        // reload the page.
        this.baseUrl = baseUrl;
        if (getState() == State.NO_URL)
        {
            state = State.READY;
        }
    }
    
    public String getBaseUrl()
    {
        return baseUrl;
    }

    @Nullable
    protected Map<String, String> getCustomHeaders()
    {
        // Extra HTTP headers for the READY load; null means the page loads without them.
        return null;
    }

    /** (Re)-create The Web View */
    protected void recreateWebView()
    {
        webLog(false, "recreateWebView()", "");

        // setUrl(null) clears baseUrl, sets NO_URL and loads about:blank into the old view before
        // it is destroyed. A fresh view is then built and attached to the connected screen, if
        // there is one.
        setUrl(null);
        destroyWebView(webView);
        webView = null;
        initWebView();

        attachWebViewToVisualInterface();
    }

    /** Load Web Page */
    public void loadUrl()
    {
        String currentWebTag = getWebTag();
        // A change of tag rebuilds the WebView, which also resets the state to NO_URL.
        if (!TextUtils.equals(lastWebTag, currentWebTag))
        {
            recreateWebView();
        }
        lastWebTag = currentWebTag;

        // With a tag, the URL comes from UrlResolver. A load in progress is left alone, and a
        // finished one only hides the spinner. Any other state starts a resolution, unless a
        // subclass wants token loading and no user is logged in, in which case the call ends
        // there. The request id is stored so UrlResolverListener applies only the reply to this
        // request.
        if (currentWebTag != null)
        {
            showLoadingView();

            switch (state)
            {
                case LOADING:
                    // already loading
                    return;
                case LOADED:
                    hideLoadingView();
                    return;
                case READY:
                case NO_URL:
                case ERROR:
                default:
                    if (!Authentication.isLoggedIn() && loadInitialURLWithToken())
                    {
                        hideLoadingView();
                        return;
                    }

                    long resolveUrlRequestId = resolveUrl();
                    if (urlResolverListener != null) {
                        urlResolverListener.setUrlResolverRequestId(resolveUrlRequestId);
                    }
            }
        }
        else
        {
            // Without a tag, baseUrl is loaded directly and load() decides by state what happens.
            load();
        }

        // Reached on every path except the early returns above.
        startLoadingTimestamp = System.currentTimeMillis();
    }

    /** Resolve url by web tag and get token if required */
    protected long resolveUrl()
    {
        PYRWebTokenType tokenType = getTokenType();
        // A token-bearing URL is requested only when the subclass needs authentication and also
        // opts into token loading; otherwise the plain resolver is used. Either call returns the
        // id that identifies the reply.
        if (tokenType != null && isAuthRequired() && loadInitialURLWithToken())
        {
            return UrlResolver.resolveUrlWithToken(getWebTag(), tokenType);
        }
        
        return UrlResolver.resolveUrl(getWebTag());
    }

    protected boolean webTokenUpdateWithAuthParamsRequired() {
        // With the defaults here and in webTokenUpdateRequired, requestAuthToken asks for auth
        // params and not for a separate web token.
        return true;
    }

    protected boolean webTokenUpdateRequired() {
        return false;
    }

    public boolean requestAuthToken(boolean isNotificationEnabled)
    {
        // Sends at most one authentication request and returns whether it sent one. With a
        // logged-in user and a required token type, auth params come first; a web token is
        // requested only when the subclass turns auth params off and web tokens on. The stored
        // request id lets AuthenticationListener ignore replies to other requests. With the
        // defaults and a logged-in PYRT_IDP container, the result is true and the auth-params id
        // is stored.
        if (Authentication.isLoggedIn() && isAuthRequired())
        {
            PYRWebTokenType tokenType = getTokenType();
            if (tokenType == null)
            {
                return false;
            }
            
            if (webTokenUpdateWithAuthParamsRequired())
            {
                setCurrentWebAuthParamsRequestId(Authentication.requestWebAuthParams(tokenType, isNotificationEnabled));
                return true;
            }

            if (webTokenUpdateRequired())
            {
                requestWebToken(isNotificationEnabled);
                return true;
            }
        }

        return false;
    }

    private void requestWebToken(boolean isNotificationEnabled) {
        PYRWebTokenType tokenType = getTokenType();
        // For PYRT_IDP, two tokens are requested, an IDP one and a PYRT_RationalWebServices one,
        // and both ids are kept so that either reply is accepted. Any other type requests only
        // PYRT_RationalWebServices.
        if (tokenType != null && isAuthRequired()) {
            if (tokenType == PYRWebTokenType.PYRT_IDP) {
                if (authenticationListener != null) {
                    authenticationListener.setCurrentWebTokenRequestId_IDP(Authentication.requestWebToken(tokenType, isNotificationEnabled));
                    authenticationListener.setCurrentWebTokenRequestId2(Authentication.requestWebToken(PYRWebTokenType.PYRT_RationalWebServices, isNotificationEnabled));
                }
            } else {
                setCurrentWebTokenRequestId(Authentication.requestWebToken(PYRWebTokenType.PYRT_RationalWebServices, isNotificationEnabled));
            }
        }
    }

    protected void load()
    {
        // Acts on the state alone. READY loads baseUrl, with custom headers when a subclass
        // supplies them, and moves to LOADING even if no WebView exists yet. NO_URL shows
        // about:blank. LOADING, LOADED and ERROR do nothing, so a page is loaded again only after
        // setUrl has put the state back to READY.
        webLog(true, "load()", ""+baseUrl);

        switch (getState())
        {
            case READY:
                if (webView != null)
                {
                    if (getCustomHeaders() != null)
                    {
                        webView.loadUrl(baseUrl, getCustomHeaders());
                    }
                    else
                    {
                        webView.loadUrl(baseUrl);
                    }
                }
                setState(State.LOADING);
                break;

            case NO_URL:
                if (webView != null)
                {
                    webView.loadUrl("about:blank");
                }
                break;
        }
    }

    public void setUrl(@Nullable String baseUrl)
    {
        webLog(true, "setUrl() ", baseUrl + " state before " + getState().name());

        // Setting the URL that is already loaded only confirms LOADED and hides the spinner, so a
        // repeated resolver reply does not reload the page. Any other value replaces baseUrl, sets
        // READY, or NO_URL for null, and loads at once; URL B set while URL A is LOADED therefore
        // reloads.
        if (getState() == State.LOADED && baseUrl != null && baseUrl.equals(this.baseUrl))
        {
            handleLoadingOff();
        }
        else
        {
            this.baseUrl = baseUrl;
            setState(baseUrl == null ? State.NO_URL : State.READY);
            load();
        }
    }
    
    protected void setState(@NonNull State state)
    {
        // Once LOADED, a later ERROR is dropped when the subclass asks for that, so a page already
        // shown is not marked failed by a late error. Reaching LOADED clears
        // startLoadingTimestamp.
        if (state == State.ERROR && this.state == State.LOADED && ignoreErrorOnLoaded())
        {
            webLog(false, "setState()", "ignore error when loaded");
            return;
        }

        this.state = state;
        webLog(true, "setState()", ""+state.toString());

        if (state == State.LOADED)
        {
            startLoadingTimestamp = 0;
        }
    }

    protected void setStateAfterActivityDestroyed(@NonNull State state) {
        // Used by the activity-destroyed listener, so subclasses can handle that reset separately;
        // the base class just sets the state.
        setState(state);
    }
    
    protected boolean ignoreErrorOnLoaded()
    {
        return false;
    }

    protected boolean shouldSetStateToLoadedWhenPageLoadFinished()
    {
        return true;
    }
    
    public void connectScreen(@NonNull WebComponentVisualInterface webComponentVisualInterface)
    {
        // Moves the container to a new screen. The previous screen loses the WebView first. The
        // first connection creates the context wrapper and the WebView; later connections only
        // repoint the wrapper's base context, so the same page survives the move. The stored size
        // data is then replayed to the new screen.
        Context context = webComponentVisualInterface.getVisualInterfaceContext();

        // Passing the current interface makes disconnectWebView take the view out of its old
        // parent before it is attached to the new screen.
        disconnectWebView(this.webComponentVisualInterface);
        this.webComponentVisualInterface = webComponentVisualInterface;

        if (mutableContextWrapper == null) {
            mutableContextWrapper = new MutableContextWrapper(context);
            initWebView();
        }

        // On the first connection this repeats the context the wrapper was built with; on later
        // ones it swaps the activity the WebView sees.
        mutableContextWrapper.setBaseContext(context);

        attachWebViewToVisualInterface();
        setSize();
    }

    protected boolean allowRecycling()
    {
        // Subclasses return false to keep the container alive when recycleContainer is called.
        return true;
    }

    public void recycleContainer()
    {
        if (allowRecycling())
        {
            destroyContainer();
        }
    }

    public void disconnectWebView(@Nullable WebComponentVisualInterface webComponentVisualInterface)
    {
        // The view is detached only when the given interface is the connected one, so a stale
        // screen cannot pull the WebView away from its current screen. The interface field itself
        // is left unchanged.
        if (webComponentVisualInterface != null && this.webComponentVisualInterface != null)
        {
            if (webComponentVisualInterface == this.webComponentVisualInterface)
            {
                removeWebViewFromParentView(webView);
            }
        }
    }

    public void forceCloseWebScreen()
    {
        closeWebScreen();
    }
    
    protected void didFinishNavigation()
    {
        // Page alert() calls are replaced with a no-op. The history is cleared, so onBackPressed
        // finds nothing to go back to until the page navigates again, and the page title is
        // published.
        executeCommand("window.alert=function () { return undefined; };");

        if (webView != null) {
            webView.clearHistory();
            setWebViewTitle(webView.getTitle());
        }
    }

    public void executeCommand(@NonNull final String command)
    {
        // Runs the snippet in the current page and only logs its result; nothing runs when there
        // is no WebView.
        if (webView != null)
        {
            webLog(false, "executeCommand()", "" + command);

            ValueCallback<String> valueCallback = result -> webLog(false, "onReceiveValue()", "result of executeCommand("+command+") = " + result);
            webView.evaluateJavascript(command, valueCallback);
        }
    }

    public void closeWebScreen()
    {
        // Closing is left to the connected screen; with none connected the call has no effect.
        if (webComponentVisualInterface != null)
        {
            webComponentVisualInterface.close();
        }
    }

    public boolean showLeftBackButton()
    {
        switch (forceShowLeftBackButton)
        {
            case FORCE_VISIBLE:
                return true;
            case DEFAULT:
            default:
                return false;
        }
    }

    /** Show/Hide The Loading Progress Bar */
    public void showLoadingViewVisible(boolean isVisible)
    {
        // The flag is stored before the screen is told, so isLoadingViewVisible stays current even
        // when no screen is connected.
        setLoadingViewVisible(isVisible);

        if (webComponentVisualInterface != null)
        {
            webComponentVisualInterface.showLoadingViewVisible(isVisible);
        }
    }

    protected static void post(@NonNull Runnable runnable)
    {
        // JsObject uses this to move page messages off the JavaScript bridge thread, and
        // destroyContainer uses it when called away from the main looper.
        SrvApplicationImpl.getInstance().post(runnable);
    }

    /**
     * Object exposed to page scripts under its name. It holds the container weakly, so the
     * WebView's reference to this object does not keep the container alive.
     */
    private static class JsObject
    {
        @NonNull
        private final WeakReference<BaseWebViewContainer> container;
        @NonNull
        private final String name;

        private JsObject(@NonNull BaseWebViewContainer container, @NonNull String interfaceName)
        {
            this.container = new WeakReference<>(container);
            name = interfaceName;
        }

        /**
         * Carries one message to the container. It is static and holds the JsObject weakly, so a
         * queued message whose object or container has been collected is dropped when it runs.
         */
        private static class PostMessageRunnable implements Runnable
        {
            private final WeakReference<JsObject> jsObjectWeakReference;
            private final String message;
            private final String name;

            private PostMessageRunnable(@NonNull JsObject holder, @NonNull String message, @NonNull String name)
            {
                this.jsObjectWeakReference = new WeakReference<>(holder);
                this.message = message;
                this.name = name;
            }

            @Override
            public void run()
            {
                BaseWebViewContainer.JsObject holder = jsObjectWeakReference.get();
                if (holder != null)
                {
                    BaseWebViewContainer container = holder.container.get();
                    if (container != null) {
                        container.processJavaScriptMessage(message, name);
                    }
                }
            }
        }

        @JavascriptInterface
        public void postMessage(String message)
        {
            // Page scripts call this on the WebView's bridge thread, so it only logs and queues
            // the message. Any exception is reported here instead of reaching the page. Null
            // messages and messages for a collected container are ignored.
            try {
                BaseWebViewContainer container = this.container.get();
                if (container != null && message != null)
                {
                    container.webLog(false, "processJavaScriptMessage()", name + " message: "+message);

                    post(new PostMessageRunnable(this, message, name));
                }
            }
            catch (Throwable t) {
                WebViewUtils.reportWebViewException(t, "BaseWebViewContainer.postMessage()");
            }
        }

        public String getName()
        {
            return name;
        }
    }

    public void login(@NonNull String authParam)
    {
        // Hands new auth params to the page. When the subclass can turn them into a script, that
        // script runs in the page; otherwise the page is rebuilt and reloaded, but only if a URL
        // was set. The base class has no such script, so it reloads whenever baseUrl is set.
        String lostAuthParamsCommand = composeAuthTokenCommand(authParam);
        if (lostAuthParamsCommand == null)
        {
            if (baseUrl != null)
            {
                reloadWebPage();
            }
        }
        else
        {
            executeCommand(lostAuthParamsCommand);
        }
    }

    /** (Re)-load web page */
    protected void reloadWebPage()
    {
        // Recreating first resets the state to NO_URL, so loadUrl() never stops at the LOADING or
        // LOADED short-circuit. A container without a tag gets its URL back, so load() shows it.
        String previousUrl = baseUrl;
        recreateWebView();
        if (getWebTag() == null && previousUrl != null)
        {
            setBaseUrl(previousUrl);
        }
        loadUrl();
    }

    /** Compose Authentication Token JavaScript Command */
    @Nullable
    protected String composeAuthTokenCommand(@NonNull String authParam)
    {
        // null means the page cannot take the params by script, which makes login reload the page
        // instead.
        return null;
    }

    private void setCurrentWebAuthParamsRequestId(long requestId)
    {
        // Stores the id of the pending auth-params request; a handled reply or error resets it to
        // 0.
        if (authenticationListener != null) {
            authenticationListener.setCurrentWebAuthParamsRequestId2(requestId);
        }
    }

    private void setCurrentWebTokenRequestId(long requestId)
    {
        if (authenticationListener != null) {
            authenticationListener.setCurrentWebTokenRequestId2(requestId);
        }
    }

    /**
     * Receives a web token reply matched by AuthenticationListener; the overload with a type is
     * used for PYRT_IDP containers and says which of the two tokens arrived.
     */
    protected void onWebTokenUpdated(@NonNull String baseUrl, @NonNull String urlParams, @NonNull String fallbackUrl) { }

    protected void onWebTokenUpdated(@NonNull String baseUrl, @NonNull String urlParams, @NonNull String fallbackUrl, PYRWebTokenType type) { }

    @Nullable
    public WebComponentVisualInterface getWebComponentVisualInterface()
    {
        return webComponentVisualInterface;
    }

    private void updateNavigationElements()
    {
        if (webComponentVisualInterface != null)
        {
            webComponentVisualInterface.updateNavigationElements();
        }
    }
    
    @Nullable
    protected Activity getVisualInterfaceActivity()
    {
        // Unwraps one level of MutableContextWrapper; the result is null when no screen is
        // connected or the context is not an activity.
        Context context = webComponentVisualInterface != null ? webComponentVisualInterface.getVisualInterfaceContext() : null;
        if (context instanceof MutableContextWrapper)
        {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        
        return context instanceof Activity ? ((Activity)context) : null;
    }

    @Nullable
    protected Fragment getFragment()
    {
        if (webComponentVisualInterface != null)
        {
            Fragment fragment = webComponentVisualInterface.getFragment();
            return fragment;
        }

        return null;
    }

    public void notifyPresentationRequestWithParam(@NonNull Notifications.PresentationActions action, @Nullable String params, boolean withFragment)
    {
        // The params string is added to a fresh bundle, which stays empty when params is null.
        Bundle notificationBundle = new Bundle();

        if (params != null)
        {
            Notifications.addParamsToBundle(notificationBundle, params);
        }

        notifyPresentationRequest(action, notificationBundle, withFragment);
    }
    
    public void notifyPresentationRequest(@NonNull Notifications.PresentationActions action, @Nullable Bundle notificationParams, boolean withFragment)
    {
        // The fragment is sent only when asked for and only if the screen has one; otherwise null
        // is passed.
        Fragment fragment = withFragment ? getFragment() : null;

        Notifications.notifyPresentationRequest(action, notificationParams, fragment);
    }

    public void onDetachFromActivity() {
        
    }

    /** Make Login through Twitch after pressing a button in the Website */
    protected void onConnectTwitch(long requestId)
    {
    }

    /** When there is an error while Connecting to Twitch */
    protected void onConnectTwitchError(@NonNull com.elmedor.mpsrv.Error error)
    {
    }

    protected void onError(@NonNull String errorMessage) {
        // Wraps the message in an Error with GENERAL_ERROR_CODE and reports it like any other
        // error.
        onError(new com.elmedor.mpsrv.Error(BaseWebViewContainer.GENERAL_ERROR_CODE, errorMessage));
    }

    protected void onPermissionResult(@NonNull String permission, boolean granted) {}

    protected void onBroadcastMessage(@NonNull String paramsString, @Nullable Fragment senderFragment) {}

    protected void onError(@NonNull com.elmedor.mpsrv.Error error)
    {
        // Errors reach the user only through a connected screen; without one they are dropped.
        if (webComponentVisualInterface != null)
        {
            webComponentVisualInterface.onError(error);
        }
    }

    protected void setWebViewBgColor(int color)
    {
        if (webView != null)
        {
            webView.setBackgroundColor(color);
        }
    }

    protected void setWebViewTitle(@Nullable String webViewTitle)
    {
        // Acts only when the title changed. A title that looks like a web address is stored as an
        // empty string, so the screen never shows the raw URL, and then the screen is told to
        // refresh. The same address arriving twice notifies twice, because the stored empty string
        // never equals the incoming address.
        if (this.webViewTitle == null ||  !this.webViewTitle.equals(webViewTitle))
        {
            if (webViewTitle != null && isUrl(webViewTitle))
            {
               webViewTitle = "";// Don't show the web url
            }

            this.webViewTitle = webViewTitle;
            if (webComponentVisualInterface != null)
            {
                webComponentVisualInterface.onWebViewTitleUpdated();
            }
        }
    }

    private boolean isUrl(@NonNull String snippet)
    {
        try
        {
            // The whole text must match Android's WEB_URL pattern. A matcher failure counts as a
            // URL, so the title is hidden rather than shown.
            return Patterns.WEB_URL.matcher(snippet).matches();
        }
        catch (RuntimeException e)
        {
            return true;
        }
    }

    protected void setLoadingViewVisible(boolean visible)
    {
        isLoadingViewVisible = visible;
    }

    protected void showLoadingView()
    {
        showLoadingViewVisible(true);
    }

    protected void hideLoadingView()
    {
        showLoadingViewVisible(false);
    }

    public void navigateToPage(@NonNull String webviewName) {}

    public void setNavigatorTag(@Nullable String navigatorTag)
    {
        this.navigatorTag = navigatorTag;
    }

    @Nullable
    protected Fragment getNavigatorFragment()
    {
        // An explicit navigator tag wins. Otherwise the screen's fragment is returned when it is
        // one of the navigator's screens or pending screens, and null when it is elsewhere; with
        // no fragment at all the result is also null.
        if (navigatorTag != null)
        {
            return PlatformApplicationImpl.navigator().getFragmentByTag(navigatorTag);
        }

        Fragment fragment = getFragment();
        if (fragment == null || PlatformApplicationImpl.navigator().tagInScreensOrPendingScreens(fragment.getTag()))
        {
            // If web view container is attached to navigator activity - return the fragment
            return fragment;
        }

        return null;
    }

    /** Handle The App URL (application internal URL) */
    protected boolean handleApplicationUrl(@NonNull Uri appUri)
    {
        // The application decides whether the URI is handled, using the navigator fragment as
        // context.
        return PlatformApplication.getInstance().handleApplicationURL(appUri, getNavigatorFragment());
    }

    /**
     * @return true to load the web page toke auth only if user is logged in
     * false otherwise;
     */
    public boolean loadInitialURLWithToken()
    {
        // Read by loadUrl, which skips loading for a logged-out user when this is true, and by
        // resolveUrl, which then asks for a token URL.
        return false;
    }

    public void onStarsReadyCallback()
    {}

    /** Triggered When The MIT ID For The User Is Updated (and not only) */
    protected void onMitIdUpdated(@NonNull String mitId)
    {}

    /** Triggered When The User Info Is Updated (Multiple Events Occur After Login) */
    protected void onUserInfoUpdated(long requestId, @NonNull UserInfo userInfo)
    {}

    /** Triggered When The User Stars Reward Info Is Updated (Multiple Events Occur After Login) */
    protected void onStarsRewardStatusUpdated(@NonNull StarsRewardInfo starsRewardInfo)
    {}

    /** Check if PlatformApplication supports for both "LoggedIn" and "NotLoggedIn" modes */
    protected boolean hasSupportForAuthAndNonAuthMode()
    {
        // false makes handleLogout rebuild the WebView, so nothing from the logged-in page is
        // left.
        return false;
    }

    /**
     * On handle log in result
     */
    protected void handleLogin(long requestId, @NonNull String userId) {
    }

    /** Handle when there are new some windowsize data (via JS) */
    public void handleSetSize(@NonNull String[] parts, int firstValueIndex)
    {
        // Needs six values starting at firstValueIndex: minimum width and height, maximum width
        // and height, then requested width and height. For parts
        // {"setSize","100","","400","300","200","150"} with index 1, the data becomes 100, 0, 400,
        // 300, 200, 150 and is sent to the screen. Fewer values leave the old data untouched. A
        // parse error partway through keeps the fields already set and skips setSize.
        if (parts.length < firstValueIndex + 6)
        {
            return; // more data needed
        }

        try
        {
            setSizeData.minWidth = parseSetSizeValue(parts[firstValueIndex]);// massage values
            setSizeData.minHeight = parseSetSizeValue(parts[firstValueIndex + 1]);
            setSizeData.maxWidth = parseSetSizeValue(parts[firstValueIndex + 2]);
            setSizeData.maxHeight = parseSetSizeValue(parts[firstValueIndex + 3]);
            setSizeData.requestedWidth = parseSetSizeValue(parts[firstValueIndex + 4]);
            setSizeData.requestedHeight = parseSetSizeValue(parts[firstValueIndex + 5]);

            setSize();
        }
        catch (Throwable e)
        {
            LogUtils.logException(true, e);
        }
    }
    
    protected void handleExpandRequest()
    {
        if (webComponentVisualInterface != null)
        {
            webComponentVisualInterface.onExpandRequest();
        }
    }

    protected void handleLoadingOff()
    {
        // setState's rules apply here, and reaching LOADED also resets startLoadingTimestamp.
        setState(State.LOADED);
        hideLoadingView();
    }

    protected void onPageFinishLoadingAgain() {

    }

    public void onSoundSettingUpdated(boolean newStatus)
    { /* to be implemented by actual instance to treat the sound */ }


    protected void handleLogout()
    {
        // The screen hears about the logout first. Then, unless the container serves both
        // logged-in and logged-out pages, the WebView is rebuilt, which also clears the URL and
        // sets NO_URL.
        if (webComponentVisualInterface != null)
        {
            webComponentVisualInterface.onLogout();
        }

        if (webView != null && !hasSupportForAuthAndNonAuthMode())
        {
            recreateWebView();
        }
    }

    /**
     * Applies only the reply whose id matches the last request from loadUrl, so a reply to an
     * older tag is ignored. The container is held weakly.
     */
    protected static class UrlResolverListener extends UrlResolver.Listener
    {
        protected long urlResolverRequestId = 0;
        protected final WeakReference<BaseWebViewContainer> container;

        protected UrlResolverListener(@NonNull BaseWebViewContainer container)
        {
            this.container = new WeakReference<>(container);
        }

        @Override
        public void onUrlResolved(long requestId, @NonNull String resolvedUrl)
        {
            if (requestId == urlResolverRequestId)
            {
                BaseWebViewContainer webContainer = container.get();
                if (webContainer != null)
                {
                    webContainer.webLog(false, "onUrlResolved()", " resolved url: " + resolvedUrl);

                    webContainer.setUrl(resolvedUrl);
                }
            }
        }

        @Override
        public void onUrlResolvedError(com.elmedor.mpsrv.Error e)
        {
            // The error carries its own request id. On a match the URL is cleared, which loads
            // about:blank and sets NO_URL, the error is shown, and the state ends as ERROR. ERROR
            // has to be set last because setUrl(null) sets NO_URL.
            long requestId = e.getRequestId();
            if (requestId == urlResolverRequestId)
            {
                BaseWebViewContainer webContainer = container.get();
                if (webContainer != null)
                {
                    webContainer.webLog(false, "onUrlResolvedError()", " Error: " + e.getErrStr());

                    webContainer.setUrl(null);
                    webContainer.onError(e);
                    webContainer.setState(State.ERROR);
                }
            }
        }

        public void setUrlResolverRequestId(long urlResolverRequestId) {
            this.urlResolverRequestId = urlResolverRequestId;
        }
    }

    /**
     * Passes authentication events to the weakly held container. Three ids record the pending
     * auth-params request, the web token request and, for PYRT_IDP, the second token request.
     * Token replies and errors are applied only when their id and type match these.
     */
    private static class AuthenticationListener extends Authentication.Listener
    {
        private long currentWebAuthParamsRequestId = 0;
        private long currentWebTokenRequestId = 0;
        private long currentWebTokenRequestId_IDP = 0;
        @NonNull
        private final WeakReference<BaseWebViewContainer> container;

        private AuthenticationListener(@NonNull BaseWebViewContainer container)
        {
            this.container = new WeakReference<>(container);
        }

        public void setCurrentWebAuthParamsRequestId2(long currentWebAuthParamsRequestId) {
            this.currentWebAuthParamsRequestId = currentWebAuthParamsRequestId;
        }

        public void setCurrentWebTokenRequestId2(long currentWebTokenRequestId) {
            this.currentWebTokenRequestId = currentWebTokenRequestId;
        }

        public void setCurrentWebTokenRequestId_IDP(long currentWebTokenRequestId_IDP) {
            this.currentWebTokenRequestId_IDP = currentWebTokenRequestId_IDP;
        }

        @Override
        public void onUserInfoUpdated(long requestId, @NonNull UserInfo userInfo)
        {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null)
            {
                webContainer.onUserInfoUpdated(requestId, userInfo);
            }
        }

        @Override
        public void onLogin(long requestId, @NonNull String userId) {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null) {
                webContainer.handleLogin(requestId, userId);
            }
        }

        @Override
        public void onLogout(long requestId)
        {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null)
            {
                webContainer.handleLogout();
            }
        }

        @Override
        public void onConnectTwitch(long requestId)
        {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null)
            {
                webContainer.onConnectTwitch(requestId);
            }
        }

        @Override
        public void onConnectTwitchError(@NonNull com.elmedor.mpsrv.Error error)
        {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null)
            {
                webContainer.onConnectTwitchError(error);
            }
        }

        @Override
        public void onWebAuthParamsUpdated(long requestId, @NonNull PYRWebTokenType tokenType, @NonNull String authParams)
        {
            // Accepted only when the container still wants auth params, the type is its own and
            // the id is the pending one. The pending id is cleared before login, so a repeated
            // reply is ignored. The params then go to the page, and a web token follows, without
            // notifications, when the subclass also wants one.
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null && webContainer.webTokenUpdateWithAuthParamsRequired()
                    && tokenType == webContainer.getTokenType() && requestId == currentWebAuthParamsRequestId)
            {
                invokeSetCurrentWebAuthParamsRequestId(webContainer, 0);

                webContainer.login(authParams);

                if (webContainer.webTokenUpdateRequired())
                {
                    invokeRequestWebToken(webContainer, false);
                }
            }
        }

        @Override
        public void onWebTokenUpdated(long requestId, @NonNull PYRWebTokenType tokenType, @NonNull String baseUrl, @NonNull String urlParams, @NonNull String fallbackUrl) {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer == null) {
                return;
            }
            // For PYRT_IDP either of the two outstanding requests may answer, each with its own
            // type, and the reply is passed on with that type. For other types, a reply is passed
            // on when its type equals the container's and its id matches. Nothing is applied
            // unless the subclass wants web tokens.
            if (webContainer.getTokenType() == PYRWebTokenType.PYRT_IDP) {
                if (webContainer.webTokenUpdateRequired()) {
                    if ((requestId == currentWebTokenRequestId_IDP && PYRWebTokenType.PYRT_IDP == tokenType)
                            || (requestId == currentWebTokenRequestId && PYRWebTokenType.PYRT_RationalWebServices == tokenType)) {
                        webContainer.onWebTokenUpdated(urlParams, fallbackUrl, baseUrl, tokenType);
                    }
                }
            } else {
                if (webContainer.webTokenUpdateRequired() && tokenType == webContainer.getTokenType()
                        && requestId == currentWebTokenRequestId) {
                    webContainer.onWebTokenUpdated(urlParams, fallbackUrl, baseUrl);
                }
            }
        }

        @Override
        public void onWebTokenError(@NonNull com.elmedor.mpsrv.Error error, @NonNull PYRWebTokenType type) {
            handleWebTokenError(error, type, false);
        }

        /**
         * Shared by both error callbacks; init is true for auth-params errors. For PYRT_IDP
         * containers only web token errors count, matched against either token id whatever type is
         * reported. Other containers need a matching type, and the id is compared with the
         * auth-params id or the web token id depending on init. A zero stored id never matches. A
         * matching error clears the auth-params id and is shown through onError.
         */
        private void handleWebTokenError(@NonNull com.elmedor.mpsrv.Error error, @NonNull PYRWebTokenType type, boolean init) {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null) {
                if (PYRWebTokenType.PYRT_IDP == webContainer.getTokenType()) {
                    long requestId = error.getRequestId();
                    if (!init && ((requestId == currentWebTokenRequestId_IDP && currentWebTokenRequestId_IDP != 0)
                            || (requestId == currentWebTokenRequestId && currentWebTokenRequestId != 0))) {
                        invokeSetCurrentWebAuthParamsRequestId(webContainer, 0);
                        webContainer.onError(error);
                    }
                } else if (type == webContainer.getTokenType()) {
                    long requestId = error.getRequestId();
                    if ((init && requestId == currentWebAuthParamsRequestId && currentWebAuthParamsRequestId != 0)
                            || (!init && requestId == currentWebTokenRequestId && currentWebTokenRequestId != 0)) {
                        invokeSetCurrentWebAuthParamsRequestId(webContainer, 0);
                        webContainer.onError(error);
                    }
                }
            }
        }

        @Override
        public void onWebAuthParamsError(@NonNull com.elmedor.mpsrv.Error error, @NonNull PYRWebTokenType type)
        {
            handleWebTokenError(error, type, true);
        }

        @Override
        public void onMitIdUpdated(@NonNull String mitId)
        {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null)
            {
                webContainer.onMitIdUpdated(mitId);
            }
        }

        @Override
        public void onStarsRewardInfoUpdated(@NonNull StarsRewardInfo starsRewardInfo)
        {
            BaseWebViewContainer webContainer = container.get();
            if (webContainer != null)
            {
                webContainer.onStarsRewardStatusUpdated(starsRewardInfo);
            }
        }
    }

    /**
     * Used by AuthenticationListener to reach the container's private auth-params id setter.
     */
    static void invokeSetCurrentWebAuthParamsRequestId(@NonNull BaseWebViewContainer instance, long requestId) {
        instance.setCurrentWebAuthParamsRequestId(requestId);
    }

    /**
     * Used by AuthenticationListener to start the web token request after auth params have been
     * applied.
     */
    static void invokeRequestWebToken(@NonNull BaseWebViewContainer instance, boolean isNotificationEnabled) {
        instance.requestWebToken(isNotificationEnabled);
    }
}
