/*
 * Answers feature, device, region and screen questions from remote config JSON read through
 * MfLobbyServiceExt and MfJson, plus the current navigator fragment. Flag checks run isEnabled or
 * isFlagEnabled, then getConfigElement by key, then getConfigElement by path. That last step reads
 * the cfg object, picks the keyPath entry, collapses arrays to one boolean and forces "on" to
 * false on blacklisted devices. Every flag result passes through recordFlag. The lobby service is
 * created lazily on first use, and forced NG proxy categories are cached after the first non-empty
 * parse.
 */
package com.elmedor.appupdate

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.elmedor.MfLocationUtils
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfCasinoBonusGameFragment
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.casinog.fragments.MfWebMiniGameFragment
import com.elmedor.casinog.utils.StringUtils

object MfFeatureGate {
    /**
     * The initializer runs once, on first access through getLobbyService, and the instance is
     * reused afterwards.
     */
    private val lobbyServiceLazy = lazy(LobbyServiceProvider)
    /**
     * Filled by isNgProxyForced; while config yields nothing it stays empty, so the config is read
     * again on every call.
     */
    private var forcedCategories = emptyList<String>()

    @JvmStatic
    fun isHighSpec(): Boolean {
        // Uses areAllTrue on "high", while isLowSpec uses isAnyTrue on "low", so depending on
        // cfg.specs both checks, or neither, can be true.
        return MfJson.areAllTrue(MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg.specs")), "high")
    }

    @JvmStatic
    fun isLowSpec(): Boolean {
        return MfJson.isAnyTrue(MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg.specs")), "low")
    }

    @JvmStatic
    fun isFlagEnabled(key: String, defaultValue: Boolean = false, isModular: Boolean = true): Boolean {
        // With no keyPath this reads the "on" entry of cfg.<key>, and MfJson.asBoolean falls back
        // to defaultValue for what it cannot read as a boolean.
        return recordFlag(key, MfJson.asBoolean(getConfigElement(key, keyPath = null, isModular = isModular), defaultValue))
    }

    @JvmStatic
    fun recordFlag(key: String, flag: Boolean): Boolean {
        // Hands the value to MigrationPrompt.ignore and returns it unchanged, so callers can wrap
        // a return expression in it.
        MigrationPrompt.ignore(flag, key)
        return flag
    }

    @JvmStatic
    fun isNativePamScreenEnabled(id: String): Boolean {
        return isFlagEnabled("native_pam_screens.$id")
    }

    @JvmStatic
    fun hasPokerGameInfo(gameUUID: String?): Boolean {
        // Yields false for a null UUID or when POKER_GAME_INFO is off; otherwise "poker-" is
        // removed, so "poker-abc" is looked up as "abc" in poker-game-info.
        return gameUUID?.takeIf { FeatureFlag.POKER_GAME_INFO.on() }?.replace("poker-", "")?.let {
            getLobbyService().getConfigObject("poker-game-info").has(it)
        } ?: false
    }

    @JvmStatic
    fun isCategoryExcluded(category: String) = MfJson.getStringArray(getLobbyService().getLayoutArray("suggested_categories_exclusion"))?.any {
        it.equals("all", true) || it.equals(category, true)
    } ?: false

    // Returns true when hardware acceleration is disabled for the given game
    @JvmStatic
    fun isHwAccelerationEnabled(gameUUID: String?): Boolean {
        var disabled = false
        if (StringUtils.isNonEmptyString(gameUUID)) {
            val element = MfLobbyServiceExt.getConfigValue("cfg.disabled-hw_acceleration")
            if (MfJson.isPresent(element)) {
                // The per-game object is keyed by CasinoGameInfo.toKey(gameUUID), and its "on"
                // flag defaults to false, so a null or empty UUID, or a game without an entry,
                // returns false.
                val gameConfig = MfJson.getObjectByPath(element, CasinoGameInfo.toKey(StringUtils.nullToEmpty(gameUUID)))
                if (MfJson.isPresent(gameConfig)) {
                    disabled = MfJson.getBooleanByPath(gameConfig, "on", false)
                }
            }
        }
        MfLogger.debugMessage(MfFeatureGate) { "Mf - HW Acceleration enabled: ${!disabled}, gameUUID: '${StringUtils.nullToEmpty(gameUUID)}'" }
        return disabled
    }

    @JvmStatic
    fun isRegionBlocked(): Boolean {
        // With no saved admin area the user code is "", so only an empty "rc" entry could match
        // it; the base state code is still compared.
        val userStateCode = MfLocationUtils.getSavedAdminArea(App.getContext()) ?: ""
        val baseStateCode = MfRAMService.getInstance().stateCode
        return getRcArray().any {
            val code = it.asString
            code.equals(userStateCode, true) || code.equals(baseStateCode, true)
        }
    }

    @JvmStatic
    fun getConfigElement(key: String, keyPath: String? = null, isModular: Boolean = true): JsonElement? {
        // If a keyPath lookup returns null, the elvis falls through to the default "on" lookup, so
        // a missing keyPath yields the flag's on value.
        return keyPath?.let { path ->
            getConfigElement(arrayOf("cfg", key), path, isModular)
        } ?: getConfigElement(arrayOf("cfg", key), isModular = isModular)
    }

    @JvmStatic
    fun getConfigElement(configPath: Array<String>, keyPath: String = "on", isModular: Boolean = true): JsonElement? {
        // The array is spread as varargs, e.g. ["cfg", "countries"] addresses that nested config
        // value.
        val config = MfJson.asObject(MfLobbyServiceExt.getConfigValue(*configPath))
        var value = MfLobbyService.getElementOrWildcard(config, keyPath)
        // An array is collapsed into one boolean primitive via areAllTrue, so flag readers always
        // receive a single value.
        if (value?.isJsonArray == true) {
            value = JsonPrimitive(MfJson.areAllTrue(value, null))
        }
        // The device blacklist only overrides "on" lookups; any other keyPath is returned
        // unchanged even on a blacklisted device.
        if ("on" == keyPath && isBlacklistedDevice(config)) {
            value = JsonPrimitive(false)
        }
        return value
    }

    private fun getLobbyService(): MfLobbyService {
        return lobbyServiceLazy.value
    }

    @JvmStatic
    fun isEnabled(key: String): Boolean {
        return isFlagEnabled(key, defaultValue = false, isModular = true)
    }

    @JvmStatic
    fun isEnabledWithDefault(key: String, defaultValue: Boolean): Boolean {
        return isFlagEnabled(key, defaultValue, isModular = true)
    }

    @JvmStatic
    fun isCountryAllowed(country: String): Boolean {
        val isEnabled = isCountriesEnabled()
        val countryRefiner = MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "countries"))
        val whitelist = MfJson.toList(MfJson.getArrayByPath(countryRefiner, "whitelist"))
        val blacklist = MfJson.toList(MfJson.getArrayByPath(countryRefiner, "blacklist"))
        // When the countries flag is off, every country is allowed and the lists are ignored.
        return !isEnabled || isAllowedByLists(country, whitelist, blacklist)
    }

    private fun isAllowedByLists(country: String, whitelist: Collection<String>?, blacklist: Collection<String>?): Boolean {
        // The blacklist wins over the whitelist, and an empty whitelist admits everything not
        // blacklisted; "CA" with whitelist ["US"] gives false, with an empty whitelist true.
        return !containsIgnoreCase(country, blacklist) && (whitelist.isNullOrEmpty() || containsIgnoreCase(country, whitelist))
    }

    private fun containsIgnoreCase(value: String, values: Collection<String>?): Boolean {
        // A null or empty collection contains nothing, so it never matches.
        if (!values.isNullOrEmpty()) {
            for (item in values) {
                if (item.equals(value, true)) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isTopCellExcludedDevice(): Boolean {
        // Compares Build.MODEL exactly and case-sensitively, unlike isBlacklistedDevice, which
        // lowercases it.
        return MfJson.asArray(MfLobbyServiceExt.getConfigValue("cfg.topCellExcludedDevices")).any { MfJson.asString(it) == Build.MODEL }
    }


    @JvmStatic
    fun isCountriesEnabled(): Boolean {
        return isFlagEnabled("countries")
    }

    @JvmStatic
    fun isNgProxyForced(category: String): Boolean {
        // forcedCategories is a "|"-separated string, e.g. "slots|poker" gives ["slots", "poker"];
        // a missing or blank value leaves the list empty.
        if (forcedCategories.isEmpty()) {
            forcedCategories = MfLobbyServiceExt.getConfigValue("cfg.withNGProxy")?.let {
                MfJson.getStringByPath(it, "forcedCategories")
            }?.takeIf { it.isNotBlank() }?.split("|") ?: emptyList()
        }
        // With NG_PROXY on, logged-out users always get the proxy; logged-in users get it only if
        // the text after the last dot is listed, e.g. "casino.slots" checks "slots".
        return FeatureFlag.NG_PROXY.on() && (!MfRAMService.getInstance().isLoggedIn || forcedCategories.contains(category.substringAfterLast(".")))
    }

    @JvmStatic
    fun isUserBusyWithImportantScreen(): Boolean {
        val fragment = NavigatorFacade.getCurrentFragment()
        // Same fragment types as isUserPlayingGame, plus any fragment NavigatorFacade reports as
        // dialog content.
        val isUserAtCrucialScenario = (fragment != null
                && (NavigatorFacade.isDialogContent2(fragment)
                || fragment is MfGameRootFragment
                || fragment is MfCasinoBonusGameFragment
                || fragment is MfWebMiniGameFragment))
        MfLogger.infoLogMessage(this) { "isUserBusyWithImportantScreen = $isUserAtCrucialScenario" }
        return isUserAtCrucialScenario
    }

    @JvmStatic
    fun isUserPlayingGame(): Boolean {
        val fragment = NavigatorFacade.getCurrentFragment()
        val isUserPlayingGame = fragment != null
                && (fragment is MfGameRootFragment
                || fragment is MfCasinoBonusGameFragment
                || fragment is MfWebMiniGameFragment)
        MfLogger.infoLogMessage(this) { "isUserPlayingGame = $isUserPlayingGame" }
        return isUserPlayingGame
    }

    private fun getRcArray(): JsonArray {
        return getLobbyService().getCanadaFixRules().getAsJsonArray("rc")
    }

    @JvmStatic
    fun isBlacklistedDevice(conf: JsonObject): Boolean {
        if (conf.has("device_blacklist")) {
            val modelBlacklist = MfJson.getObjectByPath(conf, "device_blacklist")
            val manufBlacklist = when {
                // A matching manufacturer entry with no model or "*" key returns false and does
                // not fall back to the top-level "*".
                modelBlacklist.has(Build.MANUFACTURER.lowercase()) -> {
                    MfJson.getObjectByPath(modelBlacklist, Build.MANUFACTURER.lowercase())
                }
                modelBlacklist.has("*") -> {
                    MfJson.getObjectByPath(modelBlacklist, "*")
                }
                else -> {
                    null
                }
            }
            if (manufBlacklist != null) {
                val versionConf = when {
                    manufBlacklist.has(Build.MODEL.lowercase()) -> MfJson.getObjectByPath(manufBlacklist, Build.MODEL.lowercase())
                    manufBlacklist.has("*") -> MfJson.getObjectByPath(manufBlacklist, "*")
                    else -> null
                }
                if (versionConf != null) {
                    val deviceVersion = Build.VERSION.SDK_INT
                    val minAPI = MfJson.getIntByPath(versionConf, "minAPI", 0)
                    val maxAPI = MfJson.getIntByPath(versionConf, "maxAPI", Int.MAX_VALUE)
                    return deviceVersion in minAPI..maxAPI
                }
            }
        }
        return false
    }


}
