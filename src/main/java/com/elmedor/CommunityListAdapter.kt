/*
 * Feeds communities to the shared searchable list adapter. A row shows the community name, the
 * selected row is found by code, and a filter query matches the name or the code, ignoring case.
 */
package com.elmedor

import com.elmedor.casinog.models.Community

class CommunityListAdapter(
    list: List<Community>,
    selectedItem: Community?,
    listener: (Community) -> Unit
) : BaseListAdapter<Community>(list, selectedItem, listener) {

    override val filterable: Boolean = true

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.title?.text = getItem(position).name
    }

    override fun hasSameCode(item: Community, selectedItem: Community): Boolean = item.code == selectedItem.code

    override fun matchesQuery(item: Community, query: CharSequence): Boolean =
        item.name.contains(query, true) || item.code.contains(query, true)
}
