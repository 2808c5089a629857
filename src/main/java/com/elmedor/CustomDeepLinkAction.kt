/*
 * Routes a custom deep link to the screen or service it names. Host and path are lowercased and
 * joined, lobby-bar and external links are tried first by prefix, and otherwise the host alone
 * picks an action. The return value says whether the link was handled. Chat hosts return early,
 * and all other branches report through result.
 */
package com.elmedor

import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.casinog.fragments.lobby.CasinoLobbyBarFragment
import com.elmedor.casinog.models.DeepLink
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.Library
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpsrv.Authentication
import java.util.Locale

class CustomDeepLinkAction(private val deepLink: DeepLink) : DeepLinkAction {
    override fun execute(): Boolean {
        val deeplinkUri = deepLink.deeplinkUri
        var path = deeplinkUri.path
        var host = deeplinkUri.host

        // Locale.ROOT keeps the lowercasing the same whatever the device language.
        path = StringUtils.nullToEmpty(path).lowercase(Locale.ROOT)
        host = StringUtils.nullToEmpty(host).lowercase(Locale.ROOT)

        // Host and path joined; the host alone selects the plain actions below
        var fullPath = host
        if (!path.isBlank()) {
            // For host "casino" and path "/lobbybar/x", fullPath becomes "casino/lobbybar/x".
            fullPath += path
        }

        var result = false

        if (fullPath.startsWith("casino/lobbybar/")) {
            result = handleLobbyBarDeeplink(fullPath)
        }

        if (!result && fullPath.startsWith("external-")) {
            // Splits the whole URI string and keeps the text after its last "external-". split
            // always returns at least one element, so the let below always runs and sets result.
            val key = deeplinkUri.toString().split("external-").lastOrNull()
            key?.let {
                App.getInstance().openUri(it)
                result = true
            }
        }

        if (!result) {
            // Reached only when neither prefix matched, and it compares the host alone, not
            // fullPath.
            when (host) {
                "recover_pin" -> {
                    Authentication.recoverPin()
                    result = true
                }

                "salesforce" -> {
                    // Returns true whenever the chat flag is on, even when no Salesforce delegate
                    // is registered to receive the link.
                    return if (FeatureFlag.SALESFORCE_CHAT.on()) {
                        val salesforceDelegate = Library.dependencyProvider.salesforceDelegate
                        if (salesforceDelegate != null) {
                            salesforceDelegate.handleDeeplink(deeplinkUri)
                        }
                        true
                    } else {
                        false
                    }
                }

                "live_person" -> {
                    // With the flag on, the link goes to the Salesforce delegate; otherwise it
                    // goes to the EvdeDex delegate. True is returned in both cases, whether or not
                    // a delegate exists.
                    if (FeatureFlag.SALESFORCE_CHAT.on()) {
                        val salesforceDelegate = Library.dependencyProvider.salesforceDelegate
                        if (salesforceDelegate != null) {
                            salesforceDelegate.handleDeeplink(deeplinkUri)
                        }
                        return true
                    }
                    val evdeDexDelegate = Library.dependencyProvider.evdeDexDelegate
                    if (evdeDexDelegate != null) {
                        evdeDexDelegate.handleEvdeDexDeeplink(deeplinkUri)
                    }
                    return true
                }

                "webtoken-resolve" -> result = PlatformApplication.getInstance().handleApplicationURL(deeplinkUri, null)
            }
        }
        return result
    }

    /**
     * Returns true without navigating when a table is open and its game screen is showing, and
     * also when the lobby-bar flag is off.
     */
    private fun handleLobbyBarDeeplink(fullPath: String): Boolean {
        val currentTable = TableManager.getCurrentTable()
        if (currentTable != null && MfGameRootFragment.isShowing()) {
            return true
        }
        if (FeatureFlag.LOBBY_BAR.on()) {
            MfLobbyMainFragment.instance.selectLobbyPage("sn.casino.lobbybar")
            // For "casino/lobbybar/" the action path is empty, so only the lobby-bar page is
            // selected and true is returned.
            val actionPath = fullPath.removePrefix("casino/lobbybar/")
            if (actionPath.isNotEmpty()) {
                val casinoLobbyBarFragment = CasinoLobbyBarFragment.viewCreatedCasinoLobbyBarFragment()
                // False when the lobby-bar fragment has not created its view yet; otherwise the
                // fragment decides.
                return casinoLobbyBarFragment?.onLobbyDeeplink(actionPath) ?: false
            }
        }
        return true
    }

    companion object
}
