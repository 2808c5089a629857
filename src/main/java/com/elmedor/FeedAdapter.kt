package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.MfJson

/**
 * Shows a list of [CasinoGameInfo] rows in a single `RecyclerView`.
 * The first `columnCount / topBucketRows` positions use the top-cell
 * layout; the remaining positions use the item layout.
 *
 * Cell heights are computed from `aspectRatio` in [templates] relative
 * to the parent width divided by the column count.
 */
class FeedAdapter(
    items: List<CasinoGameInfo>,
    private val columnCount: Int,
    private val topBucketRows: Int,
    private val widthMinusCellGutter: Int,
    private val templates: JsonObject,
    private val sourceId: String
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<CasinoGameInfo> = items

    override fun getItemCount(): Int = items.size

    /**
     * Integer division sets how many leading positions are top cells. With 6 columns and 2 rows,
     * positions 0 to 2 are top cells. A topBucketRows of 0 throws ArithmeticException.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < columnCount / topBucketRows) VIEW_TYPE_TOP else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == VIEW_TYPE_TOP) {
            val binding = TopCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val json = MfJson.asObject(templates.get("topCell"))
            // Height is measured from the parent's width when the holder is created, so it depends
            // on the parent already being laid out.
            TopCellHolder(binding, json, cellHeight(parent, json), sourceId)
        } else {
            val binding = FeedItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val json = MfJson.asObject(templates.get("item"))
            ValueTextRow(binding, json, cellHeight(parent, json), sourceId)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        clearRecycled(holder)
    }

    /**
     * With a parent 1080 wide, 3 columns and a gutter of 36, the column is 360 wide. (360 - 36) /
     * 2.7 gives a height of 120. The value 2.7 is passed as the aspect-ratio default.
     */
    private fun cellHeight(parent: ViewGroup, json: JsonObject): Int {
        val aspectRatio = MfJson.asFloat(json["aspectRatio"], 2.7f)
        val layoutWidth = parent.width / columnCount
        return ((layoutWidth - widthMinusCellGutter) / aspectRatio).toInt()
    }

    private fun bindItem(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                holder.itemView.visibility = View.VISIBLE
                holder.bindItem(position, items[position], items.size)
            }

            // Unlike item rows, top cells keep whatever visibility the recycled view had.
            VIEW_TYPE_TOP -> holder.bindItem(position, items[position], items.size)
            else -> holder.itemView.visibility = View.GONE
        }
    }

    private fun clearRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the tag stops a reused holder from carrying the previous row's tag.
        (holder as? ImageViewHolder)?.imageView?.tag = null
    }

    /**
     * Swaps the rendered item list for [newList] and dispatches the
     * changes calculated by [DiffUtil].
     */
    fun submitItems(newList: List<CasinoGameInfo>) {
        // The diff must run against the old list before it is replaced. Items are swapped before
        // dispatch so binds triggered by the updates read the new list.
        val diff = DiffUtil.calculateDiff(DiffCallback(items, newList))
        items = newList
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Rows are the same item when their room names match and have the
     * same contents when their info JSON matches.
     */
    private class DiffCallback(
        private val old: List<CasinoGameInfo>,
        private val new: List<CasinoGameInfo>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size
        override fun getNewListSize(): Int = new.size

        /**
         * Rows sharing a roomName are matched as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            old[oldItemPosition].getRoomName() == new[newItemPosition].getRoomName()

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            old[oldItemPosition].getInfoJson() == new[newItemPosition].getInfoJson()
    }

    companion object {
        private const val VIEW_TYPE_TOP = 2
        private const val VIEW_TYPE_ITEM = 1

    }
}
