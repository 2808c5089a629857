/*
 * Feeds a RecyclerView with poker game tiles for one lobby key, backed by a ListProvider chosen
 * from the key and from the optional satellite, wizard, search or ticket data. Requests go out
 * through requestItems, which allows one request in flight and defers the others. Provider
 * callbacks rebuild the item list off the main thread under a mutex, then dispatch a diff or a
 * full refresh and schedule a timed reload at the earliest start or late-registration end. Taps
 * are throttled and checked against the provider before a game opens, possibly after camera and
 * microphone prompts and a login. The pending opens live in the companion object and so are shared
 * by every adapter.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.models.mosaic.Pattern
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.utils.PermissionHelper
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.PKRPMFilter
import com.elmedor.mppoker.PKRTileListType
import com.elmedor.mppoker.Settings
import com.elmedor.mppoker.VectorString
import com.elmedor.mppoker.VectorUInt32
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Translation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers

class PokerGameListAdapter(
    lobbyKey: String,
    size: Int,
    styles: JsonObject?,
    pattern: Pattern?,
    expanded: Boolean,
    listener: Listener,
    private val satelliteId: BigInteger? = null,
    private val wizardData: Lobby.WizardRequestData? = null,
    private val tableNames: VectorString? = null,
    private val columns: Int? = null,
    spans: JsonArray? = null,
    ownerFragment: Fragment? = null,
    private val showEmptyHint: Boolean = false,
    private val showLoadMore: Boolean = false,
    private val onClick: ((Boolean) -> Unit)? = null,
    private val onRetry: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the results of each reload: onCategoryUpdated gets every reload's list info with
     * the buy-in currency, falling back to USD when no provider is left, while onGamesUpdated is
     * called only when the rebuilt list is not empty.
     */
    interface Listener {
        fun onCategoryUpdated(key: String?, lobbyData: PokerTableInfo, listData: ListProvider.ItemListInfo, currency: String)
        fun onGamesUpdated(games: List<GameItem>)
    }

    val listener: Listener = listener
    private val mutex = Mutex()
    /**
     * Replaced as a whole on the main thread after each reload and patched in place by
     * onItemsUpdated; the click handler compares entries here with provider items at the same
     * index.
     */
    @Volatile
    private var items: MutableList<GameItem> = mutableListOf()
    private var expanded: Boolean = expanded
    /**
     * Together with viewTypeKeys this maps a "type|style" key to a view type id and back: an id is
     * the key's index in viewTypeKeys plus one, so both collections must grow together.
     */
    private val viewTypes = HashMap<String, Int>()
    private val viewTypeKeys = ArrayList<String>()
    /**
     * Starts as "empty" so that init's setLobbyKey sees a different key for any other value and
     * runs refreshAll.
     */
    private var lobbyKey: String = "empty"
    private var searchText: String = ""
    /**
     * False for currently-playing tiles, which turns off time-based reload scheduling in
     * updateNextRefresh.
     */
    private var shouldFilterTime: Boolean = true

    /**
     * parseLayout yields a pair whose first value is the span count and whose second is a string
     * of pattern characters; both casts are unchecked, so a pair of another shape fails at
     * construction.
     */
    private val spanInfo = MosaicLayoutHelper.parseLayout(spans)
    private val spanCount = spanInfo.first as Int
    private val patternChars = spanInfo.second as String

    /**
     * Weak so the adapter does not keep the fragment alive; the load-more holder may receive null.
     */
    private val onPermissionBound = WeakReference(ownerFragment)
    private var currentLobby: PokerTableInfo = PokerTableInfo.parse(lobbyKey)
    private var styles: JsonObject? = styles
    private var pattern: Pattern? = pattern
    private var recyclerView: RecyclerView? = null
    private var lastClickTime: Long = 0
    /**
     * Nonzero while a provider request is outstanding; it is reset to zero when a reload arrives
     * or when requests are cancelled.
     */
    private var requestId: Long = 0
    /**
     * Set when requestItems is called during an outstanding request; the reload handler then
     * re-requests once.
     */
    private var pendingReload: Boolean = false

    @Volatile
    private var provider: ListProvider? = null
    /**
     * Earliest positive start or late-registration end among the items, in server-time units, or
     * zero when there is none; scheduleReload waits until it has passed.
     */
    private var nextRefresh: Long = 0
    private var tileListName: String? = null
    private var filter: ListProvider.Filter? = null
    private var requestSize: Int = 0

    /**
     * One shared Runnable instance, so that removeCallbacks can cancel any reload posted earlier.
     */
    private val reloadTask = Runnable { reloadAfterDelay(this@PokerGameListAdapter, lobbyKey) }

    init {
        setLobbyKey(lobbyKey, size, styles, pattern)
    }

    private class PendingOpen(
        val gameName: String?,
        val gameRequest: PokerGameInfo,
        val lobbyFilter: PokerTableInfo
    )

    /**
     * State here is static: one pending login open and one pending permission open for all
     * adapters, each a single slot that a newer request overwrites.
     */
    companion object GameOpener {
        private var pendingOpen: PendingOpen? = null
        private var pendingPermissionOpen: PendingOpen? = null

        private fun reloadAfterDelay(adapter: PokerGameListAdapter, key: String) {
            MfLogger.infoLog(adapter, LogModule.LOBBIES, null, arrayOf(LogModule.POKER)) {
                "Game started reload callback $key"
            }
            adapter.requestItems()
        }

        /**
         * First step of the video chat permission chain: it stores the camera outcome, then moves
         * on to the microphone, skipping that prompt when access is already granted. The chain
         * continues whether or not the camera was granted.
         */
        private val cameraResult = PermissionHelper.PermissionResult { granted: Boolean ->
            Settings.setCameraPermission(granted)
            if (ContextCompat.checkSelfPermission(App.getContext(), "android.permission.RECORD_AUDIO")
                == PackageManager.PERMISSION_GRANTED) {
                micResult.onPermissionResult(true)
            } else {
                requestPermission(
                    "android.permission.RECORD_AUDIO", 101,
                    micResult, "TXTMOB_For_video_chat_tablesX_the_app_ELL"
                )
            }
        }

        private fun grantCamera() {
            cameraResult.onPermissionResult(true)
        }

        /**
         * Last step of the chain: records the microphone outcome and opens the game waiting in
         * pendingPermissionOpen, whether or not access was granted, then clears the slot.
         */
        private val micResult = PermissionHelper.PermissionResult { granted: Boolean ->
            Settings.setMicrophonePermission(granted)
            pendingPermissionOpen?.let {
                openGameWhenLoggedIn(it.gameName, it.gameRequest, it.lobbyFilter)
                pendingPermissionOpen = null
            }
        }

        /**
         * A nonzero code from canPlayGame blocks the launch with an error, except on the
         * currentlyplaying_all route where it is ignored. Otherwise the lobby manager decides, and
         * it is told to replace the old session unless the request keeps it.
         */
        fun isSessionReady(keepOldSession: Boolean, lobbyFilter: PokerTableInfo): Boolean {
            val errorCode = TableManager.canPlayGame("", 1)
            if ("currentlyplaying_all" != lobbyFilter.route && errorCode != 0) {
                TableManager.showLaunchError(errorCode)
                return false
            }
            return PokerLobbyManager.canOpenPokerGame(!keepOldSession)
        }

        /**
         * Does nothing when the game name is null or the session check fails; otherwise the handle
         * returned by Lobby.openGame is cached against the request.
         */
        private fun openGame(gameName: String?, gameRequest: PokerGameInfo, lobbyFilter: PokerTableInfo) {
            if (isSessionReady(gameRequest.isKeepOldSession(), lobbyFilter) && gameName != null) {
                val gameHandle = Lobby.openGame(gameName)
                PokerLobbyManager.cacheGameHandle(gameRequest, gameHandle)
            }
        }

        /**
         * With the flag off the open is dropped. With it on, the request is stored and opened from
         * the login callback, and a second call before login replaces the first.
         */
        private fun queueOpenGame(gameName: String?, gameRequest: PokerGameInfo, lobbyFilter: PokerTableInfo) {
            if (FeatureFlag.OPEN_GAME_AFTER_LOGIN.on()) {
                pendingOpen = PendingOpen(gameName, gameRequest, lobbyFilter)
                LoginGate.requireLoginWithCallbacks({
                    pendingOpen?.let {
                        openGame(it.gameName, it.gameRequest, it.lobbyFilter)
                        pendingOpen = null
                    }
                })
            }
        }

        private fun openGameWhenLoggedIn(gameName: String?, gameRequest: PokerGameInfo, lobbyFilter: PokerTableInfo) {
            if (MfRAMService.getInstance().isLoggedIn()) {
                openGame(gameName, gameRequest, lobbyFilter)
            } else {
                queueOpenGame(gameName, gameRequest, lobbyFilter)
            }
        }

        /**
         * With a description key the prompt is wrapped in a tutorial task run through the
         * navigator; without one the system request is made directly, which is also how the
         * tutorial's own paths end.
         */
        private fun requestPermission(permission: String, requestCode: Int, result: PermissionHelper.PermissionResult, descriptionKey: String? = null) {
            if (descriptionKey != null) {
                NavigatorFacade.scheduleTask2(PermissionTutorialRunnable(permission, descriptionKey, requestCode, result), null)
            } else {
                PermissionHelper.requestPermission(permission, requestCode, result)
            }
        }

        class PermissionTutorialRunnable(
            private val permission: String,
            private val messageKey: String,
            private val requestCode: Int,
            private val result: PermissionHelper.PermissionResult
        ) : Navigator.TaskActivityRunnable() {
            override fun run() {
                // When no activity is present, nothing happens and the result callback is not
                // called.
                activity?.let { activity ->
                    val prefKey = "mfprefs_permission_tutorial_$permission"
                    // The explanation box is skipped only when the system asks for no rationale
                    // and the box was already shown once, as remembered per permission in
                    // preferences. Otherwise the box is shown and the flag is set.
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) &&
                        MfPreferences.getInstance().getBooleanOrDefault(prefKey)) {
                        requestPermission(permission, requestCode, result)
                    } else {
                        MfPreferences.getInstance().setBoolean(prefKey, true)
                        // The single Continue button is the only path from the box to the actual
                        // permission request.
                        val buttons = ArrayList<MessageBoxFragment.AlertScreenButton>(1)
                        buttons.add(MessageBoxFragment.AlertScreenButton(
                            Translation.translate("TXTCLI_Continue"), "continue",
                            Runnable { requestPermission(permission, requestCode, result) }
                        ))
                        MessageBoxHelper.showMessageBox(
                            Translation.translate(messageKey), null, true, null, buttons
                        )
                    }
                }
            }
        }
    }

    private fun scheduleReload() {
        // The post adds ten to delay and multiplies by 1000: nextRefresh 1000 and server time 990
        // give delay 10 and a post after 20000 ms. Any reload already queued is removed first, so
        // only one is queued at a time.
        val delay = nextRefresh - Configuration.getServerTime()
        MfLogger.infoLog(this, LogModule.LOBBIES, null, arrayOf(LogModule.POKER)) {
            "Next interval $delay for $lobbyKey"
        }
        val handler = App.sHandler
        handler.removeCallbacks(reloadTask)
        handler.postDelayed(reloadTask, 1000 * (delay + 10))
    }

    /**
     * Drops the current provider. Only when expanded does it build a new one from the current key
     * and search text and request items; a collapsed adapter loads on its next setExpanded(true).
     */
    private fun refreshAll() {
        cancelRequests()
        if (expanded) {
            loadProvider()
        }
    }

    /**
     * Returns true only for tables without video chat. For video chat tables it always returns
     * false and starts the permission chain. When the camera is already granted, that step is
     * posted rather than run, so the caller has stored pendingPermissionOpen before micResult can
     * consume it.
     */
    private fun checkVideoChatPermission(item: GameItem): Boolean {
        if (item.getHasVideoChat()) {
            if (ContextCompat.checkSelfPermission(App.getContext(), "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
                requestPermission(
                    "android.permission.CAMERA", 100,
                    cameraResult, "TXTMOB_For_video_chat_tables_and_docu_ELL"
                )
            } else {
                App.sHandler.post { grantCamera() }
            }
            return false
        }
        return true
    }

    /**
     * Keeps an existing provider and picks one only when there is none. Registered lobbies come
     * first: static ones map their key to a tile list type and get no provider when that type is
     * unknown, and others use the key with the parsed filter. Unregistered keys are tried as
     * satellites, search, wizard and tickets routes in that order, and each route except search
     * also needs its data.
     */
    private fun loadProvider() {
        if (provider == null) {
            currentLobby = PokerTableInfo.parse(lobbyKey)
            val lobbyData = LobbyListRegistry.findByPokerKey(currentLobby)
            if (lobbyData != null) {
                tileListName = lobbyData.getDisplayName()
                if (lobbyData.isStatic()) {
                    PokerTypeNames.parseTileListType(lobbyData.getKey()).let { listType ->
                        if (listType !== PKRTileListType.PKRL_Unknown) {
                            provider = GameListProvider(listType, currentLobby.isSuggested, PKRPMFilter.PKRPMF_Default)
                        } else {
                            MfLogger.infoIfEnabled(this, LogModule.POKER) {
                                "Poker list type for  $lobbyKey is unknown"
                            }
                        }
                    }
                } else {
                    provider = GameListProvider(lobbyData.getKey(), currentLobby.isSuggested, currentLobby.filter)
                }
            } else {
                if (PokerRoute.isTournamentSatellitesRoute(lobbyKey) && satelliteId != null) {
                    provider = GameListProvider(PKRTileListType.PKRL_TournamentSatellites, satelliteId)
                } else if (PokerRoute.isSearchRoute(lobbyKey)) {
                    provider = GameListProvider(searchText)
                } else if (PokerRoute.isWizardRoute(lobbyKey) && wizardData != null) {
                    provider = GameListProvider(wizardData)
                } else if (PokerRoute.isTicketsRoute(lobbyKey) && tableNames != null) {
                    provider = GameListProvider(tableNames)
                } else {
                    MfLogger.infoIfEnabled(this, LogModule.POKER) {
                        "List provider is unknown for  $lobbyKey"
                    }
                }
            }
        }
        // Runs even when no provider was found; requestItems then sends nothing and only clears
        // pendingReload when no request is outstanding.
        requestItems()
    }

    /**
     * Blocks the calling thread until the mutex is free, so the provider is not deleted while
     * buildItemList reads it on a background thread. Zeroing requestId lets the next requestItems
     * go out at once.
     */
    fun cancelRequests() {
        runBlocking {
            mutex.withLock {
                provider?.let {
                    it.delete()
                    provider = null
                }
            }
            App.sHandler.removeCallbacks(reloadTask)
            requestId = 0
        }
    }

    /**
     * Keeps the earliest positive time seen and returns true when it lowered nextRefresh. Starting
     * from 0, an item with max 500 sets 500, one with 300 sets 300 and one with 700 leaves it
     * unchanged; items whose two times are both zero are ignored.
     */
    private fun updateNextRefresh(item: GameItem): Boolean {
        if (!shouldFilterTime) return false
        val maxTime = maxOf(item.getStartTime(), item.getLateRegEnds())
        if (maxTime > 0 && (nextRefresh > maxTime || nextRefresh == 0L)) {
            nextRefresh = maxTime
            return true
        }
        return false
    }

    private fun gridSpanCount(): Int {
        // Falls back to 1 when the adapter is detached or the layout is not a grid.
        return (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount ?: 1
    }

    /**
     * Linear search that needs both identity and contents to match, so an item whose contents
     * changed since binding gives -1 and the tap is ignored.
     */
    private fun indexOfItem(item: GameItem): Int {
        var idx = 0
        for (candidate in items) {
            if (candidate.areItemsTheSame(item) && candidate.areContentsTheSame(item)) {
                return idx
            }
            idx++
        }
        return -1
    }

    /**
     * Copies every provider item and clears the currency of play-money items. No diff is computed
     * when the old list was empty, or when the new list is empty and the empty hint is on; the
     * caller then falls back to notifyDataSetChanged.
     */
    private fun buildItemList(isEmptyList: Boolean): Pair<MutableList<GameItem>, DiffUtil.DiffResult?> {
        val newItems = ArrayList<GameItem>()
        provider?.let { p ->
            repeat(p.getItemsCount().toInt()) { idx ->
                val game = p.getGameItem(idx.toLong())
                if (game.getIsPlayMoney()) {
                    game.setCurrency("")
                }
                newItems.add(game)
            }
        }
        val diffResult = if (!isEmptyList && !(showEmptyHint && newItems.isEmpty()))
            DiffUtil.calculateDiff(GameItemViewHolder.GameItemDiffCallback(newItems, items))
        else null
        return Pair(newItems, diffResult)
    }

    /**
     * The placeholder takes position 0 only while the list is empty and the hint is enabled.
     */
    private fun isLoadingPlaceholder(position: Int) =
        showEmptyHint && items.isEmpty() && position == 0

    /**
     * When enabled, the load-more row is always the last position, after the items or the
     * placeholder.
     */
    private fun isLoadMoreItem(position: Int) =
        showLoadMore && itemCount > 0 && position == itemCount - 1

    /**
     * Acts only on a change. Visible holders are told first. Expanding builds or reuses the
     * provider and requests items; collapsing cancels unless makeRequest is false, in which case
     * the provider and any queued reload stay.
     */
    fun setExpanded(expanded: Boolean, makeRequest: Boolean = true) {
        if (this.expanded != expanded) {
            this.expanded = expanded
            recyclerView?.let { rv ->
                repeat(rv.getChildCount()) { i ->
                    (rv.getChildViewHolder(rv.getChildAt(i)) as? BaseViewHolder)
                        ?.onVisibilityChanged(expanded)
                }
            }
            if (expanded) {
                loadProvider()
            } else if (makeRequest) {
                cancelRequests()
            }
        }
    }

    /**
     * Styles, pattern and size are always replaced, but a reload happens only when the key
     * changes, and that reload uses the new size. The tile is the text after "poker-", so
     * "poker-abc" gives "abc"; a key without the prefix is used whole.
     */
    fun setLobbyKey(lobbyKey: String, size: Int, styles: JsonObject?, pattern: Pattern?) {
        this.styles = styles
        this.pattern = pattern
        requestSize = size
        if (lobbyKey != this.lobbyKey) {
            this.lobbyKey = lobbyKey
            refreshAll()
            val tile = lobbyKey.substringAfter("poker-")
            shouldFilterTime = !PokerLobbyManager.isCurrentlyPlayingTile(tile)
        }
    }

    protected fun finalize() {
        cancelRequests()
    }

    /**
     * Adds one row for the empty placeholder and one for load more. No items with both options
     * enabled gives 2, with position 0 the placeholder and position 1 load more; 5 items with only
     * load more gives 6.
     */
    override fun getItemCount(): Int {
        var count = items.size
        if (showEmptyHint && count == 0) count++
        if (showLoadMore) count++
        return count
    }

    /**
     * Placeholder and load-more rows report -1 as their id.
     */
    override fun getItemId(position: Int) =
        if (isLoadMoreItem(position) || isLoadingPlaceholder(position)) -1L
        else super.getItemId(position)

    /**
     * Fixed ids 1002 and 1003 mark the placeholder and load-more rows. Game rows get one id for
     * each distinct pair of item type name and layout style. The style comes from the resolved
     * style entry: an object is looked up by game type name, a primitive is used as it is, and
     * anything else gives DefaultStyle. New keys get the next id, starting at 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (isLoadingPlaceholder(position)) return 1002
        if (isLoadMoreItem(position)) return 1003

        val game = items[position]
        // The pattern's aspect ratio for this position feeds the style id lookup, or 3.0 when
        // there is no pattern.
        val multiplier = pattern?.getDimensions(position, itemCount)?.aspectRatio ?: 3.0f
        val styleRef = StyleManager2.getInstance().getStyle(StyleIdResolver.resolveStyleId(PokerGameInfo(game, true), multiplier))
        val layoutStyle = if (SoftAssert.checkAllNotNull(styleRef)) {
            when {
                styleRef != null && styleRef.isJsonObject -> MfJson.getStringByPath(styleRef, PokerTypeNames.getGameTypeName(game.getGameType())) ?: "DefaultStyle"
                styleRef != null && styleRef.isJsonPrimitive -> styleRef.getAsString()
                else -> "DefaultStyle"
            }
        } else "DefaultStyle"

        val typeKey = "${PokerTypeNames.getGameItemTypeName(game.getType())}|$layoutStyle"
        var typeId = viewTypes[typeKey]
        if (typeId == null) {
            typeId = viewTypes.size + 1
            viewTypes[typeKey] = typeId
            viewTypeKeys.add(typeKey)
        }
        return typeId
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == 1002) return EmptyListViewHolder(
            ItemEmptyListBinding.inflate(LayoutInflater.from(group.getContext()), group, false),
            lobbyKey, onClick, onRetry
        )
        if (viewType == 1003) return LoadMoreViewHolder(
            ItemLoadMoreBinding.inflate(LayoutInflater.from(group.getContext()), group, false),
            onPermissionBound.get()
        )

        val inflater = LayoutInflater.from(group.getContext())
        // Reverses the id handed out by getItemViewType, which must already have assigned it; the
        // key is split at its first '|' into type name and style.
        val layoutKey = viewTypeKeys[viewType - 1]
        val separatorIdx = layoutKey.indexOf('|')
        val typeName = layoutKey.substring(0, separatorIdx)
        val styleName = layoutKey.substring(separatorIdx + 1)
        val multiplier = MfJson.asFloat(MfJson.asObject(styles).get("aspectRatio"), 3.5f)
        // Tile height is the width divided by the span count, then by the styles' aspectRatio
        // (default 3.5): a width of 1080 with 2 spans gives 540, then 154.
        val itemHeight = (group.getWidth() / gridSpanCount() / multiplier).toInt()
        val view = inflater.inflate(R.layout.item_game_tile, group, false)
        val holder: GameItemViewHolder = GameTileViewHolder(view, lobbyKey, styleName, typeName, itemHeight)
        // New holders start with the adapter's current expanded state; setExpanded updates the
        // visible ones later.
        holder.onVisibilityChanged(expanded)
        return holder
    }

    /**
     * With columns set, each game tile's layout params come from the pattern character at the
     * position modulo the pattern length, so length 4 and position 6 use index 2. Placeholder and
     * load-more rows bind with their position only.
     */
    fun bindItem(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is GameItemViewHolder -> {
                holder.bind(items[position], clickListener)
                columns?.let { cols ->
                    val charIdx = patternChars.getOrNull(position % patternChars.length)
                    holder.itemView.setLayoutParams(MosaicLayoutHelper.layoutParamsFor(charIdx, cols, spanCount))
                }
            }
            else -> {
                if (isLoadingPlaceholder(position) || isLoadMoreItem(position)) {
                    holder.bindItem(position, null, 0)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept only while attached, for the grid span lookup and for setExpanded's loop over child
        // views.
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onItemAttached(holder as BaseViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onItemDetached(holder as BaseViewHolder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        onItemRecycled(holder as BaseViewHolder)
    }

    fun onItemAttached(holder: BaseViewHolder) {
        holder.onViewAttached()
    }

    fun onItemDetached(holder: BaseViewHolder) {
        holder.onViewDetached()
    }

    fun onItemRecycled(holder: BaseViewHolder) {
        holder.onRecycled()
    }

    // ─── Click listener ───────────────────────────────────────

    private val clickListener = object : GameItemViewHolder.OnItemClickListener {
        // Opens a game only while a provider exists and the tapped item is still in the list. The
        // provider's item at the same index must still be the same game unless the
        // CHECK_ITEM_ON_OPEN flag is off, so a tile that no longer matches after a reload does
        // nothing.
        override fun onItemClick(item: GameItem) {
            provider?.let { p ->
                val pos = indexOfItem(item)
                val now = System.currentTimeMillis()
                // Ignore repeated taps within two seconds
                if (lastClickTime + 2000 <= now && pos >= 0 && pos < items.size) {
                    // The throttle clock moves on every accepted tap, even when later checks stop
                    // the open.
                    lastClickTime = now
                    val gameItem = items[pos]
                    val idx = pos.toLong()
                    if (idx < p.getItemsCount()) {
                        val item2 = p.getGameItem(idx)
                        if (item2.areItemsTheSame(gameItem) ||
                            FeatureFlag.CHECK_ITEM_ON_OPEN.off()
                        ) {
                            val game = PokerGameInfo(gameItem, satelliteId != null)
                            // The provider's table description serves as the game name; video chat
                            // tables park the open in pendingPermissionOpen for micResult.
                            provider?.getTableDesc(idx).let { gameInfo ->
                                if (checkVideoChatPermission(gameItem)) {
                                    openGameWhenLoggedIn(gameInfo, game, currentLobby)
                                } else {
                                    pendingPermissionOpen = PendingOpen(gameInfo, game, currentLobby)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ─── Inner class ─────────────────────────────────────────

    inner class GameListProvider : ListProvider {
        constructor(listKey: String, isSuggested: Boolean, filter: PKRPMFilter) :
            super(listKey, isSuggested, filter)
        constructor(listType: PKRTileListType, isSuggested: Boolean, filter: PKRPMFilter) :
            super(listType, isSuggested, filter)
        constructor(listType: PKRTileListType, listId: BigInteger) :
            super(listType, listId)
        constructor(search: String) : super(search)
        constructor(data: Lobby.WizardRequestData) : super(data)
        constructor(tableIds: VectorString) : super(tableIds)

        /**
         * The listener is called on the provider's calling thread before the list changes, and the
         * rest runs on the main thread. Emptiness is read from the old list before switching
         * threads, the build runs on the default dispatcher under the mutex, and only then is
         * items replaced.
         */
        override fun onItemsReloaded(requestKey: Long, data: ListProvider.ItemListInfo) {
            MfLogger.infoLog(this, LogModule.LOBBIES, null, arrayOf(LogModule.POKER)) {
                "Items reloaded for $lobbyKey"
            }
            super.onItemsReloaded(requestKey, data)
            this@PokerGameListAdapter.listener.onCategoryUpdated(
                tileListName, currentLobby, data,
                provider?.getBuyInCurrency() ?: Currency.USD.toString()
            )
            MainScope().launch {
                val isEmpty = items.size == 0
                val (newItems, diffResult) = withContext(Dispatchers.Default) {
                    mutex.withLock {
                        buildItemList(isEmpty)
                    }
                }
                items = newItems
                if (!items.isEmpty()) {
                    listener.onGamesUpdated(items)
                }
                // A reload answers the outstanding request, so the queued reload, refresh time and
                // request id are reset before being recomputed from the new items.
                App.sHandler.removeCallbacks(reloadTask)
                nextRefresh = 0
                requestId = 0
                // A null provider here means requests were cancelled during the build; the built
                // list is shown in full and no reload is scheduled.
                if (provider == null) notifyDataSetChanged()
                provider?.let {
                    var refresh = false
                    for (game in items) {
                        if (updateNextRefresh(game)) refresh = true
                    }
                    if (refresh) scheduleReload()
                    diffResult?.dispatchUpdatesTo(this@PokerGameListAdapter) ?: notifyDataSetChanged()
                    // A request deferred during this reload is sent from a later main-thread
                    // message, after this dispatch.
                    if (pendingReload) App.sHandler.post { requestItems() }
                }
            }
        }

        /**
         * Patches single rows in place. Each updated provider item has its play-money currency
         * cleared, may lower nextRefresh and replaces the row at the same index; indexes past the
         * current list are skipped.
         */
        override fun onItemsUpdated(positions: VectorUInt32) {
            super.onItemsUpdated(positions)
            provider?.let { p ->
                var refresh = false
                for (position in positions) {
                    val game = p.getGameItem(position)
                    if (game.getIsPlayMoney()) {
                        game.setCurrency("")
                    }
                    if (updateNextRefresh(game)) refresh = true
                    position.toInt().let { idx ->
                        if (idx < items.size) {
                            items[idx] = game
                            notifyItemChanged(idx)
                        }
                    }
                }
                if (refresh) scheduleReload()
            }
        }
    }

    /**
     * While requestId is set, the call is only remembered in pendingReload and replayed once after
     * the reload. Without a provider nothing is sent and requestId stays zero. When a filter is
     * set, it is sent along with the size.
     */
    private fun requestItems() {
        if (requestId != 0L) {
            pendingReload = true
            return
        }
        pendingReload = false
        provider?.let { p ->
            val currentFilter = filter
            requestId = if (currentFilter != null) {
                p.requestItems(requestSize.toLong(), currentFilter)
            } else {
                p.requestItems(requestSize.toLong())
            }
        }
    }

    /**
     * Only a changed text reloads; search routes read searchText when a new provider is built,
     * which refreshAll causes when expanded.
     */
    fun setSearchText(text: String) {
        if (searchText != text) {
            searchText = text
            refreshAll()
        }
    }

    fun getRequestSize() = requestSize

    /**
     * Reuses the existing provider for a new request, which is deferred while another is
     * outstanding.
     */
    fun setRequestSize(size: Int) {
        requestSize = size
        requestItems()
    }

    fun setFilter(filter: ListProvider.Filter?) {
        this.filter = filter
        requestItems()
    }

    /**
     * Sets both values before a single request, rather than the two requests that separate setters
     * would send.
     */
    fun setFilterAndSize(filter: ListProvider.Filter?, size: Int) {
        this.requestSize = size
        this.filter = filter
        requestItems()
    }
}
