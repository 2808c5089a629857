package com.elmedor

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager of the lobby pages hosted by a fragment. Subclasses give the pages and their ids.
 */
abstract class LobbyPagerAdapter(private val host: Fragment) : FragmentStateAdapter(host) {

    /**
     * The page fragment now at the position, found by the "f" + item id tag that the base adapter
     * gives it; null before it was created.
     */
    fun getLobbyFragment(position: Int): Fragment? {
        if (position < 0 || position >= itemCount) return null
        return host.childFragmentManager.findFragmentByTag("f" + getItemId(position))
    }
}
