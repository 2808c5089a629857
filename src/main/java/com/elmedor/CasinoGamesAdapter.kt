package com.elmedor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.MfJson
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.models.CasinoSearchResult

/**
 * The game tiles of a casino category screen, in the category's tile design. The first
 * columns / singleSpan tiles are the large top row; with no games one full-width empty row is
 * shown instead.
 */
class CasinoGamesAdapter(
    games: List<CasinoGameInfo>,
    private val columns: Int,
    private val singleSpan: Int,
    style: JsonObject,
    source: String,
    animationsEnabled: Boolean,
    fragment: Fragment,
    layoutStyle: JsonObject,
    private val tileDesign: CasinoGameTileDesign,
    filterTags: List<String>?,
    private val offTags: List<String>
) : BaseCasinoGameAdapter(source, style, games, animationsEnabled) {

    fun setResults(results: List<CasinoSearchResult>) {
        setItems(results.map { it.variant })
    }

    fun isFullWidthItem(position: Int): Boolean = items.isEmpty() && position == 0

    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int = when {
        isFullWidthItem(position) -> VIEW_TYPE_EMPTY
        position < columns / singleSpan -> VIEW_TYPE_TOP
        else -> VIEW_TYPE_TILE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_EMPTY) {
            return object : RecyclerView.ViewHolder(ItemEmptyListBinding.inflate(inflater, parent, false).root) {}
        }
        // Top-row tiles read the "topCell" part of the style, the others its "item" part.
        val tileStyle = MfJson.asObjectOrNull(config.get(if (viewType == VIEW_TYPE_TOP) "topCell" else "item")) ?: config
        return CasinoGameTileBinder(
            CasinoGameTileBinding.inflate(inflater, parent, false), title, tileStyle, null, tileDesign, offTags
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CasinoGameViewHolder) {
            bindItem(holder, position)
        }
    }

    private companion object {
        const val VIEW_TYPE_TILE = 0
        const val VIEW_TYPE_TOP = 1
        const val VIEW_TYPE_EMPTY = 2
    }
}
