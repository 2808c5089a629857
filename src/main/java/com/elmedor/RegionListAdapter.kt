/*
 * List adapter for regions that shows each region's name as the row title. Regions with equal
 * codes count as the same selection, and filtering matches on normalized name or code.
 */
package com.elmedor

import com.elmedor.casinog.models.Region

class RegionListAdapter(
    list: List<Region>,
    selectedItem: Region?,
    listener: ((Region) -> Unit)
) : BaseListAdapter<Region>(list, selectedItem, listener) {

    override val filterable: Boolean = true

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = getItem(position)
        holder.title?.text = item.name
    }

    /**
     * Region equals function compares [code]s
     */
    override fun hasSameCode(item: Region, selectedItem: Region): Boolean {
        return item.code == selectedItem.code
    }

    /**
     * Region filter function compares [name]s and [code]s
     */
    override fun matchesQuery(item: Region, query: CharSequence): Boolean {
        // A missing name or code becomes an empty string. The match ignores case, so query "ca"
        // matches code "CA".
        val itemName = item.name?.let { with(AddressFormatter) { it.normalizeName() } } ?: ""
        val itemCode = item.code ?: ""
        return itemName.contains(query, true) || itemCode.contains(query, true)
    }
}
