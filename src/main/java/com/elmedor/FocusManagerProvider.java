/*
 * Default factory for the focus-manager composition local. invoke calls noLocalProvidedFor, which
 * throws IllegalStateException naming LocalFocusManager, so the local must be provided before it
 * is read.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.focus.FocusManager;

final class FocusManagerProvider extends Lambda<FocusManager> implements Function0<FocusManager> {
    public static final FocusManagerProvider INSTANCE = new FocusManagerProvider();

    FocusManagerProvider() {
        super(0);
    }

    @Override
    public final FocusManager invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalFocusManager");
        throw new UnsupportedPayloadException();
    }
}
