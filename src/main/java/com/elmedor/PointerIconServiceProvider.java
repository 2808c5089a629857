/*
 * Default factory for the pointer-icon composition local; it returns null, so a read with no
 * provided value yields null.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class PointerIconServiceProvider extends Lambda<PointerIconService> implements Function0<PointerIconService> {
    public static final PointerIconServiceProvider INSTANCE = new PointerIconServiceProvider();

    PointerIconServiceProvider() {
        super(0);
    }

    @Override
    public final PointerIconService invoke() {
        return null;
    }
}
