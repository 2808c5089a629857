/*
 * Turns the poker engine's callbacks into notifications for MfPokerDelegate observers and holds
 * the lobby state that those callbacks and the screens share. Three listener objects and the
 * nested PokerBuyInProvider log a callback where they log at all, then notify with a Notification2
 * subclass that captures the arguments for the matching delegate method. Buy-in runs in order:
 * onOpenTableBuyIn calls resetState and installs a PokerBuyInProvider, whose onInfoUpdated stores
 * gameHandle and buyInInfo for onBuyIn and onExternalMiniGameUrlTagUpdated to read. The companion
 * holds the shared instance, the engine start flag, per-category filters with their item
 * listeners, and pending game opens by request id.
 */
package com.elmedor

import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.Observable2
import com.elmedor.appupdate.Observable2.Notification2
import com.elmedor.mppoker.BuyInProvider
import com.elmedor.mppoker.Engine
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.GameManager
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.NGFilterTypes
import com.elmedor.mppoker.NGTableHasAnteTypes
import com.elmedor.mppoker.NGTableHasCapTypes
import com.elmedor.mppoker.NGTableNumTypes
import com.elmedor.mppoker.NGTableVariantTypes
import com.elmedor.mppoker.NGTournSpeedTypes
import com.elmedor.mppoker.NGTournVariantTypes
import com.elmedor.mppoker.PKRGameType
import com.elmedor.mppoker.PKRPMFilter
import com.elmedor.mppoker.PKRSideGameStatusType
import com.elmedor.mppoker.PKRSideGameType
import com.elmedor.mppoker.PKRTableBuyInType
import com.elmedor.mppoker.PKRTileListType
import com.elmedor.mppoker.PKRWizardType
import com.elmedor.mppoker.VectorGameManagerCard
import com.elmedor.mppoker.VectorGameType
import com.elmedor.mppoker.VectorTournSpeedTypes
import com.elmedor.mppoker.VectorUInt16
import com.elmedor.mppoker.VectorWizardTableNumTypes
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.ProgressivePlusProvider
import com.elmedor.mppoker.VectorLobbyListInfo
import com.elmedor.mppoker.VectorTournamentTicketInfo
import com.elmedor.casinog.models.TournamentTicket

/**
 * Relays lobby, game and buy-in callbacks to every registered MfPokerDelegate. Each event is
 * wrapped in a Notification2 whose deliver calls the matching delegate method.
 */
class PokerLobbyManager : Observable2<MfPokerDelegate>() {

    /** Start error kept for onInfoUpdated; only the buy-in registration errors of onStartError. */
    var error: Error? = null
    /**
     * Set by onOpenTableBuyIn to a fresh PokerBuyInProvider and set back to null by resetState.
     * While it is null, buyIn answers 0, restartBuyIn does nothing and isBuyInInfoReady is false.
     */
    var buyInProvider: BuyInProvider? = null
    /**
     * Created on first use by the companion's getProgressivePlusProvider and cleared only by
     * releaseProgressivePlusProvider, so at most one provider is held at a time.
     */
    var progressiveProvider: ProgressivePlusProvider? = null
    /**
     * The setter is private, so outside code replaces the list only through updateAwards, which
     * PokerBuyInProvider.onInfoUpdated calls with the mapped awards of the table's game item.
     */
    var awards: List<PrizeEntry> = emptyList()
        private set
    /**
     * Replaced as a whole on each onTournamentTickets callback and read from outside only through
     * the companion's getActiveTickets; starts empty until the first ticket list arrives.
     */
    private var activeTickets: List<TournamentTicket> = emptyList()

    /**
     * The comparison with true makes a missing provider count as not ready instead of producing
     * null.
     */
    val isBuyInInfoReady: Boolean
        get() = buyInProvider?.isInfoReady == true

    /**
     * Stores the list it is given as is, replacing the previous awards wholesale rather than
     * merging with them.
     */
    fun updateAwards(awards: List<PrizeEntry>) {
        this.awards = awards
    }

    /**
     * Passes the request to the current provider; with no provider the call answers 0L, so
     * buyIn(500, "USD") before any onOpenTableBuyIn returns 0 without contacting the engine.
     */
    fun buyIn(amount: Long, currency: String): Long = buyInProvider?.buyIn(amount, currency) ?: 0L

    /**
     * Does nothing when no buy-in provider is held.
     */
    fun restartBuyIn() {
        buyInProvider?.restartBuyin()
    }

    /**
     * Drops everything tied to the table being bought into, so a later buy-in starts from no
     * provider, no kept error and no stored item or buy-in info.
     */
    fun resetState() {
        // The native object is deleted while the reference is still held; once the field is nulled
        // it could no longer be reached to release it.
        buyInProvider?.delete()
        buyInProvider = null
        error = null
        // gameHandle and buyInInfo live in the companion, so clearing them here also stops onBuyIn
        // and onExternalMiniGameUrlTagUpdated from reading the previous table's data.
        gameHandle = null
        buyInInfo = null
    }

    /**
     * After this the next getProgressivePlusProvider call builds a new provider wired to
     * progressiveListener.
     */
    fun releaseProgressivePlusProvider() {
        // Deletes the native object before dropping the reference, the same order resetState keeps
        // for the buy-in provider.
        progressiveProvider?.delete()
        progressiveProvider = null
    }

    /**
     * Forwards lobby callbacks to the delegates. Log texts are passed as () -> String objects, so
     * each message string is built only when the logger invokes it.
     */
    private val lobbyListener = object : Lobby.Listener() {
        override fun onOpenTable(requestId: Long, data: String) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, OpenTableLogMessage(requestId, data))
            // The request id and description reach every delegate unchanged through
            // OpenTableNotifier.
            notify(OpenTableNotifier(requestId, data))
        }

        override fun onOpenTableBuyIn(requestId: Long, data: String) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, OpenTableBuyInLogMessage(requestId, data))
            // The buy-in screen reads this provider; a previous one is released first.
            resetState()
            // The new provider is built from the buy-in description before delegates hear of the
            // buy-in, so a delegate reacting to the notification already finds it in
            // buyInProvider.
            buyInProvider = PokerBuyInProvider(data)
            notify(OpenTableBuyInNotifier(requestId, data))
        }

        override fun onOpenTournament(requestId: Long, data: String) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, OpenTournamentLogMessage(requestId, data))
            // Nothing is stored for an opened tournament; delegates get the request id and
            // description only.
            notify(OpenTournamentNotifier(requestId, data))
        }

        override fun onOpenTournamentError(error: Error) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, OpenTournamentErrorLogMessage(error))
            // Tournament open errors are only logged and forwarded; unlike onStartError they are
            // not kept in the error field.
            notify(OpenTournamentErrorNotifier(error))
        }

        override fun onFailureTableConnection(error: Error) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, FailureTableConnectionLogMessage(error))
            // Forwards the connection error unchanged; its code appears in the log text built by
            // FailureTableConnectionLogMessage.
            notify(FailureTableConnectionNotifier(error))
        }

        override fun onBrandedLobbiesUpdated(requestId: Long, lobbies: VectorLobbyListInfo?) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, BrandedLobbiesLogMessage(requestId, lobbies))
            // The registry is updated before delegates are notified, so a delegate reading it sees
            // the new lists; a null vector skips the registry but still notifies with null.
            lobbies?.let { LobbyListRegistry.INSTANCE.updateFromLobby(it) }
            notify(BrandedLobbiesNotifier(requestId, lobbies))
        }

        override fun onOpenBrandedLobby(requestId: Long, lobbyData: Lobby.BrandedLobbyData) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, OpenBrandedLobbyLogMessage(requestId, lobbyData))
            notify(OpenBrandedLobbyNotifier(requestId, lobbyData))
        }

        override fun onTournamentTickets(requestId: Long, data: VectorTournamentTicketInfo) {
            // Tickets are converted and stored before the RAM service is told, so anything it
            // wakes that calls getActiveTickets reads the new list. No delegate notification is
            // sent for tickets.
            activeTickets = TournamentTicket.vectorTournamentTicketInfoToTournamentTicketList(data)
            MfRAMService.getInstance().notifyTournamentTicketsUpdated()
        }

        override fun onMainLobbyAvailability() {
            // Sent without a log entry, as are onRingGamesLobbyAvailability and the progressive
            // info update.
            notify(MainLobbyAvailabilityNotifier())
        }

        override fun onOpenApplicationURL(data: String) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, OpenApplicationUrlLogMessage(data))
            // The URL string is passed on unchanged; it is also written into the log text.
            notify(OpenApplicationUrlNotifier(data))
        }

        override fun onPoolBlockStateUpdated() {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, PoolBlockStateUpdatedLogger::invoke)
            // Carries no values; delegates that need the block state ask for it, for example
            // through getPoolBlockPenalty.
            notify(PoolBlockStateUpdatedNotifier())
        }

        override fun onRingGamesLobbyAvailability() {
            notify(RingGamesLobbyAvailabilityNotifier())
        }

        override fun onWizardError(error: Error) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, WizardErrorLogger(error)::invoke)
            // The wizard error is logged through a function reference and forwarded; it is not
            // stored.
            notify(WizardErrorNotifier(error))
        }
    }

    /**
     * Forwards per-game callbacks keyed by gameId; every override notifies with the same values it
     * received, and all but two log first.
     */
    private val gameListener = object : GameManager.Listener() {
        override fun onGameActionRequired(gameId: Long, actionRequired: Boolean) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameActionRequiredLogger(gameId, actionRequired)::invoke)
            // Log and notification both capture gameId and the flag, so every delegate sees the
            // values of this callback.
            notify(GameActionRequiredNotifier(gameId, actionRequired))
        }

        override fun onGameRebuyOpen(gameId: Long, rebuyOpen: Boolean) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameRebuyOpenLogger(gameId, rebuyOpen)::invoke)
            notify(GameRebuyOpenNotifier(gameId, rebuyOpen))
        }

        override fun onGameAddOnOpen(gameId: Long, addOnOpen: Boolean) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameAddOnOpenLogger(gameId, addOnOpen)::invoke)
            notify(GameAddOnOpenNotifier(gameId, addOnOpen))
        }

        override fun onGameAddStacksOpen(gameId: Long, addStacksOpen: Boolean) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameAddStacksOpenLogger(gameId, addStacksOpen)::invoke)
            notify(GameAddStacksOpenNotifier(gameId, addStacksOpen))
        }

        override fun onGameClosed(gameId: Long) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameClosedLogger(gameId)::invoke)
            // Closing is only reported; openingGames is not touched here, so pending open requests
            // are cleared only through findGameHandleById.
            notify(GameClosedNotifier(gameId))
        }

        override fun onGameCardsUpdated(gameId: Long, cardNum: Byte, cards: VectorGameManagerCard) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameCardsUpdatedLogger(gameId, cardNum, cards)::invoke)
            // The cards vector is handed to every delegate as the same object the engine passed
            // in.
            notify(GameCardsUpdatedNotifier(gameId, cardNum, cards))
        }

        override fun onGameItemUpdated(gameId: Long) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameItemUpdatedLogger(gameId)::invoke)
            notify(GameItemUpdatedNotifier(gameId))
        }

        override fun onGameOptionalThemesUpdated(gameId: Long) {
            // Notified without a log entry, like onGameUpdateMessage below.
            notify(GameOptionalThemesUpdatedNotifier(gameId))
        }

        override fun onGameShowdownRound(gameId: Long, showdownRound: Boolean) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameShowdownRoundLogger(gameId, showdownRound)::invoke)
            notify(GameShowdownRoundNotifier(gameId, showdownRound))
        }

        override fun onGameHideMessage(gameId: Long, messageId: Long) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameHideMessageLogger(gameId, messageId)::invoke)
            notify(GameHideMessageNotifier(gameId, messageId))
        }

        override fun onGameShowMessage(gameId: Long, message: GameManager.Message) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameShowMessageLogger(gameId, message)::invoke)
            notify(GameShowMessageNotifier(gameId, message))
        }

        override fun onGameUpdateMessage(gameId: Long, message: GameManager.Message) {
            // Unlike onGameShowMessage, no log entry is written for message updates.
            notify(GameUpdateMessageNotifier(gameId, message))
        }

        override fun onGameTableBuyIn(gameId: Long, tableBuyInDesc: String, show: Boolean) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GameTableBuyInLogger(gameId, tableBuyInDesc, show)::invoke)
            // The buy-in description and show flag go to delegates; nothing here touches
            // buyInProvider, which only onOpenTableBuyIn replaces.
            notify(GameTableBuyInNotifier(gameId, tableBuyInDesc, show))
        }

        override fun onUserActionReported(gameId: Long, category: String, action: String, label: String, value: Long) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, UserActionReportedLogger(gameId, category, action, label, value)::invoke)
            // The five reported values are forwarded in the order the engine gave them.
            notify(UserActionReportedNotifier(gameId, category, action, label, value))
        }

        override fun onSideGameUpdated(gameId: Long, visible: Boolean, showNudge: Boolean, topText: String, bottomText: String, gameType: PKRSideGameType, gameStatus: PKRSideGameStatusType) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, SideGameUpdatedLogger(gameId, visible, showNudge, topText, bottomText, gameType, gameStatus)::invoke)
            // All seven side game values are captured in one notifier so delegates receive them
            // together.
            notify(SideGameUpdatedNotifier(gameId, visible, showNudge, topText, bottomText, gameType, gameStatus))
        }

        override fun onResponsibleGamingRequested() {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, ResponsibleGamingRequestedLogger::invoke)
            // This and the two following requests carry no data and each maps to its own delegate
            // method.
            notify(ResponsibleGamingRequestedNotifier())
        }

        override fun onSelfExclusionRequested() {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, SelfExclusionRequestedLogger::invoke)
            notify(SelfExclusionRequestedNotifier())
        }

        override fun onGamblingTestRequested() {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, GamblingTestRequestedLogger::invoke)
            notify(GamblingTestRequestedNotifier())
        }
    }

    /**
     * Passed into every ProgressivePlusProvider that getProgressivePlusProvider builds, so its
     * callbacks reach the delegates of the shared instance.
     */
    private val progressiveListener = object : ProgressivePlusProvider.Listener() {
        override fun onInfoUpdated() {
            // Forwarded without a log entry; the other three progressive callbacks log first.
            notify(ProgressivePlusInfoNotifier())
        }

        override fun onFeaturedUpdated() {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, FeaturedUpdatedLogMessage())
            notify(ProgressivePlusFeaturedNotifier())
        }

        override fun onEntriesUpdated(requestId: Long) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, EntriesUpdatedLogMessage(requestId))
            // Only the request id is forwarded; delegates read the entries from the provider.
            notify(ProgressivePlusEntriesNotifier(requestId))
        }

        override fun onUnregistered(requestId: Long) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, UnregisteredLogMessage(requestId))
            // Forwarded like onEntriesUpdated, with the request id of the unregistration.
            notify(ProgressivePlusUnregisterNotifier(requestId))
        }
    }

    companion object {
        /**
         * Built when the companion is initialised; PokerBuyInProvider and the notify helpers below
         * all deliver through this object.
         */
        @JvmField
        val instance = PokerLobbyManager()

        /** Item and buy-in info of the table being bought into, stored by onInfoUpdated. */
        @JvmField
        var gameHandle: ItemSource? = null

        /**
         * Replaced on each PokerBuyInProvider.onInfoUpdated and cleared by resetState; onBuyIn
         * reads it to decide whether to request tournament tickets.
         */
        @JvmField
        var buyInInfo: PlayerBuyInInfo? = null

        /**
         * Private and written only in startPoker, so once true it stays true for the rest of the
         * process.
         */
        private var started = false

        @JvmStatic
        fun isStarted() = started

        /** Starts the poker engine once, when poker is enabled for the licence in use. */
        @JvmStatic
        fun startPoker(profile: LicenseProfile?) {
            // Once the engine has started, later calls do nothing.
            if (!started) {
                // Takes the result of Engine.start, so a start that answers false leaves the flag
                // false and the next call tries again.
                started = Engine.start()
            }
        }

        @JvmStatic
        fun getInstance() = instance

        /**
         * Returns the stored handle, which is null until a PokerBuyInProvider has run
         * onInfoUpdated and again after resetState.
         */
        @JvmStatic
        fun getOrCreateGameHandle() = gameHandle

        /**
         * Null on the same terms as gameHandle, since both are written and cleared together.
         */
        @JvmStatic
        fun getBuyInInfo() = buyInInfo

        /**
         * Reads the list held by the shared instance, empty until the first onTournamentTickets
         * callback.
         */
        @JvmStatic
        fun getActiveTickets() = instance.activeTickets

        /**
         * Builds the provider on the first call and caches it on the instance; later calls return
         * the same provider until releaseProgressivePlusProvider clears it.
         */
        @JvmStatic
        fun getProgressivePlusProvider() = instance.progressiveProvider
            ?: ProgressivePlusProvider(instance.progressiveListener).also { instance.progressiveProvider = it }

        // -- Lobby filters: one engine filter per category id, with its listeners ---------------

        private val filters = HashMap<String?, ListProvider.Filter>()
        /**
         * Keys may be null because addFilterListener accepts a null category id; each list holds a
         * listener at most once.
         */
        private val filterListeners = HashMap<String?, MutableList<FilterListener>>()
        /**
         * Written by putItemListInfo; its availableRanges feed getAvailableRanges and the offered
         * values that toggle uses when unchecking from an empty dimension.
         */
        private val itemListInfos = HashMap<String?, ListProvider.ItemListInfo>()
        /**
         * Null until selectFilterState runs and again after clearRangeState; then getCurrentFilter
         * and getAvailableRanges look up the null key and get null unless something stored an
         * entry under it.
         */
        private var currentCategory: String? = null
        /** Poker items being opened, by the request id Lobby.openGame answered. */
        private val openingGames = HashMap<Long, PokerGameInfo>()

        @JvmStatic
        fun getFilters(): HashMap<String?, ListProvider.Filter> = filters

        /** Makes the category's filter the one that getCurrentFilter and getAvailableRanges read. */
        @JvmStatic
        fun selectFilterState(categoryId: String) {
            // Only moves the pointer; no filter is created, so getCurrentFilter stays null until
            // ensureFilter or another edit stores one for this id.
            currentCategory = categoryId
        }

        @JvmStatic
        fun getCurrentFilter(): ListProvider.Filter? = filters[currentCategory]

        /** Ranges the last non-empty list of the current category offered. */
        @JvmStatic
        fun getAvailableRanges(): ListProvider.Filter? = itemListInfos[currentCategory]?.availableRanges

        @JvmStatic
        fun putItemListInfo(categoryId: String, info: ListProvider.ItemListInfo) {
            // Overwrites the previous info of the category, so getAvailableRanges reflects the
            // last list stored.
            itemListInfos[categoryId] = info
        }

        /** Ends the closed filter screen's choice of category; the lists keep their known ranges, which their tabs store once. */
        @JvmStatic
        fun clearRangeState() {
            // Only the pointer is reset; filters, item list infos and listeners of every category
            // stay as they were.
            currentCategory = null
        }

        /**
         * getOrPut stores the new empty filter, so later edits change the filter kept in the map
         * rather than a detached copy.
         */
        @JvmStatic
        fun ensureFilter(categoryId: String): ListProvider.Filter = filters.getOrPut(categoryId) { ListProvider.Filter() }

        /** True when the category keeps a filter with criteria, which its list must request with. */
        @JvmStatic
        fun ensureFilterLoaded(categoryId: String): Boolean = hasAnyFilterCriteria(categoryId)

        @JvmStatic
        fun hasAnyFilterCriteria(categoryId: String): Boolean {
            // A category without a stored filter has no criteria.
            val filter = filters[categoryId] ?: return false
            // Null lists count as empty and numeric limits count only above zero. A filter holding
            // only minBuyIn 100 and maxBuyIn 500 therefore answers false, since the buy-in range
            // is not one of the criteria checked.
            return filter.gameTypes.orEmpty().isNotEmpty() || filter.gameSpeeds.orEmpty().isNotEmpty() ||
                filter.maxTableSizeTypes.orEmpty().isNotEmpty() || filter.tableVariantTypes.orEmpty().isNotEmpty() ||
                filter.tableHasAnteTypes.orEmpty().isNotEmpty() || filter.tableHasCapTypes.orEmpty().isNotEmpty() ||
                filter.gameCategoryTypes.orEmpty().isNotEmpty() || filter.tournVariantTypes.orEmpty().isNotEmpty() ||
                filter.negateTournVariantTypes.orEmpty().isNotEmpty() || filter.tournStateTypes.orEmpty().isNotEmpty() ||
                filter.minNumberOfPlayers > 0 || filter.maxNumberOfPlayers > 0 || filter.startingWithin > 0
        }

        @JvmStatic
        fun removeFilterIfEmpty(categoryId: String) {
            // Because the buy-in range is not counted, a filter holding only a buy-in range is
            // removed here together with that range.
            if (!hasAnyFilterCriteria(categoryId)) filters.remove(categoryId)
        }

        /** Clears the category's criteria; its buy-in range stays. */
        @JvmStatic
        fun resetFilterKeepBuyIn(categoryId: String) {
            // The old filter is read first so its buy-in limits can be copied before it is
            // replaced.
            val old = filters[categoryId]
            // A new filter is stored rather than the old one being cleared, so code still holding
            // the old object, for example from getCurrentFilter, keeps seeing its criteria.
            val filter = ListProvider.Filter()
            if (old != null) {
                // Only minBuyIn and maxBuyIn carry over; every other field starts at the new
                // filter's defaults.
                filter.minBuyIn = old.minBuyIn
                filter.maxBuyIn = old.maxBuyIn
            }
            // No listeners are notified here; callers that want the lists reloaded call
            // notifyFilterListeners themselves.
            filters[categoryId] = filter
        }

        @JvmStatic
        fun setBuyInRange(categoryId: String, min: Long, max: Long, notify: Boolean) {
            // Creates the category's filter when it has none, so a buy-in range can be set before
            // any other criterion.
            val filter = ensureFilter(categoryId)
            filter.minBuyIn = min
            filter.maxBuyIn = max
            // Passing false lets a caller set several values and notify once afterwards.
            if (notify) notifyFilterListeners(categoryId)
        }

        /**
         * Applies a toggled filter button: checking adds its values to the dimension of its type
         * (and drops the excluded ones), unchecking removes them. Type 9 lists excluded variants,
         * so checking it removes them from the exclusion.
         */
        @JvmStatic
        fun applyFilterChange(categoryId: String, filterType: Int, filterValues: List<String>?, filterValuesExcluded: List<String>?, isChecked: Boolean) {
            // The filter is created first so a toggle on a category with no filter still has lists
            // to write into.
            val filter = ensureFilter(categoryId)
            // Null when no item list info was stored for the category; then unchecking from an
            // empty dimension removes nothing.
            val offered = itemListInfos[categoryId]?.availableRanges
            val values = filterValues.orEmpty()
            val excluded = filterValuesExcluded.orEmpty()
            // Types 1 and 10 hand the same values to four dimensions; each parser skips names it
            // does not know, so a value lands only where its parser recognises it. Type numbers
            // not listed leave the filter unchanged, yet the listeners are still notified below.
            when (filterType) {
                1, 10 -> {
                    toggle(filter.tableVariantTypes, values, excluded, isChecked, NGTableVariantTypes.NGTableVariant_None, offered?.tableVariantTypes) { PokerTypeNames.parseTableVariant(it) }
                    toggle(filter.tableHasAnteTypes, values, excluded, isChecked, NGTableHasAnteTypes.NGTableHasAnte_None, offered?.tableHasAnteTypes) { PokerTypeNames.parseTableHasAnte(it) }
                    toggle(filter.tableHasCapTypes, values, excluded, isChecked, NGTableHasCapTypes.NGTableHasCap_None, offered?.tableHasCapTypes) { PokerTypeNames.parseTableHasCap(it) }
                    toggle(filter.gameCategoryTypes, values, excluded, isChecked, null, offered?.gameCategoryTypes) { PokerTypeNames.parseGameCategoryType(it) }
                }
                2 -> toggle(filter.gameTypes, values, excluded, isChecked, PKRGameType.PKRG_None, offered?.gameTypes) { PokerTypeNames.parseGameType(it) }
                3 -> toggle(filter.maxTableSizeTypes, values, excluded, isChecked, null, offered?.maxTableSizeTypes) { PokerTypeNames.parseMaxTableSize(it) }
                4 -> toggle(filter.gameSpeeds, values, excluded, isChecked, null, offered?.gameSpeeds) { PokerTypeNames.parseTournSpeed(it) }
                6 -> toggle(filter.tournVariantTypes, values, excluded, isChecked, NGTournVariantTypes.NGTournVariant_None, offered?.tournVariantTypes) { PokerTypeNames.parseTournVariant(it) }
                // The inverted flag means checking removes the values from negateTournVariantTypes
                // and unchecking adds them, and the excluded values then apply on uncheck. No
                // offered list is passed, so an empty exclusion list is never expanded first.
                9 -> toggle(filter.negateTournVariantTypes, values, excluded, !isChecked, NGTournVariantTypes.NGTournVariant_None, null) { PokerTypeNames.parseTournVariant(it) }
            }
            // Runs after every call, whether or not the filter changed, so each listener of the
            // category requests its items again.
            notifyFilterListeners(categoryId)
        }

        /**
         * A name that the parser does not know (answered as null or as the type's none value) is skipped. Unchecking
         * a value of a dimension that holds none (every option shows checked) keeps the others that the list offers.
         */
        private fun <T> toggle(target: MutableList<T>?, values: List<String>, excluded: List<String>, add: Boolean, none: T?, offered: List<T>?, parse: (String) -> T?) {
            // A dimension the filter does not hold as a list is left alone; toggle never creates
            // one.
            if (target == null) return
            // An empty dimension means every option shows checked. Before removing, all offered
            // values are copied in: with offered A, B and C and unchecking B, the target becomes
            // A, C. If no value parses to a real item, nothing is copied.
            if (!add && target.isEmpty() && values.any { parse(it).let { item -> item != null && item != none } }) offered?.let { target.addAll(it) }
            for (value in values) {
                // Names that parse to null or to the dimension's none value are skipped; with none
                // null, only unparsed names are skipped.
                val item = parse(value)?.takeUnless { it == none } ?: continue
                if (add) {
                    // The contains check keeps duplicates out, so checking the same value twice
                    // leaves one entry.
                    if (!target.contains(item)) target.add(item)
                } else {
                    // remove takes out one occurrence, which is enough because additions above
                    // never insert a value twice.
                    target.remove(item)
                }
            }
            // Excluded values are removed only when adding and after the additions, so a value
            // present in both lists ends up absent: values A and excluded A leave no A.
            if (add) {
                for (value in excluded) parse(value)?.let { target.remove(it) }
            }
        }

        @JvmStatic
        fun addFilterListener(categoryId: String?, listener: FilterListener) {
            // The list for the category is created on first use, including for a null category id.
            val listeners = filterListeners.getOrPut(categoryId) { ArrayList() }
            // Registering the same listener again does nothing, so it is called only once per
            // notification.
            if (!listeners.contains(listener)) listeners.add(listener)
        }

        @JvmStatic
        fun removeFilterListener(categoryId: String?, listener: FilterListener) {
            // Removing from a category with no listeners does nothing; an emptied list stays in
            // the map.
            filterListeners[categoryId]?.remove(listener)
        }

        /** Asks the lists of the category to request their items again with its filter. */
        @JvmStatic
        fun notifyFilterListeners(categoryId: String?) {
            // Iterates over a copy, so a listener may add or remove listeners inside requestItems
            // without breaking the loop.
            filterListeners[categoryId]?.let { listeners -> for (l in ArrayList(listeners)) l.requestItems() }
        }

        @JvmStatic
        fun notifyFilterButtonChecked(filterType: Int, filterValues: List<String>, filterValuesExcluded: List<String>?, isChecked: Boolean) {
            // Only tells the delegates about the button; the filter itself changes only when
            // applyFilterChange is called.
            instance.notify(instance.FilterButtonCheckedNotifier(filterType, filterValues, filterValuesExcluded, isChecked))
        }

        /** Tells the delegates how many items a lobby category holds. */
        @JvmStatic
        fun notifyTableItem(category: PokerTableInfo, totalCount: Long) {
            // The totalCount value reaches delegates as the second argument of onCategoryUpdated.
            instance.notify(instance.CategoryUpdatedNotifier(category, totalCount))
        }

        /** Asks the engine again for the branded lobbies, whose counts the lobby items show. */
        @JvmStatic
        fun refreshLobbyItems() {
            // Only sends the request; nothing here waits for the answer or changes state.
            Lobby.requestBrandedLobbies()
        }

        /**
         * True as soon as the game manager lists at least one game.
         */
        @JvmStatic
        fun hasOpenTables(): Boolean = GameManager.getGames().isNotEmpty()

        /**
         * Also counts games whose open request is still pending in openingGames, so it can be true
         * before the game manager lists any game.
         */
        @JvmStatic
        fun hasOpenGames(): Boolean = hasOpenTables() || openingGames.isNotEmpty()

        /** A poker game can be opened once the poker engine runs. */
        @JvmStatic
        fun canOpenPokerGame(closeOtherSession: Boolean): Boolean = started

        @JvmStatic
        fun cacheGameHandle(gameRequest: PokerGameInfo, requestId: Long) {
            // A request id of 0 is not stored, so such a request can never be found by
            // findGameHandleById and does not count in hasOpenGames.
            if (requestId != 0L) openingGames[requestId] = gameRequest
        }

        /**
         * remove makes the lookup one-shot: a second call with the same id returns null, and the
         * request stops counting in hasOpenGames.
         */
        @JvmStatic
        fun findGameHandleById(requestId: Long): PokerGameInfo? = openingGames.remove(requestId)

        /**
         * Compares the parsed tile list type against the four currently-playing types; a key the
         * parser maps to any other type answers false.
         */
        @JvmStatic
        fun isCurrentlyPlayingTile(tileKey: String): Boolean =
            PokerTypeNames.parseTileListType(tileKey).let {
                it == PKRTileListType.PKRL_CurrentlyPlaying_All || it == PKRTileListType.PKRL_CurrentlyPlaying_Cash ||
                    it == PKRTileListType.PKRL_CurrentlyPlaying_SnG || it == PKRTileListType.PKRL_CurrentlyPlaying_Mtt
            }

        @JvmStatic
        fun isHomeGameTile(tileKey: String): Boolean =
            PokerTypeNames.parseTileListType(tileKey).let {
                // Three home game list types count here, the all, cash and multi-table ones.
                it == PKRTileListType.PKRL_HomeGames_All || it == PKRTileListType.PKRL_HomeGames_Cash ||
                    it == PKRTileListType.PKRL_HomeGames_Mtt
            }

        @JvmStatic
        fun hasPoolBlockPenalty(buyInType: PKRTableBuyInType): Boolean = instance.getPoolBlockPenalty(buyInType) > 0
    }

    /** Lists of a lobby category that follow its filter. */
    interface FilterListener {
        /**
         * Called by notifyFilterListeners after each filter change of the listener's category.
         */
        fun requestItems()
        fun setFilterInactive()
    }

    /** Seconds the player must wait before buying in again at a table of that buy-in type. */
    fun getPoolBlockPenalty(buyInType: PKRTableBuyInType): Long = Lobby.poolBlockPenaltyInSec(buyInType)

    /** The branded lobby (list id and display name) a tile of the lobby shows. */
    fun getTileKey(tileId: String): String = findLobbyList(tileId)?.listId ?: tileId

    /**
     * Answers an empty title when no branded lobby has this id, whereas getTileKey falls back to
     * the tile id itself.
     */
    fun getTileTitle(tileId: String): String = findLobbyList(tileId)?.displayName ?: ""

    /**
     * A linear search over the engine's branded lobby list; a null list or no match gives null.
     */
    private fun findLobbyList(tileId: String): Lobby.LobbyListInfo? =
        Lobby.getBrandedLobbyInfo()?.firstOrNull { it.listId == tileId }

    /** Request of the search wizard: its type, money mode and the chosen values per filter type. */
    fun buildWizardRequest(wizardType: Int, realMoney: Boolean, filterValues: Map<Int, List<Int>>): Lobby.WizardRequestData {
        // A fresh request object is filled on each call, so separate calls share no state.
        val request = Lobby.WizardRequestData()
        // The integer wizard type is mapped through the engine's enum conversion as given.
        request.wizardType = PKRWizardType.swigToEnum(wizardType)
        // Money mode is a simple two-way choice: true selects real money, false play money.
        request.pmFilter = if (realMoney) PKRPMFilter.PKRPMF_RealMoney else PKRPMFilter.PKRPMF_PlayMoney
        // Map keys are unique, so each filter type sets its field at most once.
        for ((type, values) in filterValues) {
            when (NGFilterTypes.swigToEnum(type)) {
                NGFilterTypes.NGFilter_GameType -> request.gameTypes = VectorGameType(values.map { PKRGameType.swigToEnum(it) })
                NGFilterTypes.NGFilter_Speed -> request.gameSpeeds = VectorTournSpeedTypes(values.map { NGTournSpeedTypes.swigToEnum(it) }.toTypedArray())
                // Table sizes are passed as plain integers, not converted to an enum like the
                // other three types.
                NGFilterTypes.NGFilter_TableSize -> request.numberOfPlayers = VectorUInt16(values.toIntArray())
                NGFilterTypes.NGFilter_TableNum -> request.tableNumTypes = VectorWizardTableNumTypes(values.map { NGTableNumTypes.swigToEnum(it) }.toTypedArray())
                else -> {}
            }
        }
        // Fields whose type was missing from the map keep the defaults of a new WizardRequestData.
        return request
    }

    /**
     * Buy-in provider for one table, built from its buy-in description; each override calls the
     * base method and then notifies the shared instance's delegates.
     */
    class PokerBuyInProvider(gameHandle: String) : BuyInProvider(gameHandle) {
        override fun onInfoUpdated() {
            // The base method runs before the game item and info are read below.
            super.onInfoUpdated()
            val tableInfo = getGameItem()
            // Awards are refreshed on each info update, before the item and buy-in info are
            // stored.
            instance.updateAwards(TournAwardMapper.map(tableInfo.awards))
            val pokerItem = ItemSource(0, tableInfo, this)
            val pokerBuyInInfo = PlayerBuyInInfo(getInfo())
            // Both values are stored even when the info is not ready yet; only the delegate
            // notification waits for readiness.
            PokerLobbyManager.gameHandle = pokerItem
            PokerLobbyManager.buyInInfo = pokerBuyInInfo
            // Delegates hear of the update only once the info is ready, so earlier partial updates
            // stay silent.
            if (isInfoReady) {
                instance.notify(with(instance) {
                    object : Notification2<MfPokerDelegate>() {
                        override fun deliver(delegate: MfPokerDelegate) {
                            // Reads instance.error at delivery time: a registration error kept by
                            // onStartError, or null.
                            delegate.onInfoUpdated(instance.error)
                        }
                    }
                })
            }
        }

        override fun onStartError(error: Error) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER) { "PKR - onStartError() error: $error" }
            // The error message is sent to analytics before the base method runs.
            AnalyticsTracker.trackEvent(error.getMessage())
            super.onStartError(error)
            // Only these buy-in registration errors are kept; any other code clears the stored error
            val errorCode: Int = error.getCode().toInt()
            // Compares the raw code with the three registration codes; for example a loss limit
            // error is kept, while any other code leaves the field null.
            if (errorCode == PKRBuyInRegErrorCode.PKRBIREC_RGLossLimit.swigValue() ||
                errorCode == PKRBuyInRegErrorCode.PKRBIREC_FrNotAllowedSharedLiquidity.swigValue() ||
                errorCode == PKRBuyInRegErrorCode.PKRBIREC_BannedByRegulator.swigValue()
            ) {
                instance.error = error
            } else {
                instance.error = null
            }
            // Delegates receive the original error whether or not it was kept.
            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onStartError(error)
                    }
                }
            })
        }

        override fun onBuyIn(requestId: Long, message: String) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER) { "PKR - onBuyIn() requestId: $requestId, message: $message" }
            val currentBuyInInfo = PokerLobbyManager.buyInInfo
            // Skipped when no buy-in info is stored, which is the case before onInfoUpdated and
            // after resetState.
            if (currentBuyInInfo != null && currentBuyInInfo.isTournament()) {
                // Tickets that arrive through onTournamentTickets replace activeTickets; the
                // request goes out before the base method and the delegates run.
                Lobby.requestTournamentTickets()
            }
            super.onBuyIn(requestId, message)
            // Every delegate receives the request id and the engine's message unchanged.
            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onBuyIn(requestId, message)
                    }
                }
            })
        }

        override fun onBuyInError(error: Error) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER) { "PKR - onBuyInError() error: $error" }
            // Like the start error, this message goes to analytics, but the error is not kept for
            // onInfoUpdated.
            AnalyticsTracker.trackEvent(error.getMessage())
            super.onBuyInError(error)
            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onBuyInError(error)
                    }
                }
            })
        }

        override fun onTableSeated() {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER) { "PKR - onTableSeated()" }
            // The base method runs first, then the seating is forwarded with no data.
            super.onTableSeated()
            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onTableSeated()
                    }
                }
            })
        }

        override fun onLeave(requestId: Long) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER) { "PKR - onLeave() requestId: $requestId" }
            // The base method runs first; buy-in state is not cleared here, only by resetState.
            super.onLeave(requestId)

            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onLeave(requestId)
                    }
                }
            })
        }

        override fun onLeaveError(error: Error) {
            MfLogger.infoIfEnabledWithModule(this, LogModule.POKER) { "PKR - onLeaveError() error: $error" }
            // Tracked and forwarded like the other errors of this provider.
            AnalyticsTracker.trackEvent(error.getMessage())
            super.onLeaveError(error)
            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onLeaveError(error)
                    }
                }
            })
        }

        override fun onExternalMiniGameUrlTagUpdated() {
            // The tag comes from the provider held by the shared instance, which is this one
            // unless a newer buy-in replaced it; with no stored handle nothing is updated but
            // delegates are still notified.
            PokerLobbyManager.gameHandle?.updateExternalMiniGameUrlTag(instance.buyInProvider?.getExternalMiniGameUrlTag())
            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onExternalMiniGameUrlTagUpdated()
                    }
                }
            })
        }
    }

    /**
     * Nested rather than inner because it needs no manager state; the message text is built only
     * when invoke runs.
     */
    private class EntriesUpdatedLogMessage(private val requestId: Long) : () -> String {
        override fun invoke(): String {
            return "PKR - onEntriesUpdated() requestId: $requestId"
        }
    }

    /**
     * Inner, so it is built through an instance, which the companion does with instance.; its
     * second value arrives from notifyTableItem as the category's total count.
     */
    private inner class CategoryUpdatedNotifier(
        private val category: PokerTableInfo,
        private val requestId: Long
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onCategoryUpdated(category, requestId)
        }
    }

    private class FeaturedUpdatedLogMessage() : () -> String {
        override fun invoke(): String {
            return "PKR - onFeaturedUpdated()"
        }
    }

    /**
     * Logs only the error code, not the whole error.
     */
    private class FailureTableConnectionLogMessage(private val error: Error) : () -> String {
        override fun invoke(): String {
            return "onFailureTableConnection() ${error.getCode()}"
        }
    }

    /**
     * Keeps the error object and hands the same one to every delegate.
     */
    private inner class FailureTableConnectionNotifier(private val error: Error) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onFailureTableConnection(error)
        }
    }

    private class UnregisteredLogMessage(private val requestId: Long) : () -> String {
        override fun invoke(): String {
            return "PKR - onUnregistered() requestId: $requestId"
        }
    }

    private class OpenTableLogMessage(private val requestId: Long, private val tableDesc: String) : () -> String {
        override fun invoke(): String {
            return "PKR - onOpenTable() requestId: $requestId, tableDesc: $tableDesc"
        }
    }

    private class OpenTournamentLogMessage(private val requestId: Long, private val tournamentDesc: String) : () -> String {
        override fun invoke(): String {
            return "PKR - onOpenTournament() requestId: $requestId, tournamentDesc: $tournamentDesc"
        }
    }

    private class OpenTableBuyInLogMessage(private val requestId: Long, private val tableBuyInDesc: String) : () -> String {
        override fun invoke(): String {
            return "PKR - onOpenTableBuyIn() requestId: $requestId, tableBuyInDesc: $tableBuyInDesc"
        }
    }

    /**
     * Captures the values once, so every delegate sees the same request id and description.
     */
    private inner class OpenTableNotifier(private val requestId: Long, private val tableDesc: String) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onOpenTable(requestId, tableDesc)
        }
    }

    private inner class OpenTournamentNotifier(private val requestId: Long, private val tournamentDesc: String) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onOpenTournament(requestId, tournamentDesc)
        }
    }

    private class OpenTournamentErrorLogMessage(private val error: Error) : () -> String {
        override fun invoke(): String {
            return "PKR - onOpenTournamentError() error: $error"
        }
    }

    private inner class OpenTournamentErrorNotifier(private val error: Error) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onOpenTournamentError(error)
        }
    }

    /**
     * Delivered right after onOpenTableBuyIn has installed the new provider, so delegates can read
     * buyInProvider.
     */
    private inner class OpenTableBuyInNotifier(private val requestId: Long, private val tableBuyInDesc: String) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onOpenTableBuyIn(requestId, tableBuyInDesc)
        }
    }

    /**
     * Logs only the size of the vector, or the word null when none arrived.
     */
    private class BrandedLobbiesLogMessage(private val requestId: Long, private val brandedLobbyInfo: VectorLobbyListInfo?) : () -> String {
        override fun invoke(): String {
            return "PKR - onBrandedLobbiesUpdated() requestId: $requestId, brandedLobbyInfo.size: ${brandedLobbyInfo?.size ?: "null"}"
        }
    }

    /**
     * Passes the vector itself, which may be null, to every delegate.
     */
    private inner class BrandedLobbiesNotifier(private val requestId: Long, private val brandedLobbyInfo: VectorLobbyListInfo?) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onBrandedLobbiesUpdated(requestId, brandedLobbyInfo)
        }
    }

    private inner class ProgressivePlusEntriesNotifier(private val requestId: Long) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onProgressivePlusEntriesUpdated(requestId)
        }
    }

    private inner class ProgressivePlusFeaturedNotifier() : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onProgressivePlusFeaturedUpdated()
        }
    }

    private inner class ProgressivePlusInfoNotifier() : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onProgressivePlusInfoUpdated()
        }
    }

    private inner class ProgressivePlusUnregisterNotifier(private val requestId: Long) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onProgressivePlusUnregister(requestId)
        }
    }

    private inner class MainLobbyAvailabilityNotifier() : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onMainLobbyAvailability()
        }
    }

    private class OpenApplicationUrlLogMessage(private val url: String) : () -> String {
        override fun invoke(): String {
            return "PKR - onOpenApplicationURL() url: $url"
        }
    }

    private inner class OpenApplicationUrlNotifier(private val url: String) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onOpenApplicationURL(url)
        }
    }

    private class OpenBrandedLobbyLogMessage(
        private val requestId: Long,
        private val brandedLobbyData: Lobby.BrandedLobbyData?
    ) : () -> String {
        override fun invoke(): String {
            return "PKR - onOpenBrandedLobby() requestId: $requestId, brandedLobbyData: $brandedLobbyData"
        }
    }

    private inner class OpenBrandedLobbyNotifier(
        private val requestId: Long,
        private val brandedLobbyData: Lobby.BrandedLobbyData
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onOpenBrandedLobby(requestId, brandedLobbyData)
        }
    }

    /**
     * The four values from notifyFilterButtonChecked are passed to onFilterButtonChecked in the
     * same order.
     */
    private inner class FilterButtonCheckedNotifier(
        private val tableCategoryType: Int,
        private val newClubSelectedPlayerClubsData: List<String>,
        private val currentClubSelectedPlayerClubsData: List<String>?,
        private val isEventFiltersQueried: Boolean
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onFilterButtonChecked(
                tableCategoryType, newClubSelectedPlayerClubsData,
                currentClubSelectedPlayerClubsData, isEventFiltersQueried
            )
        }
    }

    /**
     * This and the game notifiers below route deliver through a named helper that calls the
     * matching delegate method with the captured values.
     */
    private inner class GameActionRequiredNotifier(
            private val gameId: Long,
            private val actionRequired: Boolean
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameActionRequired(delegate)

        fun notifyGameActionRequired(delegate: MfPokerDelegate) {
            delegate.onGameActionRequired(gameId, actionRequired)
        }
    }

    private inner class GameRebuyOpenNotifier(
            private val gameId: Long,
            private val rebuyOpen: Boolean
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameRebuyOpen(delegate)

        fun notifyGameRebuyOpen(delegate: MfPokerDelegate) {
            delegate.onGameRebuyOpen(gameId, rebuyOpen)
        }
    }

    private inner class GameAddOnOpenNotifier(
            private val gameId: Long,
            private val addOnOpen: Boolean
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameAddOnOpen(delegate)

        fun notifyGameAddOnOpen(delegate: MfPokerDelegate) {
            delegate.onGameAddOnOpen(gameId, addOnOpen)
        }
    }

    private inner class GameAddStacksOpenNotifier(
            private val gameId: Long,
            private val addStacksOpen: Boolean
    ) : Notification2<MfPokerDelegate>() {
        /**
         * The captured gameId and flag never change after construction.
         */
        override fun deliver(delegate: MfPokerDelegate) = notifyGameAddStacksOpen(delegate)

        fun notifyGameAddStacksOpen(delegate: MfPokerDelegate) {
            delegate.onGameAddStacksOpen(gameId, addStacksOpen)
        }
    }

    /**
     * Carries only the id of the closed game.
     */
    private inner class GameClosedNotifier(
            private val gameId: Long
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameClosed(delegate)

        fun notifyGameClosed(delegate: MfPokerDelegate) {
            delegate.onGameClosed(gameId)
        }
    }

    /**
     * Keeps the card count and the engine's card vector together so both reach each delegate.
     */
    private inner class GameCardsUpdatedNotifier(
            private val gameId: Long,
            private val cardNum: Byte,
            private val cards: VectorGameManagerCard
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameCardsUpdated(delegate)

        fun notifyGameCardsUpdated(delegate: MfPokerDelegate) {
            delegate.onGameCardsUpdated(gameId, cardNum, cards)
        }
    }

    private inner class GameItemUpdatedNotifier(
            private val gameId: Long
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameItemUpdated(delegate)

        fun notifyGameItemUpdated(delegate: MfPokerDelegate) {
            delegate.onGameItemUpdated(gameId)
        }
    }

    private inner class GameOptionalThemesUpdatedNotifier(
            private val gameId: Long
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameOptionalThemesUpdated(delegate)

        fun notifyGameOptionalThemesUpdated(delegate: MfPokerDelegate) {
            delegate.onGameOptionalThemesUpdated(gameId)
        }
    }

    private inner class GameShowdownRoundNotifier(
            private val gameId: Long,
            private val showdownRound: Boolean
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameShowdownRound(delegate)

        fun notifyGameShowdownRound(delegate: MfPokerDelegate) {
            delegate.onGameShowdownRound(gameId, showdownRound)
        }
    }

    private inner class GameHideMessageNotifier(
            private val gameId: Long,
            private val messageId: Long
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameHideMessage(delegate)

        fun notifyGameHideMessage(delegate: MfPokerDelegate) {
            delegate.onGameHideMessage(gameId, messageId)
        }
    }

    /**
     * Holds the message object; every delegate receives the same instance.
     */
    private inner class GameShowMessageNotifier(
            private val gameId: Long,
            private val message: GameManager.Message
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameShowMessage(delegate)

        fun notifyGameShowMessage(delegate: MfPokerDelegate) {
            delegate.onGameShowMessage(gameId, message)
        }
    }

    private inner class GameUpdateMessageNotifier(
            private val gameId: Long,
            private val message: GameManager.Message
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameUpdateMessage(delegate)

        fun notifyGameUpdateMessage(delegate: MfPokerDelegate) {
            delegate.onGameUpdateMessage(gameId, message)
        }
    }

    /**
     * Keeps the buy-in description and show flag of the game's table buy-in.
     */
    private inner class GameTableBuyInNotifier(
            private val gameId: Long,
            private val tableBuyInDesc: String,
            private val show: Boolean
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGameTableBuyIn(delegate)

        fun notifyGameTableBuyIn(delegate: MfPokerDelegate) {
            delegate.onGameTableBuyIn(gameId, tableBuyInDesc, show)
        }
    }

    /**
     * Holds the five reported values, passed on in the callback's order.
     */
    private inner class UserActionReportedNotifier(
            private val gameId: Long,
            private val category: String,
            private val action: String,
            private val label: String,
            private val value: Long
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyUserActionReported(delegate)

        fun notifyUserActionReported(delegate: MfPokerDelegate) {
            delegate.onUserActionReported(gameId, category, action, label, value)
        }
    }

    /**
     * Holds all side game values so that one delivery carries the full state.
     */
    private inner class SideGameUpdatedNotifier(
        private val gameId: Long,
        private val visible: Boolean,
        private val showNudge: Boolean,
        private val topText: String,
        private val bottomText: String,
        private val gameType: PKRSideGameType,
        private val gameStatus: PKRSideGameStatusType
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifySideGameUpdated(delegate)

        fun notifySideGameUpdated(delegate: MfPokerDelegate) {
            delegate.onSideGameUpdated(gameId, visible, showNudge, topText, bottomText, gameType, gameStatus)
        }
    }

    /**
     * Carries no data; the delegate method alone tells the request apart.
     */
    private inner class ResponsibleGamingRequestedNotifier : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyResponsibleGamingRequested(delegate)

        fun notifyResponsibleGamingRequested(delegate: MfPokerDelegate) {
            delegate.onResponsibleGamingRequested()
        }
    }

    private inner class SelfExclusionRequestedNotifier : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifySelfExclusionRequested(delegate)

        fun notifySelfExclusionRequested(delegate: MfPokerDelegate) {
            delegate.onSelfExclusionRequested()
        }
    }

    private inner class GamblingTestRequestedNotifier : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyGamblingTestRequested(delegate)

        fun notifyGamblingTestRequested(delegate: MfPokerDelegate) {
            delegate.onGamblingTestRequested()
        }
    }

    /**
     * Sent by onPoolBlockStateUpdated with no payload.
     */
    private inner class PoolBlockStateUpdatedNotifier : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyPoolBlockStateUpdated(delegate)

        fun notifyPoolBlockStateUpdated(delegate: MfPokerDelegate) {
            delegate.onPoolBlockStateUpdated()
        }
    }

    private inner class RingGamesLobbyAvailabilityNotifier : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyRingGamesLobbyAvailability(delegate)

        fun notifyRingGamesLobbyAvailability(delegate: MfPokerDelegate) {
            delegate.onRingGamesLobbyAvailability()
        }
    }

    /**
     * Holds the wizard error and passes the same object to each delegate.
     */
    private inner class WizardErrorNotifier(
            private val error: Error
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) = notifyWizardError(delegate)

        fun notifyWizardError(delegate: MfPokerDelegate) {
            delegate.onWizardError(error)
        }
    }
}
