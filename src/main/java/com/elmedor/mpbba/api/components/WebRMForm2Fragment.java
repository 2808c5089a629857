/*
 * Fragment wrapper whose init forwards an optional params string to the base initImpl and returns
 * itself.
 */
package com.elmedor.mpbba.api.components;

import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.components.WebRMForm2FragmentImpl;

public class WebRMForm2Fragment extends WebRMForm2FragmentImpl {
    public WebRMForm2Fragment() {
        super();
    }
    
    /**
     * params may be null and is passed through as is.
     */
    public WebRMForm2Fragment init(@Nullable String params) {
        super.initImpl(params);
        return this;
    }
}
