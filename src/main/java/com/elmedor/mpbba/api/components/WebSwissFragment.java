package com.elmedor.mpbba.api.components;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpbba.impl.components.BaseWebScreen;
import com.elmedor.mpbba.impl.components.BaseWebViewContainer;
import com.elmedor.mpbba.impl.components.SwissStarsWebContainer;
import com.elmedor.mpsrv.PYRSwissURLType;

/**
 * Class to instantiate SwissStars fragments.
 * Must initialise it using {@link #init(PYRSwissURLType)} to be correctly initialised.
 */
public class WebSwissFragment extends BaseWebScreen {

    private static final String SWISS_URL_TYPE = "SWISS_URL_TYPE";

    @Override
    @Nullable
    public NavigationBarDelegate getNavigationBarDelegate() {
        return NavigationBarDelegate.BASIC_NAVIGATION_BA_BAR_DELEGATE;
    }

    @Override
    @NonNull
    public String getScreenName() {
        return SwissStarsWebContainer.getScreenName(getSwissUrlType());
    }

    /**
     * Gets the URL Type used by this fragment.
     */
    @NonNull
    public PYRSwissURLType getSwissUrlType() {
        // Falls back to PYRSUT_None when init was never called or the arguments lack the key, so
        // callers always get a non-null type.
        return BundleCompat.getSerializable(getArguments(), SWISS_URL_TYPE, PYRSwissURLType.class, PYRSwissURLType.PYRSUT_None);
    }

    /**
     * Initialise the SwissStars Fragment with the URL to be used.
     * @param urlType the type of URL to load in the web view.
     */
    public WebSwissFragment init(@NonNull PYRSwissURLType urlType) {
        // Existing arguments are reused so keys set before init survive; only the URL type entry
        // is overwritten.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putSerializable(SWISS_URL_TYPE, urlType);
        setArguments(arguments);
        return this;
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        // The container gets its type from the arguments, so it follows whatever init last stored.
        return new SwissStarsWebContainer(getSwissUrlType());
    }
}
