/*
 * Shows a loading screen and runs the app's cold-start sequence as a numbered state machine,
 * ending with the lobby on screen and this activity finished. Each onResume calls runStartup,
 * which switches on startupStep: most steps do their work, increment the step and call runStartup
 * again, while a few wait for a callback (network back, bootstrap completed, splash finished,
 * games ready) or for the lifecycle to reach STARTED. The static topLevelStatus and running flags
 * outlive the activity instance, and startupStep is saved in the instance state. A recreated
 * activity whose saved step is above zero is treated as an app restart and finishes at once
 * instead of repeating startup.
 */
package com.elmedor.casinog.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.elmedor.SessionTracker;
import com.elmedor.AlarmPermissionHelper;
import com.elmedor.AppVersionText;
import com.elmedor.R;
import com.elmedor.AppHealthMetric;
import com.elmedor.CrashReporter;
import com.elmedor.DynamicTransformer;
import com.elmedor.EventListener;
import com.elmedor.ResourceUtils;
import com.elmedor.LaunchAnalytics;
import com.elmedor.MainThreadRunner;
import com.elmedor.MfLocationUtils;
import com.elmedor.MfLogger;
import com.elmedor.NetworkLiveData;
import androidx.lifecycle.Observer;
import com.elmedor.NavigatorFacade;
import androidx.core.app.NotificationManagerCompat;
import com.elmedor.DisplayUtils;
import com.elmedor.LobbyTranslations;
import com.elmedor.PlayerPlaceholderTransformer;
import com.elmedor.SoftAssert;
import com.elmedor.ProgressService;
import com.elmedor.RequestTracker;
import com.elmedor.SelfHostedAppUpdateVerifier;
import com.elmedor.TemplateVariableResolver;
import com.elmedor.ViewUtils2;
import androidx.webkit.WebViewCompat;
import com.elmedor.casinog.App;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;
import com.elmedor.casinog.fragments.MfLobbyMainFragment;
import com.elmedor.casinog.fragments.TopLevelFragment;
import com.elmedor.casinog.models.GoogleTagManager;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.library.Library;
import com.elmedor.library.delegate.AnalyticsTrackerDelegate;
import com.elmedor.library.delegate.OneTrustDelegate;
import com.elmedor.library.delegate.UrbanAirshipDelegate;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.mf.MfGamesService;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfPreferences;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.UpdatePayloadStore;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.StyleManager;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpsrv.Analytics;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.util.HashMap;
import java.util.UUID;

import kotlin.Unit;

/**
 * The main responsibility of this class is to introduce a minimalistic UI while the application is working under the
 * hood and to take the user to the first destination point - the lobby.
 */
public class MainActivityBase extends AppCompatActivity implements MfGamesService.GamesReadyListener {

    /**
     * Created at most once while step 3 waits for the RAM service bootstrap, and set back to null
     * by its own completion callback.
     */
    private EventListener bootstrapListener;
    private TextView messageView;
    /**
     * Index of the next startup step, from 0 to 19. Only ever increases, and is saved in
     * onSaveInstanceState so a recreated instance can detect that startup had already begun.
     */
    private int startupStep = 0;
    private NetworkLiveData networkObserver = null;
    /**
     * Kept in a field so the same instance can be passed to both observeForever and
     * removeObserver. The cast assumes NetworkLiveData emits Boolean values.
     */
    private final Observer networkObserverCallback = networkState -> onNetworkChanged((Boolean) networkState);

    /**
     * Launch start time in milliseconds, or -1 once reported (or on the restart path), so the
     * launch duration is sent at most once per instance.
     */
    private long startTimeMillis = -1;
    private AlertDialog networkDialog = null;
    private Navigator.OnCompletedListener lobbyListener = null;
    /**
     * RequestTracker timing tokens for the whole startup, the bootstrap wait, the games wait and
     * the top-level presentation. Each is started only when null, so re-entering a waiting step
     * does not open a second measurement.
     */
    private UUID startupToken = null;
    private UUID bootstrapToken = null;
    private UUID gamesToken = null;
    private UUID topLevelToken = null;
    /**
     * Splash state shared by all instances: 0 means the top level was never presented, 1 means it
     * is presented and startup is waiting, and 2 means the splash is finished and startup may pass
     * step 10.
     */
    private static int topLevelStatus = 0;
    /**
     * Static: set once this activity has started the app in this process, and kept after the
     * activity finishes, since the screens it started stay up.
     */
    private static boolean running = false;
    private Navigator.OnCompletedListener topLevelListener;

    /**
     * Reports whether any instance of this activity has taken the normal, non-restart path of
     * onCreate in this process.
     */
    public static boolean isRunning() {
        return running;
    }

    /**
     * Chooses between the restart path and the normal start path. Startup itself begins only in
     * onResume, which calls runStartup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turned back off in onDestroy, so it stays on only for this activity's lifetime.
        App.getInstance().setCheckingForSystemMaintenance(true);
        setRequestedOrientation(DisplayUtils.getActivityOrientation());
        setContentView(R.layout.loading_screen_layout);

        // The restart branch runs only when state is being restored and the saved startupStep is above zero.
        // It finishes this activity instead of running startup.
        boolean startedStarter = (savedInstanceState != null) && ( savedInstanceState.getInt("mf_startup_step", 0) > 0 );

        // The message is built lazily by the lambda, so the string is only formed if the logger
        // uses it.
        MfLogger.INSTANCE.infoLogMessage(this, () -> coldStartMessage(startedStarter));

        App app = App.getInstance();
        if (startedStarter) {
            // Resets the static splash state, so a later startup will present the top level again
            // from status 0.
            topLevelStatus = 0;
            finish();

            MfLogger.INSTANCE.warnLogMessage(this, MainActivityBase::appRestartMessage);

            app.onApplicationRestart();

            final MfPreferences prefs = MfPreferences.getInstance();
            // The counter is read before it is incremented, so the reported value is the old one.
            // For example, a stored 4 is saved as 5 and 4 is sent to the health client.
            final long appRestartCount = prefs.getLong("mfprefs_app_restart_counter");

            prefs.setLong("mfprefs_app_restart_counter", appRestartCount + 1);
            // Counter metric recorded via reportAppRestart.
            MfAppHealthClient.withClient(c -> reportAppRestart(appRestartCount, c));

        } else {
            // record start time to measure launch duration
            startTimeMillis = System.currentTimeMillis();
            // Set before startConfiguration, so isRunning is already true while configuration
            // starts.
            running = true;

            // start configuration
            app.startConfiguration();

            ImageView logoImage = findViewById(R.id.activity_loading_screen_pyr_logo);
            String logoName = "&logo_psc_compacted";
            logoImage.setImageResource(ResourceUtils.resolveLogoId(logoName));
            messageView = findViewById(R.id.activity_loading_screen_message_box);


            TextView version_v = findViewById(R.id.version_v);

            if (SoftAssert.checkAllNotNull(version_v)) {
                version_v.setText(AppVersionText.getVersionName());
            }

            // Connection state 3 comes with a message from the app object, which is shown in the
            // loading screen's message box if that view exists.
            if (3 == app.getConnectionState() && messageView != null)
            {
                messageView.setText(app.getConnectionStateMsg());
            }
        }

        // Autotest builds only: the service is looked up by class name at runtime, and any failure
        // (such as a missing class) is only logged at debug level.
        if (MfBuildConfig.getAUTOTEST_BUILD())
        {
            try {
                Intent intent = new Intent(getBaseContext(), Class.forName("com.experience.android.InstService"));
                startService(intent);
            } catch (Exception ex) {
                MfLogger.INSTANCE.debugMessage(this, () -> autoTestFailedMessage(ex));
            }
        }
    }

    @Override
    protected void onDestroy() {
        App.getInstance().setCheckingForSystemMaintenance(false);

        // Dropping the navigator callbacks here means the lambdas no longer hold this activity
        // after it is destroyed.
        lobbyListener = null;
        topLevelListener = null;

        super.onDestroy();
    }

    /**
     * Returns Unit so it fits the Kotlin function type expected by MainThreadRunner.post. It runs
     * on a later main-thread pass, after step 0 finishes.
     */
    private static Unit runDeferredSetup() {
        ProgressService.INSTANCE.start();
        return null;
    }

    /**
     * Stops the timing token for a navigator action. The action result is not used.
     */
    private static void releaseToken(UUID token, Navigator.ActionResult result) {
        if (token != null) RequestTracker.stop(token);
    }

    /**
     * Builds "pyr_stylesheets" plus an optional "_tablet" and "_<locale>" suffix. For example, a
     * tablet with "common" gives "pyr_stylesheets_tablet_common.json", and a phone with null gives
     * "pyr_stylesheets.json".
     */
    private String getStylesheetName(String locale) {
        StringBuilder fileName = new StringBuilder();

        fileName.append("pyr_stylesheets");

        if (DisplayUtils.isTablet()) {
            fileName.append("_tablet");
        }

        if(locale != null) {
            fileName.append("_").append(locale);
        }

        fileName.append(".json");

        return fileName.toString();
    }

    /**
     * The second argument is passed to StyleManager as its reload flag, and the file is always
     * loaded as non-embedded.
     */
    private void loadStylesheet(String styleFile, boolean defaultStyle) {
        loadStyles(getStylesheetName(styleFile), false, defaultStyle);
    }

    /**
     * A failed load is logged and does not stop startup. In DEBUG_MODE it also trips a soft
     * assertion.
     */
    private void loadStyles(String stylesFileName, boolean embedded, boolean reload) {
        try {
            StyleManager.load(stylesFileName, embedded, reload);
            MfLogger.INSTANCE.infoLogWithModule(this, LogModule.STARTUP, () -> stylesLoadedMessage(stylesFileName));
        } catch (Exception e) {
            MfLogger.INSTANCE.failWithModule(this, LogModule.STARTUP, () -> stylesFailedMessage(stylesFileName));
            if (MfLogger.DEBUG_MODE) {
                SoftAssert.requireCondition(false);
            }
        }
    }

    /**
     * Returns false only when the navigator still lists the lobby tag while the lobby fragment
     * reports itself closed; in that case a restart is requested and step 12 does not advance. If
     * the lobby is already listed and open, nothing is presented and true is returned.
     */
    private boolean presentLobby() {

        boolean lobbyInScreens = NavigatorFacade.isTagInScreens("MfLobbyMainFragment");
        if (lobbyInScreens && !MfLobbyMainFragment.isOpened()) {
            // do restart because navigator is in inconsistent state
            PlatformApplicationImpl.navigator().reportExceptionAndRestart("Navigator inconsistency - Lobby is not opened",
                    null);
            return false;
        }

        if (!lobbyInScreens) {

            // display lobby
            Class orientationBoundActivityClass = DisplayUtils.isTablet() && FeatureFlag.RESPONSIVE_TABLET_ORIENTATION.on() ? BaseSensorActivity.class : null;

            UUID profile = RequestTracker.start("startUp_presentLobby");
            // Stored in a field, and cleared in onDestroy, so the token is stopped when the
            // navigator completes the presentation.
            lobbyListener = result -> releaseToken(profile, result);
            NavigatorFacade.presentPrimary2(MfLobbyMainFragment.getInstance(), orientationBoundActivityClass, true, Navigator.AnimationType.NONE, lobbyListener);
        }

        //All is good.
        return true;
    }

    /**
     * Sends the elapsed time since onCreate and resets the start time to -1, so a second call
     * sends nothing.
     */
    private void reportStartupTime() {
        if (startTimeMillis != -1) {
            reportLaunchTime(System.currentTimeMillis() - startTimeMillis);
            startTimeMillis = -1;
        }
    }

    private String describeStartupState() {
        return "Mf - startUp - statedStarter executing step: " + startupStep + " topLevelStatus: " + topLevelStatus + " Lifecycle: " +
                getLifecycle().getCurrentState().name();
    }

    /**
     * Runs the current step. Steps that complete synchronously recurse, so a single call can run
     * many steps in a row, while waiting steps return without advancing until a callback or the
     * next onResume calls runStartup again.
     */
    private void runStartup() {
        MfLogger.INSTANCE.infoLogWithModule(this, LogModule.STARTUP, ()->describeStartupState());
        if (startupToken == null) {
            startupToken = RequestTracker.start("startUp");
        }

        switch (startupStep) {
            case 0: {
                // Posted rather than called, so ProgressService starts after this synchronous
                // chain of steps yields the main thread.
                MainThreadRunner.post(MainActivityBase::runDeferredSetup);

                UUID profile = RequestTracker.start("startup_mpbba_StyleManager");
                // The transformers are registered in this fixed order right after the StyleManager
                // instance is created, before any stylesheet is loaded in step 1.
                StyleManager.createInstance();
                StyleManager.addTransformer(new PlayerPlaceholderTransformer());

                // add own resolver that will handle the templated styles values
                StyleManager.addTransformer(new TemplateVariableResolver());

                // add custom resolvers
                StyleManager.addTransformer(new DynamicTransformer());
                RequestTracker.stop(profile);

                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 1: {
                UUID profile = RequestTracker.start("startUp_loadPyrStylesheet");
                // Loads the embedded base sheet first, then the "common" sheet without reload,
                // then the device sheet (no locale) with reload set to true.
                loadStyles("pyr_base_stylesheets.json", true, false);

                loadStylesheet("common", false);

                loadStylesheet(null, true);
                RequestTracker.stop(profile);
                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 2: {
                UUID profile = RequestTracker.start("startUp_handleNoInternet");
                // Advances synchronously when a connection exists. Otherwise it shows a blocking
                // dialog and waits for onNetworkChanged.
                checkNetwork(profile);

            }
            // if the network is unavailable the step is advanced by onNetworkChanged
            break;
            case 3: {
                // Once past the network check, the observer and the no-network dialog are no
                // longer needed, including when the check passed without ever creating them.
                if (this.networkObserver != null) {
                    this.networkObserver.removeObserver(networkObserverCallback);
                    this.networkObserver = null;
                }

                if (networkDialog != null && networkDialog.isShowing()) {
                    ViewUtils2.dismissIfShowing(networkDialog);
                    networkDialog = null;
                }

                if (bootstrapToken == null) {
                    bootstrapToken = RequestTracker.start("startUp_mfRAMServiceBoostrap_async");
                }

                // If the bootstrap already finished, the step advances at once. Otherwise the
                // listener below advances it when the completed event arrives.
                if (MfRAMService.getInstance().isBootstrapCompleted()) {
                    RequestTracker.stop(bootstrapToken);
                    startupStep = startupStep + 1;
                    runStartup();
                } else {
                    if (bootstrapListener == null) {
                        bootstrapListener = new EventListener() {
                            @Override
                            public void onEventBootstrapCompleted() {
                                // Inside the anonymous listener, this refers to the listener, not
                                // the activity.
                                MfLogger.INSTANCE.infoLogWithModule(this, LogModule.STARTUP, () -> bootstrapCompletedMessage());

                                // The listener is torn down before the step advances, so a later
                                // event cannot advance the step a second time.
                                destroy();

                                bootstrapListener = null;

                                RequestTracker.stop(bootstrapToken);

                                startupStep = startupStep + 1;
                                runStartup();
                            }

                            @Override
                            public void onEventSystemMaintenance(String msg) {
                                if (messageView != null) {
                                    messageView.setText(msg);
                                }
                            }
                        };
                    }
                    //listener will remove itself on bootstrap completed
                }
            }
            break;
            case 4: {
                UUID profile = RequestTracker.start("startUp_initGAI");
                initAnalyticsClientId();
                RequestTracker.stop(profile);
                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 5: {
                // Obtains the lobby service instance before it is used in later steps.
                MfLobbyService.getInstance();
                MfPreferences prefs = MfPreferences.getInstance();
                long appLaunchCount = prefs.getLong("mfprefs_app_launch_counter");
                // Only a stored count of exactly 1 counts as a first launch; 0 or any count above
                // 1 is tracked as a repeat launch. The counter is not changed here.
                if(appLaunchCount == 1) {
                    LaunchAnalytics.trackFirstLaunch();
                }else {
                    LaunchAnalytics.trackRepeatLaunch();
                }
                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 6: {
                // OneTrust SDK initialization
                OneTrustDelegate oneTrustDelegate = Library.getDependencyProvider().getOneTrustDelegate();
                // Skipped when the dependency provider supplies no OneTrust delegate. The step
                // advances either way.
                if (oneTrustDelegate != null) {
                    UUID profile = RequestTracker.start("startUp_oneTrust");
                    oneTrustDelegate.createOneTrustInstance();
                    RequestTracker.stop(profile);
                }

                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 7: {
                checkWebView();
            }
            // the step is not advanced while the WebView alert is shown
            break;
            case 8: {
                // Navigator creation needs the activity to be at least STARTED. If it is not, the
                // step stays at 8 and the runStartup call in onResume retries it.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    UUID profile = RequestTracker.start("startUp_createNavigator");
                    App.getInstance().createNavigator();
                    RequestTracker.stop(profile);
                    startupStep = startupStep+1;
                    runStartup();
                } // else do not advance to next step == wait for onResume to advance
            }
            break;
            case 9: {
                // The wait is timed only when games are not yet ready. The listener is added in
                // both cases, and step 11 does the actual gating.
                if (gamesToken == null && !MfGamesService.isGamesReady()) {
                    gamesToken = RequestTracker.start("startUp_gamesService_async");
                }
                MfGamesService.INSTANCE.addListener(this);
                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 10: {
                UUID profile = RequestTracker.start("startUp_initNotifications");
                // Step 10 is entered again by each splash callback, so this initialization runs
                // every time runStartup reaches step 10, not just once.
                AlarmPermissionHelper.initNotifications();
                RequestTracker.stop(profile);

                presentTopLevel();
            }
            // the step is advanced by the splash callbacks or 6 s after the top level is presented
            break;


            case 11: {
                // Passes immediately when games are ready or the RAM service has no casino.
                // Otherwise onGamesReady calls runStartup to retry.
                if (MfGamesService.isGamesReady() || !MfRAMService.getInstance().isWithCasino()) {
                    startupStep = startupStep+1;
                    runStartup();
                }
            }
            break;
            case 12: {
                // On false a restart has been requested and the step is left at 12.
                if (presentLobby()) {
                    startupStep = startupStep+1;
                    runStartup();
                }
            }
            break;
            case 13: {
                UUID profile = RequestTracker.start("startUp_mfAppStateContext");
                MfAppStateContext.getInstance();
                RequestTracker.stop(profile);
                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 14: {
                // Refresh ACMS config and load the legal documents if needed
                UUID profile = RequestTracker.start("startUp_acmsConfigRefresh");
                // Both calls run on the lobby service. Whether they do any work is decided inside
                // the service.
                MfLobbyService.getInstance().refreshAcmsIfNeeded();
                MfLobbyService.getInstance().loadLegalDocIfNeeded();
                RequestTracker.stop(profile);
                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 15: {
                UUID profile = RequestTracker.start("startUp_doSilentLogin");
                // Timed in-line, and any login work triggered here does not hold up the step
                // advance.
                trySilentLogin();
                RequestTracker.stop(profile);

                startupStep = startupStep+1;
                runStartup();

                // report launch time to analytics
                if (startTimeMillis != -1) {
                    reportLaunchTime(System.currentTimeMillis() - startTimeMillis);
                    startTimeMillis = -1;
                }
            }
            break;
            case 16: {
                UrbanAirshipDelegate urbanAirshipDelegate = Library.getDependencyProvider().getUrbanAirshipDelegate();
                if (null != urbanAirshipDelegate) {
                    // Skipped when no Urban Airship delegate is supplied.
                    urbanAirshipDelegate.setup();
                }
                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 17: {
                GoogleTagManager.syncGoogleTagManagerData();
                startupStep = startupStep+1;
                runStartup();
            }
            break;
            case 18: {
                App.getInstance().checkAppUpdated();
                // Stores the current state of the brand-migration flag in preferences.
                saveBrandMigrationState();

                CrashReporter.publishLastCrashReport();
                // Sends the launch duration (measured from onCreate) on the first pass only; later
                // passes find the start time at -1.
                reportStartupTime();

                new SelfHostedAppUpdateVerifier().startVerification();
                startupStep = startupStep+1;
                runStartup();


            }
            break;
            case 19: {
                // Closes the overall startup measurement and finishes this activity. The screens
                // presented during startup stay up, and running stays true.
                RequestTracker.stop(startupToken);
                startupToken = null;
                finish();
            }
            break;
            // Step numbers above 19 are never produced by the code above, so nothing happens.
            default:
                break;

        }
    }

    /**
     * The WebView check runs unless its feature flag is explicitly off. With no WebView package, a
     * non-cancelable alert offers only Exit, and the step stays at 7.
     */
    private void checkWebView() {
        if (!FeatureFlag.WEB_VIEW_VERIFICATION.off() && WebViewCompat.getCurrentWebViewPackage(App.getContext()) == null) {
            Dialog mWebviewAlert = MfLocationUtils.createAlertBuilderWithText(this, null, "The app requires Android System WebView installed and enabled.").setPositiveButton(LobbyTranslations.translate("TXTCLI_Exit"), this::exitApp).setCancelable(false).create();
            mWebviewAlert.show();
        } else {
            startupStep = startupStep+1;
            runStartup();
        }
        // Runs on both branches. On the success branch it runs only after the recursive runStartup
        // has returned from every later step that completes synchronously.
        WebViewUtils.setNewChromeVersion(MfLobbyService.getInstance().getMinChromiumVersion(76));
    }

    /**
     * Matches the dialog click-listener signature. It closes every activity in the task and then
     * ends the process.
     */
    private void exitApp(DialogInterface dialogInterface, int i) {
        finishAffinity();
        System.exit(0);
    }

    /**
     * Silent login needs the flag on, a connection and no logged-in user. It is also skipped while
     * an update payload is stored.
     */
    private void trySilentLogin() {
        if (FeatureFlag.SILENT_LOGIN.on()
                && Configuration.isConnected()
                && !MfRAMService.getInstance().isLoggedIn()) {

            if (!UpdatePayloadStore.hasUpdatePayload(App.getContext())) {
                Authentication.loginSilent();
            }
        }
    }

    private void checkNetwork(UUID profile) {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Counts "connecting" as connected, so a link that is still coming up passes the check.
        boolean isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
        if (isConnected) {
            if (profile != null) {
                RequestTracker.stop(profile);
            }

            startupStep = startupStep+1;
            runStartup();
        } else {
            if (profile != null) {
                RequestTracker.stop(profile);
            }
            // An observer already exists when onResume reruns step 2 during the wait. Returning
            // here avoids a second observer and a second dialog.
            if (networkObserver != null) {
                return;
            }
            networkObserver = new NetworkLiveData(this);
            // observeForever does not stop on lifecycle events, so step 3 has to remove the
            // observer explicitly.
            networkObserver.observeForever(networkObserverCallback);
            networkDialog = MfLocationUtils.createAlertBuilderWithText(this, null, LobbyTranslations.translate("TXTMOB_Network_is_no_longer_available_ELL")).setPositiveButton(LobbyTranslations.INSTANCE.getOk(), null).setCancelable(false).create();
            networkDialog.show();
        }
    }

    /**
     * The observer may fire many times. Only the first true value seen while at step 2 advances
     * startup, and a false value does nothing.
     */
    private void onNetworkChanged(Boolean isOn) {
        if (isOn) {
            //possibly many change events
            if (startupStep == 2) {
                startupStep = startupStep + 1;
                runStartup();
            }
        }
    }

    /**
     * Acts on the static splash state. At status 1 it does nothing, at status 2 it moves on to
     * step 11, and at status 0 it presents the top-level fragment if the activity is at least
     * STARTED.
     */
    private void presentTopLevel() {
        switch (topLevelStatus) {
            //still waiting for event...
            case 1: {
                //nothing to do
            }
            break;
            //splash already finished - advance
            case 2: {
                startupStep = startupStep + 1;
                runStartup();
            } break;
            default : // 0 - never presented splash
            {
                boolean canPresent = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                if (canPresent) {
                    topLevelStatus = 1;
                    topLevelToken = RequestTracker.start("startUp_presentTopLevel_async");
                    topLevelListener = result -> onTopLevelPresented(result);
                    NavigatorFacade.presentTopLevelTracked(TopLevelFragment.newInstance(new TopLevelFragment.SplashScreenCallback() {

                        // Re-enters step 10 without changing the status, so it advances only if
                        // topLevelStatus has already reached 2 by then.
                        private void advanceStartup() {
                            if (MainActivityBase.this.startupStep == 10) {
                                MainActivityBase.this.runStartup();
                            }
                        }

                        @Override
                        public void onVideoCompleted() {
                            // The step check stops a late callback from re-running startup once it
                            // has moved past step 10.
                            if (MainActivityBase.this.startupStep == 10) {
                                MainActivityBase.setTopLevelStatus(2);
                                MainActivityBase.this.runStartup();
                            }
                        }

                        @Override
                        public void onVideoStarted(boolean hasRemotePlaylist) {
                            if (hasRemotePlaylist) {
                                // for remote playlists, try to advance after 3 s
                                App.sHandler.postDelayed(()->this.advanceStartup(), 3000);
                            }
                        }
                    }), true, Navigator.AnimationType.NONE, topLevelListener);
                }
            } //else do not advance to next step == wait for onResume to advance
            break;
        }
    }

    /**
     * Static setter so the anonymous splash callback can change the shared status.
     */
    private static void setTopLevelStatus(int closedVideo) {
        topLevelStatus = closedVideo;
    }

    /**
     * Public check whether the splash phase has ended (status 2).
     */
    public static boolean isTopLevelReady() {
        return topLevelStatus == 2;
    }

    /**
     * Fallback completion for the splash. It has an effect only while startup still waits at step
     * 10.
     */
    private void  markSplashFinished() {
        if (startupStep == 10) {
            topLevelStatus = 2;
            runStartup();
        }
    }

    private void onTopLevelPresented(Navigator.ActionResult result) {
        RequestTracker.stop(topLevelToken);
        // Whatever the navigator result, the splash is considered finished 6000 ms after
        // presentation unless a video callback has already advanced startup.
        App.sHandler.postDelayed(() -> markSplashFinished(), 6000);
    }

    @Override
    public void onGamesReady() {
        RequestTracker.stop(gamesToken);

        MfLogger.INSTANCE.infoLogWithModule(this, LogModule.STARTUP, MainActivityBase::gamesReadyMessage);
        MfGamesService.INSTANCE.removeListener(this);
        runStartup();
    }

    /**
     * Records the launch timer, then reports the notification permission only when it differs from
     * the stored value. For example, on the first report with notifications on, the stored default
     * false differs from true, so true is saved and reported; the next launch with them still on
     * reports nothing.
     */
    private Object reportLaunchAndNotifications(long duration, MfPreferences prefs, MfAppHealthClient client) {
        client.recordTimer(AppHealthMetric.AppLaunchTime, duration, null, null);

        boolean notificationsEnabled = AlarmPermissionHelper.areNotificationsEnabled(NotificationManagerCompat.from(this));
        boolean previouslyEnabled = prefs.getBooleanOrDefault("NOTIFICATIONS_ENABLED", false);

        if (previouslyEnabled != notificationsEnabled) {
            prefs.setBoolean("NOTIFICATIONS_ENABLED", notificationsEnabled);
            client.recordOutcome(AppHealthMetric.PushNotifications, notificationsEnabled);
        }

        return null;
    }

    private void reportLaunchTime(long duration) {
        final MfPreferences prefs = MfPreferences.getInstance();
        MfAppHealthClient.withClient(c -> reportLaunchAndNotifications(duration, prefs, c));
    }

    /**
     * The client id is read from the default tracker under the "&cid" key and forwarded only when
     * analytics is enabled, a tracker exists and the id is non-empty.
     */
    private void initAnalyticsClientId() {
        if (SessionTracker.ANALYTICS_ENABLED) {
            AnalyticsTrackerDelegate defaultTracker = App.getInstance().getDefaultTracker();
            if (null != defaultTracker) {
                String googleAnalyticsCid = defaultTracker.get("&cid");
                if (StringUtils.isNonEmptyString(googleAnalyticsCid)) {
                    Analytics.setGACID(googleAnalyticsCid);
                }
            }
        }
    }

    private void saveBrandMigrationState() {
        MfLogger.INSTANCE.infoLogWithModule(this, LogModule.STARTUP, MainActivityBase::migrationLogMessage);
        MfPreferences.getInstance().setBoolean("mfprefs_brand_migration_active_state", FeatureFlag.BRAND_MIGRATION_ENABLED.on());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved step is what onCreate reads to tell a recreation after startup began from a
        // fresh start.
        outState.putInt("mf_startup_step", startupStep);
    }

    @Override
    public void onPause() {
        // Sets the loading-screen enter and exit animations for the transition that is pending
        // when this activity pauses.
        overridePendingTransition(R.anim.loading_screen_enter, R.anim.loading_screen_exit);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reveals the loading content only after a 4000 ms delay, so a fast startup may finish
        // before it is ever shown.
        App.sHandler.postDelayed(() -> showContentView(), 4000);

        // Resumes or retries the current step. Steps 2, 8 and 10 depend on this call when the
        // lifecycle was not ready earlier.
        runStartup();

    }

    private void showContentView() {
        // Skipped if the activity is no longer resumed when the delayed task runs.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            findViewById(R.id.activity_loading_screen_content).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag is startedStarter from onCreate, which selects the restart wording.
     */
    private static String coldStartMessage(boolean main) {
        return "Mf - Landscape/Portrait (ColdStart) Bootstrap Activity" + ((main) ? " - Restarting App..." : "...");
    }

    private static String appRestartMessage() {
        return "Mf - Restarting the Application";
    }

    private static Object reportAppRestart(long restartCount, MfAppHealthClient client) {
        // Math.toIntExact throws if the stored counter exceeds the int range.
        client.recordCounter(AppHealthMetric.AppRestarted, Math.toIntExact(restartCount), new HashMap<>(), null);
        return null;
    }

    private static String autoTestFailedMessage(Exception ex) {
        return "Mf - Failed to start auto test service: " + ex;
    }

    private static String stylesLoadedMessage(String styleFileName) {
        return "Mf - startUp - Initialized PYR Styles with " + styleFileName;
    }

    private static String stylesFailedMessage(String styleFileName) {
        // Error message for a stylesheet that failed to load, used by loadStyles.
        return String.format("Mf - startUp - failed to initialize PYR Styles because %s could not be loaded.", styleFileName);
    }

    private static String gamesReadyMessage() {
        return "Mf - startUp - Games Ready";
    }

    private static String bootstrapCompletedMessage() {
        return "Mf - startUp - onEventBootstrapCompleted received...";
    }

    private static String migrationLogMessage() {
        return "Mf - startUp - set migration active state";
    }
}
