/*
 * Fragment wrapper whose init performs no setup and only returns this instance so calls can chain.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebStarsRewardsOptInFragmentImpl;

public class WebStarsRewardsOptInFragment extends WebStarsRewardsOptInFragmentImpl {

    public WebStarsRewardsOptInFragment() {
        super();
    }

    public WebStarsRewardsOptInFragment init() {
        return this;
    }
}
