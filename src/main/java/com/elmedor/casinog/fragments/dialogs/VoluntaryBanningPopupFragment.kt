/*
 * Shows a web page in a popup whose handleUri returns true for every URI. newInstance creates the
 * fragment and passes it, with the URL and display flags, to the shared WebScreenFragment argument
 * helper.
 */
package com.elmedor.casinog.fragments.dialogs

import android.net.Uri
import android.webkit.WebView
import com.elmedor.casinog.fragments.WebScreenFragment

class VoluntaryBanningPopupFragment : WebScreenPopupFragment() {

    /**
     * Returns true for every URI without inspecting it.
     */
    override fun handleUri(view: WebView, uri: Uri?): Boolean {
        return true
    }

    companion object {

        /**
         * The helper takes showCloseButton before shouldAutoClose, the reverse of this method's
         * parameter order.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            title: String?,
            screenName: String,
            callerId: Int,
            shouldAutoClose: Boolean,
            showCloseButton: Boolean
        ): VoluntaryBanningPopupFragment {

            val fragment = VoluntaryBanningPopupFragment()

            // The cast holds only if putArgumentsWithFlags returns the fragment it was given.
            return WebScreenFragment.putArgumentsWithFlags(
                fragment,
                url,
                title,
                screenName,
                callerId,
                showCloseButton,
                shouldAutoClose
            ) as VoluntaryBanningPopupFragment
        }
    }
}
