/*
 * Shows the reward widget layout in a centered dialog whose window background is transparent,
 * registered under a fixed fragment tag. On logout it closes itself through NavigatorFacade unless
 * RESET_TO_LOBBY_ON_LOGOUT is on, and every dismissal is also routed through NavigatorFacade.
 */
package com.elmedor.casinog.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.EventListener
import com.elmedor.R
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.Navigator

class MfRewardWidgetDialog : BaseDialogFragment(), FragmentTagDelegate {
    companion object {
        /**
         * Returned by getUniqueCustomFragmentTag, so every instance uses the same tag.
         */
        const val fragmentTag = "MfRewardWidgetDialog"
    }

    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventLogout() {
                // When the flag is on, this listener leaves the dialog open.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    NavigatorFacade.dismissFragment(
                        this@MfRewardWidgetDialog,
                        Navigator.AnimationType.SYMMETRIC,
                        null
                    )
                }
            }
        }
    }

    override fun getUniqueCustomFragmentTag(): String = fragmentTag

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // The transparent window background means only the inflated layout's own drawing
                // is visible, centered on screen.
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rewardWidgetDialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // NavigatorFacade gets the dismissal with a symmetric animation before the base class
        // handles it.
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
        super.onDismiss(dialog)
    }
}
