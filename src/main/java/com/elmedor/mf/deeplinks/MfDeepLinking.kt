/*
 * Routes incoming deep links and URLs to app screens, games, lobbies, the external browser and
 * partner handlers. handleDeeplink is the main entry: unless the v2 flag hands everything to
 * DeepLinkRouter, it offers the Uri in turn to the sports, ISP and promo-rewards hubs, rewrites
 * c2l links onto the app scheme, builds a lowercase host-plus-path key and tries the
 * JSON-configured links from MfLobbyService before the built-in host cases. handleUrl, the "url"
 * query commands and ProgressResolveListener all feed back into handleDeeplink. Screens are mostly
 * opened by building JSON actions for MfActionFactory or DeepLinkUtils.openScreen, and the
 * configured link table is parsed again on every lookup.
 */
package com.elmedor.mf.deeplinks

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.elmedor.AppServices
import com.elmedor.DeepLinkUtils
import com.elmedor.DeepLinkHub
import com.elmedor.DeepLinkRouter
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.IspLinkHub
import com.elmedor.appupdate.MfJson
import com.elmedor.DisplayUtils
import com.elmedor.MfActionFactory
import com.elmedor.LobbyListRegistry
import com.elmedor.NavigatorFacade
import com.elmedor.PokerRoute
import com.elmedor.ResponsibleGamingMenuLicense
import com.elmedor.RequestCallback
import com.elmedor.ShowScreenAction
import com.elmedor.TableManager
import com.elmedor.UrlFragmentNotifier
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.casinog.fragments.MfPostLoginPopupFragment
import com.elmedor.casinog.fragments.lobby.CasinoLobbyBarFragment
import com.elmedor.casinog.fragments.starsweb.PowerPathWebFragment
import com.elmedor.casinog.models.DeepLink
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.Library
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.appupdate.ScreenDesc
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import com.elmedor.mf.deeplinks.pnr.PromoRewardsService
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Logger
import com.elmedor.mpsrv.PYRWebTokenType
import java.net.URLDecoder
import java.util.TreeMap

object MfDeepLinking {

    /**
     * Parses the deeplinks JSON on each call, so changes in MfLobbyService show up on the next
     * lookup without any cache to clear.
     */
    private fun loadDeepLinks(): Map<String, DeepLink> {
        val deepLinksJson = MfLobbyService.getInstance().deeplinks
        val mapType = object : TypeToken<Map<String, DeepLink>>() {}.type
        // The case-insensitive TreeMap merges keys that differ only by case into one entry and
        // makes copyOf lookups ignore case. It also gives the iteration order that
        // matchWildcardLink depends on.
        val input = TreeMap<String, DeepLink>(java.lang.String.CASE_INSENSITIVE_ORDER)
        val parsed: Map<String, DeepLink> = Gson().fromJson<Map<String, DeepLink>>(deepLinksJson, mapType)
        input.putAll(parsed)
        // The result is a plain LinkedHashMap, so lookups on it are case-sensitive, while its
        // order is the sorted order of the TreeMap.
        val deepLinks: MutableMap<String, DeepLink> = LinkedHashMap<String, DeepLink>()
        for ((key, value) in input) {
            // A link with copyOf set reuses the entry it points to
            val link: DeepLink? = if (value.copyOf != null) {
                // The reference is followed one level only. If the copyOf target is missing, the
                // entry is dropped. If the target has its own copyOf, its parsed value is still
                // used as it is.
                input[value.copyOf]
            } else {
                value
            }
            if (link != null) {
                deepLinks[key] = link
            }
        }
        return deepLinks
    }

    @JvmStatic
    fun openExternalUrl(data: Any?) {
        // Only Uri and String values are opened, so a resolver result of any other type is
        // silently ignored.
        when (data) {
            is Uri, is String -> {
                val input = data.toString()
                // Blank input is skipped, so an empty "open" command does nothing.
                if (!input.isBlank()) {
                    MfActionFactory.openExternalUrl(ScreenDesc("sn.external-web-page", 0, -1), input)
                }
            }
            else -> {}
        }
    }

    @JvmStatic
    fun removePackageName(str: String): String {
        // Removes every occurrence of the flavor's package name, ignoring case, anywhere in the
        // string.
        return str.replace(BuildFlavor.packageName, "", ignoreCase = true)
    }

    // Finds a deep link whose key ends with '*' and whose prefix starts the host
    private fun matchWildcardLink(host: String): Pair<DeepLink, String?>? {
        // Keys are tried in case-insensitive sorted order, and the first wildcard key whose text
        // before the '*' starts the host wins. Any text after the '*' is ignored, and the prefix
        // comparison is case-sensitive.
        for ((key, dl) in loadDeepLinks()) {
            val prefix = key
            val wildIndex = prefix.indexOf('*')
            if (wildIndex >= 0
                && host.startsWith(prefix.substring(0, wildIndex))
            ) {
                var param: String? = null
                // The parameter is the rest of the host after the prefix. For key "promo*",
                // wildIndex is 5: host "promo123" gives "123", and host "promo" gives null.
                val remaining = host.length - wildIndex
                if (remaining > 0) {
                    param = host.substring(wildIndex)
                }
                return Pair<DeepLink, String?>(dl, param)
            }
        }
        return null
    }

    private fun handleLobbyBarDeeplink(host: String): Boolean {
        // Returns true without doing anything when a game screen is open or the lobby bar flag is
        // off. Only a failed hand-off to the bar fragment returns false.
        var processed = true
        val table = TableManager.getCurrentTable()
        if (table != null && MfGameRootFragment.isShowing()) {
            // A game screen is already open
            processed = true
        } else if (FeatureFlag.LOBBY_BAR.on()) {
            MfLobbyMainFragment.instance.selectLobbyPage("sn.casino.lobbybar")
            // Takes the path after the lobby bar prefix, for example "casino/lobbybar/slots" gives
            // "slots". With no parameters, selecting the page alone counts as handled.
            val params = host.removePrefix("casino/lobbybar/")
            if (params.isNotEmpty()) {
                val frag = CasinoLobbyBarFragment.viewCreatedCasinoLobbyBarFragment()
                // If the bar fragment has no view yet, the link is reported as not handled.
                processed = frag != null && frag.onLobbyDeeplink(params)
            }
        }
        return processed
    }

    @JvmStatic
    fun handleMailTo(url: String, view: WebView?) {
        // With a null view nothing happens. A failure to start the SENDTO activity is only logged.
        if (view != null) {
            try {
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = UrlUtils.safeParseUri("MfDeepLinking - 2", url)
                view.context.startActivity(intent)
            } catch (e: Exception) {
                Logger.log(false,
                    "WebViewLog - " + view.javaClass.simpleName + ".handleMailTo() - problem sending email")
            }
        }
    }

    @JvmStatic
    fun handleUrl(data: String?): Boolean {
        if (data == null || data.isEmpty()) return false

        // When no regex is configured, an empty pattern is passed instead of null.
        val rExp = MfLobbyService.getInstance().resolveUrlRegex
        val strippedUrl = HtmlUtils.decodeAndMatch(data, if (rExp == null) "" else rExp)
        // A match is wrapped as a "resolve/" link on the app scheme and routed without a parent
        // fragment. True is returned whatever handleDeeplink reports.
        if (strippedUrl.isNotEmpty()) {
            handleDeeplink(UrlUtils.safeParseUri("handleUrlAsDeeplink", buildSchemeUrl("resolve/$strippedUrl")), null)
            return true

        } else if (URLUtil.isValidUrl(data)) {
            // Text that does not match the regex but is a valid URL goes to the external browser
            // instead.
            openExternalUrl(data)
            return true
        }

        return false
    }

    fun buildSchemeUrl(hostPath: String): String {
        return MfBuildConfig.SCHEME + "://" + hostPath
    }

    /**
     * Despite the parameter name, handleDeeplink passes the normalized scheme here, not the Uri
     * host.
     */
    fun isElmedorHost(data: String?): Boolean {
        if (data.isNullOrBlank()) return false
        // "c2l" is checked as if it were "elmedor", so c2l links pass.
        val host = if (data.equals("c2l", true)) "elmedor" else data

        // Because && binds tighter than ||, the license check and the suffix-setting check each
        // only guard their own clause. For example, "elmedor" or any value containing a known
        // scheme name passes on its own.
        return (MfBuildConfig.SCHEME.startsWith(host)
                || (host.lowercase().startsWith("elmedor") || hasKnownScheme(host))
                || "com".equals(MfBuildConfig.LICENSE, true) && host.startsWith(MfBuildConfig.SCHEME)
                || MfBuildConfig.SCHEME.endsWith(host) && AppServices.appSettings.acceptsSchemeSuffix())
    }

    fun handleDeeplink(uri: Uri, parentFragment: Fragment?): Boolean {
        // The v2 router takes over completely, which also skips the post-login popup dismissal at
        // the end.
        if (FeatureFlag.DEEPLINKS_V2.on()) return DeepLinkRouter.INSTANCE.handleDeepLink(uri)

        var resolvedUri = uri
        val scheme = uri.scheme?.lowercase()
        val knownScheme = DeepLinkUtils.normalizeDeepLink(scheme)
        // External links are never handled here and always return false. When logged out, an app
        // switch is started and the listener retries this link later.
        if (DeepLinkUtils.isExternalLink(knownScheme)) {
            if (!MfRAMService.getInstance().isLoggedIn && knownScheme != null) {
                MfUniClientService.beginSwitch(removePackageName(knownScheme), ProgressResolveListener(uri, parentFragment), null, true)
            }
            return false
        }

        var handled = false
        // The sports hubs are only consulted for accounts with sports, and they see the original
        // Uri.
        val shouldProcessSports = MfRAMService.getInstance().isWithSports
        if (shouldProcessSports && DeepLinkHub.handleDeepLink(uri)) {
            handled = true
        }

        if (!handled && shouldProcessSports && UrlFragmentNotifier.handleDeepLink(uri)) {
            handled = true
        }

        if (!handled && MfRAMService.getInstance().isIspActive && IspLinkHub.handleDeepLink(uri)) {
            handled = true
        }

        // With promo rewards disabled, the link may be rewritten to an old-style deep link for the
        // steps below. With it enabled, the service's own result decides.
        if (!handled) {
            val promoRewardsService = PromoRewardsService
            if (!promoRewardsService.isEnabled()) {
                resolvedUri = promoRewardsService.toOldDeeplink(uri) ?: uri
            } else {
                handled = promoRewardsService.handleUri(uri)
            }
        }

        if (!handled) {
            if ("c2l".equals(knownScheme, true)) {
                // c2l links are handled as links of the app's own scheme
                val c2lUrl = resolvedUri.toString().replace("c2l://", String.format("%s://", MfBuildConfig.SCHEME))
                resolvedUri = UrlUtils.safeParseUri("MfDeepLinking - 1", c2lUrl)
            }
            // Host and path are lowercased, so every built-in comparison below uses lowercase
            // text. The query is kept both as sent and lowercased.
            val host = StringUtils.nullToEmpty(resolvedUri.host).lowercase()
            if (host.isNotBlank() && isElmedorHost(knownScheme)) {
                var path = StringUtils.nullToEmpty(resolvedUri.path).lowercase()
                val query = resolvedUri.query
                val queryLowerCase = query?.lowercase()
                var hostWithPath = if (path.isNotBlank()) host + path else host
                // For ".../casino/lobbybar/slots/" the host "casino" plus path "/lobbybar/slots/"
                // gives "casino/lobbybar/slots". Only one trailing slash is removed.
                hostWithPath = hostWithPath.removeSuffix("/")
                // Configured links are tried first, so a JSON entry with the same key takes
                // priority over every built-in case below.
                handled = handleMappedDeeplink(hostWithPath, queryLowerCase, query, parentFragment)
                if (!handled && hostWithPath.contains("awardstatus/freebets")) {
                    handled = showFreeBets(parentFragment)
                }
                if (!handled && (hostWithPath.contains("launch/game") || hostWithPath.contains("launch/race"))) {
                    handled = handleCasinoLaunch(hostWithPath, resolvedUri, parentFragment)
                }

                if (!handled && (hostWithPath.startsWith("casino/casino/game") || hostWithPath.startsWith("casino/live/game") || hostWithPath.startsWith("casino/casino/live/game"))) {
                    // The game name is the last path segment, for example
                    // "casino/live/game/roulette" gives "roulette".
                    val gameName = hostWithPath.substringAfterLast("/")
                    if (gameName.isNotBlank()) {
                        handled = showGame(gameName, parentFragment, null, false)
                    }
                }

                if (!handled && hostWithPath.startsWith("casino/lobbybar/")) {
                    handled = handleLobbyBarDeeplink(hostWithPath)
                }
                if (!handled && hostWithPath.startsWith("external-")) {
                    // Everything after the last "external-" in the full Uri string is opened, for
                    // example "...://external-abc" opens "abc".
                    val url = resolvedUri.toString().split("external-").lastOrNull()
                    if (url != null) {
                        App.getInstance().openUri(url)
                        handled = true
                    }
                }

                if (!handled) {
                    // These cases compare the whole host-plus-path. The else branch compares only
                    // the host, so those links may carry a path.
                    when (hostWithPath) {
                        "url" -> handleQueryCommands(resolvedUri)
                        "responsible_gaming_limits" -> {
                            // The license check comes first, then the flavors in order. An unknown
                            // flavor opens nothing.
                            val screenName: String? = when {
                                AppServices.licenseProvider.getLicense() is ResponsibleGamingMenuLicense -> "sn.menu-responsible-gaming"
                                BuildFlavor.isFlavor("casino") -> "sn.change.casino.limits"
                                BuildFlavor.isSports() -> "sn.change.sports.limits"
                                BuildFlavor.isFlavor("poker") -> "sn.change.poker.table.limits"
                                else -> null
                            }
                            if (screenName != null) {
                                // Phones push the limits screen, and other devices show it as a
                                // dialog.
                                val action = ShowScreenAction.buildShowScreenJsonWithMode(
                                    screenName,
                                    if (DisplayUtils.isPhone) MfScreenNames.MfPresentationMode.PUSHED
                                    else MfScreenNames.MfPresentationMode.DIALOG
                                )
                                // This branch, like "url", "lobby", "resolve" and "home-games",
                                // acts but leaves handled false, so the caller gets false.
                                MfActionFactory.getInstance()
                                    .handleAction(parentFragment, action)
                            }
                        }
                        "game" -> {
                            // The id query parameter is passed to showGame as a game name, and a
                            // missing id leaves the link unhandled.
                            val gameId = resolvedUri.getQueryParameter("id")
                            if (gameId != null) {
                                handled = showGame(gameId, parentFragment, null, false)
                            }
                        }
                        "factoryRst9104982A0FC6" -> {} // Ignore
                        "lobby" -> showScreen(BuildFlavor.getSectionName())
                        else -> when (host) {
                            "recover_pin" -> {
                                // "recover_pin" takes no parameters and always counts as handled.
                                Authentication.recoverPin()
                                handled = true
                            }
                            "resolve" -> PlatformApplication.getInstance().handleApplicationURL(resolvedUri, parentFragment)
                            "show_all" -> {
                                // For a route path, the first six characters are dropped to get
                                // the category, so "poker-abc" looks up "abc". The lobby is then
                                // opened with the full path as its category.
                                path = StringUtils.stripLeadingSlash(path)
                                val d = PokerRoute.isPokerRoute(path)
                                if (d) {
                                    val catId = path.substring(6).trim { it <= ' ' }
                                    if (LobbyListRegistry.getRegistry().containsKey(catId)) {
                                        handled = showLobbyAll(path, null)
                                    }
                                } else if (MfLobbyService.getInstance().freeSpinKeys.contains(path)) {
                                    showSeeMoreGames(path, parentFragment)
                                    handled = true
                                }
                            }
                            "home-games" -> {
                                path = StringUtils.stripLeadingSlash(path)
                                // Exactly two segments are required, so "home-games/123/abc" gives
                                // club 123 and invite code abc. Because the path was lowercased,
                                // the invite code is lowercase.
                                val card = path.split("/")
                                if (card.size == 2) {
                                    val params = ShowScreenAction.buildShowScreenJsonWithMode("sn.join.club", MfScreenNames.MfPresentationMode.DIALOG)
                                    params.addProperty("club_id", card[0])
                                    params.addProperty("invite_code", card[1])
                                    MfActionFactory.getInstance().handleAction(null, params)
                                }
                            }
                            "live_person" -> {
                                // The chat delegate gets the original Uri. The link counts as
                                // handled even when no delegate is provided.
                                if (FeatureFlag.SALESFORCE_CHAT.on()) {
                                    val delegate = Library.dependencyProvider.salesforceDelegate
                                    delegate?.handleDeeplink(uri)
                                } else {
                                    val delegate = Library.dependencyProvider.evdeDexDelegate
                                    delegate?.handleEvdeDexDeeplink(uri)
                                }
                                handled = true
                            }
                            "show_screen" -> {
                                if (queryLowerCase != null) {
                                    // The screen name passed is the whole host-plus-path, and the
                                    // parameters come from the lowercased query.
                                    showScreen(hostWithPath, parseQueryToJson(queryLowerCase))
                                } else {
                                    showScreen(hostWithPath)
                                }
                                handled = true
                            }
                            "salesforce" -> {
                                // With the chat flag off, this link stays unhandled.
                                if (FeatureFlag.SALESFORCE_CHAT.on()) {
                                    val delegate = Library.dependencyProvider.salesforceDelegate
                                    delegate?.handleDeeplink(uri)
                                    handled = true
                                }
                            }
                            "webtoken-resolve" -> handled = PlatformApplication.getInstance().handleApplicationURL(resolvedUri, null)
                        }
                    }
                }
            }
        }
        // A post-login popup is closed whether or not the link was handled, once the non-v2,
        // non-external path finishes.
        if (parentFragment is MfPostLoginPopupFragment) {
            NavigatorFacade.dismissFragment(parentFragment, Navigator.AnimationType.SYMMETRIC, null)
        }
        return handled
    }

    // Runs the commands passed as query parameters of a "url" deep link
    private fun handleQueryCommands(uri: Uri) {
        // Any exception stops the remaining commands too, because the whole loop sits inside one
        // try block.
        try {
            // Each name is URL-decoded and lowercased to pick the command, but its value is looked
            // up with the decoded name in its original case.
            val paramList = uri.queryParameterNames
            if (paramList != null) {
                for (param in paramList) {
                    if (param != null && !param.isBlank()) {
                        val name = URLDecoder.decode(param, StringUtils.getUtf8Name())
                        val value = uri.getQueryParameter(name)

                        val cmd = StringUtils.nullToEmpty(name).lowercase()

                        // For example "url?open=https%3A%2F%2Fa.b" opens the decoded address
                        // externally. "resolve" first asks UrlResolverService and opens the result
                        // in ResolveCallback.
                        when (cmd) {
                            "open" -> openExternalUrl(value)
                            "resolve" -> if (value != null) {
                                UrlResolverService.getInstance().resolve(value, PYRWebTokenType.PYRT_None, ResolveCallback())
                            }
                            else -> Logger.log(true, "Mf - unknown command '$name=$value'. Check your code.")
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Malformed parameters are ignored
        }
    }

    internal class ResolveCallback : RequestCallback {
        override fun callback(request: Any?, result: Any?, error: com.elmedor.mpsrv.Error?) {
            // The result is only opened when the resolver reports it as valid, and it is then
            // filtered again by openExternalUrl.
            if (UrlResolverService.isValidResolvedUrl(error, result)) {
                openExternalUrl(result)
            }
        }
    }

    private fun hasKnownScheme(host: String): Boolean {
        // Matches when any of the names appears anywhere in the value, ignoring case.
        return arrayOf(
            "elmedor",
            "pokerstarscasino",
            "betstars"
        ).any { e: String ->
            host.contains(e, true)
        }
    }

    private fun handleMappedDeeplink(host: String, params: String?,
            originalQuery: String?, parentFragment: Fragment?): Boolean {
        var handled: Boolean
        // The key is the first part of the pair, and the second part is an optional suffix used
        // below as an id.
        val hostWithId = DeepLinkUtils.splitNumericSuffix(host)
        val key = hostWithId.first

        val deepLinks = loadDeepLinks()

        // While a PowerPath link is in progress, repeated PowerPath links return true at once. The
        // flag is set here before any lookup and is not cleared in this object.
        if (key == "powerpath") {
            if (PowerPathWebFragment.processingDeeplink) {
                return true
            }
            PowerPathWebFragment.processingDeeplink = true
        }
        // An empty table returns false, so the built-in cases in handleDeeplink get their turn.
        if (deepLinks.isEmpty()) return false

        var deepLink = deepLinks[key]
        var deeplinkParam: String? = null
        if (deepLink == null) {
            // The wildcard search runs only when there is no exact, case-sensitive key match.
            val wildcardMatch = matchWildcardLink(key)
            deepLink = wildcardMatch?.first
            deeplinkParam = wildcardMatch?.second
        }
        if (deepLink == null) return false

        // A missing visibility counts as visible. A hidden link returns false and falls through to
        // the built-in cases.
        handled = MfJson.asBoolean(deepLink.visibility, true)
        if (!handled) return false

        val screenName = deepLink.screenName
        // Links without a screen open a lobby category instead, which needs both catId and title.
        if (screenName.isNullOrBlank()) {
            handled = showLobbyForLink(deepLink)
        } else {
            val mode = deepLink.mode
            val action = JsonObject()
            // Only one params value is used, in this order: wildcard rest, lowercased query, then
            // the id suffix. For suffix "42" with idPrefix "g" this gives "g42", and with no
            // prefix it gives "42".
            when {
                null != deeplinkParam -> action.addProperty("params", deeplinkParam)
                null != params -> action.addProperty("params", params)
                hostWithId.second != null -> {
                    val prefix = deepLink.idPrefix
                    val strippedParams =
                        (if (prefix == null) "" else prefix) + hostWithId.second!!
                    action.addProperty("params", strippedParams)
                }
            }

            // The query is also passed in its original case, because "params" holds the lowercased
            // form.
            if (null != originalQuery) {
                action.addProperty("originalQuery", originalQuery)
            }

            if (!mode.isNullOrBlank()) {
                action.addProperty("mode", mode)
            }

            val title = MfScreenNames.getScreenTitle(screenName)
            // The title is added only when the screen has a non-empty one.
            val length = title.length
            if (length > 0) {
                action.addProperty("title", title)
            }
            // Either the link's useParent setting or the parent's own FragmentDelegate choice
            // opens the screen inside the parent. Otherwise no parent is passed.
            var useParentFragment = deepLink.useParent ?: false
            if (!useParentFragment && parentFragment is FragmentDelegate) {
                useParentFragment = (parentFragment as FragmentDelegate).useParentForDeepLink()
            }
            DeepLinkUtils.openScreen(screenName, action, if (useParentFragment) parentFragment else null)
            handled = true
        }
        return handled
    }

    private fun parseQueryToJson(query: String): JsonObject {
        val result = JsonObject()
        // Splits on '&' and '=', so "a=1&b" gives a="1" and b="". Anything after a second '=' is
        // dropped, and a repeated key keeps its last value.
        for (param in query.split("&")) {
            val pair = param.split("=")
            result.addProperty(URLDecoder.decode(pair[0], "UTF-8"),
                URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8"))
        }
        return result
    }

    @JvmStatic
    fun showScreen(screen: String, params: JsonObject? = null) {
        // The screen is always opened without a parent fragment.
        DeepLinkUtils.openScreen(screen, params, null)
    }

    private fun showGame(gameName: String, parentFragment: Fragment?, gameContext: String?, freeSpinBonus: Boolean): Boolean {
        // A blank name or a hidden casino returns false. After that, true is returned once the
        // action is sent, even if the cache has no entry for the game.
        if (gameName.isBlank() || !MfRAMService.getInstance().isCasinoVisible) {
            return false
        }
        val gameInfo = MfGameCache.getGameByName(gameName)
        val params = JsonObject()
        params.addProperty("d", "sn.game")
        params.addProperty("uuid", "action-sn-show")
        // When the game is not cached, the type fields are added as JSON nulls.
        params.addProperty("game_g_type", gameInfo?.getGameType())
        params.addProperty("game_v_type", gameInfo?.getVariantType())
        params.addProperty("with_fsb", freeSpinBonus)
        gameContext?.let { params.addProperty("game_context", it) }
        MfActionFactory.getInstance().handleAction(parentFragment, params)
        return true
    }

    private fun handleCasinoLaunch(hostWithPath: String, uri: Uri, parentFragment: Fragment?): Boolean {
        var raceId: String?
        var isLaunch = false
        // Without casino for the account, no launch is tried.
        if (!MfRAMService.getInstance().isWithCasino) {
            return isLaunch
        }
        val uriPath = hostWithPath.removePrefix("casino/")
        // Only a "true" value (in any case) enables the free-spin bonus, and a missing fsb means
        // false.
        val freeSpinBonus = java.lang.Boolean.parseBoolean(uri.getQueryParameter("fsb"))
        val gameId = StringUtils.nullToEmpty(uri.getQueryParameter("code"))
        raceId = uri.getQueryParameter("raceId")
        // "0" stands for no race in the checks below.
        if (raceId == null) {
            raceId = "0"
        }
        var gameName = MfGameCache.findNameByIds(gameId)
        // For game links, the last path segment (in its original case) is tried as an id and then
        // as a slug, but only when the code parameter found nothing.
        if (uriPath.contains("launch/game")) {
            val secondGameId = uri.lastPathSegment
            if ((gameName == null || gameName.isEmpty()) && secondGameId != null && secondGameId.isNotEmpty()) {
                gameName = MfGameCache.findNameByIds(secondGameId)
                if (gameName == null || gameName.isEmpty()) {
                    gameName = MfGameCache.findNameBySlug(secondGameId)
                }
            }
        } else if (uriPath.contains("launch/race") && raceId == "0") {
            val secondRaceId = uri.lastPathSegment
            if (secondRaceId != null) {
                raceId = secondRaceId
            }
        }
        // With a race id but no game, the game is taken from the race's variant.
        if (raceId != "0" && gameName == null) {
            gameName = MfCasinoRacesProvider.findVariantUuid(raceId)
        }
        if (gameName != null) {
            // Any race id other than "0" launches the race, even on a game link. Otherwise the
            // game is shown, marked with the free-spin context when fsb is set.
            isLaunch = if (raceId != "0") {
                MfCasinoRacesProvider.launchRaceById(raceId, gameName)
                true
            } else {
                showGame(gameName, parentFragment, if (freeSpinBonus) "free_spin_bonuses" else null, freeSpinBonus)
            }
        }
        return isLaunch
    }

    private fun showLobbyForLink(deepLink: DeepLink): Boolean {
        val categoryId = deepLink.catId
        val title = deepLink.title
        // A blank or missing title means no lobby is opened.
        return if (title == null || title.isBlank()) {
            false
        } else showLobbyAll(categoryId, title)
    }

    private fun showLobbyAll(categoryId: String?, title: String?): Boolean {
        if (categoryId == null || categoryId.isBlank()) {
            return false
        }
        val action = JsonObject()
        action.addProperty("uuid", "action-lobby-show_all")
        action.addProperty("d", categoryId)
        action.addProperty("title", title)
        // "poker-" categories go to the poker lobby, and the others go to the lobby bar or the
        // plain casino lobby depending on the flag.
        val lobby = if (categoryId.startsWith("poker-")) "poker" else if (FeatureFlag.LOBBY_BAR.on()) "casino-lobby-bar" else "casino"
        action.addProperty("lobby", lobby)
        MfActionFactory.getInstance().handleAction(null, action)
        return true
    }

    private fun showSeeMoreGames(categoryId: String, parentFragment: Fragment?) {
        // A blank category is ignored without sending an action.
        if (categoryId.isBlank()) {
            return
        }
        val action = JsonObject()
        action.addProperty("d", "sn.see-more-games")
        action.addProperty("uuid", "action-sn-show")
        action.addProperty("category_id", categoryId)
        action.addProperty("mode", MfScreenNames.MfPresentationMode.PUSHED.id)
        MfActionFactory.getInstance().handleAction(parentFragment, action)
    }

    private fun showFreeBets(parentFragment: Fragment?): Boolean {
        // Requires an active ISP and both feature gates. Otherwise false is returned and the
        // caller goes on to its next check.
        if (!MfRAMService.getInstance().isIspActive) return false
        if (!MfFeatureGate.isEnabled("freebets")
                || !MfFeatureGate.isEnabled("Visibility_MyStars_FreeBets")) return false
        val params = JsonObject()
        params.addProperty("d", "sn.sports.freebets")
        params.addProperty("uuid", "action-sn-show")
        params.addProperty("mode", MfScreenNames.MfPresentationMode.PUSHED.id)
        // Without a parent, the action is sent from the fragment currently shown.
        MfActionFactory.getInstance().handleAction(parentFragment ?: NavigatorFacade.getCurrentFragment(), params)
        return true
    }

    /**
     * Holds the link and its parent until the app switch started in handleDeeplink reports
     * progress, then routes the same link again with the same parent.
     */
    internal class ProgressResolveListener(private val uri: Uri, private val parentFragment: Fragment?) : MfUniClientService.ProgressListener() {
        override fun onProgress(progress: Int, isFeatureEnabled: Boolean) {
            // Retries the deep link once the switch reports step 4
            if (progress == 4) {
                handleDeeplink(uri, parentFragment)
            }
        }
    }
}
