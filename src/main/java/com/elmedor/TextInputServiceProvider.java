/*
 * Default factory for the text-input-service composition local. It returns null, so a read with no
 * provided value yields no service instead of throwing.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.input.TextInputService;

final class TextInputServiceProvider extends Lambda<TextInputService> implements Function0<TextInputService> {
    public static final TextInputServiceProvider INSTANCE = new TextInputServiceProvider();

    TextInputServiceProvider() {
        super(0);
    }

    @Override
    public final TextInputService invoke() {
        return null;
    }
}
