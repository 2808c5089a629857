/*
 * Supplies a ViewPager2 with one fragment per table in TableManager's list, reading that list
 * afresh on every count, id and lookup call. An item id combines the table object's identity hash
 * with its reload count shifted into the high 32 bits. reloadTable changes that id, which makes
 * the pager replace the fragment. Created fragments are kept by table key, so the position-based
 * helpers can pass visibility and close calls to the MfGameTable at that position.
 */
package com.elmedor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.casinog.fragments.MfCasinoGameTableFragment
import com.elmedor.casinog.fragments.MfDealGameTableFragment
import com.elmedor.casinog.fragments.MfGameTable
import com.elmedor.casinog.fragments.MfPokerGameTableFragment

/**
 * One page per open table of TableManager, each showing the table fragment of its kind.
 */
class GamePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val navigatorTag: String?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /** Created table fragments by table tag. */
    private val tableFragments = HashMap<String, Fragment>()
    /** Times each table has been built again, by table tag. */
    private val reloadCounts = HashMap<String, Int>()
    private var selectedPosition = -1

    /**
     * Example: identity hash 0x1234 with 2 reloads gives (2 shl 32) + 0x1234 = 0x200001234. A
     * table that was never reloaded uses just its identity hash.
     */
    private fun itemIdOf(table: GameHandle): Long =
        System.identityHashCode(table).toLong() + ((reloadCounts[table.getKey()] ?: 0).toLong() shl 32)

    private fun tableAt(position: Int): GameHandle? = TableManager.getTables().getOrNull(position)

    override fun getItemCount(): Int = TableManager.getTables().size

    /**
     * Returns -1 for a position past the end of the current list.
     */
    override fun getItemId(position: Int): Long = tableAt(position)?.let { itemIdOf(it) } ?: -1L

    /**
     * Scans the live table list, so the id of a closed or reloaded table no longer matches and the
     * pager can drop that fragment.
     */
    override fun containsItem(itemId: Long): Boolean =
        TableManager.getTables().any { itemIdOf(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        // Assumes the position is in range. The !! throws if the table list shrank before this
        // call.
        val table = tableAt(position)!!
        val tag = table.getKey()
        val fragment: Fragment = when {
            // The poker game id must parse as a long, or toLong throws.
            table.isPokerGame() -> MfPokerGameTableFragment.init(table.getGameId().toLong(), tag)
            table.isMiniGame() -> MfDealGameTableFragment().init(table.getMiniGameInfo(), tag)
            else -> MfCasinoGameTableFragment.newInstance(table.getUrl(), table.getLaunchArguments(), tag, navigatorTag)
        }
        // Stored under the table key. Tables that share a key, such as mini games with the empty
        // key, overwrite each other's entry.
        tableFragments[tag] = fragment
        return fragment
    }

    /**
     * Null until createFragment has run for that table, and null again after reloadTable removes
     * the entry.
     */
    fun getTableAt(position: Int): Fragment? = tableAt(position)?.let { tableFragments[it.getKey()] }

    fun setTableVisible(position: Int, visible: Boolean) {
        (getTableAt(position) as? MfGameTable)?.tableVisibilityChanged(visible)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /** Web game tables take the swipes themselves, so the pager stays put on them. */
    fun isLocked(position: Int): Boolean = getTableAt(position).let { it != null && it !is MfPokerGameTableFragment }

    fun closeTable(position: Int) {
        (getTableAt(position) as? MfGameTable)?.tableCloseGame(false)
    }

    /** Builds the table's fragment again. */
    fun reloadTable(position: Int) {
        // Removing the stored fragment and raising the count changes getItemId, so
        // notifyItemChanged builds a fresh fragment instead of reusing the old one.
        tableAt(position)?.let {
            tableFragments.remove(it.getKey())
            reloadCounts[it.getKey()] = (reloadCounts[it.getKey()] ?: 0) + 1
        }
        notifyItemChanged(position)
    }

    fun refresh() {
        // Used after the table list changes. Every position and id is then recomputed from the
        // list.
        notifyDataSetChanged()
    }
}
