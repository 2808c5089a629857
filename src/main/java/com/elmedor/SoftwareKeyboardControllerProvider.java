/*
 * Default factory for the software-keyboard composition local; it returns null, so a read with no
 * provided value yields null.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SoftwareKeyboardControllerProvider extends Lambda<Showable> implements Function0<Showable> {
    public static final SoftwareKeyboardControllerProvider INSTANCE = new SoftwareKeyboardControllerProvider();

    SoftwareKeyboardControllerProvider() {
        super(0);
    }

    @Override
    public final Showable invoke() {
        return null;
    }
}
