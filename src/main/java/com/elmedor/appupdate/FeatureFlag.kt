/*
 * Turns each named feature of the app into an on/off answer, drawn from the lobby configuration
 * under "cfg" and from runtime state. Callers ask an entry through on() or off(). on() first runs
 * the entry's condition, and only when that gives null does it look up featureKey through
 * MfFeatureGate, using the entry's default. Most entries use the null condition and so resolve
 * purely by key. The rest carry a private singleton condition that calls a private method on its
 * own entry, mixing config values with login, licence, build and device state. Each answer goes
 * through recordFlag, and all answers are recomputed on every call except the Lottie device check,
 * which keeps its first answer in the entry.
 */
package com.elmedor.appupdate

import android.os.Build
import com.google.gson.JsonElement
import com.elmedor.AcmsAvailability
import com.elmedor.AltComSiteConfig
import com.elmedor.ComSiteConfig
import com.elmedor.FeatureFlags
import com.elmedor.LicenseProfile
import com.elmedor.MfLogger
import com.elmedor.PlayStoreHelper
import com.elmedor.R2dConfig
import com.elmedor.StateConfig
import com.elmedor.WebRamLauncher
import com.elmedor.appupdate.MfFeatureGate.isFlagEnabled as isFeatureEnabled
import com.elmedor.appupdate.MfFeatureGate.recordFlag
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.Library
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRLicenseConfigFeature
import java.util.Random

/**
 * Each entry holds a config key, a default, a condition and whether a missing key is logged. An
 * entry whose condition always returns a value never reaches the key lookup in on(), so its key
 * and default matter only where its condition method reads featureKey itself. Every entry with an
 * empty key has such a condition, so it is decided by that condition alone.
 */
@Suppress("unused")
enum class FeatureFlag(
  /**
   * The flag feature key to look up.
   */
  private val featureKey: String = "",
  /**
   * The default value used when the key is not found.
   */
  private val defaultValue: Boolean = false,
  /**
   * Optional condition lambda.
   * <br/>
   * When it returns a non-null value, that value is used instead of the key/default lookup.
   */
  private val condition: (() -> Boolean?) = NullCondition,
  /**
   * Set whether the feature when looked up should notify about missing keys.
   */
  private val notifyForMissingKey: Boolean = true,
) {
  /**
   * An explicit second argument replaces the false default, so a missing withWebViewVerification
   * key resolves to on.
   */
  WEB_VIEW_VERIFICATION("withWebViewVerification", true),
  GDPR("gdprV2"),
  SILENT_LOGIN("silo"),
  NPS("nps-widget"),
  CONTROL_CENTER("with_games_control_center"),
  SETTINGS_BETTING_BUTTONS("withSettingsBettingButtons"),
  RACES_COMPLETED_SUBSCRIPTIONS("withRacesCompletedSubscriptions"),
  ACCOUNT_CREATION_PLAY_MONEY_NOTIFICATION("withAccountCreationPlayMoneyNotification"),
  HAPTIC_FEEDBACK("withHapticFeedback"),
  ACMS_AUTO_REFRESH("acms.auto_refresh"),
  ADD_OOAC_QUERY_PARAM("with-add-ooac-query-param", true),
  NATIVE_CHANGE_PASSWORD("native_pam_screens.change_password"),
  NEW_LAYOUT("withNewLayout"),
  /**
   * No key is given; the answer comes wholly from withIDPClientLoginFlow, which reads its own path
   * under cfg.
   */
  IDP_CLIENT_LOGIN_FLOW(condition = IdpClientLoginFlowCondition),
  WHATS_NEW("whatsnew"),
  GEO_SERVER_SPORTS_BRIDGE("geo_server_sports_bridge", true),
  SAFER_GAMBLING_SIGNUP_MESSAGE("withSaferGamblingSignupMessage"),
  VIP("with-vip"),
  ONE_TRUST("one-trust"),
  ONE_TRUST_WEB_CONSENT(defaultValue = true, condition = OneTrustWebConsentCondition),
  KEEP_COOKIES("keep-cookies"),
  OK_HTTP_COOKIE_HANDLER("withOkHttpCookieHandler"),
  COUNTRY_CODE_VALIDATION("countryCodeValidation", true),
  ALPEN("alpen"),
  SW_CASHIER("SWCCashier.cashier_home"),
  SW_DEPOSIT("SWCCashier.deposit"),
  SW_WITHDRAWAL("SWCCashier.withdrawal"),
  SW_TRANSACTION_HISTORY("SWCCashier.transaction-history"),
  SW_MANAGE_CURRENCY("SWCCashier.manage-currencies"),
  SW_BALANCES("SWCCashier.balances"),
  SW_PLAY_MONEY("SWCCashier.play_money"),
  CHALLENGES_ON_TABLE("with_challenges_on_table"),
  VIDEO_CACHE("video_cache", true),
  /**
   * notifyForMissingKey = false stops isFlagEnabled from logging when this key is absent, while
   * the true default still applies.
   */
  OPEN_GAME_AFTER_LOGIN("open_game_after_login", true, notifyForMissingKey = false),
  CHECK_ITEM_ON_OPEN("check_item_on_open", true, notifyForMissingKey = false),
  SIGNUP_MIGRATION("migration-signup"),
  UNICLIENT_USNJ_CASINO_FIX("uniclient-usnj-casino-fix", true, notifyForMissingKey = false),
  RESPONSIBLE_GAMING_MESSAGE("responsible_gaming_message_widget"),
  BETSTARS_C2L_HACK("bsc2lhack"),
  POKER_PORTRAIT_SUPPORT("with-poker-portrait", true),
  DEAL2_PORTRAIT_SUPPORT("with-deal2-portrait", true),
  UNI_CLIENT_IP_LICENSE_SWITCH("withUniClientIpLicenseSwitch", true),
  OVERLAY_LOTTIE_ANIMATION("withOverlayLottieAnimation", true),
  VIEW_PREDICTIVE_ITEM_ANIMATION("withViewPredictiveItemAnimation", true),
  AMERICAN_ODDS("withAmericanOdds", true),
  NON_VERIFIED_USER_EXPERIENCE("withNonVerifiedUserExperience", true),
  WEB_HOME_GAMES("webHomeGamesLobby"),
  PIN_EFFECTS("pin-effects", true),
  CAON_APP_AVAILABLE("caon_app_available"),
  CASINO_BONUS_GAME("casino-bonus-games", true),
  SOTD_V2("withSOTDv2"),
  POKER_GAME_INFO("withPokerGameInfo"),
  DEEP_INFO("deep_touch_info"),
  RATE_MY_APP("rate_my_app", true),
  BACK2LOBBY("back2lobby"),
  POKER_RE_REGISTER("poker_re_register"),
  HOME_GAMES_VISIBLE("homeGames", true),
  CASINO_TAGS_ALL_CAPS("withCasinoTagsAllCaps"),
  IMGS_CASINO_SUPPORT("withImgsCasinoSupport"),
  RESPONSIVE_TABLET_ORIENTATION("responsive_tablet_orientation"),
  COUNTRY_FILTERING("countries"),
  LOBBY_HORIZONTAL_ANIMATIONS("lobbyHorizontalAnimations"),
  WITH_OFF_TAGS_FROM_CATEGORY_OBJECT("withOffTagsFromCategoryObject", false),
  /**
   * The default is computed from BuildFlavor.isCasino() once, when the enum is initialised, so a
   * casino flavor gets true and any other flavor gets false.
   */
  PERSONALIZED_LOBBY_MSG("personalizedLobbyMsg", BuildFlavor.isCasino()),
  SINGLE_REEL_GAMES("singleReelGames"),
  SIDE_GAMES("withSideGames"),
  SPORTS_SECOND_TAP("withSportsSecondTap"),
  THE_HUB("withHub"),
  THE_DEAL_MINI_GAME("theDealMiniGame", true),
  MINI_GAMES_SCREEN_ROTATION("minigames-screen-rotation", true),
  DYNAMIC_POKER_CATEGORY_NAMES("dynamicpokercategorynames"),
  TRUST_ICON("trusticonV2"),
  MPC("mpc"),
  BIOMETRIC_LOGIN("biometric_login"),
  /**
   * GAME_LOADED and GAME_LOADED_FALLBACK read separate ugc sub-keys, so either can be on without
   * the other.
   */
  GAME_LOADED(condition = GameLoadedCondition),
  GAME_LOADED_FALLBACK(condition = GameLoadedFallbackCondition),
  PKR_SHOWDOWN_HEALTH_COUNTERS(condition = PkrShowdownHealthCountersCondition),
  REPORT_STYLESHEET_ERROR_DISABLED(condition = ReportStyleSheetErrorDisabledCondition),
  GAME_LOADER_OVERLAY("withGameLoaderOverlay", true),
  ICN_ANIMATED("icnanimated"),
  CAN_CREATE_ACCOUNT(condition = CanCreateAccountCondition),
  SHOW_PLAY_MONEY_GAMES("showPlayMoneyGames"),
  PLP("plpv2"),
  LIVE_PERSON("withEvdeDex"),
  RESET_TO_LOBBY_ON_LOGOUT("resetToLobbyOnLogout", true, notifyForMissingKey = false),
  PENDING_COMMAND_TIMER("pending-command-timer", true),
  TABLE_SPORTS_BUTTON("table_sports_visible"),
  TOURNEY_PUSH("tourney-push", true),
  TRACKER_ENABLED("snowplow"),
  TRACKER_WEB_STITCHING_ENABLED(condition = WebStitchingCondition),
  NG_PROXY("withNGProxy"),
  HIDDEN_STATUS_BAR_PMC("withHiddenStatusBarPMC"),
  WITH_STARS_WEB_BANNERS("withStarsWebBanners"),
  AUTO_LOGOUT_REPORTING("withAutoLogoutReporting"),
  NEW_CASINO_ERROR_HANDLING("withNewCasinoErrorHandling"),
  LOAD_LOBBIES_WHEN_PRESENTED("withLoadLobbiesWhenPresented"),
  GOOGLE_TAG_MANAGER(condition = GoogleTagManagerCondition),
  BLACKLIST_CHECK("withBlacklistCheck"),
  POKER_IN_PLAY_LEADERBOARD_VISIBLE("tournament-in-play-leaderboard-visibility"),
  POKER_IN_PLAY_PRIZES_VISIBLE("tournament-in-play-prizes-visibility"),
  MIGRATE_TO_POKER("migrate-to-poker"),
  /**
   * Here the key is not looked up by on() but read through featureKey inside
   * withAccountCreatedPopUp, so renaming it changes what that method checks.
   */
  ACCOUNT_CREATED_POP_UP("account_created_popup", condition = AccountCreatedPopUpCondition),
  SUMSUB("withSumSub", condition = SumSubCondition),
  TABLE_SMOOTH_SCROLL("table_smooth_scroll", condition = TableSmoothScrollCondition),
  DEVICE_IN_LOTTIE_SOFTWARE_RENDERING_LIST("lottie_software_rendering_device_list", condition = LottieSoftwareRenderingCondition),
  DEVICE_IN_ONE_TRUST_DIALOG_SIZE_FIX_LIST("one_trust_dialog_size_fix_devices_list", condition = OneTrustDialogSizeFixCondition),
  NATIVE_CHANGE_ADDRESS("native_pam_screens.change_address", condition = NativeChangeAddressCondition),
  IDP("IDP"),
  ANDROID_IDP_CLIENT(condition = IdpClientCondition),
  PYR_69010(condition = Pyr69010Condition),
  DYNAMIC_TAB_BAR("withDynamicTabbar", condition = DynamicTabBarCondition),
  US_DYNAMIC_TAB_BAR(condition = UsDynamicTabBarCondition),
  BDUA("bdua", condition = BduaCondition),
  LEGAL_FOOTER_WITH_SERVER_TIME(condition = LegalFooterServerTimeCondition),
  /**
   * Unlike most entries, calling on() here has side effects: it advances the lobby service's video
   * retry counter and draws a random number, so two calls in a row can give different answers.
   */
  CAN_PLAY_MOVIE("mp4-tiles", condition = CanPlayMovieCondition),
  LOBBY_BAR("lobbyBar", condition = LobbyBarCondition),
  POKER_LOBBY_BAR("lobby-bar-poker", condition = PokerLobbyBarCondition),
  PROMOTION_AND_REWARDS_COACH_MARK(condition = PromotionCoachMarkCondition),
  PROMOTION_AND_REWARDS(condition = PromotionAndRewardsCondition),
  AVATAR_PICKER(condition = AvatarPickerCondition),
  BACK_TO_LOBBY(condition = BackToLobbyCondition),
  LEGAL_AGE_REQUIREMENT("legalAgeFiltering", condition = LegalAgeRequirementCondition),
  SESSION_TIMER("session_timer", condition = SessionTimerCondition),
  UNI_CLIENT(condition = UniClientCondition),
  CAON_UNI_CLIENT(condition = CaonUniClientCondition),
  IAP("in_app_purchases", condition = IapCondition),
  /**
   * The key pff also appears as a literal inside withPlayMoneyGames, so both must change together.
   */
  PLAY_MONEY_GAMES("pff", condition = PlayMoneyGamesCondition),
  POWER_PATH("withPowerPath", condition = PowerPathCondition),
  CASINO_RACES("casino_races", condition = CasinoRacesCondition),
  LIVE_CASINO_EVENTS("live_casino_tile_design", condition = LiveCasinoEventsCondition),
  CANADA_FIX(condition = CanadaFixCondition),
  CANADA_LOCATION_RULE(condition = CanadaLocationRuleCondition),
  CANADA_MT_RULE(condition = CanadaMtRuleCondition),
  PLP_PROMO(condition = PlpPromoCondition),
  POKER_MOVIE_TILES(condition = PokerMovieTilesCondition),
  FREE_SPINS_PROMPT(condition = FreeSpinsPromptCondition),
  FREE_SPINS_CLOSE_HANDLER(condition = FreeSpinsCloseHandlerCondition),
  FREE_SPINS_DIRECT(condition = FreeSpinsDirectCondition),
  CASINO_GAME_INFO_MIN_BET_ENABLED("ng-casino-game-info-minbet-enabled"),
  CASINO_GAME_INFO_MAX_BET_ENABLED("ng-casino-game-info-maxbet-enabled"),
  CASINO_DISABLED(condition = CasinoDisabledCondition),
  KICK_OFF_INFO_BUTTON("kickoff", condition = KickOffInfoButtonCondition),
  TABLE_SWIPE("ng-pkr-table-swipe", condition = TableSwipeCondition),
  SELF_HOSTED_2_PLAY_STORE(condition = SelfHosted2PlayStoreCondition),
  EXTERNAL_ACTIVITY_HANDLING("withExternalActivityHandling", condition = ExternalActivityHandlingCondition),
  WINNINGS_NOTIFICATION("withWinningsNotification"),
  GRAPH_QL_API("graphQL"),
  SALESFORCE_CHAT("salesforce"),
  GEO_LOCATION_CHECK(condition = GeolocationCheckCondition),
  OT_PERFORMANCE_CONSENT("performance_consent"),
  BRAND_MIGRATION_ENABLED("brandMigrationEnabled"),
  GENERIC_WEB_MIGRATION("with-generic-web-migration"),
  BRAND_MIGRATION_MAINTENANCE_ENABLED("brandMigrationMaintenanceEnabled"),
  POKER_LOBBY_RAPID_GAMES("pokerLobbyHasRapidGames"),
  FORCED_SHOW_RM_BALANCE("forcedShowRMBalance"),
  WITH_UPDATED_VERIFY_ACCOUNT_FLOW("withUpdatedVerifyAccountFlow"),
  WS_SUBSCRIPTION_ENABLED("graphQL.wsSubscriptionEnabled"),
  HEALTH_COUNTERS("healthCounters"),
  WITH_GAME_ENABLED_PROPERTY("withGameEnabledProperty"),
  SPEND_BUDGET_NOTIFICATION("withSpendBudgetNotification"),
  SPEND_BUDGET_SINGLE_NOTIFICATION("withSpendBudgetSingleNotification"),
  RMF_SHOW_IF_VERIFIED("rmfShowIfVerified"),
  WITH_BOTTOM_FLOATING_WIDGET("withBottomFloatingNavigatorWidget"),
  WITH_NAV_GRAPH_VIEW_CLEARANCE("withNavGraphViewClearance"),
  LEGAL_FOOTER("legal_footer"),
  UPDATE_ROWS_ON_USER_INFO_CHANGE("updateRowsOnUserInfoChange"),
  DEEPLINKS_V2("withDeeplinksV2"),
  /**
   * The condition reads weakPasswordForcedRoute through featureKey and also requires the licence
   * to lack the strong change-password feature.
   */
  WITH_WEAK_PASSWORD_FORCED_ROUTE("weakPasswordForcedRoute", condition = WeakPasswordForcedRouteCondition),
  ;

  /**
   * Returns null so that on() falls through to the key/default lookup; every entry built without a
   * condition argument uses this.
   */
  private object NullCondition : () -> Boolean? {
    override fun invoke(): Boolean? = null
  }

  /**
   * Cache for the Lottie device check. It is null until first computed, after which the stored
   * answer is returned without rereading config. Only DEVICE_IN_LOTTIE_SOFTWARE_RENDERING_LIST
   * sets it and nothing resets it, so a config change after the first check is not seen while this
   * enum instance lives.
   */
  private var isDeviceInLottieSoftwareRenderingList: Boolean? = null

  /**
   * Whether or not flag is enabled.
   */
  fun on(): Boolean {
    // A non-null condition result is recorded under the entry name and returned. Only a null
    // result falls through the elvis operator to isFlagEnabled, which records under featureKey
    // instead. For example, SUMSUB is recorded as SUMSUB, while VIP is recorded under with-vip.
    return condition()
      ?.run { recordFlag(this@FeatureFlag.name, this) }
      ?: isFlagEnabled(
        key = featureKey,
        defaultValue = defaultValue,
        notifyForMissingKey = notifyForMissingKey,
      )
  }

  /**
   * The key/default lookup of on(). A key missing from the config gives the default, and is logged
   * unless the entry says otherwise.
   */
  private fun isFlagEnabled(key: String, defaultValue: Boolean, notifyForMissingKey: Boolean): Boolean {
    // getConfigElement gives null for a missing key, which is what triggers the optional log line;
    // the same null still goes to MfJson.asBoolean together with the entry default.
    val value = MfFeatureGate.getConfigElement(key)
    if (value == null && notifyForMissingKey) {
      MfLogger.infoIfEnabledMessage(this) { "Feature flag $name: no \"$key\" in config, using $defaultValue" }
    }
    // on() returns whatever recordFlag returns for this key and resolved value.
    return recordFlag(key, MfJson.asBoolean(value, defaultValue))
  }

  /**
   * The config value cfg.<key>.<name>, or cfg.<key> itself when no name is given.
   */
  private fun featureValue(key: String, name: String?): JsonElement? =
    if (name == null) MfLobbyServiceExt.getConfigValue("cfg", key) else MfLobbyServiceExt.getConfigValue("cfg", key, name)

  /**
   * The config value under cfg at the given path of keys.
   */
  private fun featureValueAt(features: Array<String>): JsonElement? = MfLobbyServiceExt.getConfigValue("cfg", *features)

  /**
   * Whether or not flag is disabled.
   */
  fun off(): Boolean {
    // Always the negation of a full on() call, so any side effects of the entry's condition also
    // happen here.
    return !on()
  }

  /**
   * Each condition is a singleton nested in the enum, so it names its own constant to reach that
   * constant's private helper, and featureKey inside the helper is then that constant's key. The
   * same pattern is used by every condition below.
   */
  private object Pyr69010Condition : () -> Boolean {
    override fun invoke(): Boolean {
      return PYR_69010.withPYR69010()
    }
  }
  /**
   * Reads cfg.project.69010 and treats a missing value as on.
   */
  private fun withPYR69010(): Boolean {
    return MfJson.asBoolean(
      featureValue(
        key = "project",
        name = "69010",
      ),
      true,
    )
  }

  /**
   * Reads cfg.plpv2.promo and treats a missing value as off; the PLP entry looks up plpv2
   * separately by key.
   */
  private fun withPLPPromo(): Boolean {
    return MfJson.asBoolean(
      featureValue(
        key = "plpv2",
        name = "promo",
      ),
      false,
    )
  }

  private object PlpPromoCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return PLP_PROMO.withPLPPromo()
    }
  }

  private object CanadaLocationRuleCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return CANADA_LOCATION_RULE.withCanadaLocationRule()
    }
  }

  /**
   * True in location-only mode and in both mode; canadaGeoRuleMode maps the config string to these
   * modes.
   */
  private fun withCanadaLocationRule(): Boolean {
    return canadaGeoRuleMode == MfLobbyService.GeoRestrictionMode.kGRM_Location ||
      canadaGeoRuleMode == MfLobbyService.GeoRestrictionMode.kGRM_Both
  }

  private object CanadaMtRuleCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return CANADA_MT_RULE.withCanadaMTRule()
    }
  }

  /**
   * True in MT-only mode and in both mode, so with mode both, CANADA_MT_RULE and
   * CANADA_LOCATION_RULE are on together.
   */
  private fun withCanadaMTRule(): Boolean {
    return canadaGeoRuleMode == MfLobbyService.GeoRestrictionMode.kGRM_MT ||
      canadaGeoRuleMode == MfLobbyService.GeoRestrictionMode.kGRM_Both
  }

  /**
   * Recomputed on every access from cfg.canada_fix.mode. When findAsString yields no value,
   * StringUtils.orDefault substitutes location. Matching is case sensitive: mt gives MT, both
   * gives Both, and anything else, including MT in capitals, gives Location. So with no mode set,
   * CANADA_LOCATION_RULE is on and CANADA_MT_RULE is off.
   */
  private val canadaGeoRuleMode: MfLobbyService.GeoRestrictionMode
    get() {
      val mode = StringUtils.orDefault(
        MfJson.findAsString(MfLobbyServiceExt.getConfigValue("cfg", "canada_fix"), "mode"),
        "location",
      )
      return when (mode) {
        "mt" -> MfLobbyService.GeoRestrictionMode.kGRM_MT
        "both" -> MfLobbyService.GeoRestrictionMode.kGRM_Both
        else -> MfLobbyService.GeoRestrictionMode.kGRM_Location
      }
    }

  private object CanadaFixCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return CANADA_FIX.withCanadaFix()
    }
  }

  /**
   * Needs the canada_fix gate on and the casino visible in MfRAMService; this gate read is
   * separate from the mode read by canadaGeoRuleMode.
   */
  private fun withCanadaFix(): Boolean {
    return isFeatureEnabled("canada_fix", false) && MfRAMService.getInstance().isCasinoVisible
  }

  private object LiveCasinoEventsCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return LIVE_CASINO_EVENTS.withLiveCasinoEvents()
    }
  }

  /**
   * The design string from cfg.live_casino_tile_design is parsed, and the flag is on only when it
   * parses to LIVE_CASINO.
   */
  private fun withLiveCasinoEvents(): Boolean {
    val design = MfJson.asString(MfLobbyServiceExt.getConfigValue("cfg", "live_casino_tile_design"))
    return CasinoGameTileDesign.parse(design) == CasinoGameTileDesign.LIVE_CASINO
  }

  private object CasinoRacesCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return CASINO_RACES.withCasinoRaces()
    }
  }

  /**
   * Casino races are allowed to casino lobbies and enabled by this flag(casino_races).
   */
  private fun withCasinoRaces(): Boolean {
    // featureKey is casino_races here. The casino check comes first, so the gate is not read when
    // there is no casino.
    return MfRAMService.getInstance().isWithCasino &&
      isFeatureEnabled(key = featureKey, defaultValue = false)
  }

  private object PowerPathCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return POWER_PATH.withPowerPath()
    }
  }

  /**
   * @return true if power path is enabled
   */
  private fun withPowerPath(): Boolean {
    // All three must hold, and short-circuiting means the gate and the support check are consulted
    // only when poker is present.
    return MfRAMService.getInstance().isWithPoker &&
      isFeatureEnabled(key = featureKey, defaultValue = false) &&
      FeatureFlags.isPowerPathSupported()
  }

  private object PlayMoneyGamesCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return PLAY_MONEY_GAMES.withPlayMoneyGames()
    }
  }

  private fun withPlayMoneyGames(): Boolean {
    // Reads cfg.pff as a whole value and treats a missing value as off.
    return MfJson.asBoolean(featureValueAt(arrayOf("pff")), false)
  }

  /**
   * true if In App Purchase should be visible
   */
  private object IapCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return IAP.withIAP()
    }
  }

  private fun withIAP(): Boolean {
    // isFeatureEnabled is given only the key, so the default comes from MfFeatureGate rather than
    // from this entry.
    return isFeatureEnabled(featureKey) && MfRAMService.getInstance().isFreemiumVisible
  }

  private object UniClientCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return UNI_CLIENT.isWithUniClient()
    }
  }

  private object CaonUniClientCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return CAON_UNI_CLIENT.isWithCAONUniClient()
    }
  }

  /**
   * Because && binds tighter than ||, this means StateConfig and (more than one allowed country or
   * a Play Store build). For example, a StateConfig with one country counts only on a Play Store
   * build, and a non-StateConfig never counts. The method is public and reads no entry state, so
   * it answers the same on whichever constant it is called.
   */
  fun isWithUniClient(): Boolean {
    val config = LicenseProfile.current
    return (config.getAllowedCountries().size > 1 && config is StateConfig ||
      config is StateConfig && PlayStoreHelper.isPlayStoreBuild)
  }

  /**
   * Requires both more than one allowed country and a CAON licence; the current profile is read
   * once for each check.
   */
  private fun isWithCAONUniClient(): Boolean {
    return LicenseProfile.current.getAllowedCountries().size > 1 &&
      LicenseProfile.current.getLicense() == PYRLicense.PYRL_CAON
  }

  private object SessionTimerCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return SESSION_TIMER.withSessionTimer()
    }
  }

  /**
   * Reads cfg.session_timer as a whole value and treats a missing value as on.
   */
  private fun withSessionTimer(): Boolean = MfJson.asBoolean(featureValue(featureKey, null), true)

  private object LegalAgeRequirementCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return LEGAL_AGE_REQUIREMENT.withLegalAgeRequirement()
    }
  }

  private fun withLegalAgeRequirement(): Boolean {
    // The licence code, lower-cased, picks the sub-key: a code ABC reads
    // cfg.legalAgeFiltering.abc, and a missing value means off.
    val legalAgeFeatureName = LicenseProfile.current.getCode().lowercase()
    return MfJson.asBoolean(
      featureValue(
        key = featureKey,
        name = legalAgeFeatureName
      ),
      false,
    )
  }

  private object BackToLobbyCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return BACK_TO_LOBBY.withBackToLobby()
    }
  }

  private fun withBackToLobby(): Boolean {
    // Applies to the poker flavor only and follows the ACMS auto-refresh setting rather than a key
    // of its own.
    return BuildFlavor.isPoker() && AcmsAvailability.withAutoRefresh
  }

  private object AvatarPickerCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return AVATAR_PICKER.withAvatarPicker()
    }
  }

  /**
   * Reads cfg.poker_config.withAvatarPicker and treats a missing value as off.
   */
  private fun withAvatarPicker(): Boolean = MfJson.asBoolean(
    featureValueAt(features = arrayOf("poker_config", "withAvatarPicker")),
    false,
  )

  private object PromotionAndRewardsCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return PROMOTION_AND_REWARDS.withPromotionAndRewards()
    }
  }

  private fun withPromotionAndRewards(): Boolean {
    // On when the web RAM launcher is enabled or promotions are enabled; the coach mark adds a
    // login check on top of this.
    return WebRamLauncher.enabled || FeatureFlags.isPromotionsEnabled()
  }

  private object PromotionCoachMarkCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return PROMOTION_AND_REWARDS_COACH_MARK.withPromotionAndRewardsCoachMark()
    }
  }

  private fun withPromotionAndRewardsCoachMark(): Boolean {
    // Login is checked first, so a logged-out user never triggers the promotions checks.
    return MfRAMService.getInstance().isLoggedIn && withPromotionAndRewards()
  }

  private object PokerLobbyBarCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return POKER_LOBBY_BAR.withPokerLobbyBar()
    }
  }

  private fun withPokerLobbyBar(): Boolean {
    // Read straight from cfg.lobby-bar-poker rather than through MfFeatureGate; a missing value
    // means off. withLobbyBar below does the same for lobbyBar.
    return MfJson.asBoolean(featureValue("lobby-bar-poker", null), false)
  }

  private object LobbyBarCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return LOBBY_BAR.withLobbyBar()
    }
  }

  private fun withLobbyBar(): Boolean {
    return MfJson.asBoolean(featureValue("lobbyBar", null), false)
  }

  private object LegalFooterServerTimeCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return LEGAL_FOOTER_WITH_SERVER_TIME.isLegalFooterWithServerTime()
    }
  }

  private fun isLegalFooterWithServerTime(): Boolean {
    // Reads cfg.native_legal_footer.server-time and treats a missing value as on.
    return MfJson.asBoolean(featureValue("native_legal_footer", "server-time"), true)
  }

  private object BduaCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return BDUA.withBdua()
    }
  }

  private fun withBdua(): Boolean {
    // Needs poker present and cfg.bdua true.
    return MfRAMService.getInstance().isWithPoker &&
      MfJson.asBoolean(featureValueAt(arrayOf(featureKey)), false)
  }

  private object UsDynamicTabBarCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return US_DYNAMIC_TAB_BAR.withUSDynamicTabBar()
    }
  }

  private fun withUSDynamicTabBar(): Boolean {
    val config = LicenseProfile.current
    // On only for a StateConfig licence that has rewards; withDynamicTabBar also uses this as its
    // fallback.
    return config is StateConfig && config.hasRewards()
  }

  private object DynamicTabBarCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return DYNAMIC_TAB_BAR.withDynamicTabBar()
    }
  }

  private fun withDynamicTabBar(): Boolean {
    // Either the withDynamicTabbar gate or the US rule turns the tab bar on, so whenever
    // US_DYNAMIC_TAB_BAR is on, DYNAMIC_TAB_BAR is on as well.
    return isFeatureEnabled(featureKey, false) || withUSDynamicTabBar()
  }

  private object AccountCreatedPopUpCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return ACCOUNT_CREATED_POP_UP.withAccountCreatedPopUp()
    }
  }

  /**
   * Checks three cases in order. Licences other than the two com-site configs follow the gate
   * alone, while com-site licences also need the selected country's ISO code not to match RU,
   * ignoring case.
   */
  private fun withAccountCreatedPopUp(): Boolean {
    // Don't show the pop-up when r2d's signup is enabled
    return if (R2dConfig.INSTANCE.isSignUpEnabled) {
      false
    } else if (LicenseProfile.current !is ComSiteConfig && LicenseProfile.current !is AltComSiteConfig) {
      isFeatureEnabled(featureKey)
    } else {
      // hide account created pop-up for russia
      !MfRAMService.getInstance().selectedCountry.isoCode.equals("RU", ignoreCase = true) &&
        isFeatureEnabled(featureKey)
    }
  }

  private object IdpClientCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return ANDROID_IDP_CLIENT.withIDPClient()
    }
  }

  /**
   * Reads the value under cfg for IDP.on and treats a missing value as off.
   */
  private fun withIDPClient(): Boolean =
    MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "IDP.on"), false)

  private object IdpClientLoginFlowCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return IDP_CLIENT_LOGIN_FLOW.withIDPClientLoginFlow()
    }
  }

  /**
   * Reads the value under cfg for IDP.useJWTGuard and treats a missing value as off.
   */
  private fun withIDPClientLoginFlow() =
    MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "IDP.useJWTGuard"), false)

  private object NativeChangeAddressCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return NATIVE_CHANGE_ADDRESS.withNativeChangeAddress()
    }
  }

  private fun withNativeChangeAddress(): Boolean {
    // Both the r2d native switch and the native_pam_screens.change_address gate must be on.
    return R2dConfig.INSTANCE.isR2dNativeEnabled && isFeatureEnabled(featureKey, false)
  }

  /**
   * Runs two checks against the config under featureKey. First, the device SDK level, as a string,
   * must appear in androidSdkVersions. Second, manufacturers must hold an entry for this
   * manufacturer. For example, on SDK 30 with androidSdkVersions [29, 30] and manufacturers {M:
   * [X]}, a device of manufacturer M and model x matches. A missing version list or manufacturer
   * entry gives false.
   */
  private fun isDeviceInOneTrustDialogSizeFixList(): Boolean {
    val osVersions = MfJson.getStringArray(
      MfLobbyServiceExt.getConfigValue(
        "cfg",
        featureKey,
        "androidSdkVersions",
      )
    )

    if (osVersions == null ||
      !osVersions.contains(Build.VERSION.SDK_INT.toString())) {
      return false
    }

    val list = MfJson.getStringArray(
      MfJson.asObject(
        MfLobbyServiceExt.getConfigValue(
          "cfg",
          featureKey,
          "manufacturers",
        )
      ),
      Build.MANUFACTURER,
    ) ?: return false

    // An empty list matches every model of the manufacturer
    if (list.isEmpty()) {
      return true
    }

    // Models are compared ignoring case.
    return Build.MODEL.let { model -> list.any { it.equals(model, ignoreCase = true) } }
  }

  private object OneTrustDialogSizeFixCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return DEVICE_IN_ONE_TRUST_DIALOG_SIZE_FIX_LIST.isDeviceInOneTrustDialogSizeFixList()
    }
  }

  private fun withOneTrustWebConsent(): Boolean {
    // Reads one-trust.webConsent under cfg and treats a missing value as off.
    return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "one-trust.webConsent"), false)
  }

  private object OneTrustWebConsentCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return ONE_TRUST_WEB_CONSENT.withOneTrustWebConsent()
    }
  }

  private fun isDeviceInLottieSoftwareRenderingListCheck(): Boolean {
    // Returns the cached answer when there is one, so config and Build are read at most once for
    // this entry.
    isDeviceInLottieSoftwareRenderingList?.run { return this }
    val rules = MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", featureKey))
    val model = Build.MODEL
    // Devices are listed per manufacturer under this entry's key; when this manufacturer has no
    // list, the loop is skipped and the false path below runs.
    val devices = MfJson.getStringArray(rules, Build.MANUFACTURER)
    if (devices != null) {
      for (device in devices) {
        if (model.equals(device, ignoreCase = true)) {
          MfLogger.infoIfEnabledMessage(this@FeatureFlag) {
            "Lottie Software Rendering\nDevice $model has been tagged for Software Rendering"
          }
          // The answer is cached before returning, so the match is logged only on the first check.
          this.isDeviceInLottieSoftwareRenderingList = true
          return true
        }
      }
    }
    // A non-match is cached too, so later calls return false without reading config.
    this.isDeviceInLottieSoftwareRenderingList = false
    return false
  }

  private object LottieSoftwareRenderingCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return DEVICE_IN_LOTTIE_SOFTWARE_RENDERING_LIST.isDeviceInLottieSoftwareRenderingListCheck()
    }
  }

  private object TableSmoothScrollCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return TABLE_SMOOTH_SCROLL.withTableSmoothScroll()
    }
  }

  /**
   * Whether or not the smooth scroll feature should be enabled.
   */
  private fun withTableSmoothScroll(): Boolean {
    // From API level S (Android 12) onward the answer is always false; below it, the gate decides,
    // with a true default.
    return when (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      true -> {
        isFeatureEnabled(
          key = featureKey,
          defaultValue = true,
        )
      }
      false -> false
    }
  }

  private object SumSubCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return SUMSUB.withSumSub()
    }
  }

  private fun withSumSub(): Boolean {
    // The gate is read first, and FeatureFlags.isSumSubSupported is asked only when the gate is
    // on.
    return isFeatureEnabled(featureKey, false) && FeatureFlags.isSumSubSupported()
  }

  private object SelfHosted2PlayStoreCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return SELF_HOSTED_2_PLAY_STORE.isSelfHosted2PlayStore()
    }
  }

  private object GeolocationCheckCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return GEO_LOCATION_CHECK.withGeolocationCheck()
    }
  }

  /**
   * Whether or not geo-location check should be performed.
   */
  private fun withGeolocationCheck(): Boolean {
    // Read as (Play Store build and COUNTRY_FILTERING on) or hardwareLocationCheck.
    // COUNTRY_FILTERING.on() does its own lookup and recording, and runs only on Play Store
    // builds.
    return PlayStoreHelper.isPlayStoreBuild && COUNTRY_FILTERING.on() || isFeatureEnabled("hardwareLocationCheck")
  }

  /**
   * Whether or not self hosted 2 play store feature is enabled.
   */
  private fun isSelfHosted2PlayStore(): Boolean {
    // The Play Store installation query runs before the && chain, so it happens on every call,
    // even when the build is not self-hosted.
    val isPlayStoreInstalled = PlayStoreHelper.isPlayStoreInstalled()
    return PlayStoreHelper.isSelfHosted && isPlayStoreInstalled &&
      isFeatureEnabled("selfHosted2playStore")
  }

  private object ExternalActivityHandlingCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return EXTERNAL_ACTIVITY_HANDLING.withExternalActivityHandling()
    }
  }

  /**
   * Whether or not external activity handling should be used.
   * The value is mirrored into the preferences when it changes.
   */
  private fun withExternalActivityHandling(): Boolean {
    // The return value is the gate itself, not the stored preference; the preference is written
    // only when it differs, so repeated calls with an unchanged value do no write.
    val value = isFeatureEnabled(featureKey, false)
    val preferences = MfPreferences.getInstance()
    val currentValue = preferences.getBoolean("mfprefs_ext_act_help")
    if (currentValue != value) {
      preferences.setBoolean(
        "mfprefs_ext_act_help",
        value
      )
    }
    return value
  }

  private object ReportStyleSheetErrorDisabledCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return REPORT_STYLESHEET_ERROR_DISABLED.isReportStyleSheetErrorDisabled()
    }
  }

  private fun isReportStyleSheetErrorDisabled(): Boolean {
    // Reads healthCounters.styleSheetErrorDisabled; true means reporting is disabled, and a
    // missing value means off.
    return MfJson.asBoolean(
      MfLobbyServiceExt.getConfigValue("cfg", "healthCounters.styleSheetErrorDisabled"),
      false,
    )
  }

  private object GameLoadedCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return GAME_LOADED.withGameLoaded()
    }
  }

  private fun withGameLoaded(): Boolean =
    MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "ugc.withGameLoaded"), false)

  private object GoogleTagManagerCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return GOOGLE_TAG_MANAGER.withGoogleTagManager()
    }
  }

  /**
   * Whether the Google Tag Manager should be initialized
   */
  private fun withGoogleTagManager(): Boolean {
    // Without a OneTrust delegate the answer is false and the gtm gate is never read. Consent
    // counts only when oneTrustPerformanceConsent equals exactly 1, so any other value, such as 0,
    // blocks the tag manager.
    val oneTrustDelegate = Library.dependencyProvider.oneTrustDelegate ?: return false
    val consent = oneTrustDelegate.oneTrustPerformanceConsent == 1
    return isFeatureEnabled("gtm") && consent
  }

  private object PkrShowdownHealthCountersCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return PKR_SHOWDOWN_HEALTH_COUNTERS.withPKRShowdownHealthCounters()
    }
  }

  private fun withPKRShowdownHealthCounters(): Boolean {
    // Reads healthCounters.pkrShowdown and treats a missing value as off.
    return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "healthCounters.pkrShowdown"), false)
  }

  private object GameLoadedFallbackCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return GAME_LOADED_FALLBACK.withGameLoadedFallback()
    }
  }

  private fun withGameLoadedFallback(): Boolean =
    MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "ugc.withGameLoadedFallback"), false)

  private object CanCreateAccountCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return CAN_CREATE_ACCOUNT.canCreateAccount()
    }
  }

  private fun canCreateAccount(): Boolean {
    // Account creation is allowed when account.create is missing.
    return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "account.create"), true)
  }

  private object TableSwipeCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return TABLE_SWIPE.withTableSwipe()
    }
  }

  /**
   * Whether to include table swipe gestures on the poker table.
   */
  private fun withTableSwipe(): Boolean {
    // Goes to MfFeatureGate.isEnabledWithDefault directly, with table swipe on when the key is missing.
    return MfFeatureGate.isEnabledWithDefault(featureKey, true)
  }

  private object KickOffInfoButtonCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return KICK_OFF_INFO_BUTTON.withKickOffInfoButton()
    }
  }

  private fun withKickOffInfoButton(): Boolean {
    // Reads kickoff.info; when it is missing, the info button is on.
    return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "kickoff.info"), true)
  }

  private object CasinoDisabledCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return CASINO_DISABLED.isCasinoDisabled()
    }
  }

  private fun isCasinoDisabled(): Boolean {
    // Looks up casinoDisabled rather than this entry's empty key.
    return isFeatureEnabled("casinoDisabled", false)
  }

  private object WebStitchingCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return TRACKER_WEB_STITCHING_ENABLED.withWebStitching()
    }
  }

  private object WeakPasswordForcedRouteCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return WITH_WEAK_PASSWORD_FORCED_ROUTE.withWeakPasswordForcedRoute()
    }
  }

  /**
   * The gate must be on, and the licence must not carry the strong change-password feature.
   */
  private fun withWeakPasswordForcedRoute(): Boolean {
    return isFeatureEnabled(featureKey) &&
      !Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_StrongChangePassword)
  }

  private fun withWebStitching(): Boolean {
    // Reads snowplow.web-stitching under cfg and treats a missing value as off.
    return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "snowplow.web-stitching"), false)
  }

  private object CanPlayMovieCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return CAN_PLAY_MOVIE.canPlayMovie()
    }
  }

  /**
   * Each call with mp4 tiles on increments retryCount before the comparison, so the counter grows
   * even when later checks fail, and calls get false while it exceeds maxVideoTiles. Within the
   * limit, it then needs a videoTilesConfig, a passing random draw and the current time inside the
   * window. For example, with mod 4, nextInt(100) gives 0 to 99, of which 25 values (0, 4, up to
   * 96) pass, so about a quarter of calls pass the draw.
   */
  private fun canPlayMovie(): Boolean {
    val service = MfLobbyService.getInstance()
    if (withMp4Tiles()) {
      if (++service.retryCount <= service.maxVideoTiles) {
        val videoTilesConfig = service.videoTilesConfig
        if (videoTilesConfig != null &&
          Random().nextInt(100) % videoTilesConfig.mod == 0 &&
          service.isWithinTimeWindow(videoTilesConfig.start, videoTilesConfig.end)) {
          return true
        }
      }
    }
    return false
  }

  /**
   * Reads cfg.mp4-tiles.on and treats a missing value as off; POKER_MOVIE_TILES reads the poker
   * field of the same object.
   */
  private fun withMp4Tiles(): Boolean = MfJson.asBoolean(
    featureValue(
      key = featureKey,
      name = "on",
    ),
    false,
  )

  private object PokerMovieTilesCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return POKER_MOVIE_TILES.withPokerMovieTiles()
    }
  }

  private fun withPokerMovieTiles(): Boolean {
    // A missing cfg.mp4-tiles.poker value means on.
    return MfJson.asBoolean(featureValue("mp4-tiles", "poker"), true)
  }

  private object FreeSpinsPromptCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return FREE_SPINS_PROMPT.withFreeSpinsPrompt()
    }
  }

  /**
   * The three free-spins entries read the sibling fields withPrompt, closeHandler and direct of
   * cfg.auto-fsb, each treated as off when missing.
   */
  private fun withFreeSpinsPrompt(): Boolean =
    MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "auto-fsb", "withPrompt"), false)

  private object FreeSpinsCloseHandlerCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return FREE_SPINS_CLOSE_HANDLER.withFreeSpinsCloseHandler()
    }
  }

  private fun withFreeSpinsCloseHandler(): Boolean =
    MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "auto-fsb", "closeHandler"), false)

  private object FreeSpinsDirectCondition : () -> Boolean {
    override fun invoke(): Boolean {
      return FREE_SPINS_DIRECT.withFreeSpinsDirect()
    }
  }

  private fun withFreeSpinsDirect(): Boolean =
    MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "auto-fsb", "direct"), false)
}
