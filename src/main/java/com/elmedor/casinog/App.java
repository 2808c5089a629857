/*
 * Application object that connects the platform service layer to the app's screens. The static
 * block loads native libraries when the class loads. onCreate then sets up image loading, emoji
 * fonts, launch counters and the analytics controller. startConfiguration installs the service
 * delegates on its first call only. Those delegates turn server events into UI steps. Pause, loss,
 * maintenance and resume events move a four-value connectionState and drive a reconnecting screen
 * and a network watcher. Login errors go through handleLoginErrorFlow, and poker events open
 * tables, buy-ins and tournament screens. Deep links are handled at once or parked until
 * processDeepLink runs, and feature modules chosen from service flags supply presentation
 * fallbacks, stylesheets and layouts.
 */
package com.elmedor.casinog;

import com.elmedor.R;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.JsonObject;
import com.elmedor.MessageBoxHelper;
import com.elmedor.ItemSource;
import com.elmedor.PokerGameInfo;
import com.elmedor.casinog.activities.ActivityExternalHolder;
import com.elmedor.casinog.activities.GameRootActivity;
import com.elmedor.casinog.activities.MainActivity;
import com.elmedor.casinog.activities.MainActivityBase;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;
import com.elmedor.casinog.fragments.AbstractCollapsingToolbarFragment;
import com.elmedor.casinog.fragments.MfAsyncRequestHandler;
import com.elmedor.casinog.fragments.MfGameRootFragment;
import com.elmedor.casinog.fragments.MfInfoDialogFragment;
import com.elmedor.casinog.fragments.MfLobbyMainFragment;
import com.elmedor.casinog.fragments.MfMessageBoxFragment;
import com.elmedor.casinog.fragments.MfRevalidationFragment;
import com.elmedor.casinog.fragments.ReconnectingFragment;
import com.elmedor.casinog.fragments.dialogs.MfBuyInFragment;
import com.elmedor.casinog.fragments.dialogs.MfDialogInfoWithConfirmationFragment;
import com.elmedor.casinog.fragments.login.AuthenticationFragment;
import com.elmedor.casinog.fragments.wizard.SearchWizardResultsFragment;
import com.elmedor.casinog.models.GoogleTagManager;
import com.elmedor.casinog.models.LoginCredentials;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.AcmsAvailability;
import com.elmedor.LaunchPresentation;
import com.elmedor.AnalyticsTracker;
import com.elmedor.CrashReporter;
import com.elmedor.LicenseProfile;
import com.elmedor.ShutdownHelper;
import com.elmedor.CasinoTab;
import com.elmedor.SessionCleaner;
import com.elmedor.AnalyticsListener;
import com.elmedor.ReconnectingHandler;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.Observer;
import com.elmedor.SportsTabRefresher;
import com.elmedor.LiveGamesSubscriber;
import com.elmedor.DefaultLobbyLayoutProvider;
import com.elmedor.NetworkLiveData;
import com.elmedor.DeepLinkActionParser;
import com.elmedor.ExternalActivityHelper;
import com.elmedor.MfLogger;
import com.elmedor.SessionTracker;
import com.elmedor.library.Library;
import com.elmedor.library.delegate.AnalyticsTrackerDelegate;
import com.elmedor.library.delegate.GoogleAnalyticsDelegate;
import com.elmedor.library.delegate.OneTrustDelegate;
import com.elmedor.library.delegate.SalesforceDelegate;
import com.elmedor.library.delegate.ThirdPartiesInfoDelegate;
import com.elmedor.library.delegate.UrbanAirshipDelegate;
import com.elmedor.MfActionFactory;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfAuthorizationServiceDelegate;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfCasinoBonusGameProvider;
import com.elmedor.appupdate.MfConfigServiceDelegate;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfPokerDelegate;
import com.elmedor.appupdate.MfPreferences;
import com.elmedor.appupdate.MfPreferencesDelegate;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.MfStarsCRM;
import com.elmedor.appupdate.MfStarsCRMModelDelegate;
import com.elmedor.appupdate.MfTableServiceDelegate;
import com.elmedor.mf.appstate.MfAppState;
import com.elmedor.mf.appstate.MfAppStateAuthenticateBiometric;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider;
import com.elmedor.appupdate.FingerprintLogin;
import com.elmedor.mf.deeplinks.MfDeepLinking;
import com.elmedor.appupdate.MfCashier;
import com.elmedor.appupdate.SoundEffects;
import com.elmedor.mf.poker.MfPokerSettingsDelegate;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.BuildFlavor;
import com.elmedor.mf.MfGamesService;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.PokerTypeNames;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.MfBusinessEventsWebViewDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.ReconnectingHandlerInterface;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.api.components.MessageBoxFragment;
import com.elmedor.mpbba.api.components.starsweb.BalanceModule;
import com.elmedor.mpbba.api.utils.CashierServiceAdapter;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mppoker.Lobby;
import com.elmedor.mppoker.PKRGameItemType;
import com.elmedor.mppoker.Settings;
import com.elmedor.mpsrv.ActionRequest;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.IError;
import com.elmedor.mpsrv.PYREnvironment;
import com.elmedor.mpsrv.PYRLimitedLoginMode;
import com.elmedor.mpsrv.PYRLoginAction;
import com.elmedor.mpsrv.RevalidationOptions;
import com.elmedor.mpsrv.SrvAppDelegate;
import com.elmedor.mpsrv.SrvDelegate;
import com.elmedor.mpsrv.Translation;
import com.elmedor.mpsrv.UserInfo;
import com.elmedor.mpsrv.VectorString;
import com.elmedor.mpsrv.api.SrvAdvertisingIdClientDelegate;
import com.elmedor.mpsrv.api.SrvAdvertisingIdClientInfoDelegate;
import com.elmedor.mpsrv.impl.GeoLocationChecker;
import com.elmedor.mpsrv.impl.SrvAppDelegateImpl;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;
import com.elmedor.AlertDialogs;
import com.elmedor.SoftAssert;
import com.elmedor.AppHealthMetric;
import androidx.core.provider.FontRequest;
import com.elmedor.NavigatorFacade;
import com.elmedor.DisplayUtils;
import com.elmedor.UpdateUrlManager;
import com.elmedor.TournamentManager;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import com.elmedor.LobbyTranslations;
import com.elmedor.PlayerListDelegate;
import com.elmedor.PokerActionParser;
import com.elmedor.AppSrvDelegate;
import com.elmedor.JsonNodeParser;
import com.elmedor.GameLaunchManager;
import com.elmedor.GameHandle;
import com.elmedor.BaseApplication;
import com.elmedor.EventListener;
import com.elmedor.PokerLobbyManager;
import com.elmedor.ScreenIdMapper;
import com.elmedor.ResourceUtils;
import com.elmedor.CashierAdapter;
import com.elmedor.TableManager;
import com.elmedor.TotalMemoryProvider;
import com.elmedor.ShowScreenAction;
import com.elmedor.WebUtils;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class App extends BaseApplication {

    /**
     * Handed out by getSrvDelegate; onPlatformStarted gives it the geo-location checker from the
     * dependency provider, so that checker is only present once the platform has started.
     */
    final private AppSrvDelegate srvDelegate = new AppSrvDelegate();
    /**
     * Reacts to two preference keys: the touch-ID switch and the what's-new key. Keys are compared
     * with equals on the literal, so a null key matches neither branch and the callback does
     * nothing.
     */
    final private MfPreferencesDelegate preferencesDelegate2 = new MfPreferencesDelegate() {
        @Override
        public void onEventPreferenceChanged(String strKey) {
            // Turning the touch-ID switch off drops the stored password. Turning it on, while
            // biometric login is enabled, starts authentication when a fingerprint can be used, or
            // opens the fingerprint enrollment screen from the current fragment when none is
            // enrolled.
            if ("mfprefs_touchid_on".equals(strKey)) {
                if (!MfPreferences.getInstance().getBoolean(strKey)) {
                    FingerprintLogin.getInstance().clearStoredPassword();

                } else if (FingerprintLogin.isBiometricLoginEnabled(App.getContext())) {
                    if (FingerprintLogin.isFingerprintAvailable(App.getContext())) {
                        MfAppStateContext.getInstance().startAuthentication();
                    } else {
                        MfActionFactory.getInstance().performActionFromString(NavigatorFacade.getCurrentFragment(), "sn.fingerprint.enrollment"); //NON-NLS
                    }
                }
            }

            // The what's new screen is shown with a delay, or only marked as visited on low-memory devices
            if ("POKERSTARSCASINONGWHATSNEW".equals(strKey) && FeatureFlag.WHATS_NEW.on() && !MfActionFactory.getInstance().isScreenVisited("sn.whatsnew")) {
                // Devices with at least 2048 MB get the screen after a delay that depends on the
                // launch counter raised in onCreate. A counter of 1 waits 4500 ms; any count above
                // 1, such as 3, waits 2250 ms.
                if (TotalMemoryProvider.getTotalMemoryMb() >= 2048) {
                    MfPreferences preferences = MfPreferences.getInstance();
                    long iDelay = preferences.getLong("mfprefs_app_launch_counter") > 1L ? 2250L : 4500L;
                    // Posted on the main-looper handler, so the screen opens on the UI thread once
                    // the delay has passed.
                    sHandler.postDelayed(() -> showScreenNow("sn.whatsnew"), iDelay);
                } else {
                    MfActionFactory.getInstance().markScreenVisited("sn.whatsnew");
                }
            }
        }

        private static void showScreenNow(String screen) {
            MfAppStateContext.getInstance().showScreen(screen);
        }

    };

    /**
     * Screen names already sent by reportRamWebViewContainerCreated. It is static, so each name is
     * reported at most once per process, even across App instances.
     */
    private static final HashSet reportedRamScreens = new HashSet();

    /**
     * Singleton slot. It is written by the constructor, onCreate and setInstance, and filled on
     * demand by getContext and getInstance when still null.
     */
    public static App instance;

    public static void setInstance(@NonNull App inst) {
        instance = inst;
    }

    /**
     * Drops the message unless the platform has started and the navigator flag is set. Otherwise
     * the toast is queued on the navigator's default task runner, and the text is converted from
     * HTML, so markup in a translation is rendered rather than shown raw.
     */
    public static void showToast(final String message, final int duration) {
        PlatformApplication app = PlatformApplication.getInstance();
        if (!app.isStarted() || !NavigatorFacade.instance.isNavigatorFlag()) return;

        NavigatorFacade.scheduleTaskDefault(new Navigator.TaskActivityRunnable() {
            @Override
            public void run() {
                Toast.makeText(App.getContext(), StringUtils.fromHtml(message), duration).show();
            }
        });
    }

    static {
        // Runs once, when the class is first loaded, before any App instance exists, so the native
        // libraries are loaded before the constructor or onCreate run.
        loadNativeLibraries();
    }

    /**
     * Values of connectionState. checkNetworkConnectivity treats only values below Paused, that is
     * Available, as connected. Paused and Lost bring up the reconnecting screen. SystemMaintenance
     * carries its text in connectionStateMsg and shows no reconnecting screen.
     */
    public static final int kEMfConnectionStatus_Available = 0;
    public static final int kEMfConnectionStatus_Paused = 1;
    public static final int kEMfConnectionStatus_Lost = 2;
    public static final int kEMfConnectionStatus_SystemMaintenance = 3;

    /**
     * Query parameter read from an attribution link in block_onAppOpenAttribution; its value is
     * the deep link passed to setOneLinkUrl.
     */
    public final static String APPSFLYER_DEEPLINK = "af_dp";

    /**
     * When set while the app is embedded, getLanguage maps this value through the license instead
     * of reading the system locale or the started configuration.
     */
    public static String libraryLanguage = null;

    /**
     * Business-events listener. It is set in onCreate, refetched lazily by getTrackerController
     * when null, and also handed to AnalyticsTracker by setTrackerController.
     */
    private AnalyticsListener trackerController;
    /**
     * Built lazily and at most once by getDefaultTracker, and only while analytics are enabled.
     */
    private AnalyticsTrackerDelegate defaultTracker;
    @Nullable
    private MfConfigServiceDelegate configServiceDelegate;
    private ConnectivityManager connectivityManager;
    /**
     * Time in ms of the last buy-in dialog opened from the poker onInfoUpdated callback.
     */
    private long lastBuyInTime = 0L;
    /**
     * Credentials of the login in progress. Login-error handling reads the star id, password and
     * pin from here and gets nulls when none were set. onEventLogin clears the field once a login
     * succeeds.
     */
    private LoginCredentials transientLoginCredentials;
    @Nullable
    private MfPokerDelegate pokerDelegate;
    @Nullable
    private MfPokerSettingsDelegate pokerSettingsDelegate;
    @Nullable
    private MfAuthorizationServiceDelegate authorizationDelegate;
    @Nullable
    private MfTableServiceDelegate tableServiceDelegate = null;
    private MfStarsCRMModelDelegate starsCrmDelegate;
    // Takes the platform's presentation requests (HANDLE_URL and the others); Notifications holds it weakly.
    private MfAsyncRequestHandler asyncRequestHandler;
    /**
     * Non-null after the first startConfiguration. Its presence is the guard that keeps all the
     * delegates below from being created twice.
     */
    private EventListener authEventListener;
    private Authentication.Listener revalidationListener;
    private LoginCredentials revalidationCredentials;
    /**
     * Created once by the strong-auth case of handleLoginErrorFlow and reused on later requests.
     */
    private Authentication.Listener strongAuthListener;
    /**
     * Id of the latest revalidation options request; replies carrying any other id are only
     * logged.
     */
    private long revalidationRequestId;
    /**
     * Id of the latest strong-auth questions request; replies with older ids are ignored.
     */
    private long strongAuthRequestId;
    /**
     * Starts as Paused, so the first resume event counts as a real change and marks the connection
     * as initialized.
     */
    private int connectionState = kEMfConnectionStatus_Paused;
    /**
     * Text of the last maintenance event. It is not cleared when the connection resumes, so it
     * keeps the last value.
     */
    private String connectionStateMsg;
    /**
     * Holds at most one deep link; a newer one parked by setDeepLink replaces it.
     */
    private Uri pendingDeepLink = null;
    /**
     * Weak, so a parked link does not keep its source fragment alive; processDeepLink may find it
     * empty.
     */
    private WeakReference pendingDeepLinkFragment = new WeakReference(null);
    /**
     * PYR screen names warned about recently. Each entry is removed by a task posted 60 s after it
     * was added.
     */
    private HashSet missingPyrScreens = new HashSet<>();
    @Nullable
    public Map<String, String> mAppsFlyerConversionData = null;
    /**
     * Static, created on the first getVisitId call and kept for the rest of the process.
     */
    private static UUID visitId;

    /**
     * Becomes true on the first switch to Available and is never reset in the shown code.
     */
    private boolean connectionInitialized = false;

    public boolean withAnalyticsEnabled() {
        return false;
    }

    public boolean withAutoLogout() {
        return false;
    }

    private String oneLinkUrl;
    private boolean startedFromDeepLink = false;
    private boolean checkingSystemMaintenance;

    public void setCheckingForSystemMaintenance(boolean checkingSystemMaintenance) {
        this.checkingSystemMaintenance = checkingSystemMaintenance;
    }

    public boolean isAppStartedFromDeepLink() {
        // True only within 90000 ms of construction, on the elapsed-realtime clock, which also
        // counts deep sleep. Example: a flag set at start and read 30 s later gives true; read 95
        // s later it gives false even though the flag is still set.
        return startedFromDeepLink && SystemClock.elapsedRealtime() < startTime + 90000;
    }

    public void setAppStartedFromDeepLink(boolean isAppStartedFirsOpenFlow) {
        this.startedFromDeepLink = isAppStartedFirsOpenFlow;
    }

    /**
     * Parsers rebuilt by loadFeatureModules. resolvePresentation, getAdditionalStylesheets and
     * getAdditionalLayouts read them in list order.
     */
    private List featureModules = new ArrayList<>();
    private boolean userAgentLogged = false;
    /**
     * Static, so cookies are removed at most once per process even if createNavigator runs again
     * for a new navigator.
     */
    private static boolean cookiesCleared = false;
    /**
     * Set by onEventLogin and consumed by the next user-info event, which then cleans the session
     * exactly once.
     */
    private boolean loggedIn = false;
    /**
     * Exception code mapping "Canceled" status returned from authentication by biometric service.
     */
    private final short cancelErrorCode = 3901;
    /**
     * Compared with error.getCode() in the alert cases of handleLoginErrorFlow to finish a running
     * biometric state.
     */
    private final short biometricErrorCode = 3905;

    /**
     * Created on the first network loss while the navigator flag is off and dropped on resume.
     * Non-null means networkObserver is attached.
     */
    private NetworkLiveData networkLiveData = null;
    /**
     * Casts the observed value to Boolean and forwards it; a null value would fail on unboxing in
     * onNetworkAvailabilityChanged.
     */
    private Observer networkObserver = available -> onNetworkAvailabilityChanged((Boolean) available);

    /**
     * Stores itself as the singleton as soon as it is constructed, so static accessors find it
     * even before onCreate.
     */
    public App() {
        instance = this;
    }

    public boolean isBiometricEnabled() {
        return false;
    }

    /**
     * Logs the new attribution deep link next to the one already stored in oneLinkUrl.
     */
    private String deepLinkAttributionMessage(String deepLink) {
        return "Mf - App: onAppOpenAttributionImpl: DeepLink - " + deepLink + " old Deep Link: " + oneLinkUrl;
    }

    private String deepLinkLogMessage() {
        return "Mf - App: Process Deep Link " + pendingDeepLink;
    }

    private static String applicationRestartLogMessage() {
        return "Mf - onApplicationRestart invoked...";
    }

    private static String navigatorRestartLogMessage() {
        return "Mf - onNavigatorRestart invoked...";
    }

    private String restartSequenceLogMessage() {
        return "Mf - re-starting up sequence: will trigger SLI connection, started: " + isStarted();
    }

    private static String loginActionLogMessage(PYRLoginAction pYRLoginAction) {
        return "Mf - loginAction: " + pYRLoginAction;
    }

    private static String reconnectPauseLogMessage() {
        return "Mf - RECONNECT - inital handle_onEventConnectionPause...";
    }

    private static String connectionLostLogMessage(int state) {
        return "Mf - handle_onEventConnectionLost:2/MaintenanceMode:3 - " + state;
    }

    private static String connectionStateLogMessage(int state) {
        return "Mf - setConnectionState " + state;
    }

    private static String reconnectingScreenLogMessage() {
        return "Mf - showReconnectingScreen()";
    }

    private static String unsupportedLoginActionMessage(PYRLoginAction pYRLoginAction) {
        return "Mf - Unsupported LoginAction " + pYRLoginAction;
    }

    private static String ramWebViewLogMessage(String screenName) {
        return "reportRamWebViewContainerCreated(): " + screenName;
    }

    private static String errorLogMessage(String message) {
        return message;
    }

    private static String deepLinkProcessingLogMessage(Uri uri) {
        return "Mf - DeepLink processing, url: " + uri;
    }

    /**
     * Records that the app was updated; the null return is only there for the withClient callback.
     */
    private static Object reportAppUpdated(MfAppHealthClient mfAppHealthClient) {
        mfAppHealthClient.recordOutcome(AppHealthMetric.AppUpdated, true);
        return null;
    }

    private static Object reportRamScreenShown(String screenName, MfAppHealthClient mfAppHealthClient) {
        // Counts one screen show and tags it with the screen name under the key "sn".
        mfAppHealthClient.recordCounter(AppHealthMetric.Ram1ScreenShown, 1L, Collections.singletonMap("sn", screenName), null);
        return null;
    }

    /**
     * Creates and stores an App when none is set yet, then returns the application context of
     * whichever instance is held.
     */
    public static Context getContext() {
        App app = instance;
        if (app == null) {
            app = new App();
            instance = app;
        }
        return app.getApplicationContext();
    }

    @NonNull
    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    @NonNull
    public static String getLanguage() {
        // There are three sources, in this order. First, the library language when embedded and
        // set. Second, the configured locale once the platform has started. Before that, the
        // system locale is used, or "es-419" when the force_latin_american_spanish resource is
        // true, mapped through the current license.
        if (AcmsAvailability.isEmbedded() && libraryLanguage != null) {
            return Configuration.getLocaleCode(Configuration.getLocaleFromSystemLocale(libraryLanguage, LicenseProfile.getCurrent().getLicense()));
        }
        boolean isAppStarted = PlatformApplication.getInstance().isStarted();

        return isAppStarted
                ? Configuration.getLocaleCode()
                : Configuration.getLocaleCode(Configuration.getLocaleFromSystemLocale(getContext().getResources().getBoolean(R.bool.force_latin_american_spanish) ? "es-419" : getInstance().appDelegate.getSystemLocale(), LicenseProfile.getCurrent().getLicense()));
    }

    @NonNull
    public static String getSimpleLanguage() {
        // Keeps the part before the first hyphen. "es-419" gives "es"; a code without a hyphen
        // comes back whole.
        String strSplit[] = App.getLanguage().split("-"); //NON-NLS
        return strSplit[0];
    }

    private static void loadNativeLibraries() {
        // App mode loads two extra libraries first; "platform" is loaded in every mode, after
        // them.
        if (AcmsAvailability.isAppMode()) {
            System.loadLibrary("agora-core");
            System.loadLibrary("agora-rtc-sdk");
        }

        System.loadLibrary("platform");
    }

    /**
     * Main-looper handler. Every posted or delayed task in this class uses it, so all of them run
     * on the UI thread.
     */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Captured when the object is constructed; isAppStartedFromDeepLink measures its 90 s window
     * from this value.
     */
    private final long startTime = SystemClock.elapsedRealtime();

    @Override
    public void onCreate() {
        // Set before super.onCreate so that anything reached from the base class through
        // getInstance or getContext finds this object instead of creating another one.
        instance = this;

        super.onCreate();
        // Created here and held in a field for as long as the App lives.
        asyncRequestHandler = new MfAsyncRequestHandler();

        // Kept for checkNetworkConnectivity, which asks it for the active network.
        connectivityManager = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE));

        GoogleAnalyticsDelegate googleAnalyticsDelegate = Library.getDependencyProvider().getGoogleAnalyticsDelegate();
        // The dispatch period is changed only when analytics are enabled and the provider supplies
        // the delegate.
        if (SessionTracker.ANALYTICS_ENABLED && googleAnalyticsDelegate != null) {
            googleAnalyticsDelegate.setLocalDispatchPeriod(20);
        }

        // Picasso.setSingletonInstance throws if a singleton already exists, so this has to run
        // before any other code asks Picasso for its instance.
        Picasso.Builder picassoBuilder = new Picasso.Builder(getContext());
        configurePicasso(picassoBuilder);
        Picasso.setSingletonInstance(picassoBuilder.build());

        SoundEffects.load();

        MfPreferences preferences = MfPreferences.getInstance();
        // The started-processed flag is reset on every process start, and the launch counter grows
        // by one each time; the what's-new delay reads that counter.
        preferences.setBoolean("mfprefs_app_started_processed", false);
        preferences.setLong("mfprefs_app_launch_counter", preferences.getLong("mfprefs_app_launch_counter") + 1);

        // Font provider authority, package, query and certificate array all come from resources,
        // so the emoji font source is set per build.
        FontRequest emojiReleaseInfo = new FontRequest(getContext().getString(R.string.font_provider_authority), getContext().getString(R.string.font_provider_package), getContext().getString(R.string.emoji_font_query), R.array.font_certificates);

        // setReplaceAll(true) makes EmojiCompat render every emoji with the downloaded font, not
        // only the ones the system lacks.
        EmojiCompat.init(new FontRequestEmojiCompatConfig(getContext(), emojiReleaseInfo)
                .setReplaceAll(true)
                .registerInitCallback(new EmojiCompat.InitCallback() {

                    @Override
                    public void onFailed(Throwable throwable) {
                        // A failed font load is only logged. The message part is empty when the
                        // throwable or its message is null.
                        String errorMsg = "EmojiCompat initialization failed: " + (throwable != null && throwable.getMessage() != null ? throwable.getMessage() : ""); //NON-NLS
                        MfLogger.INSTANCE.infoIfEnabledMessage(this, () -> d(errorMsg));
                    }

                    private static String d(String error) {
                        return error;
                    }

                }));

        // Connects analytics at start, so AnalyticsTracker has a delegate before any screen is
        // tracked.
        setTrackerController(Library.getDependencyProvider().getBusinessEventsDelegate());
    }

    /**
     * Takes the "link" entry, reads its af_dp query parameter and hands it to setOneLinkUrl, which
     * ignores an empty or already seen link. A map without "link", or with an empty one, does
     * nothing.
     */
    public void block_onAppOpenAttribution(@NonNull Map<String, String> attributionData) {
        String deepLink = attributionData.get("link");
        if (!StringUtils.isNonEmptyString(deepLink)) return;

        final Uri uri = UrlUtils.safeParseUri("App.block_onAppOpenAttribution - 1", deepLink); //NON-NLS
        // May be null when the link has no af_dp parameter; setOneLinkUrl then returns early.
        final String deepLinkDp = uri.getQueryParameter(APPSFLYER_DEEPLINK);

        MfLogger mfLogger = MfLogger.INSTANCE;
        mfLogger.infoLogWithModule(this, LogModule.DEEP_LINKS, () -> deepLinkAttributionMessage(deepLinkDp));

        setOneLinkUrl(deepLinkDp);
    }

    public void closeDrawers() {
        // Closes the drawer of the current fragment; with no current fragment nothing happens.
        Fragment currentFragment = NavigatorFacade.getCurrentFragment();
        if (currentFragment != null) {
            NavigatorFacade.closeDrawer2(currentFragment, null);
        }
    }

    public void createNavigator() {
        // Cookies are wiped only when the keep-cookies flag is off, and only on the first
        // navigator of the process.
        if (FeatureFlag.KEEP_COOKIES.off() && !cookiesCleared) {
            CookieManager.getInstance().removeAllCookies(null);
            cookiesCleared = true;
        }
        // Every navigator alert uses the app's dialog theme, and each user interaction resets the
        // service inactivity timer.
        NavigatorFacade.setAlertDialogFactory(context -> createAlertBuilder(context));
        NavigatorFacade.setUserInteractionListener2(() -> resetInactivityTimer());
        // The gate defaults to false, so pausing on the lock screen stays on unless the gate is
        // set.
        if (MfFeatureGate.isEnabledWithDefault("with-disable-pause-navigator-on-lock-screen", false)) {
            NavigatorFacade.disablePauseOnLockScreen();
        }
        FeatureFlag.EXTERNAL_ACTIVITY_HANDLING.on();
    }

    /**
     * Outside the PYRE_PR environment, image downloads go through an OkHttp client built on the
     * platform's default X509 trust manager. If no such manager exists, or any step throws, the
     * builder keeps its default downloader and start-up goes on.
     */
    private void configurePicasso(Picasso.Builder picassoBuilder) {
        if (MfBuildConfig.getPyrEnvironment() != PYREnvironment.PYRE_PR) {
            try {
                X509TrustManager trustManager = defaultTrustManager();
                if (trustManager == null) return;
                TrustManager[] trustManagers = new TrustManager[]{trustManager};
                SSLContext sc = SSLContext.getInstance("TLS"); //NON-NLS
                sc.init(null, trustManagers, new SecureRandom());
                SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

                OkHttpClient client = new OkHttpClient.Builder()
                        .sslSocketFactory(sslSocketFactory, trustManager)
                        .build();
                picassoBuilder.downloader(new OkHttp3Downloader(client));
            } catch (Throwable throwable) {
                // Just ignore exception
            }
        }
    }

    @Nullable
    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        return null;
    }

    private void registerPresentationHandler() {
        // Actions the action factory cannot handle itself are passed to resolvePresentation.
        MfActionFactory.getInstance().setFallbackHandler(this::resolvePresentation);
    }

    /**
     * Asks each feature module in list order and returns the first non-null presentation; null
     * when the list is empty or no module matches. The order set by loadFeatureModules (casino,
     * sports, poker, default layout) decides which module wins when two match.
     */
    private LaunchPresentation resolvePresentation(JsonObject action) {
        for (JsonNodeParser element : (List<JsonNodeParser>) featureModules) {
            LaunchPresentation presentation = element.parse(action);
            if (presentation != null) {
                return presentation;
            }
        }

        return null;
    }

    @Override
    protected SrvAppDelegate createAppDelegate() {
        // Service-layer delegate that keeps the base logging and adds MfLogger output.
        return new LoggingAppDelegate(this);
    }

    /**
     * The guard stops URIs that isNotAboutBlank rejects. FLAG_ACTIVITY_NEW_TASK is needed because
     * the activity is started from the application context, not from an activity. When no app can
     * view the URI, the user gets a short toast and the exception is logged.
     */
    public void openUri(@Nullable String uri) {
        Uri targetUri = UrlUtils.safeParseUri("App.openUri()", uri); //NON-NLS
        if (!UrlUtils.isNotAboutBlank(targetUri)) return;

        Intent intent = new Intent(Intent.ACTION_VIEW, targetUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            App.showToast(App.getContext().getString(R.string.no_application_found), Toast.LENGTH_SHORT);
            LogUtils.logException(false, e);
        }
    }

    /**
     * Maps the server's login action to the next UI step. Star id, password and pin come from
     * transientLoginCredentials and are null when none were set. Some cases skip when those are
     * missing; others pass the nulls on.
     */
    public void handleLoginErrorFlow(@NonNull com.elmedor.mpsrv.Error error, @NonNull PYRLoginAction loginAction, @NonNull String serviceUrl) {

        final String username = transientLoginCredentials != null ? transientLoginCredentials.getStarsId() : null;
        final String password = transientLoginCredentials != null ? transientLoginCredentials.getPassword() : null;
        final String pinCode = transientLoginCredentials != null ? transientLoginCredentials.getPinCode() : null;
        MfLogger.INSTANCE.infoLogMessage(this, () -> loginActionLogMessage(loginAction));
        switch (loginAction) {
            case PYRLA_MitId: {
                AuthenticationFragment.showMitId();
                break;
            }

            // Offers to move an active session to this device. One button asks the server for the
            // transfer; the other cancels the login. Title and text come from the current license
            // profile.
            case PYRLA_SessionTransferRequired: {
                final LicenseProfile licenseProfile = LicenseProfile.getCurrent();
                final String title = LobbyTranslations.translate(licenseProfile.getTransferTitle());
                final String subTitle = LobbyTranslations.translate(licenseProfile.getActiveSessionMessage());
                final String donTTransferButtonName = LobbyTranslations.translate("TXTCLI_DonXt_transfer");
                final String transferButtonName = LobbyTranslations.translate("TXTCLI_Transfer");

                final List<MessageBoxFragment.AlertScreenButton> alertButtons = new ArrayList<>();
                alertButtons.add(new MessageBoxFragment.AlertScreenButton(transferButtonName, "transfer", Authentication::requestSessionTransfer));
                alertButtons.add(new MessageBoxFragment.AlertScreenButton(donTTransferButtonName, "dontTransfer", Authentication::cancelLogin));

                NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(title, subTitle, false, alertButtons, true), null, Navigator.AnimationType.FADE_IN_OUT, null);
                break;
            }

            // Three actions share the alert path; the title falls back to the app name when the
            // error has none.
            case PYRLA_InvalidDateOfBirth:
            case PYRLA_ShowAlertErrorMessage:
            case PYRLA_ShowAlertErrorMessageWithConfirmation: {
                String title = error.getErrTitle();
                if (TextUtils.isEmpty(title)) title = getAppName();
                Navigator.OnCompletedListener onCompletedListener = null;

                final MfAppState currentAppState = MfAppStateContext.getInstance().getCurrentState();
                // On error code 3905 while the biometric state is current, that state is finished.
                // If the login screen is on top, a listener closes it once the alert completes.
                // The weak reference keeps the alert from holding that fragment.
                if (error.getCode() == biometricErrorCode && currentAppState != null && currentAppState.getClass().equals(MfAppStateAuthenticateBiometric.class)) {
                    MfAppStateContext.getInstance().finishState(MfAppStateAuthenticateBiometric.class);

                    Fragment currentFragment = NavigatorFacade.getCurrentFragment();
                    if (currentFragment instanceof AuthenticationFragment) {
                        final WeakReference<AuthenticationFragment> fragmentWeakReference = new WeakReference<AuthenticationFragment>((AuthenticationFragment)currentFragment);
                        onCompletedListener = result -> closeAuthenticationOnResult(fragmentWeakReference, result);
                    }
                }

                // The confirmation variant shows its own dialog built from the error. The
                // completion listener set above is used only by the plain alert.
                if (loginAction == PYRLoginAction.PYRLA_ShowAlertErrorMessageWithConfirmation) {
                    MfInfoDialogFragment infoDialogFragment = new MfDialogInfoWithConfirmationFragment();
                    infoDialogFragment.init(MfDialogInfoWithConfirmationFragment.Companion.initData(error), "AlertErrorMessageWithConfirmation"); //NON-NLS
                    NavigatorFacade.presentTopDialog(infoDialogFragment, null, Navigator.AnimationType.DEFAULT, null);

                } else {
                    AlertDialogs.showMessage(error.getErrStr(), title, null, "sn.error-message", false, onCompletedListener);
                }
                break;
            }

            case PYRLA_RequestRevalidation: {
                // Both star id and password are needed; without them the action is dropped.
                if (username != null && password != null) {
                    requestValidationFlow(username, password);
                }
                break;
            }

            // Recognised actions for which no UI step is taken here.
            case PYRLA_ForceCashout:
            case PYRLA_LicenseMismatch:
                break;

            case PYRLA_BlockSelfExclusion: {
                // The error info is converted to JSON and shown as an overlay screen.
                final JsonObject action = ShowScreenAction.buildShowScreenJsonWithElement("sn.block-self-exclusion-login", MfJson.toJsonTree(error.getInfo()), MfScreenNames.MfPresentationMode.OVERLAY);
                MfAppStateContext.getInstance().showRamPopup(action);
                break;
            }

            case PYRLA_RequestPinTemp: {
                // The three pin requests go through performLoginAction, which does nothing unless
                // star id and password are both present.
                performLoginAction(username, password, PYRLoginAction.PYRLA_RequestPinTemp);
                break;
            }
            case PYRLA_RequestPin: {
                performLoginAction(username, password, PYRLoginAction.PYRLA_RequestPin);
                break;
            }
            case PYRLA_RequestPinTempSMS: {
                performLoginAction(username, password, PYRLoginAction.PYRLA_RequestPinTempSMS);
                break;
            }

            case PYRLA_RequestRSA: {
                // Both values are needed; otherwise no RSA popup is shown.
                if (username != null && password != null) {
                    MfAppStateContext.getInstance().showRsaPopup(username, password);
                }
                break;
            }

            case PYRLA_RequestStrongAuth: {
                // The listener is built once and reused. The pin is read again at callback time,
                // so a newer pin is used. The star id and password are the values captured on the
                // first call, because the listener closes over them.
                if (strongAuthListener == null) {
                    strongAuthListener = new Authentication.Listener() {
                        @Override
                        public void onStrongAuthSecurityQuestions(long requestId, @NonNull VectorString predefinedQuestion) {
                            // Answers for older requests fail the id check and are dropped, as are
                            // answers when the captured credentials are missing.
                            if (requestId == strongAuthRequestId && username != null && password != null) {
                                final String pinCode = transientLoginCredentials != null ? transientLoginCredentials.getPinCode() : null;
                                MfAppStateContext.getInstance().startSecurityQuestions(username, password, pinCode, new ArrayList<>(predefinedQuestion));
                            }
                        }

                        @Override
                        public void onStrongAuthSecurityQuestionsError(@NonNull com.elmedor.mpsrv.Error error) {
                            MfLogger.INSTANCE.warnLogMessage(this, () -> securityQuestionsErrorMessage());
                        }

                        private static String securityQuestionsErrorMessage() {
                            return "Mf - onStrongAuthSecurityQuestionsError";
                        }
                    };
                }

                // The newest request id replaces the previous one, so only its answer is accepted.
                strongAuthRequestId = Authentication.getStrongAuthSecurityQuestions();
                break;
            }

            case PYRLA_RequestExternalAuth: {
                MfAppStateContext.getInstance().openUrl(serviceUrl);
                break;
            }

            case PYRLA_RequestDateOfBirth: {
                // The stored values are passed on even when they are null.
                MfAppStateContext.getInstance().showDateOfBirthPopup(username, password, pinCode);
                break;
            }

            case PYRLA_None: {
                // Close the biometric login and continue with the password login instead
                final MfAppState currentAppState = MfAppStateContext.getInstance().getCurrentState();
                // Acts only while biometric login is running. A user cancel (code 3901) keeps the
                // touch-ID preference on and shows no message. Any other error turns the
                // preference off, falls back to password login and, when the error has text, shows
                // it in a message box.
                if (currentAppState != null && currentAppState.getClass().equals(MfAppStateAuthenticateBiometric.class)) {
                    final boolean isCanceledByUser = error.getErrCode() == cancelErrorCode;
                    final String biometricError = error.getErrStr();

                    if (!isCanceledByUser) MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", false);
                    MfAppStateContext.getInstance().finishState(MfAppStateAuthenticateBiometric.class);
                    MfAppStateContext.getInstance().loginWithPassword();

                    if (StringUtils.isNonEmptyString(biometricError) && !isCanceledByUser) MessageBoxHelper.showMessageBox(biometricError, NavigatorFacade.getCurrentFragment(), true);
                }

                break;
            }

            default: {
                MfLogger.INSTANCE.warnLogMessage(this, () -> unsupportedLoginActionMessage(loginAction));
                final String message = "Unsupported PYRLoginAction: " + loginAction;
                // Always fails the condition, so an unhandled action is reported through
                // SoftAssert as well as logged.
                SoftAssert.checkCondition(false, message);
                break;
            }
        }
    }

    /**
     * Guard shared by the pin cases: a missing star id or password ends the call.
     */
    private void performLoginAction(String starsId, String password, PYRLoginAction action) {
        if (starsId == null || password == null) return;
        MfAppStateContext.getInstance().loginWithAction(starsId, password, action);
    }

    /**
     * Drops pending service requests, then asks the configuration layer to reconnect. Both the
     * retry path and the network watcher use it.
     */
    private void resetConnection() {
        MfRAMService.getInstance().resetPendingRequests();
        Configuration.reconnect();
    }

    private void restartSequence() {
        MfLogger.INSTANCE.infoIfEnabledMessage(this, () -> restartSequenceLogMessage());
        resetConnection();
    }

    /**
     * Repeats are ignored, so CONNECTION_STATE_CHANGE fires only on a real change. The field is
     * written before the notification, so listeners that read getConnectionState see the new
     * value.
     */
    private void setConnectionState(int state) {
        if (this.connectionState == state) return;
        MfLogger.INSTANCE.infoLogMessage(this, () -> connectionStateLogMessage(state));
        this.connectionState = state;
        Notifications.notify(Notifications.NotificationType.CONNECTION_STATE_CHANGE, null);
    }

    /**
     * Only in the Available state does it ask Android for the active network; a missing or
     * disconnected network moves the app to Paused. It returns false on every path, so
     * scheduleConnectionCheck always goes on to showReconnectingIfNeeded.
     */
    private boolean checkNetworkConnectivity() {
        if (SoftAssert.checkAllNotNull(this.connectivityManager)) {
            if (this.connectionState < kEMfConnectionStatus_Paused) { // is in connected state
                NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isConnected()) {
                    enterPausedState();
                }
            }
        }

        return false;
    }

    /**
     * Callback given to the lost-connection alert. It re-checks the network, shows the
     * reconnecting screen for Paused or Lost, and after 125 ms drops pending requests and
     * reconnects.
     */
    private void scheduleConnectionCheck() {
        if (!checkNetworkConnectivity()) {
            showReconnectingIfNeeded();
        }
        sHandler.postDelayed(() -> restartSequence(), 125L);
    }

    /**
     * Shared by Lost and SystemMaintenance. The first loss while the navigator flag is off closes
     * any external activity and starts watching the network, so a returning network triggers a
     * reconnect. Later losses reuse the same watcher.
     */
    private void handleNetworkLoss(int state, String message) {
        if (this.networkLiveData == null && !NavigatorFacade.instance.isNavigatorFlag()) {
            ExternalActivityHelper externalActivityHelper = getExternalActivityHelper();
            if (externalActivityHelper != null) {
                externalActivityHelper.close();
            }
            this.networkLiveData = new NetworkLiveData(getContext());
            this.networkLiveData.observeForever(this.networkObserver);
        }
        setConnectionState(state);
        MfLogger.INSTANCE.infoIfEnabledMessage(this, () -> connectionLostLogMessage(state));
        // An empty message, as sent for a plain connection loss, is replaced by the translated
        // network text.
        if (message == null || !StringUtils.isNonEmptyString(message)) {
            message = LobbyTranslations.translate("TXTMOB_Network_is_no_longer_available_ELL");
        }
        // The alert appears only in app mode and not while a maintenance check is running; the
        // state change above happens either way.
        if (isAppMode() && !checkingSystemMaintenance) {
            MessageBoxHelper.showAlertBox(message, false, this::scheduleConnectionCheck);
        }
    }

    /**
     * Returns true only when the state actually changes to Paused, so repeated pause events do
     * nothing. On a change it clears the MfStarsCRM cache and, in app mode, shows the reconnecting
     * screen.
     */
    private boolean enterPausedState() {
        boolean changed = kEMfConnectionStatus_Paused != this.connectionState;
        if (changed) {
            setConnectionState(kEMfConnectionStatus_Paused);
            MfLogger.INSTANCE.infoLogMessage(this, () -> reconnectPauseLogMessage());
            MfStarsCRM.getInstance().clearCache();
            if (isAppMode()) {
                showReconnectingScreen();
            }
        }
        return changed;
    }

    private void showReconnectingIfNeeded() {
        if (this.connectionState == kEMfConnectionStatus_Paused || this.connectionState == kEMfConnectionStatus_Lost) {
            showReconnectingScreen();
        }
    }

    public void showReconnectingScreen() {
        MfLogger.INSTANCE.infoLogMessage(this, () -> reconnectingScreenLogMessage());
        // Nothing is shown for Available or SystemMaintenance, or while the main activity is not
        // running. When external-activity handling applies, the screen opens in that activity;
        // otherwise the reconnecting fragment is shown.
        if ((this.connectionState == kEMfConnectionStatus_Paused || this.connectionState == kEMfConnectionStatus_Lost) && MainActivityBase.isRunning()) {
            if (shouldHandleWithExternalActivity()) {
                showScreenOnExternalActivity(ActivityExternalHolder.ScreenType2.RECONNECTING);
            } else {
                ReconnectingFragment.show();
            }
        }
    }

    /**
     * Acts only on a change to Available: it marks the connection as initialized and detaches the
     * network watcher, so a later loss starts a fresh one.
     */
    private void handleConnectionResumed() {
        if (this.connectionState != kEMfConnectionStatus_Available) {
            setConnectionState(kEMfConnectionStatus_Available);
            this.connectionInitialized = true;
            if (this.networkLiveData != null) {
                this.networkLiveData.removeObserver(this.networkObserver);
                this.networkLiveData = null;
            }
        }
    }

    private void onNetworkAvailabilityChanged(Boolean available) {
        // Reacts only to the network becoming available while the navigator flag is off. It then
        // resets the connection and resolves the service end points again.
        if (!available || NavigatorFacade.instance.isNavigatorFlag()) return;
        resetConnection();
        MfRAMService.getInstance().resolveEndPointsOnConnectionResumed();
    }

    /**
     * When isStarted() is false, onPlatformStarted is skipped. The delegates below are built on
     * the first call only; feature modules and the presentation fallback are refreshed on every
     * call.
     */
    public void startConfiguration() {
        MfRAMService.getInstance();
        if (SoftAssert.requireCondition(isStarted())) {
            onPlatformStarted();
        }
        TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String networkInfo = manager.getNetworkOperator() + " - " + manager.getNetworkOperatorName();
            if (StringUtils.isNonEmptyString(networkInfo)) {
                // Operator code and name go to crash reports as a single custom key.
                CrashReporter.setCustomKey("networkOperator", networkInfo); //NON-NLS
            }
        }

        // Handles link clicks in message boxes. A scheme the configuration treats as the app's
        // own, compared in lower case, goes to setDeepLink with the box's fragment and counts as
        // handled. Any other scheme, or none, returns false after the base click.
        MessageBoxFragment.setDefaultMessageBoxSpanFactory(new MessageBoxFragment.MessageBoxHtmlCompatCustomURLSpanFactory() {
            @Override
            public MessageBoxFragment.BaseUrlSpan createSpan(Fragment fragment, String url) {
                return new MessageBoxFragment.BaseUrlSpan(url, fragment) {


                    @Override
                    protected boolean performClick() {
                        super.performClick();
                        Uri uri = UrlUtils.safeParseUri("App.PerformClick()", url); //NON-NLS
                        String scheme = uri.getScheme();
                        if (scheme != null && Configuration.isApplicationScheme(scheme.toLowerCase(Locale.ROOT))) {
                            getInstance().setDeepLink(uri, parent.get());
                            return true;
                        } else {
                            return false;
                        }
                    }

                };
            }
        });

        if (null == authEventListener) {
            authEventListener = new EventListener() {

                // True from a login until the next user-info event, which then refreshes ACMS
                // instead of reloading the lobby.
                private boolean loggedInSession = false;

                @Override
                public void onEventLogin(String userName) {
                    MfLogger.INSTANCE.infoIfEnabledMessage(this, () -> loginModeMessage());
                    // The credentials are no longer needed once the login has succeeded.
                    transientLoginCredentials = null;
                    loggedIn = true;
                    loggedInSession = true;
                }

                @Override
                public void onEventLogout() {
                    // On logout the game launch is ended, the lobby reloads, the analytics user id
                    // is blanked and the crash-report user is cleared.
                    loggedIn = false;
                    GameLaunchManager.endLaunch();
                    MfLobbyService.getInstance().postLobbyReload(false);
                    if (trackerController != null) trackerController.setUserId("");
                    CrashReporter.clearUser();
                    // The in-app messaging chat of the player ends with the session.
                    SalesforceDelegate salesforceDelegate = Library.getDependencyProvider().getSalesforceDelegate();
                    if (FeatureFlag.SALESFORCE_CHAT.on() && salesforceDelegate != null) salesforceDelegate.closeSalesforceChat();
                }

                @Override
                public void onEventLogsSent(Object message) {
                    App.showToast(LobbyTranslations.translate("TXTCLI_Log_Files_Have_Been_SentX"), Toast.LENGTH_SHORT);
                }

                @Override
                public void onEventLogsSentError(Object message) {
                    App.showToast(LobbyTranslations.translate("TXTMOB_ErrorX_log_files_have_NOT_been_ELL"), Toast.LENGTH_LONG);
                }

                @Override
                public void onEventEndPointsResolved() {
                    // Once end points are resolved, the service is told the app is ready.
                    MfRAMService.getInstance().appReady();
                }

                @Override
                public void onEventUserInfo() {
                    // The first user-info event after a login refreshes ACMS if needed; every
                    // later one reloads the lobby instead.
                    if (loggedInSession) {
                        MfLobbyService.getInstance().refreshAcmsIfNeeded();
                        loggedInSession = false;
                    } else {
                        MfLobbyService.getInstance().postLobbyReload(false);
                    }

                    // Session data is cleaned once per login, on the first user-info event after
                    // it.
                    if (loggedIn) {
                        loggedIn = false;
                        SessionCleaner.clean();
                    }

                    final UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
                    final String starsId = userInfo != null ? userInfo.getWebId() : null;
                    // The crash reporter's user is the player of these details.
                    if (userInfo != null) CrashReporter.setUser(userInfo);
                    final String currentUserId = trackerController != null ? trackerController.getUserId() : "";
                    // The analytics user id is set only when the star id is non-empty and differs
                    // from the current id ignoring case, so repeated events do not resend it. Tag
                    // manager data is synced at the same moment.
                    if (StringUtils.isNonEmptyString(starsId) && !currentUserId.equalsIgnoreCase(starsId) && trackerController != null) {
                        trackerController.setUserId(starsId);
                        GoogleTagManager.syncGoogleTagManagerData();
                        // The push service gets the player as its named user, with the player's tags.
                        UrbanAirshipDelegate urbanAirshipDelegate = Library.getDependencyProvider().getUrbanAirshipDelegate();
                        if (urbanAirshipDelegate != null) urbanAirshipDelegate.update(userInfo);
                    }

                }

                @Override
                public void onEventBootstrapCompleted() {
                    // After bootstrap, each optional feature the service reports as enabled is
                    // started: the casino game list and bonus delegates, race listeners, and live
                    // casino events.
                    if (MfRAMService.getInstance().isWithCasino()) {
                        MfGamesService.INSTANCE.refresh(false);
                        MfCasinoBonusGameProvider.initDelegates();
                    }

                    if (MfRAMService.getInstance().isCasinoRacesVisible()) {
                        MfCasinoRacesProvider.setupListeners();
                    }

                    if (MfRAMService.getInstance().withLiveCasinoEvents()) {
                        LiveGamesSubscriber.init();
                    }
                }

                @Override
                public void onLoginError(@NonNull com.elmedor.mpsrv.Error error, @NonNull PYRLoginAction loginAction, @NonNull String serviceUrl) {
                    // A missing date of birth is sent again together with the stored credentials
                    if (loginAction == PYRLoginAction.PYRLA_RequestDateOfBirth) {
                        final String starsId = transientLoginCredentials != null ? transientLoginCredentials.getStarsId() : null;
                        final String password = transientLoginCredentials != null ? transientLoginCredentials.getPassword() : null;
                        final String pinCode = transientLoginCredentials != null ? transientLoginCredentials.getPinCode() : null;
                        MfAppStateContext.getInstance().showDateOfBirthPopup(starsId, password, pinCode);
                    }
                }
            };

            // A zone change refreshes the casino game list, passing true, but only when casino is
            // enabled.
            starsCrmDelegate = new MfStarsCRMModelDelegate() {
                @Override
                public void onZoneChanged(String zoneKey) {
                    if (MfRAMService.getInstance().isWithCasino()) {
                        MfGamesService.INSTANCE.refresh(true);
                    }
                }
            };

            //Config service
            this.configServiceDelegate = new MfConfigServiceDelegate() {
                @Override
                public void onEventConnectionLost() {
                    // A lost connection is handled with the default network text and counted in
                    // app health.
                    handleNetworkLoss(kEMfConnectionStatus_Lost, null);
                    MfAppHealthClient.withClient(mfAppHealthClient -> reportConnectionLost(mfAppHealthClient));
                }

                private static Object reportConnectionLost(MfAppHealthClient mfAppHealthClient) {
                    mfAppHealthClient.recordOccurrence(AppHealthMetric.ConnectionLost);
                    return null;
                }

                @Override
                public void onEventConnectionPause() {
                    // A pause goes through enterPausedState, which skips repeats, and is counted
                    // in app health.
                    enterPausedState();
                    MfAppHealthClient.withClient(mfAppHealthClient -> reportConnectionPaused(mfAppHealthClient));
                }

                private static Object reportConnectionPaused(MfAppHealthClient mfAppHealthClient) {
                    mfAppHealthClient.recordOccurrence(AppHealthMetric.ConnectionPaused);
                    return null;
                }

                @Override
                public void onEventConnectionResume() {
                    // handleConnectionResumed sets connectionInitialized on the first switch to
                    // Available, so the health report follows every resume from then on.
                    handleConnectionResumed();
                    if (connectionInitialized) {
                        MfAppHealthClient.withClient(mfAppHealthClient -> reportConnectionResumed(mfAppHealthClient));
                    }
                }

                private static Object reportConnectionResumed(MfAppHealthClient mfAppHealthClient) {
                    mfAppHealthClient.recordOccurrence(AppHealthMetric.ConnectionResumed);
                    return null;
                }

                @Override
                public void onEventSystemMaintenance(@NonNull com.elmedor.mpsrv.Error error) {
                    String errorMessage = error.getErrStr();
                    // The message is stored before handleNetworkLoss, so screens that read
                    // getConnectionStateMsg after the state change already see it.
                    connectionStateMsg = errorMessage;
                    handleNetworkLoss(kEMfConnectionStatus_SystemMaintenance, errorMessage);
                    MfRAMService.getInstance().emit_systemMaintenance(errorMessage);
                    MfAppHealthClient.withClient(mfAppHealthClient -> reportSystemMaintenance(mfAppHealthClient));
                }

                private static Object reportSystemMaintenance(MfAppHealthClient mfAppHealthClient) {
                    mfAppHealthClient.recordOccurrence(AppHealthMetric.SystemMaintenance);
                    return null;
                }
            };

            //Authorization service
            authorizationDelegate = new MfAuthorizationServiceDelegate() {
                @Override
                public void onEventFeatureListChanged() {
                    // A changed feature list rebuilds the feature modules, so presentations,
                    // stylesheets and layouts follow the new flags.
                    loadFeatureModules();
                }
            };

            // Poker delegates are built only when poker is enabled on the first configuration;
            // otherwise their fields stay null.
            if (MfRAMService.getInstance().isWithPoker()) {
                PokerLobbyManager.startPoker(LicenseProfile.getCurrent());

                //Poker service
                pokerDelegate = new MfPokerDelegate() {

                    // Last buy-in description from onOpenTableBuyIn. onInfoUpdated uses it to
                    // decide whether a PKRIT_SitAndGo update opens the tournament detail.
                    private String pendingBuyInDesc;

                    @Override
                    public void onOpenTable(long requestId, String tableDesc) {
                        MfLogger logger = MfLogger.INSTANCE;
                        logger.infoIfEnabledWithModule(this, LogModule.POKER, () -> openTableMessage(requestId, tableDesc));

                        // In a limited login mode, a table opens only while the lobby has LM
                        // pending games. Otherwise the request is logged, recorded as a non-fatal
                        // exception and dropped.
                        if (Authentication.getLimitedLoginMode() != PYRLimitedLoginMode.PYRLLM_Normal && !MfLobbyService.getInstance().isLmPendingGames()) {
                            String m = "APP_PKR - LM onOpenTable() skipped: " + tableDesc;
                            logger.infoIfEnabledWithModule(this, LogModule.POKER, () -> lobbyLoggedInMessage(m));
                            CrashReporter.recordException(new Throwable(m));
                            return;
                        }

                        // Microphone and camera grants are pushed to the poker settings before the
                        // table launches, so the table starts with the current permissions.
                        Settings.setMicrophonePermission(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
                        Settings.setCameraPermission(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                        // The game root is shown only when the launch reports success;
                        // showGameRoot does nothing if it is already showing.
                        if (TableManager.launchPokerGame(tableDesc)) {
                            App.this.showGameRoot();
                        }
                    }

                    @Override
                    public void onOpenTableBuyIn(long requestId, String tableBuyInDesc) {
                        pendingBuyInDesc = tableBuyInDesc;
                        MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.POKER, () -> openTableBuyInMessage(requestId, tableBuyInDesc));

                        // The buy-in dialog is shown by default. It is skipped when the games
                        // control center is open, or when the game root is hidden and the found
                        // game is PKRIT_SitAndGo or has no type. Example: a ring game found while
                        // the game root is hidden is tracked and opens sn.buyin with its type
                        // name. While the game root shows, sn.buyin opens with a null type name.
                        boolean showBuyIn = true;
                        boolean notInGamesControlCenter = !NavigatorFacade.isTagInScreens("GamesControlCenter");

                        String game_type_name = null;
                        if (!MfGameRootFragment.isShowing()) {
                            PokerGameInfo game = PokerLobbyManager.findGameHandleById(requestId);
                            if (game != null) {
                                PKRGameItemType gameType = game.getGameItemType();
                                game_type_name = game.getGameTypeName();

                                if(game_type_name != null) {
                                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                                    analyticsTracker.trackButtonTapWithContext(PokerTypeNames.getGameTypeName(game.getGameType()), analyticsTracker.buildPokerCashGameContext(game.getGameType().swigValue()));
                                }

                                // Sit & Go and unknown game types do not open the buy-in screen
                                if (gameType == null || !StringUtils.isNonEmptyString(gameType.name()) || gameType == PKRGameItemType.PKRIT_SitAndGo) {
                                    showBuyIn = false;
                                }
                            }
                        }

                        if (showBuyIn && notInGamesControlCenter) {
                            final JsonObject showScreen = ShowScreenAction.buildShowScreenJsonWithMode("sn.buyin", MfScreenNames.MfPresentationMode.DIALOG);

                            // Gson stores a null type name as JSON null.
                            showScreen.addProperty("game_type_name", game_type_name);
                            MfActionFactory.getInstance().handleAction(null, showScreen);
                        }
                    }

                    @Override
                    public void onOpenBrandedLobby(long requestId, Lobby.BrandedLobbyData brandedLobbyData) {
                        MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.POKER, () -> brandedLobbyMessage(requestId, brandedLobbyData));
                        // Branded lobbies are not opened; the request is only logged and recorded
                        // as a non-fatal exception.
                        CrashReporter.recordException(new Throwable("onOpenBrandedLobby - " + brandedLobbyData.getTitle())); //NON-NLS
                    }

                    @Override
                    public void onOpenTournament(long requestId, String tournamentDesc) {
                        MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.POKER, () -> openTournamentMessage(requestId, tournamentDesc));
                        // Handles only the first info update. If the player can sit, it sits and
                        // destroys itself once the sit result or its error arrives. Otherwise it
                        // opens the tournament detail, unless a buy-in screen is current or the
                        // games control center is open, and then destroys itself.
                        new PlayerListDelegate(tournamentDesc) {
                            boolean handled = false;

                            @Override
                            public void onInfoUpdated() {
                                if (!handled) {
                                    handled = true;

                                    final TournamentManager tournamentManager = TournamentManager.INSTANCE;
                                    if (tournamentManager.canSitAtTableFor(tournamentDesc)) {
                                        tournamentManager.sitAtTable(tournamentDesc);
                                        MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.POKER, () -> onOpenTournamentSit(requestId));

                                    } else {
                                        final Fragment fragment = NavigatorFacade.getCurrentFragment();
                                        final boolean notInGamesControlCenter = !NavigatorFacade.isTagInScreens("GamesControlCenter");

                                        if (!(fragment instanceof MfBuyInFragment) && notInGamesControlCenter) {
                                            final Fragment fragmentToPresentFrom = fragment instanceof AbstractCollapsingToolbarFragment ? fragment : null;
                                            // Presentation mode: on phones, MODAL from the lobby
                                            // main or search-results screen and PUSHED elsewhere;
                                            // on other devices, DIALOG.
                                            final JsonObject showScreen = ShowScreenAction.buildShowScreenJsonWithMode("sn.tournament.detail", DisplayUtils.isPhone() ? (fragment instanceof MfLobbyMainFragment || fragment instanceof SearchWizardResultsFragment) ? MfScreenNames.MfPresentationMode.MODAL : MfScreenNames.MfPresentationMode.PUSHED : MfScreenNames.MfPresentationMode.DIALOG);
                                            MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.POKER, () -> onOpenTournamentDetail(requestId));

                                            if (fragmentToPresentFrom == null) {
                                                MfActionFactory.getInstance().handleAction(fragment, showScreen);
                                            } else {
                                                MfActionFactory.getInstance().handleAction(fragmentToPresentFrom, showScreen);
                                            }
                                        }
                                        finishLater();
                                    }
                                }
                            }

                            @Override
                            public void onSitAtTable(long gameId) {
                                finishLater();
                            }

                            @Override
                            public void onSitAtTableError(com.elmedor.mppoker.Error error) {
                                finishLater();
                            }

                            // Destroy is posted to the main handler, so it runs after the current
                            // callback has returned rather than inside it.
                            private void finishLater() {
                                sHandler.post(this::destroyTournament);
                            }

                            private void destroyTournament() {
                                destroy();
                            }

                            private static String onOpenTournamentSit(long requestId) {
                                return "APP_PKR - onOpenTournament - Sit, requestId: " + requestId;
                            }

                            private static String onOpenTournamentDetail(long requestId) {
                                return "APP_PKR - onOpenTournament - Open Detail, requestId: " + requestId;
                            }
                        };
                    }

                    @Override
                    public void onFailureTableConnection(IError error) {
                        AlertDialogs.showError(error.getErrStr());
                    }

                    @Override
                    public void onGameTableBuyIn(long tableId, String gameDetails, boolean isBuyIn) {
                        MfLogger logger = MfLogger.INSTANCE;
                        LogModule module = LogModule.POKER;
                        logger.infoIfEnabledWithModule(this, module, () -> gameTableBuyInMessage(tableId, gameDetails, isBuyIn));

                        // The in-game buy-in dialog opens only when the server asks for a buy-in.
                        if (isBuyIn) {
                            final JsonObject showScreen = ShowScreenAction.buildShowScreenJsonWithParams("sn.buyin", "ingame", MfScreenNames.MfPresentationMode.DIALOG);
                            MfActionFactory.getInstance().handleAction(null, showScreen);
                        }
                    }

                    @Override
                    public void onOpenTournamentError(com.elmedor.mppoker.Error error) {
                        MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.POKER, () -> openTournamentErrorMessage(error));

                        // Tournament errors are recorded with their request id and text, then
                        // shown to the user.
                        CrashReporter.recordException(new Throwable("onOpenTournamentError - " + error.getRequestId() + ": " + error.getErrStr())); //NON-NLS
                        AlertDialogs.showError(error.getErrStr());
                    }

                    @Override
                    public void onWizardError(com.elmedor.mppoker.Error error) {
                        MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.POKER, () -> wizardErrorMessage(error));

                        CrashReporter.recordException(new Throwable("onWizardError - " + error.getRequestId() + ": " + error.getErrStr())); //NON-NLS
                        AlertDialogs.showError(error.getErrStr());
                    }

                    @Override
                    public void onInfoUpdated(com.elmedor.mppoker.Error error) {
                        // Reads the current game handle; with no handle, or no type, nothing is
                        // shown and only the log line is written.
                        ItemSource gameHandle = PokerLobbyManager.getOrCreateGameHandle();
                        PKRGameItemType gameType = gameHandle != null ? gameHandle.getGameItemType() : null;
                        String elementId = gameHandle == null ? "null" : String.valueOf(gameHandle.getGameId());
                        MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.POKER, () -> infoUpdatedMessage(elementId));

                        if (gameType != null) {
                            // Ring game, table and Spin and Go updates share the buy-in branch.
                            // Sit and Go updates show an error or the tournament detail; other
                            // types do nothing.
                            switch (gameType) {
                                case PKRIT_RingGame:
                                case PKRIT_Table:
                                case PKRIT_SpinAndGo: {
                                    long currentBuyInAttemptTime = System.currentTimeMillis();
                                    if (lastBuyInTime > (currentBuyInAttemptTime + 1000)) {
                                        final JsonObject showScreen = ShowScreenAction.buildShowScreenJsonWithMode("sn.buyin", MfScreenNames.MfPresentationMode.DIALOG);
                                        if(gameHandle != null) showScreen.addProperty("game_type_name", gameHandle.getGameTypeName());
                                        MfActionFactory.getInstance().handleAction(null, showScreen);
                                        pendingBuyInDesc = null;
                                        lastBuyInTime = currentBuyInAttemptTime;
                                    }
                                    break;
                                }
                                case PKRIT_SitAndGo: {
                                    // Applies only while the game root is hidden. An error takes
                                    // precedence; otherwise a pending buy-in description opens the
                                    // tournament detail, pushed on phones and as a dialog
                                    // elsewhere.
                                    if (!MfGameRootFragment.isShowing()) {
                                        if (error != null) {
                                            AlertDialogs.showPkrError(error);
                                        } else if (pendingBuyInDesc != null) {
                                            final JsonObject showScreen = ShowScreenAction.buildShowScreenJsonWithMode("sn.tournament.detail", DisplayUtils.isPhone() ? MfScreenNames.MfPresentationMode.PUSHED : MfScreenNames.MfPresentationMode.DIALOG);
                                            MfActionFactory.getInstance().handleAction(null, showScreen);
                                        }
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }

                    private static String gameTableBuyInMessage(long tableId, String gameDetails, boolean isBuyIn) {
                        return "APP_PKR - onGameTableBuyIn() gameId: " + tableId + " tableBuyInDesc: " + gameDetails + " show: "
                                + MfLogger.emojiForBoolean(isBuyIn);
                    }

                    private static String infoUpdatedMessage(String gameId) {
                        return "APP_PKR - onInfoUpdated() gameId: " + gameId;
                    }

                    private static String brandedLobbyMessage(long requestId, Lobby.BrandedLobbyData brandedLobbyData) {
                        return "APP_PKR - onGameTableBuyIn() requestId: " + requestId + " brandedLobbyData: " + brandedLobbyData;
                    }

                    private static String openTableMessage(long requestId, String tableDesc) {
                        return "APP_PKR - onOpenTable() requestId: " + requestId + " tableDesc: " + tableDesc;
                    }

                    private static String lobbyLoggedInMessage(String message) {
                        return String.format("MfAppStateLobbyLoggedIn %s", message);
                    }

                    private static String openTableBuyInMessage(long requestId, String tableBuyInDesc) {
                        return "APP_PKR - onOpenTableBuyIn() requestId: " + requestId + " tableBuyInDesc: " + tableBuyInDesc;
                    }

                    private static String openTournamentMessage(long requestId, String tournamentDesc) {
                        return "APP_PKR - onOpenTournament() requestId: " + requestId + " tournamentDesc: " + tournamentDesc;
                    }

                    private static String openTournamentErrorMessage(com.elmedor.mppoker.Error error) {
                        return "APP_PKR - onOpenTournamentError() error: " + error.getErrStr();
                    }

                    private static String wizardErrorMessage(com.elmedor.mppoker.Error error) {
                        return "APP_PKR - onWizardError() errorMessage: " + error.getErrStr();
                    }

                };

                pokerSettingsDelegate = new MfPokerSettingsDelegate() {
                    @Override
                    public void onEventPlayMoneyLobbyChanged(boolean bPlayMoneyLobby) {
                        // Switching into play money cleans the session; switching out does not.
                        if (bPlayMoneyLobby) SessionCleaner.clean();
                        if (trackerController != null) {
                            // The analytics entity is removed and added again on every switch, in
                            // that order.
                            trackerController.remove("snow-plow-app-entity");
                            trackerController.add("snow-plow-app-entity");
                        }

                        // The health outcome records the new mode, then the lobby reloads and the
                        // rest of the app is told about the change.
                        MfAppHealthClient.withClient(mfAppHealthClient -> reportPlayMoneyMode(bPlayMoneyLobby, mfAppHealthClient));
                        MfLobbyService.getInstance().postLobbyReload(false);
                        App.this.updatePlayMoneyChanged(bPlayMoneyLobby);
                    }

                    private static Object reportPlayMoneyMode(boolean bPlayMoneyLobby, MfAppHealthClient mfAppHealthClient) {
                        mfAppHealthClient.recordOutcome(AppHealthMetric.PkrPlayMoneyModeEnabled, bPlayMoneyLobby);
                        return null;
                    }
                };
            }

            //Table Service

            tableServiceDelegate = new MfTableServiceDelegate() {
                // Any opened game brings up the game root unless it is already showing.
                @Override
                public void onGameOpened(GameHandle gameHandle, int idx) {
                    App.this.showGameRoot();
                }
            };
        }

        // Runs on every call, unlike the delegates above, so the modules follow the current
        // service flags.
        loadFeatureModules();
        registerPresentationHandler();
    }

    public boolean isConnectionInit() {
        return connectionInitialized;
    }

    @NonNull
    public String remoteConfigConnect() {
        return "";
    }

    public void setTransientLoginCredentials(@NonNull LoginCredentials transientLoginCredentials) {
        this.transientLoginCredentials = transientLoginCredentials;
    }

    @Nullable
    public LoginCredentials getTransientLoginCredentials() {
        return transientLoginCredentials;
    }

    private static void resetInactivityTimer() {
        MfRAMService.getInstance().resetInactivity();
    }

    private static String loginModeMessage() {
        return "APP - User logged in isNormalLoginMode: " + MfLogger.emojiForBoolean(MfRAMService.getInstance().getLoginMode() == PYRLimitedLoginMode.PYRLLM_Normal);
    }

    /**
     * Sources in priority order. First, the cashier's currency while logged in with a refill in
     * progress. Second, the stored preference. Last, the license registry. The result is written
     * back each call, so a currency seen during a refill becomes the stored default.
     */
    public String getUserCurrency() {
        final MfCashier cashier = MfCashier.INSTANCE;
        String currencyCode = MfRAMService.getInstance().isLoggedIn() && cashier.getRefillInProgress() ? cashier.getCurrencyType().getCode() : null;
        final MfPreferences mfPreferences = MfPreferences.getInstance();
        if (!StringUtils.isNonEmptyString(currencyCode)) {
            currencyCode = mfPreferences.getString("mfprefs_user_currency");
            if (!StringUtils.isNonEmptyString(currencyCode)) {
                currencyCode = LicenseProfile.getCurrent().getRegistry().toString();
            }
        }

        mfPreferences.setString("mfprefs_user_currency", currencyCode);

        return currencyCode;
    }

    /**
     * A null URI fails the check and is dropped; otherwise deep-link handling gets the URI and its
     * source fragment.
     */
    public void processUri(@NonNull Uri uri, @Nullable Fragment source) {
        if (SoftAssert.checkAllNotNull(uri)) {
            MfDeepLinking.INSTANCE.handleDeeplink(uri, source);
        }
    }

    @NonNull
    public List<Integer> getAdditionalStylesheets() {
        // Concatenates the entries of each feature module in module order; an empty module list
        // gives an empty list.
        final LinkedList<Integer> ret = new LinkedList<>();
        for (JsonNodeParser element : (List<JsonNodeParser>) featureModules) {
            ret.addAll(element.getEntries());
        }

        return ret;
    }

    @NonNull
    public List<Integer> getAdditionalLayouts() {
        // Same as getAdditionalStylesheets but gathers each module's children.
        final LinkedList<Integer> ret = new LinkedList<>();
        for (JsonNodeParser element : (List<JsonNodeParser>) featureModules) {
            ret.addAll(element.getChildren());
        }

        return ret;
    }

    @Override
    public SrvAdvertisingIdClientInfoDelegate getAdvertisingIdInfo(@NonNull Context context)
            throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        // Returns null when the provider has no advertising client; exceptions from the client
        // pass to the caller.
        SrvAdvertisingIdClientDelegate advertisingIdClient = Library.getDependencyProvider().getAdvertisingIdClient();
        return advertisingIdClient != null ? advertisingIdClient.getAdvertisingIdInfo(context) : null;
    }

    private static AlertDialog.Builder createAlertBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.alert_dialog_theme);
    }

    public void setDeepLink(Uri uri, Fragment source) {
        // Handled at once when canHandleDeeplink; otherwise parked, replacing any earlier pending
        // link, until processDeepLink runs.
        if (canHandleDeeplink()) {
            handleApplicationURL(uri, source);

        } else {
            pendingDeepLink = uri;
            pendingDeepLinkFragment = new WeakReference(source);
        }
    }

    /**
     * Returns false when nothing is parked. The saved fragment is passed on only if it is still
     * the current fragment; if it changed or was collected, the link is handled with a null
     * source. The slot is cleared after handling.
     */
    public boolean processDeepLink() {
        MfLogger mfLogger = MfLogger.INSTANCE;
        mfLogger.infoLogWithModule(this, LogModule.DEEP_LINKS, () -> deepLinkLogMessage());
        Uri deepLink = pendingDeepLink;
        if (deepLink == null) return false;

        mfLogger.infoLogMessage(this, () -> deepLinkProcessingLogMessage(deepLink));
        Fragment fragment = (Fragment) pendingDeepLinkFragment.get();
        handleApplicationURL(deepLink, fragment != NavigatorFacade.getCurrentFragment() ? null : fragment);
        pendingDeepLink = null;
        pendingDeepLinkFragment = new WeakReference(null);
        return true;
    }

    public static boolean canHandleDeeplink() {
        // Requires the navigator flag. The poker flavor also needs the lobby main screen on the
        // stack; other flavors need the game list to be ready.
        return NavigatorFacade.instance.isNavigatorFlag() && ((BuildFlavor.isPoker() && NavigatorFacade.isTagInScreens("MfLobbyMainFragment")) || (!BuildFlavor.isPoker() && MfGamesService.isGamesReady()));
    }

    @Override
    public void onNavigatorRestart() {
        MfLogger.INSTANCE.warnLogMessage(this, () -> navigatorRestartLogMessage());
        // Embedded mode does nothing here; otherwise MainActivity starts in a new task that clears
        // the old one.
        if (AcmsAvailability.isEmbedded()) return;
        getContext().startActivity(new Intent(getContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onApplicationRestart() {
        MfLogger.INSTANCE.warnLogMessage(this, () -> applicationRestartLogMessage());
        if (AcmsAvailability.isEmbedded()) return;

        // On Android 10 (API 29) the activity starts without FLAG_ACTIVITY_CLEAR_TASK; on every
        // other version the task is cleared first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            getContext().startActivity(new Intent(getContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            getContext().startActivity(new Intent(getContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

    }

    /**
     * Builds a new list and replaces the old one, so modules disabled by the service drop out.
     * Order is casino, sports, poker, then the default layout provider.
     */
    private void loadFeatureModules() {
        final List<JsonNodeParser> parsers = new LinkedList<>();

        final MfRAMService ramService = MfRAMService.getInstance();
        if (ramService.isCasinoVisible()) {
            parsers.add(new CasinoTab());
        }

        if (ramService.isSportsVisible()) {
            parsers.add(new DeepLinkActionParser());
        }

        if (ramService.isWithPoker()) {
            parsers.add(new PokerActionParser());
        }

        // whenAvailable may run the block now or later. Because parsers is the same list assigned
        // to featureModules below, a later add still reaches the live list unless
        // loadFeatureModules has replaced it by then.
        AcmsAvailability.whenAvailable(() -> {
            parsers.add(new DefaultLobbyLayoutProvider());
            return null;
        });

        featureModules = parsers;
    }

    @Override
    @NonNull
    public String getStyleSuffix(@NonNull Context context) {

        // With responsive tablet orientation on, the suffix comes from resources; otherwise the
        // base class decides.
        if (FeatureFlag.RESPONSIVE_TABLET_ORIENTATION.on()) {
            return context.getResources().getString(R.string.style_suffix);
        }
        return super.getStyleSuffix(context);

    }

    @Override
    public ReconnectingHandlerInterface getReconnectingHandler() {
        // Returns a new handler on every call; nothing is shared between callers.
        return new ReconnectingHandler();
    }

    @Override
    public void showDeveloperWarning(@NonNull String text, @Nullable String title, @Nullable String subtitle) {
        MessageBoxHelper.showDeveloperWarningFull(text, title, subtitle);
    }

    public int getConnectionState() {
        return connectionState;
    }

    @Nullable
    public String getConnectionStateMsg() {
        return connectionStateMsg;
    }

    private void showGameRoot() {
        // Guards against stacking a second game root over a visible one.
        if (!MfGameRootFragment.isShowing()) {
            NavigatorFacade.presentModalOfClass(MfGameRootFragment.newInstance(), GameRootActivity.class, Navigator.AnimationType.DEFAULT, null);
        }
    }

    @Override
    public boolean hasConnection() {
        // Only Available counts; Paused, Lost and SystemMaintenance all report no connection.
        return connectionState == kEMfConnectionStatus_Available;
    }

    @Override
    public boolean isAppMode() {
        return AcmsAvailability.isAppMode();
    }

    @Override
    @NonNull
    public String getAppName() {
        // Appends a flavor suffix to app_name. Example: the casino flavor with Vegas branding
        // active gives app_name plus " Vegas"; flavors other than casino and sports get app_name
        // alone.
        String ret = "";
        StringBuilder builder = new StringBuilder(getContext().getString(R.string.app_name));
        String suffix = null;

        if (BuildFlavor.isFlavor("casino")) { //NON-NLS
            boolean isVegasActive = MfRAMService.getInstance().withVegasBrandingActive();
            suffix = isVegasActive ? "Vegas" : BuildFlavor.getDisplayName();

        } else if (BuildFlavor.isFlavor("sports")) { //NON-NLS
            suffix = BuildFlavor.getDisplayName();
        }

        if (suffix != null) {
            builder.append(" ");
            builder.append(suffix);
        }

        ret = builder.toString();
        return ret;
    }

    @Nullable
    public synchronized AnalyticsTrackerDelegate getDefaultTracker() {
        // Returns null when analytics are disabled. Otherwise the tracker is created once, and
        // only when both delegates and a tracker id exist. Auto activity tracking and exception
        // reporting are turned off. Synchronized, so concurrent first calls build one tracker.
        if (SessionTracker.ANALYTICS_ENABLED) {
            GoogleAnalyticsDelegate googleAnalyticsDelegate = Library.getDependencyProvider().getGoogleAnalyticsDelegate();
            ThirdPartiesInfoDelegate thirdPartiesInfoDelegate = Library.getDependencyProvider().getThirdPartiesInfoDelegate();
            if (defaultTracker == null && googleAnalyticsDelegate != null && thirdPartiesInfoDelegate != null) {
                String tag = thirdPartiesInfoDelegate.getGoogleAnalyticsTrackerId();
                if (tag != null) {
                    defaultTracker = googleAnalyticsDelegate.newTracker(tag);
                    defaultTracker.enableAutoActivityTracking(false);
                    defaultTracker.enableExceptionReporting(false);
                }
            }

            return defaultTracker;
        }

        return null;
    }

    /**
     * Ignores the result and closes the login screen only if it still exists.
     */
    private static void closeAuthenticationOnResult(WeakReference<AuthenticationFragment> weakReference, Navigator.ActionResult result) {
        AuthenticationFragment authFragment = weakReference.get();
        if (authFragment != null) {
            authFragment.closeAuthenticationFragment();
        }
    }

    @Override
    public boolean withOneTrustWebConsent() {
        return FeatureFlag.ONE_TRUST_WEB_CONSENT.on();
    }

    @Override
    @Nullable
    public String getOneTrustConsentJSForWebView() {
        // Null when the provider has no consent delegate.
        final OneTrustDelegate oneTrustDelegate = Library.getDependencyProvider().getOneTrustDelegate();

        if (oneTrustDelegate != null) {
            return oneTrustDelegate.getOneTrustConsentJSForWebView();
        }

        return null;
    }

    @Override
    @Nullable
    public SrvDelegate getSrvDelegate() {
        return srvDelegate;
    }

    public SrvAppDelegate getSrvAppDelegate() {
        return appDelegate;
    }

    /**
     * Starts the sports tab refresh and gives srvDelegate its geo-location checker;
     * startConfiguration calls it once the platform has started.
     */
    public void onPlatformStarted() {
        SportsTabRefresher sportsTabRefresher = SportsTabRefresher.INSTANCE;
        sportsTabRefresher.startRefresh();

        GeoLocationChecker geoLocationChecker = Library.getDependencyProvider().getGeoLocationCheckerDelegate();
        srvDelegate.setGeoLocationChecker(geoLocationChecker);
    }

    @Override
    public void onReportError(@NonNull String description, @Nullable Throwable error) {
        // The base handling runs first; the throwable, when present, also goes to the crash
        // reporter.
        super.onReportError(description, error);

        MfLogger.INSTANCE.infoIfEnabledMessage(this, () -> errorLogMessage(description));
        if (error != null) {
            CrashReporter.recordException(error);
        }
    }

    @Override
    public void onWebViewCreated(@NonNull WebView webView) {
        super.onWebViewCreated(webView);
        // The user agent is recorded once per App, from the first web view created.
        if (!userAgentLogged) {
            userAgentLogged = true;
            CrashReporter.setCustomKey("userAgent", webView.getSettings().getUserAgentString()); //NON-NLS
        }
    }

    @Override
    public boolean openExternalUrl(@Nullable Uri uri, boolean suppressPopup) {
        // The extra query parameter is added only to a non-null URI and only while its flag is on.
        if (uri != null && FeatureFlag.ADD_OOAC_QUERY_PARAM.on()) {
            uri = WebUtils.appendOoacParam(uri);
        }

        return super.openExternalUrl(uri, suppressPopup);
    }

    @Override
    public void onLogCustomKey(@NonNull String key, @NonNull String value) {
        // The key goes to the base class and is mirrored to the crash reporter.
        super.onLogCustomKey(key, value);

        CrashReporter.setCustomKey(key, value);
    }

    @Nullable
    public AnalyticsListener getTrackerController() {
        // Fetches the controller again when missing; it can still be null if the provider has
        // none.
        if (null == trackerController) this.setTrackerController(Library.getDependencyProvider().getBusinessEventsDelegate()
        );
        return trackerController;
    }

    /**
     * A null controller is stored, but AnalyticsTracker keeps its previous delegate.
     */
    public void setTrackerController(@Nullable AnalyticsListener controller) {
        this.trackerController = controller;

        if (controller != null) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            analyticsTracker.setDelegate(controller);
        }
    }

    public void setOneLinkUrl(final String linkUrl) {
        // An empty link, or one equal to the stored link ignoring case, is ignored. Example: the
        // same attribution link arriving twice is processed once.
        if (!StringUtils.isNonEmptyString(linkUrl) || linkUrl == null
                || linkUrl.equalsIgnoreCase(App.this.oneLinkUrl)) {
            return;
        }

        // Stored before setDeepLink, which may only park it until the navigator is ready.
        this.oneLinkUrl = linkUrl;
        setDeepLink(UrlUtils.safeParseUri("setOneLinkUrl()", linkUrl), null); //NON-NLS
    }

    public void checkAppUpdated() {
        // Reads the version change once; the analytics event also needs updater analytics, while
        // the health report is sent for any update.
        final boolean updated = UpdateUrlManager.hasVersionChanged();
        if (MfBuildConfig.isWithUpdaterAnalytics() && updated) {
            SessionTracker.reportEvent("PYR_179327_app_update", "required_app_update_completed", Configuration.getCurrentNetworkConnectionType());
        }
        if (updated) {
            MfAppHealthClient.withClient(App::reportAppUpdated);
        }

    }

    public boolean hasVideoChatPermissionsGranted() {
        // True only when both microphone and camera permissions are granted.
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A zero type fails requireCondition and nothing plays. Any exception while finding or playing
     * the ringtone, including a null ringtone, is swallowed.
     */
    public void playSoundFx(int soundNotification) {
        try {
            if (SoftAssert.requireCondition(soundNotification != 0)) {
                Uri notification = RingtoneManager.getDefaultUri(soundNotification);
                Ringtone r = RingtoneManager.getRingtone(getContext(), notification);
                r.play();
            }
        } catch (Exception e) {
        }
    }

    @NonNull
    public String getIntroMoviePath() {
        // A device that is not a phone and not in landscape gets the "&intro_animation_landscape"
        // resource; every other case gets the portrait one.
        return "android.resource://" + MfBuildConfig.getAPPLICATION_ID() + "/" + ResourceUtils.resolveRawId(!DisplayUtils.isPhone() && !DisplayUtils.isLandscape() ? "&intro_animation_landscape" : "&intro_animation_portrait");
    }


    @NonNull
    public String getInterstitialMoviePath() {
        return "android.resource://" + MfBuildConfig.getAPPLICATION_ID() + "/" + R.raw.interstitial;
    }

    @NonNull
    public UUID getVisitId() {
        // Created lazily and static, so every App instance in the process returns the same id.
        if (visitId == null) {
            visitId = UUID.randomUUID();
        }

        return visitId;
    }

    @Override
    public boolean isPlayMoneyMode() {
        return MfRAMService.getInstance().isPlayMoneyMode();
    }

    @Override
    @Nullable
    public MfBusinessEventsWebViewDelegate getWebViewTrackerController() {
        // The same object as getTrackerController, fetched lazily when missing.
        return getTrackerController();
    }

    /**
     * The listener is set only on the first call; the credentials are those of each call. Each
     * call asks for fresh options and records the new request id.
     */
    public void requestValidationFlow(@NonNull String starsId, @NonNull String password) {
        // The credentials are kept twice: as the revalidation pair read by the listener, and as
        // the transient credentials read by login-error handling.
        revalidationCredentials = new LoginCredentials(starsId, password);
        setTransientLoginCredentials(revalidationCredentials);
        if (revalidationListener == null) {
            revalidationListener = new Authentication.Listener() {
                @Override
                public void onRevalidation(long requestId) {
                    // Any revalidation reply logs in again with the credentials of the latest
                    // call.
                    MfRAMService.getInstance().requestLogin(revalidationCredentials.getStarsId(), revalidationCredentials.getPassword());
                }

                @Override
                public void onRevalidationOptions(long requestId, @NonNull RevalidationOptions options) {
                    if (revalidationRequestId == requestId) {
                        showRevalidationFragment(options);
                    } else {
                        MfLogger.INSTANCE.warnLogMessage(this, () -> mismatchMessage(requestId));
                    }
                }

                @Override
                public void onRevalidationError(@NonNull com.elmedor.mpsrv.Error error) {
                    String errorMsg = error.getErrStr();

                    // An empty server message is replaced by the translated internal-error text
                    // with code -1 and action "REVALIDATION?"; a null translation becomes an empty
                    // string.
                    if (!StringUtils.isNonEmptyString(errorMsg)) {
                        final int errorCode = -1;
                        final String action = "REVALIDATION?";
                        errorMsg = StringUtils.nullToEmpty(Translation.translate("TXTCLI_Internal_Error_XN0_N1XX_Please_ELL", String.valueOf(errorCode), action));
                    }

                    App.showToast(errorMsg, Toast.LENGTH_LONG);
                }

                @Override
                public void onActionRequested(ActionRequest request) {
                    MfLogger.INSTANCE.infoLogMessage(this, () -> ignoredActionMessage());
                }

                private String mismatchMessage(long requestId) {
                    return "Mf - onRevalidationOptions: mismatch with requestId " + revalidationRequestId + " v. " + requestId;
                }

                private static String ignoredActionMessage() {
                    return "Mf - onActionRequested -> IGNORED";
                }

            };
        }

        // Each call asks again; only replies that carry this latest id open the revalidation
        // dialog.
        revalidationRequestId = Authentication.getRevalidationOptions();
    }

    /**
     * Shows the revalidation dialog with elevated priority, so it is placed ahead of dialogs of
     * normal priority.
     */
    private void showRevalidationFragment(@NonNull final RevalidationOptions revalidationOptions) {
        final String title = LobbyTranslations.translate("TXTCLI_Additional_Authentication_Need_ELL");
        final String message = LobbyTranslations.translate("TXTCLI_As_we_have_detected_some_unusu_ELL");
        MfRevalidationFragment revalidationFragment = MfRevalidationFragment.newInstance(title, message, revalidationOptions);
        final Navigator.PresentationRequest presentationRequest = new Navigator.PresentationRequest(ScreenType.DIALOG, revalidationFragment, Navigator.AnimationType.DEFAULT, null, null, null);
        presentationRequest.setPriority(Navigator.DialogPriority.ELEVATED);
        NavigatorFacade.present3(presentationRequest);
    }

    @NonNull
    @Override
    public CashierServiceAdapter createCashierServiceAdapter(@NonNull BalanceModule.CashierServiceObservableForMf cashierServiceObservable) {
        return new CashierAdapter(cashierServiceObservable) ;
    }

    @Override
    public void onFocusChanged(@NonNull Fragment fragment, boolean gotFocus) {
        // Only fragments that gain focus and expose a non-empty screen name are tracked. The name
        // is mapped first, and names still starting with "PYR" raise a developer warning.
        if (gotFocus && fragment instanceof FragmentDelegate) {
            String screen = ((FragmentDelegate) fragment).getScreenName();
            if (StringUtils.isNonEmptyString(screen)) {
                screen = ScreenIdMapper.toScreenName(screen);
                if (screen.startsWith("PYR")) {
                    warnMissingPyrMapping(screen);
                }
                SessionTracker.trackScreen(screen);
                AnalyticsTracker.INSTANCE.trackScreenView(screen, null);
            }
        }

        // TableManager hears every focus change, gained or lost, whether or not a screen name was
        // found.
        TableManager.notifyFocusChanged(fragment, gotFocus);
    }

    private void warnMissingPyrMapping(final String pyrScreen) {
        // Warns only in debug mode and at most once per screen every 60 s; the delayed task
        // removes the name again.
        if (!MfLogger.DEBUG_MODE || missingPyrScreens.contains(pyrScreen)) return;
        missingPyrScreens.add(pyrScreen);
        sHandler.postDelayed(() -> clearMissingPyrScreen(pyrScreen), 60000L);
        MessageBoxHelper.showDeveloperWarningFull("Missing Mf Mapping for PYR screen! Please, add it  in `MfPyrScreenNames.kt`", "App.onFocusChanged()", pyrScreen); //NON-NLS
    }

    private void clearMissingPyrScreen(final String pyrScreen) {
        missingPyrScreens.remove(pyrScreen);
    }

    @Override
    public void reportRamWebViewContainerCreated(@NonNull String screen) {
        String screenName = ScreenIdMapper.toScreenName(screen);

        // Logs and counts each mapped screen name once per process.
        if (!reportedRamScreens.contains(screenName)) {
            MfLogger.INSTANCE.warnLogMessage(App.class, () -> ramWebViewLogMessage(screenName));
            reportedRamScreens.add(screenName);

            MfAppHealthClient.withClient(mfAppHealthClient -> reportRamScreenShown(screenName, mfAppHealthClient));
        }
    }

    @Override
    public void stopPlatform() {
        // The helper stops before the base platform shuts down.
        ShutdownHelper.INSTANCE.stop();

        super.stopPlatform();
    }

    /**
     * Keeps the base event logging and also writes each event to MfLogger as the tag, a space,
     * then the message.
     */
    private static class LoggingAppDelegate extends SrvAppDelegateImpl {

        public LoggingAppDelegate(SrvApplicationImpl srvAppImpl) {
            super(srvAppImpl);
        }

        @Override
        public void logEvent(String tag, String message) {
            super.logEvent(tag, message);

            MfLogger.INSTANCE.infoIfEnabledMessage(this, () -> combineLogArgs(tag, message));
        }

        private static String combineLogArgs(String a, String b) {
            return a + " " + b;
        }

    }

}
