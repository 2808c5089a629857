/*
 * Dialog fragment asking the user to rotate the device. It inflates a layout, styles it and
 * restyles it on every theme change through a listener that is kept so it can be removed in
 * onDestroyView. The dialog is centred at full height and dismisses on an outside tap, back, a
 * swipe up or down (when the root supports swipes), or whenever the fragment pauses.
 */
package com.elmedor.casinog.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.elmedor.R
import com.elmedor.SwipeTouchListener
import com.elmedor.ThemeChangeListener
import com.elmedor.casinog.fragments.r2d.R2DFragment
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.casinog.views.SwipeMaterialCardView
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

class RotateDeviceFragment : MfMessageBoxFragment() {
  private var themeListener: ThemeChangeListener? = null

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val activity = requireActivity()
    val rootView = createView(activity)
    (themeListener ?: object : ThemeChangeListener {
      override fun onThemeChanged() {
        applyStyle(rootView)
      }
    }.also {
      themeListener = it
    }).let {
      StyleManager2.getInstance().addListener(it)
    }
    applyStyle(rootView)
    val messageBox = AlertDialog.Builder(
        activity, R.style.rotateDeviceDialog
    ).setView(rootView).create()
    messageBox.setCanceledOnTouchOutside(true)
    messageBox.setCancelable(true)
    messageBox.requestWindowFeature(Window.FEATURE_NO_TITLE)
    messageBox.window?.apply {
      // Content width, full window height and centred, using the window's existing attributes.
      attributes = attributes.apply {
        gravity = Gravity.CENTER
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.MATCH_PARENT
      }
      attributes?.apply {
        windowAnimations = R.style.rotateDeviceAnimation
      }
    }
    // Swipe dismissal works only when the layout's root is a SwipeMaterialCardView.
    if (rootView is SwipeMaterialCardView) {
      rootView.swipeListener = object : SwipeTouchListener(requireContext()) {
        override fun onSwipeDown() {
          dismiss()
        }

        override fun onSwipeUp() {
          dismiss()
        }
      }
    }
    return messageBox
  }

  override fun onPause() {
    super.onPause()
    // Pausing clears the R2D suggestion-animation flag and closes the dialog; state loss is
    // allowed because the state may already be saved by then.
    R2DFragment.portraitSwitchSuggestionAnimationShowing = false
    dismissAllowingStateLoss()
  }

  override fun onDestroyView() {
    themeListener?.let {
      StyleManager2.getInstance().removeListener(it)
    }
    themeListener = null
    super.onDestroyView()
  }

  private fun applyStyle(view: View) {
    MfJson.asObject(
        StyleManager2.getInstance().getStyle(
            "@r2d-step-fragment-style-rotation-animation",
        )
    ).let {
      StyleBinder.applyStyleObject(view, it)
    }
  }

  fun createView(activity: FragmentActivity): View {
    // With no parent, the layout params on the XML root are not applied.
    return activity.layoutInflater.inflate(R.layout.fragmentRotateDevice, null)
  }
}
