/*
 * The current ticket list is the adapter's only state: RecyclerView reads its size and binds rows
 * from it by position, and updateTickets replaces it. Each row is inflated from
 * item_tournament_ticket and shows the ticket's name and a translated button label.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.models.TournamentTicket

/**
 * Lists the player's tournament tickets, one row each with a button that shows the tournaments
 * the ticket is good for. updateTickets reports through onTicketsUpdated(true) when the list
 * really changed.
 */
class TournamentTicketsAdapter(
    private var tickets: List<TournamentTicket>,
    private val onViewTournaments: (TournamentTicket) -> Unit,
    private val onTicketsUpdated: (Boolean) -> Unit
) : RecyclerView.Adapter<TournamentTicketsAdapter.TicketHolder>() {

    class TicketHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.ticketName)
        val button: Button = view.findViewById(R.id.viewTournamentsButton)
    }

    fun updateTickets(newTickets: List<TournamentTicket>) {
        // Compared with List equality, so a new list holding equal tickets in the same order
        // causes no refresh and no callback.
        if (newTickets != tickets) {
            tickets = newTickets
            notifyDataSetChanged()
            onTicketsUpdated(true)
        }
    }

    override fun getItemCount(): Int = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketHolder =
        TicketHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tournament_ticket, parent, false))

    override fun onBindViewHolder(holder: TicketHolder, position: Int) {
        val ticket = tickets[position]
        holder.name.text = ticket.ticketName
        holder.button.text = LobbyTranslations.translate("TXTCLI_View_Tournaments")
        // Set on every bind so a recycled holder calls back with the ticket now at its position,
        // not one it showed before.
        holder.button.setOnClickListener { onViewTournaments(ticket) }
    }
}
