/*
 * Fragment wrapper whose init runs the base initImpl with no arguments and then returns this for
 * call chaining.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebStarsRewardsChestListFragmentImpl;

public class WebStarsRewardsChestListFragment extends WebStarsRewardsChestListFragmentImpl {

    public WebStarsRewardsChestListFragment() {
        super();
    }

    public WebStarsRewardsChestListFragment init() {
        super.initImpl();
        return this;
    }
}
