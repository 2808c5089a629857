/*
 * Hosts a web lobby in a nested MfWebIceFragment that is created only while the user is logged in
 * and removed on logout. loadWebFragment is reached from onCreateView and from gaining focus. The
 * webLoaded flag limits it to one replace transaction until onLogout clears the flag and the
 * reference. Focus changes are recorded and forwarded to the child whenever it is reachable.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elmedor.DisplayUtils
import com.elmedor.R
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.FragmentDelegate

import java.lang.ref.WeakReference

class ChallengesWebLobbyFragment : BaseNavigationBarFragment() {
    private var focused: Boolean = false
    /**
     * Kept weak because the child fragment manager owns the child. Once get() returns null, focus
     * is no longer forwarded and a gained focus tries to load again.
     */
    private var webFragmentRef: WeakReference<MfWebIceFragment>? = null
    private var webLoaded: Boolean = false

    private fun getWebFragment(): MfWebIceFragment? {
        val ref = this.webFragmentRef
        return ref?.get()
    }

    private fun loadWebFragment() {
        // webLoaded is set before the commit, so repeated calls from onCreateView and focus
        // changes add the child only once per login.
        if (!this.webLoaded && MfRAMService.getInstance().isLoggedIn) {
            this.webLoaded = true
            val fragment = MfWebIceFragment.newInstance()
            childFragmentManager.beginTransaction().replace(R.id.webFragmentContainer, fragment, "ChallengesWebLobbyFra").commit()
            this.webFragmentRef = WeakReference(fragment)
        }
    }

    companion object {
        fun newInstance(): ChallengesWebLobbyFragment {
            return ChallengesWebLobbyFragment()
        }
    }

    override fun gaiScreenName(): String {
        return "sn.ice"
    }

    override fun getLeftButtons(): List<View>? {
        // Tablets get no left buttons, and other devices keep the base class buttons.
        return if (DisplayUtils.isTablet) null else super.getLeftButtons()
    }

    fun getHasFocus(): Boolean {
        return focused
    }

    override fun getTitleText(): String {
        return MfScreenNames.getScreenTitle("sn.ice")
    }

    /**
     * Returns true for every drawer type.
     */
    override fun hasDrawer(drawerType: FragmentDelegate.DrawerType): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        val view =  inflater.inflate(R.layout.challengesWebLobby, container, false)
        refreshButtons(view)
        if (MfRAMService.getInstance().isLoggedIn) {
            loadWebFragment()
        }
        return view
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        focused = hasFocus
        val webFragment = getWebFragment()
        if (webFragment != null) {
            webFragment.onFragmentFocusChanged(hasFocus)
        } else if (hasFocus) {
            loadWebFragment()
        }
    }

    override fun onLoginHook() {
        refreshButtons(view)
    }

    override fun onLogout() {
        refreshButtons(view)
        val webFragment = getWebFragment()
        if (webFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the fragment state
            // has been saved.
            childFragmentManager.beginTransaction().remove(webFragment).commitAllowingStateLoss()
        }
        // Clearing both values lets the next focus or view creation load a fresh child after the
        // next login.
        webLoaded = false
        webFragmentRef = null
    }
}
