/*
 * Turns a deep link into a casino action: a race launch, a game launch, or an opened game. execute
 * joins the lowercased host and path, then tries handleCasinoLink for launch links, then the
 * "game/…" pattern, then a bare "game?id=". Opening a game needs the casino to be visible, and
 * launch links also need it enabled. Game names come from MfGameCache lookups by code, id or slug,
 * and race names from MfCasinoRacesProvider.
 */
package com.elmedor

import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.models.DeepLink
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import java.util.Locale

class GameDeepLinkAction(private val deepLink: DeepLink): DeepLinkAction {
    /**
     * Returns false for an empty name or a hidden casino. Otherwise it dispatches the action and
     * returns true, even when the cache has no such game.
     */
    private fun openCasinoGame(gameName: String, fragment: Fragment?, gameContext: String?, withForceStartBonus: Boolean = false): Boolean {
        if (gameName.isEmpty() || !MfRAMService.getInstance().isCasinoVisible) {
            return false
        } else {
            val game = MfGameCache.getGameByName(gameName)
            val action = JsonObject()
            action.addProperty("d", "sn.game")
            action.addProperty("uuid", "action-sn-show")
            action.addProperty("game_g_type", game?.getGameType())
            action.addProperty("game_v_type", game?.getVariantType())
            action.addProperty("with_fsb", withForceStartBonus)
            // Only set when a context is given, which handleCasinoLink does only for free-spin
            // links.
            gameContext?.let { action.addProperty("game_context", gameContext) }
            MfActionFactory.getInstance().handleAction(fragment, action)
            return true
        }
    }

    private fun handleCasinoLink(path: String, uri: Uri, fragment: Fragment?): Boolean {
        if (!MfRAMService.getInstance().isWithCasino) {
            return false
        }
        val casinoDeeplinkPath = path.substringAfter("casino/")

        // Nullable toBoolean gives true only for "true" in any case, and false when fsb is absent.
        val withForceStartBonus = uri.getQueryParameter("fsb").toBoolean()

        val providerGameCode = StringUtils.nullToEmpty(uri.getQueryParameter("code"))

        // "0" means no race, so it is the sentinel every later race check compares against.
        var raceId = uri.getQueryParameter("raceId") ?: "0"

        var gameName: String? = MfGameCache.findNameByIds(providerGameCode)

        if (casinoDeeplinkPath.contains("launch/game")) {
            val lastPathSegment = uri.lastPathSegment
            // The code query parameter wins. The last path segment is tried as an id and then as a
            // slug only when the code gave no name.
            if (gameName.isNullOrEmpty() && !lastPathSegment.isNullOrEmpty()) {
                // Try to find by game id or by slug
                gameName = MfGameCache.findNameByIds(lastPathSegment)
                if (gameName.isNullOrEmpty()) {
                    gameName = MfGameCache.findNameBySlug(lastPathSegment)
                }
            }
        } else if (casinoDeeplinkPath.contains("launch/race") && raceId == "0") {
            raceId = uri.lastPathSegment ?: raceId
        }

        var isHandled = false
        if (raceId != "0" && gameName == null) {
            gameName = MfCasinoRacesProvider.findVariantUuid(raceId)
        }
        // A race takes precedence over opening the game and always counts as handled.
        if (gameName != null) {
            if (raceId != "0") {
                MfCasinoRacesProvider.launchRaceById(raceId, gameName)
                isHandled = true
            } else {
                isHandled = openCasinoGame(gameName, fragment, if (withForceStartBonus) "free_spin_bonuses" else null, withForceStartBonus)
            }
        }

        return isHandled
    }

    override fun execute(): Boolean {
        var isHandled = false

        val deepLinkUri = deepLink.deeplinkUri

        val host = StringUtils.nullToEmpty(deepLinkUri.host).lowercase(Locale.ROOT)
        val path = StringUtils.nullToEmpty(deepLinkUri.path).lowercase(Locale.ROOT)
        val hostAndPath = if (path.isEmpty()) host else host + path

        if (hostAndPath.contains("launch/game") || hostAndPath.contains("launch/race")) {
            isHandled = handleCasinoLink(hostAndPath, deepLinkUri, null)
        }

        // Matches forms such as "game/x", "casino/game/x" or "casino/live/game/x", and the last
        // segment is opened as the name.
        val isCasinoGameWithoutLaunch = Regex("^(?:casino/)?(?:casino/)?(?:live/)?game/.*$").matches(hostAndPath)
        if (!isHandled && isCasinoGameWithoutLaunch) {
            val game = hostAndPath.substringAfterLast("/")
            if (game.isNotEmpty()) {
                isHandled = openCasinoGame(game, fragment = null, gameContext = null, withForceStartBonus = false)
            }
        }

        // A bare "game" host with no path takes its name from the id query parameter instead.
        if(hostAndPath=="game"){
            val gameCode = deepLinkUri.getQueryParameter("id")
            if (gameCode != null) {
                isHandled = openCasinoGame(gameCode, fragment = null, gameContext = null, withForceStartBonus = false)
            }
        }
        return isHandled
    }

    companion object {
        fun extractGameId(host: String): String? {
            val isCasinoGameWithoutLaunch = Regex("^(?:casino/)?(?:casino/)?(?:live/)?game/.*$").matches(host)
            if (isCasinoGameWithoutLaunch) {
                // Cuts at the first "/": "game/abc" gives "abc", but "casino/game/abc" gives
                // "game/abc".
                return host.substringAfter("/")
            }
            return null
        }
    }
}
