/*
 * Default factory for the window-info composition local. invoke calls noLocalProvidedFor, which
 * throws IllegalStateException naming LocalWindowInfo, so the local must be provided before it is
 * read.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.platform.WindowInfo;

final class WindowInfoProvider extends Lambda<WindowInfo> implements Function0<WindowInfo> {
    public static final WindowInfoProvider INSTANCE = new WindowInfoProvider();

    WindowInfoProvider() {
        super(0);
    }

    @Override
    public final WindowInfo invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalWindowInfo");
        throw new UnsupportedPayloadException();
    }
}
