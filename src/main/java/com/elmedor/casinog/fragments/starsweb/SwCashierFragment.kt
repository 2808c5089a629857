/*
 * Shows the web cashier for a given cashier mode, taking its web tag, screen name and container
 * from that mode. Callers use initialize to set the tag, and a static container flag is set while
 * the fragment is resumed.
 */
package com.elmedor.casinog.fragments.starsweb

import android.view.View
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.api.components.WebComponentsEnums
import com.elmedor.mpbba.impl.activities.BaseActivityImpl
import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.StarsWebCashierWebViewContainer

class SwCashierFragment(private val swCashierMode: WebComponentsEnums.WebCashierMode, private val screenName: String? = null) :
    StarsWebFragment(), NavigationBarDelegate {

    /**
     * A null resolver tag becomes an empty tag; returns this for chaining.
     */
    fun initialize() = apply {
        val swTag = swCashierMode.swResolverTag
        initWebTag(swTag ?: "", swCashierMode.screenName, true)
    }

    override fun getNavigationBarDelegate() = this

    override fun getRightButtons(): List<View>? {
        // Only an explicit false returns null. An activity that is not a BaseActivityImpl passes
        // this check and yields an empty list.
        if ((activity as? BaseActivityImpl)?.hasLeftBackButton() == false) {
            return null
        }
        val buttons = mutableListOf<View>()
        (activity as? BaseActivityImpl)?.createRightBackButton()?.let { buttons.add(it) }
        return buttons
    }

    override fun getScreenName(): String = screenName ?: swCashierMode.screenName

    override fun getWebViewContainer(): BaseWebViewContainer {
        return initStarsWebContainer(StarsWebCashierWebViewContainer.getCashierWebViewContainer(swCashierMode, null))
    }

    override fun getTitleText(): String? = title

    override fun onPause() {
        // The flag is static and shared by every cashier container. It is cleared before
        // super.onPause and set after super.onResume, so it is on between this fragment's resume
        // and pause.
        StarsWebCashierWebViewContainer.tmpOverrideHideLoadingScreenWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        StarsWebCashierWebViewContainer.tmpOverrideHideLoadingScreenWhenReady = true
    }
}
