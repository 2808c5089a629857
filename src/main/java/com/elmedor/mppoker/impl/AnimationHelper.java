/*
 * Runs a slide-in-up or slide-out-down animator resource on a view to show or hide it.
 */
package com.elmedor.mppoker.impl;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

import com.elmedor.mppoker.R;

public class AnimationHelper {

    public static void animateVerticalSlidingView(@NonNull View view, boolean show) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), show ? R.animator.mppoker_slide_in_up : R.animator.mppoker_slide_out_down);
        animator.setTarget(view);
        // Showing makes the view visible before the slide so it can be seen entering; hiding sets
        // GONE only when the animation ends so the slide-out stays visible.
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }
}
