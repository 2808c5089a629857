/*
 * Provides a fluent init that sets nothing and only returns this fragment for chaining.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.TwitchFragmentImpl;

/**
 * Twitch fragment
 */
public class TwitchFragment extends TwitchFragmentImpl {

    /**
     * Initialize
     */
    public TwitchFragment init() {
        return this;
    }
}
