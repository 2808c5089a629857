package com.elmedor

import androidx.recyclerview.widget.DiffUtil
import com.elmedor.casinog.models.lobby.WidgetModel

/**
 * Diffs two widget lists of the stacked layout; a null list counts as empty. Widgets are the same
 * item when uuid and catId match, and unchanged when every field is equal.
 */
class WidgetDiffCallback(
    private val oldList: List<WidgetModel>?,
    private val newList: List<WidgetModel>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList!![oldItemPosition]
        val newItem = newList!![newItemPosition]
        return oldItem.uuid == newItem.uuid && oldItem.catId == newItem.catId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList!![oldItemPosition] == newList!![newItemPosition]
}
