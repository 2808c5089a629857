package com.elmedor

import com.elmedor.casinog.models.PhoneCodeInfo

/**
 * Variant of [BaseListAdapter] that works with [PhoneCodeInfo] entries and shows a formatted
 * phone-code string next to the country label.
 *
 * @param items ordered country options.
 * @param selectedItem country shown as the current selection.
 * @param listener entry click listener.
 */
class PhoneCodeAdapter(
    items: List<PhoneCodeInfo>,
    selectedItem: PhoneCodeInfo?,
    listener: (PhoneCodeInfo) -> Unit
) : BaseListAdapter<PhoneCodeInfo>(items, selectedItem, listener) {

    override val filterable: Boolean = true

    /**
     * Identity is by country code alone, so two entries sharing a code count as the same item.
     */
    override fun hasSameCode(item: PhoneCodeInfo, selectedItem: PhoneCodeInfo): Boolean {
        return item.countryCode == selectedItem.countryCode
    }

    override fun matchesQuery(item: PhoneCodeInfo, query: CharSequence): Boolean {
        val countryName = AddressFormatter.getCountryName(item.countryCode)
        // The query is trimmed, so " de " matches country code "DE". A blank query matches every
        // item because contains("") is true.
        val normalizedQuery = query.trim()

        // A match on country name, country code or phone code is enough, all case-insensitive.
        return countryName.contains(
            normalizedQuery, ignoreCase = true
        ) ||
                item.countryCode.contains(
                    normalizedQuery, ignoreCase = true
                ) ||
                item.phoneCode.contains(
                    normalizedQuery, ignoreCase = true
                )
    }

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val phoneCodeInfo = getItem(position)
        val title = holder.title
        // Without a title view, only the base binding applies.
        if (title != null) {
            val label = AddressFormatter.buildCountryLabel(phoneCodeInfo.countryCode)

            // This renders as "<label> (<phone code>)".
            title.text = "$label (${phoneCodeInfo.phoneCode})"
        }
    }
}
