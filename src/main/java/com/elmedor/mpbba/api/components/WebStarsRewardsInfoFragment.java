/*
 * Fragment wrapper whose init does no setup and only returns this instance so calls can chain.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebStarsRewardsInfoFragmentImpl;

public class WebStarsRewardsInfoFragment extends WebStarsRewardsInfoFragmentImpl {

    public WebStarsRewardsInfoFragment() {
        super();
    }

    public WebStarsRewardsInfoFragment init() {
        return this;
    }
}
