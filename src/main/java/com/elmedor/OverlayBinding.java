/*
 * Wraps an inflated overlay hierarchy: a FrameLayout root holding two ExoPlayerView players, a
 * Lottie animation, a progress bar, connecting and reconnecting texts, a video cover view, and
 * status and video frames. Both inflate overloads end in bind, which looks up each child by id and
 * passes it to the private constructor in declaration order.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.elmedor.casinog.views.ExoPlayerView;

/**
 * Binds the overlay layout's root and its child views.
 */
public final class OverlayBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView connectingText;
    public final LottieAnimationView lottieAnimation;
    /**
     * This is not a separate child: bind passes the root itself here, so overlayContainer and
     * getRoot return the same FrameLayout.
     */
    public final FrameLayout overlayContainer;
    public final ExoPlayerView playerView;
    public final ProgressBar progressView;
    public final TextView reconnectingText;
    public final ExoPlayerView sidePlayerView;
    public final FrameLayout statusContainer;
    public final View videoCover;
    public final FrameLayout videoFrame;

    private OverlayBinding(FrameLayout rootView, TextView connectingText, LottieAnimationView lottieAnimation, FrameLayout overlayContainer, ExoPlayerView playerView, ProgressBar progressView, TextView reconnectingText, ExoPlayerView sidePlayerView, FrameLayout statusContainer, View videoCover, FrameLayout videoFrame) {
        this.rootView = rootView;
        this.connectingText = connectingText;
        this.lottieAnimation = lottieAnimation;
        this.overlayContainer = overlayContainer;
        this.playerView = playerView;
        this.progressView = progressView;
        this.reconnectingText = reconnectingText;
        this.sidePlayerView = sidePlayerView;
        this.statusContainer = statusContainer;
        this.videoCover = videoCover;
        this.videoFrame = videoFrame;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater drops the root's own layout attributes and the view stays
     * detached.
     */
    public static OverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation, so the parent supplies layout params only. The root
        // is added below when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OverlayBinding bind(View rootView) {
        // Lookups search under the root. Fields other than overlayContainer hold whatever
        // findChildViewById returns, unchecked, and the root must be a FrameLayout.
        return new OverlayBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.connectingText),
                ViewBindings.findChildViewById(rootView, R.id.lottieAnimation),
                (FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.playerView),
                ViewBindings.findChildViewById(rootView, R.id.progressView),
                ViewBindings.findChildViewById(rootView, R.id.reconnectingText),
                ViewBindings.findChildViewById(rootView, R.id.sidePlayerView),
                ViewBindings.findChildViewById(rootView, R.id.statusContainer),
                ViewBindings.findChildViewById(rootView, R.id.videoCover),
                ViewBindings.findChildViewById(rootView, R.id.videoFrame));
    }
}
