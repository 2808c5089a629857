/*
 * Races screen that pairs a ViewPager2 with a TabLayout and updates the tracked screen name as
 * pages change. Page 0 is open to everyone; the other pages need a login. Without a login, the app
 * asks for one with a callback that reopens the page and queues a switch back to page 0. The
 * binding exists only between onCreateView and onDestroyView, and callbacks return early without
 * it. A logout listener created per view also returns the pager to page 0, and every resume
 * refreshes races.
 */
package com.elmedor.casinog.fragments.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elmedor.SessionTracker
import com.elmedor.CasinoRacesBinding
import com.elmedor.CasinoRacesPagerAdapter
import com.elmedor.EventListener
import com.elmedor.LoginGate
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import com.elmedor.mpbba.api.FragmentDelegate
import java.lang.ref.WeakReference

class CasinoRacesMainFragment : BaseNavigationBarFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks and delayed runnables check
     * it before use.
     */
    private var binding: CasinoRacesBinding? = null
    private var logoutListener: EventListener? = null
    /**
     * Starts at the lobby name and is replaced whenever a page is selected.
     */
    private var currentScreenName = "sn.casinoraces.lobby"

    private val pageChangedCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val b = binding ?: return
            // The branch uses the pager's current item rather than the position argument; index 1
            // and any higher index need a login.
            when (b.viewPager.getCurrentItem()) {
                0 -> {
                    currentScreenName = "sn.casinoraces.next"
                    SessionTracker.trackScreen(currentScreenName)
                }
                1 -> if (MfRAMService.getInstance().isLoggedIn()) {
                    currentScreenName = "sn.casinoraces.myraces"
                    SessionTracker.trackScreen(currentScreenName)
                } else {
                    // A successful login reopens page 1 through the callback; meanwhile, if the
                    // pager is still off page 0, a switch to page 0 is queued.
                    LoginGate.requireLoginWithCallbacks({ b.viewPager.setCurrentItem(1) })
                    if (b.viewPager.getCurrentItem() != 0) {
                        scheduleFirstPageSwitch()
                    }
                }
                else -> if (MfRAMService.getInstance().isLoggedIn()) {
                    currentScreenName = "sn.casinoraces.completed"
                    SessionTracker.trackScreen(currentScreenName)
                } else {
                    LoginGate.requireLoginWithCallbacks({ b.viewPager.setCurrentItem(2) })
                    if (b.viewPager.getCurrentItem() != 0) {
                        scheduleFirstPageSwitch()
                    }
                }
            }
        }
    }

    /**
     * Drawers and the tab bar are both offered only when isSecondaryBar is false.
     */
    override fun hasDrawer(drawerType: FragmentDelegate.DrawerType?): Boolean = isTabBarVisible()

    override fun gaiScreenName(): String = currentScreenName

    override fun getDrawerFragment(drawerType: FragmentDelegate.DrawerType): Fragment? {
        if (isTabBarVisible()) {
            return super.getDrawerFragment(drawerType)
        }
        return null
    }

    override fun getLeftButtons(): List<View?>? {
        if (isSecondaryBar()) {
            return null
        }
        return super.getLeftButtons()
    }

    /**
     * The title follows the current screen name and falls back to the lobby name when that name is
     * empty.
     */
    override fun getTitleText(): String = MfScreenNames.getScreenTitle(if (StringUtils.isNonEmptyString(gaiScreenName())) gaiScreenName() else "sn.casinoraces.lobby")

    override fun isTabBarVisible(): Boolean = !isSecondaryBar()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CasinoRacesBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the assertion holds here.
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.viewPager.setAdapter(CasinoRacesPagerAdapter(getChildFragmentManager(), getViewLifecycleOwner().lifecycle))
        // The adapter is set first because the mediator reads tab titles from it through
        // bindTabTitle.
        TabLayoutMediator(b.tabLayout, b.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, i -> bindTabTitle(b, tab, i) }).attach()
        // The listener captures this view's binding and is destroyed in onDestroyView.
        logoutListener = object : EventListener() {
            public override fun onEventLogout() {
                b.viewPager.setCurrentItem(0)
            }
        }
        b.viewPager.registerOnPageChangeCallback(pageChangedCallback)
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("races-main-fragment")))
    }

    override fun onDestroyView() {
        val b = binding
        if (b != null) {
            // The page callback is unregistered and the adapter detached before the binding is
            // dropped.
            b.viewPager.unregisterOnPageChangeCallback(pageChangedCallback)
            b.viewPager.setAdapter(null)
        }
        binding = null
        super.onDestroyView()
        if (logoutListener != null) {
            logoutListener!!.destroy()
            logoutListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        MfCasinoRacesProvider.refreshRaces()
    }

    private fun bindTabTitle(casinoRacesBinding: CasinoRacesBinding, tab: TabLayout.Tab, i: Int) {
        // The cast relies on the adapter set in onViewCreated being a CasinoRacesPagerAdapter.
        tab.setText((casinoRacesBinding.viewPager.getAdapter() as CasinoRacesPagerAdapter?)!!.getTabTitle(i))
    }

    private fun scheduleFirstPageSwitch() {
        // The 500 ms delay runs a runnable that holds the fragment only weakly.
        App.sHandler.postDelayed(getSafeSwitchRunnable(this), 500)
    }

    companion object {
        @JvmStatic
        fun newInstance(secondary: Boolean): CasinoRacesMainFragment {
            val casinoRacesMainFragment = CasinoRacesMainFragment()
            val bundle = Bundle()
            // The flag is stored under "secondary" in the fragment arguments.
            bundle.putBoolean("secondary", secondary)
            casinoRacesMainFragment.setArguments(bundle)
            return casinoRacesMainFragment
        }

        // Holds the fragment weakly so a delayed switch cannot leak it
        private fun getSafeSwitchRunnable(fragment: CasinoRacesMainFragment): Runnable {
            val safeSwitchRunnable = object : Runnable {
                var fragementWeakRef: WeakReference<CasinoRacesMainFragment>? = null

                fun init(casinoRacesMainFragment: CasinoRacesMainFragment) {
                    fragementWeakRef = WeakReference(casinoRacesMainFragment)
                }

                override fun run() {
                    val fragment = fragementWeakRef?.get()
                    // The switch runs only if the fragment still exists and is added; a null
                    // binding also skips it.
                    if (fragment != null && fragment.isAdded()) {
                        fragment.binding?.viewPager?.setCurrentItem(0)
                    }
                }
            }
            safeSwitchRunnable.init(fragment)
            return safeSwitchRunnable
        }
    }
}
