/*
 * Adapts the stars-rewards chest list web fragment: on tablets it shows as a wide dialog and
 * replaces the requested web content size, while phones keep the base behaviour. It acts as its
 * own navigation bar delegate, has no tab bar, and looks up its title for a fixed screen name.
 */
package com.elmedor.casinog.fragments

import com.elmedor.DisplayUtils
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.WebStarsRewardsChestListFragment
import com.elmedor.mpbba.impl.components.WebComponentVisualInterface

class MfWebStarsRewardsChestListFragment : WebStarsRewardsChestListFragment(), NavigationBarDelegate {
    override fun getStyleName(): String? =
        if (DisplayUtils.isTablet) "@wide-screen-dialog" else super.getStyleName()

    fun gaiScreenName(): String {
        return "sn.chests"
    }

    override fun getNavigationBarDelegate(): NavigationBarDelegate? {
        return this
    }

    override fun getTitleText(): String? {
        return MfScreenNames.getScreenTitle(gaiScreenName())
    }

    override fun isTabBarVisible(): Boolean = false

    override fun onSetSize(sizeData: WebComponentVisualInterface.SetSizeData) {
        if (DisplayUtils.isTablet) {
            // Tablets ignore the requested size and ask for 75% of the screen in dp on each axis;
            // for example, a 1280×800 dp screen requests 960×600.
            val width = DisplayUtils.getScreenSizeDp(requireContext()).x * .75
            val height = DisplayUtils.getScreenSizeDp(requireContext()).y * .75
            val data = WebComponentVisualInterface.SetSizeData()
            data.requestedWidth = width.toFloat()
            data.requestedHeight = height.toFloat()

            super.onSetSize(data)
        } else {
            super.onSetSize(sizeData)
        }
    }
}
