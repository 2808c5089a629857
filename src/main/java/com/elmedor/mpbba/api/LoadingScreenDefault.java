/*
 * Supplies a fallback loading view by inflating a bundled layout, then shows or hides it by
 * changing its visibility.
 */
package com.elmedor.mpbba.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.R;

/**
 * Default loading screen, used as a fallback if the application did not provide a loading screen.
 */
public class LoadingScreenDefault implements LoadingScreenInterface {
    @NonNull
    @Override
    public View onCreateView(@NonNull Fragment nativeFragment, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the caller decides where the view goes; the container only
        // supplies layout params.
        return inflater.inflate(R.layout.web_screen_loading_layout, container, false);
    }

    @Override
    public void showLoadingViewVisible(@NonNull Fragment nativeFragment, @NonNull View loadingView, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden loading view takes no space in the layout.
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
