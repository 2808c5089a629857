package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Default for the autofill local is null, so an unprovided read does not throw.
 */
final class AutofillProvider extends Lambda<Marker2> implements Function0<Marker2> {
    public static final AutofillProvider INSTANCE = new AutofillProvider();

    AutofillProvider() {
        super(0);
    }

    @Override
    public final Marker2 invoke() {
        return null;
    }
}
