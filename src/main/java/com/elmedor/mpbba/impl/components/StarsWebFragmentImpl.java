/*
 * A fragment base that keeps its web container settings in its own arguments bundle and applies
 * them whenever a container is requested. initImpl writes the tag, URL, name and authentication
 * flag into the arguments. getWebViewContainer gets a container from
 * StarsWebViewContainer.getStarsWebViewContainer and passes it through initStarsWebContainer,
 * which applies the tag, URL and flag. A lazily created navigation bar delegate reads its title
 * from the current container, and title updates from the web view refresh the navigation elements.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;

import java.lang.ref.WeakReference;

/**
 * class used for bringing in StarsWeb page to the application
 */
public abstract class StarsWebFragmentImpl extends BaseWebScreen {
    private static final String WEB_TAG_ARG = "StarsWebFragmentImpl_WEB_TAG_ARG";
    private static final String URL_ARG = "StarsWebFragmentImpl_URL_ARG";
    private static final String NAME_ARG = "StarsWebFragmentImpl_NAME_ARG";
    private static final String AUTH_ARG = "StarsWebFragmentImpl_AUTH_ARG";
    private NavigationBarDelegate navigationBarDelegate;

    /**
     * @return deposit bonus visibility value
     */
    public boolean getDepositBonusVisibility() {
        // Returns false while no container is attached.
        return webViewContainer != null && webViewContainer.getDepositBonusVisibility();
    }

    @Override
    @NonNull
    public String getScreenName() {
        return "PYRScreenId_StarsWeb";
    }

    /**
     * Init StarsWeb container with the specified parameters
     *
     * @param webTag           container tag
     * @param url              base url
     * @param name             container name
     * @param isAuthenticated flag that defines if the container should be authenticated
     */
    protected void initImpl(@Nullable final String webTag, @Nullable final String url, @Nullable final String name, final boolean isAuthenticated) {
        Bundle args = getArguments();
        // Existing arguments are reused, so keys set earlier survive. Only non-null values
        // overwrite them, so passing a null url keeps a URL stored by an earlier call.
        args = (args == null) ? new Bundle() : args;
        if (webTag != null) {
            args.putString(WEB_TAG_ARG, webTag);
        }
        if (url != null) {
            args.putString(URL_ARG, url);
        }
        if (name != null) {
            args.putString(NAME_ARG, name);
        }
        // The flag is always written, so a later call with false clears an earlier true.
        args.putBoolean(AUTH_ARG, isAuthenticated);

        setArguments(args);
    }

    /**
     * @param webViewContainer web view container instance
     * @return configured web view container instance
     */
    @NonNull
    protected StarsWebViewContainer initStarsWebContainer(@NonNull final StarsWebViewContainer webViewContainer) {
        final Bundle args = getArguments();
        if (args != null) {
            final String webTag = args.getString(WEB_TAG_ARG);
            // A null or empty tag is skipped, and the container keeps the tag it already has.
            if (!TextUtils.isEmpty(webTag)) {
                webViewContainer.setWebTag(webTag);
            }

            if (args.getString(URL_ARG) != null) {
                webViewContainer.setBaseUrl(args.getString(URL_ARG));
            }

            // Defaults to false when the arguments were never filled by initImpl.
            final boolean isAuthContainer = args.getBoolean(AUTH_ARG, false);
            if (isAuthContainer) {
                webViewContainer.setAuthenticatedContainer();
            }
        }

        return webViewContainer;
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        // The delegate is created on first use, and the same instance is returned afterwards.
        if (navigationBarDelegate == null) {
            navigationBarDelegate = new StarsWebNavigationBarDelegate(this);
        }

        return navigationBarDelegate;
    }

    protected String getTitle() {
        // Stays null when no container is attached, so the delegate then gets no title.
        String result = null;
        if (webViewContainer != null) {
            result = webViewContainer.getWebViewTitle();
        }
        return result;
    }

    protected static class StarsWebNavigationBarDelegate implements NavigationBarDelegate {

        /**
         * Held weakly so the delegate does not keep the fragment alive. After the fragment is
         * collected, get returns null and getTitleText returns null.
         */
        final WeakReference<StarsWebFragmentImpl> starsWebFragmentWeakReference;

        protected StarsWebNavigationBarDelegate(StarsWebFragmentImpl fragment) {
            starsWebFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public String getTitleText() {
            final StarsWebFragmentImpl screen = starsWebFragmentWeakReference.get();
            if (screen != null) {
                return screen.getTitle();
            }
            return null;
        }
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        // Each call takes a container from the factory and configures it from the current
        // arguments.
        final StarsWebViewContainer containerInstance = StarsWebViewContainer.getStarsWebViewContainer();
        return initStarsWebContainer(containerInstance);
    }

    @Override
    public String getStyleName() {
        return BaseWebScreen.getStyleName(this);
    }

    @Override
    protected float getSetSizeHeightOffset() {
        return 0.02f;
    }

    @Override
    public void onWebViewTitleUpdated() {
        updateNavigationElements();
    }
}
