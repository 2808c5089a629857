package com.elmedor

import com.elmedor.mppoker.BuyInProvider
import com.elmedor.mppoker.PKRBuyInMoneyInfo

/**
 * The player's side of a table buy-in, read from the engine's BuyInProvider.Info that
 * PokerLobbyManager stores on each info update.
 */
class PlayerBuyInInfo(private val info: BuyInProvider.Info) {
    val minBuyIn: Long get() = info.minBuyIn
    val maxBuyIn: Long get() = info.maxBuyIn
    val defaultBuyIn: Long get() = info.defaultBuyIn
    val availableChips: Long get() = info.availChips
    val canBuyIn: Boolean get() = info.canBuyIn
    val canLeave: Boolean get() = info.canLeave
    val chipsQuantum: Int get() = info.chipsQuantum
    val placeInList: Long get() = info.placeInList

    fun minBuyIn(): Long = minBuyIn
    fun defaultBuyIn(): Long = defaultBuyIn
    fun balance(): Long = availableChips
    fun buyInStep(): Int = chipsQuantum
    fun canSit(): Boolean = canBuyIn
    fun isFpp(): Boolean = info.isFPP
    fun tMoneyBalance(): Int = info.tMoneyBalance
    fun acceptsTickets(): Boolean = info.needTicket
    fun hasTicket(): Boolean = info.hasTicket
    fun infoMessage(): String = info.preBuyInMessage
    fun moneyInfo(): PKRBuyInMoneyInfo = info.buyInMoneyInfo

    /** Only tournament buy-ins take tickets. */
    fun isTournament(): Boolean = info.needTicket
}
