/*
 * Declares the hooks that a web container can call on the screen that hosts it. Only
 * getWebViewContainer, attach, onLogout, getView and getVisualInterfaceContext must be
 * implemented; every other method defaults to doing nothing or returning a fixed value.
 */
package com.elmedor.mpbba.impl.components;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface WebComponentVisualInterface {

    @NonNull BaseWebViewContainer getWebViewContainer();

    default void onUpdateMinHeight(float minHeight) {
    }

    default void onSetSize(@NonNull SetSizeData setSizeData) {
    }

    default void updateNavigationElements() {
    }

    void attach(@NonNull WebView newWebView);

    /**
     * By default a close request is accepted.
     */
    default boolean shouldClose() {
        return true;
    }

    default boolean isLeftBackButtonVisible() {
        return false;
    }

    default void onWebViewTitleUpdated() {
    }

    default void onExpandRequest() {
    }

    /**
     * Returning false by default leaves back handling to the caller.
     */
    default boolean handleBackPressed() {
        return false;
    }

    void onLogout();

    default void onPerformLogin(String login, String password) {
    }

    default void showLoadingViewVisible(boolean visible) {
    }

    default void onError(@NonNull com.elmedor.mpsrv.Error error) {
    }

    default void close() {
    }

    /**
     * Hosts that are not fragments can keep this default of null.
     */
    default @Nullable Fragment getFragment() {
        return null;
    }

    @Nullable View getView();

    @Nullable Context getVisualInterfaceContext();

    /**
     * All size fields start at zero, and callers set only the ones they use.
     */
    class SetSizeData {
        public float minWidth = 0;
        public float minHeight = 0;
        public float maxWidth = 0;
        public float maxHeight = 0;
        public float requestedWidth = 0;
        public float requestedHeight = 0;
    }
}
