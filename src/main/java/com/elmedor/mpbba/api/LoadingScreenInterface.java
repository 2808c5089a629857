/*
 * Defines how a fragment builds and toggles its loading view. onCreateView makes the view, and
 * showLoadingViewVisible is handed a loading view and a flag to show or hide it. The lifecycle,
 * focus and error hooks are optional no-ops that implementations may override.
 */
package com.elmedor.mpbba.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface LoadingScreenInterface {

    /**
     * Must return a view; LoadingScreenDefault inflates its layout here.
     */
    @NonNull
    View onCreateView(@NonNull Fragment nativeFragment, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void showLoadingViewVisible(@NonNull Fragment nativeFragment, @NonNull View loadingView, boolean visible);

    default void onResume(@NonNull Fragment fragment){}

    default void onPause(@NonNull Fragment fragment){}

    default void onDestroy(@NonNull Fragment fragment){}

    /**
     * Does nothing by default, so the loading view is left unchanged on error unless overridden.
     */
    default void onError(@NonNull Fragment fragment, @NonNull com.elmedor.mpsrv.Error error) {}

    default void onFragmentFocusChanged(@NonNull Fragment fragment, boolean hasFocus) {}

    default void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState, @NonNull Fragment nativeFragment) {}
}
