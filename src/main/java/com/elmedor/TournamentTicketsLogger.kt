package com.elmedor

import com.elmedor.mppoker.VectorTournamentTicketInfo
import kotlin.jvm.functions.Function0

/**
 * Captures a request id and a ticket vector; invoke renders the vector through its toString at
 * call time, not at construction.
 */
internal class TournamentTicketsLogger(
        private val requestId: Long,
        private val tickets: VectorTournamentTicketInfo
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onTournamentTickets() requestId: $requestId, tickets: $tickets"
    }
}
