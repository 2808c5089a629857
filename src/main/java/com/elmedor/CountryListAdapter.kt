package com.elmedor

import com.elmedor.casinog.App
import com.elmedor.casinog.models.Country

class CountryListAdapter(
    list: List<Country>,
    selectedItem: Country?,
    listener: ((Country) -> Unit)
) : BaseListAdapter<Country>(list, selectedItem, listener) {

    override val filterable: Boolean = true

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = getItem(position)
        holder.title?.text = item.getName(App.getContext())
    }

    /**
     * Countries are the same when their ISO codes are.
     */
    override fun hasSameCode(item: Country, selectedItem: Country): Boolean {
        return item.isoCode == selectedItem.isoCode
    }

    /**
     * Matches the shown name or the ISO code, ignoring case.
     */
    override fun matchesQuery(item: Country, query: CharSequence): Boolean {
        return item.getName(App.getContext()).contains(query, true) || item.isoCode.contains(query, true)
    }
}
