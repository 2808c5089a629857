/*
 * Exposes the mini-games object to the web with a launchWithTicket function and a "sound"
 * property. The property starts from Configuration.isSoundOn and is refreshed through an inner
 * Configuration.Listener, which destroy deletes.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpbba.impl.utils.MiniGamesUtils
import com.elmedor.mpsrv.Configuration

class MiniGamesModule : BaseStarsWebModule() {

    companion object {
        const val sound = "sound"
    }

    private var configurationListener: ConfigurationListener = ConfigurationListener()

    override fun objectName() = ModelNames.miniGames

    override fun buildFunctions(functions: MutableMap<String, StarsWebFunction>) {
        super.buildFunctions(functions)
        functions.putAll(
            mapOf(
                "launchWithTicket" to ::launchWithTicket
            )
        )
    }

    override fun buildProperties(properties: MutableMap<String, StarsWebProperties.Property>) {
        super.buildProperties(properties)
        properties.putAll(
            mapOf(
                sound to StarsWebProperties.BooleanProperty(Configuration.isSoundOn())
            )
        )
    }

    override fun destroy() {
        configurationListener.delete()
    }

    /**
     * Inner so it can call the module's updateProperty; each sound change rewrites the "sound"
     * property and signals "starsminigamesound".
     */
    inner class ConfigurationListener : Configuration.Listener() {

        override fun onSoundSettingUpdated(state: Boolean) {
            updateProperty(sound, StarsWebProperties.BooleanProperty(state), "starsminigamesound")
        }
    }

    /**
     * Requires a web container and at least five arguments, though args[4] is not passed on. The
     * visual interface is closed before the ticket request, and args[3] comes before args[2] in
     * the call. With four arguments the function returns false and nothing is closed.
     */
    fun launchWithTicket(trxID: String, args: Array<String>): Boolean {
        val webContainer = getWebContainer()
        return if (webContainer != null && args.size >= 5) {
            webComponentVisualInterface()?.close()
            MiniGamesUtils.handleMiniGameTicketRequest(webContainer, args[1], args[3], args[2])
            true
        } else {
            false
        }
    }
}
