package com.elmedor

import androidx.recyclerview.widget.DiffUtil
import com.elmedor.casinog.models.ControlCenterGameItem

/** Diffs two control-center lists: rows match by table, and by what the row shows of the game. */
class ControlCenterGameDiffCallback(
    private val oldList: List<ControlCenterGameItem>,
    private val newList: List<ControlCenterGameItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].tableDesc == newList[newItemPosition].tableDesc

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].game.item.areContentsTheSame(newList[newItemPosition].game.item)
}
