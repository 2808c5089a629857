/*
 * Public subclass of WebFreemiumFragmentImpl whose init does nothing but return this.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebFreemiumFragmentImpl;

public class WebFreemiumFragment extends WebFreemiumFragmentImpl {
    public WebFreemiumFragment init() {
        return this;
    }
}
