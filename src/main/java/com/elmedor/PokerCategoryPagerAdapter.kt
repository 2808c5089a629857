/*
 * Feeds a ViewPager2 with one page per lobby item, showing either a category tab page or a web
 * info page for each. Each page's identity comes from its item's hashCode, which is used both as
 * the item id and in containsItem. Both must be derived the same way, or saved fragment state will
 * not match its page. findFragmentAt reaches pages that were already created through the fragment
 * manager tag that the base adapter assigns.
 */
package com.elmedor

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.elmedor.casinog.fragments.MfCategoryInfoWebFragment
import com.elmedor.casinog.fragments.PokerCategoryTabFragment
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.mpsrv.Translation

class PokerCategoryPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val items: List<LobbyItem>,
    private val parentId: String,
    private val defaultCatId: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    fun getItemTitle(position: Int): String {
        return items[position].title.orEmpty()
    }

    fun findFragmentAt(position: Int): Fragment? {
        // The size check guards getItemId, which would index past the end of the list for a
        // position out of range.
        val fragment = if (items.size > position) {
            // Looks the fragment up by its "f" + item id tag
            fragmentManager.findFragmentByTag("f" + getItemId(position))
        } else {
            null
        }

        if (fragment != null) {
            return fragment
        }

        return null
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val pageId = items[position].detail?.pageId
        val catId = items[position].detail?.catId

        // The checks run in order. The clubs page id wins first and passes the item's own catId
        // with no default. Two fixed page ids open info web pages. Any other item uses its catId,
        // or defaultCatId when that is null.
        return if (pageId == "sn.home-games-clubs") {
            PokerCategoryTabFragment.newInstance(catId, pageId, parentId, TournamentManager.tournamentId.toString())
        } else if (pageId == "PAGE_ID_EPT_PRAGUE_INFO") {
            MfCategoryInfoWebFragment.newInstance(
                "https://www.cardroom-live.example/ept/prague/?ooac=1",
                Translation.translate("TXTCLI_Info"),
                "sn.all-games-poker-mtteptprague-info"
            )

        } else if (pageId == "PAGE_ID_EPT_SOCHI_INFO") {
            MfCategoryInfoWebFragment.newInstance(
                "https://www.cardroom-live.example/ept/sochi/?ooac=1",
                Translation.translate("TXTCLI_Info"),
                "sn.all-games-poker-mtteptsochi-info"
            )
        } else if (catId != null) {
            PokerCategoryTabFragment.newInstance(catId, pageId, parentId,  TournamentManager.tournamentId.toString() )
        } else {
            PokerCategoryTabFragment.newInstance(defaultCatId, pageId, parentId,  TournamentManager.tournamentId.toString())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    companion object
}
