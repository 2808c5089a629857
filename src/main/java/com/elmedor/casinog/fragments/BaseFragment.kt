/*
 * Common base for screens. It sets the navigation bar color for dialog versus full-screen
 * presentation and re-styles the view on theme changes through a weakly held listener. It toggles
 * video on an optional MfOverlayController on resume, pause and focus changes. It also owns the
 * lifetime of the ram delegate and the reconnecting handler. These per-view resources are created
 * in onViewCreated and released in onDestroyView, so each new view gets a fresh set. Subclasses
 * supply the delegate and the screen name.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmedor.AcmsAvailability
import com.elmedor.casinog.activities.AdaptiveDialogActivity
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import com.elmedor.PresentationStyleReceiver
import com.elmedor.NavigatorFacade
import com.elmedor.ScreenTrackable
import com.elmedor.ThemeChangeListener
import com.elmedor.ViewUtils2
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.App
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.ReconnectingHandlerInterface
import com.elmedor.mpbba.api.utils.registerStateFinishOnDismiss
import java.lang.ref.WeakReference

abstract class BaseFragment : Fragment(), FragmentDelegate, ScreenTrackable, PresentationStyleReceiver {

    /**
     * The default styling only sets the navigation bar color, and only while the fragment is
     * attached.
     */
    open fun applyStyle(view: View) {
        activity?.let { activity ->
            setNavColor(view, activity)
        }
    }

    /**
     * Dialog content that is not forced full screen gets the dialog color with true as the last
     * flag; everything else gets the default color with the dark-mode flag.
     */
    open fun setNavColor(view: View, activity: FragmentActivity) {
        if (NavigatorFacade.isDialogContent2(this) && !isAdaptiveFullScreen) {
            DisplayUtils.setNavigationBarColor(
                activity,
                view,
                R.color.navigationBarDialog,
                true
            )
        } else {
            DisplayUtils.setNavigationBarColor(
                activity,
                view,
                R.color.navigationBarDefault,
                DisplayUtils.isDarkMode
            )
        }
    }

    /**
     * Stays null unless a subclass assigns it; every use goes through a safe call.
     */
    @JvmField
    protected var stateDelegate: MfOverlayController? = null

    /**
     * Created on the first onViewCreated and destroyed in onDestroyView.
     */
    private var ramDelegate: EventListener? = null

    /**
     * False whenever the activity is not an AdaptiveDialogActivity.
     */
    private val isAdaptiveFullScreen: Boolean
        get() = (activity as? AdaptiveDialogActivity)?.forceFullScreenPresentation()
            ?: false

    protected abstract fun createRamServiceModelDelegate(): EventListener?

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation {
        return DisplayUtils.preferredOrientation
    }

    override fun getStyleName(): String? {
        return ViewUtils2.getStyleName(arguments, "@wide-screen-dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushes the current dark-mode setting to StyleManager2 before any styling happens in
        // onViewCreated.
        StyleManager2.getInstance().setDarkModeEnabled(DisplayUtils.isDarkMode)
        registerStateFinishOnDismiss()
    }

    override fun onResume() {
        super.onResume()
        // Passes false on resume; onPause passes true before the parent pauses.
        stateDelegate?.updateVideoVisibility(false)
    }

    override fun onPause() {
        stateDelegate?.updateVideoVisibility(true)
        super.onPause()
    }

    /**
     * Gaining focus sets mHandlesVideoUntilBack and passes false for visibility; losing focus does
     * the reverse.
     */
    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        stateDelegate?.let { it.mHandlesVideoUntilBack = hasFocus
            it.updateVideoVisibility(!hasFocus)
        }
    }

    /**
     * Releases resources in this order: overlay, style listener, ram delegate, reconnecting
     * handler, and finally the parent.
     */
    override fun onDestroyView() {
        stateDelegate?.pausePlayback()
        stateDelegate?.onDestroyView()

        StyleManager2.getInstance().removeListener(styleListener)
        styleListener = null

        destroyRamDelegate()

        reconnectingHandler?.onParentViewDestroyed()
        reconnectingHandler = null

        super.onDestroyView()
    }

    private fun destroyRamDelegate() {
        ramDelegate?.destroy()
        ramDelegate = null
    }

    private var styleListener: ThemeChangeListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (ramDelegate == null) {
            ramDelegate = createRamServiceModelDelegate()
        }

        if (styleListener == null) {
            styleListener = BaseStyleListener(WeakReference(this))
        }

        styleListener?.let {
            StyleManager2.getInstance().addListener(it)
        }

        applyStyle(view)

        // The callback may run after this view is gone. The identity check prevents handing a
        // destroyed view to the reconnecting handler, and the handler is fetched from App only
        // once per view.
        AcmsAvailability.runWhenReady {
            if (this@BaseFragment.view === view) {
                if (reconnectingHandler == null) {
                    reconnectingHandler = App.getInstance().reconnectingHandler
                }

                val rhi = reconnectingHandler
                rhi?.onParentViewCreated(view)
            }
        }
    }

    @NonNull
    abstract override fun gaiScreenName(): String

    /**
     * The screen name is always whatever the subclass returns from gaiScreenName.
     */
    open override fun getScreenName(): String {
        return gaiScreenName()
    }

    /**
     * By default the screen does not report that it should close.
     */
    open override fun shouldClose(): Boolean {
        return false
    }

    private var reconnectingHandler: ReconnectingHandlerInterface? = null

    // Holds the fragment weakly so a registered theme listener does not keep it alive
    class BaseStyleListener(private val fragmentRef: WeakReference<BaseFragment>) : ThemeChangeListener {
        /**
         * Does nothing if the fragment has been collected or currently has no view.
         */
        override fun onThemeChanged() {
            val fragment = fragmentRef.get() ?: return
            val view = fragment.view ?: return
            fragment.applyStyle(view)
        }
    }
}
