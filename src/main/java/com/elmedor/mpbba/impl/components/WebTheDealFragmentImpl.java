/*
 * Stores URL parameters and a mini-game type in the fragment's arguments and reads them back when
 * the web view container is requested, to choose between two container types. initImpl has to run
 * first; if it has not, getParams gives "" and the type comes from the bundle default. Screen
 * style, screen name and a shared navigation bar delegate are fixed for every instance.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpbba.impl.styler.StyleConstants.StyleNames;
import com.elmedor.mpsrv.PYRMiniGameType;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;

public abstract class WebTheDealFragmentImpl extends BaseWebScreen {
    private static final String PARAMS = "WebTheDealFragment_PARAMS";
    private static final String MINI_GAME_TYPE = "WebTheDealFragment_MINI_GAME_TYPE";
    /**
     * One instance is shared by all fragments of this type; the empty anonymous body overrides
     * nothing, so all its behaviour comes from the interface's own default methods.
     */
    public static final NavigationBarDelegate NAVIGATION_BAR_DELEGATE = new NavigationBarDelegate() {
    };

    public void initImpl(String initialUrlParams, PYRMiniGameType miniGameType) {
        // Reusing an existing bundle keeps any other arguments already set on the fragment;
        // setArguments must still happen before the fragment's state is saved, or the framework
        // throws.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(PARAMS, initialUrlParams);
        args.putSerializable(MINI_GAME_TYPE, miniGameType);
        setArguments(args);
    }

    @Nullable
    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return NAVIGATION_BAR_DELEGATE;
    }

    @Override
    public String getStyleName() {
        return StyleNames.PLATFORM_SCREEN_BIG_DIALOG_STYLE;
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "PYRScreenId_TheDeal";
    }

    @Override
    @NonNull
    public BaseWebViewContainer getWebViewContainer() {
        PYRMiniGameType miniGameType = getMiniGameType();

        // PYRMT_TheDeal and PYRMT_TheDeal2 each get their own container; any other constant,
        // including PYRMT_None passed as the default to getSerializable, falls through to the
        // fallback below.
        switch (miniGameType) {
            case PYRMT_TheDeal:
                return TheDealWebViewContainer.getTheDealWebViewContainer(getParams());
            case PYRMT_TheDeal2:
                return StarsWebMiniGameContainer.getStarsWebMiniGameContainer(getParams());
        }

        // An unknown type is reported as a non-fatal error rather than thrown, and the screen
        // still opens with the same container as the PYRMT_TheDeal case.
        SrvApplicationImpl.getInstance().reportNonFatalError("Unknown TheDeal Container for miniGameType " + miniGameType.name());
        return TheDealWebViewContainer.getTheDealWebViewContainer(getParams());
    }

    protected PYRMiniGameType getMiniGameType() {
        return BundleCompat.getSerializable(getArguments(), MINI_GAME_TYPE, PYRMiniGameType.class, PYRMiniGameType.PYRMT_None);
    }

    @NonNull
    public String getParams() {
        Bundle args = getArguments();
        String params = args != null ? args.getString(PARAMS) : null;
        // Both a null arguments bundle and a missing key give "", which keeps the @NonNull
        // contract.
        return params == null ? "" : params;
    }
}
