/*
 * Shows a tournament's in-play player list plus a pinned row for the current player, which appears
 * at the top or bottom edge while that player's own row is scrolled out of view. After
 * onViewCreated binds the view and creates the delegate, each player-list update reaches
 * refreshPlayers. The first refresh builds the RecyclerView, and later ones reload the adapter.
 * Updates that arrive during a scroll are held in pendingRefresh until the list goes idle. A
 * scroll listener tracks the visible index range and moves the pinned row as the current player
 * enters or leaves it.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.R
import com.elmedor.PlayerListDelegate
import com.elmedor.PlayersAdapter
import com.elmedor.TournamentManager
import com.elmedor.TournamentPlayersBinding
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder

class MfTournamentInPlayPlayersFragment : Fragment() {
    private var providerDelegate: PlayerListDelegate? = null
    /**
     * Stays false until setupRecyclerView runs, and onDestroyView resets it so a recreated view
     * gets a new adapter and scroll listener.
     */
    private var listReady: Boolean = false
    /**
     * Both indices start at 0, so before any scroll a current player at index 5 gives
     * lastVisibleIndex 0 < 5 in updatePlayerPosition, which means BOTTOM_SCREEN.
     */
    private var firstVisibleIndex: Int = 0
    private var lastVisibleIndex: Int = 0

    /** True while the player list RecyclerView is animating or the user is interacting. */
    internal var userScrolling: Boolean = false
    private var playersAdapter: PlayersAdapter? = null
    private var binding: TournamentPlayersBinding? = null

    /**
     * Set when a player list update arrives while the list is scrolling; the refresh is
     * applied once the list becomes idle again.
     */
    internal var pendingRefresh: Boolean = false

    /**
     * Read once at construction, so a later bounty change is not reflected until the fragment is
     * recreated.
     */
    private val showBounty: Boolean = TournamentManager.bounty > 0

    /**
     * Current player position relative to visible window.
     */
    enum class CurrentPlayerItemPosition {
        TOP_SCREEN,
        BOTTOM_SCREEN,
        ON_SCREEN
    }

    /**
     * Starting at ON_SCREEN means the first onScrolled that finds the player off screen sees a
     * change and shows the pinned row.
     */
    private var playerPosition = CurrentPlayerItemPosition.ON_SCREEN

    /**
     * Recomputes where the current player's row lies relative to the visible rows
     */
    private fun updatePlayerPosition() {
        val currPlayerIndex = TournamentManager.currentPlayerIndex
        // A negative index means there is no current player, and the pinned row is left untouched.
        if (currPlayerIndex >= 0) {
            // A row exactly at firstVisibleIndex or lastVisibleIndex counts as ON_SCREEN, as in
            // onScrolled.
            if (currPlayerIndex <= lastVisibleIndex && firstVisibleIndex <= currPlayerIndex)
                playerPosition = CurrentPlayerItemPosition.ON_SCREEN
            else if (firstVisibleIndex > currPlayerIndex)
                playerPosition = CurrentPlayerItemPosition.TOP_SCREEN
            else if (lastVisibleIndex < currPlayerIndex)
                playerPosition = CurrentPlayerItemPosition.BOTTOM_SCREEN

            // Runs even when the position did not change, unlike the change-only check in
            // onScrolled.
            updateHighlightLayout()
        }
    }

    private fun updateHighlightLayout() {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // ON_SCREEN also gets BOTTOM gravity, but the row is invisible in that case.
        params.gravity = if (playerPosition == CurrentPlayerItemPosition.TOP_SCREEN) Gravity.TOP else Gravity.BOTTOM
        binding?.playerHighlight?.apply {
            layoutParams = params
            visibility = if (playerPosition == CurrentPlayerItemPosition.ON_SCREEN) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun updatePlayerInfo() {
        binding?.let { l ->
            val index = TournamentManager.currentPlayerIndex
            if (index >= 0) {
                // If the lookup returns null, the previous texts stay in place.
                TournamentManager.player(index.toLong())?.let { player ->
                    val flag = StringUtils.countryCodeToFlag(player.countryCode)
                    l.rankText.text = player.rank
                    // Bounty text is blank when bounties are off, which matches the header hidden
                    // in onViewCreated. A blank bounty shows "---".
                    l.bountyText.text = if (showBounty) {
                        if (player.getBounty().isBlank()) "---" else player.getBounty()
                    } else ""
                    l.chipsText.text = player.chipsOrPrize
                    l.nameText.text = "$flag ${player.name}"
                }
            }

            // These invalidates run even when no player was found.
            l.rankText.invalidate()
            l.bountyText.invalidate()
            l.chipsText.invalidate()
            l.nameText.invalidate()
        }
    }

    private fun setupRecyclerView() {
        binding?.let { l ->
            val rvPlayer = l.playersList
            // The adapter starts from the current list. Later updates reach it through setPlayers
            // in refreshPlayers.
            playersAdapter = PlayersAdapter().also {
                it.setPlayers(TournamentManager.players)
                rvPlayer.adapter = it
            }
            val layoutManager = MfLinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
            rvPlayer.layoutManager = layoutManager
            // Once this is set, later refreshPlayers calls take the adapter-reload branch instead
            // of rebuilding.
            listReady = true

            // With no item animator, the full reloads from setPlayers are applied without item
            // animations.
            rvPlayer.itemAnimator = null

            rvPlayer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Both dragging and settling count as scrolling. Returning to idle runs any
                    // refresh that was deferred meanwhile.
                    userScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                    if (!userScrolling && pendingRefresh) {
                        refreshPlayers()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val currPlayerIndex = TournamentManager.currentPlayerIndex
                    if (currPlayerIndex >= 0) {
                        // When no row is laid out these return RecyclerView.NO_POSITION (-1). With
                        // first and last at -1 and a current index of 3, the result is
                        // BOTTOM_SCREEN.
                        firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                        lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

                        val newPosition = when {
                            firstVisibleIndex > currPlayerIndex -> CurrentPlayerItemPosition.TOP_SCREEN
                            lastVisibleIndex < currPlayerIndex -> CurrentPlayerItemPosition.BOTTOM_SCREEN
                            else -> CurrentPlayerItemPosition.ON_SCREEN
                        }

                        // Redraws only on a change of region, so scrolling within the same region
                        // does no work.
                        if (playerPosition != newPosition) {
                            playerPosition = newPosition
                            updatePlayerInfo()
                            updateHighlightLayout()
                        }
                    }
                }
            })
        }
    }

    /**
     * Refresh players data
     */
    fun refreshPlayers() {
        // If the list is not ready, nothing happens and pendingRefresh keeps its value until a
        // later update.
        if (TournamentManager.isPlayerListReady) {
            if (!listReady)
                setupRecyclerView()
            else if (binding?.playersList != null) {
                playersAdapter?.setPlayers(TournamentManager.players)
            }
            updatePlayerInfo()
            updatePlayerPosition()
            // Cleared only once a refresh has actually been applied.
            pendingRefresh = false
        }
    }

    companion object {
        /**
         * Create a new instance
         */
        @JvmStatic
        fun newInstance(): MfTournamentInPlayPlayersFragment {
            return MfTournamentInPlayPlayersFragment().apply {
                arguments = Bundle().apply {
                    // The tournament key is captured when the fragment is created and kept in its
                    // arguments.
                    putString(ARG_TOURNAMENT_DESC, TournamentManager.tournamentKey)
                }
            }
        }

        private const val ARG_TOURNAMENT_DESC: String = "ARG_TOURNAMENT_DESC"
    }

    /**
     * Null when there are no arguments, and in that case createProviderDelegate creates no
     * delegate.
     */
    private val tournamentDesc get() = arguments?.getString(ARG_TOURNAMENT_DESC)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tournamentInPlayPlayers, container, false)
    }

    /**
     * Read once when the fragment is constructed and passed to every subscribePlayerList call.
     */
    private val sessionId = MfLobbyService.getInstance().tournInPlayPlayersUpdatesDelay

    override fun onDestroyView() {
        // The delegate lives with the view and is created again in the next onViewCreated.
        providerDelegate?.destroy()
        providerDelegate = null
        listReady = false
        // A null binding makes any later update skip all view work.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // The player-list subscription is held only between onResume and onPause.
        TournamentManager.unsubscribePlayerList()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TournamentManager.subscribePlayerList(sessionId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = TournamentPlayersBinding.bind(view)
        binding?.bountyHeader?.visibility = if (showBounty) View.VISIBLE else View.INVISIBLE
        // Created after the binding is set, so its first callback can already update views.
        createProviderDelegate()

        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("poker-tournament-inplay-players-style")))
    }

    private fun createProviderDelegate() {
        tournamentDesc?.let { desc ->
            providerDelegate = object : PlayerListDelegate(desc) {
                override fun onPlayerListUpdated() {
                    // Updates during a scroll are only flagged, and onScrollStateChanged applies
                    // them when the list goes idle.
                    if (userScrolling) {
                        pendingRefresh = true
                    } else {
                        refreshPlayers()
                    }
                }
            }
        }
    }
}
