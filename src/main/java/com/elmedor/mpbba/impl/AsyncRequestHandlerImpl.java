/*
 * Routes asynchronous events from the server layer, and in-app presentation requests, to abstract
 * UI hooks that a concrete subclass implements. Private listener classes extend the
 * Authentication, Authorization, Regulator, Cashier and Subscription listener bases. Their
 * overrides unpack each event (an action type, a string payload vector, an Error or plain
 * arguments) and call one matching on... hook, sometimes after parsing, filtering or substituting
 * a default. The constructor registers a listener for PRESENTATION_REQUEST notifications that
 * reads an action enum from a Bundle and dispatches the same way, and finalize removes that
 * listener. Three request-id fields, filled by callers through setters, let the cashier listener
 * drop accept errors that belong to other requests.
 */
package com.elmedor.mpbba.impl;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.components.WebRamFragment;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpbba.impl.utils.NotificationsBundleUtils;
import com.elmedor.mpsrv.ActionRequest;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.Cashier;
import com.elmedor.mpsrv.Error;
import com.elmedor.mpsrv.LastLoginInfo;
import com.elmedor.mpsrv.LimitInfo;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.OfflineEvents;
import com.elmedor.mpsrv.PYRAccountReinstateType;
import com.elmedor.mpsrv.PYRAccountValidationEventType;
import com.elmedor.mpsrv.PYRGeoLocationError;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRLimitType;
import com.elmedor.mpsrv.PYRLocationPermissionMissing;
import com.elmedor.mpsrv.PYRMiniGameType;
import com.elmedor.mpsrv.PYRRequestTrigger;
import com.elmedor.mpsrv.PYRSWClientSWFlags;
import com.elmedor.mpsrv.Regulator;
import com.elmedor.mpsrv.SessionStatus;
import com.elmedor.mpsrv.Subscription;
import com.elmedor.mpsrv.Translation;
import com.elmedor.mpsrv.VectorLimitInfo;
import com.elmedor.mpsrv.VectorString;

import java.math.BigInteger;

/**
 * Subclasses must implement every abstract hook below; onOpenTierUpDown alone has a default, empty
 * body. A presenter Fragment comes only from the notification path; action requests arriving
 * through the authentication listener pass null for it.
 */
public abstract class AsyncRequestHandlerImpl {

    /**
     * Kept in a field so that finalize removes the same instance the constructor added; removing a
     * new instance would leave the original registered.
     */
    private PresentationRequestsNotificationListener presentationRequestsNotificationListener = new PresentationRequestsNotificationListener();
    /**
     * Adapters for the server-side listener bases, created once per handler and kept for its
     * lifetime; each forwards its events into this object's hooks through
     * AsyncRequestHandlerImpl.this.
     */
    private AuthenticationListener authenticationListener = new AuthenticationListener();
    private AuthorizationListener authorizationListener = new AuthorizationListener();
    private RegulatorListener regulatorListener = new RegulatorListener();
    private CashierListener cashierListener = new CashierListener();
    private SubscriptionListener subscriptionListener = new SubscriptionListener();

    /**
     * Id of the free-spins request the caller last recorded through the setter;
     * onFreeSpinsAcceptError reports an error only when its request id equals this value. It stays
     * 0 until set, so before any setter call only an error carrying request id 0 gets through.
     */
    private long freeSpinsRequestId;
    /**
     * Matched against Error.getRequestId in onInstantBonuseAcceptError, in the same way and with
     * the same default of 0 as the free-spins id.
     */
    private long instantBonusRequestId;
    /**
     * Matched against Error.getRequestId in onMiniGameTicketAcceptError; it is 0 until
     * setMiniGamesRequestId is called.
     */
    private long miniGamesRequestId;

    /**
     * Field initializers run before this body, so the listener passed here is already built;
     * registration happens once per handler instance.
     */
    public AsyncRequestHandlerImpl() {
        Notifications.addListener(Notifications.NotificationType.PRESENTATION_REQUEST, presentationRequestsNotificationListener);
    }

    protected abstract void onAdminInfoMessage(@NonNull String title, @NonNull String message);

    /**
     * Reached from the CONTACT_SUPPORT and SEND_DOCUMENTS notifications; in the code shown
     * emailAddAppVersionFlag is false and emailSubject is the optional PARAMS_KEY string.
     */
    protected abstract void onContactSupport(@Nullable String emailSubject, boolean emailAddAppVersionFlag, @Nullable Fragment presenter);

    /**
     * The argument is the action message for age verification and data integrity checks, and null
     * for a plain real-money-form action or the WEB_RMF notification.
     */
    protected abstract void onRealMoneyForm(@Nullable String arg, @Nullable Fragment presenter);

    protected abstract void onChangePassword();

    protected abstract void onServerMessage(@NonNull String title, @NonNull String message);

    protected abstract void onMigrationWarning(@NonNull String title, @NonNull String message, @Nullable Fragment presenter);

    protected abstract void onWebMigration(@Nullable Fragment presenter);

    protected abstract void onMigrationWithAccountCreation(@NonNull String title, @Nullable Fragment presenter);

    protected abstract void onForceAccountCreation(@NonNull String title, @NonNull String message, @Nullable Fragment presenter);

    /**
     * Called from two paths: the migration-download action, with title, message and
     * Authentication.getDownloadSiteId(); and the OPEN_MIGRATION_DOWNLOAD_PAGE notification, with
     * null texts and a license read from the bundle, which may be null.
     */
    protected abstract void onOpenMigrationDownloadPage(@Nullable String title, @Nullable String message, @Nullable PYRLicense license, @Nullable Fragment presenter);

    protected abstract void onCasinoSessionReminderSettings();

    protected abstract void onSelfExcludeCashout(@NonNull String title, @NonNull String message);

    protected abstract void onPlayerForceCashout();

    protected abstract void onReloginRequest();

    protected abstract void onLifeTimeDepositLimit(@NonNull String arg);

    protected abstract void onForceClientLogout(@NonNull String title, @NonNull String message);

    protected abstract void onLogoutAndShowMessage(@NonNull String title, @NonNull String message);

    protected abstract void onConfirmLimits(@NonNull String arg);

    protected abstract void onWeakPassword();

    protected abstract void onSmsValidation();

    protected abstract void onRGReminder(@NonNull String title, @NonNull String message);

    protected abstract void onReactivateDormantAccountMessage(@NonNull String title, @NonNull String message);

    protected abstract void onBannedByRegualtor(@NonNull String arg);

    protected abstract void onConfirmAccountDetails(@Nullable Fragment presenter);

    protected abstract void onPromoAfterRegistration(@Nullable Fragment presenter);

    protected abstract void onValueProposition(@NonNull String arg, @Nullable Fragment presenter);
    
    protected abstract void onCompleteAccountVerification(@NonNull String arg, @Nullable Fragment presenter);

    protected abstract void onShowRAMViaGenericMode(@NonNull String arg, @Nullable Fragment presenter);

    protected abstract void onAccountSummaryMessage(@NonNull String arg);

    protected abstract void onPreventLogin(@NonNull String title, @NonNull String message);

    protected abstract void onVerifyWithdrawalMethod(@Nullable Fragment presenter);
    
    protected abstract void onShowUkaYoungUserDialog(@NonNull String title, @NonNull String message,
                                                     @Nullable VectorLimitInfo limits, @Nullable Fragment presenter);

    protected abstract void onShowReinstateDialog(@NonNull PYRAccountReinstateType type, @Nullable Fragment presenter);

    protected abstract void onChangePasswordReminder(@NonNull String title, @NonNull String message);

    protected abstract void onAccountValidationReminder(@NonNull String title, @NonNull String message, @NonNull String date, boolean showNotNow);

    protected abstract void onSelfExclude(@NonNull String title, @NonNull String message);

    protected abstract void onEmailValidation(@NonNull String title, @NonNull String message);

    /**
     * The authentication listener passes the action's message as this single argument.
     */
    protected abstract void onEulaValidation(@NonNull String title);

    protected abstract void onPendingFounds();

    protected abstract void onChestAnimation();

    protected abstract void onStarsRewardsOptIn();

    protected abstract void onStarsRewardsInfo();

    protected abstract void onOpenIce(@Nullable String params, @Nullable Fragment presenter);

    protected abstract void onOpenVip(@Nullable String params, @Nullable Fragment presenter);

    protected abstract void onOpenEvdeDex(@Nullable String params, @Nullable Fragment presenter);

    protected abstract void onOpenIdScanVerification(boolean forceAVC);

    protected abstract void onOpenPlaid(@Nullable String arg, @Nullable Fragment presenter);

    protected abstract void onOpenTwitch(@Nullable Fragment presenter);

    protected abstract void onOpenCashierDeposit(@Nullable Fragment presenter);

    protected abstract void onOpenCashierHistory(@Nullable Fragment presenter);

    protected abstract void onOpenChestAnimationWithChestId(@Nullable String params, @Nullable Fragment presenter);

    protected abstract void onOpenOneTimePin(@Nullable Fragment presenter);

    protected abstract void onOpenStarsPin(@Nullable Fragment presenter);

    protected abstract void onOpenStarsRewardsChestsList(@Nullable Fragment presenter);

    protected abstract void onVerifyEmail(@Nullable Fragment presenter);

    /**
     * Receives the request id and trigger exactly as the authentication listener got them; nothing
     * is filtered.
     */
    protected abstract void onSessionStatus(long requestId, PYRRequestTrigger po, @NonNull SessionStatus arg);

    /**
     * The title passed here is empty; the text comes from LastLoginInfo.getMessage().
     */
    protected abstract void onLastLogin(@NonNull String title, @NonNull String message);

    protected abstract void onPlayerBlacklistedNotify(@NonNull Error error, @NonNull String title, @NonNull String message, boolean isLoginPageCall);

    protected abstract void onMilestoneCounterUpdated(@NonNull String counter);

    protected abstract void onMilestoneStatusUpdated(long milestoneId, @NonNull String title,
                                                     @NonNull String message, @NonNull String ticker);

    /**
     * Forwarded from the cashier listener without any request-id check, unlike the accept-error
     * hook.
     */
    protected abstract void onMiniGameTicketAwarded(BigInteger ticketId, long validFrom, long validTo,
                                                    boolean playNow, String bannerTitle, String bannerText,
                                                    String bannerTicker);

    /**
     * ticketId may be null; the cashier listener passes it through unchanged.
     */
    protected abstract void onMiniGameTicketExpiring(@Nullable BigInteger ticketId, @NonNull String title, @NonNull String message);

    /**
     * Receives an empty title and the error string, and only for an error whose request id matches
     * miniGamesRequestId.
     */
    protected abstract void onMiniGameTicketAcceptError(@NonNull String bannerTitle, @NonNull String bannerText);

    protected abstract void onFreeSpinsExpiring(int numTickets, @NonNull String bannerTitle, @NonNull String bannerText);

    protected abstract void onFreeSpinsAwarded(int numTickets, @NonNull String bannerTitle, @NonNull String bannerText);

    /**
     * Receives an empty title and the error text, and only for an error whose request id matches
     * freeSpinsRequestId.
     */
    protected abstract void onFreeSpinsAcceptError(@NonNull String bannerTitle, @NonNull String bannerText);

    protected abstract void onInstantBonuseAwarded(int amount, @NonNull String bannerTitle, @NonNull String bannerText);

    protected abstract void onInstantBonuseExpiring(int amount, @NonNull String bannerTitle, @NonNull String bannerText);

    protected abstract void onInstantBonuseCleared(@NonNull String bannerTitle, @NonNull String bannerText);

    /**
     * Receives an empty title and the error text, and only for an error whose request id matches
     * instantBonusRequestId.
     */
    protected abstract void onInstantBonuseAcceptError(@NonNull String bannerTitle, @NonNull String bannerText);

    protected abstract void onOpenSignUp(@Nullable Fragment presenter);

    protected abstract void onOpenCashierCashout(@Nullable Fragment presenter);

    protected abstract void onOpenMigrationConfirmationPage(@Nullable PYRLicense licence,
                                                            @Nullable Fragment presenter);

    protected abstract void onAccountValidation(@NonNull String title, @NonNull String message);

    /**
     * The three flags are the first three entries of the boolean array stored under PARAMS_KEY in
     * an AVC_RESULT notification, in that order.
     */
    protected abstract void onAvcResult(boolean wasProcessed, boolean wasAssigned, boolean wasVerified);

    protected abstract void onPeriodicSessionReminder(@NonNull String arg);

    protected abstract void onHandleMigration(@Nullable Fragment presenter);

    /**
     * Only reached with a non-empty URL; HANDLE_URL notifications with an empty or missing URL
     * stop before this call.
     */
    protected abstract void onHandleURL(@NonNull String url, @Nullable Fragment presenter);

    protected abstract void onOpenNewStarsWebScreen(@NonNull String url, @NonNull String title,
                                                    @Nullable Fragment presenter);

    /**
     * The authentication listener fills the title slot with its time argument and passes the event
     * type unchanged.
     */
    protected abstract void onAvcReminder(long requestId, boolean mayIgnore, @NonNull String title,
                                          @NonNull PYRAccountValidationEventType eventType);

    protected abstract void onAvcReminder(long requestId, boolean mayIgnore, @NonNull String title);

    protected abstract void onAvcReminderSW(long requestId, boolean mayIgnore, @NonNull String arg);

    protected abstract void onPeriodicSessionReminder(@NonNull String title, @NonNull String message,
                                                      @NonNull String time, @NonNull String retry);

    protected abstract void onLogoutMessage(@NonNull String title, @NonNull String message);

    protected abstract void onLogoutValidationReminder(long requestId, @NonNull String title,
                                                       @NonNull String message, @NonNull String time);

    protected abstract void onDepositLimit();

    protected abstract void onShowMitId(@Nullable Fragment presenter);

    protected abstract void onLogout();

    protected abstract void onLocationPermissionMissing(@NonNull PYRLocationPermissionMissing model);

    protected abstract void onGeoLocationError(@NonNull PYRGeoLocationError error, @NonNull String arg);

    /**
     * Also called with an empty string to clear the pending geolocation state: on logout, on
     * geolocation error or success, and when location permission is missing.
     */
    protected abstract void onGeoLocationPending(@NonNull String arg);

    protected abstract void onMultiPurposeChestIssued();

    protected abstract void onUnsolicitedNotification();

    protected abstract void onShowWebCashier(@Nullable String params, @Nullable Fragment presenter);

    protected abstract void onOpenMiniGame(@Nullable String arg1, @Nullable PYRMiniGameType type, @Nullable Fragment presenter);

    protected abstract void onCvlNotification(@NonNull String title, @NonNull String message);

    /**
     * The bundle is either built by WebRamFragment helpers from an action payload or is the whole
     * notification bundle. Priority is TOP for a forced logout with payload, ELEVATED for generic
     * SW and SE notifications, and REGULAR for AML verification and notification requests.
     */
    protected abstract void onOpenAccountManagementScreen(@Nullable Fragment presenter, @NonNull Bundle bundle,
                                             Navigator.DialogPriority priority);

    protected abstract void onRequestLogin(@Nullable Fragment presenter);

    /**
     * Never receives null data, because the notification path falls back to
     * Notifications.DEFAULT_EMPTY_MESSAGE_BOX_DATA when PARAMS_KEY holds no message box.
     */
    protected abstract void onShowSimpleMessage(@NonNull Notifications.MessageBoxNotificationData data,
                                                @Nullable Fragment presenter);

    protected abstract void onShowOfflineEvents(@NonNull OfflineEvents events);

    protected abstract void onShowLugasDialog();

    /**
     * Gets the whole notification bundle, so an override reads its own keys from it; the empty
     * default means an OPEN_TIER_UP_DOWN notification has no effect unless a subclass acts on it.
     */
    protected void onOpenTierUpDown(@NonNull Bundle bundle) {
        // No default handling; subclasses override when needed
    }

    /**
     * Unregisters the presentation listener when the handler is finalized; the finally block makes
     * sure the superclass finalizer still runs if removal throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            Notifications.removeListener(Notifications.NotificationType.PRESENTATION_REQUEST, presentationRequestsNotificationListener);
        } finally {
            super.finalize();
        }
    }

    public long getFreeSpinsRequestId() {
        return freeSpinsRequestId;
    }

    /**
     * Callers store the id of the free-spins request they just sent, so that later accept errors
     * can be matched to it.
     */
    public void setFreeSpinsRequestId(long freeSpinsRequestId) {
        this.freeSpinsRequestId = freeSpinsRequestId;
    }

    public long getInstantBonusRequestId() {
        return instantBonusRequestId;
    }

    /**
     * Stores the id of the instant-bonus request whose accept errors the cashier listener should
     * surface.
     */
    public void setInstantBonusRequestId(long instantBonusRequestId) {
        this.instantBonusRequestId = instantBonusRequestId;
    }

    public long getMiniGamesRequestId() {
        return miniGamesRequestId;
    }

    /**
     * Stores the id of the mini-game request whose ticket accept errors the cashier listener
     * should surface.
     */
    public void setMiniGamesRequestId(long miniGamesRequestId) {
        this.miniGamesRequestId = miniGamesRequestId;
    }

    /**
     * Translates authentication-side events, chiefly ActionRequest objects, into the outer hooks.
     * Most other overrides forward their arguments one to one, with small changes noted where they
     * occur.
     */
    private class AuthenticationListener extends Authentication.Listener {
        @Override
        public void onActionRequested(@NonNull ActionRequest actionRequest) {
            // Logs the action type name before dispatch, so each incoming request leaves a trace
            // even when its type has no case below.
            Logger.log(true, "AuthenticationListener.onActionRequested() " + actionRequest.getActionType().name());

            // Title, message and payload are read once and shared by the cases; payload may be
            // null or shorter than a case needs, so each case that indexes it checks its size
            // first.
            String title = actionRequest.getTitle();
            String message = actionRequest.getMessage();
            VectorString payload = actionRequest.getPayload();
            // Action types without a case here are logged above and otherwise ignored.
            switch (actionRequest.getActionType()) {
                case PYRA_AdminInfoMessage:
                    onAdminInfoMessage(title, message);
                    break;
                case PYRA_WebMigration:
                    onWebMigration(null);
                    break;
                case PYRA_MigrationWizard:
                    onMigrationWarning(title, message, null);
                    break;
                case PYRA_MigrationDownload:
                    onOpenMigrationDownloadPage(title, message, Authentication.getDownloadSiteId(), null);
                    break;
                case PYRA_CasinoSessionReminderSettings:
                    onCasinoSessionReminderSettings();
                    break;
                case PYRA_SelfExcludedNotice:
                    onSelfExclude(title, message);
                    break;
                case PYRA_Relogin:
                    onReloginRequest();
                    break;
                // Both checks open the real-money form and hand it the action message as its
                // argument.
                case PYRA_AgeVerification:
                case PYRA_DataIntegrityCheck:
                    onRealMoneyForm(message, null);
                    break;
                case PYRA_Message:
                    onServerMessage(title, message);
                    break;
                case PYRA_EmailValidation:
                    onEmailValidation(title, message);
                    break;
                case PYRA_EULA:
                    onEulaValidation(message);
                    break;
                case PYRA_LifeTimeDepositLimitDialog:
                    onLifeTimeDepositLimit(message);
                    break;
                case PYRA_LogoutAndShowMessage:
                    onLogoutAndShowMessage(title, message);
                    break;
                // A payload switches the forced logout to a web account-management screen. The
                // first entry and the ordinal of PYRSWC_Logout go into a generic SW bundle shown
                // at TOP priority. An empty or null payload falls back to the plain
                // onForceClientLogout hook with title and message.
                case PYRA_ForceClientLogout:
                    if (payload != null && payload.size() > 0) {
                        Bundle bundle = WebRamFragment.getGenericSWBundle(payload.get(0),
                                PYRSWClientSWFlags.PYRSWC_Logout.ordinal(), false, false);
                        onOpenAccountManagementScreen(null, bundle, Navigator.DialogPriority.TOP);
                    } else {
                        onForceClientLogout(title, message);
                    }
                    break;
                case PYRA_ForceAccountCreation:
                    onForceAccountCreation(title, message, null);
                    break;
                case PYRA_ForceCashout:
                    onPlayerForceCashout();
                    break;
                case PYRA_MigrationWithAccountCreation:
                    onMigrationWithAccountCreation(title, null);
                    break;
                case PYRA_SelfExclusionForceCashout:
                    onSelfExcludeCashout(title, message);
                    break;
                case PYRA_PendingFunds:
                    onPendingFounds();
                    break;
                case PYRA_RealMoneyForm:
                    onRealMoneyForm(null, null);
                    break;
                case PYRA_ChangePassword:
                    onChangePassword();
                    break;
                case PYRA_ConfirmLimits:
                    onConfirmLimits(message);
                    break;
                case PYRA_RGReminder:
                    onRGReminder(title, message);
                    break;
                case PYRA_CvlNotification:
                    onCvlNotification(title, message);
                    break;
                case PYRA_AccountRevalidation:
                    onAccountValidation(title, message);
                    break;
                case PYRA_WeakPassword:
                    onWeakPassword();
                    break;
                case PYRA_SMS_Validation:
                    onSmsValidation();
                    break;
                case PYRA_ValueProposition:
                    onValueProposition(actionRequest.getMessage(), null);
                    break;
                case PYRA_CompleteAccountVerification:
                    onCompleteAccountVerification(actionRequest.getMessage(), null);
                    break;
                case PYRA_ShowRAMViaGenericMode:
                    onShowRAMViaGenericMode(actionRequest.getMessage(), null);
                    break;
                case PYRA_ShowSWViaGenericMode:
                    // Needs at least two entries: the first goes into the bundle as is and the
                    // second is parsed as a long flag value. For example ["x","5"] gives flags 5,
                    // and ["x","abc"] gives 0 after logging. With fewer entries nothing is shown.
                    if (payload != null && payload.size() >= 2) {
                        Bundle bundle = WebRamFragment.getGenericSWBundle(payload.get(0), getStringToLong(payload.get(1)), true, false);
                        onOpenAccountManagementScreen(null, bundle, Navigator.DialogPriority.ELEVATED);
                    }
                    break;
                case PYRA_AMLVerified:
                    // No payload is used; a fresh bundle carrying only the AML_VERIFIED mode is
                    // opened at REGULAR priority.
                    onOpenAccountManagementScreen(null, WebRamFragment.addModeToBundle(null, WebComponentsEnums.WebRamMode.AML_VERIFIED), Navigator.DialogPriority.REGULAR);
                    break;
                case PYRA_SENotification:
                    // Same two-entry rule as the generic SW case: the first entry and the second,
                    // parsed with getStringToLong, go into the SE notifications bundle, and a
                    // shorter payload drops the request.
                    if (payload != null && payload.size() >= 2) {
                        Bundle bundle = WebRamFragment.getSENotificationsBundle(payload.get(0), getStringToLong(payload.get(1)));
                        onOpenAccountManagementScreen(null, bundle, Navigator.DialogPriority.ELEVATED);
                    }
                    break;
                case PYRA_AccountSummary:
                    onAccountSummaryMessage(actionRequest.getMessage());
                    break;
                case PYRA_PreventLogin:
                    onPreventLogin(title, message);
                    break;
                case PYRA_ConfirmAccountDetails:
                    onConfirmAccountDetails(null);
                    break;
                case PYRA_ReactivateDormantAccount:
                    onReactivateDormantAccountMessage(title, message);
                    break;
                case PYRA_BannedByRegualator:
                    onBannedByRegualtor(message);
                    break;
                case PYRA_VerifyWithdrawalMethod:
                    onVerifyWithdrawalMethod(null);
                    break;
                // The payload holds a daily limit, a monthly limit and a currency, in that order.
                // For example ["100","500","EUR"] builds two LimitInfo entries, daily 100 EUR and
                // monthly 500 EUR; an unparseable amount becomes 0. With fewer than three entries
                // the dialog still opens, with null limits.
                case PYRA_ShowUkaYoungUserDialog:
                    VectorLimitInfo vectorLimitInfo = null;
                    if (payload != null && payload.size() >= 3) {
                        vectorLimitInfo = new VectorLimitInfo();
                        String curr = payload.get(2);
                        LimitInfo limitInfo = new LimitInfo(PYRLimitType.PYRLT_DailyNetDepositLimit,
                                getStringToLong(payload.get(0)), curr);
                        vectorLimitInfo.add(limitInfo);
                        limitInfo = new LimitInfo(PYRLimitType.PYRLT_MonthlyNetDepositLimit,
                                getStringToLong(payload.get(1)), curr);
                        vectorLimitInfo.add(limitInfo);
                    }
                    onShowUkaYoungUserDialog(actionRequest.getTitle(), actionRequest.getMessage(), vectorLimitInfo, null);
                    break;
                case PYRA_ShowReinstateDialog:
                    // The first payload entry is parsed as an int and mapped through
                    // PYRAccountReinstateType.swigToEnum. A non-numeric entry is logged and no
                    // dialog is shown; an empty payload is ignored.
                    if (payload != null && payload.size() > 0) {
                        try {
                            PYRAccountReinstateType accountReinstateType = PYRAccountReinstateType.swigToEnum(Integer.parseInt(payload.get(0)));
                            onShowReinstateDialog(accountReinstateType, null);
                        } catch (NumberFormatException e) {
                            LogUtils.logExceptionWithMessage(false, "Action request payload wrong format", e);
                        }
                    }
                    break;
                case PYRA_LugasActiveNotification:
                    onShowLugasDialog();
                    break;
                case PYRA_ChangePasswordReminder:
                    onChangePasswordReminder(title, message);
                    break;
            }
        }

        @Override
        public void onAccountValidationReminder(@NonNull String title, @NonNull String message, @NonNull String time, boolean allowSkip) {
            // The qualified call is needed: this listener declares a method with the same name and
            // parameters, so an unqualified call would call itself again without end.
            AsyncRequestHandlerImpl.this.onAccountValidationReminder(title, message, time, allowSkip);
        }

        @Override
        public void onAvcReminder(long requestId, boolean allowSkip, @NonNull String time, @NonNull PYRAccountValidationEventType eventType) {
            // Qualified for the same reason as above; the time argument is passed in the outer
            // hook's title position.
            AsyncRequestHandlerImpl.this.onAvcReminder(requestId, allowSkip, time, eventType);
        }

        @Override
        public void onReactivateDormantAccountError(@NonNull Error error) {
            // A failed dormant-account reactivation is shown as an ordinary server message using
            // the error's title and text.
            onServerMessage(error.getErrTitle(), error.getErrStr());
        }

        @Override
        public void onSessionStatus(long requestId, PYRRequestTrigger po, @NonNull SessionStatus sessionStatus) {
            AsyncRequestHandlerImpl.this.onSessionStatus(requestId, po, sessionStatus);
        }

        @Override
        public void onPlayerBlacklistedNotify(@NonNull Error error, @NonNull String title, @NonNull String message, boolean isLoginPageCall) {
            AsyncRequestHandlerImpl.this.onPlayerBlacklistedNotify(error, title, message, isLoginPageCall);
        }

        @Override
        public void onLastLoginInfoUpdated(long requestId, @NonNull LastLoginInfo lastLoginInfo) {
            // Only an update with request id 0 and a non-empty message reaches onLastLogin, with
            // an empty title; any other update is dropped here.
            if (requestId == 0L && lastLoginInfo.getMessage().length() > 0) {
                AsyncRequestHandlerImpl.this.onLastLogin("", lastLoginInfo.getMessage());
            }
        }

        @Override
        public void onLogout(long requestId) {
            // Clears any pending geolocation indicator before the logout hook runs, so it does not
            // outlive the session.
            onGeoLocationPending(""); // clear the pending geolocation state
            AsyncRequestHandlerImpl.this.onLogout();
        }

        @Override
        public void onLogoutMessage(long requestId, @NonNull String title, @NonNull String message) {
            AsyncRequestHandlerImpl.this.onLogoutMessage(title, message);
        }

        @Override
        public void onLogoutValidationReminder(long requestId, @NonNull String title, @NonNull String message, @NonNull String time) {
            AsyncRequestHandlerImpl.this.onLogoutValidationReminder(requestId, title, message, time);
        }

        @Override
        public void onMultiPurposeChestIssued() {
            AsyncRequestHandlerImpl.this.onMultiPurposeChestIssued();
        }

        @Override
        public void onUnsolicitedNotification() {
            AsyncRequestHandlerImpl.this.onUnsolicitedNotification();
        }

        @Override
        public void onShowOfflineEvents(@NonNull OfflineEvents offlineEvents) {
            AsyncRequestHandlerImpl.this.onShowOfflineEvents(offlineEvents);
        }
    }

    /**
     * Each final geolocation outcome (error, success or missing permission) first clears the
     * pending state by calling onGeoLocationPending with an empty string.
     */
    private class AuthorizationListener extends Authorization.Listener {
        @Override
        public void onGeoLocationError(@NonNull PYRGeoLocationError error, @NonNull String title) {
            // This unqualified call resolves to the override in this inner class, which forwards
            // the empty string to the outer hook.
            onGeoLocationPending(""); // clear the pending geolocation state
            AsyncRequestHandlerImpl.this.onGeoLocationError(error, title);
        }

        @Override
        public void onGeoLocationPending(@NonNull String title) {
            AsyncRequestHandlerImpl.this.onGeoLocationPending(title);
        }

        @Override
        public void onGeoLocationSuccess() {
            // Success has no hook of its own; clearing the pending state is its whole handling.
            onGeoLocationPending(""); // clear the pending geolocation state
        }

        @Override
        public void onLocationPermissionMissing(@NonNull PYRLocationPermissionMissing arg) {
            onGeoLocationPending(""); // clear the pending geolocation state
            AsyncRequestHandlerImpl.this.onLocationPermissionMissing(arg);
        }
    }

    /**
     * Forwards session reminders, and turns a failed change-password-reminder update into a logged
     * error plus a message.
     */
    private class RegulatorListener extends Regulator.Listener {
        @Override
        public void onPeriodicSessionReminder(@NonNull String title, @NonNull String message,
                                              @NonNull String time, @NonNull String retry) {
            AsyncRequestHandlerImpl.this.onPeriodicSessionReminder(title, message, time, retry);
        }

        @Override
        public void onPeriodicSessionReminder(@NonNull String msg) {
            AsyncRequestHandlerImpl.this.onPeriodicSessionReminder(msg);
        }

        @Override
        public void onSetChangePasswordReminderError(Error err) {
            // The error text is logged and then shown as a server message with an empty title.
            Logger.reportError(err.getErrStr());
            AsyncRequestHandlerImpl.this.onServerMessage("", err.getErrStr());
        }
    }

    /**
     * Award, expiry and cleared events pass straight through. The three accept-error callbacks
     * compare the error's request id with the matching stored id and stay silent when they differ.
     */
    private class CashierListener extends Cashier.Listener {

        @Override
        public void onFreeSpinsExpiring(int numTickets, @NonNull String bannerTitle, @NonNull String bannerText) {
            AsyncRequestHandlerImpl.this.onFreeSpinsExpiring(numTickets, bannerTitle, bannerText);
        }

        @Override
        public void onFreeSpinsAwarded(int numTickets, @NonNull String bannerTitle, @NonNull String bannerText) {
            AsyncRequestHandlerImpl.this.onFreeSpinsAwarded(numTickets, bannerTitle, bannerText);
        }

        @Override
        public void onFreeSpinsAcceptError(@NonNull Error err) {
            // For example, after setFreeSpinsRequestId(42) an error carrying request id 42 shows a
            // banner with an empty title and the error text, while an error with id 41 is ignored.
            if (getFreeSpinsRequestId() == err.getRequestId()) {
                AsyncRequestHandlerImpl.this.onFreeSpinsAcceptError("", err.getErrStr());
            }
        }

        @Override
        public void onInstantBonuseAwarded(int amount, @NonNull String bannerTitle, @NonNull String bannerText) {
            AsyncRequestHandlerImpl.this.onInstantBonuseAwarded(amount, bannerTitle, bannerText);
        }

        @Override
        public void onInstantBonuseExpiring(int amount, @NonNull String bannerTitle, @NonNull String bannerText) {
            AsyncRequestHandlerImpl.this.onInstantBonuseExpiring(amount, bannerTitle, bannerText);
        }

        @Override
        public void onInstantBonuseCleared(@NonNull String bannerTitle, @NonNull String bannerText) {
            AsyncRequestHandlerImpl.this.onInstantBonuseCleared(bannerTitle, bannerText);
        }

        @Override
        public void onInstantBonuseAcceptError(@NonNull Error err) {
            // Same filter as free spins, against the id stored with setInstantBonusRequestId.
            if (getInstantBonusRequestId() == err.getRequestId()) {
                AsyncRequestHandlerImpl.this.onInstantBonuseAcceptError("", err.getErrStr());
            }
        }

        @Override
        public void onMiniGameTicketAwarded(BigInteger ticketId, long validFrom, long validTo, boolean playNow, @NonNull String bannerTitle, @NonNull String bannerText, @NonNull String bannerTicker) {
            AsyncRequestHandlerImpl.this.onMiniGameTicketAwarded(ticketId, validFrom, validTo, playNow, bannerTitle, bannerText, bannerTicker);
        }

        @Override
        public void onMiniGameTicketExpiring(@Nullable BigInteger ticketId, @NonNull String bannerTitle, @NonNull String bannerText) {
            AsyncRequestHandlerImpl.this.onMiniGameTicketExpiring(ticketId, bannerTitle, bannerText);
        }

        @Override
        public void onMiniGameTicketAcceptError(@NonNull Error err) {
            // Same filter, against the id stored with setMiniGamesRequestId.
            if (getMiniGamesRequestId() == err.getRequestId()) {
                AsyncRequestHandlerImpl.this.onMiniGameTicketAcceptError("", err.getErrStr());
            }
        }
    }

    /**
     * Forwards milestone counter and status updates unchanged to the outer hooks.
     */
    private class SubscriptionListener extends Subscription.Listener {
        @Override
        public void onMilestoneCounterUpdated(String value) {
            AsyncRequestHandlerImpl.this.onMilestoneCounterUpdated(value);
        }

        @Override
        public void onMilestoneStatusUpdated(long milestoneId, @NonNull String title,
                                             @NonNull String message, @NonNull String ticker) {
            AsyncRequestHandlerImpl.this.onMilestoneStatusUpdated(milestoneId, title, message, ticker);
        }
    }

    // Parses a long value, falling back to 0 when the text is malformed
    public static long getStringToLong(String strVal) {
        // Long.parseLong throws NumberFormatException for null, empty, non-numeric or out-of-range
        // text such as "9223372036854775808", so each of these yields 0 after the exception is
        // logged.
        long result = 0;
        try {
            result = Long.parseLong(strVal);
        } catch (NumberFormatException e) {
            LogUtils.logExceptionWithMessage(false, "Generic SW dialog flags bitmap or time wrong format", e);
        }
        return result;
    }

    /**
     * Dispatches presentation requests raised through Notifications. A null bundle is ignored; the
     * action comes from PRESENTATION_ACTION_KEY and most cases read their argument from
     * PARAMS_KEY.
     */
    private class PresentationRequestsNotificationListener implements Notifications.Listener {
        @Override
        public void onNotification(@Nullable Bundle bundle, @Nullable Fragment presenter) {
            if (bundle != null) {

                // NONE is given as the fallback value; NONE, and any action without a case below,
                // falls through the switch with no effect.
                Notifications.PresentationActions actions = BundleCompat.getSerializable(bundle, "PRESENTATION_ACTION_KEY",
                        Notifications.PresentationActions.class, Notifications.PresentationActions.NONE);

                switch (actions) {
                    case WEB_RMF:
                        onRealMoneyForm(null, presenter);
                        break;
                    case MIGRATION:
                        onHandleMigration(presenter);
                        break;

                    case DEPOSIT_LIMIT:
                        onDepositLimit();
                        break;
                    // Both actions open contact support with the optional PARAMS_KEY string as the
                    // subject.
                    case CONTACT_SUPPORT:
                    case SEND_DOCUMENTS:
                        onContactSupport(bundle.getString("PARAMS_KEY"), false, presenter);
                        break;
                    case EMAIL_NOT_VERIFIED:
                        // Shows the translated email-validation warning with an empty title.
                        onEmailValidation("", Translation.getEmailValidationWarning());
                        break;
                    case CHEST_ANIMATION:
                        onChestAnimation();
                        break;
                    case STARS_REWARDS_OPT_IN:
                        onStarsRewardsOptIn();
                        break;
                    case STARS_REWARDS_INFO:
                        onStarsRewardsInfo();
                        break;
                    case OPEN_VIP:
                        onOpenVip(bundle.getString("PARAMS_KEY"), presenter);
                        break;
                    case OPEN_ICE:
                        onOpenIce(bundle.getString("PARAMS_KEY"), presenter);
                        break;
                    case OPEN_LIVE_PERSON:
                        onOpenEvdeDex(bundle.getString("PARAMS_KEY"), presenter);
                        break;
                    case CASHIER_HISTORY:
                        onOpenCashierHistory(presenter);
                        break;
                    case OPEN_PLAID:
                        onOpenPlaid(bundle.getString("PARAMS_KEY"), presenter);
                        break;
                    case PROMO_AFTER_REGISTRATION:
                        onPromoAfterRegistration(presenter);
                        break;
                    case CASHIER_DEPOSIT:
                        onOpenCashierDeposit(presenter);
                        break;
                    case SIGN_UP:
                        onOpenSignUp(presenter);
                        break;
                    case CASHIER_CASHOUT:
                        onOpenCashierCashout(presenter);
                        break;

                    case OPEN_CHEST_WITH_ID:
                        onOpenChestAnimationWithChestId(bundle.getString("PARAMS_KEY"), presenter);
                        break;

                    case OPEN_ONE_TIME_PIN:
                        onOpenOneTimePin(presenter);
                        break;
                    case OPEN_STARS_PIN:
                        onOpenStarsPin(presenter);
                        break;
                    case OPEN_STARS_REWARDS_CHESTS_LIST:
                        onOpenStarsRewardsChestsList(null);
                        break;

                    case HANDLE_URL:
                        String url = bundle.getString("PARAMS_KEY");
                        if (!TextUtils.isEmpty(url)) {
                            onHandleURL(url, presenter);
                        }
                        break;
                    case OPEN_ID_SCAN:
                        // A missing PARAMS_KEY reads as false.
                        onOpenIdScanVerification(bundle.getBoolean("PARAMS_KEY", false));
                        break;
                    case VERIFY_EMAIL:
                        onVerifyEmail(presenter);
                        break;
                    case OPEN_TWITCH:
                        onOpenTwitch(presenter);
                        break;
                    case OPEN_CASHIER:
                        onShowWebCashier(bundle.getString("PARAMS_KEY"), presenter);
                        break;
                    case MIT_ID_SCREEN:
                        onShowMitId(presenter);
                        break;
                    case OPEN_MINI_GAME:
                        // The mini-game type has its own key and defaults to PYRMT_None; with that
                        // value nothing opens.
                        PYRMiniGameType miniGameType = BundleCompat.getSerializable(bundle, "MINI_GAME_TYPE_KEY", PYRMiniGameType.class, PYRMiniGameType.PYRMT_None);
                        if (miniGameType != PYRMiniGameType.PYRMT_None) {
                            onOpenMiniGame(bundle.getString("PARAMS_KEY"), miniGameType, presenter);
                        }
                        break;
                    case OPEN_MIGRATION_DOWNLOAD_PAGE:
                        // The license is read as a Serializable from PARAMS_KEY with no fallback,
                        // and no title or message is supplied.
                        onOpenMigrationDownloadPage(null, null, BundleCompat.getSerializable(bundle, "PARAMS_KEY", PYRLicense.class), presenter);
                        break;
                    case OPEN_MIGRATION_CONFIRMATION_PAGE:
                        onOpenMigrationConfirmationPage(BundleCompat.getSerializable(bundle, "PARAMS_KEY", PYRLicense.class), presenter);
                        break;
                    case GENERIC_MESSAGE:
                        // Falls back to the shared empty message-box data, so the hook receives a
                        // non-null value even when the key is missing.
                        Notifications.MessageBoxNotificationData msgBoxNotificationData = BundleCompat.getSerializable(bundle, "PARAMS_KEY", Notifications.MessageBoxNotificationData.class, Notifications.DEFAULT_EMPTY_MESSAGE_BOX_DATA);
                        onShowSimpleMessage(msgBoxNotificationData, presenter);
                        break;
                    case OPEN_ACCOUNT_MANAGEMENT_SCREEN:
                        // The notification bundle itself is handed on, so the account screen reads
                        // its parameters directly from it.
                        onOpenAccountManagementScreen(presenter, bundle, Navigator.DialogPriority.REGULAR);
                        break;
                    case LOGOUT_AND_SHOW_MESSAGE:

                        // A missing or mistyped message object skips the logout entirely.
                        NotificationsBundleUtils.LogOutAndShowMessage msg = BundleCompat.getSerializable(bundle, "PARAMS_KEY", NotificationsBundleUtils.LogOutAndShowMessage.class);
                        if (msg != null) {
                            onLogoutAndShowMessage(msg.getTitle(), msg.getMessage());
                        }
                        break;
                    case AVC_RESULT:
                        // A missing array skips the hook; when present, its first three entries
                        // are passed as processed, assigned and verified.
                        boolean[] avcFlags = bundle.getBooleanArray("PARAMS_KEY");
                        if (avcFlags != null) {
                            onAvcResult(avcFlags[0], avcFlags[1], avcFlags[2]);
                        }
                        break;
                    case OPEN_NEW_STARS_WEB_SCREEN:
                        // URL and title come from their own keys and default to empty strings
                        // rather than null.
                        onOpenNewStarsWebScreen(bundle.getString("URL_KEY", ""), bundle.getString("NAME_KEY", ""), presenter);
                        break;
                    case LOGIN:
                        onRequestLogin(presenter);
                        break;
                    case OPEN_TIER_UP_DOWN:
                        // Passes the whole bundle to the overridable hook, which does nothing by
                        // default.
                        onOpenTierUpDown(bundle);
                        break;
                }
            }
        }
    }
}
