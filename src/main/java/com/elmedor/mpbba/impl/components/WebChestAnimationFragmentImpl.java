/*
 * Shows a chest animation web screen for an optional chest id kept in the fragment arguments. On
 * each call, getWebViewContainer picks one of two container kinds according to whether chest
 * opening 2 is enabled.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpsrv.Authorization;

@SuppressWarnings("WeakerAccess")
public abstract class WebChestAnimationFragmentImpl extends BaseWebScreen {

    private final static String CHEST_ID = "WebChestAnimationFragment_CHEST_ID";

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return NavigationBarDelegate.BASIC_NAVIGATION_BA_BAR_DELEGATE;
    }

    @Override
    public @NonNull String getScreenName() {
        return "PYRScreenId_ChestAnimation";
    }

    @Override
    public @NonNull BaseWebViewContainer getWebViewContainer() {
        final Bundle arguments = getArguments();
        // Missing arguments give a null filter tag, which is passed on unchanged to either
        // factory.
        String filterTag = (arguments == null) ? null : arguments.getString(CHEST_ID);
        return (Authorization.isChestOpening2Enabled()) ?
                StarsWebChestContainer.getWebChestAnimationContainer(filterTag)
                : ChestAnimationWebViewContainer.getChestAnimationWebViewContainer(filterTag);
    }

    public void initImpl(String chestId) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // Other keys already on the fragment's arguments are kept.
        arguments.putString(CHEST_ID, chestId);
        setArguments(arguments);
    }
}
