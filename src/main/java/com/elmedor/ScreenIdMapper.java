/*
 * Translates a screen id string into the screen name used elsewhere, through one static method.
 * Its string switch compares the whole input exactly against fixed labels and returns the paired
 * name, or hands the input back when no label matches. The class holds no mutable state, so the
 * same input always gives the same result, and calls need no ordering. Several distinct ids share
 * one output name, so the mapping cannot be reversed to recover the id.
 */
package com.elmedor;

/*
Maps PYRScreenId identifiers to screen names; unmapped ids are returned unchanged.
*/
@SuppressWarnings({"RemoveRedundantQualifierName", "SameParameterValue"})
public final class ScreenIdMapper {
	
	// The one instance of the class, created when the class is initialised; toScreenName is
	// static, so callers need no reference to it.
	public static final ScreenIdMapper INSTANCE = new ScreenIdMapper();
	
	// Private, which leaves INSTANCE as the only object of this class that can exist.
	private ScreenIdMapper() {}
	
	// Returns the screen name paired with screenId, or screenId itself when no case matches. The
	// argument must not be null: a switch on a null String throws NullPointerException before any
	// case is tried, so callers holding a possibly null id must check it first. For example,
	// "PYRScreenId_Cashier2Deposit" gives "sn.deposit", while "PYRScreenId_Foo" comes back as
	// "PYRScreenId_Foo".
	public static final String toScreenName(final String screenId) {
		// Matching uses the string's hashCode and then String.equals, so it is exact and
		// case-sensitive with no trimming. "PYRScreenId_cashier2deposit" or a value with a
		// trailing space falls through to default unchanged. Case labels must be distinct
		// compile-time constants, so adding an id that already appears here fails to compile,
		// while the order of cases has no effect on the result.
		switch (screenId) {
			// Output names do not follow one pattern: most start with "sn.", others with
			// "prompt.", "async-", or no prefix at all. An output therefore cannot be derived from
			// its id, and each pair has to be written out in full.
			case "PYRScreenId_WebLogin":
				return "sn.web-login";
			case "PYRScreenId_ReactivateDormantAccountMessage":
				return "async-reactivate-dormant-account";
			case "PYRScreenId_LogoutValidationReminder":
				return "prompt.logout_validation";
			case "PYRScreenId_AppSwitchRequested":
				return "prompt.app-switch-requested";
			case "PYRScreenId_MilestoneStatusUpdated":
				return "prompt.milestonehand";
			case "PYRScreenId_ContactSupport":
				return "sn.contact.support";
			case "PYRScreenId_MiniGameTicketAwarded":
				return "prompt.minigame-ticket-awarded";
			case "PYRScreenId_Cashier2PlayMoney":
				return "sn.playMoney";
			case "PYRScreenId_MultiCurrency":
				return "sn.change.mcp";
			case "PYRScreenId_AutomaticWithdrawLimit":
				return "sn.automaticwithdrawlimit";
			case "PYRScreenId_InstantBonusAwarded":
				return "prompt.instantbonus-awarded";
			case "PYRScreenId_SelfExclude":
				return "sn.change.exclusion";
			case "PYRScreenId_Cashier2Balances":
				return "sn.balances";
			case "PYRScreenId_Aams":
				return "sn.aams";
			case "PYRScreenId_StarCode":
				return "sn.enter.starscode";
			case "PYRScreenId_StarsPin":
				return "sn.change.starspin";
			case "PYRScreenId_SelfExclude24Hours":
				return "sn.change.exclusion_se24h";
			case "PYRScreenId_InstantBonusExpiring":
				return "prompt.instantbonus-expiring";
			case "PYRScreenId_ConnectedAccounts":
				return "sn.connected.accounts";
			case "PYRScreenId_TaxEvents":
				return "sn.tax-events";
			case "PYRScreenId_CasinoGameHistory":
				return "sn.casino.history";
			case "PYRScreenId_AccountHistoryStatement":
				return "sn.account.history.statement";
			case "PYRScreenId_RestrictPokerTournamentBuyIn":
				return "sn.change.tourney.buyin.limits";
			case "PYRScreenId_RestrictCasinoSessionReminder":
				return "sn.casino.session.reminder.notification";
			// The Cashier2 ids are spread through the switch rather than grouped, and their
			// outputs drop the Cashier2 part, as here with "sn.cashier" and with "sn.deposit" for
			// Cashier2Deposit.
			case "PYRScreenId_Cashier2Home":
				return "sn.cashier";
			case "PYRScreenId_BannedByRegulator":
				return "async-message-box.on-banned-by-regulator";
			case "PYRScreenId_LoginSecuritySettings":
				return "sn.login-security-settings";
			case "PYRScreenId_SpinBonuses":
				return "sn.instant.spins";
			case "PYRScreenId_InstantBonusCleared":
				return "prompt.instantbonus-cleared";
			case "PYRScreenId_Cashier2ManageCurrencies":
				return "sn.manage-currencies";
			case "PYRScreenId_TournHistory":
				return "sn.tourn-playing-history";
			case "PYRScreenId_Ice":
				return "sn.ice";
			case "PYRScreenId_PendingFunds":
				return "sn.pending.funds";
			case "PYRScreenId_CvlNotification":
				return "async-cvl-notification";
			case "PYRScreenId_ShowOfflineEvents":
				return "async-message-box.off-line-events";
			// Some outputs share no wording with their id, as here where the periodic session
			// reminder id yields "reality-check"; search the outputs, not the ids, when looking
			// for where a name comes from.
			case "PYRScreenId_PeriodicSessionReminder":
				return "reality-check";
			case "PYRScreenId_SportsBonusCash":
				return "sn.sports.bonus.cash";
			case "PYRScreenId_ForceClientLogout":
				return "force-client-logout";
			case "PYRScreenId_Twitch":
				return "sn.twitch";
			case "PYRScreenId_LeaderBoards":
				return "sn.leaderboards";
			case "PYRScreenId_MigrationDownloadPage":
				return "migration-download-page";
			case "PYRScreenId_LastLogin":
				return "async-message-box-last_login";
			case "PYRScreenId_ForceAccountCreation":
				return "prompt.on_force_account_creation";
			case "PYRScreenId_MiniGameTickets":
				return "sn.instant.mgtickets";
			case "PYRScreenId_EmailValidation":
				return "notice-email-validation";
			case "PYRScreenId_AMLVerified":
				return "sn.aml-verified-confirm-login";
			case "PYRScreenId_SessionTransferMessage":
				return "prompt.session-transfer-message";
			case "PYRScreenId_RestrictLoginLimits":
				return "sn.restrict-number-of-logins";
			case "PYRScreenId_LoginLimit":
				return "sn.confirm-limits";
			case "PYRScreenId_QuickAccountCreation":
				return "quick-account-creation";
			case "PYRScreenId_AccountValidationReminder":
				return "prompt.account_validation";
			case "PYRScreenId_LoginHistory":
				return "sn.login-history";
			case "PYRScreenId_ErrorMessage":
				return "sn.error-message";
			case "PYRScreenId_RestrictPokerTableLimit":
				return "sn.change.poker.table.limits";
			case "PYRScreenId_FreeSpinsAwarded":
				return "prompt.freespins-awarded";
			case "PYRScreenId_RestrictDepositExtended":
				return "sn.change.deposit.limits-extended";
			case "PYRScreenId_RestrictLossLimit":
				return "sn.restrict-loss-limit";
			case "PYRScreenId_SportsFreeBets":
				return "sn.sports.freebets";
			case "PYRScreenId_AccumulatedBuyInLimits":
				return "sn.accumulated-buyin-limit";
			case "PYRScreenId_MigrationWarning":
				return "migration-warning";
			case "PYRScreenId_BonusesPage":
				return "sn.instant.bonus";
			case "PYRScreenId_AccountReauthentication":
				return "account-reauthentication";
			case "PYRScreenId_PlayingHistory":
				return "sn.playing.history";
			case "PYRScreenId_SignUp":
				return "sn.signup";
			case "PYRScreenId_TimeZone":
				return "sn.change.timezone";
			case "PYRScreenId_PersonalDetails":
				return "sn.menu-personal-details";
			case "PYRScreenId_ForgotPassword":
				return "sn.forgot.pass";
			case "PYRScreenId_Language":
				return "sn.change.language";
			case "PYRScreenId_PasswordSettings":
				return "sn.change.pass";
			case "PYRScreenId_Cashier2BankIdValidation":
				return "sn.bank-id-validation";
			case "PYRScreenId_ChangePassword":
				return "sn.reset.pass";
			case "PYRScreenId_ValidateAVC":
				return "sn.avc-validation";
			case "PYRScreenId_AvcResult":
				return "prompt.avc";
			case "PYRScreenId_SevenDaysAccumulatedBuyInLimit":
				return "sn.seven-day-accu-buyin-limit";
			case "PYRScreenId_RestrictSportLimit":
				return "sn.change.sports.limits";
			case "PYRScreenId_PlayerBlacklistedNotify":
				return "async-message-box-player_blacklisted";
			case "PYRScreenId_WebMigration":
				return "web-migration-form";
			case "PYRScreenId_LogoutMessage":
				return "async-message-box-logout_message";
			case "PYRScreenId_Cashier2Cashout":
				return "sn.cashout";
			case "PYRScreenId_CommunicationPrefs":
				return "sn.change.coms.prefs";
			case "PYRScreenId_SelfExcludeCashout":
				return "prompt.self-exclude-cashout";
			case "PYRScreenId_ResponsibleGamingHistoryAudit":
				return "sn.rg-history-audit";
			case "PYRScreenId_FreeSpinsExpiring":
				return "prompt.freespins-expiring";
			case "PYRScreenId_ActivitySummaryReport":
				return "sn.activity.summary.report";
			case "PYRScreenId_ServerMessage":
				return "async-message-box-server_message";
			case "PYRScreenId_ChestNotification":
				return "sn.mpc-issued";
			case "PYRScreenId_RestrictTimeBetweenLogins":
				return "sn.restrict-time-between-logins";
			// Shares its output with the active-self-exclusion path id near the end of the switch,
			// so two ids lead to the same screen name.
			case "PYRScreenId_SelfEclusionWelcomeMsg":
				return "self-eclusion-welcome-msg";
			case "PYRScreenId_Freemium":
				return "sn.freemium";
			case "PYRScreenId_GeoLocationError":
				return "notice-geo-location-error";
			// This id and PYRScreenId_SafariApplePay further down both return "apple-pay", so a
			// consumer receiving that name cannot tell which of the two ids produced it.
			case "PYRScreenId_ApplePay":
				return "apple-pay";
			case "PYRScreenId_MatchDayMillions":
				return "sn.mini-game.match-day-millions";
			case "PYRScreenId_InstantBonusAcceptError":
				return "async-message-box.instant-bonus-accept-error";
			case "PYRScreenId_SessionSummaryNotificationSetting":
				return "sn.session-summary-notification";
			case "PYRScreenId_DepositThreshold":
				return "sn.lifetime-deposit-limits";
			case "PYRScreenId_ConfirmAccountDetails":
				return "async-confirm-account-details";
			case "PYRScreenId_CompleteAccountVerification":
				return "sn.verify-account-complete";
			case "PYRScreenId_RGReminder":
				return "async-on-rg-reminder";
			case "PYRScreenId_MiniGameTicketExpiring":
				return "prompt.minigame-ticket-expiring";
			case "PYRScreenId_TournMoney":
				return "sn.tourn-money";
			case "PYRScreenId_ExchangeLossLimits":
				return "sn.exchange.loss.limits";
			case "PYRScreenId_SafariApplePay":
				return "apple-pay";
			case "PYRScreenId_RestrictVolumeOfBets":
				return "sn.restrict-volume-of-bets";
			case "PYRScreenId_RestrictDepositLimit":
				return "sn.change.deposit.limits";
			// Also returned for the poker-time-limit path id near the end, while the _Settings
			// variant further down maps to a separate name ending in -settings.
			case "PYRScreenId_SetPokerPlayingTimeLimit":
				return "sn.set-poker-playing-time-limit";
			case "PYRScreenId_AdminInfoMessage":
				return "admin-info-message";
			case "PYRScreenId_RestrictPlayingTime":
				return "sn.restrict-playing-time-limit";
			case "PYRScreenId_RestrictDailyLoginTime":
				return "sn.restrict-daily-login-time";
			case "PYRScreenId_AVCReminderOnLogin":
				return "sn.avc-reminder-login";
			case "PYRScreenId_HandHistory":
				return "sn.hand-playing-history";
			case "PYRScreenId_RestrictCasinoSessionReminderAccount":
				return "sn.casino.session.reminder";
			case "PYRScreenId_BlockSelfExclusionLogin":
				return "sn.block-self-exclusion-login";
			case "PYRScreenId_RestrictCasinoLimit":
				return "sn.change.casino.limits";
			case "PYRScreenId_WebNotification":
				return "web-notification";
			case "PYRScreenId_TheDeal":
				return "sn.the-deal";
			case "PYRScreenId_Eula":
				return "sn.accept.eula";
			case "PYRScreenId_StarsRewardsChestList":
				return "sn.chests";
			case "PYRScreenId_VipStore":
				return "sn.vip";
			case "PYRScreenId_ChangePasswordReminder":
				return "sn.change-password-reminder";
			case "PYRScreenId_Cashier2History":
				return "sn.transaction-history";
			case "PYRScreenId_RestrictPlayingTimeExtended":
				return "sn.restrict-playing-timelimit-extended";
			case "PYRScreenId_StarsWeb":
				return "starsweb";
			case "PYRScreenId_AVCReminderOnLogout":
				return "sn.avc-reminder-logout";
			case "PYRScreenId_MitId":
				return "sn.mit-id";
			case "PYRScreenId_RsaSecurityToken":
				return "sn.rsa-security-token";
			case "PYRScreenId_StarsRewardsInfo":
				return "sn.starsrewards.info";
			case "PYRScreenId_PickAnObject":
				return "sn.mini-game.pick-an-object";
			case "PYRScreenId_ReleaseBonuses":
				return "sn.release.bonus";
			case "PYRScreenId_Email":
				return "sn.change.email";
			case "PYRScreenId_ChestAnimation":
				return "sn.chest.opening.game";
			case "PYRScreenId_SmsValidation":
				return "sn.sms-validation";
			case "PYRScreenId_EmailVerification":
				return "sn.verify-email";
			case "PYRScreenId_RMF":
				return "sn.rmf";
			case "PYRScreenId_RestrictMaxPlayingTime":
				return "sn.restrict-max-playing-time";
			case "PYRScreenId_ValueProposition":
				return "sn.value-proposition";
			// Returns the same name as the expired-self-exclusion path id below, so either id
			// leads to this one output.
			case "PYRScreenId_SelfEclusionExpiredMsg":
				return "self-eclusion-expired-msg";
			case "PYRScreenId_RestrictWithdrawalCancellation":
				return "sn.restrict-withdrawal-cancellation";
			case "PYRScreenId_MiniGameTicketAcceptError":
				return "async-message-box.mini-game-ticket-accept-error";
			case "PYRScreenId_RestrictSpendLimit":
				return "sn.restrict-spend";
			case "PYRScreenId_Phone":
				return "sn.change.phone";
			case "PYRScreenId_OneTimePin":
				return "sn.one-time-pin";
			case "PYRScreenId_StarsRewardsOptIn":
				return "sn.starsrewards.optin";
			case "PYRScreenId_Address":
				return "sn.change.address";
			case "PYRScreenId_SetPokerPlayingTimeLimit_Settings":
				return "sn.set-poker-playing-time-limit-settings";
			case "PYRScreenId_Cashier2Deposit":
				return "sn.deposit";
			// The fallback id is mapped explicitly to its own name instead of reaching default, so
			// unlike other unlisted ids it is not returned unchanged.
			case "PYRScreenId_Unknown":
				return "sn.gai.dontsend";
			case "PYRScreenId_BonusWheel":
				return "sn.mini-game.bonus-wheel";
			case "PYRScreenId_FreeSpinsAcceptError":
				return "async-message-box.free-spins-accept-error";
			case "PYRScreenId_WeakPassword":
				return "sn.weak-password";
			case "PYRScreenId_SingleReel":
				return "sn.mini-game.single-reel";
			case "PYRScreenId_Privacy":
				return "sn.privacypolicy";
			case "PYRScreenId_VerifyAccount":
				return "sn.verify-account";
			// From here the ids carry a slash-separated path after the prefix, and the whole
			// string, slashes included, must match. "PYRScreenId_SWAccountManagement" alone, or a
			// path with an extra trailing slash, falls to default and comes back as given.
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/permanent-self-excluded-uk":
				return "sn.permanent-self-excluded-uk";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/expired-self-excluded-popup":
				return "sn.expired-self-excluded-popup";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/forced-occupation":
				return "sn.forced-occupation";
			case "PYRScreenId_SWAccountManagement/embedded/account/details/occupation":
				return "sn.occupation";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/gamstop-exclusion":
				return "sn.gamstop";
			// Path ids do not all share one layout: this one sits under modal/account rather than
			// modal/notifications, and the occupation entry above has no modal segment at all, so
			// copy the full path exactly when adding one.
			case "PYRScreenId_SWAccountManagement/embedded/modal/account/responsible/net-deposit-limit":
				return "sn.net.deposit.limits";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/expired-self-exclusion":
				return "self-eclusion-expired-msg";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/merged-occupation":
				return "sn.merged-occupation";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/de-annual-attestation":
				return "sn.de-annual-attestation";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/id-expired":
				return "sn.id-expired";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/active-self-exclusion":
				return "self-eclusion-welcome-msg";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/self-excluded-popup":
				return "sn.self-excluded-popup";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/occupation-attestation":
				return "sn.occupation-attestation";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/id-expiring":
				return "sn.id-expiring";
			case "PYRScreenId_SWAccountManagement/embedded/modal/notifications/poker-time-limit":
				return "sn.set-poker-playing-time-limit";
			// Any id not listed is returned as the same String object it came in as. No listed id
			// maps to a value equal to itself, since no output starts with "PYRScreenId_", so
			// result.equals(screenId) is true exactly when no case matched.
			default:
				return screenId;
		}
	}
}
