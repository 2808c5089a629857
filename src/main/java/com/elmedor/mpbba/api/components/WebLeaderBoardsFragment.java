/*
 * Public subclass of WebLeaderBoardsFragmentImpl; init hands the nullable poNavPath to initImpl
 * and returns this for chaining.
 */
package com.elmedor.mpbba.api.components;

import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.components.WebLeaderBoardsFragmentImpl;

public class WebLeaderBoardsFragment extends WebLeaderBoardsFragmentImpl {
    public WebLeaderBoardsFragment init(@Nullable String poNavPath) {
        initImpl(poNavPath);
        return this;
    }
}
