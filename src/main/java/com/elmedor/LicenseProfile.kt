/*
 * Describes how the app behaves under one gaming license: its code, its license enum, its
 * currency, its time zone, its brand id and its display name, plus many display and feature
 * switches. Most switches are private fields fixed at construction, so a subclass changes an
 * answer only by overriding the open getter. The regulator-backed getters instead read live values
 * on each call. The companion keeps a fixed array of profile singletons, finds profiles by code or
 * by license, and resolves the profile for the current build. The date and time formatters are
 * built lazily, on first use.
 */
package com.elmedor

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRStarsRewardStatus
import com.elmedor.mpsrv.PYRTimeZone
import com.elmedor.mpsrv.Regulator

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Each concrete profile passes its own identity here; the getters hand these values back
 * unchanged.
 */
abstract class LicenseProfile(
    private val code: String,
    private val license: PYRLicense,
    private val registry: Currency?,
    private val timeZone: PYRTimeZone,
    private val brandId: Int,
    private val displayName: String
) {
    /**
     * Kotlin's uppercase() ignores the device locale, so the same code always gives the same
     * result.
     */
    private val upperCode: String = code.uppercase()
    private var webView: Boolean = false
    private var mobile: Boolean = false
    private var offline: Boolean = false
    private var debug: Boolean = false
    private var playMoney: Boolean = false
    private var showRealMoney: Boolean = false
    private var showFreeroll: Boolean = false
    private var showLobbyBanner: Boolean = false
    private var showRakeback: Boolean = false
    private var showSearch: Boolean = false
    private var showHelp: Boolean = false
    private var showRegistration: Boolean = false
    /**
     * Fields declared as val true, like this one, can only be turned off by overriding their
     * getter.
     */
    private val supported: Boolean = true
    private var showCashier: Boolean = false
    private var showHistory: Boolean = false
    private val loginRequired: Boolean = true
    private val ageGate: Boolean = true
    private var tutorialEnabled: Boolean = false
    private var sportsEnabled: Boolean = false
    /**
     * Evaluated once, when the profile object is created, from the build flavor.
     */
    private val featureEnabled: Boolean = BuildFlavor.isCasino()
    private val pokerBuild: Boolean = BuildFlavor.isPoker()
    private val checkout: Boolean = true
    private var backEnabled: Boolean = false
    /**
     * The translation is looked up on the first getBrandName() call and then kept.
     */
    private val brandName: Lazy<String> = lazy { LobbyTranslations.translate("TXTCLI_XXPokerBrandXX_is_an_N0X_site", "18") }
    private val rewardsAvailable: Boolean = BuildFlavor.isSports() || BuildFlavor.isPoker()
    private val responsibleGamingKey: String = "sn.responsiblegaming"
    private val exclusionKey: String = "sn.change.exclusion"
    /**
     * This set is empty unless the build license is "caon".
     */
    private val allowedCountries: Set<String> = ontarioLicenseGroup()
    private val defaultCustom: String = ""
    private var overrideLicense: String? = null
    private val fallbackValue: String = ""
    private val reminderText: String = "{i18n.TXTCLI_Casino_Session_Reminder}"
    private val sessionTransferEnabled: Boolean = true
    private val promotionsEnabled: Boolean = true

    private val pushHost: String = "res.ps.im"
    private val brandInitials: Int = 1
    /**
     * For example, LICENSE "com" gives "starsaccount.com".
     */
    private val accountPrefix: String = "starsaccount." + MfBuildConfig.LICENSE
    /**
     * Built once, when the profile is created. For example, KIND "poker" with LICENSE "com" gives
     * "elmedor.com".
     */
    private val host: String = MfBuildConfig.KIND
        .let { kind ->
            when {
                "poker" == kind -> "elmedor"
                "sports" == kind -> "pokerstarssports"
                // This preference is read only when KIND is neither "poker" nor "sports", and only
                // once, so changing it later leaves host as it is.
                MfPreferences.getInstance().getBoolean("mfprefs_is_german_player") && MfBuildConfig.LICENSE != "de" -> "pokerstarsvegas.de"
                else -> "pokerstarscasino"
            }
        } + "." + MfBuildConfig.LICENSE
    private var pinRequired: Boolean = false
    private var supportEmail: String? = null
    private var homeUrl: String? = null
    private var helpUrl: String? = null

    private var lastLoginVisible: Boolean = false
    private var sessionEnabled: Boolean = false
    private var timerEnabled: Boolean = false
    private var reminderEnabled: Boolean = false
    private var limitedFlag: Boolean = false
    private var accountLock: Boolean = false
    private var tourEnabled: Boolean = false
    private var sessionLimit: Boolean = false
    private var secureLogin: Boolean = false
    private var dataCollection: Boolean = false
    private var sso: Boolean = false
    private var secure: Boolean = false
    /**
     * Takes the locale's short time pattern, adds " z" so the zone name is printed, and formats
     * with Locale.ROOT symbols.
     */
    private val timeFormat: Lazy<SimpleDateFormat> = lazy {
        val formatter = DateFormat.getTimeInstance(3) as SimpleDateFormat
        SimpleDateFormat(formatter.toPattern() + " z", Locale.ROOT)
    }
    private val shortTimeFormat: Lazy<SimpleDateFormat> = lazy { DateFormat.getTimeInstance(3) as SimpleDateFormat }
    /**
     * Short date style with medium time style. The US/Eastern zone is set only if the flag is on
     * at first access; the instance is then cached, so turning the flag on or off later has no
     * effect.
     */
    private val longDateFormat: Lazy<SimpleDateFormat> = lazy {
        val formatter = DateFormat.getDateTimeInstance(3, 2)
        val useServerTime = FeatureFlag.LEGAL_FOOTER_WITH_SERVER_TIME.on()
        if (useServerTime) {
            formatter.timeZone = TimeZone.getTimeZone("US/Eastern")
        }
        formatter as SimpleDateFormat
    }
    private val activeSessionMessage: String = "TXTCLI_You_already_have_an_active_pok_ELL"
    private val transferTitle: String = "TXTCLI_Transfer_Poker_Session"

    open fun getBrandInitials(): Int = brandInitials

    open fun isPokerBuild(): Boolean = pokerBuild

    open fun getTimeFormat(): SimpleDateFormat = timeFormat.value

    open fun isPinRequired(): Boolean = pinRequired

    open fun getLongDateFormat(): SimpleDateFormat = longDateFormat.value

    open fun hasRewards(): Boolean = rewardsAvailable

    /**
     * Regulator-backed getters like this one are not cached and reflect the current server state
     * on each call.
     */
    open fun getLoginLimitTime(): Long = Regulator.getLoginLimitTime()

    open fun hasSessionLimit(): Boolean = sessionLimit

    open fun isSessionTransferEnabled(): Boolean = sessionTransferEnabled

    open fun hasAccountLock(): Boolean = accountLock

    open fun getHelpUrl(): String? = helpUrl

    open fun isRestrictedMode(): Boolean = false

    open fun getUpperCode(): String = upperCode

    fun isLoginLimitTimerVisible(): Boolean = Regulator.isLoginLimitTimerVisible()

    open fun isSupported(): Boolean = supported

    fun isServerTimeVisible(): Boolean = Regulator.isServerTimeVisible()

    open fun isRealMoneyShown(): Boolean = showRealMoney

    fun isSessionTimerVisible(): Boolean = Regulator.isSessionTimerVisible()

    fun getLicense(): PYRLicense = license

    open fun adjustText(text: String?): String? = text

    open fun isWebView(): Boolean = webView

    open fun isFreerollShown(): Boolean = showFreeroll

    open fun isLobbyBannerShown(): Boolean = showLobbyBanner

    open fun isSearchShown(): Boolean = showSearch

    open fun isRegistrationShown(): Boolean = showRegistration

    open fun isRakebackShown(): Boolean = showRakeback

    open fun isLastLoginVisible(): Boolean = lastLoginVisible

    fun isReminderEnabled(): Boolean = reminderEnabled

    open fun isSessionEnabled(): Boolean = sessionEnabled

    open fun isLimited(): Boolean = limitedFlag

    open fun getResponsibleGamingKey(): String = responsibleGamingKey

    open fun getHomeUrl(): String? = homeUrl

    open fun isHistoryShown(): Boolean = showHistory

    open fun isHelpShown(): Boolean = showHelp

    open fun getExclusionKey(): String = exclusionKey

    open fun getShortTimeFormat(): SimpleDateFormat = shortTimeFormat.value

    /**
     * Elapsed time from the authenticated session start to the current server time, formatted as
     * text.
     */
    open fun getSessionDuration(): String =
        TimeFormatUtils.INSTANCE.formatElapsed(Authentication.getSessionStartTime(), Configuration.getServerTime(), false)

    open fun getActiveSessionMessage(): String = activeSessionMessage

    open fun getAdditionalText(): String? = null

    open fun getTransferTitle(): String = transferTitle

    /**
     * Returns true when the validation flag is off. Otherwise it looks up the upper-cased country
     * in the lobby's licenses config. A string entry names a single license code. A map entry is
     * scanned in order, and the first region that matches returns true. A missing country, or a
     * code that finds no profile, gives false.
     */
    open fun isCountryAllowed(country: String, region: String?): Boolean {
        if (!FeatureFlag.COUNTRY_CODE_VALIDATION.on()) {
            return true
        }
        var alternateLicense: PYRLicense = this.license
        // With ALPEN on, COM and EU licenses are accepted interchangeably
        if (FeatureFlag.ALPEN.on()) {
            alternateLicense = when (this.license) {
                PYRLicense.PYRL_COM -> PYRLicense.PYRL_EU
                PYRLicense.PYRL_EU -> PYRLicense.PYRL_COM
                else -> this.license
            }
        }
        val licensesConfig: JsonObject = MfLobbyService.getInstance().licensesConfig
        // The config is keyed by upper-case country, so "ca" and "CA" find the same entry.
        val countryEntry: JsonElement? = MfJson.getElement(licensesConfig, country.uppercase(Locale.ROOT))
        val licenseValue = MfJson.getString(countryEntry)
        if (StringUtils.isNonEmptyString(licenseValue)) {
            // The value is lowercased before the exact-match code lookup, so it matches only a
            // profile whose code is lower case. An unknown code gives null, which never equals
            // this profile's non-null license.
            val allowedLicense = findByCode(StringUtils.normalizeForSearch(licenseValue).lowercase(Locale.ROOT))?.license
            return this.license == allowedLicense || alternateLicense == allowedLicense
        }
        // Otherwise the entry maps region keys ("*" for any region) to license codes
        for ((key, value) in MfJson.getMap(countryEntry)) {
            val regionKey = StringUtils.removeDiacritics(key).lowercase(Locale.ROOT)
            val licenseCode = StringUtils.removeDiacritics(value).lowercase(Locale.ROOT)
            // An empty code stands for PYRL_NONE, so only a profile holding that license matches
            // such an entry.
            val entryLicense: PYRLicense? = if (StringUtils.isNonEmptyString(licenseCode)) {
                findByCode(licenseCode)?.license
            } else {
                PYRLicense.PYRL_NONE
            }
            val matches = this.license == entryLicense || alternateLicense == entryLicense
            // With no region given, any entry for a matching license is enough. Otherwise the
            // region may equal either the key or the code, ignoring case. For example, entry
            // {"on":"caon"} with region "ON" matches, while region "QC" falls through.
            if (matches && (!StringUtils.isNonEmptyString(region)
                        || regionKey.equals(region, ignoreCase = true)
                        || licenseCode.equals(region, ignoreCase = true))) {
                return true
            }
            // A wildcard key covers a region that named no entry. The check is needed because the
            // previous test fails whenever a region was given and differs.
            if (matches && regionKey == "*") {
                return true
            }
        }
        return false
    }

    /**
     * Whether the migration prompt applies to a user of this subdivision; no profile allows it
     * unless it says so.
     */
    open fun isAllowedFor(captionCode: String?, isDemo: Boolean): Boolean = false

    open fun usesSso(): Boolean = sso

    /**
     * Kotlin's nullable plus turns a null part into the text "null", so joinText(null, "x") gives
     * "nullx".
     */
    open fun joinText(s: String?, s2: String?): String {
        return s + s2
    }

    open fun isTourEnabled(): Boolean = tourEnabled

    open fun isSecure(): Boolean = secure

    /**
     * Before the application has started, the regulator is not asked and 18 is returned.
     */
    fun getLegalAge(): Int = if (PlatformApplication.getInstance().isStarted()) Regulator.getLegalAge() else 18

    fun getBrandId(): Int = brandId

    open fun getHost(): String = host

    open fun getFallbackValue(): String = fallbackValue

    open fun getPushHost(): String = pushHost

    open fun getAccountPrefix(): String = accountPrefix

    open fun isBackEnabled(): Boolean = backEnabled

    open fun getDefaultCustom(): String = defaultCustom

    open fun getSupportEmail(): String? = supportEmail

    open fun getOverrideLicense(): String? = overrideLicense

    open fun isPlayMoney(): Boolean = playMoney

    open fun getReminderText(): String = reminderText

    open fun isOffline(): Boolean = offline

    open fun isDemoMode(): Boolean = false

    open fun getAllowedCountries(): Set<String> = allowedCountries

    open fun hasTour(): Boolean = false

    fun getCode(): String = code

    open fun isCheckoutEnabled(): Boolean = checkout

    fun getDisplayName(): String = displayName

    /**
     * OptedIn and NotOptedIn always qualify. Excluded qualifies only while the feature gate is on.
     * Null and any other status give false.
     */
    open fun isRewardsStatusEligible(s: PYRStarsRewardStatus?): Boolean {
        return (s == PYRStarsRewardStatus.PYRRS_OptedIn || s == PYRStarsRewardStatus.PYRRS_NotOptedIn || (MfFeatureGate.isEnabled("ng-with-chests-on-sr-exclusion-enabled") && s == PYRStarsRewardStatus.PYRRS_Excluded))
    }

    fun getRegistry(): Currency? = registry

    open fun isDebug(): Boolean = debug

    fun getTimeZone(): PYRTimeZone = timeZone

    fun isShowLastLoginInfoVisible(): Boolean = MfRAMService.isShowLastLoginInfoVisible()

    open fun getBrandName(): String = brandName.value

    fun isLimitedConnection(): Boolean = Regulator.isLimitedConnection()

    open fun getAlternateRegistry(): Currency? = null

    fun isPeriodicSessionReminderVisible(): Boolean = Regulator.isPeriodicSessionReminderVisible()

    open fun isMobile(): Boolean = mobile

    open fun isCashierShown(): Boolean = showCashier

    open fun isPromotionsEnabled(): Boolean = promotionsEnabled

    open fun isDataCollectionEnabled(): Boolean = dataCollection

    open fun isFeatureEnabled(): Boolean = featureEnabled

    open fun isOptionEnabled(key: String?, value: Boolean): Boolean = false

    open fun isTutorialEnabled(): Boolean = tutorialEnabled

    open fun isLoginRequired(): Boolean = loginRequired

    open fun isSportsEnabled(): Boolean = sportsEnabled

    open fun isTimerEnabled(): Boolean = timerEnabled

    open fun isSecureLogin(): Boolean = secureLogin

    open fun hasAgeGate(): Boolean = ageGate

    companion object {
        /**
         * Lookups return the first match in this order, so if two entries share a code or a
         * license, the earlier one wins.
         */
        private val allProfiles: Array<LicenseProfile> = arrayOf(
            ArgentinaSite.INSTANCE,
            ComposerConfig,
            RegionalSiteConfig,
            CaonLicenseProfile,
            ComSiteConfig,
            SwissConfig.INSTANCE,
            CzechLocaleConfig.INSTANCE,
            LocalSiteConfig,
            MarketSiteConfig,
            DomesticSiteConfig,
            UkConfig.INSTANCE,
            SpanishLocale,
            RegionCode,
            JurisdictionConfig,
            RegulatedSiteConfig,
            SharedSiteConfig,
            PlayMoneyConfig,
            PortugalRegion.INSTANCE,
            RomanianLocale.INSTANCE,
            RussianSiteConfig,
            AltComSiteConfig,
            OperatorSiteConfig,
            LicensedSiteConfig,
            NetherlandsRegion.INSTANCE,
            UsMichiganConfig,
            NewJerseyConfig,
            UsStateSiteConfig,
            ExtendedSiteConfig
        )

        @JvmField
        val isComEuBuild: Boolean = MfBuildConfig.LICENSE == "com" && MfBuildConfig.LICENSE.lowercase(Locale.ROOT) == "eu"

        /**
         * Equal sets collapse here. On a "sports" build that is not "caon", all three groups are
         * empty, so this holds a single empty set.
         */
        val licenseGroups: Set<Set<String>> = setOf(
            ontarioLicenseGroup(),
            usLicenseGroup(),
            newJerseyLicenseGroup()
        )

        @JvmField
        val defaultProfile: LicenseProfile = ComSiteConfig

        /**
         * Declared after allProfiles so the array is already initialized when this lookup runs. An
         * unknown build license only raises a soft assertion and falls back to the default
         * profile.
         */
        val buildProfile: LicenseProfile = findByCode(MfBuildConfig.LICENSE) ?: run {
            SoftAssert.checkCondition(false, "License not supported yet: " + MfBuildConfig.LICENSE)
            defaultProfile
        }

        @JvmStatic
        fun findByLicense(pyrLicense: PYRLicense?): LicenseProfile? {
            // The profile licenses are non-null, so a null argument finds nothing and returns
            // null; findByCode(null) behaves the same way.
            return allProfiles.find { it.getLicense() == pyrLicense }
        }

        @JvmStatic
        fun findByCode(code: String?): LicenseProfile? {
            return allProfiles.find { it.getCode() == code }
        }

        /**
         * The profile stored in the preferences; an unknown or missing code gives the default one.
         */
        @JvmStatic
        val current: LicenseProfile
            get() = MfPreferences.getInstance().appLicense

        /** The profile in use; the same answer as [current]. */
        @JvmStatic
        val partner: LicenseProfile
            get() = current

        fun ontarioLicenseGroup(): Set<String> {
            // Only a "caon" build groups the three codes together; every other build gets an empty
            // set.
            return if (MfBuildConfig.LICENSE.lowercase(Locale.ROOT) == "caon") setOf("caon", "com", "eu") else emptySet()
        }

        fun usLicenseGroup(): Set<String> {
            // Poker and casino builds share the same three US codes; any other KIND gets none.
            return when (MfBuildConfig.KIND) {
                "poker" -> setOf("uspa", "usmi", "usnj")
                "sports" -> emptySet()
                "casino" -> setOf("uspa", "usmi", "usnj")
                else -> emptySet()
            }
        }

        fun newJerseyLicenseGroup(): Set<String> {
            // For casino builds, RegionSettings is checked on each call, so the result can change
            // while the app runs.
            return when (MfBuildConfig.KIND) {
                "poker" -> setOf("usnj")
                "sports" -> emptySet()
                "casino" -> if (RegionSettings.isRestricted()) emptySet() else setOf("usnj")
                else -> emptySet()
            }
        }
    }
}
