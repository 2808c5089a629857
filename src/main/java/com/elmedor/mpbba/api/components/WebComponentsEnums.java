/*
 * Groups fixed lookup tables that describe embedded web screens: each enum constant bundles the
 * strings a caller needs to open and label one screen, such as a link or route token, a
 * translation tag for the title, a screen-name identifier and, for some, a PYRSwissURLType. All
 * values are set in the constant declarations and read back through getters, so the enums hold no
 * shared state that changes at run time; the one non-final field in WebRamMode is written only by
 * its constructors. RamOnCloseActions carries no data and only names three outcomes a caller can
 * pick from. Several string values repeat across constants, so none of the string fields is a
 * unique key back to a constant.
 */
package com.elmedor.mpbba.api.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpsrv.PYRSwissURLType;

/**
 * Holder class only: it has no fields or methods of its own, and every nested enum is public and
 * implicitly static, so callers reach them as WebComponentsEnums.WebRamMode and so on.
 */
public class WebComponentsEnums {

    /**
     * Plain marker values with no payload; each constant's name() and ordinal are all it carries.
     */
    public enum RamOnCloseActions {
        NONE,
        UPDATE_USER_INFO,
        RESUME_LOGOUT
    }

    /**
     * Maps each widget mode to the string returned by getParam. BAR and DETAILS use their own
     * constant name as that string, while LOBBY uses a different one, so callers that need the
     * sent value must use getParam rather than name().
     */
    public enum StarsRewardsWidgetMode {

        LOBBY("MPA3"),
        BAR("BAR"),
        DETAILS("DETAILS");

        private final String param;

        StarsRewardsWidgetMode(String param) {
            this.param = param;
        }

        public String getParam() {
            return param;
        }
    }

    /**
     * Describes each bonuses page: tag is its identifier string, titleTranslationTag the key for
     * its title, screenName the screen identifier, and supportSwCondition an optional condition
     * string. Three constants (INSTANT_BONUSES, MINI_GAMES_TICKETS, FREE_SPINS_BONUSES) pass a
     * condition; the other three pass null and so report no condition.
     */
    public enum WebBonusesMode {
        INSTANT_BONUSES("instant-bonuses",
                "TXTCLI_Instant_Bonuses", "PYRScreenId_BonusesPage",
                "ng-sw-instant-bonuses-enabled"),
        MINI_GAMES_TICKETS("mini-game-tickets",
                "TXTMOB_Prize_Game_Tickets", "PYRScreenId_MiniGameTickets",
                "ng-sw-mini-game-ticket-enabled"),
        FREE_SPINS_BONUSES("free-spins-bonuses",
                "TXTCLI_Free_Spins", "PYRScreenId_SpinBonuses",
                "ng-sw-free-spins-enabled"),
        RELEASE_BONUSES("bonuses-release-and-instant",
                "TXTCLI_Bonuses", "PYRScreenId_ReleaseBonuses", null),
        SPORTS_BONUS_CASH("cashbonus",
                "TXTCLI_Sports_Bonus_Cash", "PYRScreenId_SportsBonusCash", null),
        SPORTS_FREE_BETS("ispfreebets",
                "TXTCLI_Free_Bets", "PYRScreenId_SportsFreeBets", null);

        private final String tag;
        private final String titleTranslationTag;
        private final String screenName;

        /**
         * Holds the constructor argument with ".on" already appended, or null when no condition
         * was given; the raw argument is not kept.
         */
        @Nullable
        private final String supportSwCondition;

        WebBonusesMode(@NonNull String tag, @NonNull String titleTranslationTag,
                       @NonNull String screenName, @Nullable String swCondition) {
            this.tag = tag;
            this.titleTranslationTag = titleTranslationTag;
            this.screenName = screenName;
            // Appends ".on" only to a non-null argument, so INSTANT_BONUSES stores
            // "ng-sw-instant-bonuses-enabled.on" while RELEASE_BONUSES keeps null instead of
            // Java's concatenation turning it into the string "null.on".
            this.supportSwCondition = swCondition == null ? null : swCondition + ".on";
        }

        /**
         * Callers must null-check the result, since RELEASE_BONUSES, SPORTS_BONUS_CASH and
         * SPORTS_FREE_BETS return null.
         */
        @Nullable
        public String getSupportSwCondition() {
            return supportSwCondition;
        }

        public String getTag() {
            return tag;
        }

        public String getScreenName() {
            return screenName;
        }

        public String getTitleTranslationTag() {
            return titleTranslationTag;
        }

    }

    /**
     * Describes each web cashier screen: token is its identifier string, swResolverTag an optional
     * tag, screenName the screen identifier and swissURLType an optional PYRSwissURLType. The two
     * nullable fields vary independently: BALANCES has a URL type but no resolver tag,
     * MANAGE_CURRENCIES has a resolver tag but no URL type, and PLAYMONEY, BANK_ID_VALIDATION and
     * RM_FORM have neither.
     */
    public enum WebCashierMode {
        HOME("wc2fe_home", "swc_cashier", "PYRScreenId_Cashier2Home",
                PYRSwissURLType.PYRSUT_WebCashier),
        /**
         * DEPOSIT is the only constant using PYRSUT_QuickDeposit; HOME, CASHOUT, BALANCES and
         * HISTORY use PYRSUT_WebCashier.
         */
        DEPOSIT("wc2fe_deposit", "swc_deposit", "PYRScreenId_Cashier2Deposit",
                PYRSwissURLType.PYRSUT_QuickDeposit),
        CASHOUT("wc2fe_cashout", "swc_withdrawal", "PYRScreenId_Cashier2Cashout",
                PYRSwissURLType.PYRSUT_WebCashier),
        BALANCES("wc2fe_balance", null, "PYRScreenId_Cashier2Balances",
                PYRSwissURLType.PYRSUT_WebCashier),
        PLAYMONEY("wc2fe_playmoney", null, "PYRScreenId_Cashier2PlayMoney", null),
        BANK_ID_VALIDATION("open_bankid_validation", null,
                "PYRScreenId_Cashier2BankIdValidation", null),
        HISTORY("wc2fe_history", "swc_transaction_history", "PYRScreenId_Cashier2History",
                PYRSwissURLType.PYRSUT_WebCashier),
        MANAGE_CURRENCIES("wc2fe_manage_currencies",
                "swc_currency_management", "PYRScreenId_Cashier2ManageCurrencies", null),
        /**
         * R2D_DEPOSIT has an empty token and shares both its resolver tag and its screen name with
         * DEPOSIT, so neither screenName nor swResolverTag tells these two apart; only the
         * constant itself or its token does.
         */
        R2D_DEPOSIT("", "swc_deposit", "PYRScreenId_Cashier2Deposit", null),
        RM_FORM("web-real-money-form", null,
                "PYRScreenId_RMF", null);

        /**
         * These fields are package-private as well as exposed through getters, so code in this
         * package can read them directly; being final, they cannot be reassigned after
         * construction.
         */
        @NonNull
        final String token;

        @Nullable
        final String swResolverTag;

        @NonNull
        final String screenName;

        @Nullable
        final PYRSwissURLType swissURLType;

        WebCashierMode(@NonNull String token, @Nullable String swResolverTag,
                       @NonNull String screenName,
                       @Nullable PYRSwissURLType swissURLType) {
            this.token = token;
            this.swResolverTag = swResolverTag;
            this.screenName = screenName;
            this.swissURLType = swissURLType;
        }

        @NonNull
        public String getToken() {
            return token;
        }

        @Nullable
        public String getSwResolverTag() {
            return swResolverTag;
        }

        @NonNull
        public String getScreenName() {
            return screenName;
        }

        @Nullable
        public PYRSwissURLType getSwissURLType() {
            return swissURLType;
        }
    }

    /**
     * Describes each account-management web screen. ramLink is a link token, swPath an optional
     * path that, where set, begins with /embedded/, titleTranslationTag the title key, screenName
     * the screen identifier, and swissURLType a PYRSwissURLType that every constant sets, mostly
     * to PYRSUT_None. Values repeat: three constants share ramLink "casinoSessionReminder", the
     * two AVC reminders share "avc", and several constants have an empty ramLink or title tag, so
     * a lookup by any one of these strings cannot single out a constant.
     */
    public enum WebRamMode {
        /**
         * UNKNOWN ends up with an empty ramLink and title tag, a null swPath and PYRSUT_None.
         */
        UNKNOWN("", null, "", "PYRScreenId_Unknown", PYRSwissURLType.PYRSUT_None),
        /**
         * PHONE_SETTINGS, ADDRESS_SETTINGS and EMAIL_SETTINGS, like UNKNOWN and EULA_SETTINGS, use
         * the five-argument constructor, so their second argument is swPath, not the title tag.
         */
        PHONE_SETTINGS("phone", "/embedded/account/details/phone", "TXTCLI_Phone", "PYRScreenId_Phone",
                PYRSwissURLType.PYRSUT_None),
        ADDRESS_SETTINGS("address", "/embedded/account/details/address", "TXTCLI_Address", "PYRScreenId_Address",
                PYRSwissURLType.PYRSUT_None),
        EMAIL_SETTINGS("email", "/embedded/account/details/email", "TXTCLI_Email", "PYRScreenId_Email",
                PYRSwissURLType.PYRSUT_None),
        /**
         * From here on most constants use the four-argument constructor: the second argument is
         * the title tag and swPath stays null.
         */
        PASSWORD_SETTINGS("password", "TXTCLI_Password", "PYRScreenId_PasswordSettings",
                PYRSwissURLType.PYRSUT_None),
        STAR_PIN_SETTINGS("starsPin", "TXTCLI_ElmeDor_PIN", "PYRScreenId_StarsPin",
                PYRSwissURLType.PYRSUT_None),
        LANGUAGE_SETTINGS("language", "TXTCLI_Language", "PYRScreenId_Language",
                PYRSwissURLType.PYRSUT_None),
        TIME_ZONE_SETTINGS("timezone", "TXTCLI_Time_Zone", "PYRScreenId_TimeZone",
                PYRSwissURLType.PYRSUT_None),
        PRIVACY_SETTINGS("privacy", "TXTCLI_Privacy", "PYRScreenId_Privacy",
                PYRSwissURLType.PYRSUT_None),
        /**
         * Only six constants set a URL type other than PYRSUT_None: this one,
         * RESTRICT_DEPOSIT_LIMIT_SETTINGS, both self-exclude entries, VALUE_PROPOSITION and
         * PERSONAL_DETAILS.
         */
        COMMUNICATION_PREFS_SETTINGS("communication", "TXTCLI_Marketing_Communications", "PYRScreenId_CommunicationPrefs",
                PYRSwissURLType.PYRSUT_CommPreferences),
        MULTI_CURRENCY_SETTINGS("multiCurrency", "TXTCLI_Multi_Currency", "PYRScreenId_MultiCurrency",
                PYRSwissURLType.PYRSUT_None),
        STAR_CODE_SETTINGS("starCode", "TXTCLI_Star_Code", "PYRScreenId_StarCode",
                PYRSwissURLType.PYRSUT_None),
        PLAYING_HISTORY_SETTINGS("playingHistoryAudit", "TXTCLI_Playing_History", "PYRScreenId_PlayingHistory",
                PYRSwissURLType.PYRSUT_None),
        HAND_HISTORY_SETTINGS("handHistory", "TXTCLI_Hand_History", "PYRScreenId_HandHistory",
                PYRSwissURLType.PYRSUT_None),
        TOURNAMENT_HISTORY_SETTINGS("tourHistory", "TXTCLI_Tournament_History", "PYRScreenId_TournHistory",
                PYRSwissURLType.PYRSUT_None),
        TOURNAMENT_MONEY("tourMoney", "TXTCLI_Tournament_Money", "PYRScreenId_TournMoney",
                PYRSwissURLType.PYRSUT_None),
        ACCOUNT_HISTORY_SETTINGS("accountHistoryStatement", "TXTCLI_Account_History_Statement", "PYRScreenId_AccountHistoryStatement",
                PYRSwissURLType.PYRSUT_None),
        CASINO_GAME_HISTORY_SETTINGS("casinoHandHistory", "TXTCLI_Casino_Game_History", "PYRScreenId_CasinoGameHistory",
                PYRSwissURLType.PYRSUT_None),
        RESTRICT_DEPOSIT_LIMIT_SETTINGS("restrictDepositLimit", "TXTCLI_Restrict_Deposit_Limit", "PYRScreenId_RestrictDepositLimit",
                PYRSwissURLType.PYRSUT_DepositLimits),
        RESTRICT_SPEND_LIMIT_SETTINGS("restrictSpendLimit", "TXTCLI_Restrict_Spend_Limit", "PYRScreenId_RestrictSpendLimit",
                PYRSwissURLType.PYRSUT_None),
        /**
         * Shares its title tag and screen name with RESTRICT_DEPOSIT_LIMIT_SETTINGS but has a
         * different ramLink and PYRSUT_None, so screenName alone does not identify it.
         */
        RESTRICT_DEPOSIT_EXTENDED_SETTINGS("restrictDepositExtended", "TXTCLI_Restrict_Deposit_Limit", "PYRScreenId_RestrictDepositLimit",
                PYRSwissURLType.PYRSUT_None),
        SELF_EXCLUDE_SETTINGS("selfExclude", "TXTCLI_Take_A_Break_From_Playing", "PYRScreenId_SelfExclude",
                PYRSwissURLType.PYRSUT_ResponsibleGaming),
        SELF_EXCLUDE_24_HOURS_SETTINGS("selfExcludeSE24", "TXTCLI_Responsible_Gaming", "PYRScreenId_SelfExclude24Hours",
                PYRSwissURLType.PYRSUT_ResponsibleGaming),
        RESTRICT_CASINO_LIMIT_SETTINGS("restrictCasinoLimit", "TXTCLI_Restrict_Casino_Limit", "PYRScreenId_RestrictCasinoLimit",
                PYRSwissURLType.PYRSUT_None),
        RESTRICT_SPORT_LIMIT_SETTINGS("restrictSportsStateLimit", "TXTCLI_Restrict_Sports_Stake_Limit", "PYRScreenId_RestrictSportLimit",
                PYRSwissURLType.PYRSUT_None),
        RESTRICT_POKER_TABLE_LIMIT_SETTINGS("restrictPokerTableLimit", "TXTCLI_Restrict_Table_Limit", "PYRScreenId_RestrictPokerTableLimit",
                PYRSwissURLType.PYRSUT_None),
        RESTRICT_POKER_TOURNAMENT_BUY_IN_SETTINGS("restrictPokerTournamentBuyInLimit", "TXTCLI_Restrict_Tournament_Buy_In_Lim_ELL", "PYRScreenId_RestrictPokerTournamentBuyIn",
                PYRSwissURLType.PYRSUT_None),
        EULA_SETTINGS("eula", "/embedded/modal/auth/login/eula", "TXTMOB_Terms_of_Service", "PYRScreenId_Eula",
                PYRSwissURLType.PYRSUT_None),
        PENDING_FUNDS_SETTINGS("pendingFunds", "TXTCLI_Pending_Funds", "PYRScreenId_PendingFunds",
                PYRSwissURLType.PYRSUT_None),
        CHANGE_PASSWORD_SETTINGS("changeTmpPassword", "TXTCLI_Change_Password", "PYRScreenId_ChangePassword",
                PYRSwissURLType.PYRSUT_None),
        /**
         * These three share ramLink "casinoSessionReminder"; this first one and the _PA variant
         * also share a screen name and differ only in title tag, while the ACCOUNT variant differs
         * from this one only in screen name.
         */
        RESTRICT_CASINO_SESSION_REMINDER_SETTINGS("casinoSessionReminder", "TXTCLI_Casino_Session_Reminder", "PYRScreenId_RestrictCasinoSessionReminder", PYRSwissURLType.PYRSUT_None),
        CASINO_SESSION_REMINDER_SETTINGS_ACCOUNT("casinoSessionReminder", "TXTCLI_Casino_Session_Reminder", "PYRScreenId_RestrictCasinoSessionReminderAccount", PYRSwissURLType.PYRSUT_None),
        RESTRICT_CASINO_SESSION_REMINDER_SETTINGS_PA("casinoSessionReminder", "TXTCLI_Session_Reminder", "PYRScreenId_RestrictCasinoSessionReminder", PYRSwissURLType.PYRSUT_None),
        ACCOUNT_REAUTHENTICATION_SETTINGS("reAuth", "TXTMOB_Authentication_Needed", "PYRScreenId_AccountReauthentication", PYRSwissURLType.PYRSUT_None),
        SIGN_UP("join", "TXTCLI_Sign_Up", "PYRScreenId_SignUp", PYRSwissURLType.PYRSUT_None),
        FORGOT_PASSWORD("forgot", "TXTCLI_Forgot_Password", "PYRScreenId_ForgotPassword", PYRSwissURLType.PYRSUT_None),
        LOGIN_LIMIT("loginLimit", "TXTCLI_Approve_Responsible_Gaming_Lim_ELL", "PYRScreenId_LoginLimit", PYRSwissURLType.PYRSUT_None),
        WEAK_PASSWORD("passwordESRM", "TXTCLI_Change_Password", "PYRScreenId_WeakPassword", PYRSwissURLType.PYRSUT_None),
        AAMS("aams", "TXTCLI_AAMS_History", "PYRScreenId_Aams", PYRSwissURLType.PYRSUT_None),
        SEVEN_DAYS_ACCUMULATED_BUY_IN_LIMIT("betLimit", "", "PYRScreenId_SevenDaysAccumulatedBuyInLimit", PYRSwissURLType.PYRSUT_None),
        RSA_SECURITY_TOKEN("rsa", "TXTCLI_RSA_Security_Token", "PYRScreenId_RsaSecurityToken", PYRSwissURLType.PYRSUT_None),
        CHEST_NOTIFICATION("multiPurposeChests", "TXTCLI_Chest_Announcement", "PYRScreenId_ChestNotification", PYRSwissURLType.PYRSUT_None),
        AUTOMATIC_WITHDRAW_LIMIT("spendingLimit", "TXTCLI_Automatic_Withdrawal_Limit", "PYRScreenId_AutomaticWithdrawLimit", PYRSwissURLType.PYRSUT_None),
        RESTRICT_PLAYING_TIME("restrictPlayingTime", "TXTCLI_Restrict_Playing_Time", "PYRScreenId_RestrictPlayingTime", PYRSwissURLType.PYRSUT_None),
        RESTRICT_MAX_PLAYING_TIME("restrictLoginTimes", "TXTCLI_Restrict_Login_time", "PYRScreenId_RestrictMaxPlayingTime", PYRSwissURLType.PYRSUT_None),
        ACCUMULATED_BUYIN_LIMITS("buyInLimits", "", "PYRScreenId_AccumulatedBuyInLimits", PYRSwissURLType.PYRSUT_None),
        ONE_TIME_PIN("oneTimePin", "TXTCLI_One_Time_PIN", "PYRScreenId_OneTimePin", PYRSwissURLType.PYRSUT_None),
        SESSION_SUMMARY_NOTIFICATION_SETTING("sessionSummaryNotificationSetting", "TXTCLI_Session_Summary_Notification", "PYRScreenId_SessionSummaryNotificationSetting", PYRSwissURLType.PYRSUT_None),
        SMS_VALIDATION("smsValidation", "TXTCLI_SMS_Validation", "PYRScreenId_SmsValidation", PYRSwissURLType.PYRSUT_None),
        TAX_EVENTS("taxEvents", "TXTCLI_My_Tax_Events", "PYRScreenId_TaxEvents", PYRSwissURLType.PYRSUT_None),
        LOGIN_SECURITY_SETTINGS("loginSec", "TXTCLI_Login_Security_Settings", "PYRScreenId_LoginSecuritySettings", PYRSwissURLType.PYRSUT_None),
        RESPONSIBLE_GAMING_HISTORY_AUDIT("responsibleGamingHistoryAudit", "TXTCLI_Responsible_Gaming_History_Aud_ELL", "PYRScreenId_ResponsibleGamingHistoryAudit", PYRSwissURLType.PYRSUT_None),
        DEPOSIT_THRESHOLD("depositThreshold", "TXTCLI_Initial_Acknowledgement_Reques_ELL", "PYRScreenId_DepositThreshold", PYRSwissURLType.PYRSUT_None),
        /**
         * Both AVC reminder constants share ramLink and title tag; only their screen names differ.
         */
        AVC_REMINDER_ON_LOGIN("avc", "TXTCLI_AVC_code_validation", "PYRScreenId_AVCReminderOnLogin", PYRSwissURLType.PYRSUT_None),
        AVC_REMINDER_ON_LOGOUT("avc", "TXTCLI_AVC_code_validation", "PYRScreenId_AVCReminderOnLogout", PYRSwissURLType.PYRSUT_None),
        RESTRICT_WITHDRAWAL_CANCELLATION("restrictWithdrawalCancellation", "TXTCLI_Restrict_Cashout_Cancellation", "PYRScreenId_RestrictWithdrawalCancellation", PYRSwissURLType.PYRSUT_None),
        CVL_NOTIFICATION("tierUpDownChest", "", "PYRScreenId_CvlNotification", PYRSwissURLType.PYRSUT_None),
        RESTRICT_VOLUME_OF_BETS("restrictVolume", "TXTCLI_Restrict_Volume_of_Bets_X_Net__ELL", "PYRScreenId_RestrictVolumeOfBets", PYRSwissURLType.PYRSUT_None),
        RESTRICT_NUMBER_OF_LOGINS("restrictAccount", "TXTCLI_Restrict_Number_of_Logins", "PYRScreenId_RestrictLoginLimits", PYRSwissURLType.PYRSUT_None),
        EMAIL_VERIFICATION("validateEmail", "TXTCLI_Confirm_your_email", "PYRScreenId_EmailVerification", PYRSwissURLType.PYRSUT_None),
        LOGIN_HISTORY("loginHistory", "TXTCLI_Login_History", "PYRScreenId_LoginHistory", PYRSwissURLType.PYRSUT_None),
        CONNECTED_ACCOUNTS("connectedAccounts", "TXTCLI_Connected_Accounts", "PYRScreenId_ConnectedAccounts", PYRSwissURLType.PYRSUT_None),
        CONFIRM_ACCOUNT_DETAILS("confirmAccountDetails", "TXTCLI_Your_Account_Details", "PYRScreenId_ConfirmAccountDetails", PYRSwissURLType.PYRSUT_None),
        VALUE_PROPOSITION("displayValueProposition", "TXTCLI_Self_Exclusion", "PYRScreenId_ValueProposition", PYRSwissURLType.PYRSUT_ResponsibleGaming),
        QUICK_ACCOUNT_CREATION("quickAccountCreation", "", "PYRScreenId_QuickAccountCreation", PYRSwissURLType.PYRSUT_None),
        COMPLETE_ACCOUNT_VERIFICATION("completeAccountVerification", "TXTCLI_Verify_Account", "PYRScreenId_CompleteAccountVerification", PYRSwissURLType.PYRSUT_None),
        VERIFY_ACCOUNT("verifyAccount", "TXTCLI_Verify_Account", "PYRScreenId_VerifyAccount", PYRSwissURLType.PYRSUT_None),
        RESTRICT_PLAYING_TIME_EXTENDED("restrictPlayingTimeExtended", "TXTCLI_Restrict_Playing_Time", "PYRScreenId_RestrictPlayingTimeExtended", PYRSwissURLType.PYRSUT_None),
        BLOCK_SELF_EXCLUSION_LOGIN("blockSELogin", "TXTCLI_Welcome", "PYRScreenId_BlockSelfExclusionLogin", PYRSwissURLType.PYRSUT_None),
        RESTRICT_LOSS_LIMIT("restrictLossLimit", "TXTCLI_Accumulated_Loss_Limit", "PYRScreenId_RestrictLossLimit", PYRSwissURLType.PYRSUT_None),
        RESTRICT_DAILY_LOGIN_TIME("restrictLoginTime", "TXTCLI_Restrict_Daily_Login_Time", "PYRScreenId_RestrictDailyLoginTime", PYRSwissURLType.PYRSUT_None),
        RESTRICT_TIME_BETWEEN_LOGIN("restrictTimeBetweenLogins", "TXTCLI_Restrict_Time_Between_Logins", "PYRScreenId_RestrictTimeBetweenLogins", PYRSwissURLType.PYRSUT_None),
        GENERIC("generic", "", "PYRScreenId_UnknownWebClientDialog", PYRSwissURLType.PYRSUT_None),
        VALIDATE_AVC("validateavc", "TXTCLI_Validate_AVC", "PYRScreenId_ValidateAVC", PYRSwissURLType.PYRSUT_None),
        AML_VERIFIED("accountVerified", "TXTCLI_Documents_verified", "PYRScreenId_AMLVerified", PYRSwissURLType.PYRSUT_None),
        /**
         * Has an empty ramLink and is the only constant using PYRSUT_PersonalDetails.
         */
        PERSONAL_DETAILS("", "TXTWCL_Personal_Details", "PYRScreenId_PersonalDetails", PYRSwissURLType.PYRSUT_PersonalDetails),
        EXCHANGE_LOSS_LIMITS("restrictExchangeLossLimit", "TXTCLI_Exchange_Loss_Limits", "PYRScreenId_ExchangeLossLimits",
                PYRSwissURLType.PYRSUT_None),
        /**
         * The last four constants use the three-argument constructor, whose order differs: title
         * tag first, then swPath, then screen name, with ramLink fixed to "" and the URL type to
         * PYRSUT_None. OCCUPATION's screen name is GENERIC_SW's screen name followed by
         * OCCUPATION's swPath.
         */
        OCCUPATION("TXTWCL_Occupation", "/embedded/account/details/occupation", "PYRScreenId_SWAccountManagement/embedded/account/details/occupation"),
        ACTIVITY_SUMMARY_REPORT("TXTMOB_Activity_Summary_Report", "/embedded/modal/account/responsible/activity-summary-report", "PYRScreenId_ActivitySummaryReport"),
        NET_DEPOSIT_LIMIT("TXTCLI_Net_Deposit_Limit", "/embedded/account/responsible/net-deposit-limit", "PYRScreenId_SWAccountManagement/embedded/modal/account/responsible/net-deposit-limit"),
        /**
         * Passes a null swPath and an empty title tag, leaving only its screen name set.
         */
        GENERIC_SW("", null, "PYRScreenId_SWAccountManagement");

        @NonNull
        private final String ramLink;
        @NonNull
        private final String titleTranslationTag;
        @NonNull
        private final String screenName;

        @NonNull
        private final PYRSwissURLType swissURLType;

        /**
         * Not final, unlike the other fields; the five-argument constructor assigns it and the
         * four-argument one leaves it at Java's default null.
         */
        @Nullable
        private String swPath;

        /**
         * Full constructor; of the other two forms, one leaves swPath null and one delegates here.
         */
        WebRamMode(@NonNull String ramLink, @Nullable String swPath,
                   @NonNull String titleTranslationTag, @NonNull String screenName,
                   @NonNull PYRSwissURLType swissURLType) {
            this.ramLink = ramLink;
            this.titleTranslationTag = titleTranslationTag;
            this.screenName = screenName;
            this.swissURLType = swissURLType;

            this.swPath = swPath;
        }

        /**
         * Omits swPath, so it keeps its default null; used by constants that pass the title tag as
         * their second argument.
         */
        WebRamMode(@NonNull String ramLink, @NonNull String titleTranslationTag,
                   @NonNull String screenName, @NonNull PYRSwissURLType swissURLType) {
            this.ramLink = ramLink;
            this.titleTranslationTag = titleTranslationTag;
            this.screenName = screenName;
            this.swissURLType = swissURLType;
        }

        /**
         * Delegates to the five-argument constructor with ramLink "" and PYRSUT_None; for example
         * ACTIVITY_SUMMARY_REPORT ends with ramLink "", title TXTMOB_Activity_Summary_Report and
         * swPath /embedded/modal/account/responsible/activity-summary-report.
         */
        WebRamMode(@NonNull String titleTranslationTag,
                   @Nullable String swPath, @NonNull String screenName) {
            this("", swPath, titleTranslationTag, screenName, PYRSwissURLType.PYRSUT_None);
        }

        @NonNull
        public String getRamLink() {
            return ramLink;
        }

        @NonNull
        public String getScreenName() {
            return screenName;
        }

        /**
         * Non-null only for PHONE_SETTINGS, ADDRESS_SETTINGS, EMAIL_SETTINGS, EULA_SETTINGS,
         * OCCUPATION, ACTIVITY_SUMMARY_REPORT and NET_DEPOSIT_LIMIT.
         */
        @Nullable
        public String getSwPath() {
            return swPath;
        }

        /**
         * Never null for the declared constants, since each passes a value or gets PYRSUT_None
         * from the three-argument constructor.
         */
        @NonNull
        public PYRSwissURLType getSwissURLType() {
            return swissURLType;
        }

        @NonNull
        public String getTitleTranslationTag() {
            return titleTranslationTag;
        }

    }
}
