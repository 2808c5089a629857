package com.elmedor

import com.google.gson.JsonObject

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
}
