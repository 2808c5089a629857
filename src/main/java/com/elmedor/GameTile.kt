package com.elmedor

import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.PKRGameItemType

/**
 * One row of a list provider's reload: the engine's game item with its position in that reload,
 * which ListProvider.openItem takes back to open it.
 */
class GameTile(private val index: Long, val item: GameItem) {
    /** The poker request built from the item, for the open check and the handle cache. */
    // getGameData() is declared too, so the getter takes another JVM name.
    @get:JvmName("gameDataValue")
    private val gameData: PokerGameInfo by lazy { PokerGameInfo(item, false) }

    fun getIndex(): Long = index

    fun getGameData(): PokerGameInfo = gameData

    fun getType(): PKRGameItemType? = item.type

    fun getEntrants(): Long = item.entrants

    /** Seats to fill before the game starts. */
    fun getRequiredPlayers(): Long = item.maxPlayers

    fun getStartTime(): Long = item.startTime

    /** The game type's name, only for items that carry a type name. */
    fun getAnalyticsLabel(): String? = item.gameTypeName?.let { PokerTypeNames.getGameTypeName(item.gameType) }

    fun getGameTypeId(): Int? = item.gameType?.swigValue()
}
