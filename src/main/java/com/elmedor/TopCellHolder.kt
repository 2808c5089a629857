package com.elmedor

import android.view.Gravity
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo

/**
 * A top cell of the casino feed: a game tile of the given height, without the text rows of the
 * item cells. The race key goes with its game card.
 */
class TopCellHolder(
    val binding: TopCellBinding,
    widgetConfig: JsonObject,
    height: Int,
    raceKey: String
) : CasinoGameTileHolder(binding.root, widgetConfig, height) {

    init {
        raceId = raceKey
    }

    override fun bindItem(pid: Int, game: CasinoGameInfo?, position: Int) {
        super.bindItem(pid, game, position)
        game?.let { loadImage(null, getImageUrl(it.getOwner()), null, Gravity.CENTER) }
    }
}
