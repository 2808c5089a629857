/*
 * Gives a live casino category its game tiles: the base adapter holds the games and config, and
 * each new holder is a CasinoGameTileBinder set to the LIVE_CASINO tile design.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.casinog.models.CasinoGameTileDesign

/** Game tiles of a live casino category, in the live casino tile design. */
class LiveCasinoAdapter(
    config: JsonObject,
    games: List<CasinoGameInfo>,
    animationsEnabled: Boolean
) : BaseCasinoGameAdapter("", config, games, animationsEnabled) {

    /**
     * viewType is ignored, so every row gets the same tile holder; the tile is not attached to
     * parent because RecyclerView adds item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CasinoGameTileBinder(
            CasinoGameTileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            title, config, null, CasinoGameTileDesign.LIVE_CASINO, emptyList()
        )
}
