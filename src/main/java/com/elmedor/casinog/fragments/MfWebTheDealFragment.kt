package com.elmedor.casinog.fragments

import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.WebTheDealFragment

/**
 * WebTheDealFragment subclass for gaming.
 */
open class MfWebTheDealFragment : WebTheDealFragment() {

    /**
     * Returning null means this screen supplies no navigation bar delegate.
     */
    override fun getNavigationBarDelegate(): NavigationBarDelegate? = null

    /**
     * Does nothing; the loading view is not shown here.
     *
     * @param visible true to show, false to hide.
     */
    override fun showLoadingViewVisible(visible: Boolean) {
    }
}
