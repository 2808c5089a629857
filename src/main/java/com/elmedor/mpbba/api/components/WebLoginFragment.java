/*
 * Fragment wrapper whose init does no setup and just returns this instance for chaining.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebLoginFragmentImpl;

public class WebLoginFragment extends WebLoginFragmentImpl {
    public WebLoginFragment() {
        super();
    }
    
    public WebLoginFragment init() {
        return this;
    }
}
