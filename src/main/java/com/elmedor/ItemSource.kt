package com.elmedor

import com.elmedor.mppoker.BuyInProvider
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.NGTournSpeedTypes
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRGameType
import com.elmedor.mppoker.PKRHandType
import com.elmedor.mppoker.PKRPotStructure
import com.elmedor.mppoker.PKRPrizeUnit
import com.elmedor.mppoker.PKRTableBuyInType
import com.elmedor.mppoker.PKRTournGroupTypes
import com.elmedor.mppoker.PKRTournStatus
import com.elmedor.mppoker.VectorString

/**
 * The poker item a buy-in is for: the engine's GameItem under its game id, with the provider that
 * delivered it. PokerLobbyManager stores one on each info update; PokerGameInfo is built from it.
 */
class ItemSource(val gameId: Long, private val item: GameItem, provider: BuyInProvider?) {
    val gameItemType: PKRGameItemType? get() = item.type
    val gameType: PKRGameType? get() = item.gameType
    val handType: PKRHandType? get() = item.handType
    val gameTypeName: String? get() = item.gameTypeName
    val speed: NGTournSpeedTypes? get() = item.speed
    val customSpeedName: String? get() = item.customSpeedName
    val maxPerTable: Short get() = item.maxPerTable
    val name: String? get() = item.name
    val mobileName: String? get() = item.mobileName
    val minBuyIn: Long get() = item.minBuyIn
    val maxBuyIn: Long get() = item.maxBuyIn
    val loBet: Long get() = item.loBet
    val hiBet: Long get() = item.hiBet
    val isPlayMoney: Boolean get() = item.isPlayMoney
    val currency: String get() = item.currency
    val fppBuyIn: Long get() = item.fppBuyIn
    val startTime: Long get() = item.startTime
    val lateRegEnds: Long get() = item.lateRegEnds
    val entrants: Long get() = item.entrants
    val minPlayers: Long get() = item.minPlayers
    val maxPlayers: Long get() = item.maxPlayers
    val potStructure: PKRPotStructure? get() = item.potStructure
    val rake: Long get() = item.rake
    val satelliteTargetName: String? get() = item.satelliteTargetName
    val prizePool: Long get() = item.prizePool
    val prizeUnit: PKRPrizeUnit? get() = item.prizeUnit
    val tournStatus: PKRTournStatus? get() = item.tournStatus
    val tournVariantFlags: Long get() = item.tournVariantFlags
    val tournGroup: PKRTournGroupTypes? get() = item.tournGroup
    val isRestricted: Boolean get() = item.isRestricted
    val isPwdProtected: Boolean get() = item.isPwdProtected
    val isUserRegistered: Boolean get() = item.isUserRegistered
    val isHiLo: Boolean get() = item.isHiLo
    val cap: Long get() = item.cap
    val ante: Long get() = item.ante
    val reentries: Int get() = item.numReentries
    val lastEntryTime: Long get() = item.lastEntryTime
    val ticketNames: VectorString get() = item.ticketNames
    val isZoom: Boolean get() = item.isZoom
    val isEarlyBird: Boolean get() = item.isEarlyBird
    val tableBuyInType: PKRTableBuyInType? get() = item.buyInType

    /** The engine's game item carries no message of its own; the buy-in info holds it. */
    fun infoMessage(): String? = null

    /** The mini-game tag the provider last reported; starts as the provider's current one. */
    var externalMiniGameUrlTag: String? = provider?.getExternalMiniGameUrlTag()
        private set

    fun updateExternalMiniGameUrlTag(tag: String?) {
        externalMiniGameUrlTag = tag
    }

    companion object {
        /** Copies the engine's ticket names into a plain list. */
        @JvmStatic
        fun listOf(names: VectorString): List<String> = names.toList()
    }
}
