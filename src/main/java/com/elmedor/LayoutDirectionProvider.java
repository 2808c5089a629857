/*
 * Default factory for the layout-direction composition local. invoke calls noLocalProvidedFor,
 * which throws IllegalStateException naming LocalLayoutDirection whenever the local is read with
 * no value provided.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.LayoutDirection;

final class LayoutDirectionProvider extends Lambda<LayoutDirection> implements Function0<LayoutDirection> {
    public static final LayoutDirectionProvider INSTANCE = new LayoutDirectionProvider();

    LayoutDirectionProvider() {
        super(0);
    }

    @Override
    public final LayoutDirection invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalLayoutDirection");
        throw new UnsupportedPayloadException();
    }
}
