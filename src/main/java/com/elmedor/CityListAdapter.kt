package com.elmedor

import com.elmedor.casinog.models.City

class CityListAdapter(
    list: List<City?>,
    selectedItem: City?,
    listener: (City) -> Unit
) : BaseListAdapter<City>(list.filterNotNull(), selectedItem, listener) {

    override val filterable: Boolean = true

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.title?.text = getItem(position).name
    }

    /**
     * Cities are the same when name and region match.
     */
    override fun hasSameCode(item: City, selectedItem: City): Boolean = item == selectedItem

    /**
     * The query matches the name with or without diacritics.
     */
    override fun matchesQuery(item: City, query: CharSequence): Boolean =
        item.name?.contains(query, true) == true || item.normalizedName?.contains(query, true) == true
}
