/*
 * Converts the native Lobby vector of tournament ticket info into Kotlin TournamentTicket objects.
 * It also looks up the web popup URL shown for tickets. Both helpers are @JvmStatic, so Java code
 * can call them directly on the class.
 */
package com.elmedor.casinog.models

import com.elmedor.SoftAssert
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.VectorTournamentTicketInfo

data class TournamentTicket(
        var ticketId: Int,
        var ticketName: String,
        var multiTourn: Boolean,
        var currency: String,
        var issued: Long,
        var expireAt: Long,
        var tournNumber: Int,
        var pppNumber: Int) {

    companion object {
        @JvmStatic
        fun vectorTournamentTicketInfoToTournamentTicketList(vectorTickets: VectorTournamentTicketInfo): List<TournamentTicket> {
            val listTickets = mutableListOf<TournamentTicket>()
            // Each entry becomes one ticket, in iteration order. ticketId, tournNumber and
            // pppNumber go through toInt() to fit the Int fields.
            vectorTickets.forEach { it: Lobby.TournamentTicketInfo ->
                listTickets.add(TournamentTicket(
                        it.ticketId.toInt(),
                        it.ticketName,
                        it.multiTourn,
                        it.currency,
                        it.issued,
                        it.expireAt,
                        it.tournNumber.toInt(),
                        it.pppNumber.toInt()))
            }
            return listTickets
        }

        @JvmStatic
        fun getNoTicketScreenUrl(): String? {
            // Reads "uri" from the "tickets" web popup config. When it is missing, the soft
            // assertion reports it and the method returns null.
            val uri = MfJson.getStringByPath(MfLobbyService.getInstance()
                    .getWebPopupConfig("tickets"), "uri")

            return if (SoftAssert.checkNotNull(uri)) uri else null
        }
    }
}
