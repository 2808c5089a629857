/*
 * Default factory for the font-family-resolver composition local. ProvideCommonCompositionLocals
 * sets this local with providesDefault, and a read with no value anywhere above it throws
 * IllegalStateException naming LocalFontFamilyResolver.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.font.FontFamily;

final class FontFamilyResolverProvider extends Lambda<FontFamily.Resolver> implements Function0<FontFamily.Resolver> {
    public static final FontFamilyResolverProvider INSTANCE = new FontFamilyResolverProvider();

    FontFamilyResolverProvider() {
        super(0);
    }

    @Override
    public final FontFamily.Resolver invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalFontFamilyResolver");
        throw new UnsupportedPayloadException();
    }
}
