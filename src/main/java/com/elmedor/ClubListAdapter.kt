/*
 * Lists the user's poker clubs in a RecyclerView, one text row per club. The rows are built once
 * per holder and relabelled with the club name at each bind.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.mppoker.HomeGamesProvider

/**
 * The user's poker clubs, one row with the club name each.
 */
class ClubListAdapter(private val clubs: List<HomeGamesProvider.HgClubInfo>) :
    RecyclerView.Adapter<ClubListAdapter.ClubHolder>() {

    class ClubHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The platform row layout is a single TextView, so the inflated root itself is cast and
     * becomes the holder's view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubHolder =
        ClubHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ClubHolder, position: Int) {
        /**
         * The position indexes straight into the list given at construction, whose size
         * getItemCount reports.
         */
        holder.title.text = clubs[position].clubName
    }

    override fun getItemCount(): Int = clubs.size
}
