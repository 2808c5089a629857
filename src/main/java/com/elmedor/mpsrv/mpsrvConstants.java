/*
 * Gathers shared compile-time constants: configuration flag names, context and parameter keys,
 * button names, navigation paths and tags, analytics labels, length limits, sentinel values and
 * numeric codes. Every field is a compile-time constant, so the compiler copies its value into
 * each class that reads it; after changing a value, every class that uses it must be recompiled or
 * it keeps the old one. A class that implements the interface can use the names without qualifying
 * them.
 */
package com.elmedor.mpsrv;

/**
 * Fields of an interface are always public, static and final, so the explicit modifiers below add
 * nothing and no field here can be made mutable.
 */
public interface mpsrvConstants
{

    /**
     * Configuration flag names whose values start with "with" and differ from their identifiers,
     * e.g. PYRCFGForceTokenCache holds "withForceWTCache", so searching for the field name will
     * not find the string and vice versa.
     */
    public static final String PYRCFGForceLogsToExternalEmail = "withForceLogsToExternalEmail";
    public static final String PYRCFGForceTokenCache = "withForceWTCache";
    public static final String PYRCFGNotChattyWebToken = "withNotChattyWT";
    /**
     * A single set bit, 0x8000 or 32768 (bit 15), written in hex unlike the small decimal ints
     * elsewhere here.
     */
    public static final int PYRAppTypeId_NMA3 = 0x8000;
    public static final int PYRLoggerTagLen = 4;
    /**
     * Parameter and context keys in lowerCamelCase; String.equals is case-sensitive, so a key must
     * match exactly, for example "geoLocation" and not "geolocation".
     */
    public static final String PYRInfoParamPath = "path";
    public static final String PYRInfoParamSelfExclusionEndTimestamp = "selfExclusionEndTimestamp";
    public static final String PYRContextReinstateAfterSelfExclusion = "reinstateAfterSelfExclusion";
    public static final String PYRContextReinstateAfterBanByRegulator = "reinstateAfterAfterBanByRegulator";
    public static final String PYRContextAckLugasLongSession = "ackLugasLongSession";
    public static final String PYRContextGeoLocation = "geoLocation";
    /**
     * Button names are lowercase with hyphens between words, e.g. PYRBEButtonNameMoreInformation
     * holds "more-information"; the first two drop "Name" from the identifier but keep the same
     * value style.
     */
    public static final String PYRBEButtonReinstate = "reinstate";
    public static final String PYRBEButtonNotReinstate = "not-reinstate";
    public static final String PYRBEButtonNameKeep = "keep";
    public static final String PYRBEButtonNameAccept = "accept";
    public static final String PYRBEButtonNameDecline = "decline";
    public static final String PYRBEButtonNameCashOut = "cash-out";
    public static final String PYRBEButtonNameMoreInformation = "more-information";
    public static final String PYRBEButtonNameOpenNewAccount = "open-new-account";
    public static final String PYRBEButtonNameClose = "close";
    public static final String PYRBEButtonNameKeepPlaying = "keep-playing";
    public static final String PYRBEButtonNameStopPlaying = "stop-playing";
    public static final String PYRBEButtonNameOk = "ok";
    public static final String PYRBEButtonNameYes = "yes";
    public static final String PYRBEButtonNameNo = "no";
    public static final String PYRBEButtonNameCancel = "cancel";
    public static final String PYRBEButtonNameContactSupport = "contact-support";
    public static final String PYRBEButtonNameNotNow = "not-now";
    public static final String PYRBEButtonNamePlayNow = "play-now";
    public static final String PYRBEButtonNameTransferSession = "transfer-session";
    public static final String PYRBEButtonNameDownload = "download";
    public static final String PYRBEButtonNameSendDocuments = "send-documents";
    public static final String PYRBEButtonNameLogout = "logout";
    public static final String PYRBEButtonNameRemove = "remove";
    /**
     * Joins its words with an underscore where the other button names use a hyphen, so a rule
     * turning these names into hyphenated forms would not produce it.
     */
    public static final String PYRBEButtonNameChangePassword = "change_password";
    /**
     * Connection labels are capitalized exactly as shown, "Wifi" rather than "WiFi", which matters
     * to any case-sensitive comparison.
     */
    public static final String PYRConnectionStatusCellular = "Cellular";
    public static final String PYRConnectionStatusWifi = "Wifi";
    /**
     * Analytics keys in snake_case, then two capitalized status values; "Non-organic" keeps its
     * hyphen and lowercase o.
     */
    public static final String PYRAnalyticsAfStatus = "af_status";
    public static final String PYRAnalyticsClickTime = "click_time";
    public static final String PYRAnalyticsAfSub3 = "af_sub3";
    public static final String PYRAnalyticsAfSub4 = "af_sub4";
    public static final String PYRAnalyticsNonOrganic = "Non-organic";
    public static final String PYRAnalyticsOrganic = "Organic";
    /**
     * Absolute paths under /embedded/modal/notifications/; the id-expiring, id-expired,
     * es-gaming-limit, es-reality-check and validate-account-reminder paths below share this
     * prefix, so changing that prefix means editing each one.
     */
    public static final String PYRAnualAttestationPath = "/embedded/modal/notifications/de-annual-attestation";
    /**
     * Lengths and limits kept as plain ints: 9, 20, 1000 and 16 here, with 10 and 13 further down;
     * the interface only names them and enforces nothing.
     */
    public static final int PYRESNationalDocumentLength = 9;
    public static final int PYRDefaultDocumentNumberLength = 20;
    public static final int PYRDefaultMaxPropertyLength = 1000;
    public static final int PYRFiscalCodeLength = 16;
    public static final String PYRIdExpiringPath = "/embedded/modal/notifications/id-expiring";
    public static final String PYRIdExpiredPath = "/embedded/modal/notifications/id-expired";
    public static final String PYREsGamingLimitPath = "/embedded/modal/notifications/es-gaming-limit";
    public static final String PYREsRealityCheckPath = "/embedded/modal/notifications/es-reality-check";
    public static final String PYRAVCPathSW = "/embedded/modal/notifications/validate-account-reminder";
    /**
     * Consecutive numeric codes, 830 and 831, followed by two string values, one in snake_case and
     * one in kebab-case.
     */
    public static final int PYRMitIdRequired = 830;
    public static final int PYRMitIdAuthFailed = 831;
    public static final String PYRC2LMitIdAccessDenied = "access_denied";
    public static final String PYRC2LMitIdToken = "mitid-token";
    /**
     * PYRCashierEmptyData, PYRNotInServiceRequestId, PYRInvalidValue and PYRInvalidTime all equal
     * -1, so a stored -1 cannot show which of them was meant; compare each field against the
     * constant that belongs to it.
     */
    public static final int PYRCashierEmptyData = -1;
    public static final int PYRDepositThresholdAnnualType = 2;
    public static final int PYRNotInServiceRequestId = -1;
    public static final int PYRBGNationalDocumentLength = 10;
    public static final int PYRCNPLength = 13;
    public static final int PYRInvalidValue = -1;
    public static final int PYRInvalidTime = -1;
    /**
     * Plain "Unknown" text, distinct from the uppercase, underscored PYRStringMapUnknownPrefix
     * below; a check for one will not match the other.
     */
    public static final String PYRStatusUnknown = "Unknown";
    public static final String PYRNavbarHtmlClass = "navbar";
    /**
     * Single uppercase letters; "m".equals(PYRGenderMale) is false, so input in another case must
     * be converted before comparing.
     */
    public static final String PYRGenderMale = "M";
    public static final String PYRGenderFemale = "F";
    /**
     * A 12-character prefix; value.startsWith(PYRStringMapUnknownPrefix) matches only this exact
     * uppercase form, e.g. "PYR_UNKNOWN_X" but not "pyr_unknown_x".
     */
    public static final String PYRStringMapUnknownPrefix = "PYR_UNKNOWN_";

    /**
     * Error context keys: each value is its identifier without the PYRErrorContext prefix and with
     * the first letter lowered, e.g. PYRErrorContextUserInfo holds "userInfo", except for the
     * hyphenated login-reconnect key.
     */
    public static final String PYRErrorContextSessionStartTime = "sessionStartTime";
    public static final String PYRErrorContextLastLoginInfo="lastLoginInfo";
    public static final String PYRErrorContextWebAuthParams = "webAuthParams";
    public static final String PYRErrorContextWebToken = "webToken";
    public static final String PYRErrorContextUrlResolved = "urlResolved";
    public static final String PYRErrorContextLogin = "login";
    public static final String PYRErrorContextSignUp = "signUp";
    public static final String PYRErrorContextCheckUserName = "checkUserName";
    public static final String PYRErrorContextCanCreateAccount = "canCreateAccount";
    public static final String PYRErrorContextUserInfo = "userInfo";
    public static final String PYRErrorContextCheckEmail = "checkEmail";
    public static final String PYRErrorContextRevalidationOptions = "revalidationOptions";
    public static final String PYRErrorContextRevalidation = "revalidation";
    public static final String PYRErrorContextDisableRsa = "disableRsa";
    public static final String PYRErrorContextEnableRsa = "enableRsa";
    public static final String PYRErrorContextActivateRsa = "activateRsa";
    public static final String PYRErrorContextValidateRsaSerialNumber = "validateRsaSerialNumber";
    public static final String PYRErrorContextChangePassword = "changePassword";
    public static final String PYRErrorContextStarsIdStrength = "starsIdStrength";
    public static final String PYRErrorContextPasswordStrength = "passwordStrength";
    public static final String PYRErrorContextPinStrength = "pinStrength";
    public static final String PYRErrorContextClearStrongAuth = "clearStrongAuth";
    public static final String PYRErrorContextStrongAuthSecurityQuestions = "strongAuthSecurityQuestions";
    public static final String PYRErrorContextSetMultiCurrencyConvertOptions = "setMultiCurrencyConvertOptions";
    public static final String PYRErrorContextGetAvailableChallengeQuestions = "getAvailableChallengeQuestions";
    public static final String PYRErrorContextAutoAcceptPriceChangesFlag = "autoAcceptPriceChangesFlag";
    public static final String PYRErrorContextFreeSpinsAccept = "freeSpinsAccept";
    public static final String PYRErrorContextMiniGameTicketAccept = "miniGameTicketAccept";
    public static final String PYRErrorContextInstantBonuseAccept = "instantBonuseAccept";
    public static final String PYRErrorContextUpdateUserData = "updateUserData";
    public static final String PYRErrorContextSetDepositLimit = "setDepositLimit";
    public static final String PYRErrorContextSaveNetDepositLimitChoice = "saveNetDepositLimitChoice";
    public static final String PYRErrorContextCheckUpdateUserData = "checkUpdateUserData";
    public static final String PYRErrorContextAvatarGallery = "avatarGallery";
    public static final String PYRErrorContextPlayerAvatarImage = "playerAvatarImage";
    public static final String PYRErrorContextBalancesUpdated = "balancesUpdated";
    public static final String PYRErrorContextBalancesUpdatedInfoEx = "balancesUpdatedInfoEx";
    public static final String PYRErrorContextBdua = "bdua";
    public static final String PYRErrorContextRefillPlayMoneyInfo = "refillPlayMoneyInfo";
    public static final String PYRErrorContextPlayerBlacklistedNotify = "playerBlacklistedNotify";
    public static final String PYRErrorContextCreateCustomPin = "createCustomPin";
    public static final String PYRErrorContextChangeCustomPin = "changeCustomPin";
    public static final String PYRErrorContextDisablePin = "disablePin";
    public static final String PYRErrorContextEnablePin = "enablePin";
    public static final String PYRErrorContextRecoverPin = "recoverPin";
    public static final String PYRErrorContextMarketingOptIn = "marketingOptIn";
    public static final String PYRErrorContextStarsRewardsOptIn = "starsRewardsOptIn";
    public static final String PYRErrorContextReportPlayerInactivityTimeout = "reportPlayerInactivityTimeout";
    public static final String PYRErrorContextSetChangePasswordReminder = "setChangePasswordReminder";
    public static final String PYRErrorContextReactivateDormantAccount = "reactivateDormantAccount";
    public static final String PYRErrorContextRequestDepositLimit = "requestDepositLimit";
    public static final String PYRErrorContextRequestGameLimits = "requestGameLimits";
    public static final String PYRErrorContextSetGameLimits = "setGameLimits";
    public static final String PYRErrorContextValidateMobilePhone = "validateMobilePhone";
    public static final String PYRErrorContextResendMobileValidationCode = "resendMobileValidationCode";
    public static final String PYRErrorContextPanicSelfExclude = "panicSelfExclude";
    public static final String PYRErrorContextParticipateInUpcomingLeaderBoards = "participateInUpcomingLeaderBoards";
    public static final String PYRErrorContextShowInActiveLeaderBoards = "showInActiveLeaderBoards";
    public static final String PYRErrorContextOddsFormat = "oddsFormat";
    /**
     * The one hyphenated value in this group; converting the identifier by the rule above would
     * give "loginReconnect", not this string.
     */
    public static final String PYRErrorContextLoginReconnect = "login-reconnect";
    public static final String PYRErrorContextConnectTwitch = "connectTwitch";

    /**
     * Paths and keys in kebab-case, e.g. "restrict-number-logins"; the tags that follow switch
     * mostly to snake_case.
     */
    public static final String PYRC2LRestrictNumberLogins = "restrict-number-logins";
    public static final String PYRC2LRestrictTimeBetweenLogins = "restrict-time-between-logins";
    public static final String PYRC2LRestrictVolumeOfBets = "restrict-volume-of-bets";
    public static final String PYRC2LVerifyMeAml = "verify-me-aml";
    public static final String PYRC2LContactSupportPath = "contact-support";
    public static final String PYRC2LResponsibleGamingsSettingsPath = "responsible-gaming-settings";
    public static final String PYRC2LSubmitDocumentsPath = "submit-documents";
    public static final String PYRC2LSASubmitDocuments = "starsaccount-submit-documents";
    public static final String PYRC2LRestrictDailyLoginTime = "restrict-daily-login-time";
    /**
     * Tags are snake_case except the kebab-case webtoken-resolve and the full URI in
     * PYRC2LTagClose, so no single naming rule produces them all.
     */
    public static final String PYRC2LTagIdScanEmbedded = "idscan_embedded";
    /**
     * A complete URI, with scheme browser and host close, rather than a bare tag; a comparison
     * against only "close" will not match it.
     */
    public static final String PYRC2LTagClose = "browser://close";
    public static final String PYRC2LTagWebTokenResolve ="webtoken-resolve";
    public static final String PYRC2LTagVerifyAccount = "verify_account";
    public static final String PYRC2LTagHideMigrationDownloadPage = "hide_migration_download_page";
    public static final String PYRC2LTagSupport = "support";
    public static final String PYRC2LTagMissedTournaments="missed_tournaments";
    public static final String PYRC2LTagMissedTransaction="missed_transaction";

    public static final String PYRC2LTagHandHistory="hand_history";
    public static final String PYRC2LTagTournamentTickets="tournament_tickets";

    /**
     * Boolean flags kept as the strings "true" and "false"; Boolean.parseBoolean also accepts
     * "TRUE", whereas equals against these constants does not.
     */
    public static final String PYRC2LTrue = "true";
    public static final String PYRC2LFalse = "false";
    public static final String PYRC2LRgQuestion = "rg_question";
    public static final String PYRHspCzVerifyAccountDialog = "cz-verify-account-dialog";
    /**
     * Request id 0, the same value as PYRGeoLocateSuccess below; the two are equal only by value,
     * so an int alone cannot show which is meant.
     */
    public static final int PYRBroadcastRequestId = 0;
    /**
     * -1000 lies well apart from the -1 sentinels above, so this code cannot collide with them.
     */
    public static final int PYRUpdateUserInfoError = -1000;
    public static final int PYRPlayerBlackListed = 209;
    public static final int PYRGeoLocateSuccess = 0;
    public static final int PYRGeoLocateError = -100;
    public static final String PYRConfirmationText = "confirmationText";
    /**
     * A bare code, 3885, like 209 above; neither has bits or ranges tied to other values here.
     */
    public static final int PYRBLockedByRegulator = 3885;
}
