/*
 * Translates between promotions-and-rewards hub paths and legacy deep links, using the prHubLinks
 * JSON from MfLobbyService, read once when the object first loads. promoMappings maps legacy paths
 * to prhub paths and reverseMappings maps them back. Handling a link turns the prhub path plus
 * query values into a JSON reference and sends it as a PNR_NAVIGATION notification; isEnabled
 * requires the feature flag on and no game in play.
 */
package com.elmedor.mf.deeplinks.pnr

import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.casinog.models.DeepLink
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpbba.impl.utils.Notifications

object PromoRewardsService {
    private val promoMappings: HashMap<String, String> = Gson().fromJson(MfLobbyService.getInstance().prHubLinks, object: TypeToken<HashMap<String, String>>() {}.type)
    /**
     * If two legacy keys share one prhub value, whichever comes later in iteration wins.
     */
    private val reverseMappings: HashMap<String, String> = HashMap<String, String>().also {
        promoMappings.forEach { (key, value) -> it[value] = key }
    }

    /**
     * Convert a PR hub uri to the old deeplink using the prHubLinks mapping. Returns null if there is no legacy mapping.
     */
    fun toOldDeeplink(uri: Uri): Uri? {
        var withoutScheme = uri.toString().substringAfter("://") //strip the scheme from uri so we can map
        return if(withoutScheme.startsWith("prhub")) {
            var newDeepLink = reverseMappings[(withoutScheme)]
            newDeepLink?.let { UrlUtils.safeParseUri("convertPnrToOldDeeplink()", "${uri.scheme}://$it") }
        } else null
    }

    fun handleUri(uri: Uri): Boolean {
        if(uri.host.isNullOrEmpty()) return false
        var path: String? = uri.host + uri.path
        return if(reverseMappings.containsKey(path) || promoMappings.containsKey(path)) {
            // Legacy keys are swapped for their prhub value; a path already containing prhub is
            // kept.
            if(path?.contains("prhub") != true) path = promoMappings[path]
            path?.let {
                if(it.isEmpty()) return false
                var paramsPayload = android.os.Bundle()
                //if the uri has params, tack them on
                uri.queryParameterNames.forEach { key -> path += "/" + uri.getQueryParameter(key) }
                // Escaping backslashes and quotes keeps the reference a valid JSON string.
                paramsPayload.putString(
                        "SW_NAVIGATION_SCREEN",
                        String.format("{\"reference\":\"://%s\"}", path?.replace("\\", "\\\\")?.replace("\"", "\\\""))
                )
                Notifications.notify(Notifications.NotificationType.PNR_NAVIGATION, paramsPayload, null)
            }
            // True whenever the path matched either map, even if the lookup gave null and nothing
            // was sent.
            true
        } else
            false
    }

    fun handleDeepLink(link: DeepLink): Boolean {
        val deeplinkUri = link.deeplinkUri
        if(deeplinkUri.host.isNullOrEmpty()) return false
        var path: String? = deeplinkUri.host + deeplinkUri.path
        //get path from either main, or alternative if main isnt it
        if(path?.contains("prhub") != true) path = if(link.alternative?.contains("prhub") == true) link.alternative else ""
        if(path?.isEmpty() == true) return false
        var paramsPayload = android.os.Bundle()
        //if the uri has params, tack them on
        deeplinkUri.queryParameterNames.forEach { key -> path += "/" + deeplinkUri.getQueryParameter(key) }
        paramsPayload.putString(
                "SW_NAVIGATION_SCREEN",
                String.format("{\"reference\":\"://%s\"}", path?.replace("\\", "\\\\")?.replace("\"", "\\\""))
        )
        Notifications.notify(Notifications.NotificationType.PNR_NAVIGATION, paramsPayload, null)
        // Unlike handleUri, no mapping is consulted: any host and path containing prhub is sent.
        return true
    }

    fun isEnabled(): Boolean {
        val promotionsOn = FeatureFlag.PROMOTION_AND_REWARDS.on()
        val playingGame = MfFeatureGate.isUserPlayingGame()
        return promotionsOn && !playingGame
    }
}
