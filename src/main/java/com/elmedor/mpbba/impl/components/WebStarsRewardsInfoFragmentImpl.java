/*
 * Screen for the Stars Rewards info page that creates a new WebStarsRewardsInfoContainer each time
 * one is requested and uses the basic navigation bar delegate.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.NavigationBarDelegate;

public class WebStarsRewardsInfoFragmentImpl extends BaseWebScreen {
    @NonNull
    @Override
    public String getScreenName() {
        return "PYRScreenId_StarsRewardsInfo";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        return new WebStarsRewardsInfoContainer();
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return NavigationBarDelegate.BASIC_NAVIGATION_BA_BAR_DELEGATE;
    }


}
