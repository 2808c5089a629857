/*
 * Poker home lobby screen that, behind feature flags, keeps an open-games widget in step with the
 * tables that TableManager tracks. onViewCreated builds the listeners and, when BACK_TO_LOBBY is
 * on, registers with TableManager; if no provider-supplied widget delegate exists, it adds a
 * hidden black bottom strip that a fallback delegate shows and hides. Table callbacks refresh the
 * GameButtonLobbyView adapter and reopen the widget, and closing the last game closes it. A
 * because-you-played update sets a flag that the next onResume consumes to fetch rapid-game
 * categories, and onDestroyView releases the listeners and the strip.
 */
package com.elmedor.casinog.fragments.lobby

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.elmedor.EventListener
import com.elmedor.GameButtonLobbyView
import com.elmedor.GameHandle
import com.elmedor.LobbyReloadListener
import com.elmedor.TableManager
import com.elmedor.library.Library
import com.elmedor.library.delegate.MfEngineOpenGamesWidgetDelegate
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mf.MfGamesService
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.runSafely

class PokerHomeFragment : AbstractPokerLobbyFragment(), TableManager.TableListener {

    /**
     * Created in initDelegates and destroyed in onDestroyView; games-ready forces a row redraw
     * only when the rapid-games flag is on, while onEventBduaUpdated always redraws without
     * forcing.
     */
    internal var ramServiceModelDelegate: EventListener? = null
    private var becauseYouPlayedDelegate: LobbyReloadListener? = null

    /**
     * Set by the because-you-played listener and read and cleared in onResume, so each update
     * triggers at most one category fetch.
     */
    private var rapidGamesPending = false
    private var gamesRecyclerView: GameButtonLobbyView? = null
    private var openGamesWidgetDelegate: MfEngineOpenGamesWidgetDelegate? = null
    /**
     * True once the widget's layout params have been replaced by centred ones; it is reset on
     * close and on view destruction so the next open centres again.
     */
    private var widgetLayoutAdjusted = false
    /**
     * Kept so onDestroyView can detach the strip from whichever parent it was added to.
     */
    private var openGamesFrame: ViewGroup? = null

    override fun getPayloadKey(): String? = MfLobbyService.getInstance().getPokerHomeRows()

    override fun gaiScreenName(): String = "sn.poker"

    override fun isPresented(): Boolean = MfLobbyServiceExt.isPresented(getLobbyKind())

    /**
     * The drawerType argument is ignored; the answer depends only on casino visibility.
     */
    override fun hasDrawer(drawerType: FragmentDelegate.DrawerType?): Boolean =
        MfRAMService.getInstance().isCasinoVisible()

    private fun initDelegates() {
        ramServiceModelDelegate = object : EventListener() {
            override fun onEventGamesReady() {
                if (FeatureFlag.POKER_LOBBY_RAPID_GAMES.on()) {
                    redrawRows(true)
                }
            }

            override fun onEventBduaUpdated() {
                redrawRows(false)
            }
        }

        becauseYouPlayedDelegate = object : LobbyReloadListener() {
            override fun onBecauseYouPlayedUpdated() {
                // Only records the flag and defers the fetch to onResume; with the flag off it
                // sets false, which drops any pending fetch.
                rapidGamesPending = FeatureFlag.POKER_LOBBY_RAPID_GAMES.on()
            }
        }
    }

    private fun createFrameLayout(): ViewGroup =
        FrameLayout(requireContext()).apply {
            // A full-width strip sized to its content, pinned to the bottom.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
            val padding = 8
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.BLACK)
            // Starts hidden; only the fallback delegate's openGamesWidget makes it visible.
            visibility = View.GONE
        }

    // Only widgets already placed in a FrameLayout can be centred; returns whether it was done.
    private fun centerWidgetInFrame(widget: View): Boolean {
        widget.layoutParams.let { layoutParams ->
            if (layoutParams is FrameLayout.LayoutParams) {
                // WRAP_CONTENT with centre gravity lets the widget shrink to its content in the
                // middle of the strip; margins from the old params are not carried over.
                widget.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
                widget.invalidate()
                return true
            }
        }
        return false
    }

    private fun refreshOpenGamesWidget() {
        // With no tables the widget is not opened; otherwise the recycler view goes to whichever
        // delegate is set.
        if (TableManager.getTables().size > 0)
            gamesRecyclerView?.also { wgt ->
                openGamesWidgetDelegate?.openGamesWidget(wgt)
            }
    }

    private fun attachOpenGamesWidget(rootView: ViewGroup) {
        val frameLayout = createFrameLayout()
        openGamesWidgetDelegate =
            object : MfEngineOpenGamesWidgetDelegate(frameLayout) {
                override fun openGamesWidget(widget: View) {
                    super.openGamesWidget(widget)
                    if (!widgetLayoutAdjusted) {
                        // Centring is retried on each open until it first returns true, and is
                        // skipped after that.
                        widgetLayoutAdjusted = centerWidgetInFrame(widget)
                    }
                    frameLayout.visibility = View.VISIBLE
                }

                override fun closeGamesWidget() {
                    super.closeGamesWidget()
                    frameLayout.visibility = View.GONE
                    widgetLayoutAdjusted = false
                }
            }
        // The strip goes on the top of the view hierarchy passed in from onViewCreated rather than
        // on the fragment's own layout.
        rootView.addView(frameLayout)
        openGamesFrame = frameLayout
    }

    override fun onBackToLobbyRequested() {
        gamesRecyclerView?.also { wgt ->
            wgt.adapter?.notifyDataSetChanged()
            openGamesWidgetDelegate?.openGamesWidget(wgt)
        }
    }

    /**
     * The required flag is not used; only the item at index is refreshed.
     */
    override fun onGameActionRequired(index: Int, required: Boolean) {
        gamesRecyclerView?.also { wgt ->
            wgt.adapter?.notifyItemChanged(index)
            openGamesWidgetDelegate?.openGamesWidget(wgt)
        }
    }

    override fun onGameCardsUpdated(index: Int) {
        gamesRecyclerView?.also { wgt ->
            wgt.adapter?.notifyItemChanged(index)
            openGamesWidgetDelegate?.openGamesWidget(wgt)
        }
    }

    override fun onGameClosed(gameIndex: Int, game: GameHandle, isLastGame: Boolean) {
        gamesRecyclerView?.also { wgt ->
            wgt.adapter?.notifyDataSetChanged()
            when {
                // Only closing the last game hides the widget; otherwise it stays open with
                // refreshed data.
                isLastGame -> {
                    openGamesWidgetDelegate?.closeGamesWidget()
                }
            }
        }
    }

    override fun onDestroyView() {
        ramServiceModelDelegate?.destroy()
        ramServiceModelDelegate = null

        becauseYouPlayedDelegate?.destroy()
        becauseYouPlayedDelegate = null

        runSafely {
            // This runs even if addListener was never called because the flag was off.
            TableManager.removeListener(this)
        }
        (openGamesFrame?.parent as? ViewGroup)?.removeView(openGamesFrame)
        openGamesFrame = null
        widgetLayoutAdjusted = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.on()) {
            // markPresented makes this forced redraw happen once per lobby kind; later resumes
            // skip it.
            if (!MfLobbyServiceExt.isPresented(getLobbyKind())) {
                MfLobbyServiceExt.markPresented(getLobbyKind())
                redrawRows(true)
            }
        }

        // rapid games
        if (rapidGamesPending) {
            rapidGamesPending = false
            MfGamesService.fetchCategories(listOf("casino-rapid-2"), true)
        }
    }

    override fun onTableDismissed(isLastGame: Boolean) {
        // The isLastGame argument is not used; the refresh depends only on the table count that
        // TableManager reports.
        if (TableManager.countTables(0) > 0)
            gamesRecyclerView?.also { wgt ->
                wgt.adapter?.notifyDataSetChanged()
                openGamesWidgetDelegate?.openGamesWidget(wgt)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDelegates()
        // With the clearance flag on, an existing stateDelegate is reused; otherwise a new overlay
        // controller replaces it.
        if (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE.off() || stateDelegate == null) {
            MfOverlayController(gaiScreenName())
                .also { stateDelegate = it }
                .onCreateView(view, layoutInflater, savedInstanceState)
        }
        runSafely {
            if (FeatureFlag.BACK_TO_LOBBY.on()) {
                TableManager.addListener(this)
                gamesRecyclerView = GameButtonLobbyView(requireContext())

                // The provider's delegate takes priority; the local strip is built only when the
                // provider returns null.
                openGamesWidgetDelegate =
                    Library.consumerDependencyProvider.openGamesWidgetDelegate

                if (openGamesWidgetDelegate == null) {
                    (view.rootView as? ViewGroup)?.also { rootView ->
                        attachOpenGamesWidget(rootView)
                    }
                }
                // Opens the widget at once if tables already exist when the view is created.
                refreshOpenGamesWidget()
            }
        }
    }

    override fun redrawRows(forced: Boolean) {
        // After the base redraw, the widget is refreshed, so any row redraw also reopens it when
        // tables exist.
        super.redrawRows(forced)
        runSafely {
            refreshOpenGamesWidget()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PokerHomeFragment = PokerHomeFragment()
    }
}
