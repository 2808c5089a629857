/*
 * Sizes and opens the Material bottom sheet inside a dialog.
 */
package com.elmedor

import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens a shown bottom sheet fully expanded, optionally stretched to the full screen height.
 */
object SheetHelper {

    fun applyFullScreen(dialog: BottomSheetDialog, fullScreen: Boolean) {
        // Returns quietly when the dialog has no design_bottom_sheet view.
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        if (fullScreen) {
            // Reassigning layoutParams, instead of only changing height, makes the view request a
            // new layout.
            sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        BottomSheetBehavior.from(sheet).apply {
            // With the collapsed state skipped, hiding the sheet goes straight from expanded to
            // hidden.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
