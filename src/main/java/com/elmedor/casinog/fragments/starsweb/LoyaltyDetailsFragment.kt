/*
 * Shows the details section of the loyalty widget as a web fragment, created through newInstance.
 * Its container goes through initStarsWebContainer, as in the other web fragments here.
 */
package com.elmedor.casinog.fragments.starsweb

import com.elmedor.LoyaltyWidgetContainer
import com.elmedor.PresentationStyleReceiver
import com.elmedor.ScreenTrackable
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer

public class LoyaltyDetailsFragment : StarsWebFragment, ScreenTrackable, PresentationStyleReceiver {
    public constructor() : super()

    public override fun getWebViewContainer(): BaseWebViewContainer {
        // The DETAILS section picks which part of the loyalty widget this container shows.
        return initStarsWebContainer(LoyaltyWidgetContainer(LoyaltyWidgetContainer.Factory.Section.DETAILS))
    }

    override fun gaiScreenName(): String {
        return "sn.starsrewards.details"
    }

    companion object {
        @JvmStatic
        public fun newInstance(): LoyaltyDetailsFragment {
            return LoyaltyDetailsFragment()
        }
    }
}
