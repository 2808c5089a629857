package com.elmedor

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mppoker.PKRRunItTwice
import com.elmedor.mppoker.PKRTimeBankTriggerOption

class PokerActionParser : JsonNodeParser() {

    override fun parse(json: JsonObject): LaunchPresentation? {
        // A missing uuid becomes an empty string, matches no case, and yields null.
        when (StringUtils.nullToEmpty(MfJson.getStringByPath(json, "uuid"))) {
            "action-set-rit-mode" -> {
                // A missing "d" defaults to -1. Every perform rejects -1 with its range check.
                val value = MfJson.getLongByPath(json, "d", -1).toInt()
                return SetRitModeAction(value)
            }

            "action-set-time-bank-state" -> {
                val value = MfJson.getLongByPath(json, "d", -1).toInt()
                return SetTimeBankStateAction(value)
            }

            "action-business-events-endpoint" -> {
                // This one is read as an Int directly, while the others read a Long and narrow it.
                val value = MfJson.getIntByPath(json, "d", -1)
                return SetBusinessEventsEndpointAction(value)
            }

            "action-set-announcements-display" -> {
                val value = MfJson.getLongByPath(json, "d", -1).toInt()
                return SetAnnouncementsDisplayAction(value)
            }
        }

        return null
    }

    override fun getChildren(): List<Int> {
        return listOf(
            R.raw.splash_parser2
        )
    }

    override fun getEntries(): List<Int> {
        return listOf(
            R.raw.param_parser2,
            R.raw.manifest_parser2
        )
    }

    /**
     * Implements user action which switches run-it-twice mode.
     *
     * Available run-it-twice modes are described in [PKRRunItTwice] enum.
     *
     * @param runItTwiceMode Mode to switch run-it-twice action to.
     */
    class SetRitModeAction(private val runItTwiceMode: Int) : LaunchPresentation() {
        override fun perform(fragment: Fragment?) {
            // Only 0..3 is accepted. Anything else leaves the preference unchanged.
            if (runItTwiceMode >= 0 && runItTwiceMode < 4) {
                PokerPreferences.instance.runItTwice = PKRRunItTwice.swigToEnum(
                    runItTwiceMode
                )
            }
        }
    }

    /**
     * Implements user action which switches time bank state.
     *
     * Available time bank states are described in [PKRTimeBankTriggerOption] enum.
     *
     * @param timeBankTriggerOption Time bank state to switch to.
     */
    class SetTimeBankStateAction(private val timeBankTriggerOption: Int) : LaunchPresentation() {
        override fun perform(fragment: Fragment?) {
            // Only 0..2 is accepted. Anything else leaves the preference unchanged.
            if (timeBankTriggerOption >= 0 && timeBankTriggerOption < 3) {
                PokerPreferences.instance.timeBankTriggerOption = PKRTimeBankTriggerOption.swigToEnum(
                    timeBankTriggerOption
                )
            }
        }
    }

    /**
     * Switches how announcements are displayed.
     */
    class SetAnnouncementsDisplayAction(private val mode: Int) : LaunchPresentation() {
        override fun perform(fragment: Fragment?) {
            if (mode >= 0 && mode < 3) {
                // The mode is an ordinal of AnnouncementsDisplayMode, so reordering that enum
                // changes what each number selects.
                MfRAMService.getInstance().setAnnouncementsDisplay(
                    MfRAMService.AnnouncementsDisplayMode.values()[mode]
                )
            }
        }
    }

    /**
     * Stores the business events endpoint and reloads the lobby.
     */
    class SetBusinessEventsEndpointAction(private val endpoint: Int) : LaunchPresentation() {
        override fun perform(fragment: Fragment?) {
            // Only 0..4 is stored. Anything else keeps the old endpoint.
            if (endpoint >= 0 && endpoint < 5) {
                MfPreferences.getInstance()
                    .setInt("kBusinessEventsEndPoint", endpoint)
            }
            // The lobby reloads even when the endpoint was rejected.
            MfLobbyService.getInstance().postLobbyReload(false)
        }
    }

    companion object
}
