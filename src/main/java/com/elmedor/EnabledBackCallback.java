/*
 * A back-press callback that starts with the given enabled flag and, on each press, runs the
 * lambda currently held in the State.
 */
package com.elmedor;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.State;

public final class EnabledBackCallback extends OnBackPressedCallback {
    final State handle;

    EnabledBackCallback(boolean enabled, State handle) {
        super(enabled);
        this.handle = handle;
    }

    @Override
    public void handleOnBackPressed() {
        BackHandlerKt.getHandler(this.handle).invoke();
    }
}
