/*
 * Maps string screen ids to registration data and display titles, and turns screen requests into
 * show-screen actions for the navigator. Class initialization fills two static maps: the static
 * block registers one ScreenDesc per id through addScreenDescriptor and stores a raw title
 * template per id, and getScreenDesc and getScreenTitle read them back by exact key. requestScreen
 * inspects the fragment in focus, may override the presentation mode and attach a style, and
 * builds the JSON with ShowScreenAction. It then either hands that JSON straight to
 * MfActionFactory, or first dismisses the focused fragment and opens the screen from a handler
 * post through onDismissed and openScreen. Further helpers test, strip or add the "sn." prefix,
 * and getStyle picks a default style for a presentation mode.
 */
package com.elmedor.appupdate;

import com.elmedor.UuidGenerator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.MfGameTable;
import com.elmedor.casinog.fragments.lobby.AbstractLobbyFragment;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.StringTransformer;
import com.elmedor.LicenseProfile;
import com.elmedor.SwissConfig;
import com.elmedor.MfActionFactory;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.SoftAssert;
import com.elmedor.NavigatorFacade;
import com.elmedor.DisplayUtils;
import com.elmedor.AuditLicenseProfile;
import com.elmedor.RegionCode;
import com.elmedor.StyleTransformType;
import com.elmedor.ShowScreenAction;

import java.util.HashMap;
import java.util.Locale;

/**
 * State is all static: the constants, both maps and the helpers. The single private instance
 * exists because getScreenDesc is an instance method, so callers reach it through getInstance even
 * though the map it reads is shared by every caller.
 */
public class MfScreenNames {
    /**
     * Assigned at class load from UuidGenerator.randomId() rather than from a literal, so callers
     * must go through the constant and not a copied string.
     */
    public static final String GAI_SCREEN_NAME = UuidGenerator.randomId();
    /**
     * Static fields are initialized in declaration order, so both random-id constants already hold
     * their values before the static block further down starts registering screens.
     */
    public static final String PRESENTATION_MODE = UuidGenerator.randomId();
    /**
     * A fixed literal, unlike the two constants above it; it does not begin with kMfSN_screenId,
     * so isScreenName returns false for it and validateScreenName would prepend the prefix to it.
     */
    public static final String STYLE_NAME = "WebComponentsConstants.StyleName";
    /**
     * The kMFSN_ constants, with an upper-case F, carry the same "sn." prefix as the kMfSN_ ones
     * and are used as keys in both maps in the static block; for example kMFSN_pokerRules gets
     * both a descriptor and a title.
     */
    public static final String kMFSN_cookiePolicy = "sn.cookiepolicy";
    public static final String kMFSN_exchangeRules = "sn.exchange-rules";
    public static final String kMFSN_playerGuide = "sn.player-guide";
    public static final String kMFSN_pokerRules = "sn.poker-rules";
    public static final String kMFSN_pokercommission = "sn.poker-commission";
    /**
     * The static block registers this id's descriptor through the literal "sn.sportsrules" but
     * stores its title through this constant. Both reach the same map key only while the two
     * strings stay identical.
     */
    public static final String kMFSN_sportsRules = "sn.sportsrules";
    public static final String kMfSN_7DayAccuBuyInLimit = "sn.seven-day-accu-buyin-limit";
    public static final String kMfSN_AccuBuyInLimit = "sn.accumulated-buyin-limit";
    /**
     * The value contains an upper-case letter. Prefix checks and HashMap lookups in this class are
     * case-sensitive, so "sn.playmoney" would not match this id.
     */
    public static final String kMfSN_Cashier2PlayMoney = "sn.playMoney";
    public static final String kMfSN_HandPlayingHistory = "sn.hand-playing-history";
    public static final String kMfSN_MultiPurposeChestIssued = "sn.mpc-issued";
    public static final String kMfSN_PromptFsbPlayOrNot = "sn.prompt-fsb-play-or-not";
    public static final String kMfSN_PromptGeoLocation = "sn.prompt-geo-location";
    public static final String kMfSN_PromptJustifyGeoLocation = "sn.prompt-justify-geo-location";
    public static final String kMfSN_RSASecurityToken = "sn.rsa-security-token";
    public static final String kMfSN_RestrictDailyLoginTime = "sn.restrict-daily-login-time";
    public static final String kMfSN_RestrictLossLimit = "sn.restrict-loss-limit";
    public static final String kMfSN_RestrictNumberOfLogins = "sn.restrict-number-of-logins";
    public static final String kMfSN_RestrictPlayingTimeLimit = "sn.restrict-playing-time-limit";
    public static final String kMfSN_RestrictPlayingTimeLimitExtended = "sn.restrict-playing-timelimit-extended";
    public static final String kMfSN_RestrictVolumeOfBets = "sn.restrict-volume-of-bets";
    public static final String kMfSN_SMSValidation = "sn.sms-validation";
    public static final String kMfSN_SetGamingLimits = "sn.set-gaming-limits";
    public static final String kMfSN_TournMoney = "sn.tourn-money";
    public static final String kMfSN_TournPlayingHistory = "sn.tourn-playing-history";
    public static final String kMfSN_aams = "sn.aams";
    public static final String kMfSN_about = "sn.about";
    public static final String kMfSN_accept_eula = "sn.accept.eula";
    public static final String kMfSN_account = "sn.account";
    public static final String kMfSN_account_history_statement = "sn.account.history.statement";
    public static final String kMfSN_account_strong_auth = "sn.account-strong-auth";
    public static final String kMfSN_action_rsa = "sn.rsatoken-action";
    public static final String kMfSN_activity_summary_report = "sn.activity.summary.report";
    /**
     * This value and kMfSN_all_games_filter end in a hyphen, unlike the other ids. They are still
     * registered as whole keys, so getScreenDesc finds their descriptors only when passed exactly
     * "sn.all-games-" or "sn.all-games-filter-".
     */
    public static final String kMfSN_all_games = "sn.all-games-";
    public static final String kMfSN_all_games_filter = "sn.all-games-filter-";
    public static final String kMfSN_automaticWithdrawLimit = "sn.automaticwithdrawlimit";
    public static final String kMfSN_avatar_main_screen = "sn.avatar-main-screen";
    public static final String kMfSN_avcReminder = "sn.avc-reminder";
    public static final String kMfSN_avcValidation = "sn.avc-validation";
    public static final String kMfSN_balances = "sn.balances";
    public static final String kMfSN_blockSelfExclusionLogin = "sn.block-self-exclusion-login";
    public static final String kMfSN_branded_filter = "sn.branded.filter";
    public static final String kMfSN_branded_lobby = "sn.branded.lobby";
    /**
     * The slash is an ordinary character of the key. Lookups compare whole strings and never split
     * on it, so "sn.branded.lobby" and this id are unrelated entries in both maps.
     */
    public static final String kMfSN_branded_lobby_search_mtt = "sn.branded.lobby/search-mtt";
    public static final String kMfSN_branded_lobby_wizard_results = "sn.branded.lobby/wizard-results";
    public static final String kMfSN_burgerAux = "sn.aux-burger";
    public static final String kMfSN_burgerMenu = "sn.burger-menu";
    public static final String kMfSN_business_events = "sn.settings-business-events";
    public static final String kMfSN_buyin = "sn.buyin";
    public static final String kMfSN_buyinTourn = "sn.buyin-tourn";
    public static final String kMfSN_caon_unsupported_province = "sn.caon_unsupported_province";
    public static final String kMfSN_cashier = "sn.cashier";
    public static final String kMfSN_cashout = "sn.cashout";
    public static final String kMfSN_casino = "sn.casino";
    public static final String kMfSN_casinoRules = "sn.casinorules";
    public static final String kMfSN_casino_bonus_game = "sn.casino.bonus.game";
    public static final String kMfSN_casino_games_automation = "sn.games-automation";
    public static final String kMfSN_casino_games_detail_card = "sn.casino.game.card";
    public static final String kMfSN_casino_games_details = "sn.casino.game.details";
    public static final String kMfSN_casino_games_info = "sn.casino.game.info";
    public static final String kMfSN_casino_history = "sn.casino.history";
    public static final String kMfSN_casino_launcher = "sn.casino-launcher";
    public static final String kMfSN_casino_lobbybar = "sn.casino.lobbybar";
    public static final String kMfSN_casino_session_reminder = "sn.casino.session.reminder.notification";
    public static final String kMfSN_casino_session_reminder_account = "sn.casino.session.reminder";
    public static final String kMfSN_casinoraces_lobby = "sn.casinoraces.lobby";
    public static final String kMfSN_change_avatar = "sn.change-avatar";
    public static final String kMfSN_chestOpening = "sn.chest.opening";
    public static final String kMfSN_chestOpeningGame = "sn.chest.opening.game";
    public static final String kMfSN_chests = "sn.chests";
    public static final String kMfSN_chips_reloaded = "sn.chips-reloaded";
    public static final String kMfSN_chips_reloaded_error = "sn.chips-reloaded-error";
    public static final String kMfSN_chng_address = "sn.change.address";
    public static final String kMfSN_chng_balance_privacy = "sn.change.balance.privacy";
    public static final String kMfSN_chng_casino_limits = "sn.change.casino.limits";
    public static final String kMfSN_chng_comms = "sn.change.coms.prefs";
    public static final String kMfSN_chng_deposit_limits = "sn.change.deposit.limits";
    public static final String kMfSN_chng_email = "sn.change.email";
    public static final String kMfSN_chng_exclusion = "sn.change.exclusion";
    public static final String kMfSN_chng_exclusionSE24h = "sn.change.exclusion_se24h";
    public static final String kMfSN_chng_language = "sn.change.language";
    public static final String kMfSN_chng_mcp = "sn.change.mcp";
    public static final String kMfSN_chng_pass = "sn.change.pass";
    public static final String kMfSN_chng_phone = "sn.change.phone";
    public static final String kMfSN_chng_poker_table_limits = "sn.change.poker.table.limits";
    public static final String kMfSN_chng_sports_limits = "sn.change.sports.limits";
    public static final String kMfSN_chng_starspin = "sn.change.starspin";
    public static final String kMfSN_chng_timezone = "sn.change.timezone";
    public static final String kMfSN_chng_tourney_buyin_limits = "sn.change.tourney.buyin.limits";
    public static final String kMfSN_close_account = "sn.close_account";
    public static final String kMfSN_completeAccountVerification = "sn.verify-account-complete";
    public static final String kMfSN_completedraces = "sn.casinoraces.completed";
    public static final String kMfSN_confirmLimits = "sn.confirm-limits";
    public static final String kMfSN_confirm_account_details = "sn.async-confirm-account-details";
    public static final String kMfSN_connected_accounts = "sn.connected.accounts";
    public static final String kMfSN_contact_support = "sn.contact.support";
    public static final String kMfSN_crossOperatorInactiveStatus = "sn.cross-operator-inactive-status";
    public static final String kMfSN_cross_operator_deposit_limits = "sn.cross.operator.deposit.limits";
    public static final String kMfSN_custom_launcher = "sn.custom-launcher";
    public static final String kMfSN_deposit = "sn.deposit";
    public static final String kMfSN_deposit_postlogin = "sn.deposit-postlogin";
    public static final String kMfSN_enter_starscode = "sn.enter.starscode";
    public static final String kMfSN_env_switch = "sn.env-switch";
    /**
     * The value begins with the text of kMfSN_all_games, but getScreenDesc matches whole keys
     * only. Looking up this id therefore returns null rather than the descriptor registered for
     * "sn.all-games-", because no descriptor is registered for this exact string.
     */
    public static final String kMfSN_eptPragueInfo = "sn.all-games-poker-mtteptprague-info";
    public static final String kMfSN_eptSochiInfo = "sn.all-games-poker-mtteptsochi-info";
    public static final String kMfSN_error_message = "sn.error-message";
    public static final String kMfSN_eula = "sn.eula-info";
    public static final String kMfSN_eula_complaints = "sn.eula-complaints";
    public static final String kMfSN_exchange_loss_limits = "sn.exchange.loss.limits";
    public static final String kMfSN_externalWebPage = "sn.external-web-page";
    public static final String kMfSN_faq = "sn.faq";
    public static final String kMfSN_feedback = "sn.feedback";
    public static final String kMfSN_floating_more_bottom_sheet = "sn.floating-navigator-more-screen";
    public static final String kMfSN_forgot_pass = "sn.forgot.pass";
    public static final String kMfSN_freemium = "sn.freemium";
    public static final String kMfSN_gai_dont_send = "sn.gai.dontsend";
    public static final String kMfSN_game = "sn.game";
    public static final String kMfSN_game_help = "sn.game-help";
    public static final String kMfSN_game_root = "sn.game-root";
    public static final String kMfSN_games_control_center = "sn.games.control.center";
    public static final String kMfSN_games_search = "sn.games.search";
    public static final String kMfSN_gamingaccount = "sn.gamingaccount";
    public static final String kMfSN_help = "sn.help";
    public static final String kMfSN_helpCenter = "sn.help-center";
    public static final String kMfSN_home_games = "sn.homegames";
    public static final String kMfSN_home_games_cash = "sn.home-games-cash";
    public static final String kMfSN_home_games_mtt = "sn.home-games-mtt";
    public static final String kMfSN_home_games_web = "sn.homegames-web";
    public static final String kMfSN_homegamesterms = "sn.homegamesterms";
    public static final String kMfSN_ice = "sn.ice";
    public static final String kMfSN_idp_adapter = "sn.idp-adapter";
    public static final String kMfSN_ingame_mini_launcher = "sn.ingame-mini-launcher";
    public static final String kMfSN_instant_bonus = "sn.instant.bonus";
    public static final String kMfSN_instant_minigametickets = "sn.instant.mgtickets";
    public static final String kMfSN_instant_spins = "sn.instant.spins";
    public static final String kMfSN_join_club = "sn.join.club";
    public static final String kMfSN_leaderboardraces = "sn.casinoraces.leaderboard";
    public static final String kMfSN_leaderboards = "sn.leaderboards";
    public static final String kMfSN_license_mismatch = "sn.license-mismatch";
    public static final String kMfSN_lifeTimeDepositLimits = "sn.lifetime-deposit-limits";
    public static final String kMfSN_live_dealer = "sn.livedealer";
    public static final String kMfSN_live_person = "sn.live_person";
    public static final String kMfSN_live_person_auth = "sn.live_person_auth";
    public static final String kMfSN_live_support = "sn.contact.live-support";
    public static final String kMfSN_lobby = "sn.lobby";
    public static final String kMfSN_login = "sn.login";
    public static final String kMfSN_loginSecuritySettings = "sn.login-security-settings";
    public static final String kMfSN_loginViaNemdID = "sn.login-via-nemid";
    public static final String kMfSN_login_date_of_birth = "sn.dob-prompt";
    public static final String kMfSN_login_fingerprint_activation = "sn.fingerprint.activation";
    public static final String kMfSN_login_fingerprint_enrollment = "sn.fingerprint.enrollment";
    public static final String kMfSN_login_history = "sn.login-history";
    public static final String kMfSN_login_pin = "sn.pin-prompt";
    public static final String kMfSN_login_rsa = "sn.rsatoken-prompt";
    public static final String kMfSN_login_switch_user = "sn.login.switch.user";
    public static final String kMfSN_login_temporary_pin = "sn.temporary-pin-prompt";
    public static final String kMfSN_lugas_dialog = "sn.lugas-info-dialog";
    public static final String kMfSN_manage_currencies = "sn.manage-currencies";
    public static final String kMfSN_menuHelp = "sn.menu-help";
    public static final String kMfSN_menuHistory = "sn.menu-history";
    public static final String kMfSN_menuLoginSecurity = "sn.menu-login-security";
    public static final String kMfSN_menuPersonalDetails = "sn.menu-personal-details";
    public static final String kMfSN_menuResponsibleGaming = "sn.menu-responsible-gaming";
    public static final String kMfSN_message_geo_ip_pending = "sn.message-geo-ip-pending";
    public static final String kMfSN_migrate_playstore = "sn.migrate-playstore";
    public static final String kMfSN_migrate_ruso = "sn.prompt-migrate-ruso";
    public static final String kMfSN_migrate_source_app = "sn.prompt-migrate-source-app";
    public static final String kMfSN_migrate_success = "sn.prompt-migrate-success";
    public static final String kMfSN_migrate_to_poker = "sn.migrate-to-poker";
    public static final String kMfSN_migration = "sn.migration";
    public static final String kMfSN_myraces = "sn.casinoraces.myraces";
    /**
     * The static block uses the equal literal "sn.mystars" for both this id's descriptor and its
     * title. If this value changes, those literals must change too, or the constant will stop
     * matching either map.
     */
    public static final String kMfSN_mystars = "sn.mystars";
    public static final String kMfSN_native_account_created = "sn.native.account.created";
    public static final String kMfSN_native_blacklistcheck_documenttype_pick = "sn.native.signup.blacklistcheck.documenttypepick";
    public static final String kMfSN_native_landing_rsa = "sn.rsatoken-native-landing";
    public static final String kMfSN_native_signup = "sn.native.signup";
    public static final String kMfSN_native_signup_bank_id_option = "sn.native.signup.bank-id-option";
    public static final String kMfSN_native_signup_bank_id_validation = "sn.bank-id-validation";
    public static final String kMfSN_native_signup_blacklistcheck = "sn.native.signup.blacklistcheck";
    public static final String kMfSN_native_signup_countries = "sn.native.signup.countries";
    public static final String kMfSN_native_signup_provinces = "sn.native.signup.provinces";
    public static final String kMfSN_native_signup_states = "sn.native.signup.states";
    public static final String kMfSN_native_wizard_signup_p1 = "sn.native.wizard.signup.page1";
    public static final String kMfSN_native_wizard_signup_p2 = "sn.native.wizard.signup.page2";
    public static final String kMfSN_native_wizard_signup_p3 = "sn.native.wizard.signup.page3";
    public static final String kMfSN_net_deposit_limits = "sn.net.deposit.limits";
    public static final String kMfSN_net_deposit_prompt_info = "sn.prompt-net-deposits-info";
    public static final String kMfSN_net_deposit_prompt_keep = "sn.prompt-net-deposits-keep";
    public static final String kMfSN_net_deposit_prompt_set = "sn.prompt-net-deposits-set";
    public static final String kMfSN_newgames = "sn.newgames";
    public static final String kMfSN_nextraces = "sn.casinoraces.next";
    public static final String kMfSN_no_tickets = "sn.prompt-no-tickets";
    public static final String kMfSN_occupation = "sn.occupation";
    public static final String kMfSN_odds = "sn.odds";
    public static final String kMfSN_one_lobby = "sn.one.lobby";
    public static final String kMfSN_one_time_pin = "sn.one-time-pin";
    public static final String kMfSN_online_gaming_regulation = "sn.online-gaming-regulation";
    public static final String kMfSN_panic_acknowledgement = "sn.prompt-panic-acknowledgement";
    public static final String kMfSN_panic_info = "sn.prompt-panic-info";
    public static final String kMfSN_pendingFunds = "sn.pending.funds";
    public static final String kMfSN_pin_change_confirm = "sn.pin-change-confirm";
    public static final String kMfSN_pin_create = "sn.pin-create";
    public static final String kMfSN_pin_disable = "sn.pin-disable";
    public static final String kMfSN_pin_enable = "sn.pin-enable";
    public static final String kMfSN_pin_new = "sn.pin-new";
    public static final String kMfSN_pin_onboarding_change = "sn.pin-onboarding-change";
    public static final String kMfSN_pin_onboarding_create = "sn.pin-onboarding-create";
    public static final String kMfSN_playing_balance_limit = "sn.playing.balance.limit";
    public static final String kMfSN_playing_history = "sn.playing.history";
    public static final String kMfSN_poker = "sn.poker";
    public static final String kMfSN_poker_cash = "sn.poker-cash";
    public static final String kMfSN_poker_game_info = "sn.poker-game-info";
    public static final String kMfSN_poker_launcher = "sn.poker-launcher";
    public static final String kMfSN_poker_lobbybar = "sn.poker.lobbybar";
    public static final String kMfSN_poker_mtt = "sn.poker-mtt";
    public static final String kMfSN_poker_powerpath = "sn.poker-powerpath";
    public static final String kMfSN_poker_progressive = "sn.poker-progressive";
    public static final String kMfSN_poker_progressive_info = "sn.progressive-plus-info";
    public static final String kMfSN_poker_progressive_kick_off_info = "sn.progressive-plus-kick-off-info";
    public static final String kMfSN_poker_sng = "sn.poker-sng";
    public static final String kMfSN_pre_login = "sn.pre-login";
    public static final String kMfSN_privacyCenter = "sn.privacy-center";
    public static final String kMfSN_privacyPopup = "sn.privacy-banner";
    public static final String kMfSN_privacypolicy = "sn.privacypolicy";
    public static final String kMfSN_productPage = "sn.product-page";
    public static final String kMfSN_promo_rewards = "sn.promo.rewards";
    public static final String kMfSN_promptResetBettingButtons = "sn.prompt-reset-betting-buttons";
    public static final String kMfSN_prompt_generic_web_migration = "sn.prompt-generic-web-migration";
    public static final String kMfSN_prompt_leave_table = "sn.prompt.leave-table-prompt";
    public static final String kMfSN_pse = "sn.pse";
    public static final String kMfSN_quickAccountCreation = "sn.quick-account-migration";
    public static final String kMfSN_r2d_accept_terms = "sn.r2d.acceptterms";
    public static final String kMfSN_r2d_address = "sn.r2d.address";
    public static final String kMfSN_r2d_automatic_withdrawal_limit = "sn.r2d.automatic-withdrawal-limit";
    public static final String kMfSN_r2d_birth_place = "sn.r2d.birth_place";
    public static final String kMfSN_r2d_bonuses = "sn.r2d.bonuses";
    public static final String kMfSN_r2d_challenge_question1 = "sn.r2d.challenge_question1";
    public static final String kMfSN_r2d_challenge_question2 = "sn.r2d.challenge_question2";
    public static final String kMfSN_r2d_challenge_questions = "sn.r2d.challenge_questions";
    public static final String kMfSN_r2d_citizenship = "sn.r2d.citizenship";
    public static final String kMfSN_r2d_citizenship_choice = "sn.r2d.citizenship_choice";
    public static final String kMfSN_r2d_city = "sn.r2d.city";
    public static final String kMfSN_r2d_city_of_birth = "sn.r2d.city_of_birth";
    public static final String kMfSN_r2d_community_choice = "sn.r2d.community_choice";
    public static final String kMfSN_r2d_country = "sn.r2d.country";
    public static final String kMfSN_r2d_country_of_birth = "sn.r2d.country_of_birth";
    public static final String kMfSN_r2d_county = "sn.r2d.county";
    public static final String kMfSN_r2d_credentials = "sn.r2d.credentials";
    public static final String kMfSN_r2d_date_of_birth = "sn.r2d.dateofbirth";
    public static final String kMfSN_r2d_deposit = "sn.r2d.deposit";
    public static final String kMfSN_r2d_deposit_limits = "sn.r2d.depositlimits";
    public static final String kMfSN_r2d_document_type = "sn.r2d.document_type";
    public static final String kMfSN_r2d_documents = "sn.r2d.documents";
    public static final String kMfSN_r2d_email = "sn.r2d.email";
    public static final String kMfSN_r2d_end = "sn.r2d.rmf-end";
    public static final String kMfSN_r2d_fiscal_code = "sn.r2d.fiscalCode";
    public static final String kMfSN_r2d_full_name = "sn.r2d.fullname";
    public static final String kMfSN_r2d_issuing_authority = "sn.r2d.issuing_authority";
    public static final String kMfSN_r2d_personal_details = "sn.r2d.personalDetails";
    public static final String kMfSN_r2d_poker_time_limit = "sn.r2d.poker-time-limit";
    public static final String kMfSN_r2d_region_of_birth = "sn.r2d.region_of_birth";
    public static final String kMfSN_r2d_responsible_gaming = "sn.r2d.responsible-gaming";
    public static final String kMfSN_r2d_rmf_congratulations = "sn.r2d.rmf-congratulations";
    public static final String kMfSN_r2d_signup_countries = "sn.r2d.signup_countries";
    public static final String kMfSN_r2d_sms = "sn.r2d.sms";
    public static final String kMfSN_r2d_sms_phone_codes = "sn.r2d.sms_phonecodes";
    public static final String kMfSN_r2d_term_agreement = "sn.r2d.termagreement";
    public static final String kMfSN_r2d_verify_account = "sn.r2d.verify-account";
    public static final String kMfSN_r2d_verify_account_id_scan = "sn.r2d.verify-account-id-scan";
    public static final String kMfSN_races_select_game = "sn.races-select-game";
    public static final String kMfSN_racesterms = "sn.prompt-races-terms";
    public static final String kMfSN_register_to_deposit = "sn.register-to-deposit";
    public static final String kMfSN_release_bonus = "sn.release.bonus";
    public static final String kMfSN_reset_pass = "sn.reset.pass";
    public static final String kMfSN_responsible = "sn.responsiblegaming";
    public static final String kMfSN_responsible_gaming_message = "sn.responsible-gaming-message";
    public static final String kMfSN_restrictSpend = "sn.restrict-spend";
    public static final String kMfSN_restrictTimeBetweenLogins = "sn.restrict-time-between-logins";
    public static final String kMfSN_restrictWithdrawalCancellation = "sn.restrict-withdrawal-cancellation";
    public static final String kMfSN_restrict_max_playing_time = "sn.restrict-max-playing-time";
    public static final String kMfSN_revalidation = "sn.revalidation";
    public static final String kMfSN_revalidation_questions = "sn.revalidation.questions";
    public static final String kMfSN_revalidation_sms = "sn.revalidation.sms";
    public static final String kMfSN_rgGamingHistoryAudit = "sn.rg-history-audit";
    public static final String kMfSN_rmf = "sn.rmf";
    /**
     * Shared prefix of the screen-name constants above. isScreenName tests for it, removePrefix
     * strips it and validateScreenName adds it. Both kMf_tournament_tickets and the three
     * constants at the top of the class lack it.
     */
    public static final String kMfSN_screenId = "sn.";
    public static final String kMfSN_security_account_balances = "sn.security-account-balances";
    public static final String kMfSN_seeMoreGames = "sn.see-more-games";
    public static final String kMfSN_sendlogs = "sn.sendlogs";
    public static final String kMfSN_sessionSummary = "sn.session-summary";
    public static final String kMfSN_session_summary_notification_setting = "sn.session-summary-notification";
    public static final String kMfSN_set_poker_playing_time_limit = "sn.set-poker-playing-time-limit";
    public static final String kMfSN_set_poker_playing_time_limit_settings = "sn.set-poker-playing-time-limit-settings";
    public static final String kMfSN_settings = "sn.settings";
    public static final String kMfSN_settingsAnnouncements = "sn.settings-announcements";
    public static final String kMfSN_settingsAppInformation = "sn.settings-app-information";
    public static final String kMfSN_settingsBettingButtons = "sn.settings-betting-buttons";
    public static final String kMfSN_settingsGeneral = "sn.settings-general";
    public static final String kMfSN_settingsLeaderboards = "sn.settings-leaderboards";
    public static final String kMfSN_settingsPoker = "sn.settings-poker";
    public static final String kMfSN_settingsPrivacy = "sn.settings-privacy";
    public static final String kMfSN_settingsRunItTwice = "sn.settings-run-it-twice";
    public static final String kMfSN_settingsTimeBank = "sn.settings-time-bank";
    public static final String kMfSN_share_app = "sn.share-app";
    public static final String kMfSN_signup = "sn.signup";
    public static final String kMfSN_spend_budget = "sn.spend-budget";
    public static final String kMfSN_spend_budget_notification = "sn.spend-budget-notification";
    public static final String kMfSN_splash_screen = "sn.splash-screen";
    public static final String kMfSN_sports = "sn.sports";
    public static final String kMfSN_sportsSettings = "sn.sports-settings";
    public static final String kMfSN_sports_a_z = "sn.sports-a.z";
    public static final String kMfSN_sports_bonus_cash = "sn.sports.bonus.cash";
    public static final String kMfSN_sports_free_bets = "sn.sports.freebets";
    public static final String kMfSN_sports_mini = "sn.sports-mini";
    public static final String kMfSN_sports_your_bets = "sn.sports-your.bets";
    public static final String kMfSN_starsRewardsDetails = "sn.starsrewards.details";
    public static final String kMfSN_starsRewardsGame = "sn.starsrewards.game";
    public static final String kMfSN_starsRewardsInfo = "sn.starsrewards.info";
    public static final String kMfSN_starsRewardsOptIn = "sn.starsrewards.optin";
    public static final String kMfSN_stars_crm_post_login = "sn.stars-crm-post-login";
    public static final String kMfSN_storeRateMyApp = "sn.rate-app-store";
    public static final String kMfSN_taxEvents = "sn.tax-events";
    public static final String kMfSN_test_crash_reporting = "sn.test-crash-reporting";
    public static final String kMfSN_tetris_info = "sn.sag-tetris-info";
    public static final String kMfSN_theDeal = "sn.the-deal";
    public static final String kMfSN_theRail = "sn.the-rail";
    public static final String kMfSN_tier_up_down = "sn.tier-up-down";
    public static final String kMfSN_tournamentAddOn = "sn.tournament.add-on";
    public static final String kMfSN_tournamentBlinds = "sn.tournament.blinds";
    public static final String kMfSN_tournamentDetail = "sn.tournament.detail";
    public static final String kMfSN_tournamentInPlayHorizontal = "sn.tournament.inplayhorizontal";
    public static final String kMfSN_tournamentInPlayVertical = "sn.tournament.inplayvertical";
    public static final String kMfSN_tournamentInfo = "sn.tournament.info";
    public static final String kMfSN_tournamentPlayers = "sn.tournament.players";
    public static final String kMfSN_tournamentPrizes = "sn.tournament.prizes";
    public static final String kMfSN_tournamentPrizesHorizontal = "sn.tournament.prizeshorizontal";
    public static final String kMfSN_tournamentRebuy = "sn.tournament.rebuy";
    public static final String kMfSN_tournamentTimeBank = "sn.tournament.time-bank";
    public static final String kMfSN_tournament_ticket_detail = "sn.tournament.ticket.detail";
    public static final String kMfSN_tournament_tickets = "sn.tournament.tickets";
    public static final String kMfSN_transaction_history = "sn.transaction-history";
    public static final String kMfSN_twitch = "sn.twitch";
    public static final String kMfSN_uniclient_confirm_state = "sn.prompt-confirm-state";
    /**
     * Registered in the static block through the literal "sn.prompt-migrate-state", and
     * kMfSN_uniclient_multi_state likewise through "sn.prompt-multi-state". Both literals must
     * stay equal to these values for lookups by constant to succeed.
     */
    public static final String kMfSN_uniclient_migrate = "sn.prompt-migrate-state";
    public static final String kMfSN_uniclient_multi_state = "sn.prompt-multi-state";
    public static final String kMfSN_uniclient_unsupported_state = "sn.prompt-unsupported-state";
    public static final String kMfSN_unsupportedPlayStoreState = "sn.unsupported-play-store-state";
    public static final String kMfSN_update = "sn.update";
    public static final String kMfSN_update_download = "sn.update.download";
    public static final String kMfSN_valueProposition = "sn.value-proposition";
    public static final String kMfSN_vegas = "sn.vegas";
    /**
     * The static block uses the literal "sn.verify-account" for this id's descriptor and title.
     * The similarly spelled kMfSN_r2d_verify_account and kMfSN_verifyAccountIdScan are separate
     * keys, and neither map ties them to this one.
     */
    public static final String kMfSN_verifyAccount = "sn.verify-account";
    public static final String kMfSN_verifyAccountIdScan = "sn.verify-account-idscan";
    public static final String kMfSN_verifyEmail = "sn.verify-email";
    public static final String kMfSN_verify_account_info = "sn.verify-account-info";
    public static final String kMfSN_vip = "sn.vip";
    public static final String kMfSN_weakPassword = "sn.weak-password";
    /**
     * The key is "sn.social-casino". Descriptor and title are registered through this constant, so
     * a caller passing a literal has to use that exact value for either lookup to succeed.
     */
    public static final String kMfSN_web_casino = "sn.social-casino";
    public static final String kMfSN_web_info = "sn.web-info";
    public static final String kMfSN_web_login = "sn.web-login";
    public static final String kMfSN_web_reality_check = "sn.web-reality-check";
    public static final String kMfSN_whatsnew = "sn.whatsnew";
    public static final String kMfSN_wizard = "sn.wizard";
    public static final String kMfSN_wizard_cash = "sn.wizard-cash-games";
    public static final String kMfSN_wizard_mtt = "sn.wizard-tournaments";
    public static final String kMfSN_wizard_sng = "sn.wizard-sit-n-go";
    /**
     * Lacks the "sn." prefix, so isScreenName returns false for it. validateScreenName turns it
     * into "sn.tournament.tickets", the same string as kMfSN_tournament_tickets, which is the key
     * the static block registers through a literal. removePrefix of that key gives this value
     * back.
     */
    public static final String kMf_tournament_tickets = "tournament.tickets";
    /**
     * The sole instance, created here because the constructor is private. getInstance always
     * returns this object.
     */
    private static final MfScreenNames INSTANCE = new MfScreenNames();
    /**
     * Raw map from screen id to ScreenDesc, filled only by addScreenDescriptor from the static
     * block. The block must stay textually below this declaration and the next one. Static
     * initializers run in source order, so a block placed earlier would either fail to compile on
     * these names or have its entries discarded when these fresh maps were assigned.
     */
    private static HashMap screenDescriptors = new HashMap();
    /**
     * Raw map from screen id to an unprocessed title template. getScreenTitle casts each value to
     * String, so only strings may be stored here.
     */
    private static HashMap screenTitles = new HashMap();

    /**
     * Each constant carries the lower-case text that from() accepts for it, so the two round-trip;
     * for example from(MODAL.id) returns MODAL and from(WIDE_DIALOG.id) returns WIDE_DIALOG.
     */
    public enum MfPresentationMode {
        PUSHED("pushed"),
        MODAL("modal"),
        DIALOG("dialog"),
        WIDE_DIALOG("widedialog"),
        OVERLAY("overlay"),
        ADAPT("adapt");
        
        /**
         * from() compares against its own string literals, not against this field. Renaming an id
         * here therefore also requires changing the matching case label in from(), or the round
         * trip breaks.
         */
        public final String id;

        private MfPresentationMode(String id) {
            this.id = id;
        }

        /**
         * Parses a mode string without regard to case. Examples: "Dialog" and "DIALOG" both become
         * "dialog" and return DIALOG; "WideDialog" returns WIDE_DIALOG. "wide_dialog" matches no
         * case and falls to the default branch.
         */
        @NonNull
        public static MfPresentationMode from(@NonNull String value) {
            // Locale.ROOT keeps the lower-casing independent of the device language. Under a
            // Turkish locale, for instance, "DIALOG" would lower-case to a dotless i and miss the
            // "dialog" case.
            String lowerCase = StringUtils.nullToEmpty(value).toLowerCase(Locale.ROOT);
            switch (lowerCase) {
                case "widedialog":
                    return WIDE_DIALOG;
                case "dialog":
                    return DIALOG;
                case "overlay":
                    return OVERLAY;
                case "pushed":
                // An empty value, which is also what nullToEmpty produces for null input, selects
                // PUSHED without any soft assertion. It is therefore treated as a deliberate
                // default rather than an error.
                case "":
                    return PUSHED;
                case "adapt":
                    return ADAPT;
                case "modal":
                    return MODAL;
                default:
                    // An unrecognized value trips the soft assertion and then still returns
                    // PUSHED, so callers always receive a usable mode instead of an exception.
                    SoftAssert.requireCondition(false);
                    return PUSHED;
            }
        }
    }

    /**
     * Convenience overload that never closes the current fragment. The focused fragment is still
     * stacked on when it is a game table, because that rule does not depend on closeCurrent.
     */
    public static void requestScreen(@NonNull String screenName, @NonNull MfPresentationMode mode, @Nullable String style) {
        requestScreen(screenName, mode, style, false);
    }

    /**
     * Decides how a screen request is shown, based on the fragment in focus. A focused game table
     * forces stacking and, on a phone, modal presentation. A style is attached only on tablets and
     * only over a game table or lobby. With closeCurrent, any other non-null focused fragment is
     * dismissed first and the screen opens after that.
     */
    public static void requestScreen(@NonNull String screenName, @NonNull MfPresentationMode mode, @Nullable String style, boolean closeCurrent) {
        boolean stackOnCurrent;
        // The focused fragment may be null; instanceof tests then yield false, so with nothing in
        // focus isGameTable is false and the request goes straight to handleAction.
        Fragment focusedFragment = NavigatorFacade.getFragmentInFocus2();
        boolean isGameTable = focusedFragment instanceof MfGameTable;
        // Stacking is requested either explicitly through closeCurrent or implicitly whenever a
        // game table is in focus. For example, closeCurrent false with an MfGameTable in focus
        // still sets stackOnCurrent.
        if (closeCurrent || isGameTable) {
            stackOnCurrent = true;
        } else {
            stackOnCurrent = false;
        }
        MfPresentationMode presentationMode = mode;
        // When a game table is in focus on a phone, the caller's mode is replaced by MODAL,
        // whatever was requested. For example, requesting OVERLAY over a game table on a phone
        // sends MODAL, while the same request on a tablet keeps OVERLAY.
        if (stackOnCurrent && DisplayUtils.isPhone() && isGameTable) {
            if (DisplayUtils.isPhone()) {
                presentationMode = MfPresentationMode.MODAL;
            } else {
                presentationMode = MfPresentationMode.DIALOG;
            }
        }
        // The JSON carries the possibly overridden mode. The style is not part of it yet and is
        // added below or, on the dismissal path, in openScreen.
        JsonObject showScreenJson = ShowScreenAction.buildShowScreenJsonWithMode(screenName, presentationMode);
        // All of these must hold for the style to be set now: a tablet, a non-empty style, and a
        // focused game table or lobby. On a phone, or over any other fragment, the JSON leaves
        // here without a style.
        if (DisplayUtils.isTablet() && StringUtils.isNonEmptyString(style) && ((isGameTable || (focusedFragment instanceof AbstractLobbyFragment)) && style != null)) {
            ShowScreenAction.setStyle(showScreenJson, style);
        }
        // Entered only when closeCurrent was requested and the focused fragment exists and is
        // neither a game table nor a lobby. Because a game table is excluded, the JSON on this
        // path always holds the caller's own mode. A focused lobby is never dismissed; the screen
        // is shown over it.
        if (stackOnCurrent && closeCurrent && !isGameTable && focusedFragment != null && !(focusedFragment instanceof AbstractLobbyFragment)) {
            // Close the current fragment first and show the screen once that is done
            NavigatorFacade.dismissFragment(focusedFragment, Navigator.AnimationType.SYMMETRIC, result -> onDismissed(style, showScreenJson, result));
        } else {
            // Covers every other case: no closeCurrent, a focused game table or lobby, or no
            // focused fragment at all, in which case null is passed on to the action factory.
            MfActionFactory.getInstance().handleAction(focusedFragment, showScreenJson);
        }
    }

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private MfScreenNames() {
    }

    static {
        // Registers one ScreenDesc per id, keyed by whatever getScreenId returns for it. The int
        // arguments and the optional extra arguments are stored in the descriptor as given and are
        // not read anywhere in this class. An id registered twice keeps only its last descriptor,
        // because addScreenDescriptor does a plain HashMap put.
        addScreenDescriptor(new ScreenDesc(kMfSN_sports, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_sports_a_z, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_sports_your_bets, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_lobbybar, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casinoraces_lobby, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_leaderboardraces, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_racesterms, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_races_select_game, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_vegas, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_poker, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_avatar_main_screen, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_games_control_center, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_games_detail_card, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_games_info, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_games_details, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_signup, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_signup, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_signup_countries, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_signup_provinces, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_signup_states, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_join_club, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_wizard_signup_p1, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_wizard_signup_p2, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_wizard_signup_p3, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_account, 0, 4));
        // The literal equals kMfSN_mystars, and the title entry uses the same literal, so
        // descriptor and title share one key.
        addScreenDescriptor(new ScreenDesc("sn.mystars", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_promo_rewards, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settings, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_sportsSettings, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_pre_login, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_login, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_login_pin, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_login_temporary_pin, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_login_switch_user, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_uniclient_confirm_state, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_uniclient_unsupported_state, 0, 4));
        // These two literals equal kMfSN_uniclient_migrate and kMfSN_uniclient_multi_state, while
        // the neighbouring uniclient ids use their constants. All four keys still match lookups
        // made through the constants.
        addScreenDescriptor(new ScreenDesc("sn.prompt-migrate-state", 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.prompt-multi-state", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_unsupportedPlayStoreState, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_caon_unsupported_province, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_login_rsa, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_landing_rsa, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_action_rsa, 0, 4));
        // The literal equals kMfSN_login_date_of_birth, and its title entry further down uses the
        // same literal.
        addScreenDescriptor(new ScreenDesc("sn.dob-prompt", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_login_fingerprint_activation, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_login_fingerprint_enrollment, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_ice, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_leaderboards, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_home_games, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_home_games_web, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_poker_powerpath, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_home_games_cash, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_home_games_mtt, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_web_casino, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_panic_info, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_panic_acknowledgement, 0, 4));
        // The literals in this and nearby registrations ("sn.whatsnew", "sn.update",
        // "sn.migrate-playstore", "sn.help", "sn.feedback", "sn.newgames") equal kMfSN_whatsnew,
        // kMfSN_update, kMfSN_migrate_playstore, kMfSN_help, kMfSN_feedback and kMfSN_newgames.
        // Lookups through those constants reach these descriptors.
        addScreenDescriptor(new ScreenDesc("sn.whatsnew", 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.update", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_update_download, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.migrate-playstore", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_migrate_to_poker, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_PromptJustifyGeoLocation, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_burgerMenu, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_burgerAux, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.help", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_helpCenter, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_close_account, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_share_app, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.feedback", 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.newgames", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_seeMoreGames, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_sendlogs, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_deposit_postlogin, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_revalidation, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_revalidation_questions, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_revalidation_sms, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_account_strong_auth, 1, 4));
        addScreenDescriptor(new ScreenDesc("sn.vip", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_instant_bonus, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_release_bonus, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_instant_minigametickets, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_instant_spins, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_sports_bonus_cash, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_contact_support, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.live_person", 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.live_person_auth", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_live_support, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_bonus_game, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_sports_free_bets, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_language, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_timezone, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_comms, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_mcp, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_playing_history, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_history, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_account_history_statement, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_activity_summary_report, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_confirm_account_details, 1, 4));
        // This run of limit and restriction ids passes 33 as the first int. The cashier, deposit,
        // balances, manage-currencies and game registrations further down pass it as well.
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_deposit_limits, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_cross_operator_deposit_limits, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_net_deposit_limits, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_spend_budget, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_spend_budget_notification, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_playing_balance_limit, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_login_history, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_RestrictVolumeOfBets, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_RestrictPlayingTimeLimit, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_RestrictPlayingTimeLimitExtended, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_RestrictLossLimit, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_RestrictNumberOfLogins, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_RestrictDailyLoginTime, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_exclusion, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_exclusionSE24h, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_automaticWithdrawLimit, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_casino_limits, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_poker_table_limits, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_tourney_buyin_limits, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_sports_limits, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_exchange_loss_limits, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_session_reminder, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_session_reminder_account, 33, 4));
        // Four-argument form that adds a string after the two ints. Among the registrations with
        // -1 as the second int, all but kMfSN_eula_complaints carry such a string, and
        // kMfSN_game_help carries one together with 4.
        addScreenDescriptor(new ScreenDesc(kMfSN_eula, 0, -1, "mc_eula"));
        addScreenDescriptor(new ScreenDesc(kMfSN_eula_complaints, 0, -1));
        addScreenDescriptor(new ScreenDesc(kMfSN_privacypolicy, 0, -1, "mc_privacy"));
        addScreenDescriptor(new ScreenDesc(kMfSN_privacyPopup, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.privacy-center", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_online_gaming_regulation, 0, 4));
        // The literal equals kMfSN_homegamesterms, and "sn.faq" and "sn.sportsrules" below equal
        // kMfSN_faq and kMFSN_sportsRules. The title map reaches the last of these through the
        // constant.
        addScreenDescriptor(new ScreenDesc("sn.homegamesterms", 0, -1, "home-games-terms"));
        addScreenDescriptor(new ScreenDesc(kMfSN_security_account_balances, 0, -1, "mc_rg_account_balance_security"));
        addScreenDescriptor(new ScreenDesc(kMfSN_responsible, 0, -1, "mc_responsible"));
        addScreenDescriptor(new ScreenDesc("sn.faq", 0, -1, "mc_faq"));
        addScreenDescriptor(new ScreenDesc(kMfSN_about, 0, -1, "mc_about"));
        addScreenDescriptor(new ScreenDesc(kMfSN_casinoRules, 0, -1, "mc_casino_rules"));
        addScreenDescriptor(new ScreenDesc("sn.sportsrules", 0, -1, "help_games_sports_rules"));
        addScreenDescriptor(new ScreenDesc(kMFSN_pokerRules, 0, -1, "mc_poker_rules"));
        addScreenDescriptor(new ScreenDesc(kMFSN_exchangeRules, 0, -1, "mc_exchange_rules"));
        addScreenDescriptor(new ScreenDesc(kMFSN_cookiePolicy, 0, -1, "mc_cookie_policy"));
        addScreenDescriptor(new ScreenDesc(kMfSN_game_help, 0, 4, "ng_uspa_games_help"));
        addScreenDescriptor(new ScreenDesc(kMFSN_pokercommission, 0, -1, "mc_rake_structure"));
        addScreenDescriptor(new ScreenDesc(kMFSN_playerGuide, 0, -1, "mc_guide"));
        // Only the two chest-opening ids are registered with 9 as the first int. The 32 used for
        // bank-id validation further down also occurs once.
        addScreenDescriptor(new ScreenDesc(kMfSN_chestOpening, 9, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chestOpeningGame, 9, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chests, 1, 4));
        // The literal equals both kMfSN_tournament_tickets and validateScreenName applied to
        // kMf_tournament_tickets. Either route leads to this descriptor and to the title stored
        // under the same literal.
        addScreenDescriptor(new ScreenDesc("sn.tournament.tickets", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournament_ticket_detail, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_no_tickets, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_MultiPurposeChestIssued, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_starsRewardsOptIn, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_starsRewardsInfo, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_starsRewardsDetails, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_starsRewardsGame, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_rmf, 1, 4));
        addScreenDescriptor(new ScreenDesc("sn.accept.eula", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_pendingFunds, 1, 4));
        // The literals "sn.cashier", "sn.transaction-history" and "sn.change.balance.privacy" in
        // this area equal kMfSN_cashier, kMfSN_transaction_history and kMfSN_chng_balance_privacy.
        addScreenDescriptor(new ScreenDesc("sn.cashier", 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_deposit, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_freemium, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_cashout, 1, 4));
        addScreenDescriptor(new ScreenDesc("sn.transaction-history", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_balances, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_manage_currencies, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_productPage, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_storeRateMyApp, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_games_search, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.change.balance.privacy", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_address, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_email, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_phone, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_pass, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_reset_pass, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_connected_accounts, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_twitch, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_forgot_pass, 2, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_chng_starspin, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_pin_disable, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_restrict_max_playing_time, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_one_time_pin, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_session_summary_notification_setting, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_SMSValidation, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_avcValidation, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_taxEvents, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_loginSecuritySettings, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_rgGamingHistoryAudit, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_restrictWithdrawalCancellation, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_quickAccountCreation, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_restrictSpend, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_verifyEmail, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_occupation, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_verifyAccountIdScan, 1, 4));
        // The literal equals kMfSN_verifyAccount; the title entry for it uses the same literal.
        addScreenDescriptor(new ScreenDesc("sn.verify-account", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_completeAccountVerification, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_RSASecurityToken, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_blockSelfExclusionLogin, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_enter_starscode, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_externalWebPage, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_game, 33, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_buyin, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_buyinTourn, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_confirmLimits, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_weakPassword, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_odds, 1, 4));
        // These three registrations (kMfSN_theDeal, kMfSN_theRail, kMfSN_stars_crm_post_login)
        // pass 0 as the second int. Every other registration in this block passes 4 or -1 there.
        addScreenDescriptor(new ScreenDesc(kMfSN_theDeal, 1, 0));
        addScreenDescriptor(new ScreenDesc(kMfSN_theRail, 0, 0));
        addScreenDescriptor(new ScreenDesc(kMfSN_stars_crm_post_login, 1, 0));
        // The literal "sn.aams" equals kMfSN_aams, which the title map uses. Descriptor and title
        // therefore share a key even though they are written differently.
        addScreenDescriptor(new ScreenDesc("sn.aams", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_7DayAccuBuyInLimit, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_AccuBuyInLimit, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_HandPlayingHistory, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_SetGamingLimits, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_TournPlayingHistory, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_TournMoney, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_menuHistory, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_menuResponsibleGaming, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.menu-personal-details", 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_menuLoginSecurity, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_menuHelp, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_business_events, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_casino_games_automation, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsGeneral, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsPoker, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsPrivacy, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsLeaderboards, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsAppInformation, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsAnnouncements, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsRunItTwice, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsBettingButtons, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_settingsTimeBank, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_wizard, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_wizard_cash, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_wizard_sng, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_wizard_mtt, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_branded_lobby, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_branded_lobby_wizard_results, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_branded_lobby_search_mtt, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.branded.filter", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_all_games_filter, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_all_games, 0, 4));
        // The only registration that uses the five-argument constructor, passing true and a null
        // string. The other tournament screens below use the plain three-argument form.
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentDetail, 1, 4, true, null));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentInfo, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentPrizes, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentPrizesHorizontal, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentRebuy, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentAddOn, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentBlinds, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentInPlayHorizontal, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tournamentInPlayVertical, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_signup_bank_id_option, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_native_signup_bank_id_validation, 32, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_poker_progressive, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_poker_progressive_info, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_tetris_info, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_web_info, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_poker_game_info, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_PromptFsbPlayOrNot, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_migrate_success, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_migrate_source_app, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_migrate_ruso, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_set_poker_playing_time_limit, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_set_poker_playing_time_limit_settings, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_responsible_gaming_message, 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_restrictTimeBetweenLogins, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_crossOperatorInactiveStatus, 1, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_web_reality_check, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.session-summary", 1, 4));
        addScreenDescriptor(new ScreenDesc("sn.env-switch", 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.test-crash-reporting", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_migration, 0, 4));
        addScreenDescriptor(new ScreenDesc("sn.idp-adapter", 0, 4));
        addScreenDescriptor(new ScreenDesc(kMfSN_floating_more_bottom_sheet, 0, 4));
        // Title templates keyed by screen id, stored raw and passed through StringTransformer only
        // when getScreenTitle is called. This map is filled independently of the descriptor map.
        // Some ids have a title but no descriptor, such as kMfSN_pse or kMfSN_r2d_county, and some
        // have a descriptor but no title, such as kMfSN_poker_powerpath or kMfSN_home_games.
        screenTitles.put("sn.mystars", "{i18n.TXTCLI_My_Stars}");
        screenTitles.put(kMfSN_account, "{i18n.TXTMOB_Settings_X_Tools}");
        // BuildFlavor is consulted once, during class initialization, and the chosen placeholder
        // stays fixed for the life of the process.
        screenTitles.put(kMfSN_settings, BuildFlavor.isFlavor("poker") ? "{i18n.TXTCLI_Settings}" : "{i18n.TXTCLI_Tools}");
        screenTitles.put(kMfSN_sportsSettings, "{i18n.TXTCLI_Account}");
        screenTitles.put(kMfSN_login, "{i18n.TXTCLI_Login}");
        // Plain-text titles like this one contain no "{i18n." placeholder. getScreenTitle still
        // passes them through StringTransformer and returns whatever it yields under the same key.
        screenTitles.put(kMfSN_login_pin, "PIN");
        screenTitles.put(kMfSN_login_temporary_pin, "Temporary PIN");
        screenTitles.put(kMfSN_login_switch_user, "{i18n.TXTMOB_Switch_Account}");
        screenTitles.put(kMfSN_login_rsa, "RSA Token");
        screenTitles.put(kMfSN_native_landing_rsa, "RSA Token");
        screenTitles.put(kMfSN_action_rsa, "Activate RSA Token");
        screenTitles.put("sn.dob-prompt", "{i18n.TXTCLI_Date_of_Birth_Verification}");
        screenTitles.put(kMfSN_login_fingerprint_activation, "Fingerprint activation");
        screenTitles.put(kMfSN_login_fingerprint_enrollment, "Fingerprint enrollment");
        screenTitles.put(kMfSN_revalidation, "{i18n.TXTCLI_Additional_Authentication_Need_ELL}");
        screenTitles.put(kMfSN_revalidation_questions, "{i18n.TXTCLI_Security_Questions}");
        screenTitles.put(kMfSN_revalidation_sms, "{i18n.TXTCLI_Enter_SMS_Validation_Code}");
        screenTitles.put(kMfSN_account_strong_auth, "{i18n.TXTCLI_Additional_Authentication_Need_ELL}");
        screenTitles.put("sn.feedback", "{i18n.TXTMOB_Feedback}");
        screenTitles.put("sn.whatsnew", "{i18n.TXTCLI_New_Features}");
        screenTitles.put(kMfSN_newgames, "{i18n.TXTCLI_New}");
        screenTitles.put(kMfSN_sendlogs, "{i18n.TXTCLI_Send_Log_Files_to_Support}");
        screenTitles.put(kMfSN_chng_address, "{i18n.TXTCLI_Change_Address}");
        screenTitles.put(kMfSN_chng_email, "{i18n.TXTCLI_Change_Email}");
        screenTitles.put(kMfSN_chng_phone, "{i18n.TXTCLI_Change_Phone_number}");
        screenTitles.put(kMfSN_chng_pass, "{i18n.TXTCLI_Change_Password}");
        screenTitles.put(kMfSN_reset_pass, "{i18n.TXTCLI_Reset_Password}");
        screenTitles.put(kMfSN_connected_accounts, "{i18n.TXTCLI_Connected_Accounts}");
        screenTitles.put(kMfSN_twitch, "{i18n.TXTCLI_Twitch}");
        screenTitles.put(kMfSN_signup, "{i18n.TXTCLI_Create_Account}");
        screenTitles.put(kMfSN_join_club, "{i18n.TXTCLI_Join_a_club}");
        screenTitles.put(kMfSN_native_signup, "{i18n.TXTCLI_Create_Account}");
        screenTitles.put(kMfSN_native_signup_countries, "{i18n.TXTMOB_Select_Country}");
        screenTitles.put(kMfSN_native_signup_provinces, "{i18n.TXTCLI_State___Province}");
        screenTitles.put(kMfSN_native_signup_states, "{i18n.TXTCLI_State_territory}");
        screenTitles.put(kMfSN_r2d_county, "County");
        screenTitles.put(kMfSN_r2d_signup_countries, "{i18n.TXTMOB_Select_Country}");
        screenTitles.put(kMfSN_r2d_sms_phone_codes, "{i18n.TXTMOB_Select_Country}");
        screenTitles.put(kMfSN_r2d_country_of_birth, "{i18n.TXTMOB_Select_Country}");
        // The current license profile is read once, while the class initializes. If
        // LicenseProfile.getCurrent() later returns a different profile, this title keeps the
        // value chosen at load time; the same holds for the other profile-dependent titles below.
        screenTitles.put(kMfSN_r2d_region_of_birth, LicenseProfile.getCurrent() instanceof RegionCode ? "{i18n.TXTMOB_Select_Department}" : "{i18n.TXTMOB_Select_Province}");
        screenTitles.put(kMfSN_r2d_city_of_birth, "{i18n.TXTMOB_Select_City}");
        screenTitles.put(kMfSN_r2d_city, "{i18n.TXTMOB_Select_City}");
        screenTitles.put(kMfSN_r2d_document_type, "{i18n.TXTMOB_Select_Document_Type}");
        screenTitles.put(kMfSN_r2d_issuing_authority, "{i18n.TXTMOB_Select_Issuing_Authority}");
        // The numbers are appended after the closing brace. The stored titles are
        // "{i18n.TXTWCL_Question_N0}1" and "{i18n.TXTWCL_Question_N0}2", and the digit is part of
        // the string that getScreenTitle transforms.
        screenTitles.put(kMfSN_r2d_challenge_question1, "{i18n.TXTWCL_Question_N0}" + 1);
        screenTitles.put(kMfSN_r2d_challenge_question2, "{i18n.TXTWCL_Question_N0}" + 2);
        screenTitles.put(kMfSN_forgot_pass, "{i18n.TXTCLI_Forgot_Password}");
        screenTitles.put(kMfSN_chng_starspin, "{i18n.TXTCLI_Change_ElmeDor_PIN}");
        screenTitles.put(kMfSN_restrict_max_playing_time, "{i18n.TXTCLI_Restrict_Login_time}");
        screenTitles.put(kMfSN_one_time_pin, "{i18n.TXTCLI_One_Time_PIN}");
        screenTitles.put(kMfSN_session_summary_notification_setting, "{i18n.TXTCLI_Session_Summary_Notification}");
        screenTitles.put(kMfSN_SMSValidation, "{i18n.TXTCLI_SMS_Validation}");
        screenTitles.put(kMfSN_avcValidation, "{i18n.TXTCLI_Validate_AVC}");
        screenTitles.put(kMfSN_taxEvents, "{i18n.TXTCLI_My_Tax_Events}");
        screenTitles.put(kMfSN_loginSecuritySettings, "{i18n.TXTCLI_Login_Security_Settings}");
        screenTitles.put(kMfSN_rgGamingHistoryAudit, "{i18n.TXTCLI_Responsible_Gaming_History_Aud_ELL}");
        screenTitles.put(kMfSN_restrictWithdrawalCancellation, "{i18n.TXTCLI_Restrict_Cashout_Cancellation}");
        screenTitles.put(kMfSN_restrictSpend, "{i18n.TXTCLI_Restrict_Spend_Limit}");
        screenTitles.put(kMfSN_verifyEmail, "{i18n.TXTCLI_Confirm_your_email}");
        screenTitles.put(kMfSN_occupation, "{i18n.TXTWCL_Occupation}");
        screenTitles.put(kMfSN_verifyAccountIdScan, "{i18n.TXTCLI_Verify_My_Account}");
        screenTitles.put("sn.verify-account", "{i18n.TXTCLI_Verify_My_Account}");
        screenTitles.put(kMfSN_completeAccountVerification, "{i18n.TXTCLI_Verify_My_Account}");
        screenTitles.put(kMfSN_RSASecurityToken, "{i18n.TXTCLI_RSA_Security_Token}");
        screenTitles.put(kMfSN_blockSelfExclusionLogin, "{i18n.TXTCLI_Self_Exclusion}");
        screenTitles.put(kMfSN_enter_starscode, "{i18n.TXTCLI_Enter_Star_Code}");
        screenTitles.put(kMfSN_chng_language, "{i18n.TXTCLI_Email___Live_Support_Language}");
        screenTitles.put(kMfSN_chng_timezone, "{i18n.TXTCLI_Time_Zone}");
        screenTitles.put(kMfSN_chng_comms, "{i18n.TXTCLI_Marketing_Communications}");
        screenTitles.put(kMfSN_chng_mcp, "{i18n.TXTMOB_Auto_Convert_Currencies}");
        // The title depends on whether the profile at class load is an AuditLicenseProfile.
        // Changing profiles afterwards does not update this entry.
        screenTitles.put(kMfSN_playing_history, LicenseProfile.getCurrent() instanceof AuditLicenseProfile ? "{i18n.TXTMOB_Account_History_Audit}" : "{i18n.TXTCLI_Playing_History}");
        screenTitles.put(kMfSN_casino_history, "{i18n.TXTCLI_Casino_Game_History}");
        screenTitles.put(kMfSN_account_history_statement, "{i18n.TXTCLI_Account_History_Statement}");
        screenTitles.put(kMfSN_activity_summary_report, "{i18n.TXTMOB_Activity_Summary_Report}");
        screenTitles.put(kMfSN_confirm_account_details, "{i18n.TXTCLI_Your_Account_Details}");
        // Chosen once by an instanceof SwissConfig check on the profile at class load. The
        // personal-details menu title further down uses the same test.
        screenTitles.put(kMfSN_chng_deposit_limits, LicenseProfile.getCurrent() instanceof SwissConfig ? "{i18n.TXTWCL_Responsible_Gaming_Limits}" : "{i18n.TXTCLI_Restrict_Deposit_Limit}");
        screenTitles.put(kMfSN_cross_operator_deposit_limits, "{i18n.TXTCLI_Cross_Operator_Deposit_Limit}");
        screenTitles.put(kMfSN_net_deposit_limits, "{i18n.TXTWCL_Net_Deposit_Limit_4}");
        screenTitles.put(kMfSN_spend_budget, "{i18n.TXTCLI_Spend_Budget}");
        screenTitles.put(kMfSN_spend_budget_notification, "{i18n.TXTCLI_Spend_Budget}");
        screenTitles.put(kMfSN_playing_balance_limit, "{i18n.TXTCLI_Playing_Balance_Limit}");
        screenTitles.put(kMfSN_login_history, "{i18n.TXTCLI_Login_History}");
        screenTitles.put(kMfSN_RestrictVolumeOfBets, "{i18n.TXTCLI_Restrict_Volume_of_Bets_X_Net__ELL}");
        screenTitles.put(kMfSN_RestrictPlayingTimeLimit, "{i18n.TXTCLI_Restrict_Playing_Time}");
        screenTitles.put(kMfSN_RestrictPlayingTimeLimitExtended, "{i18n.TXTCLI_Restrict_Playing_Time}");
        screenTitles.put(kMfSN_RestrictLossLimit, "{i18n.TXTCLI_Accumulated_Loss_Limit}");
        screenTitles.put(kMfSN_RestrictNumberOfLogins, "{i18n.TXTCLI_Restrict_Number_of_Logins}");
        screenTitles.put(kMfSN_RestrictDailyLoginTime, "{i18n.TXTCLI_Restrict_Daily_Login_Time}");
        screenTitles.put(kMfSN_chng_exclusion, "{i18n.TXTCLI_Take_A_Break_From_Playing}");
        screenTitles.put(kMfSN_chng_exclusionSE24h, "{i18n.TXTCLI_Responsible_Gaming}");
        screenTitles.put(kMfSN_automaticWithdrawLimit, "{i18n.TXTCLI_Automatic_Withdrawal_Limit}");
        screenTitles.put(kMfSN_chng_casino_limits, "{i18n.TXTMOB_Casino_Bet_Limits}");
        screenTitles.put(kMfSN_chng_poker_table_limits, "{i18n.TXTCLI_Restrict_Table_Limit}");
        screenTitles.put(kMfSN_chng_tourney_buyin_limits, "{i18n.TXTCLI_Restrict_Tournament_Buy_In_Lim_ELL}");
        screenTitles.put(kMfSN_chng_sports_limits, "{i18n.TXTCLI_Restrict_Sports_Stake_Limit}");
        screenTitles.put(kMfSN_exchange_loss_limits, "{i18n.TXTCLI_Exchange_Loss_Limits}");
        // Both session-reminder ids get their title from the current profile's getReminderText at
        // class load, not from a placeholder literal. The text therefore follows the profile
        // active when this block runs.
        screenTitles.put(kMfSN_casino_session_reminder, LicenseProfile.getCurrent().getReminderText());
        screenTitles.put(kMfSN_casino_session_reminder_account, LicenseProfile.getCurrent().getReminderText());
        screenTitles.put(kMfSN_leaderboards, "{i18n.TXTCLI_Leader_Boards}");
        screenTitles.put("sn.vip", "{i18n.TXTCLI_Rewards_Store}");
        screenTitles.put(kMfSN_casino_bonus_game, "{i18n.TXTCLI_Game}");
        screenTitles.put(kMfSN_instant_bonus, "{i18n.TXTCLI_Instant_Bonuses}");
        screenTitles.put(kMfSN_release_bonus, "{i18n.TXTCLI_Bonuses}");
        screenTitles.put(kMfSN_instant_spins, "{i18n.TXTCLI_Free_Spins}");
        screenTitles.put(kMfSN_instant_minigametickets, "{i18n.TXTCLI_Prize_Games}");
        screenTitles.put(kMfSN_sports_bonus_cash, "{i18n.TXTCLI_Sports_Bonus_Cash}");
        screenTitles.put(kMfSN_contact_support, "{i18n.TXTCLI_Contact_Support}");
        screenTitles.put(kMfSN_sports_free_bets, "{i18n.TXTCLI_Free_Bets}");
        screenTitles.put(kMfSN_eula, "{i18n.TXTCLI_EULA}");
        screenTitles.put(kMfSN_privacypolicy, "{i18n.TXTCLI_Privacy_Policy}");
        screenTitles.put(kMfSN_responsible, "{i18n.TXTCLI_Responsible_Gaming}");
        screenTitles.put("sn.faq", "{i18n.TXTCLI_FAQ}");
        screenTitles.put(kMfSN_about, "{i18n.TXTCLI_About}");
        screenTitles.put(kMfSN_casinoRules, "{i18n.TXTMOB_Casino_Game_Rules}");
        screenTitles.put(kMFSN_sportsRules, "{i18n.TXTMOB_Sports_Rules}");
        screenTitles.put(kMFSN_pokerRules, "{i18n.TXTCLI_Game_Rules}");
        screenTitles.put(kMFSN_exchangeRules, "{i18n.TXTMOB_Exchange_Rules}");
        screenTitles.put(kMFSN_cookiePolicy, "{i18n.TXTCLI_Cookie_Policy}");
        screenTitles.put(kMfSN_online_gaming_regulation, "{i18n.TXTMOB_Online_Gaming_Regulation}");
        screenTitles.put(kMfSN_security_account_balances, "{i18n.TXTMOB_Security_of_Account_Balances}");
        screenTitles.put(kMfSN_eula_complaints, "{i18n.TXTMOB_Complaints_Policy}");
        screenTitles.put(kMFSN_pokercommission, "{i18n.TXTMOB_Our_Commission}");
        screenTitles.put(kMFSN_playerGuide, "{i18n.TXTCLI_Player_Guide}");
        screenTitles.put(kMfSN_chestOpening, "{i18n.TXTCLI_Open_Chest}");
        screenTitles.put(kMfSN_chestOpeningGame, "{i18n.TXTCLI_Open_Chest}");
        screenTitles.put(kMfSN_chests, "{i18n.TXTCLI_Chests}");
        screenTitles.put("sn.tournament.tickets", "{i18n.TXTCLI_Tournament_Tickets}");
        screenTitles.put(kMfSN_MultiPurposeChestIssued, "{i18n.TXTCLI_CongratulationsX}");
        // Mixes a placeholder with trailing plain text. The info entry below combines two
        // placeholders separated by a space, and the whole string goes through one transform call.
        screenTitles.put(kMfSN_starsRewardsOptIn, "{i18n.TXTCLI_My_Stars} Opt In");
        screenTitles.put(kMfSN_starsRewardsInfo, "{i18n.TXTCLI_My_Stars} {i18n.TXTCLI_Information}");
        screenTitles.put(kMfSN_starsRewardsDetails, "{i18n.TXTCLI_My_Stars}");
        screenTitles.put(kMfSN_rmf, "{i18n.TXTCLI_Personal_details_required}");
        screenTitles.put("sn.accept.eula", "{i18n.TXTMOB_Terms_of_Service}");
        screenTitles.put(kMfSN_pendingFunds, "{i18n.TXTCLI_Pending_Funds}");
        screenTitles.put("sn.cashier", "{i18n.TXTCLI_Cashier}");
        screenTitles.put(kMfSN_freemium, "{i18n.TXTCLI_Buy_Chips}");
        screenTitles.put(kMfSN_cashout, "{i18n.TXTCLI_Cash_Out}");
        screenTitles.put(kMfSN_deposit, "{i18n.TXTCLI_Deposit}");
        screenTitles.put("sn.transaction-history", "{i18n.TXTCLI_Transaction_History}");
        screenTitles.put(kMfSN_balances, "{i18n.TXTCLI_Your_account_balance}");
        screenTitles.put(kMfSN_manage_currencies, "{i18n.TXTWCL_Manage_Currencies}");
        screenTitles.put(kMfSN_storeRateMyApp, "{i18n.TXTMOB_Rate_ElmeDor}");
        // Stored as an empty string. getScreenTitle rejects empty templates, so it returns "" for
        // this id and for kMfSN_externalWebPage, exactly as it does for an id with no entry.
        screenTitles.put(kMfSN_productPage, "");
        screenTitles.put(kMfSN_sports, "{i18n.TXTCLI_Sports}");
        screenTitles.put(kMfSN_sports_a_z, "{i18n.TXTCLI_Sports}");
        // The literal equals kMfSN_sports_your_bets. kMfSN_pse, in the next entry, gets the shared
        // sports title but has no descriptor, so getScreenDesc returns null for it.
        screenTitles.put("sn.sports-your.bets", "{i18n.TXTCLI_Sports}");
        screenTitles.put(kMfSN_pse, "{i18n.TXTCLI_Sports}");
        screenTitles.put(kMfSN_vegas, "{i18n.TXTCLI_Vegas}");
        screenTitles.put(kMfSN_casino, "{i18n.TXTCLI_Casino}");
        screenTitles.put(kMfSN_web_casino, "{i18n.TXTCLI_Casino}");
        screenTitles.put(kMfSN_casino_lobbybar, "{i18n.TXTCLI_Casino}");
        screenTitles.put(kMfSN_casinoraces_lobby, "{i18n.casino_races}");
        screenTitles.put(kMfSN_myraces, "{i18n.casino_races}");
        screenTitles.put(kMfSN_completedraces, "{i18n.casino_races}");
        screenTitles.put(kMfSN_nextraces, "{i18n.casino_races}");
        screenTitles.put(kMfSN_races_select_game, "{i18n.TXTACL_Pick_Your_Game}");
        screenTitles.put(kMfSN_poker, "{i18n.TXTCLI_Poker}");
        screenTitles.put("sn.ice", "{i18n.TXTMOB_Challenges}");
        screenTitles.put(kMfSN_externalWebPage, "");
        screenTitles.put(kMfSN_confirmLimits, "{i18n.TXTCLI_Approve_Responsible_Gaming_Lim_ELL}");
        screenTitles.put(kMfSN_weakPassword, "{i18n.TXTCLI_New_Password}");
        screenTitles.put(kMfSN_odds, "{i18n.TXTCLI_Sports_Preferences}");
        screenTitles.put(kMfSN_theDeal, "{i18n.TXTCLI_The_Deal}");
        screenTitles.put(kMfSN_theRail, "{i18n.TXTCLI_The_Rail}");
        screenTitles.put(kMfSN_aams, "{i18n.TXTCLI_AAMS_History}");
        screenTitles.put(kMfSN_7DayAccuBuyInLimit, "{i18n.TXTCLI_7_day_Accumulated_Buy_In_Limit}");
        screenTitles.put(kMfSN_AccuBuyInLimit, "{i18n.TXTCLI_Accumulated_Maximum_Gambling_L_ELL}");
        screenTitles.put(kMfSN_HandPlayingHistory, "{i18n.TXTCLI_Hand_History}");
        screenTitles.put(kMfSN_TournPlayingHistory, "{i18n.TXTCLI_Tournament_History}");
        screenTitles.put(kMfSN_TournMoney, "{i18n.TXTCLI_Tournament_Money}");
        screenTitles.put(kMfSN_SetGamingLimits, "{i18n.TXTCLI_Set_gaming_limits}");
        screenTitles.put(kMfSN_menuHelp, "{i18n.TXTCLI_Help}");
        // Plain text with no placeholder, like the "More Settings", "Session Summary", "Setup" and
        // test titles at the end of this block.
        screenTitles.put(kMfSN_business_events, "Business Events");
        screenTitles.put(kMfSN_menuHistory, "{i18n.TXTCLI_History}");
        screenTitles.put(kMfSN_menuLoginSecurity, "{i18n.TXTMOB_Login_X_Security}");
        // Same SwissConfig test as the deposit-limits title, evaluated once at class load.
        screenTitles.put("sn.menu-personal-details", LicenseProfile.getCurrent() instanceof SwissConfig ? "{i18n.TXTWCL_Personal_Details}" : "{i18n.TXTCLI_Account_Holder_Details}");
        screenTitles.put(kMfSN_menuResponsibleGaming, "{i18n.TXTCLI_Responsible_Gaming}");
        screenTitles.put(kMfSN_settingsGeneral, "{i18n.TXTCLI_General}");
        screenTitles.put(kMfSN_settingsPoker, "{i18n.TXTCLI_Poker}");
        screenTitles.put(kMfSN_settingsPrivacy, "{i18n.TXTCLI_Privacy}");
        screenTitles.put(kMfSN_settingsLeaderboards, "{i18n.TXTCLI_Leader_Boards}");
        screenTitles.put(kMfSN_settingsAppInformation, "{i18n.TXTCLI_Information}");
        screenTitles.put(kMfSN_settingsAnnouncements, "{i18n.TXTCLI_Announcements}");
        screenTitles.put(kMfSN_settingsRunItTwice, "{i18n.TXTCLI_Run_it_twice}");
        screenTitles.put(kMfSN_settingsBettingButtons, "Preset betting amounts");
        screenTitles.put(kMfSN_settingsTimeBank, "{i18n.TXTCLI_Automatically_Trigger_the_Time_ELL}");
        screenTitles.put(kMfSN_tournamentDetail, "{i18n.TXTCLI_Tournament}");
        screenTitles.put(kMfSN_tournamentInfo, "{i18n.TXTCLI_Information}");
        screenTitles.put(kMfSN_tournamentPrizes, "{i18n.TXTCLI_Prizes}");
        screenTitles.put(kMfSN_tournamentPrizesHorizontal, "{i18n.TXTCLI_Prizes}");
        screenTitles.put(kMfSN_tournamentRebuy, "{i18n.TXTCLI_Rebuy}");
        screenTitles.put(kMfSN_tournamentAddOn, "{i18n.TXTCLI_Add_on}");
        screenTitles.put(kMfSN_tournamentBlinds, "{i18n.TXTCLI_Blinds_Structure}");
        screenTitles.put(kMfSN_tournamentInPlayVertical, "{i18n.TXTCLI_In_Play}");
        screenTitles.put(kMfSN_tournamentInPlayHorizontal, "{i18n.TXTCLI_In_Play}");
        screenTitles.put(kMfSN_branded_lobby_wizard_results, "{i18n.TXTCLI_Filter_Results}");
        screenTitles.put(kMfSN_branded_lobby_search_mtt, "{i18n.TXTMOB_Search_Tournaments}");
        screenTitles.put("sn.branded.filter", "{i18n.TXTCLI_Filters}");
        screenTitles.put(kMfSN_restrictTimeBetweenLogins, "{i18n.TXTCLI_Restrict_Time_Between_Logins}");
        screenTitles.put("sn.live_person", "{i18n.TXTCLI_Message_Us}");
        screenTitles.put("sn.live_person_auth", "{i18n.TXTCLI_Message_Us}");
        screenTitles.put("sn.contact.live-support", "{i18n.TXTCLI_Message_Us}");
        screenTitles.put(kMfSN_idp_adapter, "{i18n.TXTCLI_Choose_your_table_name}");
        screenTitles.put(kMfSN_floating_more_bottom_sheet, "More Settings");
        screenTitles.put(kMfSN_sessionSummary, "Session Summary");
        screenTitles.put("sn.env-switch", "Setup");
        screenTitles.put("sn.test-crash-reporting", "Test Crash Reporting");
        screenTitles.put(kMfSN_casino_games_automation, "Casino Auto Testing");
    }

    /**
     * Runs after the dismissal has been posted. It looks the focused fragment up again because the
     * one seen in requestScreen has been dismissed, and it hands the JSON built earlier to the
     * action factory.
     */
    private static void openScreen(String style, JsonObject jsonObject) {
        Fragment focusedFragment = NavigatorFacade.getFragmentInFocus2();
        // Unlike requestScreen, this check has no tablet test and skips only a null style, so an
        // empty string is still set. For example, a phone request with style "x" that landed on a
        // lobby gets "x" here even though the direct path would not set it.
        if ((focusedFragment instanceof AbstractLobbyFragment) && style != null) {
            ShowScreenAction.setStyle(jsonObject, style);
        }
        MfActionFactory.getInstance().handleAction(focusedFragment, jsonObject);
    }

    /**
     * The dismissal result is not read, so openScreen is posted every time the dismiss callback
     * fires. Posting to App.sHandler queues the work instead of running it inside the callback.
     */
    private static void onDismissed(String style, JsonObject jsonObject, Navigator.ActionResult actionResult) {
        App.sHandler.post(() -> openScreen(style, jsonObject));
    }

    /**
     * Returns the single instance, needed because getScreenDesc is an instance method.
     */
    @NonNull
    public static MfScreenNames getInstance() {
        return INSTANCE;
    }

    /**
     * Looks up the raw template for an exact id and passes it through StringTransformer. A null or
     * empty id, an unknown id and an empty stored template all return "", so the result is never
     * null.
     */
    @NonNull
    public static String getScreenTitle(@Nullable String screenName) {
        if (StringUtils.isNonEmptyString(screenName)) {
            String title = (String) screenTitles.get(screenName);
            if (StringUtils.isNonEmptyString(title)) {
                // The template is wrapped under the scratch key "d" because the transformer works
                // on a JsonObject. The value is then read back from the same key, so whatever the
                // transform writes there is returned, with nullToEmpty converting a missing result
                // into "".
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("d", title);
                StringTransformer.transform(jsonObject, StyleTransformType.BOTH_TRANSFORM);
                return StringUtils.nullToEmpty(MfJson.getStringByPath(jsonObject, "d"));
            }
        }
        return "";
    }

    @Nullable
    public static String getStyle(@Nullable String defaultStyle, @NonNull MfPresentationMode mode, @Nullable String style) {
        String result;
        if (StringUtils.isNonEmptyString(style)) {
            return style;
        }
        switch (mode) {
            // Both modes return defaultStyle unchanged. getStyle(null, OVERLAY, null) therefore
            // returns null, which is why the method is marked Nullable.
            case PUSHED:
            case OVERLAY:
                return defaultStyle;
            case MODAL:
            case DIALOG:
            case WIDE_DIALOG:
                if (DisplayUtils.isTablet()) {
                    result = "@wide-screen-dialog";
                    break;
                } else {
                    result = "@wide-screen-dialog-no-navigation-bar";
                    break;
                }
            // Of the six modes, only ADAPT reaches this branch. It trips the soft assertion and
            // then gets the same style as MODAL or DIALOG on the current device.
            default:
                SoftAssert.requireCondition(false);
                if (DisplayUtils.isTablet()) {
                    result = "@wide-screen-dialog";
                    break;
                } else {
                    result = "@wide-screen-dialog-no-navigation-bar";
                    break;
                }
        }
        return result;
    }

    /**
     * Case-sensitive prefix test that is false for null. "sn.cashier" passes, while "SN.cashier",
     * "cashier" and kMf_tournament_tickets do not.
     */
    public static boolean isScreenName(@Nullable String screenName) {
        return screenName != null && screenName.startsWith(kMfSN_screenId);
    }

    /**
     * String.replace removes every occurrence of "sn.", not only a leading one; a string without
     * it comes back unchanged. For example, "sn.tournament.tickets" becomes "tournament.tickets".
     */
    @NonNull
    public static String removePrefix(@NonNull String screenName) {
        return screenName.replace(kMfSN_screenId, "");
    }

    /**
     * Adds the "sn." prefix when it is absent. "cashier" becomes "sn.cashier", "sn.cashier" is
     * returned as is, and kMf_tournament_tickets becomes "sn.tournament.tickets".
     */
    @NonNull
    public static String validateScreenName(@NonNull String screenName) {
        String nullToEmpty = StringUtils.nullToEmpty(screenName);
        // When the soft assertion on non-emptiness reports false, the input is returned without a
        // prefix, so an empty name is not turned into the bare prefix "sn.".
        return (!SoftAssert.requireCondition(StringUtils.isNonEmptyString(nullToEmpty)) || nullToEmpty.startsWith(kMfSN_screenId)) ? nullToEmpty : kMfSN_screenId + nullToEmpty;
    }

    /**
     * Exact, case-sensitive lookup in the shared descriptor map. Null or empty input returns null
     * without touching the map, and any id the static block did not register also returns null.
     */
    @Nullable
    public ScreenDesc getScreenDesc(@Nullable String screenName) {
        if (!StringUtils.isNonEmptyString(screenName)) {
            return null;
        }
        return (ScreenDesc) screenDescriptors.get(screenName);
    }

    /**
     * Skips the entry when the soft null check fails, so a null descriptor is never stored.
     * Otherwise it keys the entry by the descriptor's own getScreenId, and a repeated id silently
     * replaces the earlier descriptor.
     */
    private static void addScreenDescriptor(ScreenDesc screenDesc) {
        if (SoftAssert.checkAllNotNull(screenDesc, screenDescriptors)) {
            screenDescriptors.put(screenDesc.getScreenId(), screenDesc);
        }
    }
}
