/*
 * Shows the game section of the loyalty widget as a web fragment, created through newInstance,
 * using a big dialog style without a navigation bar.
 */
package com.elmedor.casinog.fragments.starsweb

import com.elmedor.LoyaltyWidgetContainer
import com.elmedor.PresentationStyleReceiver
import com.elmedor.ScreenTrackable
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer

public class LoyaltyGameFragment : StarsWebFragment, ScreenTrackable, PresentationStyleReceiver {
    public constructor() : super()

    public override fun getWebViewContainer(): BaseWebViewContainer {
        // Unlike LoyaltyDetailsFragment, the container comes from LoyaltyWidgetContainer.create
        // and is returned without passing through initStarsWebContainer.
        return LoyaltyWidgetContainer.create(LoyaltyWidgetContainer.Factory.Section.GAME)
    }

    public override fun getStyleName(): String {
        return "@platform-screen-big-dialog-no-navigation-bar"
    }

    override fun gaiScreenName(): String {
        return "sn.starsrewards.game"
    }

    companion object {
        @JvmStatic
        public fun newInstance(): LoyaltyGameFragment {
            return LoyaltyGameFragment()
        }
    }
}
