/*
 * Defines a fixed set of string identifiers as compile-time constants that implementing or
 * referencing classes share. Most values are the exact text of the constant's own name; a group
 * instead holds a slash-separated path that begins with the value of
 * PYRScreenId_SWAccountManagement. There are no methods and no mutable state, so nothing here
 * imposes a call order; callers only compare or pass these strings. The compiler inlines such
 * constants into every class file that reads them, so a changed value reaches a caller only once
 * that caller is recompiled.
 */
package com.elmedor.mpbba;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers change
 * nothing, and mpbba gains every one of them by implementing this interface. Every value below is
 * distinct: name-valued entries copy distinct field names, and the path-valued ones end in
 * different final segments, so any two can serve as separate keys or switch labels.
 */
public interface mpbbaConstants
{
	/**
	 * Test incoming text against these ids with equals rather than ==, because a string built at
	 * run time with the same characters is a separate object; PYRScreenId_UnknownWebClientDialog
	 * also starts with this value, so a startsWith check on it matches both.
	 */
	public static final String PYRScreenId_Unknown = "PYRScreenId_Unknown";
	public static final String PYRScreenId_AMLVerified = "PYRScreenId_AMLVerified";
	public static final String PYRScreenId_Eula = "PYRScreenId_Eula";
	public static final String PYRScreenId_Address = "PYRScreenId_Address";
	public static final String PYRScreenId_Aams = "PYRScreenId_Aams";
	/**
	 * This value is a prefix of PYRScreenId_EmailValidation and PYRScreenId_EmailVerification, so
	 * only an exact comparison tells the three apart; for example
	 * "PYRScreenId_EmailValidation".startsWith(PYRScreenId_Email) is true.
	 */
	public static final String PYRScreenId_Email = "PYRScreenId_Email";
	public static final String PYRScreenId_Ice = "PYRScreenId_Ice";
	public static final String PYRScreenId_Language = "PYRScreenId_Language";
	public static final String PYRScreenId_Phone = "PYRScreenId_Phone";
	public static final String PYRScreenId_PickAnObject = "PYRScreenId_PickAnObject";
	public static final String PYRScreenId_StarCode = "PYRScreenId_StarCode";
	public static final String PYRScreenId_TimeZone = "PYRScreenId_TimeZone";
	public static final String PYRScreenId_CommunicationPrefs = "PYRScreenId_CommunicationPrefs";
	public static final String PYRScreenId_PasswordSettings = "PYRScreenId_PasswordSettings";
	public static final String PYRScreenId_OneTimePin = "PYRScreenId_OneTimePin";
	public static final String PYRScreenId_Privacy = "PYRScreenId_Privacy";
	public static final String PYRScreenId_RMF = "PYRScreenId_RMF";
	public static final String PYRScreenId_VerifyAccount = "PYRScreenId_VerifyAccount";
	public static final String PYRScreenId_MitId = "PYRScreenId_MitId";
	public static final String PYRScreenId_MultiCurrency = "PYRScreenId_MultiCurrency";
	public static final String PYRScreenId_WebLogin = "PYRScreenId_WebLogin";
	public static final String PYRScreenId_PersonalDetails = "PYRScreenId_PersonalDetails";
	public static final String PYRScreenId_QuickAccountCreation = "PYRScreenId_QuickAccountCreation";
	public static final String PYRScreenId_ForceAccountCreation = "PYRScreenId_ForceAccountCreation";
	public static final String PYRScreenId_ForceClientLogout = "PYRScreenId_ForceClientLogout";
	public static final String PYRScreenId_UnknownWebClientDialog = "PYRScreenId_UnknownWebClientDialog";
	public static final String PYRScreenId_ConfirmAccountDetails = "PYRScreenId_ConfirmAccountDetails";
	public static final String PYRScreenId_WeakPassword = "PYRScreenId_WeakPassword";
	public static final String PYRScreenId_Freemium = "PYRScreenId_Freemium";
	public static final String PYRScreenId_StarsWeb = "PYRScreenId_StarsWeb";
	/**
	 * Matching is case-sensitive: the text AVC appears in this value and in the two AVCReminder
	 * ids below, but PYRScreenId_AvcResult spells it Avc, so contains("AVC") finds those three and
	 * misses that one.
	 */
	public static final String PYRScreenId_ValidateAVC = "PYRScreenId_ValidateAVC";
	public static final String PYRScreenId_AccountValidationReminder = "PYRScreenId_AccountValidationReminder";
	public static final String PYRScreenId_EmailValidation = "PYRScreenId_EmailValidation";
	public static final String PYRScreenId_SmsValidation = "PYRScreenId_SmsValidation";
	public static final String PYRScreenId_CompleteAccountVerification = "PYRScreenId_CompleteAccountVerification";
	public static final String PYRScreenId_AVCReminderOnLogout = "PYRScreenId_AVCReminderOnLogout";
	public static final String PYRScreenId_AVCReminderOnLogin = "PYRScreenId_AVCReminderOnLogin";
	public static final String PYRScreenId_LogoutValidationReminder = "PYRScreenId_LogoutValidationReminder";
	public static final String PYRScreenId_EmailVerification = "PYRScreenId_EmailVerification";
	public static final String PYRScreenId_AvcResult = "PYRScreenId_AvcResult";
	public static final String PYRScreenId_BlockSelfExclusionLogin = "PYRScreenId_BlockSelfExclusionLogin";
	/**
	 * PYRScreenId_GeoLocationError begins with this value, so a startsWith test against
	 * PYRScreenId_GeoLocation would treat the error id as this one.
	 */
	public static final String PYRScreenId_GeoLocation = "PYRScreenId_GeoLocation";
	public static final String PYRScreenId_GeoLocationError = "PYRScreenId_GeoLocationError";
	public static final String PYRScreenId_ForgotPassword = "PYRScreenId_ForgotPassword";
	public static final String PYRScreenId_SignUp = "PYRScreenId_SignUp";
	public static final String PYRScreenId_SetGamingLimits = "PYRScreenId_SetGamingLimits";
	public static final String PYRScreenId_DepositThreshold = "PYRScreenId_DepositThreshold";
	public static final String PYRScreenId_TaxEvents = "PYRScreenId_TaxEvents";
	public static final String PYRScreenId_CasinoGameHistory = "PYRScreenId_CasinoGameHistory";
	public static final String PYRScreenId_HandHistory = "PYRScreenId_HandHistory";
	public static final String PYRScreenId_PlayingHistory = "PYRScreenId_PlayingHistory";
	public static final String PYRScreenId_ActivitySummaryReport = "PYRScreenId_ActivitySummaryReport";
	public static final String PYRScreenId_AccountHistoryStatement = "PYRScreenId_AccountHistoryStatement";
	public static final String PYRScreenId_LoginHistory = "PYRScreenId_LoginHistory";
	public static final String PYRScreenId_ResponsibleGamingHistoryAudit = "PYRScreenId_ResponsibleGamingHistoryAudit";
	/**
	 * The seven-day id below ends in Limit, not Limits, so
	 * "PYRScreenId_SevenDaysAccumulatedBuyInLimit".contains("AccumulatedBuyInLimits") is false,
	 * while contains("AccumulatedBuyInLimit") is true for both.
	 */
	public static final String PYRScreenId_AccumulatedBuyInLimits = "PYRScreenId_AccumulatedBuyInLimits";
	public static final String PYRScreenId_BannedByRegulator = "PYRScreenId_BannedByRegulator";
	public static final String PYRScreenId_SevenDaysAccumulatedBuyInLimit = "PYRScreenId_SevenDaysAccumulatedBuyInLimit";
	public static final String PYRScreenId_ExchangeLossLimits = "PYRScreenId_ExchangeLossLimits";
	public static final String PYRScreenId_SingleReel = "PYRScreenId_SingleReel";
	public static final String PYRScreenId_PlayerBlacklistedNotify = "PYRScreenId_PlayerBlacklistedNotify";
	public static final String PYRScreenId_PendingFunds = "PYRScreenId_PendingFunds";
	/**
	 * The eight ids from here to PYRScreenId_Cashier2BankIdValidation share the prefix
	 * PYRScreenId_Cashier2; the next id, PYRScreenId_CashierR2DDeposit, has an R after Cashier, so
	 * startsWith("PYRScreenId_Cashier2") matches these eight but not that one.
	 */
	public static final String PYRScreenId_Cashier2PlayMoney = "PYRScreenId_Cashier2PlayMoney";
	public static final String PYRScreenId_Cashier2Deposit = "PYRScreenId_Cashier2Deposit";
	public static final String PYRScreenId_Cashier2Cashout = "PYRScreenId_Cashier2Cashout";
	public static final String PYRScreenId_Cashier2Balances = "PYRScreenId_Cashier2Balances";
	public static final String PYRScreenId_Cashier2History = "PYRScreenId_Cashier2History";
	public static final String PYRScreenId_Cashier2Home = "PYRScreenId_Cashier2Home";
	public static final String PYRScreenId_Cashier2ManageCurrencies = "PYRScreenId_Cashier2ManageCurrencies";
	public static final String PYRScreenId_Cashier2BankIdValidation = "PYRScreenId_Cashier2BankIdValidation";
	public static final String PYRScreenId_CashierR2DDeposit = "PYRScreenId_CashierR2DDeposit";
	/**
	 * Free-spin and instant-bonus ids share stems and differ by suffixes such as Awarded, Expiring
	 * or AcceptError; only the instant-bonus group has Cleared, so appending that suffix to the
	 * FreeSpins stem yields a string no constant here holds.
	 */
	public static final String PYRScreenId_FreeSpinsAwarded = "PYRScreenId_FreeSpinsAwarded";
	public static final String PYRScreenId_FreeSpinsAcceptError = "PYRScreenId_FreeSpinsAcceptError";
	public static final String PYRScreenId_FreeSpinsExpiring = "PYRScreenId_FreeSpinsExpiring";
	public static final String PYRScreenId_InstantBonusAwarded = "PYRScreenId_InstantBonusAwarded";
	public static final String PYRScreenId_InstantBonusExpiring = "PYRScreenId_InstantBonusExpiring";
	public static final String PYRScreenId_InstantBonusAcceptError = "PYRScreenId_InstantBonusAcceptError";
	public static final String PYRScreenId_InstantBonusCleared = "PYRScreenId_InstantBonusCleared";
	public static final String PYRScreenId_MilestoneStatusUpdated = "PYRScreenId_MilestoneStatusUpdated";
	public static final String PYRScreenId_MigrationWarning = "PYRScreenId_MigrationWarning";
	public static final String PYRScreenId_MigrationDownloadPage = "PYRScreenId_MigrationDownloadPage";
	public static final String PYRScreenId_PlayerAvatarImageUpdated = "PYRScreenId_PlayerAvatarImageUpdated";
	public static final String PYRScreenId_PlayerAvatarImageError = "PYRScreenId_PlayerAvatarImageError";
	public static final String PYRScreenId_WebNotification = "PYRScreenId_WebNotification";
	public static final String PYRScreenId_AccountReauthentication = "PYRScreenId_AccountReauthentication";
	public static final String PYRScreenId_RGReminder = "PYRScreenId_RGReminder";
	/**
	 * From here the value no longer matches the name: it is PYRScreenId_SWAccountManagement
	 * followed by /embedded/modal/notifications/validate-account-reminder, so received text must
	 * be compared with this value, and the field name as a string would not equal it.
	 */
	public static final String PYRScreenId_FRAVReminderSW = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/validate-account-reminder";
	public static final String PYRScreenId_OccupationAttestation = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/occupation-attestation";
	public static final String PYRScreenId_DeAnnualAttestation = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/de-annual-attestation";
	public static final String PYRScreenId_SWSelfExclusionWelcomeMsg = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/active-self-exclusion";
	public static final String PYRScreenId_SWSelfExclusionExpiredMsg = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/expired-self-exclusion";
	/**
	 * These two names and values use the spelling Eclusion, so a search of field names for
	 * Exclusion finds PYRScreenId_SWSelfExclusionWelcomeMsg and
	 * PYRScreenId_SWSelfExclusionExpiredMsg but not these; each value still equals its own name
	 * and differs from its path-valued counterpart.
	 */
	public static final String PYRScreenId_SelfEclusionWelcomeMsg = "PYRScreenId_SelfEclusionWelcomeMsg";
	public static final String PYRScreenId_SelfEclusionExpiredMsg = "PYRScreenId_SelfEclusionExpiredMsg";
	/**
	 * Suffix tests need the slash: PYRScreenId_SWExpiredSEPopup ends in
	 * expired-self-excluded-popup, so endsWith("self-excluded-popup") is true for both ids, while
	 * endsWith("/self-excluded-popup") is true only for this one.
	 */
	public static final String PYRScreenId_SWSEPopup = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/self-excluded-popup";
	public static final String PYRScreenId_SWSetPokerPlayingTimeLimit = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/poker-time-limit";
	public static final String PYRScreenId_SWGamstop = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/gamstop-exclusion";
	public static final String PYRScreenId_SWPermanentSEUK = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/permanent-self-excluded-uk";
	public static final String PYRScreenId_SWExpiredSEPopup = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/expired-self-excluded-popup";
	/**
	 * The two id entries differ only after id-expir, so a startsWith test on the shared text up to
	 * there matches both; use the full value to pick one.
	 */
	public static final String PYRScreenId_IdExpiring = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/id-expiring";
	public static final String PYRScreenId_IdExpired = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/id-expired";
	/**
	 * This path runs through /embedded/account/details/ rather than
	 * /embedded/modal/notifications/, so a prefix test for the modal segment excludes it;
	 * PYRScreenId_NetDepositLimit sits under /embedded/modal/account/responsible/, which passes a
	 * test for /embedded/modal/ but not one for /embedded/modal/notifications/.
	 */
	public static final String PYRScreenId_Occupation = "PYRScreenId_SWAccountManagement/embedded/account/details/occupation";
	public static final String PYRScreenId_ForcedOccupation = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/forced-occupation";
	public static final String PYRScreenId_MergedOccupation = "PYRScreenId_SWAccountManagement/embedded/modal/notifications/merged-occupation";
	public static final String PYRScreenId_NetDepositLimit = "PYRScreenId_SWAccountManagement/embedded/modal/account/responsible/net-deposit-limit";
	/**
	 * This value is the leading text of all sixteen path-valued ids above and also equals its own
	 * name, so startsWith(PYRScreenId_SWAccountManagement) is true for seventeen ids, itself
	 * included; startsWith(PYRScreenId_SWAccountManagement + "/") keeps just the sixteen paths.
	 */
	public static final String PYRScreenId_SWAccountManagement = "PYRScreenId_SWAccountManagement";
	public static final String PYRScreenId_SessionSummaryNotificationSetting = "PYRScreenId_SessionSummaryNotificationSetting";
	/**
	 * This value begins PYRScreenId_SelfExclude24Hours and PYRScreenId_SelfExcludeCashout, and
	 * PYRScreenId_ChangePassword likewise begins its Reminder form, so these ids need exact
	 * comparison.
	 */
	public static final String PYRScreenId_SelfExclude = "PYRScreenId_SelfExclude";
	public static final String PYRScreenId_SelfExclude24Hours = "PYRScreenId_SelfExclude24Hours";
	public static final String PYRScreenId_ServerMessage = "PYRScreenId_ServerMessage";
	public static final String PYRScreenId_ErrorMessage = "PYRScreenId_ErrorMessage";
	public static final String PYRScreenId_TournHistory = "PYRScreenId_TournHistory";
	public static final String PYRScreenId_ChangePassword = "PYRScreenId_ChangePassword";
	public static final String PYRScreenId_ChangePasswordReminder = "PYRScreenId_ChangePasswordReminder";
	public static final String PYRScreenId_SessionTransferMessage = "PYRScreenId_SessionTransferMessage";
	public static final String PYRScreenId_ReleaseBonuses = "PYRScreenId_ReleaseBonuses";
	/**
	 * Eighteen ids from here to PYRScreenId_RestrictCasinoSessionReminder start with
	 * PYRScreenId_Restrict; PYRScreenId_PeriodicSessionReminder and the two
	 * SetPokerPlayingTimeLimit ids sit among them without that prefix, so a prefix test, not
	 * position, tells which belong.
	 */
	public static final String PYRScreenId_RestrictLossLimit = "PYRScreenId_RestrictLossLimit";
	public static final String PYRScreenId_PeriodicSessionReminder = "PYRScreenId_PeriodicSessionReminder";
	public static final String PYRScreenId_RestrictDepositLimit = "PYRScreenId_RestrictDepositLimit";
	public static final String PYRScreenId_RestrictDepositExtended = "PYRScreenId_RestrictDepositExtended";
	public static final String PYRScreenId_RestrictSpendLimit = "PYRScreenId_RestrictSpendLimit";
	public static final String PYRScreenId_RestrictVolumeOfBets = "PYRScreenId_RestrictVolumeOfBets";
	public static final String PYRScreenId_RestrictSportLimit = "PYRScreenId_RestrictSportLimit";
	public static final String PYRScreenId_RestrictMaxPlayingTime = "PYRScreenId_RestrictMaxPlayingTime";
	public static final String PYRScreenId_RestrictDailyLoginTime = "PYRScreenId_RestrictDailyLoginTime";
	/**
	 * PYRScreenId_RestrictPlayingTimeExtended starts with this value, while
	 * PYRScreenId_RestrictDepositExtended does not start with PYRScreenId_RestrictDepositLimit, so
	 * an Extended id cannot be derived from its base id by one rule.
	 */
	public static final String PYRScreenId_RestrictPlayingTime = "PYRScreenId_RestrictPlayingTime";
	/**
	 * This id and its _Settings form are separate keys from
	 * PYRScreenId_SWSetPokerPlayingTimeLimit, whose value is a poker-time-limit path.
	 */
	public static final String PYRScreenId_SetPokerPlayingTimeLimit = "PYRScreenId_SetPokerPlayingTimeLimit";
	public static final String PYRScreenId_SetPokerPlayingTimeLimit_Settings = "PYRScreenId_SetPokerPlayingTimeLimit_Settings";
	public static final String PYRScreenId_RestrictPokerTournamentBuyIn = "PYRScreenId_RestrictPokerTournamentBuyIn";
	public static final String PYRScreenId_RestrictPokerTableLimit = "PYRScreenId_RestrictPokerTableLimit";
	public static final String PYRScreenId_RestrictCasinoLimit = "PYRScreenId_RestrictCasinoLimit";
	public static final String PYRScreenId_RestrictTimeBetweenLogins = "PYRScreenId_RestrictTimeBetweenLogins";
	public static final String PYRScreenId_RestrictLoginLimits = "PYRScreenId_RestrictLoginLimits";
	public static final String PYRScreenId_RestrictWithdrawalCancellation = "PYRScreenId_RestrictWithdrawalCancellation";
	public static final String PYRScreenId_RestrictPlayingTimeExtended = "PYRScreenId_RestrictPlayingTimeExtended";
	/**
	 * The Account form comes first, yet its value extends the next one, so
	 * startsWith(PYRScreenId_RestrictCasinoSessionReminder) is true for both.
	 */
	public static final String PYRScreenId_RestrictCasinoSessionReminderAccount = "PYRScreenId_RestrictCasinoSessionReminderAccount";
	public static final String PYRScreenId_RestrictCasinoSessionReminder = "PYRScreenId_RestrictCasinoSessionReminder";
	public static final String PYRScreenId_AdminInfoMessage = "PYRScreenId_AdminInfoMessage";
	public static final String PYRScreenId_SelfExcludeCashout = "PYRScreenId_SelfExcludeCashout";
	public static final String PYRScreenId_TournMoney = "PYRScreenId_TournMoney";
	public static final String PYRScreenId_RsaSecurityToken = "PYRScreenId_RsaSecurityToken";
	public static final String PYRScreenId_LastLogin = "PYRScreenId_LastLogin";
	public static final String PYRScreenId_ConnectedAccounts = "PYRScreenId_ConnectedAccounts";
	public static final String PYRScreenId_ContactSupport = "PYRScreenId_ContactSupport";
	public static final String PYRScreenId_TheDeal = "PYRScreenId_TheDeal";
	public static final String PYRScreenId_BonusesPage = "PYRScreenId_BonusesPage";
	public static final String PYRScreenId_LoginLimit = "PYRScreenId_LoginLimit";
	public static final String PYRScreenId_LoginSecuritySettings = "PYRScreenId_LoginSecuritySettings";
	public static final String PYRScreenId_LogoutMessage = "PYRScreenId_LogoutMessage";
	public static final String PYRScreenId_AutomaticWithdrawLimit = "PYRScreenId_AutomaticWithdrawLimit";
	public static final String PYRScreenId_BonusWheel = "PYRScreenId_BonusWheel";
	public static final String PYRScreenId_ChestAnimation = "PYRScreenId_ChestAnimation";
	public static final String PYRScreenId_ChestNotification = "PYRScreenId_ChestNotification";
	/**
	 * The four StarsRewards ids share the prefix PYRScreenId_StarsRewards; PYRScreenId_StarsWeb
	 * and PYRScreenId_StarsPin begin with PYRScreenId_Stars but not with that longer prefix.
	 */
	public static final String PYRScreenId_StarsRewardsChestList = "PYRScreenId_StarsRewardsChestList";
	public static final String PYRScreenId_StarsRewardsWidget = "PYRScreenId_StarsRewardsWidget";
	public static final String PYRScreenId_StarsRewardsInfo = "PYRScreenId_StarsRewardsInfo";
	public static final String PYRScreenId_StarsRewardsOptIn = "PYRScreenId_StarsRewardsOptIn";
	public static final String PYRScreenId_AppSwitchRequested = "PYRScreenId_AppSwitchRequested";
	public static final String PYRScreenId_VipStore = "PYRScreenId_VipStore";
	public static final String PYRScreenId_LeaderBoards = "PYRScreenId_LeaderBoards";
	public static final String PYRScreenId_StarsPin = "PYRScreenId_StarsPin";
	public static final String PYRScreenId_Twitch = "PYRScreenId_Twitch";
	/**
	 * The stem PYRScreenId_MiniGameTicket, without the final s, is a prefix of this value and of
	 * the three MiniGameTicket ids below, so a startsWith test on it is true for all four.
	 */
	public static final String PYRScreenId_MiniGameTickets = "PYRScreenId_MiniGameTickets";
	public static final String PYRScreenId_MatchDayMillions = "PYRScreenId_MatchDayMillions";
	public static final String PYRScreenId_MiniGameTicketAwarded = "PYRScreenId_MiniGameTicketAwarded";
	public static final String PYRScreenId_MiniGameTicketExpiring = "PYRScreenId_MiniGameTicketExpiring";
	public static final String PYRScreenId_MiniGameTicketAcceptError = "PYRScreenId_MiniGameTicketAcceptError";
	public static final String PYRScreenId_SpinBonuses = "PYRScreenId_SpinBonuses";
	public static final String PYRScreenId_ShowOfflineEvents = "PYRScreenId_ShowOfflineEvents";
	public static final String PYRScreenId_CvlNotification = "PYRScreenId_CvlNotification";
	public static final String PYRScreenId_WebMigration = "PYRScreenId_WebMigration";
	public static final String PYRScreenId_ReactivateDormantAccountMessage = "PYRScreenId_ReactivateDormantAccountMessage";
	public static final String PYRScreenId_ValueProposition = "PYRScreenId_ValueProposition";
	/**
	 * PYRScreenId_ApplePay is not a prefix of this value, but
	 * "PYRScreenId_SafariApplePay".endsWith("ApplePay") is true, so a suffix check matches both
	 * ids.
	 */
	public static final String PYRScreenId_SafariApplePay = "PYRScreenId_SafariApplePay";
	public static final String PYRScreenId_ApplePay = "PYRScreenId_ApplePay";
	/**
	 * Any value added after these must differ from every value above, or two constants would stand
	 * for one id and equals could no longer tell them apart.
	 */
	public static final String PYRScreenId_SportsFreeBets = "PYRScreenId_SportsFreeBets";
	public static final String PYRScreenId_SportsBonusCash = "PYRScreenId_SportsBonusCash";
}
