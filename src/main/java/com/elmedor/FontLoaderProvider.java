package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Default for the font loader local always throws. The local must be provided, possibly by an
 * enclosing scope, before any read.
 */
final class FontLoaderProvider extends Lambda<FontLoader> implements Function0<FontLoader> {
    public static final FontLoaderProvider INSTANCE = new FontLoaderProvider();

    FontLoaderProvider() {
        super(0);
    }

    @Override
    public final FontLoader invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalFontLoader");
        throw new UnsupportedPayloadException();
    }
}
