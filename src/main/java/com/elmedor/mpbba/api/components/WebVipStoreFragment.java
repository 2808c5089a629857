package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebVipStoreFragmentImpl;

/**
 * Class to instantiate VIP Store fragments.
 */
public class WebVipStoreFragment extends WebVipStoreFragmentImpl {

    /**
     * Set fragment to instantiate with no parameters.
     */
    public WebVipStoreFragment init() {
        // Sets no arguments and returns this so calls can be chained like the other fragments'
        // init.
        return this;
    }
}
