package com.elmedor.casinog.fragments.dialogs

import com.elmedor.R

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.activity.ComponentDialog
import com.elmedor.casinog.fragments.BaseDialogFragment
import com.elmedor.DisplayUtils
import com.elmedor.NavigatorFacade
import com.elmedor.mpbba.api.Navigator

/**
 * Dismissal only runs while the fragment is resumed. A request made at any other time is
 * remembered and carried out in onResume.
 */
abstract class BaseAdaptBottomSheetDialogFragment : BaseDialogFragment() {
    
    /**
     * This is set when a dismiss request arrives while the fragment is not resumed. onResume reads
     * it.
     */
    private var dismissPending: Boolean = false

    /**
     * Both dismiss entry points go through handleDismiss, so neither one can close the dialog
     * outside the resumed state.
     */
    override fun dismiss() {
        handleDismiss()
    }

    override fun dismissAllowingStateLoss() {
        handleDismiss()
    }

    open fun handleDismiss() {
        // When resumed, the dialog is closed at once and NavigatorFacade is told to remove the
        // fragment with the DELAY animation.
        if (isResumed) {
            super.dismissAllowingStateLoss()
            NavigatorFacade.dismissFragment(this, Navigator.AnimationType.DELAY)
            return
        }
        dismissPending = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Landscape phones get a non-draggable bottom sheet, everything else a plain dialog
        if (DisplayUtils.isLandscape && DisplayUtils.isPhone) {
            // If there is no context, the code falls through to the plain dialog branch below.
            val context = getContext()
            if (context != null) {
                val dialog = object : BottomSheetDialog(context, R.style.bottomSheetTheme) {}

                dialog.apply {
                    setCancelable(false)
                    this.setCanceledOnTouchOutside(false)
                    // Dragging is turned off as well as cancel, so the sheet can only close
                    // through dismiss.
                    this.behavior.isDraggable = false
                    // Back presses go through dismissAllowingStateLoss, and so through
                    // handleDismiss.
                    onBackPressedDispatcher.addCallback { dismissAllowingStateLoss() }
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                return dialog
            }
        }

        // The plain dialog uses the fragment's theme and gets the same cancel, back and no-dim
        // settings as the sheet branch.
        return object : ComponentDialog(requireContext(), theme) {}.apply {
            setCancelable(false)
            this.setCanceledOnTouchOutside(false)
            onBackPressedDispatcher.addCallback { dismissAllowingStateLoss() }
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onResume() {
        super.onResume()
        // A dismissal deferred by handleDismiss is repeated here once the fragment is resumed
        // again.
        if (dismissPending) {
            dismissAllowingStateLoss()
        }
    }
}
