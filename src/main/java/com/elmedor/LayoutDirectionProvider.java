package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Default for the layout direction local always throws. The local must be provided before it is
 * read.
 */
final class LayoutDirectionProvider extends Lambda<Constraints2> implements Function0<Constraints2> {
    public static final LayoutDirectionProvider INSTANCE = new LayoutDirectionProvider();

    LayoutDirectionProvider() {
        super(0);
    }

    @Override
    public final Constraints2 invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalLayoutDirection");
        throw new UnsupportedPayloadException();
    }
}
