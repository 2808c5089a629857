/*
 * Opens URLs outside the app, routes in-app application-scheme URLs to handlers keyed by host, and
 * owns the lazily built navigator. handleApplicationURL first tries the "external-" and mailto
 * schemes. It then looks up urlProcessors by the lowercased host and turns any application URL no
 * handler took into a HANDLE_URL presentation request. The "resolve" host,
 * openIdScanVerificationExternal and openMitId each start an asynchronous UrlResolver request and
 * store its id in openExternalURLInfo; the listener built in initUrlResolverListener acts only on
 * the callback carrying that id. The listener and handlers exist only after startPlatform has
 * started the engine, and stopPlatform deletes the listener and clears the throttle map.
 */
package com.elmedor.mpbba.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.graphics.drawable.DrawableKt;
import com.elmedor.mpbba.R;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.StyleManager;
import com.elmedor.mpbba.api.components.ScreenReporter;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.components.WebRamFragment;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.components.WebViewScreenUtils;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.NetworkHandler;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Analytics;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Engine;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.ReportInstallationData;
import com.elmedor.mpsrv.Settings;
import com.elmedor.mpsrv.SrvApplication;
import com.elmedor.mpsrv.UrlResolver;
import com.elmedor.mpsrv.api.StringUtils;
import com.elmedor.mpsrv.impl.Log;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

/**
 * Subclasses must supply isAppMode and onNavigatorRestart; the empty lifecycle hooks and
 * fixed-value getters below are defaults they can override.
 */
public abstract class PlatformApplicationImpl extends SrvApplication implements ScreenReporter {

    /**
     * Default throttle window in milliseconds for canHandleUrl: a URL already accepted is accepted
     * again only once 400 ms have passed.
     */
    public static final int DEFAULT_URL_THROTTLE_MAX_TIME = 400;
    /**
     * Null before first use and after destroyNavigator; getNavigatorImpl rebuilds it on demand.
     */
    private NavigatorImpl navigatorImpl;
    /**
     * Set when getNavigatorImpl builds a navigator and reset by destroyNavigator;
     * onNavigatorRestart runs only when the navigator is null while this is still true, for
     * example after setNavigatorImpl(null).
     */
    private boolean navigatorCreated = false;
    /**
     * Created only after a successful engine start, and deleted and nulled again in stopPlatform.
     */
    private UrlResolver.Listener urlResolverListener;
    /**
     * Maps a lowercased URL host to its handler; initUrlResolverListener fills it, and running it
     * again replaces the entries under the same keys.
     */
    protected HashMap<String, URLProcessingMethod> urlProcessors = new HashMap<>();

    /**
     * Flag for delayed logout. True - we will trigger logout after the URL is resolved. False - we will do nothing.
     */
    private boolean resumeLogout = false;

    /**
     * Holds the one pending resolve request; each new request replaces it, so a late callback for
     * an older request no longer matches the stored id and is dropped.
     */
    @NonNull
    protected OpenExternalURLInfo openExternalURLInfo = new OpenExternalURLInfo();

    /**
     * Zero turns throttling off completely in canHandleUrl.
     */
    protected long urlThrottleMaxTimeMilli = DEFAULT_URL_THROTTLE_MAX_TIME;

    /**
     * Last acceptance time per exact URL string, in System.currentTimeMillis milliseconds.
     */
    protected final HashMap<String, Long> recentlyHandledUrls = new HashMap<>();

    public static boolean isInternalBuild() {
        // Checks the engine first, so Configuration is never queried before the platform has
        // started.
        return PlatformApplication.getInstance().isStarted() && Configuration.isInternalBuild();
    }

    /**
     * Allows opening of any URL outside of the application.
     *
     * @param uri    The URL to be opened.
     * @param report If error should be reported or not.
     * @return True - if the URL was opened.
     */
    public boolean openExternalUrl(@Nullable Uri uri, boolean report) {
        boolean opened = false;

        if (uri != null) {
            try {
                String scheme = StringUtils.safeToLowerCase(uri.getScheme());
                // Application-scheme URLs belong to handleApplicationURL, and content URIs are not
                // sent out, so both return false without any error being reported.
                if (!Configuration.isApplicationScheme(scheme) && !"content".equals(scheme)) {
                    // Only the log-safe form of the URL is logged, and nothing is logged when that
                    // form is null.
                    String url = WebViewUtils.safeToLogUrl(uri.toString());
                    if (url != null) {
                        Log.log(Log.Level.INFO, "APP", "About to open external URI " + url);
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The activity is started from the application context rather than an
                    // Activity, and Android needs the new-task flag in that case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    opened = true;
                }
            } catch (Throwable e) {
                // Any failure, such as no installed app able to view the URI, is caught and the
                // caller gets false; report decides only whether it also goes to onReportError.
                if (report) {
                    onReportError("openExternalUrl() failed", e);
                }
            }
        }

        return opened;
    }

    /**
     * Allows opening of any URL outside of the application.
     *
     * @param urlString The URL to be opened.
     * @return True - if the URL was opened.
     */
    public boolean openExternalUrl(@Nullable String urlString) {
        // The string is parsed with the safe helper, and a URI that isNotAboutBlank rejects gives
        // false without any attempt to open it; failures past that point are always reported.
        Uri uri = UrlUtils.safeParseUri("PlatformApplicationImpl.openExternalUrl()", urlString);
        if (UrlUtils.isNotAboutBlank(uri)) {
            return openExternalUrl(uri, true);
        }
        return false;
    }

    /**
     * @return The global instance of the application.
     */
    public static PlatformApplicationImpl getInstance() {
        // Assumes the running application object is this subclass; any other type makes the cast
        // throw a ClassCastException.
        return (PlatformApplicationImpl) SrvApplicationImpl.getInstance();
    }

    /**
     * Handles external schemes properly.
     *
     * @return True - a scheme was handled properly.
     */
    private boolean handleExternalSchemes(@Nullable Uri uri, @Nullable Fragment srcFragment) {
        // UriDetails.build may return null, or give a null scheme or uri; all of these fall
        // through to false so handleApplicationURL keeps going.
        WebViewScreenUtils.UriDetails uriDetails = WebViewScreenUtils.UriDetails.build(uri);
        if (uriDetails != null) {
            if ((uriDetails.scheme != null) && (uriDetails.uri != null)) {
                if (uriDetails.scheme.startsWith("external-")) {
                    String url = uriDetails.uri.toString().substring("external-".length());
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAMS_KEY", url);
                    Notifications.notifyPresentationRequest(Notifications.PresentationActions.HANDLE_URL, bundle, srcFragment);
                    return true;
                } else if (uriDetails.scheme.startsWith("mailto")) {
                    // handle mailto: links
                    String url = uriDetails.uri.toString();
                    // A mailto link counts as handled even when handleMailTo finds no mail app,
                    // because handleMailTo only logs that failure.
                    handleMailTo(url);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Opens Chrome tabs for the provided URI.
     */
    static private void openChromeTab(@NonNull final Uri uri) {
        // Runs as a navigator task so an activity is available at run time; if getActivity returns
        // null, no tab is opened.
        navigator().scheduleTask(new Navigator.TaskActivityRunnable() {
            @Override
            public void run() {
                final Context activity = getActivity();
                if (activity != null) {
                    final CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
                    // Only BaseActivityImpl activities give a style and back arrow; with any other
                    // activity the Custom Tab keeps its default look.
                    if (activity instanceof BaseActivityImpl) {
                        final BaseActivityImpl baseActivity = (BaseActivityImpl) activity;
                        StyleManager.Style style = baseActivity.getFragmentStyle();
                        Drawable arrow = baseActivity.getBackButtonDrawable(style, null);

                        if (style != null) {
                            if (arrow != null) {
                                // Converts 24 dp to pixels for the close icon; at a screen density
                                // of 2.0 this gives 48, so the arrow is drawn as a 48 x 48 bitmap.
                                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.f, activity.getResources().getDisplayMetrics());
                                customTabsIntentBuilder.setCloseButtonIcon(DrawableKt.toBitmap(arrow, size, size, null));
                            }

                            // The toolbar colour comes from the style key and stays at the default
                            // when the style has no value for it.
                            Integer colorToolBar = style.getColor("navigation-bar.background");
                            if (colorToolBar != null) {
                                customTabsIntentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(colorToolBar).build());
                            }
                        }
                    }

                    CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    customTabsIntent.launchUrl(activity, uri);
                }
            }
        }, null);
    }

    /**
     * @return The navigator to be used.
     */
    @NonNull
    public static Navigator navigator() {
        // Throws instead of returning null, because callers rely on the non-null result.
        PlatformApplicationImpl instance = getInstance();
        if (instance == null) {
            throw new RuntimeException("PlatformApplicationImpl is not initialized");
        }

        return instance.getNavigatorImpl();
    }

    /**
     * Decides whether a URL may be processed now, letting the same string through at most once per
     * throttle window.
     */
    public boolean canHandleUrl(@Nullable String urlString) {
        // With throttling off, every URL passes, null included.
        if (urlThrottleMaxTimeMilli == 0L) {
            return true;
        }

        // A null URL cannot be tracked in the map, so it is rejected while throttling is on.
        if (null == urlString) {
            return false;
        }

        final Long lastTimeUrlWasProcessed = recentlyHandledUrls.get(urlString);
        final long currentTime = System.currentTimeMillis();
        // Example with a 400 ms window: accepted at t=1000, a repeat at t=1200 is 200 ms later and
        // is refused, and a repeat at t=1400 is exactly 400 ms later and is accepted again.
        if ((lastTimeUrlWasProcessed == null) || (currentTime - lastTimeUrlWasProcessed >= urlThrottleMaxTimeMilli)) {
            recentlyHandledUrls.put(urlString, currentTime);

            // Removal of the entry is queued with the same delay, so the map does not keep every
            // URL it has seen.
            postDelayed(() -> recentlyHandledUrls.remove(urlString), urlThrottleMaxTimeMilli);

            return true;
        }

        return false;
    }

    @Override
    public void onLogCustomKey(@NonNull String key, @NonNull String value) {
        // Custom keys are logged only while the engine runs; calls made before that are dropped.
        if (isStarted()) {
            Log.log(Log.Level.INFO, "BBA", "Log custom key %s -> %s", key, value);
        }
    }

    /**
     * @param text      A string constant holding a message to include in the error report.
     * @param throwable Any exception that occurred, or null if only a message is to be logged.
     */
    @Override
    public void onReportError(@NonNull String text, @Nullable Throwable throwable) {
        if (isStarted()) {
            // A null throwable logs an empty string in place of its message.
            Log.log(Log.Level.WARN, "ERR", "%s %s", text, (throwable == null) ? "" : throwable.getMessage());
        }
    }

    public void updatePlayMoneyChanged(boolean playMoney) {
        // PARAMS_KEY carries the new play-money flag to PLAY_MONEY_CHANGED listeners.
        Bundle notificationBundle = new Bundle();
        notificationBundle.putBoolean("PARAMS_KEY", playMoney);
        Notifications.notify(Notifications.NotificationType.PLAY_MONEY_CHANGED, notificationBundle);
    }

    /**
     * This methods is called when the application goes to "background"
     */
    public void onLastActivityStopped(@NonNull Activity activity) {

    }

    public void onPauseNonDestroyedActivities(@NonNull HashSet<WeakReference<Activity>> activities) {

    }

    public void onResumeExternalActivity(@NonNull Activity activity) {

    }

    public void onPauseExternalActivity(@NonNull Activity activity) {

    }

    public void onDestroyedExternalActivity(@NonNull Activity activity) {

    }

    /**
     * Checks if the application is in play money mode.
     *
     * @return True - if the application is in play money mode.
     */
    public boolean isPlayMoneyMode() {
        // The base class always answers false.
        return false;
    }

    /**
     * @return True - if the application is in app mode.
     */
    public abstract boolean isAppMode();

    /**
     * @return True - the application has started.
     */
    public boolean isStarted() {
        return Engine.isStarted();
    }

    /**
     * Calling this when no navigator exists does nothing.
     */
    void destroyNavigator() {
        if (navigatorImpl != null) {
            navigatorImpl.destroy();

            navigatorImpl = null;
            // Resetting the flag makes the next getNavigatorImpl treat the rebuild as a first
            // creation, so onNavigatorRestart is not called after this path.
            navigatorCreated = false;
        }
    }

    /**
     * The method is called when the navigator used the next time after destroying.
     */
    public abstract void onNavigatorRestart();

    /**
     * @return The given default value.
     */
    public boolean getPrefBooleanValue(@NonNull String key, boolean def) {
        // The key is ignored here; only overrides can return anything but def.
        return def;
    }

    @NonNull
    public String getStyleSuffix(@Nullable Context context) {
        // A null context falls back to the application context, so the suffix can be read without
        // an Activity.
        if (context == null) {
            context = getApplicationContext();
        }

        return context.getResources().getString(R.string.platform_style_suffix);
    }

    /**
     * @return The navigator to be used, created on first use.
     */
    @NonNull
    public NavigatorImpl getNavigatorImpl() {
        if (navigatorImpl == null) {
            if (navigatorCreated) {
                // Reached only when the navigator was dropped while navigatorCreated stayed true,
                // as after setNavigatorImpl(null).
                onNavigatorRestart();
            } else {
                navigatorCreated = true;
            }

            navigatorImpl = new NavigatorImpl(this);
            // Each newly built navigator gets addLibraryChild before it is handed out; a cached
            // one is returned as is.
            navigatorImpl.addLibraryChild();
        }

        return navigatorImpl;
    }

    public void setNavigatorImpl(NavigatorImpl navigatorImpl) {
        // Leaves navigatorCreated unchanged, which is what decides whether a later rebuild calls
        // onNavigatorRestart.
        this.navigatorImpl = navigatorImpl;
    }

    /**
     * Sets the url throttle max time in milliseconds.
     */
    public void setUrlThrottleMaxTimeMilli(long urlThrottleMaxTimeMilli) {
        // Zero turns throttling off; any other value is both the refusal window and the delay
        // before an entry is removed.
        this.urlThrottleMaxTimeMilli = urlThrottleMaxTimeMilli;
    }

    /**
     * Handles an application URL by passing it to the processor registered for its host.
     * <p>
     * url format - <scheme>://<host>[/<path>[?<query>[#<fragment>]]]
     *
     * @param uri         The url string.
     * @param srcFragment Fragment that initiated the request to handle url.
     * @return True if the url was handled by the bba.
     */
    public boolean handleApplicationURL(@Nullable Uri uri, @Nullable Fragment srcFragment) {
        boolean handle = false;

        if (uri == null) {
            Logger.log(true, "handleApplicationURL() called with null");
        } else if (handleExternalSchemes(uri, srcFragment)) {
            handle = true;
        } else {
            String urlStr = uri.toString();
            String scheme = StringUtils.safeToLowerCase(uri.getScheme());
            String host = StringUtils.safeToLowerCase(uri.getHost());
            // Path and query are lowercased with the default locale, so handlers always compare
            // lowercase text and never see the original case.
            String path = StringUtils.safeToLowerCase(uri.getPath(), Locale.getDefault());
            String query = StringUtils.safeToLowerCase(uri.getQuery(), Locale.getDefault());

            Logger.log(true, "handleApplicationURL( " + urlStr + " )");

            if (Configuration.isApplicationScheme(scheme)) {
                // A host with no registered handler leaves handle false, which triggers the
                // fallback below.
                URLProcessingMethod method = urlProcessors.get(host);
                if (method != null) {
                    // Example: "<scheme>://connect/abc" has host "connect" and path "/abc", and
                    // the handler gets "abc".
                    if (path.startsWith("/")) {
                        path = path.substring(1);
                    }
                    handle = method.process(uri, path, query, srcFragment);
                } else {
                    handle = false;
                }

                // Any application-scheme URL that no handler claimed is forwarded as a HANDLE_URL
                // request, so such URLs always count as handled; URLs with other schemes return
                // false.
                if (!handle) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAMS_KEY", urlStr);
                    Notifications.notifyPresentationRequest(Notifications.PresentationActions.HANDLE_URL, bundle, srcFragment);
                    handle = true;
                }
            }

            Logger.log(true, "URL '" + urlStr + "' is " + (handle ? "processed" : "not processed"));
        }

        return handle;
    }

    protected void handleMailTo(String mailtoString) {
        try {
            // ACTION_SENDTO with mailto data targets mail apps; any failure, such as no mail app,
            // is only logged.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(UrlUtils.safeParseUri("PlatformApplicationImpl.handleMailTo()", mailtoString));
            getApplicationContext().startActivity(intent);
        } catch (Exception ex) {
            LogUtils.logException(false, ex);
        }
    }

    /**
     * Starts the engine.
     */
    public void startPlatform(@NonNull Settings settings) {
        // A second call while the engine runs does nothing; the listener, handlers and HTTP cache
        // are set up only when startEngine reports success.
        if (!Engine.isStarted()) {
            if (startEngine(settings)) {
                initUrlResolverListener();

                NetworkHandler.initHttpCache(getApplicationContext());
            }
        }
    }

    /**
     * Stops the platform engine.
     */
    public void stopPlatform() {
        // Does nothing unless the engine is running.
        if (Engine.isStarted()) {
            if (null != urlResolverListener) {
                urlResolverListener.delete();
                urlResolverListener = null;
            }

            // Clearing the map means URLs accepted just before stopping are not refused after a
            // restart.
            recentlyHandledUrls.clear();

            stopEngine();
        }
    }

    private void initUrlResolverListener() {
        urlResolverListener = new UrlResolver.Listener() {
            @Override
            public void onUrlResolved(long requestId, @NonNull String resolveUrl) {
                // Ignore unwanted request
                if (requestId != OpenExternalURLInfo.getRequestId(openExternalURLInfo)) {
                    return;
                }

                Uri redirecturl = UrlUtils.safeParseUri("onUrlResolved()", resolveUrl);
                Uri.Builder b = redirecturl.buildUpon();
                if (!TextUtils.isEmpty(OpenExternalURLInfo.getUrlFragment(openExternalURLInfo))) {
                    b.fragment(OpenExternalURLInfo.getUrlFragment(openExternalURLInfo));
                }

                Uri finalUriAfterRedirects = b.build();
                // Custom Tabs are chosen only when the request was started by openMitId.
                if (OpenExternalURLInfo.isUseChromeTabs(openExternalURLInfo)) {
                    openChromeTab(finalUriAfterRedirects);
                } else {
                    // openExternalUrl returns false for application-scheme and content URLs,
                    // about:blank and failures; those go to in-app handling with the fragment
                    // found by the stored tag, which may be null.
                    if (!openExternalUrl(finalUriAfterRedirects.toString())) {
                        handleApplicationURL(finalUriAfterRedirects, navigator().getFragmentByTag(OpenExternalURLInfo.getFragmentTag(openExternalURLInfo)));
                    }
                }

                // The fresh instance no longer holds this request's id, so a repeat of this
                // callback is ignored.
                openExternalURLInfo = new OpenExternalURLInfo();

                // Set by openIdScanVerificationExternal; logout resumes only once the resolved URL
                // has been acted on, and only once.
                if (resumeLogout) {
                    resumeLogout = false;
                    Authentication.resumeLogout();
                }
            }
        };

        // parsing method for url with this host name should try to resolve url from rest of path,
        // open external app with resolved url on callback
        urlProcessors.put("resolve", (uri, path, query, srcFragment) -> {
            // Example: path "a/b" with query "x=1" resolves "b?x=1"; both arrive lowercased. An
            // empty path starts no request but still returns true, so there is no fallback.
            if (!path.isEmpty()) {
                // only the last path segment is resolved
                String[] parts = path.split("/");
                path = parts[parts.length - 1];
                if (!query.isEmpty()) {
                    path = path + "?" + query;
                }
                // Replacing the info makes the listener ignore any earlier request still pending.
                openExternalURLInfo = new OpenExternalURLInfo();
                if (srcFragment != null) {
                    OpenExternalURLInfo.setFragmentTag(openExternalURLInfo, srcFragment.getTag());
                }
                OpenExternalURLInfo.setUrlFragment(openExternalURLInfo, uri.getFragment());
                OpenExternalURLInfo.setRequestId(openExternalURLInfo, UrlResolver.resolveUrl(path));
            }

            return true;
        });

        // parsing method for url with this host name should change parts of current configuration according to the url
        urlProcessors.put("connect", (uri, path, query, srcFragment) -> {
            if (!path.isEmpty()) {
                // The configuration update receives the lowercased path with its leading slash
                // already removed.
                Configuration.updateConfiguration(path);
            }

            return true;
        });

        // parsing method for url with this host name should trigger presentation request with corresponding action or it's sub action
        urlProcessors.put("ice", (uri, path, query, srcFragment) -> {
            // While ice is not visible, or for an unknown subpath, this returns false and
            // handleApplicationURL falls back to a HANDLE_URL request. Example: "challenges/42"
            // becomes "promoid=42".
            if (Authorization.isIceVisible()) {
                if ("clear".equalsIgnoreCase(path)) {
                    Authentication.clearIceNumChanges();
                } else if (path.isEmpty()) {
                    Notifications.notifyPresentationRequest(Notifications.PresentationActions.OPEN_ICE, null, null);
                } else if (path.startsWith("challenges/")) {
                    String replace = path.replace("challenges/", "promoid=");
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAMS_KEY", replace);
                    Notifications.notifyPresentationRequest(Notifications.PresentationActions.OPEN_ICE, bundle, null);
                } else {
                    return false;
                }
                return true;
            }

            return false;
        });
        // parsing method for url with this host name should trigger presentation request with corresponding action or it's sub action
        urlProcessors.put("migrate", new PresentationRequestURLProcessingMethod(Notifications.PresentationActions.MIGRATION, false));
        // Allows unauthenticated use; getParam returns the path, so a non-null path always
        // produces a params bundle.
        PresentationRequestURLProcessingMethod supportMethod = new PresentationRequestURLProcessingMethod(Notifications.PresentationActions.SEND_DOCUMENTS, true) {
            @Override
            protected String getParam(@NonNull String path, @NonNull String query) {
                return path;
            }

            @Override
            public boolean process(@NonNull Uri uri, @NonNull String path, @NonNull String query, Fragment srcFragment) {
                // Only these path prefixes, or an empty path, post SEND_DOCUMENTS; any other path
                // is consumed silently and returns true, so no fallback happens.
                if (path.startsWith("submit-documents") || path.startsWith("contact-support") || path.startsWith("verify-me-aml") || path.startsWith("rg_question") || path.startsWith("starsaccount-submit-documents") || path.isEmpty()) {
                    return super.process(uri, path, query, srcFragment);
                }

                return true;
            }
        };
        urlProcessors.put("support", supportMethod);
        // One handler object serves both hosts, so both behave the same.
        urlProcessors.put("webtoken-resolve", supportMethod);
        urlProcessors.put("hide_migration_download_page", (uri, path, query, srcFragment) -> {
            // Only the exact path "true" hides the page; any other path, empty included, makes it
            // visible.
            Authorization.setMigrationDownloadPageVisibility(!"true".equals(path));
            return true;
        });
        // parsing methods for url with host name 'restrict-*'
        urlProcessors.put("restrict-volume-of-bets", new AccountManagementPresentationRequestURLProcessingMethod(WebComponentsEnums.WebRamMode.RESTRICT_VOLUME_OF_BETS, false));
        urlProcessors.put("restrict-daily-login-time", new AccountManagementPresentationRequestURLProcessingMethod(WebComponentsEnums.WebRamMode.RESTRICT_DAILY_LOGIN_TIME, false));
        urlProcessors.put("restrict-number-logins", new AccountManagementPresentationRequestURLProcessingMethod(WebComponentsEnums.WebRamMode.RESTRICT_NUMBER_OF_LOGINS, false));
        urlProcessors.put("restrict-time-between-logins", new AccountManagementPresentationRequestURLProcessingMethod(WebComponentsEnums.WebRamMode.RESTRICT_TIME_BETWEEN_LOGIN, false));
        urlProcessors.put("verify_account", new AccountManagementPresentationRequestURLProcessingMethod(WebComponentsEnums.WebRamMode.VERIFY_ACCOUNT, false));
        // parsing methods for url with host name 'idscan_embedded'
        urlProcessors.put("idscan_embedded", (uri, path, query, srcFragment) -> {
            // Passes false whatever the path or query are.
            openIdScanVerification(false);
            return true;
        });
        // parsing methods for url with host name 'mitid-token'
        urlProcessors.put("mitid-token", (uri, path, query, srcFragment) -> {
            // Reads the raw query instead of the lowercased query argument, so the token keeps its
            // case; a URL without a query changes nothing.
            String token = uri.getQuery();
            if (token != null) {
                Authentication.updateMitIdToken(token);
            }
            return true;
        });
    }

    /**
     * Posts a plain PRESENTATION_REQUEST with the action in PRESENTATION_ACTION_KEY and the
     * embedded flag in PARAMS_KEY.
     */
    public void openIdScanVerification(boolean isIdScanEmbedded) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRESENTATION_ACTION_KEY", Notifications.PresentationActions.OPEN_ID_SCAN);
        bundle.putBoolean("PARAMS_KEY", isIdScanEmbedded);
        Notifications.notify(Notifications.NotificationType.PRESENTATION_REQUEST, bundle);
    }

    public void openIdScanVerificationExternal(boolean resumeLogout) {
        // useChromeTabs stays false, so the listener opens the resolved URL with openExternalUrl.
        openExternalURLInfo = new OpenExternalURLInfo();
        long idVerRequestId = UrlResolver.resolveIdScanURL();
        OpenExternalURLInfo.setRequestId(openExternalURLInfo, idVerRequestId);

        // resume logout after resolving the URL
        this.resumeLogout = resumeLogout;
    }

    public void openMitId() {
        // Same request flow as openIdScanVerificationExternal, but the resolved URL opens in a
        // Custom Tab and logout is not resumed.
        openExternalURLInfo = new OpenExternalURLInfo();
        OpenExternalURLInfo.setUseChromeTabs(openExternalURLInfo, true);
        long mitIdRequestId = UrlResolver.resolveMitIdURL();
        OpenExternalURLInfo.setRequestId(openExternalURLInfo, mitIdRequestId);
    }

    public void reportAppsFlyerConversionData(@NonNull Map<String, String> data, @NonNull String appsflyerDeviceId) {
        ReportInstallationData installisationData = new ReportInstallationData();
        installisationData.setAppsFlyerDeviceID(appsflyerDeviceId);
        installisationData.setAppPackageName(getApplicationContext().getPackageName());

        // Any missing key other than af_status and af_sub3 is sent as an empty string, never as
        // null.
        String mid = data.get("af_sub4");
        installisationData.setAmsMid(mid != null ? mid : "");
        String clickToInstallTime = data.get("click_time");
        installisationData.setClickTime(clickToInstallTime != null ? clickToInstallTime : "");

        String afStatus = data.get("af_status");
        String signalId = data.get("af_sub3");

        // A signal ID is set only for non-organic installs; every other status is still reported,
        // just without it.
        if ("Non-organic".equals(afStatus)) {
            if (signalId != null) {
                installisationData.setSignalID(signalId);
            } else {
                Logger.log(false, "WARN: AppsFlyer - the Signal ID is missing!");
            }
        } else if ("Organic".equals(afStatus)) {
            Logger.log(false, "INFO: AppsFlyer - this is a direct/organic installation.");
        }

        Analytics.reportInstallation(installisationData);
    }

    /**
     * Class used to extend URL processing for different types of presentation requests
     * with specifying what represents the URL parameter for the processed URL
     */
    protected static class PresentationRequestURLProcessingMethod implements URLProcessingMethod {
        private final Notifications.PresentationActions action;
        private final boolean allowUnauthenticated;

        private PresentationRequestURLProcessingMethod(@NonNull Notifications.PresentationActions action, boolean allowUnauthenticated) {
            this.action = action;
            this.allowUnauthenticated = allowUnauthenticated;
        }

        @Override
        public boolean process(@NonNull Uri uri, @NonNull String path, @NonNull String query, @Nullable Fragment srcFragment) {
            // When neither flag allows it, nothing is posted, but true is still returned so the
            // generic fallback never runs.
            if (allowUnauthenticated || Authentication.isLoggedIn()) {
                Bundle bundle = null;
                String param = getParam(path, query);
                // getParam only decides whether a bundle is made; the bundle itself is built from
                // the path. The base getParam returns null, so the bundle stays null.
                if (param != null) {
                    bundle = Notifications.addParamsToBundle(path);
                }

                // addExtraInfo may receive null and returns the bundle that is actually sent.
                Bundle extraInfo = addExtraInfo(bundle, path, query);
                Notifications.notifyPresentationRequest(action, extraInfo, srcFragment);
            }

            return true;
        }

        @Nullable
        protected String getParam(@NonNull String path, @NonNull String query) {
            return null;
        }

        @Nullable
        protected Bundle addExtraInfo(@Nullable Bundle bundle, @NonNull String path, @NonNull String query) {
            return bundle;
        }
    }

    /**
     * Always posts OPEN_ACCOUNT_MANAGEMENT_SCREEN and adds its WebRamMode to the bundle.
     */
    protected static class AccountManagementPresentationRequestURLProcessingMethod extends PresentationRequestURLProcessingMethod {
        @NonNull
        private final WebComponentsEnums.WebRamMode ramMode;

        private AccountManagementPresentationRequestURLProcessingMethod(@NonNull WebComponentsEnums.WebRamMode ramMode, boolean allowUnauthenticated) {
            super(Notifications.PresentationActions.OPEN_ACCOUNT_MANAGEMENT_SCREEN, allowUnauthenticated);
            this.ramMode = ramMode;
        }

        @Nullable
        @Override
        protected Bundle addExtraInfo(@Nullable Bundle bundle, @NonNull String path, @NonNull String query) {
            // The bundle may be null here, since getParam is not overridden in this class.
            return WebRamFragment.addModeToBundle(bundle, ramMode);
        }
    }

    /**
     * Simple struct.
     */
    protected static class OpenExternalURLInfo {
        /**
         * Starts at 0 in every fresh instance; only the listener compares it with incoming
         * callback ids.
         */
        private long requestId = 0;
        @Nullable
        private String fragmentTag = null;
        @Nullable
        private String urlFragment = null;

        // Use chrome custom tabs to open the url
        private boolean useChromeTabs = false;


        /**
         * The static accessors take the instance as an argument instead of being instance methods.
         */
        static long getRequestId(OpenExternalURLInfo urlInfo) {
            return urlInfo.requestId;
        }

        static void setRequestId(OpenExternalURLInfo urlInfo, long requestId) {
            urlInfo.requestId = requestId;
        }

        @Nullable
        static String getFragmentTag(OpenExternalURLInfo urlInfo) {
            return urlInfo.fragmentTag;
        }

        static void setFragmentTag(OpenExternalURLInfo urlInfo, String tag) {
            urlInfo.fragmentTag = tag;
        }

        public static String getUrlFragment(OpenExternalURLInfo urlInfo) {
            return urlInfo.urlFragment;
        }

        public static void setUrlFragment(OpenExternalURLInfo urlInfo, String urlFragment) {
            urlInfo.urlFragment = urlFragment;
        }

        public static boolean isUseChromeTabs(OpenExternalURLInfo urlInfo) {
            return urlInfo.useChromeTabs;
        }

        public static void setUseChromeTabs(OpenExternalURLInfo urlInfo, boolean useChromeTabs) {
            urlInfo.useChromeTabs = useChromeTabs;
        }
    }

    /**
     * Contract for host handlers: path arrives lowercased without its leading slash, query
     * lowercased. Returning false makes handleApplicationURL post a HANDLE_URL request.
     */
    private interface URLProcessingMethod {
        boolean process(@NonNull Uri uri, @NonNull String path, @NonNull String query, @Nullable Fragment fragment);
    }
}
