/*
 * Shows a non-cancelable dialog that groups the player's poker games into three sections: tables
 * already open on the device, open games that can be joined now, and upcoming games. A
 * ListProvider reload splits the currently-playing list into open and upcoming lists.
 * updateGameLists then pushes those lists into two ControlCenterGameAdapter instances on the UI
 * thread. TableManager callbacks keep the active-tables list and its count label in step. The
 * poker delegate requests a new list when the currently-playing category changes, and it runs
 * tournament unregistration when a tournament is opened. Every close goes through the delayed
 * dismissAllowingStateLoss, and onDestroyView calls releaseResources, which deletes the providers
 * and removes the table listener.
 */
package com.elmedor.casinog.fragments

import com.elmedor.DisplayUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.GameHandle
import com.elmedor.AnalyticsTracker
import com.elmedor.ControlCenterGameAdapter
import com.elmedor.PokerGameListAdapter
import com.elmedor.DeviceInfo
import com.elmedor.FragmentGamesControlCenterBinding
import com.elmedor.GameButtonAdapter
import com.elmedor.GameTile
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTableInfo
import com.elmedor.NavigatorFacade
import com.elmedor.EventListener
import com.elmedor.SessionTracker
import com.elmedor.TableManager
import com.elmedor.LobbyTranslations
import com.elmedor.TournamentManager
import com.elmedor.mppoker.TournamentProvider
import com.elmedor.casinog.App
import com.elmedor.casinog.models.ControlCenterGameItem
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mppoker.BuyInProvider
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.GameManager
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRTableBuyInType
import com.elmedor.mppoker.PKRTileListType
import com.elmedor.mpsrv.Configuration

class GamesControlCenterFragment : BaseDialogFragment(), FragmentTagDelegate,
    NavigationBarDelegate, FragmentDelegate, TableManager.TableListener {
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks read it through safe calls
     * so that events arriving after the view is gone do nothing.
     */
    private var binding: FragmentGamesControlCenterBinding? = null
    private var listProvider: ListProvider? = null
    private var pokerDelegate: MfPokerDelegate? = null
    /**
     * Holds only the most recent tournament and buy-in providers so that releaseResources can
     * delete them when the view is destroyed.
     */
    private var tournamentDelegate: TournamentProvider? = null
    private var buyInProvider: BuyInProvider? = null
    private var openGamesAdapter: ControlCenterGameAdapter? = null
    private var gameButtonAdapter: GameButtonAdapter? = null
    private var upcomingGamesAdapter: ControlCenterGameAdapter? = null

    /**
     * Filled by onItemsReloaded with ControlCenterGameItem entries only; the adapters receive them
     * through filterIsInstance because the lists are typed Any.
     */
    private val openGames = mutableListOf<Any>()
    private val upcomingGames = mutableListOf<Any>()

    init {
        refreshItems()
    }

    override fun getUniqueCustomFragmentTag(): String = fragmentTag
    override fun getTitleText(): String = LobbyTranslations.translate("TXTMOB_Games_Control_Center")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Disable the back key and do not make it close on click outside
        isCancelable = false
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGamesControlCenterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Stop the apps' logic for this dialog.
        this.releaseResources()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the shared control-center style object to the whole inflated view before any
        // labels or adapters are set up.
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("@control-center-style")))

        binding?.let { binding ->

            binding.closeButton.setOnClickListener { closeOnClick(binding) }

            binding.titleLabel.text = getTitleText()
            binding.openGamesTitle.text = LobbyTranslations.translate("TXTMOB_Open_Games")
            binding.upcomingGamesTitle.text = LobbyTranslations.translate("TXTMOB_Upcoming_Games")
            // For open games, an unregister or unjoin flag leads to the confirmation dialog;
            // otherwise the tap joins the game.
            openGamesAdapter =
                ControlCenterGameAdapter(object :
                    ControlCenterGameAdapter.OnButtonSelectedListener {
                    override fun onButtonSelected(tableDesc: String, game: GameTile, isUnregister: Boolean, isUnjoin: Boolean) {
                        if (isUnregister || isUnjoin) {
                            AnalyticsTracker.trackButton("unregister")
                            showUnregisterDialog(tableDesc, isUnjoin)
                        } else {
                            AnalyticsTracker.trackButton("takeASeat")
                            joinGame(game, tableDesc)

                            // If it's a SpinAndGo the dial is going to be closed if all the entrants are reached.
                            val spinAndGoCondition: Boolean = game.getType() == PKRGameItemType.PKRIT_SpinAndGo && (game.getEntrants() >= game.getRequiredPlayers())
                            // Any game other than a SitAndGo closes the dial now
                            val sitAndGoCondition: Boolean = game.getType() != PKRGameItemType.PKRIT_SitAndGo
                            // sitAndGoCondition is true for every type other than SitAndGo,
                            // SpinAndGo included, so the dialog stays open only after joining a
                            // SitAndGo.
                            if (spinAndGoCondition || sitAndGoCondition) {
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                })

            // On first creation both lists are still empty, so the sections start collapsed until
            // the first onItemsReloaded fills them.
            setViewVisibility(binding.openGamesSection, openGames.size)
            with(binding.openGamesList) {
                layoutManager = MfLinearLayoutManager(context)
                openGamesAdapter?.setGames(openGames.filterIsInstance<ControlCenterGameItem>())
                adapter = openGamesAdapter
            }

            val tables = TableManager.getTables()
            gameButtonAdapter = GameButtonAdapter(tables, GameButtonAdapter.ButtonType.GameButtonControlCenter,
                object : GameButtonAdapter.OnButtonSelectedListener {
                    override fun onButtonSelected(gameIndex: Int) {
                        TableManager.selectGame(gameIndex)
                        dismissAllowingStateLoss()

                        // The game root fragment is presented only when it is not already on
                        // screen, so selecting a table while it is shown just switches the
                        // selected game.
                        if (!MfGameRootFragment.isShowing()) {
                            NavigatorFacade.presentModal3(MfGameRootFragment.newInstance(gameIndex), Navigator.AnimationType.DEFAULT, null)
                        }
                    }
                })
            // The section height and the count label both follow the TableManager table count read
            // at this moment; later changes arrive through the TableListener callbacks.
            setViewVisibility(binding.activeGamesSection, tables.size)
            refreshActiveGamesLabel()
            with(binding.activeGamesList) {
                layoutManager = MfLinearLayoutManager(context)
                adapter = gameButtonAdapter
            }

            upcomingGamesAdapter = ControlCenterGameAdapter(object :
                ControlCenterGameAdapter.OnButtonSelectedListener {
                override fun onButtonSelected(tableDesc: String, game: GameTile, isUnregister: Boolean, isUnjoin: Boolean) {
                    AnalyticsTracker.trackButton("unregister")
                    showUnregisterDialog(tableDesc, isUnjoin)
                }
            }, true)
            setViewVisibility(binding.upcomingGamesSection, upcomingGames.size)
            with(binding.upcomingGamesList) {
                layoutManager = MfLinearLayoutManager(context)
                upcomingGamesAdapter?.setGames(upcomingGames.filterIsInstance<ControlCenterGameItem>())
                adapter = upcomingGamesAdapter
            }
        }

        this.pokerDelegate =
            object : MfPokerDelegate() {
                override fun onCategoryUpdated(category: PokerTableInfo, totalCount: Long) {
                    // Only changes to the currently-playing-all category trigger a reload; other
                    // categories are ignored.
                    if (category.route == "currentlyplaying_all")
                    {
                        // Request an updated list
                        refreshItems()
                    }
                }

                override fun onOpenTableBuyIn(requestId: Long, tableBuyInDesc: String) {
                    // Replaces any earlier buy-in provider; the provider leaves the table as soon
                    // as its info arrives.
                    this@GamesControlCenterFragment.buyInProvider = object :
                        BuyInProvider(tableBuyInDesc) {
                        override fun onInfoUpdated() {
                            this.leave()
                        }
                    }
                }

                override fun onOpenTournament(requestId: Long, tournamentDesc: String) {
                    val self = this@GamesControlCenterFragment
                    self.tournamentDelegate = object : TournamentProvider(tournamentDesc) {
                        override fun onUnregisterError(error: Error) {
                            this.delete()
                        }

                        // Unregistration starts only once the tournament info has loaded.
                        // onUnregistered then reloads the list and deletes the provider. An
                        // unregister error also deletes it, but without a reload.
                        override fun onInfoUpdated() {
                            TournamentManager.unregisterFrom(tournamentDesc)
                            self.refreshItems()
                        }

                        override fun onUnregistered(requestId: Long) {
                            self.refreshItems()
                            this.delete()
                        }
                    }
                }
            }

        listProvider = object : ListProvider(PKRTileListType.PKRL_CurrentlyPlaying_All) {
            // Rebuilds both lists from scratch on each reload, so games that have left the server
            // list also leave this dialog.
            override fun onItemsReloaded(requestId: Long, itemListInfo: ListProvider.ItemListInfo) {
                val listOfUpcomingGames: MutableList<Any> = ArrayList()
                val listOfOpenGames: MutableList<Any> = ArrayList()
                val count: Long = getItemsCount()

                var i: Long = 0
                while (i < count) {
                    val item = getGameItem(i)
                    val desc = getTableDesc(i)
                    // The tile keeps the list index i, which joinGame later passes to openItem, so
                    // it must match this provider's current list.
                    val game = GameTile(i, item)

                    val existingGame = GameManager.findGame(desc, false)

                    //We take only games that were not opened on the device
                    if (existingGame <= 0) {
                        val isSeatFinderTable = item.buyInType == PKRTableBuyInType.PKRTBT_SeatFinder
                        val isSeatFinderTableMin = item.entrants >= item.minPerTable
                        // Seat finder tables still short of players are listed as upcoming
                        val isSeatFinderWaiting = isSeatFinderTable && !isSeatFinderTableMin

                        // An item is open only if it is startable and not a waiting seat-finder
                        // table. For example, a seat-finder table with 3 entrants and minPerTable
                        // 6 goes to the upcoming list even when isStartableGame is true.
                        if (isStartableGame(item) && !isSeatFinderWaiting) {
                            listOfOpenGames.add(ControlCenterGameItem(desc, game))
                        } else {
                            listOfUpcomingGames.add(ControlCenterGameItem(desc, game))
                        }
                    }
                    i++
                }
                upcomingGames.clear()
                // The new upcoming list is sorted by start time before it replaces the shared list
                // contents.
                upcomingGames.addAll(sortUpcomingList(listOfUpcomingGames))

                openGames.clear()
                openGames.addAll(listOfOpenGames)

                // Passes the fragment's own lists, so the posted UI update reads them as they are
                // when it runs.
                updateGameLists(upcomingGames, openGames)
            }
        }

        // The listener is registered here and removed in releaseResources. refreshItems now has a
        // non-null listProvider, so this call triggers the first reload.
        TableManager.addListener(this)
        refreshItems()
    }

    override fun getScreenName(): String = "sn.games.control.center"

    override fun createRamServiceModelDelegate(): EventListener =
        object : EventListener() {
            override fun onEventLogout() {
                dismissAllowingStateLoss()
            }
        }

    /**
     * Closes through the navigator after a 100 ms delay on the app handler rather than the
     * dialog's own dismissal. Each call posts its own close.
     */
    override fun dismissAllowingStateLoss() {
        App.sHandler.postDelayed({ closeFragment(this@GamesControlCenterFragment) }, 100)
    }

    private fun closeFragment(self: GamesControlCenterFragment) {
        NavigatorFacade.dismissFragmentAnimated(self, Navigator.AnimationType.SYMMETRIC)
    }

    /**
     * Deletes or destroys each provider and then nulls its field, so later refreshItems or
     * joinGame calls see null and do nothing.
     */
    private fun releaseResources() {
        pokerDelegate?.destroy()
        pokerDelegate = null

        tournamentDelegate?.delete()
        tournamentDelegate = null

        buyInProvider?.delete()
        buyInProvider = null

        TableManager.removeListener(this)

        listProvider?.delete()
        listProvider = null
    }

    /**
     * The same dialog serves unregistering and leaving a waiting list; only the message text
     * changes with isUnjoin.
     */
    private fun showUnregisterDialog(tableDesc: String, isUnjoin: Boolean) {
        //Show a dialog with Unregister and Cancel options
        val unregisterButtonClickListener = object : Runnable {
            override fun run() {
                openGameById(tableDesc)
            }
        }
        val unregisterBtn = MessageBoxFragment.AlertScreenButton(
            LobbyTranslations.translate("TXTCLI_Unregister"),
            "unregister",
            unregisterButtonClickListener
        )

        val cancelButtonClickListener = object : Runnable {
            override fun run() {
                doNothing()
            }
        }
        val cancelBtn = MessageBoxFragment.AlertScreenButton(
            LobbyTranslations.translate("TXTCLI_Cancel"), "cancel",
            cancelButtonClickListener
        )
        val buttonsArray = ArrayList<MessageBoxFragment.AlertScreenButton>()
        buttonsArray.add(unregisterBtn)
        buttonsArray.add(cancelBtn)

        val message: String = if (isUnjoin)
            LobbyTranslations.translate("TXTCLI_Unjoin_Waiting_List")
        else
            LobbyTranslations.translate(
                "TXTCLI_Unregister_for_the_currently_s_ELL"
            )

        // Shown with top priority and this fragment as the presenting fragment, so it appears
        // above the control center.
        NavigatorFacade.presentDialog3(
            MessageBoxFragment().init(
                LobbyTranslations.translate("TXTCLI_Unregister"),
                message,
                buttonsArray,
                ""
            ),
            this@GamesControlCenterFragment,
            Navigator.DialogPriority.TOP,
            Navigator.AnimationType.FADE_IN_OUT,
            null
        )
    }

    /**
     * Hands the table descriptor to Lobby.openGame. The fragment's own unregister handling sits in
     * the poker delegate's onOpenTournament and onOpenTableBuyIn callbacks.
     */
    private fun openGameById(externalTableId: String) {
        Lobby.openGame(externalTableId)
    }

    private fun doNothing() {}

    /***************************

     TableListener
     *************************** */
    override fun onGameCardsUpdated(gameIndex: Int) {
        // Adapter notifications are posted to the list view so they run on the UI thread; the
        // binding captured here is used even if the field is cleared before the post runs.
        binding?.let { binding ->
            binding.activeGamesList.post {
                notifyGameCardsChanged(binding.activeGamesList, gameIndex)
            }
        }
    }

    override fun onGameActionRequired(gameIndex: Int, enabled: Boolean) {
        binding?.let { binding ->
            binding.activeGamesList.post {
                notifyGameActionChanged(binding.activeGamesList, gameIndex)
            }
        }
    }

    /**
     * Opening a table inserts its row, reloads the lists so the game leaves the open or upcoming
     * section, selects it and closes the dialog.
     */
    override fun onGameOpened(game: GameHandle, gameIndex: Int) {
        binding?.let { binding ->
            binding.activeGamesList.post {
                insertGameItemView(this@GamesControlCenterFragment, binding.activeGamesList, binding, gameIndex)
            }
        }
        refreshItems()
        TableManager.selectGame(gameIndex)
        dismissAllowingStateLoss()
    }

    /**
     * After the row removal the list reload can empty every section, in which case updateGameLists
     * closes the dialog.
     */
    override fun onGameClosed(gameIndex: Int, game: GameHandle, isLastGame: Boolean) {
        binding?.let { binding ->
            binding.activeGamesList.post {
                removeGameItemView(binding.activeGamesList, this@GamesControlCenterFragment, binding, gameIndex)
            }
        }
        refreshItems()
    }

    /***************************

     FragmentDelegate
     *************************** */
    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            SessionTracker.trackScreen(getScreenName())
        }
    }

    internal fun refreshItems() {
        this.listProvider?.requestItems(Long.MAX_VALUE)

    }

    /**
     * Counts the tables from TableManager as well as both lists, so the dialog stays open while
     * any table is open even when no open or upcoming games remain.
     */
    private fun hasAnyGames(): Boolean =
        openGames.isNotEmpty() ||
                upcomingGames.isNotEmpty() ||
                TableManager.getTables().isNotEmpty()

    /**
     * A SpinAndGo is always startable. A game with a start time is startable once that time is
     * earlier than the server time. A SitAndGo with no start time needs entrants at or above
     * minPlayers; for example, 5 entrants against 6 minimum makes it upcoming. Any other type
     * without a start time is never startable.
     */
    private fun isStartableGame(item: GameItem): Boolean {
        val startTime: Long = item.startTime.toLong()

        val isSng: Boolean = item.type == PKRGameItemType.PKRIT_SitAndGo
        val isSpinAndGo: Boolean = item.type == PKRGameItemType.PKRIT_SpinAndGo
        val isScheduledTournament: Boolean = startTime > 0

        var sitAndGo = false
        if (isSng && !isScheduledTournament) {
            sitAndGo = item.entrants >= item.minPlayers
        }

        var upcomingTournament = false
        if (isScheduledTournament) {
            upcomingTournament = startTime < Configuration.getServerTime()
        }

        return isSpinAndGo || upcomingTournament || sitAndGo
    }

    private fun notifyGameActionChanged(gameCards: RecyclerView, gameIndex: Int) {
        gameCards.adapter?.notifyItemChanged(gameIndex)
    }

    private fun notifyGameCardsChanged(gameCards: RecyclerView, gameIndex: Int) {
        gameCards.adapter?.notifyItemChanged(gameIndex)
    }

    private fun removeGameItemView(
        gameCards: RecyclerView,
        self: GamesControlCenterFragment,
        binding: FragmentGamesControlCenterBinding,
        index: Int
    ) {
        // The range notification after the removal rebinds every row from index onward. Those rows
        // shift position, and the selection listener reports positions as game indexes.
        gameCards.adapter?.let {
            it.notifyItemRemoved(index)
            it.notifyItemRangeChanged(index, it.itemCount)
        }

        self.refreshActiveGamesLabel()
        setViewVisibility(binding.activeGamesSection, TableManager.getTables().size)
    }

    private fun insertGameItemView(
        self: GamesControlCenterFragment,
        gameCards: RecyclerView,
        binding: FragmentGamesControlCenterBinding,
        index: Int
    ) {
        self.refreshActiveGamesLabel()

        gameCards.adapter?.let {
            it.notifyItemInserted(index)
            it.notifyItemRangeChanged(index, it.itemCount)
        }
        setViewVisibility(binding.activeGamesSection, TableManager.getTables().size)
    }

    private fun refreshActiveGamesLabel() {
        val count = TableManager.getTables().size
        binding?.let { binding ->
            binding.activeGamesCountLabel.text = if (count == 1) {
                LobbyTranslations.translate("TXTMOB_Active_Game")
            } else {
                LobbyTranslations.translate("TXTMOB_N0_Active_Games", count.toString())
            }
        }
    }

    private fun closeOnClick(binding: FragmentGamesControlCenterBinding) {
        AnalyticsTracker.trackButton("close")
        dismissAllowingStateLoss()
    }


    override fun onResume() {
        super.onResume()
        // On phones the dialog window is stretched to the full screen each time the fragment
        // resumes; tablets keep the default size.
        if (!DisplayUtils.isTablet) {
            dialog?.run {
                val window = window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    private fun joinGame(game: GameTile, tableDesc: String) {
        val tileProvider = PokerTableInfo.parse("currentlyplaying_all")
        // Nothing is tracked or opened unless the session check for the currently-playing-all tile
        // provider passes.
        if (PokerGameListAdapter.isSessionReady(game.getGameData().isKeepOldSession(), tileProvider)) {
            val type: String? = game.getAnalyticsLabel()
            if (type != null) {
                AnalyticsTracker.trackButtonTapWithContext(
                    type,
                    AnalyticsTracker.buildPokerCashGameContext(game.getGameTypeId()!!.toInt())
                )
            }

            // Falls back to handle 0 when the list provider is already released, and caches
            // whichever handle results against the game data.
            val handle: Long = listProvider?.openItem(game.getIndex()) ?: 0
            PokerLobbyManager.cacheGameHandle(game.getGameData(), handle)
        }
    }

    /**
     * Sorts in place by ascending start time; the cast holds because onItemsReloaded adds only
     * ControlCenterGameItem entries.
     */
    private fun sortUpcomingList(upcomingGamesItems: MutableList<Any>): MutableList<Any> {
        if (upcomingGamesItems.size > 1) {
            upcomingGamesItems.sortBy { (it as ControlCenterGameItem).game.getStartTime() }
        }

        return upcomingGamesItems
    }

    /**
     * Collapses a section by shrinking it to 0 by 0 instead of changing its visibility. Any
     * positive size restores full width and wrap-content height. Reassigning layoutParams makes
     * the view lay out again.
     */
    private fun setViewVisibility(view: View, size: Int) {
        val params = view.layoutParams
        if (size > 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        } else {
            params.height = 0
            params.width = 0
            view.layoutParams = params
        }
    }

    private fun updateGameLists(upcommingEventsParam: MutableList<Any>, openGamesParam: MutableList<Any>) {
        binding?.let { binding ->
            binding.openGamesList.post {
                setViewVisibility(binding.upcomingGamesSection, upcommingEventsParam.size)
                setViewVisibility(binding.openGamesSection, openGamesParam.size)

                openGamesAdapter?.setGames(openGamesParam.filterIsInstance<ControlCenterGameItem>())
                upcomingGamesAdapter?.setGames(upcommingEventsParam.filterIsInstance<ControlCenterGameItem>())

                binding.upcomingGamesList.invalidate()
                binding.openGamesList.invalidate()

                // When nothing at all is left to show, the control center closes itself.
                if (!hasAnyGames()) {
                    dismissAllowingStateLoss()
                }

            }
        }
    }

    companion object {
        /**
         * Returned by getUniqueCustomFragmentTag as this fragment's tag.
         */
        const val fragmentTag: String = "GamesControlCenter"
        const val THRESHOLD_TIME_IN_SEC: Long = 720L

        @JvmStatic
        fun newInstance(): GamesControlCenterFragment {
            return GamesControlCenterFragment()
        }
    }
}
