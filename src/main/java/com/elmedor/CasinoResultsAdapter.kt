/*
 * Adapts a list of casino search results for RecyclerView and can group them by category into grid
 * rows of groupSize. computeGroups tallies each category's results and the empty slots needed to
 * fill its last row. addPadding then appends that many nulls to items. resultAt and
 * getItemViewType walk the category runs to map an adapter position onto a result. Item ids
 * combine the category index, the result's hash and the grid column so they can stay stable;
 * subclasses supply the view type for a position.
 */
package com.elmedor

import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.models.CasinoSearchResult
import com.elmedor.appupdate.MfLobbyService

abstract class CasinoResultsAdapter(
    var items: MutableList<CasinoSearchResult?> = ArrayList(),
    private val groupingMode: CategoryConstants,
    val groupSize: Int,
    private val grouped: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CategoryIndexProvider {

    companion object {
        const val ITEM_TYPE_GAME_RESULT = 0

        /**
         * getItemId multiplies the category index by this grain and the result hash by
         * ITEM_TYPE_GRAIN, then adds the column.
         */
        const val CATEGORY_INDEX_GRAIN = 1000000000000000L
        const val ITEM_TYPE_GRAIN = 1000000L
    }

    @JvmField
    val countsByCategory = LinkedHashMap<String, Int>()
    private val paddingByCategory = LinkedHashMap<String, Int>()

    /**
     * A trailing null is added so that a result whose category id is null still finds an index in
     * getCategoryIndex.
     */
    private val categoryIds = MfLobbyService.getInstance().freeSpinKeys
        .apply { add(null) }

    init {
        setHasStableIds(true)
    }

    abstract fun viewTypeAt(position: Int): Int

    // compute total game count for each category,
    // and the padding needed to fill the last row of its grid
    fun computeGroups() {
        countsByCategory.clear()
        paddingByCategory.clear()
        items.forEach {
            // Null slots and results without a category id are skipped, so padding that was
            // already appended is not counted again.
            val categoryId = it?.categoryId ?: return@forEach
            val count =
                (countsByCategory[categoryId] ?: 0) + 1
            // With groupSize 4 and count 6, 6 % 4 = 2, so padding is 2; at count 8 it is 0. Each
            // later result overwrites the value, so the final padding matches the final count.
            val padding = if (count % groupSize == 0) 0 else groupSize - count % groupSize

            countsByCategory[categoryId] = count
            if (grouped) {
                paddingByCategory[categoryId] = padding
            }
        }
    }

    fun addPadding() {
        // The nulls go at the end of items; resultAt indexes items only by the number of results
        // before a position, so these nulls only lengthen the list.
        val totalPadding =
            if (grouped) paddingByCategory.values.sum()
            else 0

        repeat(totalPadding) {
            items.add(null)
        }
    }

    override fun getItemId(i: Int): Long {
        val result: CasinoSearchResult? = resultAt(i)
        return if (hasStableIds()) {
            val category = getCategoryIndex(i)
            // Only game-result rows add their column i % groupSize; other view types add 0.
            val type = if (getItemViewType(i) == ITEM_TYPE_GAME_RESULT) i % groupSize else 0
            category * CATEGORY_INDEX_GRAIN +
                    (result?.hashCode() ?: 0) * ITEM_TYPE_GRAIN + type
        } else
            RecyclerView.NO_ID
    }

    override fun getItemViewType(i: Int): Int =
        if (!grouped) viewTypeAt(i) else {
            // Walks each category's results and then its padding, decrementing localIndex per
            // slot; the slot where it is 0 decides the type. With counts [3] and padding [1],
            // position 3 falls on padding and yields 0.
            var localIndex = i
            val totalCountByCategory = countsByCategory.values.toList()
            val totalPaddingByCategory = paddingByCategory.values.toList()

            var viewType = 0
            // Both maps are filled in the same loop with the same keys, so index j in each list
            // refers to the same category.
            for (j in totalCountByCategory.indices) {
                var categoryCount = totalCountByCategory[j]
                var categoryPadding = totalPaddingByCategory[j]

                while (categoryCount > 0) {
                    categoryCount--
                    if (localIndex == 0) {
                        viewType = viewTypeAt(i)
                    }
                    localIndex--
                }

                while (categoryPadding > 0) {
                    categoryPadding--
                    if (localIndex == 0) {
                        viewType = 0
                    }
                    localIndex--
                }
            }
            viewType
        }

    override fun getCategoryIndex(i: Int): Long =
        resultAt(i)
            ?.let { result ->
                val categoryId = when (groupingMode) {
                    CategoryConstants.CATEGORY_ID -> result.categoryId
                    CategoryConstants.GTYPE_CATEGORY_ID -> result.variant.getLobbyTitle()
                }
                categoryIds.indexOf(categoryId).toLong()
            }
            ?: -1L

    fun resultAt(i: Int): CasinoSearchResult? =
        if (!grouped) items[i] else {
            // dataIndex counts the results passed on the way to position i and skips padding. With
            // counts [2,3] and padding [2,1], position 4 passes two results, two padding slots and
            // one more result, giving items[2].
            var localIndex = i
            var dataIndex = -1
            var localAddition = 0
            val totalCountByCategory = countsByCategory.values.toList()
            val totalPaddingByCategory = paddingByCategory.values.toList()

            for (ij in totalCountByCategory.indices) {
                if (ij >= totalCountByCategory.size || localAddition > localIndex) {
                    break
                }

                var categoryCount = totalCountByCategory[ij]
                var categoryPadding = totalPaddingByCategory[ij]

                while (categoryCount > 0) {
                    if (localAddition > localIndex) {
                        break
                    }

                    dataIndex++
                    categoryCount--
                    localAddition++
                }

                while (categoryPadding > 0) {
                    if (localAddition > localIndex) {
                        break
                    }

                    categoryPadding--
                    localAddition++
                }
            }
            items[dataIndex]
        }
}
