/*
 * Shows a web page in a screen narrowed to a fraction of the display width that the user cannot
 * dismiss: there is no close button, close requests are refused and no drawer is offered.
 */
package com.elmedor.casinog.fragments

import com.elmedor.mpbba.api.FragmentDelegate

class GeoJustifyFragment : ResizedWebScreenFragment() {

    companion object {

        private const val REQUEST_CODE = 110

        @JvmStatic
        fun newInstance(url: String, title: String?, screenName: String): GeoJustifyFragment {
            // Builds the instance through the shared web-screen argument helper with this class's
            // fixed request code.
            return WebScreenFragment.putArgumentsWithCode(GeoJustifyFragment(), url, title, screenName, REQUEST_CODE) as GeoJustifyFragment
        }
    }

    override fun showsCloseButton(): Boolean {
        return false
    }

    override fun shouldClose(): Boolean {
        return false
    }

    override fun widthFraction(isPhone: Boolean): Float {
        // Takes 80% of the width on phones and 55% on other devices.
        return if (isPhone) 0.8f else 0.55f
    }

    override fun hasDrawer(type: FragmentDelegate.DrawerType?): Boolean {
        return false
    }
}
