/*
 * Public subclass of WebContactSupportFragmentImpl whose init overloads forward a nullable user id
 * and an anonymous flag to initImpl and return this for chaining.
 */
package com.elmedor.mpbba.api.components;

import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.components.WebContactSupportFragmentImpl;

public class WebContactSupportFragment extends WebContactSupportFragmentImpl {
    /**
     * Defaults isAnonymous to false.
     */
    public WebContactSupportFragment init(@Nullable String userId) {
        initImpl(userId, false);
        return this;
    }

    public WebContactSupportFragment init(@Nullable String userId, boolean isAnonymous) {
        initImpl(userId, isAnonymous);
        return this;
    }
}
