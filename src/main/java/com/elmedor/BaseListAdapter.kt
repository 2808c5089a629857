/*
 * Backs checkable single-choice lists, keeping a fixed copy of the full list and a possibly
 * filtered view of it. Each row shows the LabeledItem label or toString and is checked when
 * hasSameCode matches the selection. A tap moves the selection, rebinds every row and then calls
 * the listener. Filtering goes through getFilter and narrows the list only when a subclass sets
 * filterable.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the choice lists: a checkable title.
 */
class ListItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: CheckedTextView? = view.findViewById(android.R.id.text1)
}

/**
 * Single-choice list of items: the selected item is checked, a tap selects the item and passes
 * it to the listener. Filterable adapters narrow the list through matchesQuery.
 */
abstract class BaseListAdapter<T>(
    list: List<T>,
    selectedItem: T?,
    private val listener: (T) -> Unit
) : RecyclerView.Adapter<ListItemHolder>(), Filterable {

    /**
     * toList copies the list, so later changes to the caller's list do not alter what filtering
     * starts from.
     */
    private val allItems: List<T> = list.toList()
    private var items: List<T> = allItems
    private var selected: T? = selectedItem

    open val filterable: Boolean = false

    fun getItem(position: Int): T = items[position]

    @Suppress("UNCHECKED_CAST")
    fun setSelectedItem(item: Any?) {
        selected = item as T?
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder =
        ListItemHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_checked, parent, false))

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        val item = getItem(position)
        val isSelected = selected?.let { hasSameCode(item, it) } ?: false
        holder.title?.text = (item as? LabeledItem)?.label ?: item.toString()
        holder.title?.isChecked = isSelected
        holder.itemView.isSelected = isSelected
        holder.itemView.setOnClickListener {
            selected = item
            notifyDataSetChanged()
            listener(item)
        }
    }

    protected open fun hasSameCode(item: T, selectedItem: T): Boolean = item == selectedItem

    protected open fun matchesQuery(item: T, query: CharSequence): Boolean =
        ((item as? LabeledItem)?.label ?: item.toString()).contains(query, true)

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.trim() ?: ""
            // A blank query or a non-filterable adapter restores the full list. Matching ignores
            // case by default, so "ar" matches "Argentina".
            val matches = if (!filterable || query.isEmpty()) allItems else allItems.filter { matchesQuery(it, query) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            items = results.values as List<T>
            notifyDataSetChanged()
        }
    }
}
