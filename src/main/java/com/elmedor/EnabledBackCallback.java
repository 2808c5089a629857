package com.elmedor;

import androidx.activity.OnBackPressedCallback;

public final class EnabledBackCallback extends OnBackPressedCallback {
    final FontHandle handle;

    EnabledBackCallback(boolean enabled, FontHandle handle) {
        super(enabled);
        this.handle = handle;
    }

    @Override
    public void handleOnBackPressed() {
        // The handle is read at press time, so the latest onBack runs.
        BackHandlerKt.getHandler(this.handle).invoke();
    }
}
