package com.elmedor

import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.starsweb.PowerPathWebFragment
import com.elmedor.casinog.models.DeepLink
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mf.deeplinks.pnr.PromoRewardsService

/**
 * Handles deep links that resolve to a screen navigation.
 *
 * Resolution order:
 *   1. Explicit screen name of the deep link overrides everything
 *   2. Context-sensitive screens based on the deep link path:
 *      - "lobby" -> current flavor's main section name
 *      - "responsible_gaming_limits" -> current flavor's limits screen
 *   3. Null or empty -> this deep link path is not handled
 *
 * Processing order in [handle]:
 *   1. Promo rewards routing
 *   2. Flavor/visibility check
 *   3. Screen name resolution
 *   4. Navigate with params, originalQuery, mode, and title
 */
open class ScreenDeepLinkHandler(
    private val deepLink: DeepLink
) : DeepLinkAction {

    override fun execute(): Boolean {
        // Let the promo rewards service handle the deep link first when it is enabled
        val promoRewardsService = PromoRewardsService
        // When the promo rewards service consumes the link, nothing below runs, including the
        // powerpath flag and the visibility check.
        if (promoRewardsService.isEnabled()) {
            if (promoRewardsService.handleDeepLink(deepLink)) {
                return true
            }
        }

        val deeplinkUri = deepLink.deeplinkUri
        val originalQuery = deeplinkUri.query
        // The query is kept twice: lowercased as a params fallback, and in its original case for
        // originalQuery.
        val lowercaseQuery = deeplinkUri.query?.lowercase()

        val rawPath = StringUtils.nullToEmpty(deeplinkUri.path)
        val path = rawPath.lowercase()
        val hostString = StringUtils.nullToEmpty(deeplinkUri.host).lowercase()
        // Host and path are joined without a separator, e.g. host "lobby" with an empty path gives
        // "lobby", and host "tournament" with path "/12" gives "tournament/12".
        val fullPath = if (path.isNotBlank()) "$hostString$path" else hostString

        // Split the path into its base and an optional trailing parameter
        val pathSuffix = DeepLinkUtils.splitNumericSuffix(fullPath)
        val basePath = pathSuffix.first
        val pathParam = pathSuffix.second

        // Ignore a powerpath deep link while another one is being processed
        if (basePath == "powerpath" && PowerPathWebFragment.processingDeeplink) {
            // Returning true reports the duplicate link as handled even though it is dropped.
            return true
        }
        if (basePath == "powerpath") {
            // The flag is set before the visibility and screen-name checks, so it stays set even
            // when this method later returns false.
            PowerPathWebFragment.processingDeeplink = true
        }

        // 1. Check flavor/visibility
        if (!MfJson.asBoolean(deepLink.visibility, true)) {
            return false
        }

        // 2. Resolve screen name: explicit override takes priority, then context-sensitive logic
        val screenName = if (!deepLink.screenName.isNullOrEmpty()) {
            deepLink.screenName
        } else {
            resolveScreenName(fullPath)
        }

        // resolveScreenName yields "" for unknown paths and null when no flavor matches; both end
        // here with false.
        if (screenName.isNullOrEmpty() || screenName.isBlank()) {
            return false
        }

        val mode = deepLink.mode

        // 3. Build JSON with params, originalQuery, and optional mode for the navigation handler
        val jsonObject = JsonObject()
        // Precedence is the text before the wildcard prefix, then the lowercased query, then
        // idPrefix plus the numeric suffix, e.g. "t" and "12" give "t12". A non-empty
        // wildcard_prefix always wins, even when the path does not contain it.
        val paramValue = trimAtWildcard(fullPath, deepLink.wildcard_prefix)
            ?: lowercaseQuery
            ?: pathParam?.let { numericId ->
                val idPrefix = deepLink.idPrefix ?: ""
                "$idPrefix$numericId"
            }
        if (paramValue != null) {
            jsonObject.addProperty("params", paramValue)
        }
        if (originalQuery != null) {
            jsonObject.addProperty("originalQuery", originalQuery)
        }
        if (mode != null && mode.isNotBlank()) {
            jsonObject.addProperty("mode", mode)
        }

        // 4. Pass screen title for screens that need a header
        val screenTitle = MfScreenNames.getScreenTitle(screenName)
        if (screenTitle.isNotEmpty()) {
            jsonObject.addProperty("title", screenTitle)
        }

        DeepLinkUtils.openScreen(screenName, jsonObject, null)
        return true
    }

    /**
     * Resolves the screen name from context-sensitive keywords in the deep link path.
     * These map to the current flavor's values, so they work across all flavors.
     */
    private fun resolveScreenName(fullPath: String): String? {
        return when (fullPath) {
            // Responsible gaming: current flavor's limits screen
            "responsible_gaming_limits" -> when {
                // Checkout profile: route to the responsible gaming menu
                LicenseProfile.current is ResponsibleGamingMenuLicense -> "sn.menu-responsible-gaming"
                BuildFlavor.isFlavor("casino") -> "sn.change.casino.limits"
                BuildFlavor.isSports() -> "sn.change.sports.limits"
                BuildFlavor.isFlavor("poker") -> "sn.change.poker.table.limits"
                else -> null
            }
            // Lobby: current flavor's main screen
            "lobby" -> BuildFlavor.getSectionName()
            else -> ""
        }
    }

    /** Returns the part of the path before the wildcard prefix, or null when there is no prefix. */
    fun trimAtWildcard(fullPath: String, pattern: String?): String? {
        return if (pattern == null || pattern.isEmpty()) {
            null
        } else {
            // When pattern does not occur, substringBefore returns the whole fullPath, e.g.
            // "casino/slots" with "/promo" gives "casino/slots".
            fullPath.substringBefore(pattern)
        }
    }
}
