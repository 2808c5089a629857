/*
 * Function0 singleton used as SharedInstanceHolder's lazy initializer; invoke always returns null,
 * so that lazy value is null.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class Factory extends Lambda<SharedInstance> implements Function0<SharedInstance> {
    public static final Factory INSTANCE = new Factory();

    Factory() {
        super(0);
    }

    @Override
    public final SharedInstance invoke() {
        return null;
    }
}
