/*
 * Shows the player's active tournament tickets in a vertical list and keeps that list current.
 * Each resume asks the lobby for tickets, and the event delegate pushes the latest active tickets
 * into the adapter when the tickets-updated event arrives. The adapter reports changes through
 * onTicketsUpdated, which sets a flag that onPause uses to post one lobby reload. Tapping a ticket
 * pushes a detail screen for that ticket's name. The binding exists only between onCreateView and
 * onDestroyView, so every use of it goes through safe calls.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.EventListener
import com.elmedor.FragmentTournamentTicketsBinding
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.PokerLobbyManager
import com.elmedor.ShowScreenAction
import com.elmedor.TournamentTicketsAdapter
import com.elmedor.casinog.models.TournamentTicket
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mppoker.Lobby

class TournamentTicketsFragment : BaseNavigationBarFragment() {

    /**
     * Non-null only while the view exists, so ticket events that arrive after onDestroyView do
     * nothing.
     */
    private var binding: FragmentTournamentTicketsBinding? = null

    /**
     * Set by the adapter callback and cleared by onPause once the reload is posted.
     */
    private var ticketsUpdated = false

    override fun gaiScreenName(): String = "sn.tournament.tickets"

    override fun getTitleText(): String = MfScreenNames.getScreenTitle(gaiScreenName())

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        MfJson.asObject(StyleManager2.getInstance().getStyle("pkr-tournament-tickets-style")).let {
            StyleBinder.applyStyleObject(view, it)
        }
    }

    override fun createRamServiceModelDelegate(): EventListener = object : EventListener() {
        override fun onEventLogout() = onLogout()
        // Skipped when the view is gone or the adapter is not a TournamentTicketsAdapter; toList
        // hands the adapter its own list.
        override fun onEventTournamentTicketsUpdated() {
            (binding?.rvTickets?.adapter as? TournamentTicketsAdapter)
                ?.updateTickets(PokerLobbyManager.getActiveTickets().toList())
        }
    }

    private fun onViewTournamentsButtonClicked(ticket: TournamentTicket) {
        // The ticket name is the screen parameter, and the detail screen is pushed on top of this
        // one.
        val json = ShowScreenAction.buildShowScreenJsonWithParams(
            "sn.tournament.ticket.detail",
            ticket.ticketName,
            MfScreenNames.MfPresentationMode.PUSHED
        )
        MfActionFactory.getInstance().handleAction(this, json)
    }

    private fun onTicketsUpdated(updated: Boolean) {
        ticketsUpdated = updated
    }

    override fun onLogout() {
        // With the flag on, nothing happens here on logout.
        if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
            NavigatorFacade.presentOverlay2(this, Navigator.AnimationType.SYMMETRIC)
        }
    }

    override fun onResume() {
        super.onResume()
        // The response comes back through the tournament-tickets-updated event in the delegate
        // above.
        Lobby.requestTournamentTickets()
    }

    override fun onPause() {
        super.onPause()
        // Reload the lobby once when leaving if the tickets changed while shown
        if (ticketsUpdated) {
            MfLobbyService.getInstance().postLobbyReload(false)
            ticketsUpdated = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTournamentTicketsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvTickets?.apply {
            layoutManager = MfLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            // Starts with the tickets already known, so the list is filled before the request made
            // in onResume returns.
            adapter = TournamentTicketsAdapter(PokerLobbyManager.getActiveTickets().toList(), ::onViewTournamentsButtonClicked, ::onTicketsUpdated)
        }
    }

    override fun getLeftButtons(): MutableList<View>? = null

    override fun onDestroyView() {
        // Cleared before super so no later callback can reach the dead view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = TournamentTicketsFragment()
    }
}
