/*
 * Turns asynchronous server events into user interface: each overridden on* callback of the base
 * request handler maps one event to a message box, a web screen, a navigation action or a logout.
 * Most callbacks return at once when AcmsAvailability reports unavailable, though the force-logout
 * ones still log out in that case. Screens are requested in two ways: as JSON show-screen requests
 * handed to MfActionFactory, or as fragments passed through presentDialog2 and NavigatorFacade at
 * REGULAR, HIGH, ELEVATED or TOP priority. The handler keeps state across callbacks: a weakly held
 * singleton, the last geo-location error with the login request id it was recorded under,
 * per-login ids and a counter that stop repeat dialogs, and one-shot actions that run when a
 * logout completes.
 */
package com.elmedor.casinog.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.elmedor.MessageBoxHelper;
import com.elmedor.casinog.App;
import com.elmedor.casinog.activities.ActivityExternalHolder;
import com.elmedor.casinog.activities.AdaptiveDialogActivity;
import com.elmedor.casinog.fragments.dialogs.LugasActivePopup;
import com.elmedor.casinog.fragments.dialogs.MfBuyInFragment;
import com.elmedor.casinog.fragments.dialogs.SelfExcludeReinstatePopup;
import com.elmedor.casinog.fragments.dialogs.TournamentBuyInFragment;
import com.elmedor.casinog.fragments.login.ExternalWebSignUpFragment;
import com.elmedor.casinog.fragments.r2d.R2DFragment;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.AcmsAvailability;
import com.elmedor.LicenseProfile;
import com.elmedor.MiniGameGuard;
import com.elmedor.MfLogger;
import com.elmedor.library.Library;
import com.elmedor.library.delegate.PlaidDelegate;
import com.elmedor.library.delegate.SumSubDelegate;
import com.elmedor.MfActionFactory;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.MfScreenNames.MfPresentationMode;
import com.elmedor.mf.appstate.MfAppState;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mf.deeplinks.MfDeepLinking;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.R2dConfig;
import com.elmedor.mpbba.api.MessageBoxFragmentData;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.NavigatorScreenDescription;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.api.components.MessageBoxFragment;
import com.elmedor.mpbba.api.components.MitIdWebFragment;
import com.elmedor.mpbba.api.components.StarsWebFragment;
import com.elmedor.mpbba.api.components.TwitchFragment;
import com.elmedor.mpbba.api.components.WebBonusesFragment;
import com.elmedor.mpbba.api.components.WebCashier2Fragment;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode;
import com.elmedor.mpbba.api.components.WebNotificationFragment;
import com.elmedor.mpbba.api.components.WebRamFragment;
import com.elmedor.mpbba.api.components.WebVipStoreFragment;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpbba.impl.AsyncRequestHandlerImpl;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.NavigatorBundleUtils;
import com.elmedor.mpbba.impl.utils.NavigatorUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mppoker.Engine;
import com.elmedor.mppoker.Lobby;
import com.elmedor.mppoker.PKRBuyInRegErrorCode;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.Cashier;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.MiniGameInfo;
import com.elmedor.mpsrv.OfflineEvents;
import com.elmedor.mpsrv.PYRAccountReinstateType;
import com.elmedor.mpsrv.PYRAccountValidationEventType;
import com.elmedor.mpsrv.PYRGeoLocationError;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRLicenseConfigFeature;
import com.elmedor.mpsrv.PYRLocationPermissionMissing;
import com.elmedor.mpsrv.PYRMiniGameType;
import com.elmedor.mpsrv.PYRRequestTrigger;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.Regulator;
import com.elmedor.mpsrv.SessionStatus;
import com.elmedor.mpsrv.Subscription;
import com.elmedor.mpsrv.Translation;
import com.elmedor.mpsrv.VectorLimitInfo;
import com.elmedor.mpsrv.VectorString;
import com.elmedor.SoftAssert;
import com.elmedor.MigrationNavigator;
import com.elmedor.NavigatorFacade;
import com.elmedor.DisplayUtils;
import com.elmedor.LobbyTranslations;
import com.elmedor.TierUpDownRequestQueue;
import com.elmedor.InfoDialogs;
import com.elmedor.R2DFlow;
import com.elmedor.WebRamLauncher;
import com.elmedor.UiUtils;
import com.elmedor.EventListener;
import com.elmedor.ScreenIdMapper;
import com.elmedor.TableManager;
import com.elmedor.ShowScreenAction;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * The first instance built registers itself for the static get() accessor; every other member
 * works on instance fields or static helpers and is driven by the base class calling the protected
 * callbacks.
 */
public class MfAsyncRequestHandler extends AsyncRequestHandlerImpl {

    /**
     * Held weakly, so get() starts returning null once the registered handler has been garbage
     * collected; it is written only in the constructor.
     */
    private static WeakReference instanceRef;
    /**
     * Indefinite snackbar created by onGeoLocationPending; the next pending or error callback
     * dismisses it and sets it back to null.
     */
    private Snackbar velveTecSnackbar;
    /**
     * Last geo-location error seen; resetVelveTecCache sets it to PYRGLE_None and
     * updateGeoLocationError replaces it only when a different error arrives.
     */
    @Nullable
    public PYRGeoLocationError geoLocationError;
    /**
     * Login request id under which the current geo error was recorded; it is 0 after
     * resetVelveTecCache.
     */
    private int velveTecLoginRequestId;
    /**
     * Starts at -1, so the first migration download prompt is shown unless the current login
     * request id is also -1; after that the prompt shows at most once per login request id.
     */
    private int migrationLoginRequestId = -1;
    /**
     * Same once-per-login guard as migrationLoginRequestId, used by onLastLogin so the last-login
     * box is not shown twice for one login.
     */
    private int lastLoginRequestId = -1;
    /**
     * Counts open regulator-ban boxes: 0 lets onBannedByRegualtor show a box, the first ban raises
     * it to 1, and the logout listener lowers it again.
     */
    private int regulatorBanCount = 0;
    /**
     * Logout listener installed when the ban box is acknowledged; it deletes itself and clears
     * this field on the first logout it sees.
     */
    private Authentication.Listener authListener;
    /**
     * One-shot action run by onLogout and then cleared; onOpenMigrationConfirmationPage sets it so
     * the migration page opens after the forced logout.
     */
    private Runnable logoutAction = null;
    @Nullable
    private EventListener logoutEventListener = null;
    /**
     * Navigator tag returned when the location-permission screen was presented; while that tag is
     * still among the screens, a second permission screen is not stacked.
     */
    private String locationPermissionTag = null;
    /**
     * Created on the first tier-up-down notification and reused afterwards, so later requests go
     * into the same queue.
     */
    private TierUpDownRequestQueue tierUpDownHelper = null;
    /**
     * Weak reference to the last periodic session reminder, so a new reminder can dismiss the
     * previous one if it is still alive.
     */
    private WeakReference periodicReminderRef = null;
    /**
     * Reinstate type from the last onShowReinstateDialog; onReinstateCompleteDialog reuses it when
     * it has to reopen the popup. Defaults to self-exclusion.
     */
    private PYRAccountReinstateType reinstateType = PYRAccountReinstateType.PYRART_SelfExclusion;

    /**
     * Resets the geo cache before registering, so geoLocationError and velveTecLoginRequestId hold
     * their starting values before the instance can be reached through get(). Registration is
     * gated on a soft assertion that no instance is registered yet.
     */
    public MfAsyncRequestHandler() {
        resetVelveTecCache();
        if (SoftAssert.requireCondition(MfAsyncRequestHandler.instanceRef == null)) {
            MfAsyncRequestHandler.instanceRef = new WeakReference(this);
        }
    }

    /**
     * Returns null when no handler was ever constructed or the registered one has been collected,
     * so callers must check the result.
     */
    @Nullable
    public static MfAsyncRequestHandler get() {
        MfAsyncRequestHandler mfAsyncRequestHandler;
        WeakReference weakReference = MfAsyncRequestHandler.instanceRef;
        if (weakReference == null) {
            mfAsyncRequestHandler = null;
        } else {
            mfAsyncRequestHandler = (MfAsyncRequestHandler) weakReference.get();
        }
        return mfAsyncRequestHandler;
    }

    /**
     * Converts a buy-in/registration error code to a geo-IP error number through Lobby and shows
     * it with an empty country code.
     */
    public static void presentVelveTecError(@NonNull PKRBuyInRegErrorCode code) {
        presentVelveTecError(Lobby.translateGeoIpError(code), "");
    }

    /**
     * Puts the geo state back to "no error, no login recorded"; the constructor calls it, and
     * other code may call it to forget a reported error.
     */
    public void resetVelveTecCache() {
        geoLocationError = PYRGeoLocationError.PYRGLE_None;
        velveTecLoginRequestId = 0;
    }

    /**
     * When the regulator demands email verification first, the verify-email screen opens with no
     * parent and showCashier is not run; the cashier opens only when no verification is required.
     */
    public void validateCashier(@NonNull final Runnable showCashier) {
        if (Regulator.showEmailVerificationBeforeCashier()) {
            onVerifyEmail(null);
        } else {
            showCashier.run();
        }
    }

    /**
     * Searches only the root's direct children and, for each child that has children, only its
     * currently selected child, comparing names case-insensitively. For example, a tab holding
     * [sn.home, sn.account] with current child 1 matches "SN.ACCOUNT", but not when sn.home is
     * selected. Returns the first match or null.
     */
    @Nullable
    public static NavigatorScreenDescription findNavigatorScreen(@NonNull String screenName) {
        for (NavigatorScreenDescription item : PlatformApplicationImpl.navigator().getRootScreen().getChildren()) {
            // A description with no children has no selected child to inspect, so calling
            // get(getCurrentChild()) on it is avoided.
            if (!item.getChildren().isEmpty()) // It only matters, if this description has children!
            {
                NavigatorScreenDescription currentScreen = item.getChildren().get(item.getCurrentChild());
                final String currentScreenName = currentScreen.getScreenName();

                if (screenName.equalsIgnoreCase(currentScreenName)) {
                    return currentScreen;
                }
            }
        }
        return null;
    }

    /**
     * Forced logout only when the RAM service reports a logged-in session; it is the Close action
     * of the generic web migration box.
     */
    private static void logoutIfLoggedIn() {
        if (MfRAMService.getInstance().isLoggedIn()) {
            Authentication.requestLogout(true);
        }
    }

    /**
     * Opens the migration flow with no parent, keyed by the license profile code; it runs as the
     * deferred logoutAction.
     */
    private static void openMigrationPage(LicenseProfile licenseProfile) {
        MigrationNavigator.openMigration(null, licenseProfile.getCode());
    }

    /**
     * Maps a bonus mode to a dialog-mode show-screen request and adds the id as the session id. A
     * null mode does nothing; a mode with no case leaves request null, so nothing is sent.
     */
    private static void openBonusScreenFromButton(WebComponentsEnums.WebBonusesMode mode, BigInteger id) {
        JsonObject request = null;
        if (mode != null) {
            switch (mode) {
                case INSTANT_BONUSES:
                    request = ShowScreenAction.buildShowScreenJsonWithMode("sn.instant.bonus", MfScreenNames.MfPresentationMode.DIALOG);
                    break;
                case MINI_GAMES_TICKETS:
                    request = ShowScreenAction.buildShowScreenJsonWithMode("sn.instant.mgtickets", MfScreenNames.MfPresentationMode.DIALOG);
                    break;
                case FREE_SPINS_BONUSES:
                    request = ShowScreenAction.buildShowScreenJsonWithMode("sn.instant.spins", MfScreenNames.MfPresentationMode.DIALOG);
                    break;
                default:
                    break;
            }
            // The explicit request != null test keeps the dereference guarded whatever the soft
            // check returns.
            if (SoftAssert.checkAllNotNull(request) && request != null) {
                // BigInteger.longValue keeps only the low 64 bits, which is enough for ids that
                // came in as int or long.
                request.addProperty(MfActionFactory.sessionId, id.longValue());
                MfActionFactory.getInstance().handleAction(null, request);
            }
        }
    }

    /**
     * Phones get MODAL whatever isWide is; other devices get WIDE_DIALOG when isWide is true and
     * DIALOG otherwise.
     */
    private static MfPresentationMode presentationModeFor(boolean isWide) {
        if (DisplayUtils.isPhone()) {
            return MfPresentationMode.MODAL;
        } else {
            return isWide ? MfPresentationMode.WIDE_DIALOG : MfPresentationMode.DIALOG;
        }
    }

    /**
     * Deferred from acceptBonusRequest by 250 ms once a bonus has been accepted.
     */
    private static void requestBalanceUpdate() {
        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate();
    }

    private static void logoutIf(boolean doLogout) {
        if (doLogout) {
            Authentication.requestLogout(true);
        }
    }

    /**
     * Runs when "Not now" is tapped on the change-password reminder.
     */
    private static void disableChangePasswordReminder() {
        Regulator.setChangePasswordReminder(true);
    }

    /**
     * Close action of the last-login box; it tells the RAM service the regulatory message was
     * closed.
     */
    private static void notifyRegulatoryMessageClosed2() {
        MfRAMService.getInstance().notifyRegulatoryMessageClosed();
    }

    /**
     * These logout helpers are button actions that each request a forced logout;
     * logoutWithoutForce below is the one that passes false.
     */
    private static void logoutFromForceClientLogout() {
        Authentication.requestLogout(true);
    }

    private static void logoutFromMigrationWarning() {
        Authentication.requestLogout(true);
    }

    private static void logoutFromForceAccount() {
        Authentication.requestLogout(true);
    }

    private static void logoutPreventedSession() {
        Authentication.requestLogout(true);
    }

    /**
     * Presents as a regular dialog parented to whatever fragment is current when the task runs.
     */
    private static void presentFragmentFullscreen(Fragment fragment) {
        NavigatorFacade.presentRegularDialog(fragment, NavigatorFacade.getCurrentFragment(), Navigator.AnimationType.FADE_IN_OUT, null);
    }

    /**
     * Adds no delay itself; the 500 ms delay comes from the postDelayed call in
     * showAfterValidation.
     */
    private static void presentFragmentAfterDelay(Fragment fragment) {
        presentFragment(fragment);
    }

    /**
     * Non-forced logout, used by the "stop playing" button of the periodic session reminder.
     */
    private static void logoutWithoutForce() {
        Authentication.requestLogout(false);
    }

    /**
     * Posts onPlayerForceCashout 125 ms later on App.sHandler instead of running it inside the
     * button callback.
     */
    private void scheduleForceCashout() {
        App.sHandler.postDelayed(this::onPlayerForceCashout, 125L);
    }

    /**
     * Returns Unit (null here) so it can serve as a Kotlin callback for R2DFlow. A null dialog is
     * ignored. The dialog is parented to the current fragment only when that fragment is an
     * R2DFragment, and is shown through AdaptiveDialogActivity.
     */
    private static Unit presentAdaptiveDialog(Fragment dialog) {
        if (dialog != null) {
            Fragment parent = null;
            Fragment currentFragment = NavigatorFacade.getCurrentFragment();
            if (currentFragment instanceof R2DFragment) {
                parent = currentFragment;
            }
            final Navigator.PresentationRequest presentationRequest = new Navigator.PresentationRequest(
                    ScreenType.DIALOG,
                    dialog,
                    Navigator.AnimationType.FADE_IN_OUT,
                    null,
                    AdaptiveDialogActivity.class);
            presentationRequest.setParentFragment(parent);
            NavigatorFacade.present3(presentationRequest);
        }
        return null;
    }

    /**
     * Phones show the fragment modally at once; on other devices the work is scheduled as a
     * navigator task and then shown as a regular dialog over the current fragment.
     */
    private static void presentFragment(Fragment fragment) {
        if (DisplayUtils.isPhone()) {
            NavigatorFacade.presentModal3(fragment, Navigator.AnimationType.FADE_IN_OUT, null);
        } else {
            NavigatorFacade.scheduleTask2(() -> presentFragmentFullscreen(fragment));
        }
    }

    /**
     * Resolves the resolver tag with no web token; handleWebTokenResult receives the source, URL
     * and error.
     */
    private static void requestWebTokenAndOpen(String tag) {
        UrlResolverService.getInstance().resolve(tag, PYRWebTokenType.PYRT_None,
                (source, url, error) -> handleWebTokenResult(source, url, error));
    }

    /**
     * Parses with a log tag and hands the Uri to the application URL handler with no extra data;
     * used by the milestone "more information" button.
     */
    private static void openApplicationUrl(String url) {
        final Uri uri = UrlUtils.safeParseUri("AsyncRequestHandler", url);
        PlatformApplication.getInstance().handleApplicationURL(uri, null);
    }

    /**
     * Download button action of the migration download prompt.
     */
    private static void openDownloadUri(String url) {
        App.getInstance().openUri(url);
    }

    /**
     * Message supplier for MfLogger, passed as a method reference instead of a built string.
     */
    private static String validationFlowLog() {
        return "Mf - invoking App.requestValidationFlow(...)";
    }

    /**
     * Logs only whether a link token was present, never the token itself.
     */
    private static String plaidOpenFailureMessage(String linkToken) {
        return "Could NOT open, linkToken present = " + (linkToken != null);
    }

    /**
     * Example: title "Locating" with toasts off gives "Mf - onGeoLocationPending() 'Locating' |
     * (GEO) | velveTecToasts.on : " followed by the logger's symbol for false.
     */
    private static String geoPendingLogMessage(String title, boolean velveTecToasts) {
        return "Mf - onGeoLocationPending() '" + title + "' | (GEO) | velveTecToasts.on : " + MfLogger.emojiForBoolean(velveTecToasts);
    }

    /**
     * Logged when onRealMoneyForm returns early because a migration is active.
     */
    private static String realMoneySkipMigrationMessage() {
        return "ASYNC.onRealMoneyForm - skip for migration active";
    }

    /**
     * Example: title "Blocked" with PYRGLE_Proxy gives "Mf - onGeoLocationError() 'Blocked' |
     * (GEO) | Error : PYRGLE_Proxy".
     */
    private static String geoErrorLogMessage(String title, PYRGeoLocationError geoLocationError) {
        return "Mf - onGeoLocationError() '" + title + "' | (GEO) | Error : " + geoLocationError.name();
    }

    /**
     * Maps an error to the code string the error fragment expects. PYRGLE_None and any unlisted
     * error give null, and showVelveTecErrorFragment treats null as "show nothing".
     */
    static String geoErrorCode(PYRGeoLocationError error) {
        // A null error would throw here; presentVelveTecError substitutes PYRGLE_None, so it never
        // passes null.
        switch (error) {
            case PYRGLE_ForbiddenSoftware:
                return "forbidden";
            case PYRGLE_OutsideAllowedArea:
                return "outside";
            case PYRGLE_Proxy:
                return "proxy";
            case PYRGLE_UnknownLocation:
                return "unknown";
            case PYRGLE_InExclusionBoundary:
                return "inexclusionboundary";
            default:
                return null;
        }
    }

    /**
     * Shown at elevated priority, with the EvdeDex option following the LIVE_PERSON flag.
     */
    static void showVelveTecErrorFragment(String errorCode, PYRGeoLocationError error, String countryCode) {
        if (errorCode != null) {
            NavigatorFacade.presentDialog3(
                    GeoLocationErrorFragment.newInstance(errorCode, error, countryCode, 0, FeatureFlag.LIVE_PERSON.on()),
                    null,
                    Navigator.DialogPriority.ELEVATED,
                    Navigator.AnimationType.FADE_IN_OUT,
                    null);
        }
    }

    /**
     * Codes that swigToEnum cannot map throw a RuntimeException and fall back to PYRGLE_None,
     * which maps to no error code, so nothing is shown. A code that maps to PYRGLE_Proxy, by
     * contrast, shows the "proxy" error fragment.
     */
    public static void presentVelveTecError(int code, @NonNull String countryCode) {
        PYRGeoLocationError error;
        try {
            error = PYRGeoLocationError.swigToEnum(code);
        } catch (RuntimeException e) {
            error = PYRGeoLocationError.PYRGLE_None;
        }
        showVelveTecErrorFragment(geoErrorCode(error), error, countryCode);
    }

    /**
     * Returns true when it presented the box, which tells onMigrationWarning to skip its own
     * dialog; with the flag off it returns false and shows nothing. The box takes oldDialog as its
     * parent at elevated priority.
     */
    public static boolean showGenericWebMigration(@Nullable Fragment oldDialog) {
        if (FeatureFlag.GENERIC_WEB_MIGRATION.on()) {
            final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<MessageBoxFragment.AlertScreenButton>();

            String rsvToGeneric = MfLobbyService.getInstance().getCasinoConfigString("with-generic-web-migration.resolverTag");
            String title = Translation.translate("TXTMOB_We_are_updating_XXBrandXX");
            // The resolver tag is wrapped as "[#tag#]" and passed as the translation parameter, so
            // the body can carry a reference to that tag.
            String body = Translation.translate("TXTMOB_Due_to_recent_technical_and_re_ELL_1", "[#" + rsvToGeneric + "#]");
            // An empty resolver tag puts null in the first slot instead of an OK button; the Close
            // button is added either way.
            buttons.add(TextUtils.isEmpty(rsvToGeneric) ? null : new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_OK"), "ok",
                    () -> requestWebTokenAndOpen(rsvToGeneric)));
            buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "logout",
                    MfAsyncRequestHandler::logoutIfLoggedIn));
            NavigatorFacade.presentDialog3(
                    new MfMessageBoxFragment()
                            .init(title, body, buttons, "sn.prompt-generic-web-migration"),
                    oldDialog, Navigator.DialogPriority.ELEVATED, Navigator.AnimationType.FADE_IN_OUT,
                    null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the bonus screen through MfActionFactory (see openBonusScreenFromButton);
     * moreInformationButton below opens WebBonusesFragment modally instead.
     */
    private static MessageBoxFragment.AlertScreenButton moreInfoAlertButton(WebComponentsEnums.WebBonusesMode mode, BigInteger id) {
        return new MessageBoxFragment.AlertScreenButton(LobbyTranslations.getMoreInformation(), "moreInfo", () -> openBonusScreenFromButton(mode, id));
    }

    /**
     * Acts only when there is no error and a URL is present; it logs out a logged-in user with
     * force before opening the URL externally. The source argument is not read.
     */
    private static void handleWebTokenResult(Object source, Object url, com.elmedor.mpsrv.Error error) {
        if (error == null && url != null) {
            if (MfRAMService.getInstance().isLoggedIn()) {
                Authentication.requestLogout(true);
            }
            App.getInstance().openExternalUrl(url.toString());
        }
    }

    /**
     * Close is always added; "More information" is added only when an id is present. Shown as a
     * top dialog with no parent.
     */
    protected static void showBonusExpiringDialog(WebComponentsEnums.WebBonusesMode mode, BigInteger id, String title, String body) {
        List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<>();
        buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Close"), "close", null));
        if (id != null) {
            buttons.add(moreInfoAlertButton(mode, id));
        }
        NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(title, body, true, buttons, true), null, Navigator.AnimationType.FADE_IN_OUT, null);
    }

    @Override
    protected void onMigrationWarning(String title, String msg, final Fragment oldDialog) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (!showGenericWebMigration(oldDialog)) {
            List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<>();
            buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", null));
            buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Logout"), "logout", MfAsyncRequestHandler::logoutFromMigrationWarning));
            presentElevatedDialog(newMessageBox().init(title, msg, buttons, "PYRScreenId_MigrationWarning"), oldDialog);
        }
    }

    @Override
    protected void onReloginRequest() {
        Authentication.relogin();
    }

    @Override
    protected void onLocationPermissionMissing(PYRLocationPermissionMissing permissionMissing) {
        dismissBuyInFragment();
        if (locationPermissionTag == null || !NavigatorFacade.isTagInScreens(locationPermissionTag)) {
            final Navigator.PresentationRequest presentationRequest = VelvetecPermissionFragment.Companion.createPresentationRequest();
            presentationRequest.setPriority(Navigator.DialogPriority.ELEVATED);
            locationPermissionTag = NavigatorFacade.present3(presentationRequest);
        }
    }

    /**
     * Acts only when the current fragment is a cash-game or tournament buy-in dialog; anything
     * else stays open.
     */
    private void dismissBuyInFragment() {
        Fragment fragment = NavigatorFacade.getCurrentFragment();
        if (fragment instanceof MfBuyInFragment || fragment instanceof TournamentBuyInFragment) {
            NavigatorFacade.dismissFragmentDefault(fragment);
        }
    }

    @Override
    protected void onRequestLogin(Fragment fragment) {
        MfAppStateContext.getInstance().login();
    }

    @Override
    protected void onLastLogin(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (LicenseProfile.getCurrent().isShowLastLoginInfoVisible()) {
            final int loginRequestId = MfRAMService.getInstance().getLoginRequestId();
            if (lastLoginRequestId != loginRequestId) {
                lastLoginRequestId = loginRequestId;
                if (StringUtils.isNonEmptyString(title)) {
                    message = title + "\n\n" + message;
                }
                final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<>();
                buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Close"), "close", MfAsyncRequestHandler::notifyRegulatoryMessageClosed2));
                NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(title, message, true, buttons, false), null, Navigator.AnimationType.FADE_IN_OUT, null);
            }
        }
    }

    @Override
    protected void onPromoAfterRegistration(Fragment fragment) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        MfAppStateContext.getInstance().showAccountCreatedPopup();
    }

    @Override
    protected void onWebMigration(Fragment oldDialog) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        MfAppStateContext.getInstance().startWebMigration();
    }

    @Override
    protected void onAccountValidation(String title, String message) {
        MfRAMService.getInstance().resetPendingRequests();
        MfLogger.INSTANCE.infoLogMessage(this, MfAsyncRequestHandler::validationFlowLog);
        App.getInstance().requestValidationFlow(MfRAMService.getInstance().getStarsId(), Configuration.getPassword());
    }

    @Override
    protected void onLogoutMessage(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<>();
            buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", Authentication::resumeLogout));
            // The message is rendered in a web view with styled hyperlinks and shown at elevated
            // priority with no parent.
            presentElevatedDialog(newMessageBox().init(new MessageBoxFragmentData().setTitle(title).setMessage(message).setButtons(buttons).setUseWebView(true).setStyleHyperLinkColor(true).setScreenName("PYRScreenId_LogoutMessage")), null);
        } else {
            Authentication.resumeLogout();
        }
    }

    @Override
    protected void onContactSupport(String supportContactScreen, boolean resumeLogout, Fragment parent) {
        String tag = NavigatorUtils.getTagFromFragment(parent);
        if (tag == null || !NavigatorFacade.isTagInScreens(tag)) {
            parent = null;
        }
        final JsonObject jsonObject = ShowScreenAction.buildShowScreenJsonWithParams("sn.contact.support", supportContactScreen, MfScreenNames.MfPresentationMode.PUSHED);
        jsonObject.addProperty("resumeLogoutOnClose", resumeLogout);
        MfActionFactory.getInstance().handleAction(parent, jsonObject);
    }

    @Override
    protected void onCompleteAccountVerification(String payload, Fragment parentFragment) {
        final JsonObject extraData = new JsonObject();
        extraData.addProperty("title", LobbyTranslations.translate("TXTCLI_Verify_My_Account"));
        extraData.addProperty("RamScreen_PAYLOAD", payload);
        extraData.addProperty("style", "@narrow-screen-dialog");

        WebRamFragment ramFragment = MfLobbyService.getInstance().createRam2Fragment("sn.verify-account-complete", extraData);
        if (ramFragment == null) {
            ramFragment = new MfWebRamFragment().initCompleteAccountVerification(payload);
        }
        presentElevatedDialog(ramFragment, parentFragment);
    }

    @Override
    protected void onUnsolicitedNotification() {
        // A fresh notification fragment at elevated priority with no parent.
        presentElevatedDialog(new WebNotificationFragment().init(), null);
    }

    @Override
    protected void onOpenIdScanVerification(boolean withPhoneVerification) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (FeatureFlag.SUMSUB.on()) {
            final SumSubDelegate sumsubDelegate = Library.getDependencyProvider().getSumSubDelegate();
            if (sumsubDelegate != null) {
                sumsubDelegate.present(withPhoneVerification);
            }
        } else {
            PlatformApplicationImpl.getInstance().openIdScanVerificationExternal(withPhoneVerification);
        }
    }

    @Override
    protected void onChangePassword() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (MfRAMService.getInstance().isLoggedIn()) {
            final JsonObject request = ShowScreenAction.buildShowScreenJsonWithMode("sn.reset.pass", MfScreenNames.MfPresentationMode.DIALOG);
            MfAppStateContext.getInstance().showRamPopup(request);
        }
    }

    @Override
    protected void onShowSimpleMessage(@NonNull Notifications.MessageBoxNotificationData data, @Nullable Fragment parent) {
        final MessageBoxFragmentData fragmentData = new MessageBoxFragmentData();
        fragmentData.setTitle(data.getTitle());
        fragmentData.setMessage(data.getMessage());
        fragmentData.setAutoDismissOnHrefClick(data.isDismissParentOnAck());
        fragmentData.setScreenName(data.getScreenId());
        fragmentData.addCloseButton();
        presentMessageBox(fragmentData);
    }

    @Override
    protected void onMigrationWithAccountCreation(String params, Fragment oldDialog) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        NavigatorFacade.presentModal3(
                new MfWebRamFragment().initQuickAccountCreation(params),
                Navigator.AnimationType.FADE_IN_OUT, null);
    }

    @Override
    protected void onOpenStarsRewardsChestsList(Fragment parent) {
        final MfPresentationMode presentationMode = presentationModeFor(false);
        MfActionFactory.getInstance().handleAction(parent, ShowScreenAction.buildShowScreenJsonWithMode("sn.chests", presentationMode));
    }

    @Override
    protected void onWeakPassword() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        JsonObject request = ShowScreenAction.buildShowScreenJsonWithMode("sn.weak-password", MfScreenNames.MfPresentationMode.OVERLAY);
        MfAppStateContext.getInstance().showRamPopup(request);
    }

    @Override
    protected void onSmsValidation() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJsonWithMode("sn.sms-validation", MfScreenNames.MfPresentationMode.DIALOG));
    }

    @Override
    protected void onAccountSummaryMessage(String accountSummary) {
        final MessageBoxFragment fragment = newMessageBox();
        fragment.initPlain(accountSummary, "PYRScreenId_RGReminder");
        if (Regulator.isVerifyAccountCTAVisible()) {
            final MessageBoxFragmentData fragmentData = fragment.getFragmentData();
            if (fragmentData != null) {
                fragmentData.setAutoDismissOnHrefClick(true);
            }
        }
        presentElevatedDialog(fragment, null);
    }

    @Override
    protected void onPlayerForceCashout() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        Fragment fragment = NavigatorFacade.getCurrentFragment();
        MfPresentationMode mode = MfPresentationMode.PUSHED;
        if (fragment == null || !NavigatorFacade.isDialogContent2(fragment)) {
            mode = presentationModeFor(false);
            fragment = null;
        }
        MfActionFactory.getInstance().handleAction(fragment, ShowScreenAction.buildShowScreenJsonWithMode("sn.cashout", mode));
    }

    @Override
    protected void onBannedByRegualtor(String title) {
        int previousCount = this.regulatorBanCount;
        this.regulatorBanCount = previousCount + 1;
        if (previousCount == 0) {
            MessageBoxHelper.showMessageBox(title, NavigatorFacade.getCurrentFragment(), true, this::setAuthListenerOnLogout);
        } else {
            this.regulatorBanCount = previousCount;
        }
    }

    /**
     * Runs when the ban box is acknowledged: it installs a one-shot logout listener, then requests
     * a forced logout. The listener deletes itself on the first logout and lowers the ban counter,
     * so a later ban can show a box again.
     */
    private void setAuthListenerOnLogout() {
        authListener = new Authentication.Listener() {
            @Override
            public void onLogout(long timestamp) {
                if (authListener != null) {
                    authListener.delete();
                    authListener = null;
                }
                regulatorBanCount--;
            }
        };
        Authentication.requestLogout(true);
    }

    @Override
    protected void onForceClientLogout(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            Authentication.requestLogout(true);
            return;
        }
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<>();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Logout"), "logout", MfAsyncRequestHandler::logoutFromForceClientLogout));
        final MessageBoxFragment fragment = newMessageBox();
        fragment.init(title, message, buttons, "PYRScreenId_ForceClientLogout");
        if (fragment.getFragmentData() != null) {
            fragment.getFragmentData().setAutoDismissOnLogout(true);
        }
        presentDialog2(fragment, null, Navigator.DialogPriority.TOP);
    }

    @Override
    protected void onFreeSpinsAwarded(int id, String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        showBonusAwardedDialog(WebComponentsEnums.WebBonusesMode.FREE_SPINS_BONUSES, BigInteger.valueOf(id), title, message);
        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate();
    }

    @Override
    protected void onFreeSpinsExpiring(int id, String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        showBonusExpiringDialog(WebComponentsEnums.WebBonusesMode.FREE_SPINS_BONUSES, BigInteger.valueOf(id), title, message);
        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate();
    }

    @Override
    protected void onInstantBonuseAwarded(int id, String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        showBonusAwardedDialog(WebComponentsEnums.WebBonusesMode.INSTANT_BONUSES, BigInteger.valueOf(id), title, message);
    }

    @Override
    protected void onInstantBonuseExpiring(int id, String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        showBonusExpiringDialog(WebComponentsEnums.WebBonusesMode.INSTANT_BONUSES, BigInteger.valueOf(id), title, message);
        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate();
    }

    @Override
    protected void onInstantBonuseCleared(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        MessageBoxHelper.showMessageBox(StringUtils.isNonEmptyString(title) ? title + "\n\n" + message : message, NavigatorFacade.getCurrentFragment(), true);
        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate();
    }

    @Override
    protected void onInstantBonuseAcceptError(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        showErrorDialog2(title, message, "PYRScreenId_InstantBonusAcceptError");
    }

    @Override
    protected void onFreeSpinsAcceptError(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        showErrorDialog2(title, message, "PYRScreenId_FreeSpinsAcceptError");
    }

    @Override
    protected void onHandleMigration(Fragment oldDialog) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (Authentication.useWebMigration()) {
            onWebMigration(oldDialog);
        } else {
            onMigrationWarning("", Translation.getMigrationWarning(), oldDialog);
        }
    }

    @Override
    public void onGeoLocationError(@NonNull PYRGeoLocationError error, @NonNull String title) {
        MfLogger.INSTANCE.infoLogMessage(this, () -> geoErrorLogMessage(title, error));
        if (MfGameRootFragment.isShowing()) {
            velveTecLoginRequestId = MfRAMService.getInstance().getLoginRequestId();
        }
        updateGeoLocationError(error);
        UiUtils.dismissSnackbarSafely(velveTecSnackbar);
        velveTecSnackbar = null;
    }

    /**
     * Does nothing when the error is unchanged, so repeated reports of the same error keep the
     * login request id recorded the first time. On every change, both branches leave
     * velveTecLoginRequestId equal to the current login request id.
     */
    private void updateGeoLocationError(PYRGeoLocationError error) {
        if (error != this.geoLocationError) {
            final int loginRequestId = MfRAMService.getInstance().getLoginRequestId();
            // An exclusion-boundary error writes the id only when it differs; other errors write
            // it directly. The result is the same either way.
            if (PYRGeoLocationError.PYRGLE_InExclusionBoundary == error) {
                if (velveTecLoginRequestId != loginRequestId) {
                    velveTecLoginRequestId = loginRequestId;
                }
            } else {
                velveTecLoginRequestId = loginRequestId;
            }
            this.geoLocationError = error;
        }
    }

    /**
     * Toasts are off unless the velveTecToasts gate is set, since its default is false. The work
     * runs as a navigator task because the snackbar needs the task's activity window.
     */
    @Override
    protected void onGeoLocationPending(String title) {
        final boolean velveTecToasts = MfFeatureGate.isEnabledWithDefault("velveTecToasts", false);
        MfLogger.INSTANCE.infoLogMessage(this, () -> geoPendingLogMessage(title, velveTecToasts));
        if (velveTecToasts) {
            NavigatorFacade.scheduleTask2(new Navigator.TaskActivityRunnable() {
                @Override
                public void run() {
                    UiUtils.dismissSnackbarSafely(velveTecSnackbar);
                    velveTecSnackbar = null;
                    // An empty title only clears the previous snackbar and shows nothing new.
                    if (!title.isEmpty()) {
                        // The task's activity or window may be missing; in that case no snackbar
                        // is made and the field stays null.
                        final Activity activity = getActivity();
                        final Window window = activity != null ? activity.getWindow() : null;
                        final View view = window != null ? window.getDecorView().getRootView() : null;
                        if (view != null) {
                            // The snackbar stays until a later pending or error callback
                            // dismisses it.
                            velveTecSnackbar = UiUtils.makeStyledSnackbar(view, title, Snackbar.LENGTH_INDEFINITE, true, true);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onAccountValidationReminder(String title, String message, String deepLink, boolean isForced) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", () -> logoutIf(isForced)));
        if (!deepLink.isEmpty()) {
            addSendDocumentsButton(deepLink, buttons, false);
        }
        presentElevatedDialog(newMessageBox().init(title, message, buttons, "PYRScreenId_AccountValidationReminder"), null);
    }

    @Override
    protected void onPeriodicSessionReminder(
            final String title, final String message, final String keepPlayingBtnTitle, final String stopPlayingBtnTitle) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (this.periodicReminderRef != null) {
            final MessageBoxFragment oldDialog = (MessageBoxFragment) this.periodicReminderRef.get();
            if (oldDialog != null) {
                PlatformApplicationImpl.navigator().dismiss(oldDialog, Navigator.AnimationType.DEFAULT, null);
            }
        }
        List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList();
        buttons.add(new MessageBoxFragment.AlertScreenButton(keepPlayingBtnTitle, "keep-playing", null));
        if (!stopPlayingBtnTitle.isEmpty()) {
            buttons.add(new MessageBoxFragment.AlertScreenButton(stopPlayingBtnTitle, "stop-playing", MfAsyncRequestHandler::logoutWithoutForce));
        }
        final MessageBoxFragment fragment = newMessageBox();
        fragment.init(title, message, buttons, "PYRScreenId_PeriodicSessionReminder");
        // The weak reference lets the reminder be collected after it is closed; get() then returns
        // null and there is nothing to dismiss.
        this.periodicReminderRef = new WeakReference(fragment);
        presentDialog2(fragment, null, Navigator.DialogPriority.HIGH);
    }

    @Override
    protected void onPeriodicSessionReminder(String accountHref) {
        final WebRamFragment fragment = new MfWebRamFragment();
        final Bundle bundle = MfWebRamFragment.Companion.getGenericSWBundle(
                "/embedded/modal/notifications/es-reality-check",
                0L, true, false,
                "sn.web-reality-check");
        bundle.putString("RamScreen_PAYLOAD", accountHref);
        fragment.initRamScreen(bundle);
        presentDialog2(fragment, null, Navigator.DialogPriority.ELEVATED);
    }

    @Override
    protected void onOpenVip(String landingUrl, Fragment parentFragment) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        presentRegularDialog(new WebVipStoreFragment().init(), parentFragment);
    }

    @Override
    protected void onLifeTimeDepositLimit(String param) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final JsonObject extraData = new JsonObject();
        extraData.addProperty("title", LobbyTranslations.translate("TXTCLI_Initial_Acknowledgement_Reques_ELL"));
        extraData.addProperty("RamScreen_PAYLOAD", param);
        WebRamFragment ramFragment = MfLobbyService.getInstance().createRam2Fragment("sn.lifetime-deposit-limits", extraData);
        if (ramFragment == null) {
            ramFragment = new MfWebRamFragment().initDepositThreshold(param);
        }
        presentElevatedDialog(ramFragment, null);
    }

    @Override
    protected void onCasinoSessionReminderSettings() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (MfRAMService.getInstance().isWithCasino()) {
            final JsonObject request = ShowScreenAction.buildShowScreenJsonWithMode("sn.casino.session.reminder.notification", MfScreenNames.MfPresentationMode.DIALOG);
            MfAppStateContext.getInstance().showRamPopup(request);
        }
    }

    @Override
    protected void onPendingFounds() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJsonWithMode("sn.pending.funds", MfScreenNames.MfPresentationMode.DIALOG));
    }

    @Override
    protected void onVerifyWithdrawalMethod(Fragment oldDialog) {
        MfAppStateContext.getInstance().showVerifyWithdrawalMethodPopup();
    }

    @Override
    protected void onMultiPurposeChestIssued() {
        final MfPresentationMode mode = presentationModeFor(false);
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJsonWithMode("sn.mpc-issued", mode));
    }

    @Override
    protected void onChestAnimation() {
        final Fragment inFocus = NavigatorFacade.getCurrentFragment();
        if (inFocus instanceof MfRewardWidgetDialog) {
            NavigatorFacade.dismissFragment(inFocus, Navigator.AnimationType.SYMMETRIC, (res) -> onChestResult(res));
        } else {
            openChestAnimation();
        }
    }

    private void onChestResult(final Navigator.ActionResult result) {
        openChestAnimation();
    }

    /**
     * Wide presentation; the wide-screen style is passed together with the tablet check.
     */
    private void openChestAnimation() {
        MfScreenNames.requestScreen("sn.chest.opening.game", presentationModeFor(true), "@wide-screen-dialog", DisplayUtils.isTablet());
    }

    @Override
    protected void onOpenTierUpDown(final Bundle payload) {
        if (MfRAMService.getInstance().isLoggedIn()) {
            Fragment dialog = new WebNotificationFragment().init();
            final Bundle handledPayload = NavigatorBundleUtils.getBundle(dialog.getArguments());
            handledPayload.putAll(payload);
            dialog.setArguments(handledPayload);
            presentElevatedDialog(dialog, null);
        }
    }

    @Override
    protected void onCvlNotification(final String header, final String param) {
        if (new WebRamLauncher().hasRule("sn.tier-up-down")) {
            if (tierUpDownHelper == null) {
                tierUpDownHelper = new TierUpDownRequestQueue();
            }
            tierUpDownHelper.enqueueBundle(TierUpDownRequestQueue.createPayloadBundle(param, header));
        } else {
            presentRegularDialog(new WebRamFragment().initCvlNotification(header, param), null);
        }
    }

    @Override
    protected void onLogoutAndShowMessage(final String title, final String message) {
        if (AcmsAvailability.isUnavailable()) {
            Authentication.requestLogout(true);
            return;
        }
        if (!MfRAMService.getInstance().isLoggedIn()) {
            showInfoDialog(title, message);
            return;
        } else {
            Authentication.requestLogout(true);
        }
        // The listener is created only when a logout was requested. It shows the message on the
        // next logout event and then destroys itself, so it fires at most once.
        logoutEventListener = new EventListener() {
            @Override
            public void onEventLogout() {
                if (logoutEventListener != null) {
                    logoutEventListener.destroy();
                    logoutEventListener = null;
                }
                showInfoDialog(title, message);
            }
        };
    }

    @Override
    protected void onMiniGameTicketAwarded(
            BigInteger ticketId, long tblId, long affId, boolean singleReelsGame, String title, String body, String tag) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (FeatureFlag.SINGLE_REEL_GAMES.on()) {
            final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList();
            if (singleReelsGame) {
                // Arguments go in the order ticketId, affId, tblId, so affId fills kernelId and
                // tblId fills startingPointId in playMiniGameTicket.
                buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Play_Now"), "playNow", () -> playMiniGameTicket(ticketId, affId, tblId)));
            } else {
                buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Accept"), "accept", () -> acceptMiniGameTicket(ticketId)));
                buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Decline"), "decline", () -> declineMiniGameTicket(ticketId)));
            }
            buttons.add(moreInformationButton(WebComponentsEnums.WebBonusesMode.MINI_GAMES_TICKETS, ticketId));
            if (singleReelsGame) {
                buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Close"), "close", null));
            }
            NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(title, body, buttons, "PYRScreenId_MiniGameTicketAwarded"), null, Navigator.AnimationType.FADE_IN_OUT, null);
        }
        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate();
    }

    /**
     * Accept and decline both call acceptMiniGameTicket, with true or false, and store the
     * returned request id.
     */
    private void acceptMiniGameTicket(BigInteger ticketId) {
        setMiniGamesRequestId(Cashier.acceptMiniGameTicket(ticketId, true));
    }

    private void declineMiniGameTicket(BigInteger ticketId) {
        setMiniGamesRequestId(Cashier.acceptMiniGameTicket(ticketId, false));
    }

    @Override
    protected void onMiniGameTicketExpiring(BigInteger ticketId, String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (FeatureFlag.SINGLE_REEL_GAMES.on()) {
            showBonusExpiringDialog(WebComponentsEnums.WebBonusesMode.MINI_GAMES_TICKETS, ticketId, title, message);
        }
        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate();
    }

    @Override
    protected void onMiniGameTicketAcceptError(String title, String message) {
        showErrorDialog2(title, message, "PYRScreenId_MiniGameTicketAcceptError");
    }

    /**
     * The resolver looks up the tag and type from decimal strings of the three ids, then opens the
     * game with no parent.
     */
    private void playMiniGameTicket(BigInteger ticketId, long kernelId, long startingPointId)
    {
        MiniGameInfo miniGameInfo = Subscription.getMiniGameResolverTag(String.valueOf(ticketId), String.valueOf(kernelId), String.valueOf(startingPointId));
        onOpenMiniGame(miniGameInfo.getTag(), miniGameInfo.getMiniGameType(), null);
    }

    @Override
    protected void onOpenMiniGame(String tag, PYRMiniGameType type, Fragment parent) {
        if (FeatureFlag.SINGLE_REEL_GAMES.on() && type != null && !MiniGameGuard.isBlocked()) {
            switch (type) {
                case PYRMT_TheDeal:
                case PYRMT_TheDeal2:
                    if (tag != null) {
                        final MiniGameInfo info = new MiniGameInfo();
                        info.setMiniGameType(type);
                        info.setTag(tag);
                        TableManager.launchMiniGame(info);
                    }
                    break;
                case PYRMT_SingleReel:
                case PYRMT_PickAnObject:
                case PYRMT_BonusWheel:
                case PYRMT_MatchDayMillions:
                    presentFragment(new MfWebMiniGameFragment().init(tag, type));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onShowOfflineEvents(OfflineEvents offlineEvents) {
        final StringBuilder sb = new StringBuilder();
        appendBold(sb, offlineEvents.getSubTitle());
        appendList(sb, offlineEvents.getTransactions());
        appendList(sb, offlineEvents.getAccountUpdates());
        presentRegularDialog(newMessageBox().init(offlineEvents.getTitle(), sb.toString(), "PYRScreenId_ShowOfflineEvents"), null);
    }

    @Override
    protected void onEmailValidation(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        showErrorDialog2(title, message, "PYRScreenId_EmailValidation");
    }

    @Override
    public void onVerifyEmail(@Nullable Fragment parentFragment) {
        MfActionFactory.getInstance().handleAction(parentFragment, ShowScreenAction.buildShowScreenJsonWithMode("sn.verify-email", MfScreenNames.MfPresentationMode.ADAPT));
    }

    @Override
    protected void onPlayerBlacklistedNotify(com.elmedor.mpsrv.Error error, String title, String message, boolean isForce) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", null));
        final MessageBoxFragment fragment = newMessageBox();
        fragment.init(new MessageBoxFragmentData().setTitle(title).setMessage(message).setButtons(buttons).setScreenName("PYRScreenId_PlayerBlacklistedNotify").setAutoDismissOnLogout(false));
        if (isForce) {
            presentElevatedDialog(fragment, null);
        } else {
            PlatformApplication.getInstance().postDelayed(() -> showDialogNow(fragment), 125L);
        }
        MfRAMService.getInstance().setPlayerBlackListed(true);
    }

    private void openSignUpFromPrompt() {
        onOpenSignUp(null);
    }

    @Override
    protected void onForceAccountCreation(String title, String message, Fragment parent) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<MessageBoxFragment.AlertScreenButton>();
        buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Open_a_New_Account"), "openNewAccount", this::openSignUpFromPrompt));
        buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Close"), "close", MfAsyncRequestHandler::logoutFromForceAccount));
        NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(title, message, false, buttons, false), parent, Navigator.AnimationType.FADE_IN_OUT, null);
    }

    @Override
    protected void onSelfExcludeCashout(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final MessageBoxFragment.AlertScreenButton cashoutButton = new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Cash_Out"), "cashOut", this::scheduleForceCashout);
        NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(title, message, true, cashoutButton), null, Navigator.AnimationType.FADE_IN_OUT, null);
    }

    @Override
    protected void onSelfExclude(String landingPageUrl, String selfRC) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJsonWithMode("sn.change.exclusion", MfScreenNames.MfPresentationMode.DIALOG));
    }

    @Override
    protected void onDepositLimit() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJsonWithMode("sn.change.deposit.limits", MfScreenNames.MfPresentationMode.DIALOG));
    }

    @Override
    protected void onChangePasswordReminder(String title, String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Not_Now"), "not-now", MfAsyncRequestHandler::disableChangePasswordReminder));
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Change_Password"), "change_password", this::openPasswordSettings));
        presentElevatedDialog(newMessageBox().init(title, message, buttons, "PYRScreenId_ChangePasswordReminder"), null);
    }

    /**
     * Builds a bundle that holds only the PASSWORD_SETTINGS mode, so onOpenAccountManagementScreen
     * maps it to its screen name and has no event or title override.
     */
    private void openPasswordSettings() {
        onOpenAccountManagementScreen(null, WebRamFragment.addModeToBundle(null, WebRamMode.PASSWORD_SETTINGS), Navigator.DialogPriority.REGULAR);
    }

    @Override
    protected void onShowReinstateDialog(PYRAccountReinstateType type, Fragment parentFragment) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (!MfFeatureGate.isEnabledWithDefault("withReinstateAccountFlow", false))
            return;
        MfAppState state = MfAppStateContext.getInstance().getCurrentState();
        if (state != null) {
            reinstateType = type;
            state.showSelfExcludeReinstatePopup(false, type);
        }
    }

    /**
     * When the reinstate popup is the current state, it shows the completion or the error view
     * depending on error. Otherwise the popup is reopened, passing true and the saved type. Does
     * nothing while the gate is off or there is no state.
     */
    public void onReinstateCompleteDialog(@Nullable com.elmedor.mpsrv.Error error) {
        if (!MfFeatureGate.isEnabledWithDefault("withReinstateAccountFlow", false)) {
            return;
        }
        MfAppState state = MfAppStateContext.getInstance().getCurrentState();
        if (state instanceof SelfExcludeReinstatePopup) {
            if (error == null) {
                ((SelfExcludeReinstatePopup) state).showCompleteDialog();
            } else {
                ((SelfExcludeReinstatePopup) state).showErrorDialog();
            }
        } else if (state != null) {
            state.showSelfExcludeReinstatePopup(true, reinstateType);
        }
    }

    @Override
    protected void onReactivateDormantAccountMessage(final String title, final String messege) {
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Yes"), "yes", Authentication::reactivateDormantAccount));
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_No"), "no", null));
        final MessageBoxFragment fragment = newMessageBox();
        fragment.init(title, messege, buttons, "PYRScreenId_ReactivateDormantAccountMessage");
        presentElevatedDialog(fragment, null);
    }

    @Override
    protected void onRGReminder(String title, String message) {
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<>();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_OK"), "ok", null));
        final MessageBoxFragment fragment = newMessageBox();
        fragment.init(title, message, buttons, "PYRScreenId_RGReminder");
        presentElevatedDialog(fragment, null);
    }

    @Override
    protected void onLogout() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (logoutAction != null) {
            logoutAction.run();
            logoutAction = null;
        }
    }

    @Override
    protected void onAdminInfoMessage(String title, String message) {
        final String finalTitle = TextUtils.isEmpty(title) ? App.getInstance().getAppName() : title;
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<>();
        buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Close"), "close", Authentication::sendAdminInfoReply));
        NavigatorFacade.presentDialog3(new MfMessageBoxFragment().init(finalTitle, message, buttons, "PYRScreenId_AdminInfoMessage"),
                null,
                Navigator.DialogPriority.TOP,
                Navigator.AnimationType.FADE_IN_OUT,
                null);
    }

    @Override
    protected void onHandleURL(String url, Fragment parent)
    {
        if (StringUtils.isNonEmptyString(url)) {
            if (Engine.handlePokerURL(url)) {
                if (parent instanceof DialogFragment) {
                    NavigatorFacade.dismissFragmentDefault(parent);
                }
            } else {
                final Uri uri = UrlUtils.safeParseUri("MfAsyncRequestHandler", url);
                boolean success = MfDeepLinking.INSTANCE.handleDeeplink(uri, parent);
                if (!success) {
                    success = PlatformApplication.getInstance().openExternalUrl(url);
                }
                if (!success) {
                    Logger.log(true, "onHandleURL() failed");
                }
            }
        }
    }

    @Override
    protected void onShowLugasDialog() {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        NavigatorFacade.presentTopDialog(new LugasActivePopup(), null, Navigator.AnimationType.FADE_IN_OUT, null);
    }

    @Override
    protected void onShowWebCashier(String rampageID, final Fragment parent) {
        validateCashier(() -> openCashierHome(rampageID, parent));
    }

    @Override
    protected void onOpenCashierCashout(final Fragment parent) {
        validateCashier(() -> openCashout(parent));
    }

    @Override
    protected void onOpenCashierHistory(final Fragment parent) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        validateCashier(() -> openHistoryCashier(parent));
    }

    @Override
    protected void onOpenCashierDeposit(final Fragment parent) {
        if (parent == null) {
            NavigatorScreenDescription site = findNavigatorScreen("sn.account");
            if (site != null && site.getType() == ScreenType.DIALOG) {
                PlatformApplicationImpl.navigator().scheduleTask(() -> openCashierDepositFromFocus(), null);
            } else {
                validateCashier(() -> openDepositCashier(parent));
            }
        } else {
            validateCashier(() -> openDepositCashierInFragment(parent));
        }
    }

    private void openCashierDepositFromFocus() {
        onOpenCashierDeposit(PlatformApplicationImpl.navigator().getFragmentInFocus());
    }

    @Override
    protected void onOpenAccountManagementScreen(Fragment parent, Bundle payload, Navigator.DialogPriority priority) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final WebRamMode mode = BundleCompat.getSerializable(payload, "RamScreen_MODE", WebRamMode.class);
        if (mode != null && mode != WebRamMode.GENERIC_SW) {
            final String screenName = ScreenIdMapper.toScreenName(mode.getScreenName());
            final JsonObject request = ShowScreenAction.buildShowScreenJsonWithMode(screenName, MfScreenNames.MfPresentationMode.DIALOG);
            request.addProperty("title", LobbyTranslations.translate(mode.getTitleTranslationTag()));
            final Serializable event = BundleCompat.getSerializable(payload, "event", Serializable.class);
            if (event != null) {
                request.addProperty("event", event.toString());
            }
            final Serializable title = BundleCompat.getSerializable(payload, "title", Serializable.class);
            if (event != null && title != null) {
                request.addProperty("title", title.toString());
            }
            final WebRamFragment ramFragment = MfLobbyService.getInstance().createRam2Fragment(screenName, request);
            if (ramFragment != null) {
                presentDialog2(ramFragment, parent, priority);
            } else {
                presentRamScreen(parent, payload, priority);
            }
        } else {
            presentRamScreen(parent, payload, priority);
        }
        // The gamstop flag is recomputed on every call, so opening any other account screen clears
        // it.
        final boolean gamstopExclusion = "/embedded/modal/notifications/gamstop-exclusion".equals(payload.getString("RamScreen_PATH"));
        MfRAMService.getInstance().setPlayerGamstopSelfExcluded(gamstopExclusion);
    }

    @Override
    protected void onShowRAMViaGenericMode(String mode, Fragment oldDialog) {
        try {
            final int id = Integer.parseInt(mode);
            presentElevatedDialog(new WebRamFragment().initGenericScreen(id, false), oldDialog);
        } catch (NumberFormatException e) {
            LogUtils.logExceptionWithMessage(false, "Generic dialog id payload wrong format", e);
        }
    }

    @Override
    protected void onOpenIce(String path, Fragment parent) {
        final String url = MfBuildConfig.getSCHEME() + "://" + path;
        MfDeepLinking.INSTANCE.handleDeeplink(UrlUtils.safeParseUri("MfAsyncRequestHandler.onOpenIce", url), parent);
    }

    @Override
    protected void onOpenEvdeDex(String param, Fragment parent) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (FeatureFlag.LIVE_PERSON.on()) {
            MfActionFactory.getInstance().handleAction(parent,
                    ShowScreenAction.buildShowScreenJsonWithMode(Authentication.isLoggedIn() ? "sn.live_person_auth" : "sn.live_person",
                            MfScreenNames.MfPresentationMode.PUSHED));
        }
    }

    @Override
    protected void onOpenMigrationConfirmationPage(PYRLicense licenseType, Fragment oldDialog) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final LicenseProfile profile = LicenseProfile.Companion.findByLicense(licenseType);
        if (profile != null) {
            if (!MfRAMService.getInstance().isLoggedIn()) {
                MigrationNavigator.openMigration(null, profile.getCode());
            } else {
                MfAppStateContext.getInstance().prepareMigrationLogout();
                logoutAction = () -> openMigrationPage(profile);
                Authentication.requestLogout(true);
            }
        }
    }

    @Override
    protected void onOpenPlaid(String linkToken, Fragment parent) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }

        if (parent == null) {
            parent = NavigatorFacade.getCurrentFragment();
        }
        final Fragment anchor = parent;

        FragmentActivity activity = null;
        if (parent != null) {
            activity = anchor.getActivity();
        }
        if (linkToken != null && activity instanceof BaseActivityImpl) {
            final PlaidDelegate plaidDelegate = Library.getDependencyProvider().getPlaidDelegate();
            if (plaidDelegate != null) {
                plaidDelegate.openPlaid(activity, linkToken);
            }
        } else {
            MfLogger.INSTANCE.infoLogMessage(LogModule.PLAID, () -> plaidOpenFailureMessage(linkToken));
        }
    }

    @Override
    protected void onOpenSignUp(final Fragment parent) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (LicenseProfile.getCurrent().hasAccountLock()) {
            showAfterValidation(new ExternalWebSignUpFragment().init());
        } else {
            if (R2dConfig.INSTANCE.isSignUpEnabled()) {
                R2DFlow.signUp(result -> showSignUpAfterValidation(result));
            } else {
                showAfterValidation(SignUpFragment.newInstance());
            }
        }
    }

    /**
     * A logged-in user is logged out with force first, and sign-up is presented 500 ms later; a
     * logged-out user sees it at once.
     */
    private void showAfterValidation(Fragment signUpFragment) {
        if (MfRAMService.getInstance().isLoggedIn()) {
            Authentication.requestLogout(true);
            App.sHandler.postDelayed(() -> presentFragmentAfterDelay(signUpFragment), 500L);
        } else {
            presentFragment(signUpFragment);
        }
    }

    /**
     * Kotlin callback for R2DFlow that returns Unit (null here); a null fragment from the flow
     * shows nothing.
     */
    private Unit showSignUpAfterValidation(Fragment signUpFragment) {
        if (signUpFragment != null) {
            showAfterValidation(signUpFragment);
        }
        return null;
    }

    @Override
    protected void onOpenOneTimePin(final Fragment parent) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        presentRegularDialog(new WebRamFragment().initOneTimePin(), parent);
    }

    @Override
    protected void onOpenStarsPin(final Fragment parent) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        presentRegularDialog(new WebRamFragment().initSettingsStarPin(), parent);
    }

    @Override
    protected void onOpenTwitch(final Fragment parent) {
        presentRegularDialog(new TwitchFragment().init(), parent);
    }

    @Override
    protected void onOpenChestAnimationWithChestId(final String chestID, final Fragment parent) {
        final MfPresentationMode mode = presentationModeFor(true);
        final JsonObject request = ShowScreenAction.buildShowScreenJsonWithParams("sn.chest.opening.game", chestID, mode);
        if (DisplayUtils.isTablet()) {
            ShowScreenAction.setStyle(request, "@wide-screen-dialog");
        }
        MfActionFactory.getInstance().handleAction(null, request);
    }

    @Override
    protected void onConfirmLimits(String url) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final MfPresentationMode presentationMode = presentationModeFor(false);
        MfActionFactory.getInstance().handleAction(null,
                ShowScreenAction.buildShowScreenJsonWithParams("sn.confirm-limits", url, presentationMode));
    }

    @Override
    protected void onConfirmAccountDetails(Fragment parent) {
        final JsonObject request = ShowScreenAction.buildShowScreenJsonWithMode("sn.async-confirm-account-details", MfPresentationMode.DIALOG);
        request.addProperty("style", "@narrow-screen-dialog");
        MfActionFactory.getInstance().handleAction(null, request);
    }

    @Override
    protected void onEulaValidation(String rmfLegacyUrl) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final JsonObject request = ShowScreenAction.buildShowScreenJsonWithParams("sn.accept.eula", rmfLegacyUrl, MfPresentationMode.DIALOG);
        request.addProperty("style", "@narrow-screen-dialog");
        MfAppStateContext.getInstance().showRamPopup(request);
    }

    @Override
    protected void onRealMoneyForm(String rmfLegacyUrl, Fragment parent) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (Authorization.isPlayMoneyOnly()) {
            return;
        }
        // Skipped while a migration is active and the migrationSkipDataIntegrity flag is on.
        if (rmfLegacyUrl != null && MfRAMService.getInstance().isMigrationActive() && MfFeatureGate.isEnabledWithDefault("migrationSkipDataIntegrity", false)) {
            MfLogger.INSTANCE.infoLogMessage(this, MfAsyncRequestHandler::realMoneySkipMigrationMessage);
            return;
        }
        final boolean isRmfEnabled = R2dConfig.INSTANCE.isRmfEnabled();
        boolean isFirstDeposit = (MfRAMService.getInstance().getUserInfo() != null) && MfRAMService.getInstance().getUserInfo().getFirstDeposit();

        if (isRmfEnabled && !isFirstDeposit) {
            R2DFlow.rmfCashierFlow(result -> presentAdaptiveDialog(result));
        } else {
            NavigatorFacade.presentDialog3(
                    new MfWebRMForm2Fragment().init(rmfLegacyUrl), parent, Navigator.DialogPriority.ELEVATED, Navigator.AnimationType.FADE_IN_OUT, null);
        }
    }

    @Override
    protected void onAvcReminder(long param, boolean accountHasBalance, String title) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final Fragment dialog = new WebRamFragment().initAvcReminder(accountHasBalance, title);
        presentElevatedDialog(dialog, null);
    }

    @Override
    protected void onAvcReminder(long param, boolean accountHasBalance, String eventType, PYRAccountValidationEventType eventCode) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        if (!accountHasBalance && R2DFlow.INSTANCE.getActive()) {
            return;
        }
        String event = eventCode.name();
        if (event != null) {
            final String PREFIX = "PYRAVE_";
            if (event.startsWith(PREFIX)) {
                event = event.substring(PREFIX.length()).toLowerCase(Locale.ROOT);
            }
        }
        Bundle payload = null;
        // Depends on addModeToBundle creating a bundle when given null, since the next lines write
        // into the result.
        payload = WebRamFragment.addModeToBundle(payload, accountHasBalance ? WebRamMode.AVC_REMINDER_ON_LOGOUT : WebRamMode.AVC_REMINDER_ON_LOGIN);
        payload.putString("event", event);
        payload.putString("title", eventType);
        onOpenAccountManagementScreen(null, payload, Navigator.DialogPriority.ELEVATED);
    }

    @Override
    protected void onAvcReminderSW(long param, boolean accountHasBalance, String title) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        onOpenAccountManagementScreen(null, WebRamFragment.getGenericSWBundle("/embedded/modal/notifications/validate-account-reminder", 0L,
                true, accountHasBalance), Navigator.DialogPriority.ELEVATED);
    }

    @Override
    protected void onAvcResult(boolean award, boolean manual, boolean canResume) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<MessageBoxFragment.AlertScreenButton>();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", () -> handleAvcResult(canResume, award)));
        final MessageBoxFragment dialog =
                manual ? newMessageBox().init(Translation.translate("TXTCLI_AVC_code_validation"), Translation.translate("TXTCLI_AVC_code_will_be_mailed_to_you_ELL"), buttons, "PYRScreenId_AvcResult") :
                        newMessageBox().init(Translation.translate("TXTCLI_AVC_code_validated"), Translation.translate("TXTCLI_You_have_successfuly_validated_ELL_1"), buttons, "PYRScreenId_AvcResult");

        presentElevatedDialog(dialog, null);
    }

    private void handleAvcResult(boolean canResume, boolean award) {
        if (canResume) {
            Authentication.resumeLogout();
        } else if (award) {
            presentElevatedDialog(new WebRamFragment().initAutomaticWithdrawLimit(), null);
        }
    }

    @Override
    protected void onOpenNewStarsWebScreen(String url, String title, Fragment oldDialog) {
        presentRegularDialog(new StarsWebFragment().initUrl(url, title), oldDialog);
    }

    @Override
    protected void onMilestoneStatusUpdated(long number, String title, String param, String url) {
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<MessageBoxFragment.AlertScreenButton>();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", null));
        if (url.length() > 0) {
            buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_More_information"), "more-information", () -> openApplicationUrl(url)));
        }
        presentElevatedDialog(newMessageBox().init(param, title, buttons, "PYRScreenId_MilestoneStatusUpdated"), null);
    }

    @Override
    protected void onMilestoneCounterUpdated(String param) {
        App.showToast(param, Toast.LENGTH_LONG);
    }

    @Override
    protected void onServerMessage(String title, String message) {
        showInfoDialog(title, message);
    }

    @Override
    protected void onSessionStatus(long requestId, PYRRequestTrigger trigger, SessionStatus status) {
    }

    @Override
    protected void onPreventLogin(final String title, final String message) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<MessageBoxFragment.AlertScreenButton>();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", MfAsyncRequestHandler::logoutPreventedSession));
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Contact_Support"), "contact-support", MfAsyncRequestHandler.this::contactSupport));
        presentDialog2(newMessageBox().init(title, message, buttons, "PYRScreenId_ForceClientLogout"), null, Navigator.DialogPriority.TOP);
    }

    private void contactSupport() {
        onContactSupport(null, true, null);
    }

    @Override
    public void onShowUkaYoungUserDialog(@NonNull String title, @NonNull String message, @Nullable VectorLimitInfo allLimits, @Nullable Fragment oldDialog) {
        MfAppStateContext.getInstance().showLimitsMessage(title, message, allLimits);
    }

    @Override
    protected void onLogoutValidationReminder(long param, String title, String body, String screenName) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList();
        buttons.add(new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", Authentication::resumeLogout));
        if (!screenName.isEmpty()) {
            addSendDocumentsButton(screenName, buttons, true);
        }
        final MessageBoxFragment fragment = newMessageBox();
        fragment.init(title, body, buttons, "PYRScreenId_LogoutValidationReminder");
        presentElevatedDialog(fragment, null);
    }

    @Override
    protected void onValueProposition(String param, Fragment oldDialog) {
        presentElevatedDialog(new WebRamFragment().initValueProposition(param), oldDialog);
    }

    @Override
    protected void onStarsRewardsOptIn() {
        MfScreenNames.requestScreen("sn.starsrewards.optin", MfScreenNames.MfPresentationMode.DIALOG, "@platform-screen-big-dialog");
    }

    @Override
    protected void onStarsRewardsInfo() {
        MfScreenNames.requestScreen("sn.starsrewards.info", MfScreenNames.MfPresentationMode.OVERLAY, "@platform-screen-big-dialog");
    }

    @Override
    protected void onShowMitId(Fragment parent) {
        if (MfFeatureGate.isEnabledWithDefault("withMitidV2", false)) {
            App.getInstance().openMitId();
        } else {
            presentDialog2(new MitIdWebFragment(), parent, Navigator.DialogPriority.ELEVATED);
        }
    }

    /**
     * An empty title becomes the app name; shown at TOP priority with the info dialog style.
     */
    private void showInfoDialog(String title, String message) {
        String actualTitle = TextUtils.isEmpty(title) ? App.getInstance().getAppName() : title;
        InfoDialogs.INSTANCE.showMessage(message, true, actualTitle, false, false, "@info-dialog-style", null, Navigator.DialogPriority.TOP);
    }

    /**
     * Target of the 125 ms delayed post in onPlayerBlacklistedNotify.
     */
    private void showDialogNow(MessageBoxFragment fragment) {
        presentElevatedDialog(fragment, null);
    }

    protected void presentRegularDialog(Fragment fragment, Fragment parentFragment) {
        presentDialog2(fragment, parentFragment, Navigator.DialogPriority.REGULAR);
    }

    /**
     * The null check covers an init call that yields no fragment, in which case nothing is shown.
     */
    private void presentRamScreen(final Fragment parentFragment, Bundle payload, final Navigator.DialogPriority priority) {
        WebRamFragment fragment = new WebRamFragment().initRamScreen(payload);
        if (fragment != null) {
            presentDialog2(fragment, parentFragment, priority);
        }
    }

    /**
     * Most dialogs here go through presentDialog2, so they share the fade in/out animation and
     * differ only in parent and priority.
     */
    protected void presentElevatedDialog(final Fragment fragment, final Fragment parent) {
        presentDialog2(fragment, parent, Navigator.DialogPriority.ELEVATED);
    }

    /**
     * Modal with default animation and no parent; used for the bonuses fragment.
     */
    protected void presentModal2(final Fragment fragment) {
        PlatformApplicationImpl.navigator().presentModal(fragment, null, Navigator.AnimationType.DEFAULT, null);
    }

    /**
     * The parameter is box data, not a fragment; it is shown at TOP priority with default
     * animation.
     */
    protected void presentMessageBox(MessageBoxFragmentData closeFragment) {
        PlatformApplicationImpl.navigator().presentDialog(newMessageBox().init(closeFragment), null, null, Navigator.DialogPriority.TOP, Navigator.AnimationType.DEFAULT, null);
    }

    protected void presentDialog2(Fragment fragment, Fragment parent, Navigator.DialogPriority priority) {
        NavigatorFacade.presentDialog3(fragment, parent, priority, Navigator.AnimationType.FADE_IN_OUT, null);
    }

    /**
     * Every message box here is built through this method, so a subclass can replace the box type
     * by overriding it.
     */
    protected MessageBoxFragment newMessageBox() {
        return new MfMessageBoxFragment();
    }

    /**
     * Summary mode off, so hyperlink taps do not close the error box.
     */
    protected void showErrorDialog2(String title, String message, String screenName) {
        showErrorDialogWithOptions(title, message, false, screenName);
    }

    @Override
    protected void onOpenMigrationDownloadPage(String title, String message, PYRLicense licenseType, Fragment oldDialog) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        final int loginRequestId = MfRAMService.getInstance().getLoginRequestId();
        if (migrationLoginRequestId != loginRequestId) {
            migrationLoginRequestId = loginRequestId;
            LicenseProfile profile = LicenseProfile.Companion.findByLicense(licenseType);
            if (profile != null) {
                String mUrl = MfLobbyService.getInstance().getMigrationValue(profile);
                if (StringUtils.isNonEmptyString(mUrl)) {
                    final String finalTitle = TextUtils.isEmpty(title) ? App.getInstance().getAppName() : title;
                    final List<MessageBoxFragment.AlertScreenButton> closeDownload = new ArrayList<>();
                    final String downloadText = LobbyTranslations.translate("TXTCLI_Download");
                    final String closeText = LobbyTranslations.translate("TXTCLI_Close");
                    closeDownload.add(new MessageBoxFragment.AlertScreenButton(downloadText, "download", () -> openDownloadUri(mUrl)));
                    closeDownload.add(new MessageBoxFragment.AlertScreenButton(closeText, "close", null));
                    NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(finalTitle, message, false, closeDownload, false), oldDialog, Navigator.AnimationType.FADE_IN_OUT, null);
                }
            }
        }
    }

    /**
     * A null screen name becomes PYRScreenId_Unknown; summaryMode decides whether hyperlink taps
     * close the box, which has only a Close button.
     */
    protected void showErrorDialogWithOptions(String title, String message, boolean summaryMode, String screenName) {
        if (screenName == null) {
            screenName = "PYRScreenId_Unknown";
        }
        final MessageBoxFragmentData closeFragment = new MessageBoxFragmentData();
        closeFragment.setTitle(title);
        closeFragment.setMessage(message);
        closeFragment.setAutoDismissOnHrefClick(summaryMode);
        closeFragment.setScreenName(screenName);
        closeFragment.addCloseButton();
        presentMessageBox(closeFragment);
    }

    private void openCashierHome(String url, Fragment parent) {
        presentRegularDialog(new WebCashier2Fragment().initHome(url), parent);
    }

    private void openCashout(Fragment parent) {
        presentRegularDialog(new WebCashier2Fragment().initCashout(), parent);
    }

    private void openDepositCashier(final Fragment parent) {
        presentRegularDialog(new WebCashier2Fragment().initDeposit(), parent);
    }

    private void openDepositCashierInFragment(Fragment parent) {
        presentRegularDialog(new WebCashier2Fragment().initDeposit(), parent);
    }

    private void openHistoryCashier(Fragment parent) {
        presentRegularDialog(new WebCashier2Fragment().initHistory(), parent);
    }

    private void openBonusesFragment(final WebComponentsEnums.WebBonusesMode mode, final BigInteger id) {
        presentModal2(new WebBonusesFragment().initWithMode(mode, id));
    }

    private void acceptBonus(final WebComponentsEnums.WebBonusesMode mode, final BigInteger id) {
        acceptBonusRequest(mode, id, true);
    }

    private void declineBonus(final WebComponentsEnums.WebBonusesMode mode, final BigInteger id) {
        acceptBonusRequest(mode, id, false);
    }

    /**
     * The mode chooses the cashier call, and its request id is stored. Instant bonus and free-spin
     * ids are narrowed with intValue, while mini-game tickets keep the BigInteger. Only accepting
     * schedules a balance refresh, 250 ms later.
     */
    private void acceptBonusRequest(WebComponentsEnums.WebBonusesMode mode, BigInteger id, boolean accept) {
        if (AcmsAvailability.isUnavailable()) {
            return;
        }
        switch (mode) {
            case INSTANT_BONUSES:
                setInstantBonusRequestId(Cashier.acceptInstantBonus(id.intValue(), accept));
                break;
            case MINI_GAMES_TICKETS:
                setMiniGamesRequestId(Cashier.acceptMiniGameTicket(id, accept));
                break;
            case FREE_SPINS_BONUSES:
                setFreeSpinsRequestId(Cashier.acceptFreeSpins(id.intValue(), accept));
                break;
            default:
                break;
        }
        if (accept) {
            App.sHandler.postDelayed(() -> requestBalanceUpdate(), 250L);
        }
    }

    /**
     * Accept, Decline and More information. When the app routes screens to an external activity,
     * the buttons are converted for it; otherwise a top dialog is shown.
     */
    private void showBonusAwardedDialog(
            final WebComponentsEnums.WebBonusesMode mode, final BigInteger id, String title, String body) {
        final List<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList();
        buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Accept"),
                "accept", () -> acceptBonus(mode, id)));
        buttons.add(new MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Decline"),
                "decline", () -> declineBonus(mode, id)));
        buttons.add(moreInfoAlertButton(mode, id));
        if (App.getInstance().shouldHandleWithExternalActivity()) {
            showExternalBonusDialog(title, body, buttons);
        } else {
            NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(title, body, true, buttons, true), null, Navigator.AnimationType.FADE_IN_OUT, null);
        }
    }

    /**
     * Fills the external holder first, then asks the app to show its dialog screen, so the holder
     * has content before it is displayed.
     */
    private void showExternalBonusDialog(String title, String body, List<MessageBoxFragment.AlertScreenButton> buttons) {
        ActivityExternalHolder.show(title, body, true, ActivityExternalHolder.DialogButton.toDialogButtons(buttons));
        App.getInstance().showScreenOnExternalActivity(ActivityExternalHolder.ScreenType2.DIALOG_PROPERTY);
    }

    /**
     * param is the button label. When the license has the population-register feature, the target
     * key is submit-documents; otherwise it is submit-documents-verifications.
     */
    protected void addSendDocumentsButton(final String param, List<MessageBoxFragment.AlertScreenButton> buttons, final boolean canResumeLogout) {
        final boolean useRMF = Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_PopulationRegister);
        final String keyName = useRMF ? "submit-documents" : "submit-documents-verifications";
        buttons.add(new MessageBoxFragment.AlertScreenButton(param, "send-documents", () -> sendDocuments(keyName, canResumeLogout)));
    }

    private void sendDocuments(String screenName, boolean canResumeLogout) {
        contactSupportOrIdScan(screenName, canResumeLogout);
    }

    /**
     * Since && binds tighter than ||, the CZ branch needs the CZ site together with either the
     * visible CZ dialog or SUMSUB. Example: a non-CZ site with the ID-scan license feature and the
     * updated flow flag both off goes to contact support with screenName.
     */
    protected void contactSupportOrIdScan(String screenName, boolean canResumeLogout) {
        if (Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_IDScanOnAccountValidation) ||
                FeatureFlag.WITH_UPDATED_VERIFY_ACCOUNT_FLOW.on() ||
                (Configuration.getSiteId() == PYRLicense.PYRL_CZ) &&
                        (Authorization.isFeatureVisible("cz-verify-account-dialog") || FeatureFlag.SUMSUB.on())) {
            PlatformApplication.getInstance().openIdScanVerification(canResumeLogout);
        } else {
            onContactSupport(screenName, canResumeLogout, null);
        }
    }

    /**
     * Each item, empty ones included, is followed by two line breaks.
     */
    protected void appendList(StringBuilder sb, VectorString vector) {
        Iterator<String> iterator = vector.iterator();

        while (iterator.hasNext()) {
            String item = iterator.next();

            sb.append(item).append("<br><br>");
        }
    }

    /**
     * An empty text adds nothing, so no empty bold block or stray breaks appear.
     */
    protected void appendBold(StringBuilder sb, String text) {
        if (text.length() > 0) {
            sb.append("<b>").append(text).append("</b><br><br>");
        }
    }

    /**
     * Opens the WebBonusesFragment modally at the given mode and id, unlike moreInfoAlertButton,
     * which goes through the action factory.
     */
    protected MessageBoxFragment.AlertScreenButton moreInformationButton(WebComponentsEnums.WebBonusesMode mode, BigInteger id) {
        return new MessageBoxFragment.AlertScreenButton(
                Translation.translate("TXTCLI_More_information"),
                "more-information",
                () -> openBonusesFragment(mode, id));
    }
}
