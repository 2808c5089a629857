package com.elmedor

import com.elmedor.casinog.fragments.WebCasinoLobbyFragment
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.components.starsweb.BaseStarsWebModule

class SocialCasinoModule : BaseStarsWebModule() {

    override fun objectName(): String {
        return "starsweb.socialcasino"
    }

    override fun buildFunctions(map: MutableMap<String, (String, Array<String>) -> Boolean>) {
        map.putAll(
            mapOf(
                "homeButtonTapped" to this::homeButtonTapped
            )
        )
        map.putAll(
            mapOf(
                "cashierTapped" to this::cashierTapped
            )
        )
        map.putAll(
            mapOf(
                "autoSpin" to this::autoSpin
            )
        )
        map.putAll(
            mapOf(
                "inLobby" to this::inLobby
            )
        )
        // The function names registered above are the ones JS calls. super adds its own entries to
        // the same map afterwards.
        super.buildFunctions(map)
    }

    /**
     * Sets whether the casino lobby screen stays on, from the second parameter.
     * @param strings The array of string parameters from the JS call.
     * @return Returns true
     */
    @Suppress("UNUSED_PARAMETER")
    private fun autoSpin(name: String, strings: Array<out String?>): Boolean {
        // Only index 1 is read, and index 0 is ignored. A null value or any value other than
        // "true" (case-insensitive) means false.
        if (strings.size > 1) {
            val keepOn = strings[1]?.toBoolean() ?: false
            (getFragment() as? WebCasinoLobbyFragment)?.view?.keepScreenOn = keepOn
        }
        // Always returns true, even when the parameter is missing or the fragment is not a casino
        // lobby.
        return true
    }

    /**
     * Shows the freemium screen behind the login gate, pushed when logged in and as an overlay otherwise.
     * @return Returns true
     */
    @Suppress("UNUSED_PARAMETER")
    private fun cashierTapped(name: String, strings: Array<out String?>): Boolean {
        // The presentation mode is chosen from the login state at tap time, before the login gate
        // runs.
        val freemiumOpt =
            if (MfRAMService.getInstance().isLoggedIn) MfScreenNames.MfPresentationMode.PUSHED else MfScreenNames.MfPresentationMode.OVERLAY

        LoginGate.requireLoginWithCallbacks({
            MfActionFactory.getInstance().handleAction(
                getFragment(),
                ShowScreenAction.buildShowScreenJsonWithMode("sn.freemium", freemiumOpt)
            )
        })
        return true
    }

    /**
     * Handle the home button being tapped on the casino lobby.  This closes the casino lobby screen.
     * @return Returns true
     */
    @Suppress("UNUSED_PARAMETER")
    private fun homeButtonTapped(name: String, strings: Array<out String?>): Boolean {
        // The local copy allows the smart cast to WebCasinoLobbyFragment. Any other fragment type
        // is left open.
        val fragment = getFragment()
        if (fragment is WebCasinoLobbyFragment) {
            fragment.close()
        }
        return true
    }

    /**
     * Records whether the casino is displaying its lobby, from the second parameter.
     * @param strings The array of string parameters from the JS call.
     * @return Returns true
     */
    @Suppress("UNUSED_PARAMETER")
    private fun inLobby(name: String, strings: Array<out String?>): Boolean {
        if (strings.size > 1) {
            inLobby = strings[1]?.toBoolean() ?: false
        }
        return true
    }

    companion object {
        /**
         * This lives in the companion, so one value is shared by every module instance. It stays
         * true until the page reports otherwise.
         */
        private var inLobby = true // casino starts in lobby

        fun isInLobby() = inLobby
    }
}
