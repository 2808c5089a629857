package com.elmedor.appupdate

import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTableInfo
import com.elmedor.casinog.App
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.GameManager
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.PKRSideGameStatusType
import com.elmedor.mppoker.PKRSideGameType
import com.elmedor.mppoker.VectorGameManagerCard
import com.elmedor.mppoker.VectorLobbyListInfo
import com.elmedor.mpsrv.IError

/**
 * The base Delegate class for clients listening to poker events.
 * It registers itself on creation; call destroy() to unregister.
 */
abstract class MfPokerDelegate {

    @Volatile
    private var isDestroyed = false

    /**
     * Registration is posted to App.sHandler rather than done here, so no events reach this
     * delegate before that task runs. Every callback has an empty default body, so subclasses
     * override only the ones they need.
     */
    init {
        App.sHandler.post{
            if (!isDestroyed) {
                PokerLobbyManager.instance.addObservable(this)
            }
        }
    }

    /** Destruction of Delegate*/
    fun destroy() {
        // Removal is immediate, unlike the posted registration, which is skipped if it has not
        // run yet.
        isDestroyed = true
        PokerLobbyManager.instance.removeObservable(this)
    }

    /** Notification about onTableSeated. */
    open fun onTableSeated() {
    }

    /** Notification about on wizard error.
     * @param error is error structure.
     */
    open fun onWizardError(error: Error) {

    }

    /** Notification about on start error. @param error is error structure.
     */
    open fun onStartError(error: Error?) {

    }

    /** Notification about on leave error. @param error is error structure.
     */
    open fun onLeaveError(error: Error?) {

    }

    /** Notification about on leave.
     * @param requestId is request id for corespondent message.
     */
    open fun onLeave(requestId: Long) {

    }

    /** Notification about on failure table connection.
     * @param error
     */
    open fun onFailureTableConnection(error : IError) {

    }

    /** Notification about on tournament error.
     * @param error
     */
    open fun onOpenTournamentError(error : Error) {

    }

    /** Notification about on opening a tournament.
     * @param requestId is request id for corespondent message.
     * @param tournamentDesc is tournament description string.
     */
    open fun onOpenTournament(requestId: Long, tournamentDesc: String) {

    }

    /** Notification about on opening a table.
     * @param requestId is request id for corespondent message.
     * @param tableDesc is table description string.
     */
    open fun onOpenTable(requestId: Long, tableDesc: String) {

    }

    /** Notification about on opening a table buy-in.
     * @param requestId is request id for corespondent message.
     * @param tableBuyInDesc is table buy-in description string.
     */
    open fun onOpenTableBuyIn(requestId: Long, tableBuyInDesc: String) {

    }

    /** Notification about on branded lobby updated.
     * @param requestId is request id for corespondent message.
     * @param brandedLobbyInfo branded lobby list.
     */
    open fun onBrandedLobbiesUpdated(requestId: Long, brandedLobbyInfo : VectorLobbyListInfo?) {

    }

    /** Notification about on branded lobby opened.
     * @param requestId is request id for corespondent message.
     * @param brandedLobbyData branded lobby data.
     */
    open fun onOpenBrandedLobby(requestId: Long, brandedLobbyData: Lobby.BrandedLobbyData) {

    }

    /** Notification about on Info update.
     */
    open fun onInfoUpdated(cachedError: Error? = null) {}

    /** Notification about Poker main lobby received
     */
    open fun onMainLobbyAvailability() {

    }

    /** Notification about Ring Games lobby received
     */
    open fun onRingGamesLobbyAvailability() {

    }

    /** Notification about open application url
     * */
    open fun onOpenApplicationURL(url: String) {

    }
    /**
     * @brief Notification about buy-in error.
     */
    open fun onBuyInError(error: Error?) {

    }
    /**
     * onBuyIn
     * @brief Notification for successful buy in.
     */
    open fun onBuyIn(requestId: Long, message: String) {

    }

    /**
     * onCategoryUpdated
     * @brief Notification for category update.
     */
    open fun onCategoryUpdated(category: PokerTableInfo, totalCount: Long) {}

    open fun onGameItemUpdated(gameId: Long) {}

    /** Notification about updated game cards. */
    open fun onGameCardsUpdated(gameId: Long, cardNum: Byte, cards: VectorGameManagerCard?) {}

    /** Notification about hiding a game message
     * @param gameId - games's id
     * @param messageId - id of the message */
    open fun onGameHideMessage(gameId: Long, messageId: Long) {

    }

    /** Notification about updating an existing game message. */
    open fun onGameUpdateMessage(gameId: Long, message: GameManager.Message?) {

    }

    /** Notification about showing a game message. */
    open fun onGameShowMessage(gameId: Long, message: GameManager.Message?) {

    }

    open fun onGameClosed(gameId: Long) {}

    open fun onGameOptionalThemesUpdated(gameId: Long) {}

    open fun onGameTableBuyIn(gameId: Long, tableBuyInDesc: String?, show: Boolean) {}

    open fun onGameAddStacksOpen(gameId: Long, addStacksOpen: Boolean) {}

    open fun onGameRebuyOpen(gameId: Long, rebuyOpen: Boolean) {}

    open fun onGameActionRequired(gameId: Long, actionRequired: Boolean) {}

    open fun onGameShowdownRound(gameId: Long, showdownRound: Boolean) {}

    open fun onGameAddOnOpen(gameId: Long, addOnOpen: Boolean) {}

    open fun onPoolBlockStateUpdated() {}

    /**
     * filterValuesExcluded defaults to null. Because isChecked follows it, a call that omits it
     * must pass isChecked by name. Overrides inherit this default and cannot redeclare it.
     */
    open fun onFilterButtonChecked(filterType: Int, filterValues: List<String>, filterValuesExcluded: List<String>? = null, isChecked: Boolean) {

    }

    open fun onUserActionReported(gameId: Long, category: String, action: String, label: String, value: Long) {

    }

    open fun onGamblingTestRequested() {

    }

    open fun onSelfExclusionRequested() {

    }

    open fun onResponsibleGamingRequested() {

    }


    /**
     * gameType and gameStatus may be null, while the text fields are always non-null.
     */
    open fun onSideGameUpdated(gameId: Long,
                               visible: Boolean,
                               showNudge: Boolean,
                               topText: String,
                               bottomText: String,
                               gameType: PKRSideGameType?,
                               gameStatus: PKRSideGameStatusType?) {}

    open fun onExternalMiniGameUrlTagUpdated() {}

    open fun onProgressivePlusInfoUpdated() {}

    open fun onProgressivePlusFeaturedUpdated() {}

    open fun onProgressivePlusEntriesUpdated(requestId: Long) {}

    open fun onProgressivePlusUnregister(requestId: Long) {}
}
