package com.elmedor

/**
 * Choice list of labeled items. Items in field1Options are shown checked; items in field2Options
 * (taken by the other field of a pair, e.g. the other challenge question) are shown disabled. The
 * search field narrows the list by label.
 */
class ChoiceListAdapter<T : LabeledItem>(
    listItems: List<T>,
    selectedItem: T? = null,
    var field1Options: List<T>? = null,
    listener: (T) -> Unit,
    var field2Options: List<T>? = null
) : BaseListAdapter<T>(listItems, selectedItem, listener) {

    override val filterable: Boolean = true

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        if (field1Options?.contains(item) == true) {
            holder.title?.isChecked = true
        }
        val enabled = field2Options?.contains(item) != true
        holder.itemView.isEnabled = enabled
        holder.title?.isEnabled = enabled
    }
}
