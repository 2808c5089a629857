/*
 * Shows tournament levels as rows that alternate between two named styles, and swaps in a new list
 * through a DiffUtil pass so only changed rows are rebound.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.models.TournamentLevel

class BlindLineAdapter(private var items: List<TournamentLevel>) : RecyclerView.Adapter<BlindLineViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlindLineViewHolder {
        val layoutId = R.layout.blind_line
        // View type 0 gets the even style; getItemViewType decides which positions have it.
        val styleName = if (viewType == 0) "@blind-line-even-style" else "@blind-line-odd-style"
        return BlindLineViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), styleName)
    }

    override fun onBindViewHolder(holder: BlindLineViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Counts from 1, so position 0 gives 1 and uses the odd style, while position 1 gives 0
        // and uses the even style.
        return (position + 1) % 2
    }

    fun updateItems(newItems: ArrayList<TournamentLevel>) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = newItems.size
            // Rows match by index only, so a level inserted mid-list shows as changed content on
            // every later row.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItemPosition == newItemPosition
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = items[oldItemPosition] == newItems[newItemPosition]
        })

        // Swapped before dispatch because the notifications rebind rows, which read items.
        items = newItems
        result.dispatchUpdatesTo(this)
    }
}
