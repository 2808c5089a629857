/*
 * Upcoming-tournaments tab of the poker category screen, preset to a fixed category and page id.
 * When the lobby bar flag is on, it holds a lobby bar delegate from onCreate to onDestroy that
 * scrolls the list back to the first item on each reset-scroll event.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfPokerLobbyBarServiceDelegate

class UpcomingPokerTournamentsFragment : PokerCategoryTabFragment() {

    private var lobbyBarDelegate: MfPokerLobbyBarServiceDelegate? = null

    private fun initLobbyBarDelegate() {
        // The null check keeps at most one delegate; with the flag off, none is made.
        if (FeatureFlag.POKER_LOBBY_BAR.on() && lobbyBarDelegate == null) {
            lobbyBarDelegate = object : MfPokerLobbyBarServiceDelegate() {
                override fun onEventLobbyResetScroll() {
                    // Does nothing if the binding or its recycler view is not available.
                    getBinding()?.recyclerView?.scrollToPosition(0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLobbyBarDelegate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The delegate is destroyed and released only if it was created.
        lobbyBarDelegate?.run {
            destroy()
            lobbyBarDelegate = null
        }
    }

    companion object {

        fun newInstance() = UpcomingPokerTournamentsFragment().apply {
            val bundle = Bundle().apply {
                putString("ARG_CATEGORY_ID", "poker-mttupcoming")
                putString("ARG_PAGE_ID", "starting-soon")
            }
            arguments = bundle
        }
    }

}
