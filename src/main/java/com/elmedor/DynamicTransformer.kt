/*
 * Resolves the "dyn" placeholder names used by string transformation into current app state,
 * returning mostly "true"/"false" text or a plain value. transform first tries prefix forms such
 * as poker:, or=, count:, vip:, license:, country: and dtRange:, each returning at once. A string
 * that matches none falls to exact names, then to the migrationTarget: and userInfo: prefixes, and
 * last to a config lookup. Values are read from singletons such as the RAM service, game cache,
 * feature flags and preferences at call time.
 */
package com.elmedor

import com.elmedor.mpbba.api.Transformer
import com.elmedor.MfLogger.infoLog
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfCasinoBonusGameProvider
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mppoker.Lobby
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRLicenseConfigFeature

class DynamicTransformer : Transformer {

    override val key: String
        get() = "dyn"

    override fun transform(string: String): String {
        when {
            // Drops the six-character "poker:" prefix; answers are negated availability, so "true"
            // means that lobby is down, and an unknown name comes back unchanged.
            string.startsWith("poker:") -> return string.substring(6).trim().let { str ->
                when (str) {
                    "ringGamesLobbyDown" -> Lobby.isRingGamesLobbyAvailable().not().toString()
                    "mainLobbyDown" -> Lobby.isMainLobbyAvailable().not().toString()
                    else -> str
                }
            }
            // The rest is split on "|", turned into a JSON array by MfJson and handed back to
            // StringTransformer with the dynamic style, e.g. "or=a|b" passes a and b.
            string.startsWith("or=") -> return StringTransformer.transformArray(
                MfJson.toJsonArray(string.substring(3).split("|")),
                StyleTransformType.DYNAMIC_TRANSFORM
            )

            string.startsWith("count:") -> return (MfGameCache.getGameCount(string.substring(6)) > 0).toString()
            // Thirteen characters strip "cached_count:"; true if either the live count or the
            // cached count is positive.
            string.startsWith("cached_count:") -> return string.substring(13).let { gameNode ->
                (MfGameCache.getGameCount(gameNode) > 0 || MfGameCache.getCachedCount(gameNode) > 0).toString()
            }
            // Needs exactly one colon, e.g. "casino-developer:slots" gives two parts; more or
            // fewer parts, or an empty game list, give "". The first game is cast to
            // CasinoGameInfo, so the list must hold that type.
            string.startsWith("casino-developer:") -> return string.split(":").let {
                if (it.size != 2) "" else {
                    MfGameCache.getGamesList(it[1]).let { games ->
                        if (games.isEmpty()) "" else (games.first() as CasinoGameInfo).getDeveloper()
                    }
                }
            }
            // Listed areas are lower-cased, so "vip:Casino|Poker" checks casino and poker; the
            // answer is "vip_" when the VIP flag is on and any listed area matches the player's
            // VIP status, otherwise "".
            string.startsWith("vip:") -> return string.substring(string.indexOf(":") + 1).lowercase().split("|").run {
                var result = ""
                val mfRAMService = MfRAMService.getInstance()
                forEach {
                    if (FeatureFlag.VIP.on()) when {
                        it == "casino" && mfRAMService.isVipCasinoPlayer -> result = "vip_"
                        it == "poker" && mfRAMService.isVipPokerPlayer -> result = "vip_"
                        it == "sports" && mfRAMService.isVipSportsPlayer -> result = "vip_"
                        // The app area reuses the poker VIP status.
                        it == "app" && mfRAMService.isVipPokerPlayer -> result = "vip_"
                    }
                }
                result
            }
            string.startsWith("cbg:") -> return string.substring(4).trim().let {
                when (it) {
                    "visible" -> {
                        // Vulnerable players never see it. With isWithSOTDv2 set, "visible" needs
                        // spins and exactly one bonus game and "visible_multi" needs spins and
                        // more than one; without it, "visible" needs tickets. Any other
                        // sub-command gives "".
                        val withSOTDv2 = MfRAMService.getInstance().isWithSOTDv2
                        return (!MfRAMService.getInstance().isVulnerablePlayer &&
                                (withSOTDv2 &&
                                        MfCasinoBonusGameProvider.hasSpinsAvailable() &&
                                        MfCasinoBonusGameProvider.bonusGames.size == 1
                                        ||
                                        !withSOTDv2 &&
                                        MfCasinoBonusGameProvider.hasTicketsAvailable())).toString()
                    }
                    "visible_multi" -> return (!MfRAMService.getInstance().isVulnerablePlayer &&
                            MfCasinoBonusGameProvider.hasSpinsAvailable() &&
                            MfCasinoBonusGameProvider.bonusGames.size > 1 &&
                            MfRAMService.getInstance().isWithSOTDv2).toString()
                    else -> ""
                }
            }
            // Only the second colon-separated token is read, so "hsp:a|b" is true if gate a or
            // gate b is enabled; with no second token the answer is "false".
            string.startsWith("hsp:") -> return string.split(":").run {
                if (size >= 2) {
                    this[1].split("|").any { MfFeatureGate.isEnabled(it) }.toString()
                } else {
                    "false"
                }
            }
            // Only the input is lower-cased, so "license:COM|EU" checks com and eu against the
            // partner code exactly as getCode() returns it.
            string.startsWith("license:") -> return (string.stripPrefix().lowercase().split("|")
                .contains(LicenseProfile.partner.getCode()).toString())
            // The "UK" replacement runs before uppercase(), so only an upper-case "UK" widens to
            // GB, GG, GI and JE; the list is then upper-cased, split on "|" and matched against
            // the user's country code.
            string.startsWith("country:") -> return (string.stripPrefix().replace("UK", "GB|GG|GI|JE").stripPrefix().uppercase().split("|")
                .contains(MfRAMService.getInstance().userInfoCountryCode).toString())

            // Matches when the last decimal digit of the install id is one of the listed digits
            string.startsWith("filter:installId|") -> {
                // Seventeen characters strip "filter:installId|", leaving the digit list.
                val installIdTwo = string.substring(17)
                // The install id is read as hexadecimal and rewritten in decimal: "1f" becomes
                // "31", whose last digit 1 matches "filter:installId|1|5".
                val int32 = Configuration.getInstallId().toLong(16).toString()
                // An empty decimal string cannot match; the test is a character search, so the "|"
                // separators never affect which digits count.
                val matches = int32.lastOrNull()?.let { installIdTwo.contains(it) } == true
                MfLogger.infoLog(this, LogModule.VISIBILITY, if (matches) LogLevel.SUCCESS else LogLevel.ERROR) {
                    "Is last digit in $int32 matching: $string"
                }
                return matches.toString()
            }

            // Expects exactly two "|"-separated numbers, passed as the bounds of the server-time
            // range check; any other count logs and gives "false".
            string.startsWith("dtRange:") -> return string.stripPrefix().lowercase().split("|").let {
                if (it.size != 2) {
                    SoftAssert.logDebug("Invalid format for `dtRange:` transformer: $string", null)
                    "false"
                } else {
                    try {
                        // This return leaves transform directly with the check result; a bound
                        // that fails to parse, or any exception from the check, is caught below
                        // and gives "false".
                        return ServerTimeUtils.isCurrentServerTimeWithinRange(it[0].toLong(), it[1].toLong()).also { withinRange ->
                            MfLogger.infoLog(this, LogModule.GENERAL, MfLogger.resultForBoolean(withinRange)) { " isCurrentServerTimeWithinRange" }
                        }.toString()
                    } catch (e: Exception) {
                        SoftAssert.logDebug("Invalid format for `dtRange:` transformer: ${e.message}", e)
                        "false"
                    }
                }
            }
        }
        // Exact names no prefix above claimed; most read a single flag or config value and print
        // it.
        return when (string) {
            "isSearchEnabled" -> MfLobbyMainFragment.instance.isSearchEnabled.toString()
            "license" -> LicenseProfile.partner.getCode().uppercase()
            "currentTabSelected" -> MfLobbyMainFragment.currentTabSelected()
            "orientation" -> if (DisplayUtils.isLandscape) "landscape" else "portrait"
            "hasPendingGames" -> MfLobbyMainFragment.instance.hasPendingGames().toString()
            "withGamesControlCenter" -> MfLobbyMainFragment.instance.withControlCenter().toString()
            "withIAP" -> FeatureFlag.IAP.on().toString()
            "hasBonusCash" -> (MfRAMService.getInstance().isIspActive && FeatureFlags.hasBonusCash()).toString()
            "withSnowplowDefault" -> (MfPreferences.getInstance().getInt("kBusinessEventsEndPoint") == SP_ENDPOINT_DEFAULT).toString()
            "withSnowplowKibana" -> (MfPreferences.getInstance().getInt("kBusinessEventsEndPoint") == SP_ENDPOINT_KIBANA).toString()
            "withSnowplowDatabricks" -> (MfPreferences.getInstance().getInt("kBusinessEventsEndPoint") == SP_ENDPOINT_DATABRICKS).toString()
            "withSnowplowProduction" -> (MfPreferences.getInstance().getInt("kBusinessEventsEndPoint") == SP_ENDPOINT_PRODUCTION).toString()
            "withCNP" -> Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_CNP).toString()
            "betaFeatures" -> WebRamLauncher.enabled.toString()
            "hasCountyLabel" -> R2dConfig.INSTANCE.isCountyLabelEnabled().toString()
            "withAddressPicker" -> R2dConfig.INSTANCE.isAddressPickerEnabled().toString()
            "withDepositLimits" -> R2dConfig.INSTANCE.isDepositLimitsEnabled().toString()
            "withGamingLimits" -> R2dConfig.INSTANCE.isGamingLimitsEnabled().toString()
            "withAlternativeDepositLimits" -> R2dConfig.INSTANCE.isAlternativeDepositLimitsEnabled().toString()
            "withPlaceOfBirthPicker" -> R2dConfig.INSTANCE.isPlaceOfBirthPickerEnabled().toString()
            "withChallengeQuestions" -> R2dConfig.INSTANCE.isChallengeQuestionsEnabled().toString()
            "withProofOfID" -> R2dConfig.INSTANCE.isProofOfIdEnabled().toString()
            "withFiscalCode" -> R2dConfig.INSTANCE.isFiscalCodeEnabled().toString()
            "casinoDisabled" -> FeatureFlag.CASINO_DISABLED.on().toString()
            "bannerLanguage" -> MfRAMService.getInstance().casinoBannerLanguage
            "pnrActive" -> FeatureFlag.PROMOTION_AND_REWARDS.on().toString()
            "brandMigrationMaintenanceEnabled" -> FeatureFlag.BRAND_MIGRATION_MAINTENANCE_ENABLED.on().toString()
            "brandMigrationActivated" -> MfRAMService.getInstance().isBrandMigrationActivated.toString()
            "withBonusScreen" -> {
                // An unknown cached value counts as false, leaving the affiliate gate as the only
                // way to enable the screen.
                val cachedValid = WelcomeBonusManager.cachedValid ?: false
                val affiliateBonus = MfFeatureGate.isEnabled("swc-affiliate-bonus")
                (cachedValid || affiliateBonus).toString()
            }
            "depositLimitsSet" -> DepositLimitsManager.instance.hasLimits().toString()
            "withSwcDeposit" -> FeatureFlag.SW_DEPOSIT.on().toString()
            "isEligibleForBonus" -> R2dConfig.INSTANCE.isR2dBonusEligible().toString()
            else -> {
                if (string.startsWith("migrationTarget:")) {
                    val expectedValues = string.stripPrefix().lowercase().split("|")
                    // The migration target site id is mapped to a license profile; no profile
                    // gives "false", otherwise its code must appear in the lower-cased list.
                    val authProfile = LicenseProfile.findByLicense(Authentication.getMigrationTargetSiteId())
                    if (authProfile != null) {
                        return expectedValues.contains(authProfile.getCode()).toString()
                    }
                    return "false"
                }
                if (string.startsWith("userInfo:")) {
                    // Only daysToValidate is known; any other field yields "".
                    return when (string.stripPrefix()) {
                        "daysToValidate" -> MfRAMService.getInstance().playerRegAccValNumDaysLeft.toString()
                        else -> ""
                    }
                }

                // Any other name is read from lobby config under "dyn." plus the name, e.g.
                // "dyn.foo", with the name itself as the second argument.
                MfLobbyService.getInstance().getConfigString("dyn.$string", string)
            }
        }
    }

    /**
     * Codes compared with the kBusinessEventsEndPoint preference; each withSnowplow name is true
     * only when the stored value equals its own code.
     */
    companion object {
        private const val SP_ENDPOINT_DEFAULT = 0
        private const val SP_ENDPOINT_KIBANA = 1
        private const val SP_ENDPOINT_DATABRICKS = 2
        private const val SP_ENDPOINT_PRODUCTION = 3
    }
}

/** The part after the first ':' ("license:com|eu" gives "com|eu"); a string without ':' is kept whole. */
private fun String.stripPrefix(): String = substringAfter(':')
