/*
 * Wraps a back callback as a Compose effect result; disposing the effect removes the callback from
 * its dispatcher.
 */
package com.elmedor;

import androidx.compose.runtime.DisposableEffectResult;

public final class BackCallbackDisposable implements DisposableEffectResult {
    final EnabledBackCallback callback;

    public BackCallbackDisposable(EnabledBackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        callback.remove();
    }
}
