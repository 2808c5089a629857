/*
 * Base for bottom-sheet dialogs. It builds a BottomSheetDialog whose back gesture or button
 * dismisses the fragment, and re-applies the subclass's applyStyle on every theme change. Once the
 * dialog is shown, it applies full-screen mode through SheetHelper. Dismissal is also reported to
 * NavigatorFacade. show only presents the dialog when no screen with the same class-name tag is
 * already open. Subclasses supply applyStyle and may override isForceFullScreen.
 */
package com.elmedor.casinog.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.activity.OnBackPressedCallback
import com.elmedor.NavigatorFacade
import com.elmedor.SheetHelper
import com.elmedor.ThemeChangeListener
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.Navigator

abstract class BaseBottomSheetDialog : BaseDialogFragment(),
    com.elmedor.mpbba.api.FragmentTagDelegate {

    private var themeListener: ThemeChangeListener? = null
    /**
     * Uses the simple class name, so all instances of one subclass share a tag; show relies on
     * this to avoid presenting duplicates.
     */
    private val dialogTag = this.javaClass.simpleName

    override fun getUniqueCustomFragmentTag(): String? {
        return dialogTag
    }

    /**
     * By default returns the private forceFullScreen field, which starts false; read only when the
     * dialog is shown.
     */
    protected open fun isForceFullScreen(): Boolean {
        return forceFullScreen
    }

    abstract fun applyStyle(view: View)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the DialogFragment theme.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // On API 33 and above, back handling goes through OnBackInvokedDispatcher; older
                // versions use OnBackPressedDispatcher with the dialog as lifecycle owner. Both
                // paths use dismissAllowingStateLoss, so dismissal still works after state has
                // been saved.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onBackInvokedDispatcher.registerOnBackInvokedCallback(
                        OnBackInvokedDispatcher.PRIORITY_DEFAULT
                    ) { dismissAllowingStateLoss() }
                } else {
                    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            dismissAllowingStateLoss()
                        }
                    })
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the listener here lets the next onViewCreated create a new one bound to the new
        // view.
        StyleManager2.getInstance().removeListener(themeListener)
        themeListener = null

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The base dismissal runs first, then the navigator is told to drop this fragment.
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (themeListener == null) {
            // Captures the current view, which is why the listener is discarded with the view.
            themeListener = object : ThemeChangeListener {
                override fun onThemeChanged() {
                    applyStyle(view)
                }
            }
        }

        themeListener?.let {
            StyleManager2.getInstance().addListener(it)
        }

        applyStyle(view)

        // Full-screen handling waits until the dialog is showing.
        dialog?.setOnShowListener { shownDialog -> onDialogShown(this, shownDialog) }
    }

    open fun show() {
        // Only present the dialog if one with the same tag is not already on screen
        if (!NavigatorFacade.isTagInScreens(dialogTag)) {
            NavigatorFacade.presentRegularDialog(this, null, Navigator.AnimationType.NONE, null)
        }
    }

    private var forceFullScreen = false
    /**
     * Read-only access for subclasses.
     */
    protected val dialogTagValue: String
        get() = dialogTag

    companion object {
        private fun onDialogShown(dialog: BaseBottomSheetDialog, shownDialog: DialogInterface) {
            // Nothing happens if the dialog is not a BottomSheetDialog.
            val sheetDialog = dialog.getDialog() as? BottomSheetDialog
            sheetDialog?.let {
                SheetHelper.applyFullScreen(it, dialog.isForceFullScreen())
            }
        }
    }
}
