/*
 * Hosts the OneTrust privacy UI in a dialog-styled fragment. onCreate shows either the consent
 * banner or the preference center through the delegate from Library.dependencyProvider, and the
 * fragment dismisses itself when no banner is due. While attached it watches the activity's
 * fragment manager and resizes the views of fragments whose tag contains "OT_". onAttach and
 * onCreate register the observer, the callbacks and the SDK listener, and onDestroy and onDetach
 * remove the listener and the callbacks.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.models.OTSDKEventListener
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.library.Library
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStatePrivacyPopup
import eu.betstars.betstars.R

class PrivacyCenterFragment() : BaseFragment(), OTSDKEventListener {

    /**
     * Guards onCreate so the banner or center is requested at most once per instance.
     */
    private var mInitialized = false

    private val lifecycleCallbacks = FragmentSizeCallbacks()

    inner class FragmentSizeCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            // Only "OT_PC" tags qualify for the second height fix, while any "OT_" tag enters the
            // custom-size branch.
            val isOneTrustFragment = f.tag.orEmpty().contains("OT_PC")

            if (f.tag.orEmpty().contains("OT_")) {
                // Adjust height on OT fragments
                if (DisplayUtils.useCustomDialogSize() && !DisplayUtils.ignoreCustomDialogSize()) {
                    val view = f.view
                    if (view != null) {
                        // customSize.y is the height every matched view gets, and it is also the
                        // dialog window's fallback height.
                        val customSize = DisplayUtils.getCustomDialogSize(view.context)

                        if (f is DialogFragment) {
                            // Size the dialog window from the privacy popup style
                            App.sHandler.post {
                                // Runs after this callback returns, taking the width from the
                                // privacy-popup-style style. When that style has no width, the
                                // window is left as it is.
                                val width = StyleBinder.parseDimensionSpec(
                                    MfJson.asObject(StyleManager2.getInstance().getStyle("privacy-popup-style")),
                                    "width"
                                )?.toInt()
                                if (width != null) {
                                    // The height follows the host activity's window attributes and
                                    // falls back to customSize.y.
                                    f.dialog?.window?.setLayout(
                                        width,
                                        activity?.window?.attributes?.height ?: customSize.y
                                    )
                                }
                            }
                        }

                        // Full width, top-aligned and fixed at the custom height, replacing the
                        // view's existing layout params.
                        view.layoutParams =
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, customSize.y, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    }
                } else if (DisplayUtils.needsDialogHeightFix() && isOneTrustFragment && FeatureFlag.DEVICE_IN_ONE_TRUST_DIALOG_SIZE_FIX_LIST.on()) {
                    val view = f.view
                    if (view != null) {
                        // Screen height minus system bar height, e.g. a 2400 px screen with 150 px
                        // bars gives 2250 px.
                        val safeWrapContentHeight =
                            DisplayUtils.getScreenBounds(view.context).height() - DisplayUtils.getSystemBarHeight(
                                view.resources
                            )
                        view.layoutParams =
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, safeWrapContentHeight, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * banner true makes onCreate request the consent banner; false opens the preference
         * center.
         */
        fun newInstance(banner: Boolean): PrivacyCenterFragment {
            val fragment = PrivacyCenterFragment()

            val args = Bundle()
            args.putBoolean("banner", banner)
            fragment.arguments = args

            return fragment
        }
    }

    override fun createRamServiceModelDelegate(): EventListener? = null

    override fun gaiScreenName(): String = "sn.privacy-center"

    override fun getStyleName() = "@platform-screen-big-dialog"

    override fun onAttach(context: Context) {
        val delegate = Library.dependencyProvider.oneTrustDelegate
        // Added before super.onAttach. If the activity is already created, the observer receives
        // ON_CREATE at once and attaches the delegate during this call.
        val lifecycleObserver = OneTrustLifecycleObserver(delegate, this)
        requireActivity().lifecycle.addObserver(lifecycleObserver)
        super.onAttach(context)

        activity?.apply {
            // Not recursive, so only fragments added directly to the activity's fragment manager
            // reach FragmentSizeCallbacks.
            supportFragmentManager
                .registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val delegate = Library.dependencyProvider.oneTrustDelegate
        // Keeps receiving SDK events such as onOTSDKFailure until onDestroy.
        delegate?.addPrivacyPreferenceCenterListener(this)

        activity?.apply {
            if (!mInitialized) {
                if (arguments != null && arguments!!.getBoolean("banner", false)) {
                    if (delegate != null && delegate.shouldShowBanner()) {
                        delegate.showBannerUI(this)
                        // The progress indicator is hidden only after the banner has been
                        // requested.
                        MainThreadRunner.run(PrivacyCenterAction)
                    } else {
                        // When no banner is due or there is no delegate, the fragment closes
                        // itself and ends the privacy-popup app state if that state is current.
                        NavigatorFacade.dismissFragmentDefault(this@PrivacyCenterFragment)

                        if (MfAppStateContext.getOrCreateInstance().currentState is MfAppStatePrivacyPopup) {
                            MfAppStateContext.getOrCreateInstance()
                                .finishState2(MfAppStatePrivacyPopup::class.java)
                        }
                    }
                } else {
                    delegate?.showPreferenceCenterUI(this)
                }

                mInitialized = true
            }
        }
    }

    override fun onDestroy() {
        val delegate = Library.dependencyProvider.oneTrustDelegate
        delegate?.removePrivacyPreferenceCenterListener(this)
        super.onDestroy()
    }

    override fun onDetach() {
        activity?.apply {
            // Undoes the registration from onAttach while activity is still set, before
            // super.onDetach.
            supportFragmentManager
                .unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
        }
        super.onDetach()
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        activity?.apply {
            // Recolours the navigation bar whether focus is gained or lost.
            window?.navigationBarColor = ContextCompat.getColor(this, R.color.starsBlack)
        }
    }

    override fun onOTSDKFailure() {
        // An SDK failure leaves nothing to show, so the fragment closes.
        NavigatorFacade.dismissFragmentDefault(this@PrivacyCenterFragment)
    }

}
