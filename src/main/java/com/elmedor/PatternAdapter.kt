package com.elmedor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.casinog.models.mosaic.Pattern

/**
 * Game tiles of a category laid out by its mosaic pattern, at most [max] of them. [offTags] are
 * the tags whose badges the tiles hide, [maxOffTags] caps the badges shown.
 */
open class PatternAdapter @JvmOverloads constructor(
    title: String,
    config: JsonObject,
    private val pattern: Pattern?,
    games: List<CasinoGameInfo>,
    animationsEnabled: Boolean,
    private val max: Int = Int.MAX_VALUE,
    private val offTags: List<String>? = null,
    private val maxOffTags: Int? = null
) : BaseCasinoGameAdapter(title, config, games, animationsEnabled) {

    override fun getItemCount(): Int = minOf(items.size, max)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CasinoGameTileBinder(
            CasinoGameTileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            title, config, pattern, badges = offTags ?: emptyList(), inversePriority = maxOffTags
        )
}
