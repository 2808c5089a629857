/*
 * Tracks the open game tables (poker, casino and mini games) as GameHandle entries, keeps which
 * one is selected, and broadcasts every change to registered TableListener objects. Launch calls
 * build a handle and go through launchTable, which asks canPlayGame whether to open a new table,
 * reselect an existing one or show an error. When poker is enabled, PokerDelegate turns engine
 * callbacks keyed by game id into table indices, updates the handles and feeds a FIFO message
 * queue. Only the queue's head is shown; it is removed when the engine clears it or its table
 * closes, and closeTable keeps selectedIndex valid after each removal.
 */
package com.elmedor

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import com.elmedor.casinog.fragments.MfAsyncRequestHandler
import com.elmedor.casinog.fragments.MfCasinoGameTableFragment
import com.elmedor.casinog.fragments.MfDealGameTableFragment
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfGameLaunchArguments
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mppoker.GameManager
import com.elmedor.mppoker.PKRMessageActionType
import com.elmedor.mppoker.PKRMessageType
import com.elmedor.mppoker.PKRSideGameStatusType
import com.elmedor.mppoker.PKRSideGameType
import com.elmedor.mppoker.VectorGameManagerCard
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.MiniGameInfo
import com.elmedor.mpsrv.PYRGeoLocationError
import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRMiniGameType
import com.elmedor.mpsrv.PYRWebTokenType
import java.util.Locale

object TableManager {

    /**
     * All callbacks have empty default bodies, so an implementer overrides only what it needs.
     * Every index passed is a position in tables at the moment of the call and may shift after
     * later opens or closes.
     */
    interface TableListener {
        fun onSelectGame(oldIndex: Int, newIndex: Int, forcedCall: Boolean) {}
        fun onGameOpened(table: GameHandle, index: Int) {}
        fun onGameClosed(index: Int, table: GameHandle, last: Boolean) {}
        fun onTableReloaded(index: Int) {}
        fun onGameCardsUpdated(index: Int) {}
        fun onGameActionRequired(index: Int, actionRequired: Boolean) {}
        fun onTableButtonsUpdated() {}
        fun onTableVisible() {}
        fun onTableDismissed(last: Boolean) {}
        fun onTableTournInfoUpdated() {}
        fun onGameCasualThemesUpdated(gameId: Long) {}
        fun onSideGameUpdated(gameId: Long) {}
        fun onRebuyAddonButtonsUpdated(table: GameHandle) {}
        fun onBackToLobbyRequested() {}
        fun onCasinoLobbyRequested() {}
        fun onPokerLobbyRequested() {}
        fun onSportsLobbyRequested() {}
        fun onOpenApplicationURL(url: String) {}
        fun onShowMessage(gameId: Long, message: GameManager.Message) {}
        fun onUpdateMessage(gameId: Long, message: GameManager.Message) {}
        fun onHideMessage(messageId: Long) {}
        fun onFirstGameOpened() {}
        fun onResponsibleGamingRequested() {}
        fun onShowLoadingGameIndicator() {}
        fun onFocusChanged(fragment: Fragment?, focused: Boolean) {}
    }

    /**
     * Maps each engine callback's numeric game id to a poker table (type 1) through
     * indexOfTable(gameId.toString(), 1). Callbacks for a game with no open table skip the table
     * updates, but message-queue changes still happen.
     */
    private class PokerDelegate : MfPokerDelegate() {
        override fun onGameItemUpdated(gameId: Long) {
            val idx = indexOfTable(gameId.toString(), 1)
            // openTable selects a poker table at once only if its game item is already ready;
            // otherwise selection waits for this callback. The isReady guard makes this forced
            // select happen once per table.
            if (idx >= 0 && !tables[idx].isReady) {
                selectGame(idx, true)
                tables[idx].isReady = true
            }
        }

        override fun onGameOptionalThemesUpdated(gameId: Long) {
            for (l in listeners) l.onGameCasualThemesUpdated(gameId)
        }

        override fun onGameClosed(gameId: Long) {
            closeTable(gameId.toString(), 1)
        }

        override fun onSelfExclusionRequested() {
            // Under the PYRL_SE license the help page URL is resolved asynchronously and opened as
            // a deep link. A resolution error or a null URL silently does nothing.
            if (LicenseProfile.current.getLicense() == PYRLicense.PYRL_SE) {
                UrlResolverService.getInstance().resolve("help_rg_se", PYRWebTokenType.PYRT_None, object : RequestCallback {
                    override fun callback(request: Any?, url: Any?, error: Error?) {
                        if (error == null && url != null) {
                            MfDeepLinking.handleUrl(url.toString())
                        }
                    }
                })
            } else {
                // Other licenses show the exclusion screen, pushed on phones and as a dialog
                // otherwise.
                val mode = if (DisplayUtils.isPhone) MfScreenNames.MfPresentationMode.PUSHED
                else MfScreenNames.MfPresentationMode.DIALOG
                val json = ShowScreenAction.buildShowScreenJsonWithMode(LicenseProfile.current.getExclusionKey(), mode)
                MfActionFactory.getInstance().handleAction(null, json)
            }
        }

        override fun onResponsibleGamingRequested() {
            for (l in listeners) l.onResponsibleGamingRequested()
        }

        override fun onGamblingTestRequested() {
            UrlResolverService.getInstance().resolve("help_rg_regulator_se", PYRWebTokenType.PYRT_None, object : RequestCallback {
                override fun callback(request: Any?, url: Any?, error: Error?) {
                    if (error == null && url != null) {
                        MfDeepLinking.handleUrl(url.toString())
                    }
                }
            })
        }

        override fun onGameCardsUpdated(gameId: Long, cardState: Byte, cards: VectorGameManagerCard?) {
            val tableIdx = indexOfTable(gameId.toString(), 1)
            if (tableIdx < 0) return
            // The state is stored even when it clears the cards, so the handle always reflects the
            // latest engine value.
            tables[tableIdx].cardState = cardState
            // cardState is a signed Byte, so only 1..127 keep cards. Zero or any negative value
            // clears them to null. A positive state with null cards yields an empty list rather
            // than null.
            if (cardState > 0) {
                val list = ArrayList<GameManager.Card>()
                if (cards != null) {
                    for (j in 0 until cards.size) {
                        // Each engine card is copied field by field into a new GameManager.Card,
                        // so the handle holds its own list.
                        val cm = GameManager.Card()
                        cm.rank = cards[j].rank
                        cm.suit = cards[j].suit
                        cm.state = cards[j].state
                        list.add(j, cm)
                    }
                }
                tables[tableIdx].cards = list
            } else {
                tables[tableIdx].cards = null
            }
            for (l in listeners) {
                l.onGameCardsUpdated(tableIdx)
            }
        }

        override fun onGameActionRequired(gameId: Long, actionRequired: Boolean) {
            val tableIdx = indexOfTable(gameId.toString(), 1)
            // The handle and listeners are updated only for an open table, but the queue below is
            // changed either way.
            if (tableIdx >= 0) {
                tables[tableIdx].isActionRequired = actionRequired
                for (l in listeners) l.onGameActionRequired(tableIdx, actionRequired)
            }
            // Action-required entries use type 0 with a zero third field. Each true call appends
            // another entry, and each false call removes only the first match.
            if (actionRequired) {
                enqueueMessage(PendingMessage(gameId, 0, 0L))
            } else {
                removeQueuedMessage(gameId, 0, 0L)
            }
            showNextMessage()
        }

        override fun onGameRebuyOpen(gameId: Long, isOpen: Boolean) {
            val tableIdx = indexOfTable(gameId.toString(), 1)
            // Listeners are told only when the game is the selected table. An unknown game gives
            // -1, which never equals selectedIndex because selectGame never stores a negative
            // index.
            if (tableIdx == selectedIndex) {
                for (l in listeners) l.onRebuyAddonButtonsUpdated(tables[tableIdx])
            }
        }

        override fun onGameAddOnOpen(gameId: Long, isOpen: Boolean) {
            val tableIdx = indexOfTable(gameId.toString(), 1)
            if (tableIdx == selectedIndex) {
                for (l in listeners) l.onRebuyAddonButtonsUpdated(tables[tableIdx])
            }
        }

        override fun onGameAddStacksOpen(gameId: Long, isOpen: Boolean) {
            val tableIdx = indexOfTable(gameId.toString(), 1)
            if (tableIdx == selectedIndex) {
                for (l in listeners) l.onRebuyAddonButtonsUpdated(tables[tableIdx])
            }
        }

        override fun onGameShowdownRound(gameId: Long, showdownRound: Boolean) {
            // A showdown adds a type 2 entry for the game, and the end of the round removes one
            // such entry.
            if (showdownRound) {
                logShowdownHealth(gameId)
                enqueueMessage(PendingMessage(gameId, 2, 0L))
            } else {
                removeQueuedMessage(gameId, 2, 0L)
            }
            showNextMessage()
        }

        override fun onGameShowMessage(gameId: Long, message: GameManager.Message?) {
            if (message != null) {
                // The queued message is a fresh copy of the engine's fields, and
                // onGameUpdateMessage later swaps it on the queued entry.
                val pendingMessage = GameManager.Message()
                pendingMessage.messageId = message.messageId
                pendingMessage.texts = message.texts
                pendingMessage.actions = message.actions
                pendingMessage.type = message.type
                pendingMessage.expiresAt = message.expiresAt
                pendingMessage.tournPlace = message.tournPlace
                when (message.type) {
                    PKRMessageType.PKRM_VelveTec -> {
                        val errorCode = MfAsyncRequestHandler.get()?.geoLocationError
                        when (errorCode) {
                            // For these errors the VelveTec message is not shown. The error
                            // screen appears only when the game root has focus, and the message's
                            // first action is dismissed to the game manager.
                            PYRGeoLocationError.PYRGLE_OutsideAllowedArea, PYRGeoLocationError.PYRGLE_Proxy,
                            PYRGeoLocationError.PYRGLE_ForbiddenSoftware, PYRGeoLocationError.PYRGLE_UnknownLocation,
                            PYRGeoLocationError.PYRGLE_InExclusionBoundary -> {
                                MfLogger.infoLogWithModule(this@PokerDelegate, LogModule.POKER) {
                                    "INFO:  PKR - Routing PKRM_VelveTec code: ${errorCode!!.swigValue()} to proper UX ${errorCode.toString()}"
                                }
                                if (NavigatorFacade.getFragmentInFocus2() is MfGameRootFragment) {
                                    MfAsyncRequestHandler.presentVelveTecError(errorCode!!.swigValue(), "")
                                }
                                // With the default messageClosed=false, dismissMessageAction only
                                // forwards the dismissal to the engine, and also closes the game
                                // when the action is PKRMA_ForceClose.
                                val action = message.actions?.firstOrNull()
                                if (action != null) {
                                    dismissMessageAction(gameId, message.messageId, action.actionId)
                                }
                            }
                            // Any other VelveTec code is ignored, and the message is neither
                            // shown nor queued.
                            PYRGeoLocationError.PYRGLE_None -> {
                                MfLogger.failLogWithModule(this@PokerDelegate, LogModule.POKER) { "FAIL:  PKR - Unexpected value - Race Condition?" }
                            }
                            else -> {}
                        }
                    }
                    // These types open a dialog directly. They skip the queue, so they never
                    // trigger the auto-switch in showNextMessage.
                    PKRMessageType.PKRM_Warning, PKRMessageType.PKRM_Info, PKRMessageType.PKRM_AMLSuspended,
                    PKRMessageType.PKRM_Error -> {
                        GameMessageDialogs.show(gameId, message)
                    }
                    else -> {
                        // Only message types outside the cases above enter the queue. Warning,
                        // Info, AMLSuspended and Error go straight to a dialog, and VelveTec is
                        // never queued.
                        enqueueMessage(PendingMessage(gameId, 1, pendingMessage.messageId, pendingMessage))
                    }
                }
            }
            // Runs even for a null message, so a queue left waiting by a closed table can still
            // move on.
            showNextMessage()
        }

        override fun onGameUpdateMessage(gameId: Long, message: GameManager.Message?) {
            if (message != null) {
                // Only a type 1 entry for the same game and message id gets the new content. If
                // that entry was already acknowledged it is not shown again, but listeners are
                // notified whether or not a match exists.
                val pMessage = messageQueue.firstOrNull { queued ->
                    queued.id == gameId && queued.type == 1 &&
                        queued.message?.messageId == message.messageId
                }
                pMessage?.message = message
                for (l in listeners) l.onUpdateMessage(gameId, message)
            }
        }

        override fun onGameHideMessage(gameId: Long, messageId: Long) {
            // The dialog is dismissed and the queued entry removed before showNextMessage, so the
            // next queued message can become the head.
            GameMessageDialogs.dismissDialog(gameId, messageId)
            for (l in listeners) l.onHideMessage(messageId)
            // Removal compares the entry's timestamp field with this message id.
            removeQueuedMessage(gameId, 1, messageId)
            showNextMessage()
        }

        override fun onSideGameUpdated(gameId: Long, accepting: Boolean, playing: Boolean, description: String, helpUrl: String, sideGameType: PKRSideGameType?, sideGameStatus: PKRSideGameStatusType?) {
            val tableIdx = indexOfTable(gameId.toString(), 1)
            if (tableIdx >= 0) {
                // A new SideGame value replaces the previous one whole, and nothing happens when
                // the game has no open table.
                tables[tableIdx].setSideGame(GameHandle.SideGame(accepting, playing, description, helpUrl, sideGameType, sideGameStatus))
                for (l in listeners) l.onSideGameUpdated(gameId)
            }
        }

        override fun onOpenApplicationURL(url: String) {
            for (l in listeners) l.onOpenApplicationURL(url)
        }

        override fun onUserActionReported(gameId: Long, uniqueId: String, category: String, label: String, value: Long) {
            SessionTracker.reportEventWithValue(uniqueId, category, label, value)
        }

        private fun logShowdownHealth(gameId: Long) {
            // Counts only when the feature flag is on. The metric is split into real-money and
            // play-money showdowns by the game item's isPlayMoney flag.
            if (!FeatureFlag.PKR_SHOWDOWN_HEALTH_COUNTERS.on()) return

            val isRealMoney = !GameManager.getGameItem(gameId).isPlayMoney
            MfLogger.infoLogWithModule(this, LogModule.Health) { "\"onGameShowdownRound | true showdownRound | $isRealMoney Real Money" }

            MfAppHealthClient.withInstance {
                recordOccurrence(if (isRealMoney) AppHealthMetric.PkrRMShowdown else AppHealthMetric.PkrPMShowdown)
            }
        }
    }

    // Table types: 1 = poker game, 2 = casino game, 3 = mini game.
    private val tables = ArrayList<GameHandle>()
    /**
     * Iterated directly by every notify loop, so a listener must not add or remove listeners
     * during a callback, or the ArrayList iterator throws ConcurrentModificationException.
     */
    private val listeners = ArrayList<TableListener>()
    /**
     * Never negative. It is 0 while tables is empty, so getCurrentTable checks the size before
     * indexing.
     */
    private var selectedIndex = 0
    /**
     * Only stored and returned here; nothing in this object reads it to block an action.
     */
    private var locked = false
    // Pending message types: 0 = action required, 1 = game message, 2 = showdown.
    private val messageQueue = ArrayList<PendingMessage>()
    /**
     * Game ids whose engine close is put off by a Register dismissal. The next openTable closes
     * and clears them all, and closing the last table clears them too.
     */
    private val pendingCloseGameIds = ArrayList<Long>()
    /**
     * Evaluated once when the object is first initialised. It is null when the RAM service reports
     * no poker.
     */
    private val pokerDelegate = if (MfRAMService.getInstance().isWithPoker) PokerDelegate() else null

    private val logoutListener = object : EventListener() {
        override fun onEventLogout() {
            // Closing always targets the last entry, so the indices of the tables still open never
            // shift during the loop. The loop ends only because each closeTableOrGame call removes
            // the entry it was given.
            App.sHandler.post {
                while (tables.isNotEmpty()) {
                    val table = tables.last()
                    closeTableOrGame(table.type, table.key)
                }
                MfDealGameTableFragment.clearCache()
                MfCasinoGameTableFragment.clearCache()
            }
        }
    }

    fun isLocked() = locked

    fun setLocked(value: Boolean) {
        locked = value
    }

    @JvmStatic
    fun notifyFocusChanged(fragment: Fragment?, hasFocus: Boolean) {
        for (l in listeners) l.onFocusChanged(fragment, hasFocus)
    }

    @JvmStatic
    fun notifyFirstGameOpened() {
        for (l in listeners) l.onFirstGameOpened()
    }

    @JvmStatic
    fun notifyTableButtonsUpdated() {
        for (l in listeners) l.onTableButtonsUpdated()
    }

    @JvmStatic
    fun notifyTableTournInfoUpdated() {
        for (l in listeners) l.onTableTournInfoUpdated()
    }

    @JvmStatic
    fun addListener(listener: TableListener) {
        // Duplicates are ignored, so each listener hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: TableListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyTableDismissed(last: Boolean) {
        for (l in listeners) l.onTableDismissed(last)
    }

    @JvmStatic
    fun notifyTableVisible() {
        for (l in listeners) l.onTableVisible()
    }

    @JvmStatic
    fun notifyLoadingGameIndicator() {
        for (l in listeners) l.onShowLoadingGameIndicator()
    }

    @JvmStatic
    fun notifyBackToLobbyRequested() {
        for (l in listeners) l.onBackToLobbyRequested()
    }

    @JvmStatic
    fun notifyCasinoLobbyRequested() {
        for (l in listeners) l.onCasinoLobbyRequested()
    }

    @JvmStatic
    fun notifyPokerLobbyRequested() {
        for (l in listeners) l.onPokerLobbyRequested()
    }

    @JvmStatic
    fun notifySportsLobbyRequested() {
        for (l in listeners) l.onSportsLobbyRequested()
    }

    @JvmStatic
    @JvmOverloads
    fun selectGame(index: Int, forcedCall: Boolean = false) {
        // An out-of-range index is ignored. Reselecting the current index does nothing unless
        // forcedCall is set, which closeTable and openTable use so listeners still hear about it.
        if (index >= 0 && index < tables.size && (forcedCall || selectedIndex != index)) {
            val oldIndex = selectedIndex
            selectedIndex = index

            // Rewrites isSelected on every handle, so exactly one table is marked selected.
            for (i in 0 until tables.size) {
                tables[i].isSelected = i == index
            }

            // oldIndex may point past the end after a close. For example, with three tables and
            // index 2 selected, closing index 2 calls selectGame(1, true) and listeners receive
            // oldIndex 2.
            for (l in listeners) {
                l.onSelectGame(oldIndex, index, forcedCall)
            }
        }
    }

    fun countTables(type: Int): Int {
        var count = 0
        // Type 0 counts every table regardless of type.
        return if (type == 0) tables.size else {
            for (table in tables) {
                if (table.type == type) {
                    count++
                }
            }
            count
        }
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    @JvmStatic
    fun getCurrentTable(): GameHandle? = if (tables.isNotEmpty() && selectedIndex < tables.size) tables[selectedIndex] else null

    fun isCurrentTableReady(): Boolean {
        return getCurrentTable()?.isLoaded() ?: false
    }

    fun isCurrentTableVisible(): Boolean = getCurrentTable()?.isVisible() ?: false

    @Suppress("unused")
    fun isCurrentTableActive(): Boolean = getCurrentTable()?.isActive() ?: false

    fun getCurrentGameId(): Long {
        val currentTable = getCurrentTable()
        // Only a poker table yields an id, its key parsed as Long. The optional-theme methods
        // below treat 0 as no poker game and skip the engine.
        return if (currentTable != null && currentTable.isPokerGame()) {
            currentTable.key.toLong()
        } else 0
    }

    @JvmStatic
    fun hasOptionalThemes(): Boolean {
        val currentGameId = getCurrentGameId()
        return if (currentGameId != 0L) GameManager.hasOptionalThemes(currentGameId) else false
    }

    @JvmStatic
    fun isOptionalThemesEnabled(): Boolean {
        val currentGameId = getCurrentGameId()
        return if (currentGameId != 0L) GameManager.isOptionalThemesEnabled(currentGameId) else false
    }

    @JvmStatic
    fun enableOptionalThemes(enabled: Boolean) {
        val currentGameId = getCurrentGameId()
        if (currentGameId != 0L) {
            GameManager.enableOptionalThemes(currentGameId, enabled)
        }
    }

    @JvmStatic
    fun getTables(): ArrayList<GameHandle> {
        return tables
    }

    @JvmStatic
    fun tableKey(table: GameHandle): String {
        // A casino table with key "abc" gives "table_2_abc". openTable adds this tag to
        // NavigatorFacade and closeTable removes it, so the format must not change between the two
        // calls.
        return String.format(Locale.US, "table_%d_%s", table.type, table.key)
    }

    @JvmStatic
    fun indexOfTable(key: String?, type: Int): Int {
        for (i in 0 until tables.size) {
            // A null key matches the first table of the given type.
            if (tables[i].type == type && (key == null || key == tables[i].key)) return i
        }
        return -1
    }

    private fun hasTable(key: String, type: Int): Boolean {
        return indexOfTable(key, type) >= 0
    }

    @JvmStatic
    fun tableIdOf(obj: Any?): String? = when (obj) {
        is GameHandle -> {
            val uri = UrlUtils.safeParseUri("MfTableService", obj.url)
            // Both branches prefer tIdStr over tId. A JsonObject with neither gives "0", and a URL
            // with neither gives null.
            uri.getQueryParameter("tIdStr") ?: uri.getQueryParameter("tId")
        }
        is JsonObject -> {
            if (obj.has("tIdStr")) MfJson.getStringByPath(obj, "tIdStr")
            else MfJson.getLongByPath(obj, "tId", 0L).toString()
        }
        else -> null
    }

    fun getScreenOrientation(): FragmentDelegate.ScreenOrientation? {
        // Starts from SENSOR, and each later rule can overwrite the earlier ones, so the order of
        // these blocks decides the result.
        var screenOrientation: FragmentDelegate.ScreenOrientation? = FragmentDelegate.ScreenOrientation.SENSOR
        // On a phone with exactly one table, that table's casino info decides the orientation.
        if (DisplayUtils.isPhone && tables.size == 1) {
            val table = tables.first()
            if (table.hasGameInfo) {
                table.casinoGameInfo?.let {
                    screenOrientation = AppFlavorHelper.getScreenOrientation(it)
                }
            }
        }
        if (DisplayUtils.isTablet && FeatureFlag.RESPONSIVE_TABLET_ORIENTATION.on()) {
            screenOrientation = FragmentDelegate.ScreenOrientation.SENSOR
        }
        if (MfRAMService.getInstance().withPokerPortraitSupport()) {
            if (DisplayUtils.isPhone) {
                val handle = getCurrentTable()
                if (handle != null) {
                    // && binds tighter than ||, so on a phone any second open table forces SENSOR
                    // even when the current table isn't poker. The current table's casino info can
                    // then override it.
                    if (handle.isPokerGame() && GameManager.isPortraitThemeSupported(handle.url) || tables.size > 1) {
                        screenOrientation = FragmentDelegate.ScreenOrientation.SENSOR
                    }
                    if (handle.hasGameInfo) {
                        handle.casinoGameInfo?.let {
                            screenOrientation = AppFlavorHelper.getScreenOrientation(it)
                        }
                    }
                }
            } else {
                // With poker portrait support, tablets always stay on SENSOR.
                screenOrientation = FragmentDelegate.ScreenOrientation.SENSOR
            }
        }
        getCurrentTable()?.let {
            // A current Deal2 mini game with Deal2 portrait support ends on SENSOR whatever the
            // rules above chose.
            if (it.isMiniGame() && it.miniGameInfo?.miniGameType == PYRMiniGameType.PYRMT_TheDeal2
                && MfRAMService.getInstance().withDeal2PortraitSupport()) {
                screenOrientation = FragmentDelegate.ScreenOrientation.SENSOR
            }
        }
        return screenOrientation
    }

    // -- Lifecycle & navigation ---------------------------------------------------------------

    @JvmStatic
    fun launchPokerGame(pyrRoomId: String): Boolean {
        val table = GameHandle(pyrRoomId, 1).withPokerType(2)
        return launchTable(table)
    }

    @JvmStatic
    fun launchGame(url: String, launchArguments: MfGameLaunchArguments): Boolean {
        // A missing ttRName becomes an empty name, not null.
        val mfName = launchArguments.ttRName ?: ""
        val table = GameHandle(url, 2).withLaunchArguments(mfName, launchArguments)
        return launchTable(table)
    }

    @JvmStatic
    fun launchMiniGame(miniGame: MiniGameInfo?): Boolean {
        // Mini games carry an empty URL and are described by their MiniGameInfo.
        val table = GameHandle("", 3).withMiniGame(miniGame)
        return launchTable(table)
    }

    @JvmStatic
    @JvmOverloads
    fun closeTableOrGame(type: Int, key: String = "") {
        // A poker game is closed in the engine before the table is removed. Its key must parse as
        // Long, so type 1 with the default empty key throws NumberFormatException.
        if (type == 1) {
            GameManager.closeGame(key.toLong(), true)
        }
        closeTable(key, type)
    }

    fun hasVideoChatForCurrentTable(): Boolean {
        val ramService = MfRAMService.getInstance()
        // False whenever poker or the video chat setting is off. Otherwise the current game item
        // must offer video chat and the app must hold the permissions.
        return if (!ramService.isWithPoker || !ramService.isVideoChatSettingVisible) {
            false
        } else {
            val item = getCurrentTable()?.gameItem
            val hasVideoChatPermissionsGranted = App.getInstance().hasVideoChatPermissionsGranted()
            item != null && item.hasVideoChat && hasVideoChatPermissionsGranted
        }
    }

    @Synchronized
    private fun closeTable(key: String, type: Int) {
        // Only an exact match on type and key is closed. A missing table still drops queued poker
        // messages below.
        var tableIdx = -1
        for (idx in 0 until tables.size) {
            val table = tables[idx]
            if (type == table.type && table.key == key) {
                tableIdx = idx
                break
            }
        }
        if (tableIdx >= 0) {
            val table = tables[tableIdx]
            tables.removeAt(tableIdx)
            // Listeners get the removed handle's old index along with a flag telling whether no
            // tables remain.
            val last = tables.size == 0

            for (l in listeners) {
                l.onGameClosed(tableIdx, table, last)
            }

            if (last) {
                clearQueues()
            } else {
                // The selection is clamped to the new end and forced so listeners hear of it.
                // Example: two tables with index 1 selected, closing index 1 reselects index 0.
                selectGame(if (selectedIndex > tables.size - 1) tables.size - 1 else selectedIndex, true)
            }
            NavigatorFacade.removeUnmanagedTag(tableKey(table))
        }

        if (1 == type) {
            // Removes every queued entry for this game, whatever its type, so showNextMessage
            // never switches to a closed table.
            removeQueuedForGame(key.toLong())
        }
    }

    @Synchronized
    private fun openTable(table: GameHandle) {
        // A poker handle gets its gameId from the engine before listeners see it.
        if (table.isPokerGame()) table.gameId = GameManager.findGame(table.url, true).toString()
        tables.add(table)

        val idx = tables.size - 1
        for (l in listeners) {
            l.onGameOpened(table, idx)
        }

        // Casino and mini games are selected at once. A poker table is selected here only if its
        // engine item is ready; otherwise PokerDelegate.onGameItemUpdated selects it later.
        if (!table.isPokerGame() || GameManager.isGameItemReady(table.key.toLong())) {
            selectGame(idx, true)
            table.isReady = true
        }

        if (tables.size == 1) {
            notifyFirstGameOpened()
        }

        // The predicate closes each pending game in the engine and always returns true, so the
        // list ends empty.
        pendingCloseGameIds.removeAll {
            GameManager.closeGame(it, true)
            true
        }
        NavigatorFacade.addUnmanagedTag(tableKey(table))
    }

    private fun launchTable(table: GameHandle): Boolean {
        // While AML suspension is active the launch fails with no toast or analytics from this
        // object.
        if (StatusBarHelper.checkAmlSuspended()) {
            return false
        }

        // Poker tables are looked up by engine game id, casino tables by their key, and mini games
        // always use an empty key.
        val key: String? = when (table.type) {
            1 -> GameManager.findGame(table.url, false).toString()
            2 -> table.key
            else -> ""
        }

        val canPlayGameStatus = canPlayGame(key!!, table.type)
        // Status 1 means already open. When the new handle has game info and a different table id,
        // it replaces the old one in place at the same index and listeners hear a reload. Either
        // way that table is selected without forcing.
        if (canPlayGameStatus == 1) {
            val tableIdx = indexOfTable(key, table.type)
            if (tableIdx >= 0 && table.hasGameInfo) {
                val currentTableId = tableIdOf(tables[tableIdx])
                val tableId = tableIdOf(table)
                if (tableId != currentTableId) {
                    tables[tableIdx] = table
                    for (l in listeners) {
                        l.onTableReloaded(tableIdx)
                    }
                }
            }
            selectGame(tableIdx)
        } else if (canPlayGameStatus != 0) {
            showLaunchError(canPlayGameStatus)
        } else {
            openTable(table)
        }

        // Reselecting an open table counts as success, like a new open. Any error status returns
        // false after showing its message.
        return canPlayGameStatus == 0 || canPlayGameStatus == 1
    }

    /**
     * Returns 0 if the game can be opened, 1 if it is already open, 2 if the total or poker limit is reached,
     * 3 if the casino limit is reached and 4 if its orientation conflicts with the open games.
     */
    @JvmStatic
    fun canPlayGame(key: String, type: Int): Int {
        // Limits are checked in this order, so a casino launch that hits the total limit reports 2
        // rather than 3.
        if (!hasTable(key, type)) {
            if (countTables(0) >= MfLobbyService.getInstance().maxNumberOfTotalGames) {
                return 2
            }
            if (type == 2 && countTables(2) >= MfLobbyService.getInstance().maxCasinoGames) {
                return 3
            }
            if (type == 1 && countTables(1) >= MfLobbyService.getInstance().maxPokerGames) {
                return 2
            }
            // Orientation clashes are checked only on phones and only when something is already
            // open. Mini games follow the poker rule.
            if (countTables(0) > 0 && DisplayUtils.isPhone) {
                val portraitState = when (type) {
                    1, 3 -> if (MfRAMService.getInstance().withPokerPortraitSupport()) FragmentDelegate.ScreenOrientation.SENSOR else FragmentDelegate.ScreenOrientation.LANDSCAPE
                    // A casino game missing from MfGameCache counts as SENSOR, which never
                    // clashes.
                    2 -> MfGameCache.getGameByName(key)?.let { AppFlavorHelper.getScreenOrientation(it) } ?: FragmentDelegate.ScreenOrientation.SENSOR
                    else -> FragmentDelegate.ScreenOrientation.LANDSCAPE
                }
                val tableOrientation = getScreenOrientation()
                // SENSOR on either side never clashes. Example: with tables open in LANDSCAPE, a
                // cached casino game whose orientation is neither SENSOR nor LANDSCAPE returns 4.
                if (FragmentDelegate.ScreenOrientation.SENSOR != tableOrientation && FragmentDelegate.ScreenOrientation.SENSOR != portraitState
                    && tableOrientation != portraitState) {
                    return 4
                }
            }
            return 0
        }

        return 1
    }

    private fun clearQueues() {
        // Called only when the last table closes, so nothing queued or pending survives once no
        // tables are open.
        messageQueue.clear()
        pendingCloseGameIds.clear()
    }

    @JvmStatic
    fun showLaunchError(errorCode: Int) {
        var message: String? = null
        // Only codes 2, 3 and 4 show a toast. Every code is tracked, and codes without a key are
        // sent as an empty string.
        when (errorCode) {
            2 -> message = LobbyTranslations.translate("TXTMOB_You_canXt_open_any_more_gamesX")
            3 -> message = LobbyTranslations.translate("TXTMOB_You_canXt_open_any_more_Casino_ELL")
            4 -> message = "You can't play a portrait only game with other games."
        }
        if (message != null) {
            showToast(message)
        }
        AnalyticsTracker.trackEventDetails(statusKey(errorCode), "", "", "gameLaunch")
        // Reaching the game limit also opens the games control center screen so the player can
        // close a game.
        if (errorCode == 2) {
            MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.games.control.center"))
        }
    }

    private fun showToast(message: String) {
        App.showToast(message, Toast.LENGTH_LONG)
    }

    private fun statusKey(errorCode: Int) = when (errorCode) {
        1 -> "kEMfCanPlayGameStatus_Duplicate"
        2 -> "kEMfCanPlayGameStatus_LimitExceeded"
        3 -> "kEMfCanPlayGameStatus_CasinoLimitExceeded"
        4 -> "kEMfCanPlayGameStatus_PortraitOnly"
        else -> ""
    }

    @JvmStatic
    fun dismissMessageAction(gameId: Long, messageId: Long, action: PKRMessageActionType, messageClosed: Boolean = false) {
        // The dismissal always goes to the engine first. PKRMA_ForceClose then closes the game
        // even when messageClosed is false.
        GameManager.dismissGameMessage(gameId, messageId, action.swigValue())
        if (action == PKRMessageActionType.PKRMA_ForceClose) {
            GameManager.closeGame(gameId, true)
        } else if (messageClosed) {
            when (action) {
                // Register puts the engine close off until the next openTable. The table itself is
                // removed now only if at least one other table would remain.
                PKRMessageActionType.PKRMA_Register -> {
                    pendingCloseGameIds.add(gameId)
                    if (tables.size > 1) {
                        closeTable(gameId.toString(), 1)
                    }
                }
                // ReEntry keeps the game open; any other action on a closed message closes it.
                PKRMessageActionType.PKRMA_ReEntry -> Unit
                else -> GameManager.closeGame(gameId, true)
            }
        }
    }

    // -- Pending message queue ----------------------------------------------------------------

    private fun showNextMessage() {
        // Only the head is handled. An acknowledged head shows nothing new, so later entries wait
        // until the head is removed.
        if (messageQueue.size > 0) {
            val pendingMessage = messageQueue[0]
            val tableIdx = indexOfTable(pendingMessage.id.toString(), 1)
            if (tableIdx >= 0) {
                // The first time a head entry comes up for a table that isn't selected, the
                // auto-switch preference moves the selection there. This applies to type 0 and
                // type 2 entries too.
                if (!pendingMessage.isAcknowledged && selectedIndex != tableIdx
                    && MfPreferences.instance.getBooleanOrDefault("mfprefs_autoswitchtables_on")) {
                    selectGame(tableIdx)
                }
                showMessage(pendingMessage)
            } else {
                // A head whose game has no open poker table is dropped and the next one tried. The
                // recursion goes one level deeper for each such stale entry.
                messageQueue.remove(pendingMessage)
                showNextMessage()
            }
        }
    }

    private fun removeQueuedMessage(gameId: Long, type: Int, messageId: Long) {
        val iterator = messageQueue.iterator()
        while (iterator.hasNext()) {
            val queued = iterator.next()
            // Stops at the first match, so each call removes at most one entry.
            if (queued.id == gameId && queued.type == type && queued.timestamp == messageId) {
                iterator.remove()
                break
            }
        }
    }

    fun removeQueuedForGame(gameId: Long) {
        // Removes entries of every type for the game, unlike removeQueuedMessage.
        messageQueue.removeIf { it.id == gameId }
    }

    private fun enqueueMessage(message: PendingMessage) {
        // Only type 1 entries are deduplicated, by game and message id. Type 0 and type 2 entries
        // can repeat.
        if (message.type == 1) {
            val existingMessage = messageQueue.firstOrNull {
                it.id == message.id && it.type == 1 && it.message?.messageId == message.message?.messageId
            }
            if (existingMessage != null) {
                return
            }
        }
        // Appends at the end, so entries are shown first in, first out.
        messageQueue.add(messageQueue.size, message)
    }

    private fun showMessage(pendingMessage: PendingMessage) {
        // The flag is set before anything is shown, so repeated showNextMessage calls never reopen
        // the same entry. Type 0 and type 2 entries are marked acknowledged without showing
        // anything and keep the head until removed.
        if (!pendingMessage.isAcknowledged) {
            pendingMessage.isAcknowledged = true
            if (pendingMessage.type == 1) {
                pendingMessage.message?.let { message ->
                    GameMessageDialogs.show(pendingMessage.id, message)
                    for (l in listeners) {
                        l.onShowMessage(pendingMessage.id, message)
                    }
                }
            }
        }
    }
}
