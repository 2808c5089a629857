/*
 * Builds argument Bundles and mode choices for a web-backed screen fragment and hands them to the
 * base class's initImpl overloads. Static helpers fill a Bundle under the RamScreen_MODE,
 * RamScreen_PATH, RamScreen_DF_BITMAP, RamScreen_AUTH and RamScreen_PAYLOAD keys. initRamScreen
 * passes such a Bundle to initImpl and returns null when that call reports failure. Most other
 * init methods pick one WebRamMode, sometimes by site id or an Authorization flag. They pass it
 * with optional extra arguments to initImpl and return this, so they can be chained after
 * construction along with setUseStarsWebVersion.
 */
package com.elmedor.mpbba.api.components;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.components.WebRamFragmentImpl;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicenseConfigFeature;
import com.elmedor.mpsrv.Translation;

import org.json.JSONException;
import org.json.JSONObject;

public class WebRamFragment extends WebRamFragmentImpl {
    public WebRamFragment() {
        super();
    }

    /**
     * Generic screen Bundle with no payload; logout true also queues a RESUME_LOGOUT close action
     * through getSWBundle.
     */
    public static @NonNull
    Bundle getGenericSWBundle(@NonNull String swPath, long dfBitmap, boolean confirm, boolean logout) {
        return getSWBundle(WebComponentsEnums.WebRamMode.GENERIC_SW, swPath, dfBitmap, confirm, null, logout);
    }

    /**
     * Wraps the end timestamp in a single-quoted JSON-like string, for example endTimestamp 1700
     * gives {'selfExclusionEndTimestamp':1700}. It uses GENERIC_SW mode, dfBitmap 0, no
     * confirmation and no logout.
     */
    public static @NonNull
    Bundle getSENotificationsBundle(@NonNull String path, long endTimestamp) {
        String payload = "{'selfExclusionEndTimestamp':" + endTimestamp + "}";
        return getSWBundle(WebComponentsEnums.WebRamMode.GENERIC_SW, path, 0, false, payload, false);
    }

    /**
     * Creates a Bundle when ret is null. A non-null ret is modified in place and returned, so its
     * earlier entries stay and only RamScreen_MODE is overwritten.
     */
    public static @NonNull
    Bundle addModeToBundle(@Nullable Bundle ret, @NonNull WebComponentsEnums.WebRamMode mode) {
        if (ret == null) {
            ret = new Bundle();
        }
        ret.putSerializable("RamScreen_MODE", mode);
        return ret;
    }

    /**
     * Every Bundle gets mode, path, dfBitmap and the confirm flag, stored as RamScreen_AUTH. The
     * close action and RamScreen_PAYLOAD are added only when logout is true or swPayload is
     * non-null, so with false and null neither is present.
     */
    public static @NonNull
    Bundle getSWBundle(@NonNull WebComponentsEnums.WebRamMode mode, @NonNull String swPath, long dfBitmap, boolean confirm, @Nullable String swPayload, boolean logout) {
        Bundle ret = new Bundle();
        ret.putSerializable("RamScreen_MODE", mode);
        ret.putString("RamScreen_PATH", swPath);
        ret.putLong("RamScreen_DF_BITMAP", dfBitmap);
        ret.putBoolean("RamScreen_AUTH", confirm);
        if (logout)
            WebRamFragmentImpl.addOnCloseOperation(ret, WebComponentsEnums.RamOnCloseActions.RESUME_LOGOUT);
        if (swPayload != null)
            ret.putString("RamScreen_PAYLOAD", swPayload);
        return ret;
    }

    /**
     * Builds the blocking screen Bundle from a JSON object with string fields path and
     * selfExclusionEndTimestamp. The caller's object is modified: path is removed and the
     * timestamp is replaced by a number.
     */
    public static @NonNull
    Bundle getBlockSelfExclusionLoginBundle(@NonNull JSONObject payload) {
        Bundle ret = addModeToBundle(null, WebComponentsEnums.WebRamMode.BLOCK_SELF_EXCLUSION_LOGIN);
        try {
            // getString throws JSONException when a key is missing. Removing path afterwards keeps
            // it out of payload.toString() below.
            ret.putString("RamScreen_PATH", payload.getString("path"));
            payload.remove("path");
            // Long.parseLong throws NumberFormatException for a non-numeric string, and that
            // exception propagates because only JSONException is caught.
            payload.put("selfExclusionEndTimestamp", Long.parseLong(payload.getString("selfExclusionEndTimestamp")));
            // With PYRLCF_ShowSWBlockLogin set, the whole remaining object is passed on. Otherwise
            // only the number is kept, so a timestamp of "1700" gives {endtime:1700}.
            ret.putString("RamScreen_PAYLOAD", Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowSWBlockLogin)
                    ? payload.toString() : "{endtime:" + payload.getLong("selfExclusionEndTimestamp") + "}");
            ret.putBoolean("RamScreen_AUTH", false);
            return ret;
        } catch (JSONException e) {
            LogUtils.logExceptionWithMessage(false, "getBlockSelfExclusionLoginBundle() failed", e);
            // On JSON failure the partly filled Bundle is dropped and an empty one, without even a
            // mode, is returned.
            return new Bundle();
        }
    }

    /**
     * Shortcut for a screen that needs only its mode; it goes through the Bundle path, so it
     * returns null under the same condition as initRamScreen.
     */
    public @Nullable
    WebRamFragment initRamMode(@NonNull WebComponentsEnums.WebRamMode mode) {
        Bundle ramScreenBundle = new Bundle();
        ramScreenBundle.putSerializable("RamScreen_MODE", mode);

        return initRamScreen(ramScreenBundle);
    }

    /**
     * Unlike the other init methods, this reports failure: null when initImpl returns false for
     * the Bundle, this otherwise.
     */
    public @Nullable
    WebRamFragment initRamScreen(@NonNull Bundle ramScreenBundle) {
        final boolean functionSucceeded = initImpl(ramScreenBundle);

        return functionSucceeded ? this : null;
    }

    /**
     * Like the other single-mode methods below, it passes only the mode to initImpl and returns
     * this unconditionally.
     */
    public WebRamFragment initChestNotification() {
        super.initImpl(WebComponentsEnums.WebRamMode.CHEST_NOTIFICATION);
        return this;
    }

    public WebRamFragment initRestrictPlayingTimeLimit() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_PLAYING_TIME);
        return this;
    }

    public WebRamFragment initRestrictPlayingTimeLimitExtended() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_PLAYING_TIME_EXTENDED);
        return this;
    }

    public WebRamFragment initRestrictDeposit() {
        Configuration.getSiteId();
        // Picks RESTRICT_DEPOSIT_EXTENDED_SETTINGS when Authorization.isDepositLimitEx() is true,
        // otherwise RESTRICT_DEPOSIT_LIMIT_SETTINGS.
        super.initImpl(Authorization.isDepositLimitEx() ? WebComponentsEnums.WebRamMode.RESTRICT_DEPOSIT_EXTENDED_SETTINGS : WebComponentsEnums.WebRamMode.RESTRICT_DEPOSIT_LIMIT_SETTINGS);
        return this;
    }

    public WebRamFragment initLoginSecuritySettings() {
        super.initImpl(WebComponentsEnums.WebRamMode.LOGIN_SECURITY_SETTINGS);
        return this;
    }

    public WebRamFragment initLoginHistory() {
        super.initImpl(WebComponentsEnums.WebRamMode.LOGIN_HISTORY);
        return this;
    }

    /**
     * payload is handed to initImpl as the second argument after the LOGIN_LIMIT mode.
     */
    public WebRamFragment initLoginLimit(String payload) {
        super.initImpl(WebComponentsEnums.WebRamMode.LOGIN_LIMIT, payload);
        return this;
    }

    public WebRamFragment initSessionSummaryNotificationSetting() {
        super.initImpl(WebComponentsEnums.WebRamMode.SESSION_SUMMARY_NOTIFICATION_SETTING);
        return this;
    }

    public WebRamFragment initAccumulatedBuyInLimits() {
        // Picks ACCUMULATED_BUYIN_LIMITS when Authorization.isBuyinLimitEx() is true, else
        // SEVEN_DAYS_ACCUMULATED_BUY_IN_LIMIT. The null fills the second slot so the translated
        // title lands third.
        super.initImpl(Authorization.isBuyinLimitEx() ? WebComponentsEnums.WebRamMode.ACCUMULATED_BUYIN_LIMITS : WebComponentsEnums.WebRamMode.SEVEN_DAYS_ACCUMULATED_BUY_IN_LIMIT, null, Translation.getAccumulatedBuyInLimitsTitle());
        return this;
    }

    public WebRamFragment initChangePassword() {
        super.initImpl(WebComponentsEnums.WebRamMode.CHANGE_PASSWORD_SETTINGS);
        return this;
    }

    public WebRamFragment initSelfExclude() {
        super.initImpl(WebComponentsEnums.WebRamMode.SELF_EXCLUDE_SETTINGS);
        return this;
    }

    public WebRamFragment initSelfExclude24Hours() {
        super.initImpl(WebComponentsEnums.WebRamMode.SELF_EXCLUDE_24_HOURS_SETTINGS);
        return this;
    }

    public WebRamFragment initAccountDetailsAddress() {
        super.initImpl(WebComponentsEnums.WebRamMode.ADDRESS_SETTINGS);
        return this;
    }

    public WebRamFragment initAccountDetailsEmail() {
        super.initImpl(WebComponentsEnums.WebRamMode.EMAIL_SETTINGS);
        return this;
    }

    public WebRamFragment initAccountDetailsPassword() {
        super.initImpl(WebComponentsEnums.WebRamMode.PASSWORD_SETTINGS);
        return this;
    }

    public WebRamFragment initAccountDetailsPhone() {
        super.initImpl(WebComponentsEnums.WebRamMode.PHONE_SETTINGS);
        return this;
    }

    public WebRamFragment initAccountTournamentMoney() {
        super.initImpl(WebComponentsEnums.WebRamMode.TOURNAMENT_MONEY);
        return this;
    }

    public WebRamFragment initAccountHistoryStatement() {
        super.initImpl(WebComponentsEnums.WebRamMode.ACCOUNT_HISTORY_SETTINGS);
        return this;

    }

    public WebRamFragment initAccountTournamentHistory() {
        super.initImpl(WebComponentsEnums.WebRamMode.TOURNAMENT_HISTORY_SETTINGS);
        return this;
    }

    public WebRamFragment initAccountPlayingHistory() {
        super.initImpl(WebComponentsEnums.WebRamMode.PLAYING_HISTORY_SETTINGS);
        return this;
    }

    public WebRamFragment initAccountHandHistory() {
        super.initImpl(WebComponentsEnums.WebRamMode.HAND_HISTORY_SETTINGS);
        return this;

    }

    public WebRamFragment initAccountCasinoGameHistory() {
        super.initImpl(WebComponentsEnums.WebRamMode.CASINO_GAME_HISTORY_SETTINGS);
        return this;
    }

    public WebRamFragment initSettingsLanguage() {
        super.initImpl(WebComponentsEnums.WebRamMode.LANGUAGE_SETTINGS);
        return this;
    }

    public WebRamFragment initSettingsTimeZone() {
        super.initImpl(WebComponentsEnums.WebRamMode.TIME_ZONE_SETTINGS);
        return this;
    }

    public WebRamFragment initSettingsCommunicationPrefs() {
        super.initImpl(WebComponentsEnums.WebRamMode.COMMUNICATION_PREFS_SETTINGS);
        return this;
    }

    public WebRamFragment initSettingsPrivacy() {
        super.initImpl(WebComponentsEnums.WebRamMode.PRIVACY_SETTINGS);
        return this;
    }

    public WebRamFragment initSettingsStarCode() {
        super.initImpl(WebComponentsEnums.WebRamMode.STAR_CODE_SETTINGS);
        return this;
    }

    public WebRamFragment initSettingsStarPin() {
        super.initImpl(WebComponentsEnums.WebRamMode.STAR_PIN_SETTINGS);
        return this;
    }

    public WebRamFragment initSettingsMultiCurrency() {
        super.initImpl(WebComponentsEnums.WebRamMode.MULTI_CURRENCY_SETTINGS);
        return this;
    }

    public WebRamFragment initPendingFunds() {
        super.initImpl(WebComponentsEnums.WebRamMode.PENDING_FUNDS_SETTINGS);
        return this;
    }

    public WebRamFragment initConnectedAccounts() {
        super.initImpl(WebComponentsEnums.WebRamMode.CONNECTED_ACCOUNTS);
        return this;
    }

    public WebRamFragment initWeakPassword() {
        super.initImpl(WebComponentsEnums.WebRamMode.WEAK_PASSWORD);
        return this;
    }

    public WebRamFragment initEmailVerification() {
        super.initImpl(WebComponentsEnums.WebRamMode.EMAIL_VERIFICATION);
        return this;
    }

    public WebRamFragment initSmsValidation() {
        super.initImpl(WebComponentsEnums.WebRamMode.SMS_VALIDATION);
        return this;
    }

    /**
     * version rides along as the second initImpl argument with EULA_SETTINGS.
     */
    public WebRamFragment initEula(String version) {
        super.initImpl(WebComponentsEnums.WebRamMode.EULA_SETTINGS, version);
        return this;
    }

    public WebRamFragment initAuthenticatationNeeded() {
        super.initImpl(WebComponentsEnums.WebRamMode.ACCOUNT_REAUTHENTICATION_SETTINGS);
        return this;
    }

    public WebRamFragment initOneTimePin() {
        super.initImpl(WebComponentsEnums.WebRamMode.ONE_TIME_PIN);
        return this;
    }

    public WebRamFragment initRsaSecurityToken() {
        super.initImpl(WebComponentsEnums.WebRamMode.RSA_SECURITY_TOKEN);
        return this;
    }

    public WebRamFragment initRestrictSpend() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_SPEND_LIMIT_SETTINGS);
        return this;
    }

    public WebRamFragment initRestrictLossLimit() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_LOSS_LIMIT);
        return this;
    }

    public WebRamFragment initRestrictMaxPlayingTimeLimits() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_MAX_PLAYING_TIME);
        return this;
    }

    /**
     * The caller's mode is kept unless the site id is PYRL_USPA, which replaces it with
     * RESTRICT_CASINO_SESSION_REMINDER_SETTINGS_PA. Any other site id falls through the switch
     * with the argument unchanged.
     */
    public WebRamFragment initRestrictCasinoSessionReminder(WebComponentsEnums.WebRamMode restrictCasinoSessionReminderMode) {
        switch (Configuration.getSiteId()) {
            case PYRL_USPA:
                restrictCasinoSessionReminderMode = WebComponentsEnums.WebRamMode.RESTRICT_CASINO_SESSION_REMINDER_SETTINGS_PA;
                break;
        }

        super.initImpl(restrictCasinoSessionReminderMode);
        return this;
    }

    public WebRamFragment initRestrictCasinoLimit() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_CASINO_LIMIT_SETTINGS);
        return this;
    }

    public WebRamFragment initRestrictSportLimit() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_SPORT_LIMIT_SETTINGS);
        return this;
    }

    public WebRamFragment initRestrictPokerTableLimit() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_POKER_TABLE_LIMIT_SETTINGS);
        return this;
    }

    public WebRamFragment initRestrictPokerTournamentBuyIn() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_POKER_TOURNAMENT_BUY_IN_SETTINGS);
        return this;
    }

    public WebRamFragment initResponsibleGamingHistoryAudit() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESPONSIBLE_GAMING_HISTORY_AUDIT);
        return this;
    }

    public WebRamFragment initRestrictVolumeOfBets() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_VOLUME_OF_BETS);
        return this;
    }

    public WebRamFragment initRestrictNumberOfLogins() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_NUMBER_OF_LOGINS);
        return this;
    }

    public WebRamFragment initConfirmAccountDetails() {
        super.initImpl(WebComponentsEnums.WebRamMode.CONFIRM_ACCOUNT_DETAILS);
        return this;
    }

    public WebRamFragment initVerifyAccount() {
        // The explicit null second argument selects the two-argument initImpl overload rather than
        // the mode-only one.
        super.initImpl(WebComponentsEnums.WebRamMode.VERIFY_ACCOUNT, null);
        return this;
    }

    public WebRamFragment initRestrictWithdrawalCancellation() {
        super.initImpl(WebComponentsEnums.WebRamMode.RESTRICT_WITHDRAWAL_CANCELLATION);
        return this;
    }

    public WebRamFragment initQuickAccountCreation(String access_token) {
        // The access token goes third after an empty second argument, the same three-argument
        // shape used by initAccumulatedBuyInLimits.
        super.initImpl(WebComponentsEnums.WebRamMode.QUICK_ACCOUNT_CREATION, "", access_token);
        return this;
    }

    /**
     * The only init method that passes no WebRamMode: the int title and Afl go straight to a
     * separate initImpl overload.
     */
    public WebRamFragment initGenericScreen(int title, boolean Afl) {
        super.initImpl(title, Afl);
        return this;
    }

    /**
     * Chosen no mode itself; it returns this so it can be combined with any init call.
     */
    public WebRamFragment setUseStarsWebVersion() {
        super.setUseStarsWebVersionImpl();
        return this;
    }

    /**
     * Argument order differs from the parameters: path is passed second and blockTitle third.
     */
    public WebRamFragment initCvlNotification(String blockTitle, String path) {
        super.initImpl(WebComponentsEnums.WebRamMode.CVL_NOTIFICATION, path, blockTitle);
        return this;
    }

    /**
     * blockTitle is the single extra argument in second position, as in initDepositThreshold and
     * initValueProposition.
     */
    public WebRamFragment initCompleteAccountVerification(@NonNull String blockTitle) {
        super.initImpl(WebComponentsEnums.WebRamMode.COMPLETE_ACCOUNT_VERIFICATION, blockTitle);
        return this;
    }

    public WebRamFragment initTaxEvents() {
        super.initImpl(WebComponentsEnums.WebRamMode.TAX_EVENTS);
        return this;
    }

    public WebRamFragment initAutomaticWithdrawLimit() {
        super.initImpl(WebComponentsEnums.WebRamMode.AUTOMATIC_WITHDRAW_LIMIT);
        return this;
    }

    public WebRamFragment initDepositThreshold(String blockTitle) {
        super.initImpl(WebComponentsEnums.WebRamMode.DEPOSIT_THRESHOLD, blockTitle);
        return this;
    }

    public WebRamFragment initAams() {
        super.initImpl(WebComponentsEnums.WebRamMode.AAMS);
        return this;
    }

    public WebRamFragment initValueProposition(@NonNull String blockTitle) {
        super.initImpl(WebComponentsEnums.WebRamMode.VALUE_PROPOSITION, blockTitle);
        return this;
    }

    /**
     * onLogout picks AVC_REMINDER_ON_LOGOUT or AVC_REMINDER_ON_LOGIN. The nullable title goes
     * third, after a null second argument.
     */
    public WebRamFragment initAvcReminder(boolean onLogout, @Nullable String title) {
        super.initImpl(onLogout ? WebComponentsEnums.WebRamMode.AVC_REMINDER_ON_LOGOUT : WebComponentsEnums.WebRamMode.AVC_REMINDER_ON_LOGIN, null, title);
        return this;
    }
}
