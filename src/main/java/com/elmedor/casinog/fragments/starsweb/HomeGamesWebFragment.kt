/*
 * Hosts the home games web lobby and serves as its own navigation bar delegate. The header shows a
 * left back button. When a feature flag allows, it also shows share and settings image buttons,
 * whose taps are tracked and forwarded to the page as a DOM custom event. setMenuItems changes
 * which buttons show and refreshes navigation only on a real change. A theme listener lives from
 * onViewCreated to onDestroyView and reapplies the navigation bar color to the current view.
 */
package com.elmedor.casinog.fragments.starsweb

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.gson.JsonObject
import com.elmedor.AnalyticsTracker
import com.elmedor.R
import com.elmedor.HomeGamesWebViewContainer
import com.elmedor.DisplayUtils
import com.elmedor.PresentationStyleReceiver
import com.elmedor.NavigatorFacade
import com.elmedor.ScreenTrackable
import com.elmedor.ThemeChangeListener
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer

class HomeGamesWebFragment : StarsWebFragment(), ScreenTrackable, PresentationStyleReceiver, NavigationBarDelegate {
    /**
     * Share button visibility, changed through setMenuItems and read when getRightButtons builds
     * the header.
     */
    private var shareVisible = false

    private var settingsVisible = false

    /**
     * Closes over the view from onViewCreated. onDestroyView clears it so the next view gets a
     * listener bound to itself, not to the destroyed one.
     */
    private var themeListener: ThemeChangeListener? = null

    /**
     * Fetched on first use by createHeaderButton, so the style is read once per fragment instance
     * and theme changes do not refresh it.
     */
    private val layoutStyle: JsonObject by lazy { MfJson.asObject(StyleManager2.getInstance().getStyle("@home-games-web-fragment-style")) }

    override fun getTitleText(): String? {
        return getTitle()
    }

    fun initialize(): HomeGamesWebFragment {
        initWebTag("home-games-web-lobby", "sn.homegames-web", true)
        return this
    }

    public override fun getWebViewContainer(): BaseWebViewContainer {
        return initStarsWebContainer(HomeGamesWebViewContainer())
    }

    public override fun getNavigationBarDelegate(): NavigationBarDelegate {
        return this
    }

    override fun showLeftBackButton(): Boolean {
        return true
    }

    /**
     * Returns null when the flag is off, and an empty list when the flag is on but both buttons
     * are hidden. For example, share true and settings false gives one share button.
     */
    override fun getRightButtons(): List<View>? {
        var buttons: MutableList<View>? = null

        if (MfFeatureGate.isFlagEnabled("withHomeGamesHeaderButtons", false)) {
            val list: MutableList<View> = ArrayList()
            if (shareVisible) {
                list.add(createHeaderButton("ivShareBtn", "share"))
            }
            if (settingsVisible) {
                list.add(createHeaderButton("ivSettingsBtn", "settings"))
            }
            buttons = list
        }

        return buttons
    }

    override fun onDestroyView() {
        // Unregisters before clearing the field so StyleManager2 stops calling back into a view
        // that is going away.
        StyleManager2.getInstance().removeListener(themeListener)
        themeListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A listener is built only when none exists. Since onDestroyView clears the field, a
        // recreated view normally gets a new one.
        if (themeListener == null) {
            themeListener = object : ThemeChangeListener {
                override fun onThemeChanged() {
                    this@HomeGamesWebFragment.applyStyle(view)
                }
            }
        }
        StyleManager2.getInstance().addListener(themeListener)
        // Styles the view right away instead of waiting for a theme change callback.
        applyStyle(view)
    }

    public fun setMenuItems(isShareVisible: Boolean, isSettingsVisible: Boolean) {
        // Only a real change triggers a navigation refresh. Calling twice with the same values
        // does nothing the second time.
        if (shareVisible != isShareVisible || settingsVisible != isSettingsVisible) {
            shareVisible = isShareVisible
            settingsVisible = isSettingsVisible
            NavigatorFacade.updateNavigationElements2(this, null)
        }
    }

    private fun applyStyle(view: View) {
        val activity = activity

        // activity is null when the fragment is not attached, and styling is then skipped.
        if (activity != null) {
            DisplayUtils.setNavigationBarColor(activity, view, R.color.navigationBar, DisplayUtils.isDarkMode)
        }
    }

    private fun createHeaderButton(btnId: String, action: String): View {
        // Each call builds a new ImageView with wrap-content width and full bar height. Its look
        // comes from the btnId entry of layoutStyle.
        val button: View = ImageView(activity)
        button.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        button.setOnClickListener(View.OnClickListener invoke@{ view ->
            sendMenuTapEvent(action)
        })
        StyleBinder.applyStyleElement(button, layoutStyle.get(btnId))
        return button
    }

    // Notifies the web page of the tapped header button through a 'starsmenutap' DOM event
    private fun sendMenuTapEvent(action: String) {
        // Tracking runs even when there is no container to receive the event.
        AnalyticsTracker.trackButton("home-games-" + action)
        // The custom event bubbles, can be cancelled, and carries the action as its detail, e.g.
        // 'share'.
        val command = String.format(
            "var e = document.createEvent('CustomEvent'); e.initCustomEvent('starsmenutap',true,true,'%s');document.dispatchEvent(e);",
            action
        )
        if (this.webViewContainer != null) {
            this.webViewContainer?.executeCommand(command)
        }
    }

    override fun gaiScreenName(): String {
        return "sn.homegames-web"
    }

    companion object
}
