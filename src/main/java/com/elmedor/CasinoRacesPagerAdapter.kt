/*
 * Supplies the three race tabs to a ViewPager2. getItemCount and getTabTitle read screenNames,
 * while createFragment reads screens, and both arrays are indexed by the same tab position.
 */
package com.elmedor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.casinog.fragments.lobby.CasinoRacesFragment

/** The races lobby tabs: next races, the user's races and completed races. */
class CasinoRacesPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = screenNames.size

    override fun createFragment(position: Int): Fragment = CasinoRacesFragment.newInstance(screens[position])

    fun getTabTitle(position: Int): String = MfScreenNames.getScreenTitle(screenNames[position])

    /**
     * screens and screenNames must keep the same length and order. For example, position 1 builds
     * a SCREEN_USER_RACES fragment whose title comes from "sn.casinoraces.myraces".
     */
    private companion object {
        val screens = intArrayOf(
            CasinoRacesFragment.SCREEN_NEXT_RACES, CasinoRacesFragment.SCREEN_USER_RACES, CasinoRacesFragment.SCREEN_COMPLETED
        )
        val screenNames = arrayOf("sn.casinoraces.next", "sn.casinoraces.myraces", "sn.casinoraces.completed")
    }
}
