package com.elmedor

import com.elmedor.mf.casinoraces.models.MfCasinoRace

/**
 * The info box of a race card: the race's name as title, its schedule and its players.
 */
class RaceInfoDialog {
    companion object {
        fun show(race: MfCasinoRace) {
            val schedule = TimeFormatUtils.INSTANCE.formatDurationBetween(race.startTime, race.endTime, true)
            val message = LobbyTranslations.translate("TXTCLI_Duration") + ": " + schedule + "\n" +
                LobbyTranslations.translate("TXTMOB_PlayersX") + " " + race.numOfPlayers
            MessageBoxHelper.showMessageBox(message, NavigatorFacade.getFragmentInFocus2(), false, title = race.name)
        }
    }
}
