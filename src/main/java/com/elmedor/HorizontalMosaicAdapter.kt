/*
 * Shows a list of lobby items as a horizontal RecyclerView row of mosaic cards. Every holder is
 * built from the row config's "item" object plus the shared pattern, tags and item size, and
 * binding passes the position, the item and the full list size. The adapter remembers the
 * RecyclerView it is attached to, so setActive can push the flag to holders already on screen.
 * updateItems swaps the list and redraws the whole row.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.casinog.models.mosaic.Pattern
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LobbyItem
import com.elmedor.appupdate.MfJson

open class HorizontalMosaicAdapter(
    private val sectionName: String,
    private val config: JsonObject,
    private val pattern: Pattern,
    private var items: List<LobbyItem>,
    private var active: Boolean,
    private val maxItems: Int = Int.MAX_VALUE,
    private val tags: List<*>? = null,
    private val itemSize: Int? = null
) : LobbyRowAdapter() {
    private var recyclerView: RecyclerView? = null

    init {
        // Stable ids, taken from getItemId, are switched on only when this feature flag is on.
        setHasStableIds(FeatureFlag.LOBBY_HORIZONTAL_ANIMATIONS.on())
    }

    override fun setActive(active: Boolean) {
        if (this.active != active) {
            this.active = active
            val recyclerView = this.recyclerView
            if (recyclerView != null) {
                // Only children currently laid out are visited, and holders that are not
                // MosaicViewHolder are skipped.
                val childCount = recyclerView.childCount
                for (i in 0 until childCount) {
                    val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                    (holder as? MosaicViewHolder)?.setActive(active)
                }
            }
        }
    }

    override fun updateItems(items: List<LobbyItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MosaicViewHolder, position: Int) {
        holder.bind(position, items[position], items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MosaicViewHolder {
        val binding = ItemMosaicCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val itemConfig = MfJson.toJsonObject(config.get("item"))
        return MosaicItemViewHolder(binding, sectionName, itemConfig, pattern, tags = tags, itemSize = itemSize)
    }

    /**
     * Caps the visible count: with 12 items and maxItems 8, only 8 cards appear, yet bind still
     * receives the full size of 12.
     */
    override fun getItemCount(): Int = items.size.coerceAtMost(maxItems)

    /**
     * An item with a null id gets id 0.
     */
    override fun getItemId(position: Int): Long = items[position].id?.hashCode()?.toLong() ?: 0L

    /**
     * The view type also comes from the id's hash, so holders are reused only between items with
     * equal hashes; onCreateViewHolder does not read viewType.
     */
    override fun getItemViewType(position: Int): Int = items[position].id?.hashCode() ?: 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing the reference stops setActive from touching a list the adapter no longer
        // belongs to.
        this.recyclerView = null
    }
}
