/*
 * Default factory for the font-loader composition local, which ProvideCommonCompositionLocals sets
 * with providesDefault. A read with no value provided throws IllegalStateException naming
 * LocalFontLoader.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.font.Font;

final class FontLoaderProvider extends Lambda<Font.ResourceLoader> implements Function0<Font.ResourceLoader> {
    public static final FontLoaderProvider INSTANCE = new FontLoaderProvider();

    FontLoaderProvider() {
        super(0);
    }

    @Override
    public final Font.ResourceLoader invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalFontLoader");
        throw new UnsupportedPayloadException();
    }
}
