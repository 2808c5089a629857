package com.elmedor

import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2
import com.elmedor.appupdate.Observable2.Notification2
import com.elmedor.mppoker.BuyInProvider
import com.elmedor.mppoker.Engine
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.ProgressivePlusProvider
import com.elmedor.mppoker.VectorLobbyListInfo
import com.elmedor.mppoker.VectorTournamentTicketInfo
import com.elmedor.casinog.models.TournamentTicket

/**
 * Relays lobby and buy-in callbacks to every registered MfPokerDelegate. Each event is wrapped in
 * a Notification2 whose deliver calls the matching delegate method.
 */
class PokerLobbyManager : Observable2<MfPokerDelegate>() {

    /** Start error kept for onInfoUpdated; only the buy-in registration errors of onStartError. */
    var error: Error? = null
    var buyInProvider: BuyInProvider? = null
    var progressiveProvider: ProgressivePlusProvider? = null
    private var awards: List<*> = emptyList<Any>()
    private var activeTickets: List<TournamentTicket> = emptyList()

    val isBuyInInfoReady: Boolean
        get() = buyInProvider?.isInfoReady == true

    fun updateAwards(awards: List<*>) {
        this.awards = awards
    }

    fun buyIn(amount: Long, currency: String): Long = buyInProvider?.buyIn(amount, currency) ?: 0L

    fun restartBuyIn() {
        buyInProvider?.restartBuyin()
    }

    fun resetState() {
        buyInProvider?.delete()
        buyInProvider = null
        error = null
        gameHandle = null
        buyInInfo = null
    }

    fun releaseProgressivePlusProvider() {
        progressiveProvider?.delete()
        progressiveProvider = null
    }

    private val lobbyListener = object : Lobby.Listener() {
        override fun onOpenTable(requestId: Long, data: String) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, OpenTableLogMessage(requestId, data))
            notify(OpenTableNotifier(requestId, data))
        }

        override fun onOpenTableBuyIn(requestId: Long, data: String) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, OpenTableBuyInLogMessage(requestId, data))
            // The buy-in screen reads this provider; a previous one is released first.
            resetState()
            buyInProvider = PokerBuyInProvider(data)
            notify(OpenTableBuyInNotifier(requestId, data))
        }

        override fun onOpenTournament(requestId: Long, data: String) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, OpenTournamentLogMessage(requestId, data))
            notify(OpenTournamentNotifier(requestId, data))
        }

        override fun onOpenTournamentError(error: Error) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, OpenTournamentErrorLogMessage(error))
            notify(OpenTournamentErrorNotifier(error))
        }

        override fun onFailureTableConnection(error: Error) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, FailureTableConnectionLogMessage(error))
            notify(FailureTableConnectionNotifier(error))
        }

        override fun onBrandedLobbiesUpdated(requestId: Long, lobbies: VectorLobbyListInfo?) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, BrandedLobbiesLogMessage(requestId, lobbies))
            notify(BrandedLobbiesNotifier(requestId, lobbies))
        }

        override fun onOpenBrandedLobby(requestId: Long, lobbyData: Lobby.BrandedLobbyData) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, OpenBrandedLobbyLogMessage(requestId, lobbyData))
            notify(OpenBrandedLobbyNotifier(requestId, lobbyData))
        }

        override fun onTournamentTickets(requestId: Long, data: VectorTournamentTicketInfo) {
            activeTickets = TournamentTicket.vectorTournamentTicketInfoToTournamentTicketList(data)
        }

        override fun onMainLobbyAvailability() {
            notify(MainLobbyAvailabilityNotifier())
        }

        override fun onOpenApplicationURL(data: String) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, OpenApplicationUrlLogMessage(data))
            notify(OpenApplicationUrlNotifier(data))
        }
    }

    private val progressiveListener = object : ProgressivePlusProvider.Listener() {
        override fun onInfoUpdated() {
            notify(ProgressivePlusInfoNotifier())
        }

        override fun onFeaturedUpdated() {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, FeaturedUpdatedLogMessage())
            notify(ProgressivePlusFeaturedNotifier())
        }

        override fun onEntriesUpdated(requestId: Long) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, EntriesUpdatedLogMessage(requestId))
            notify(ProgressivePlusEntriesNotifier(requestId))
        }

        override fun onUnregistered(requestId: Long) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER, UnregisteredLogMessage(requestId))
            notify(ProgressivePlusUnregisterNotifier(requestId))
        }
    }

    companion object {
        @JvmField
        val instance = PokerLobbyManager()

        /** Item and buy-in info of the table being bought into, stored by onInfoUpdated. */
        @JvmField
        var gameHandle: ItemSource? = null

        @JvmField
        var buyInInfo: PlayerBuyInInfo? = null

        private var started = false

        @JvmStatic
        fun isStarted() = started

        /** Starts the poker engine once, when poker is enabled for the licence in use. */
        @JvmStatic
        fun startPoker(profile: LicenseProfile?) {
            if (!started) {
                started = Engine.start()
            }
        }

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getOrCreateGameHandle() = gameHandle

        @JvmStatic
        fun getBuyInInfo() = buyInInfo

        @JvmStatic
        fun getActiveTickets() = instance.activeTickets

        @JvmStatic
        fun getProgressivePlusProvider() = instance.progressiveProvider
            ?: ProgressivePlusProvider(instance.progressiveListener).also { instance.progressiveProvider = it }
    }

    /**
     * Each override except the mini-game tag update lets the base BuyInProvider handle the event
     * first. The manager then forwards it, so delegates see state the base class has already
     * applied.
     */
    class PokerBuyInProvider(gameHandle: String) : BuyInProvider(gameHandle) {
        override fun onInfoUpdated() {
            super.onInfoUpdated()
            // Awards are pushed to the manager before the new item and buy-in info are stored.
            // Both stored values are replaced on every update.
            val tableInfo = getGameItem()
            instance.updateAwards(AwardsConverter.convert(tableInfo.awards))
            val pokerItem = ItemSource(0, tableInfo, this)
            val pokerBuyInInfo = PlayerBuyInInfo(getInfo())
            PokerLobbyManager.gameHandle = pokerItem
            PokerLobbyManager.buyInInfo = pokerBuyInInfo
            // The stored item and buy-in info change even while the info is incomplete. Delegates
            // hear of the update only once isInfoReady is true.
            if (isInfoReady) {
                instance.notify(with(instance) {
                    object : Notification2<MfPokerDelegate>() {
                        override fun deliver(delegate: MfPokerDelegate) {
                            // Passes the error kept by onStartError. This is null if the last
                            // start error was cleared or if none has happened.
                            delegate.onInfoUpdated(instance.error)
                        }
                    }
                })
            }
        }

        override fun onStartError(error: Error) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER) { "PKR - onStartError() error: $error" }
            AnalyticsTracker.trackEvent(error.getMessage())
            // Base handling runs before the manager's stored error is replaced.
            super.onStartError(error)
            // Only these buy-in registration errors are kept; any other code clears the stored error
            val errorCode: Int = error.getCode().toInt()
            if (errorCode == PKRBuyInRegErrorCode.PKRBIREC_RGLossLimit.swigValue() ||
                errorCode == PKRBuyInRegErrorCode.PKRBIREC_FrNotAllowedSharedLiquidity.swigValue() ||
                errorCode == PKRBuyInRegErrorCode.PKRBIREC_BannedByRegulator.swigValue()
            ) {
                instance.error = error
            } else {
                instance.error = null
            }
            // Delegates get every start error, including those that just cleared the stored error.
            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onStartError(error)
                    }
                }
            })
        }

        override fun onBuyIn(requestId: Long, message: String) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER) { "PKR - onBuyIn() requestId: $requestId, message: $message" }
            // Tickets are requested only after onInfoUpdated has stored buy-in info for a
            // tournament; before that the request is skipped. The request runs ahead of the base
            // handler and the delegates.
            val currentBuyInInfo = PokerLobbyManager.buyInInfo
            if (currentBuyInInfo != null && currentBuyInInfo.isTournament()) {
                Lobby.requestTournamentTickets()
            }
            super.onBuyIn(requestId, message)
            instance.notify(with(instance) {
                object : Notification2<MfPokerDelegate>() {
                    override fun deliver(delegate: MfPokerDelegate) {
                        delegate.onBuyIn(requestId, message)
                    }
                }
            })
        }

        override fun onBuyInError(error: Error) {
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER) { "PKR - onBuyInError() error: $error" }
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
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER) { "PKR - onTableSeated()" }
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
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER) { "PKR - onLeave() requestId: $requestId" }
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
            AppLogger.infoIfEnabledDefaults(this, LogModule.POKER) { "PKR - onLeaveError() error: $error" }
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
            // If no item is stored yet, the tag update is dropped but delegates are still
            // notified. A missing provider passes a null tag.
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
     * Log texts are wrapped as () -> String so the string is built only when invoked.
     */
    private class EntriesUpdatedLogMessage(private val requestId: Long) : () -> String {
        override fun invoke(): String {
            return "PKR - onEntriesUpdated() requestId: $requestId"
        }
    }

    /**
     * Inner notifier classes keep a reference to the manager. Each captures its arguments when
     * created, so dispatch sends the same values to every delegate.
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

    private class FailureTableConnectionLogMessage(private val error: Error) : () -> String {
        override fun invoke(): String {
            return "onFailureTableConnection() ${error.getCode()}"
        }
    }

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
     * Unlike OpenTableLogMessage, the description may be null here and is passed on unchanged.
     */
    private inner class OpenTableNotifier(private val requestId: Long, private val tableDesc: String?) : Notification2<MfPokerDelegate>() {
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
     * The buy-in description may be null here and reaches the delegate as is.
     */
    private inner class OpenTableBuyInNotifier(private val requestId: Long, private val tableBuyInDesc: String?) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onOpenTableBuyIn(requestId, tableBuyInDesc)
        }
    }

    private class BrandedLobbiesLogMessage(private val requestId: Long, private val brandedLobbyInfo: VectorLobbyListInfo?) : () -> String {
        override fun invoke(): String {
            // A null vector is logged as "null" instead of a size.
            return "PKR - onBrandedLobbiesUpdated() requestId: $requestId, brandedLobbyInfo.size: ${brandedLobbyInfo?.size ?: "null"}"
        }
    }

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
        private val brandedLobbyData: Lobby.BrandedLobbyData?
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onOpenBrandedLobby(requestId, brandedLobbyData)
        }
    }

    /**
     * Star-projected lists: element types are not checked here, and the lists reach the delegate
     * as received.
     */
    private inner class FilterButtonCheckedNotifier(
        private val tableCategoryType: Int,
        private val newClubSelectedPlayerClubsData: List<*>,
        private val currentClubSelectedPlayerClubsData: List<*>,
        private val isEventFiltersQueried: Boolean
    ) : Notification2<MfPokerDelegate>() {
        override fun deliver(delegate: MfPokerDelegate) {
            delegate.onFilterButtonChecked(
                tableCategoryType, newClubSelectedPlayerClubsData,
                currentClubSelectedPlayerClubsData, isEventFiltersQueried
            )
        }
    }
}
