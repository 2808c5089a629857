/*
 * Lists the poker games for one tournament ticket, reusing PokerGamesResultFragment with the fixed
 * "tickets" category. The ticket name from the arguments is used as the screen title and as the
 * only string in the filter vector passed to the adapter. onCreateView inflates the layout and
 * creates the overlay controller. onViewCreated fades the overlay in, and the adapter's
 * onCategoryUpdated callback fades it out once data arrives.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.elmedor.PokerGameListAdapter
import com.elmedor.R
import com.elmedor.PokerTableInfo
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.VectorString

class TournamentTicketDetailFragment : PokerGamesResultFragment() {

    override fun gaiScreenName(): String {
        return "sn.tournament.ticket.detail"
    }

    override fun createPokerAdapter(categoryId: String): PokerGameListAdapter? {
        // The resumed flag reflects the lifecycle state at the moment the adapter is created. Game
        // updates are ignored here, and only the category update drives the overlay.
        return PokerGameListAdapter(categoryId, 30, itemStyle, null, lifecycle.currentState == Lifecycle.State.RESUMED, object : PokerGameListAdapter.Listener {

            override fun onCategoryUpdated(flag: String?, info: PokerTableInfo, itemListInfo: ListProvider.ItemListInfo, currency: String) {
                stateDelegate?.fadeOverlay(false)
            }

            override fun onGamesUpdated(updatedGames: List<GameItem>) {
            }

        }, null, null, VectorString().apply {
            // Without a ticket name the filter vector stays empty.
            arguments?.getString("ARG_TICKET_NAME")?.let {
                add(it)
            }
        }, null, null, null, false, false, null, null)
    }

    override fun getTitleText(): String? = arguments?.getString("ARG_TICKET_NAME")

    /**
     * Shown as a dialog, the grid uses one column less than the superclass picks, for example 3
     * becomes 2. A single column is never reduced to 0.
     */
    override val columns: Int
        get() {
            var columns = super.columns

            // one column less when shown as a dialog
            if (columns > 1 && arguments?.getBoolean("ARG_IS_DIALOG") == true) {
                columns--
            }

            return columns
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // styleId is assigned after super.onCreate, so this value wins over anything the
        // superclass sets there.
        styleId = "pkr-tournament-ticket-detail-style"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.TOURNAMENT_TICKET_DETAIL, container, false)

        // stateDelegate must exist before onViewCreated calls fadeOverlay, since both overlay
        // calls use a null-safe call and would otherwise do nothing.
        stateDelegate = MfOverlayController(gaiScreenName()).apply {
            onCreateView(view, inflater, savedInstanceState)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateDelegate?.fadeOverlay(true)
    }

    companion object {

        @JvmStatic
        fun newInstance(ticketName: String, isDialog: Boolean): TournamentTicketDetailFragment {
            val fragment = TournamentTicketDetailFragment()
            val args = Bundle()
            args.putBoolean("secondary", true)
            args.putBoolean("ARG_IS_DIALOG", isDialog)
            args.putString("ARG_CATEGORY_ID", "tickets")
            args.putString("ARG_TICKET_NAME", ticketName)
            fragment.arguments = args
            return fragment
        }
    }
}
