/*
 * Default factory for the text-toolbar composition local. invoke calls noLocalProvidedFor, which
 * throws IllegalStateException naming LocalTextToolbar whenever the local is read unprovided.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.platform.TextToolbar;

final class TextToolbarProvider extends Lambda<TextToolbar> implements Function0<TextToolbar> {
    public static final TextToolbarProvider INSTANCE = new TextToolbarProvider();

    TextToolbarProvider() {
        super(0);
    }

    @Override
    public final TextToolbar invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalTextToolbar");
        throw new UnsupportedPayloadException();
    }
}
