/*
 * Sets up a lobby main screen with a single page and no tab bar: onViewCreated hides the bottom
 * navigation and its spacer, the tab and counter hooks do nothing, and initViewPager installs an
 * adapter over one page id whose fragment comes from MfLobbyFragmentFactory. Swiping between pages
 * is turned off.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.elmedor.LobbyPagerAdapter
import com.elmedor.casinog.fragments.lobby.MfLobbyFragmentFactory

class MfAppStrategyLobbyNoTabBarFragment : MfLobbyMainFragment() {
    /**
     * The only page; its id matches this screen's name.
     */
    private val lobbyPageIds =
        arrayOf<String>(
            "sn.one.lobby"
        )

    override fun gaiScreenName(): String {
        return "sn.one.lobby"
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.bottomNavigation?.visibility = View.GONE
        binding?.tabBarSpacer?.visibility = View.GONE
    }

    /**
     * Returns false, so no navigation item selection is handled here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = false

    internal override fun updateMyStarsCounters(totalNumOfMyStarsAwards: Int) {
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
    }

    internal override fun updateTabBar() {
    }

    internal override fun initViewPager() {
        val viewPager = binding?.viewPager
        if (viewPager != null) {
            viewPager.isUserInputEnabled = false
            // Page item ids are the hash codes of the page ids.
            viewPager.adapter =
                object : LobbyPagerAdapter(this@MfAppStrategyLobbyNoTabBarFragment) {
                    // Must agree with getItemId, so a stored item id is recognized only if it
                    // equals the hash code of one of the page ids.
                    override fun containsItem(itemId: Long): Boolean {
                        for (pageId in lobbyPageIds) {
                            if (pageId.hashCode().toLong() == itemId) {
                                return true
                            }
                        }
                        return false
                    }

                    override fun getItemCount(): Int = lobbyPageIds.size

                    override fun createFragment(position: Int): Fragment = MfLobbyFragmentFactory.getFragmentFor(lobbyPageIds[position])

                    override fun getItemId(position: Int): Long = lobbyPageIds[position].hashCode().toLong()
                }

            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            // ViewPager2's default offscreen limit is used whenever pageLimit is zero or negative.
            viewPager.setOffscreenPageLimit(if (pageLimit > 0) pageLimit else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT)
        }
    }

    override fun showTabBar(showTabBar: Boolean) {
    }

    override fun selectLobbyPage(pageId: String) {
    }
}
