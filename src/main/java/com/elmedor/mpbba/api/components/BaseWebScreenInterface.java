package com.elmedor.mpbba.api.components;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.FragmentDelegate;

/**
 * An interface that a Fragment that provides a view to some web resources needs to implement.
 */
@SuppressWarnings("EmptyMethod")
public interface BaseWebScreenInterface extends FragmentDelegate {
    /**
     * Attaches web content view to the screen
     *
     * @param webView the web view to attach
     */
    void attach(WebView webView);

    /**
     * Closes the current screen
     */
    void close();

    /**
     * Called on logout
     */
    default void onLogout() {
    }

    /**
     * Shows or hides the loading progress view
     *
     * @param loadingViewVisible {@code true} to show the loading view, {@code false} to hide it
     */
    default void showLoadingViewVisible(boolean loadingViewVisible) {
        //intentional empty default implementation
    }

    /**
     * Called when an error is encountered.
     *
     * @param error the error that occurred
     */
    default void onError(@NonNull com.elmedor.mpsrv.Error error) {
        //intentional empty default implementation
    }

}
