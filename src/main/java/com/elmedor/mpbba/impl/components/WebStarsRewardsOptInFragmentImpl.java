/*
 * Screen for the Stars Rewards opt-in page. It creates a new WebStarsRewardsOptInContainer each
 * time one is requested, so a new container also starts with a fresh request id, and it uses the
 * basic navigation bar delegate.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.NavigationBarDelegate;

/**
 * Screen offering the Stars Rewards opt-in page.
 */
public class WebStarsRewardsOptInFragmentImpl extends BaseWebScreen {
    @NonNull
    @Override
    public String getScreenName() {
        return "PYRScreenId_StarsRewardsOptIn";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        return new WebStarsRewardsOptInContainer();
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return NavigationBarDelegate.BASIC_NAVIGATION_BA_BAR_DELEGATE;
    }
}
