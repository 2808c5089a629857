/*
 * Once the list reloads, opens every listed game that belongs to the given club and whose
 * tournament id or primary id equals the table id.
 */
package com.elmedor

import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.PKRTileListType

class ClubTableProvider(
    private val clubId: Long,
    private val tableId: Long,
    type: PKRTileListType
) : ListProvider(type) {
    override fun onItemsReloaded(listId: Long, info: ListProvider.ItemListInfo) {
        for (i in 0..<itemsCount) {
            val desc: GameItem = getGameItem(i)
            // Both ids are compared with tableId, so either can identify the game, and each
            // matching item opens.
            if ((clubId == desc.clubId) && (tableId == desc.tournamentId
                        || tableId == desc.primaryId)
            ) {
                Lobby.openGame(getTableDesc(i))
            }
        }
    }
}
