/*
 * Feeds a RecyclerView grid of casino search results, optionally followed by one footer tile after
 * the last result. viewTypeAt splits positions into footer, top tiles and full tiles.
 * onCreateViewHolder picks a holder class from that type and the tile design, and sizes it from
 * the parent width and the layoutConfig entry for the type. onBindViewHolder routes to bindTile.
 * onCreateViewHolder also rebuilds searchTerms from the pipe-separated query, and bindTile then
 * hands those terms to each holder. updateResults swaps the list and rebinds everything.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.models.CasinoSearchResult
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MoneyFormatter

class CasinoSearchAdapter(items: MutableList<CasinoSearchResult?>, categoryId: Int, private val spanCount: Int, private val layoutConfig: JsonObject, private val cellMargin : Int, stableIds: Boolean, private val fragment: Fragment, private val hasFooter: Boolean, private val tileDesign: CasinoGameTileDesign, private val tileBadgeId: Int?, private val searchQuery: String?) :
    BaseRecyclerAdapter<CasinoSearchResult?>(
        items, GroupType.GTYPE_CATEGORY_ID, categoryId, stableIds) {
    /**
     * Kept so getCategoryIndex can tell whether category indexes are reported; the same value also
     * goes to the base adapter.
     */
    private var stableIds: Boolean = stableIds

    /**
     * Null until the first holder is created; bindTile skips setTags while it is null.
     */
    private var searchTerms: List<String>? = null

    companion object {
        /**
         * The pipe is escaped because an unescaped | in a regex means alternation.
         */
        private val PIPE_REGEX = "\\|".toRegex()

        private const val VIEW_TYPE_FULL = 1
        private const val VIEW_TYPE_TOP = 2
        private const val VIEW_TYPE_FOOTER = 3
    }

    override fun viewTypeAt(position: Int): Int {
        return when {
            isFooterPosition(position) -> VIEW_TYPE_FOOTER
            // Integer division: with groupSize 6 and spanCount 3, positions 0 and 1 are top tiles
            // and position 2 onward are full tiles.
            position < groupSize / spanCount -> VIEW_TYPE_TOP
            else -> VIEW_TYPE_FULL
        }
    }

    fun isFooterPosition(position: Int): Boolean {
        // The footer is the last adapter position, which equals items.size because getItemCount
        // adds one slot for it; for 4 results itemCount is 5 and position 4 is the footer.
        if (hasFooter && itemCount > 0) {
            val footerIndex = itemCount - 1
            if (position == footerIndex) {
                return true
            }
        }
        return false
    }

    fun bindHeader(holder: HeaderViewHolder, position: Int) {
        // The title is null when the item or its variant is null.
        val categoryTitle = items[position]?.variant?.lobbyTitle
        holder.setTitle(categoryTitle)
    }

    fun recycleTile(holder: SearchResultViewHolder) {
        // onViewRecycled routes here, so the base recycling still runs through this super call
        // before the tag on raceId is cleared.
        super.onViewRecycled(holder)
        val id = holder.raceId
        if (id != null) {
            id.tag = null
        }
    }

    fun bindTile(holder : SearchResultViewHolder, position: Int) {
        searchTerms?.let { holder.setTags(it) }

        when (getItemViewType(position)) {
            VIEW_TYPE_TOP -> {
                items[position]?.let { it1 ->
                    holder.bindItem(position, it1.variant, items.size)
                }
            }
            VIEW_TYPE_FULL -> {
                // Full tiles set themselves visible again, since a recycled holder may have been
                // hidden by the else branch on an earlier bind.
                holder.itemView.visibility = View.VISIBLE
                items[position]?.let {
                    holder.bindItem(position, it.variant, items.size)
                }
            }
            VIEW_TYPE_FOOTER -> {
                holder.bindItem(position, null, items.size)
                // Returning here matters: the footer position equals items.size, so the items
                // lookup below would be past the end of the list.
                return
            }
            else -> {
                // Hide holders of any other view type
                holder.itemView.visibility = View.GONE
            }
        }

        val game = items[position] ?: return
        val variant = game.variant ?: return
        // Any null in the item, variant and owner chain leaves the stake range view as the holder
        // last had it.
        val owner = variant.owner ?: return

        // The stake range label is shown only for active table games
        val rangeView =
            holder.itemView.findViewById<TextView>(R.id.stakeRange)
        val active = owner.hasActiveEntry()
        if (active) {
            val id = variant.lobbyTitle
            if ("table_games" != id){
                rangeView?.visibility = View.GONE
            } else {
                // stake range
                val minX = owner.minX()
                val maxV = owner.maxV()
                val cur: Currency? = variant.currency
                // Both labels are null when the variant has no currency; they are then formatted
                // into stakeRangeFormat as they are.
                val leftLabel: String? = if (cur != null) {
                    MoneyFormatter.formatAmount(
                        minX, cur, 2, 1
                    )
                } else {
                    null
                }
                val rightLabel: String? = if (cur != null) {
                    MoneyFormatter.formatAmount(
                        maxV, cur, 2, 1
                    )
                } else {
                    null
                }
                val rangeText = holder.itemView.resources.getString(
                    R.string.stakeRangeFormat, leftLabel, rightLabel
                )
                rangeView?.visibility = View.VISIBLE
                rangeView?.text = rangeText
            }
        } else {
            rangeView?.visibility = View.GONE

        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHeader(holder as HeaderViewHolder, position)
    }

    override fun onCreateHeaderViewHolder(group: ViewGroup): HeaderViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.searchHeader, group, false)
        return HeaderViewHolder(
            view,
            MfJson.getObject(layoutConfig, "header")
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        // Each view type reads its own sub-object of layoutConfig: topCell, bottomCell or item.
        val identifier = when(viewType) {
            VIEW_TYPE_TOP -> "topCell"
            VIEW_TYPE_FOOTER -> "bottomCell"
            else -> "item"
        }

        val ml = MfJson.toJsonObject(layoutConfig.get(identifier))
        val ar = MfJson.toFloat(ml["aspectRatio"],2.7f)
        // Tile height from tile width: with parent width 1080, groupSize 3, cellMargin 12 and the
        // default aspect ratio 2.7, (360 - 12) / 2.7 is about 128.9, which toInt passes on as 128.
        val mar = ((parent.width / groupSize) - cellMargin) / ar

        // Recomputed on every holder creation: "slots||poker" splits on the pipe into two terms,
        // and the empty piece is dropped by StringUtils.isNonEmptyString.
        searchTerms = searchQuery
            ?.split(PIPE_REGEX)
            ?.filter { StringUtils.isNonEmptyString(it) }

        val tileView: SearchResultViewHolder
        // Top and full tiles pick a live-casino or standard holder by tileDesign. The footer
        // always uses MoreTileViewHolder, which is the only holder that also gets the parent and
        // the fragment.
        when (viewType) {
            VIEW_TYPE_TOP -> {
                when(tileDesign) {
                    CasinoGameTileDesign.LIVE_CASINO ->
                        tileView = LiveCasinoTopTileViewHolder(
                        LiveCasinoTopTileBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false),
                            ml,
                            mar.toInt(),
                            null)

                    else -> {
                        tileView = TopTileViewHolder(
                            TopTileBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                            ), ml, mar.toInt(), null, tileBadgeId
                        )
                    }
                }
            }
            VIEW_TYPE_FOOTER -> {
                tileView = MoreTileViewHolder(MoreTileBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false),
                    ml,
                    mar.toInt(),
                    parent,
                    fragment,
                    tileBadgeId)
            }
            else -> {
                when(tileDesign) {
                    CasinoGameTileDesign.LIVE_CASINO ->
                        tileView = LiveCasinoTileViewHolder(
                        LiveCasinoTileBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false),
                            ml,
                            mar.toInt(),
                            null)

                    else -> {
                        tileView = CasinoTileViewHolder(
                            CasinoTileBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                            ), ml, mar.toInt(), null, tileBadgeId
                        )
                    }
                }
            }
        }

        return tileView
    }

    fun updateResults(results : MutableList<CasinoSearchResult?>) {
        this.items = results

        // notifyDataSetChanged rebinds every row, footer included, because positions and the count
        // may all change.
        notifyDataSetChanged()
    }

    // Overrides

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        bindTile(viewHolder as SearchResultViewHolder, position)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        recycleTile(viewHolder as SearchResultViewHolder)
    }

    override fun getItemCount(): Int {
        val count = items.size
        // An empty list gets no footer, so itemCount is 0 rather than 1.
        return if (hasFooter && !items.isEmpty()) count + 1 else count
    }

    /**
     * The footer has no item behind it, so it reports NO_ID instead of asking the base adapter.
     */
    override fun getItemId(position: Int) = if (isFooterPosition(position))
        RecyclerView.NO_ID else super.getItemId(position)

    override fun getCategoryIndex(pos: Int): Long {
        // Gives -1 for the first groupSize positions and whenever stable ids are off; otherwise
        // the base adapter decides.
        return if (pos >= groupSize && stableIds) super.getCategoryIndex(pos) else -1
    }
}
