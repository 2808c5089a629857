/*
 * Hosts the social casino lobby inside a shared web view container, locked to landscape with
 * system bars hidden. From onStart to onStop a decor-view insets listener hides the bars again on
 * every insets pass, and the screen is kept on from onResume to onPause. Back presses are
 * consumed, and a toast names the in-game button to use instead. initialize sets the web tag for
 * this screen and returns the fragment for chaining.
 */
package com.elmedor.casinog.fragments

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import com.elmedor.LobbyTranslations
import com.elmedor.PresentationStyleReceiver
import com.elmedor.ScreenTrackable
import com.elmedor.ShutdownHelper
import com.elmedor.SocialCasinoModule
import com.elmedor.SocialCasinoWebContainer
import androidx.core.view.WindowCompat
import com.elmedor.casinog.App
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.StarsWebViewContainer
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
class WebCasinoLobbyFragment : StarsWebFragment(),
    ScreenTrackable,
    PresentationStyleReceiver,
    NavigationBarDelegate,
    MfLobbyTabFragment {

    override fun getScreenName(): String = gaiScreenName()

    override fun gaiScreenName(): String = "sn.social-casino"

    override fun scrollToTop() = Unit

    override fun getStyleName(): String = "@platform-social-casino-style"

    override fun getWebViewContainer(): BaseWebViewContainer {
        // The shared container comes from a service lookup and is cast, so a container of another
        // type throws ClassCastException.
        return initStarsWebContainer(ShutdownHelper.getService(SocialCasinoWebContainer::class.java) as StarsWebViewContainer)
    }

    override fun onResume() {
        view?.keepScreenOn = true
        super.onResume()
    }

    override fun onPause() {
        view?.keepScreenOn = false
        super.onPause()
    }

    fun initialize(): WebCasinoLobbyFragment {
        initWebTag("social-casino-home", gaiScreenName(), true)
        return this
    }

    override fun onBackPressed(): Boolean {
        // The hint depends on whether the casino module is showing its lobby.
        val message = if (SocialCasinoModule.isInLobby()) "TXTMOB_Please_tap_the_XHomeX_button_t_ELL" else "TXTMOB_Please_tap_the_XBackX_button_t_ELL"
        App.showToast(LobbyTranslations.translate(message), Toast.LENGTH_LONG)
        // Returning true consumes the press, so back never leaves this screen.
        return true
    }

    override fun onStart() {
        activity?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            window?.run {
                val insetsController = WindowCompat.getInsetsController(this, decorView)
                insetsController.systemBarsBehavior = 2
                // The listener captures this fragment's controller and hides the bars again
                // whenever insets are dispatched.
                decorView.setOnApplyWindowInsetsListener { v, insets ->
                    applyInsets(insetsController, v, insets)
                }
            }
        }
        super.onStart()
    }

    override fun onStop() {
        // Removed so this screen stops hiding bars once it is no longer visible.
        activity?.window?.decorView?.setOnApplyWindowInsetsListener(null)
        super.onStop()
    }

    private fun applyInsets(controller: WindowInsetsControllerCompat, view: View, insets: WindowInsets): WindowInsets {
        // With the flag on, all system bars are hidden; otherwise only the navigation bar is. The
        // insets are then handled as usual.
        controller.hide(if (FeatureFlag.HIDDEN_STATUS_BAR_PMC.on()) WindowInsetsCompat.Type.systemBars() else WindowInsetsCompat.Type.navigationBars())
        return view.onApplyWindowInsets(insets)
    }
}
