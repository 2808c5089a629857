/*
 * Self-rescheduling loop that pulses a jackpot view's hot TransitionDrawable: it fades in over
 * 1000 ms, reverses over the next 1000 ms, then runs again at 2000 ms.
 */
package com.elmedor.casinog.views;

import android.graphics.drawable.TransitionDrawable;

import com.elmedor.casinog.App;

public final class HotTransitionRunnable implements Runnable {
    final JackpotMustGoJackpotView view;

    private static final void reverseHotTransition(TransitionDrawable transitionDrawable) {
        transitionDrawable.reverseTransition(1000);
    }

    @Override
    public void run() {
        TransitionDrawable hotTransition = this.view.getHotTransition();
        // A null drawable ends the loop, since nothing is reposted.
        if (hotTransition != null) {
            hotTransition.setCrossFadeEnabled(true);
            hotTransition.startTransition(1000);
            // The reverse starts at 1000 ms, just as the forward fade ends, and finishes at 2000
            // ms when the next run begins.
            App.sHandler.postDelayed(() -> reverseHotTransition(hotTransition), 1000);
            // Repeat the fade in/out cycle every two seconds
            App.sHandler.postDelayed(this, 2000);
        }
    }

    HotTransitionRunnable(JackpotMustGoJackpotView view) {
        this.view = view;
    }
}
