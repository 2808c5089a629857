/*
 * Update request popup shown as a resized web screen: 80% of the width on phones and 55%
 * elsewhere, with no drawer. Dismissing it finishes the update-popup app state. Like the progress
 * screen, it loads the stored update payload in onCreate and blocks closing and hides the close
 * button when the resulting state is 2.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import com.google.gson.JsonObject
import com.elmedor.appupdate.UpdateChecker
import com.elmedor.appupdate.UpdatePayloadStore
import com.elmedor.mf.appstate.MfAppStateUpdatePopup
import com.elmedor.mpbba.api.FragmentDelegate

class UpdateRequestFragment : ResizedWebScreenFragment() {

    private var updateInfo: JsonObject? = null

    /**
     * Null until onCreate runs.
     */
    private var downloadState: Int? = null

    override fun widthFraction(phone: Boolean): Float = if (phone) 0.8f else 0.55f

    override fun hasDrawer(drawerType: FragmentDelegate.DrawerType?): Boolean = false

    override fun getStateToFinishOnDismiss(): Class<MfAppStateUpdatePopup> = MfAppStateUpdatePopup::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateInfo = UpdatePayloadStore.loadPayload(requireContext())
        downloadState = UpdateChecker.checkStatus(updateInfo)
    }

    override fun shouldClose(): Boolean {
        // Null counts as closable, so the popup can close before any state is known.
        return downloadState == null || downloadState != 2
    }

    override fun showsCloseButton(): Boolean {
        return downloadState == null || downloadState != 2
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String?, screenName: String): UpdateRequestFragment {
            // The cast assumes putDefaultArguments returns the same fragment instance it was
            // given.
            return WebScreenFragment.putDefaultArguments(UpdateRequestFragment(), url, title, screenName) as UpdateRequestFragment
        }
    }
}
