/*
 * Feeds a ListView from a fixed list of identities, one two-line platform row per item. Nothing
 * here changes the list, so the row count is always its size.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * Rows of the switch-account list: each identity's player name over the display name of the
 * license it logged in under.
 */
class IdentityListAdapter(private val identities: List<UniClientIdentity>) : BaseAdapter() {
    override fun getCount(): Int = identities.size
    override fun getItem(position: Int): UniClientIdentity = identities[position]
    /**
     * The position serves as the row id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is, and both texts are overwritten below, so no old text
        // survives.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        val identity = getItem(position)
        view.findViewById<TextView>(android.R.id.text1).text = identity.name
        // When no license profile matches, the second line is set to null and shows empty.
        view.findViewById<TextView>(android.R.id.text2).text =
            LicenseProfile.findByLicense(identity.license)?.getDisplayName()
        return view
    }
}
