/*
 * Binds each item's title and detail into the two text lines of the platform simple_list_item_2
 * row; the list is held as given, and its size is the item count.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.models.DepositLimitExplainedItem

/**
 * The rows of the deposit-limits explanation: each a title over its detail text. An empty title
 * is not shown.
 */
class DepositLimitsAdapter(private val items: List<DepositLimitExplainedItem>) :
    RecyclerView.Adapter<DepositLimitsAdapter.ItemHolder>() {

    /**
     * text1 and text2 are the two lines of simple_list_item_2, the layout inflated in
     * onCreateViewHolder.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // Visibility is set in both cases because holders are reused: a row bound after an
        // empty-title row must show its title again.
        holder.title.visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
        holder.detail.text = item.detail
    }

    override fun getItemCount(): Int = items.size
}
