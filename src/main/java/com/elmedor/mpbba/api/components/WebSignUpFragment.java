/*
 * Fragment wrapper whose init runs no setup and simply returns this instance for chaining.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebSignUpFragmentImpl;

public class WebSignUpFragment extends WebSignUpFragmentImpl {
    public WebSignUpFragment() {
        super();
    }

    public WebSignUpFragment init() {
        return this;
    }
}
