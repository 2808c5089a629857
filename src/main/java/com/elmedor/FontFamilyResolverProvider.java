package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Default for the font family resolver local always throws. The provider supplies it with
 * providesDefault, so an enclosing value wins.
 */
final class FontFamilyResolverProvider extends Lambda<DialogCallbacks.DialogCallback> implements Function0<DialogCallbacks.DialogCallback> {
    public static final FontFamilyResolverProvider INSTANCE = new FontFamilyResolverProvider();

    FontFamilyResolverProvider() {
        super(0);
    }

    @Override
    public final DialogCallbacks.DialogCallback invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalFontFamilyResolver");
        throw new UnsupportedPayloadException();
    }
}
