/*
 * Single-argument function that forwards a KotlinType to its owner's reportSupertypeLoopAll and
 * returns Unit; o4 uses it as the loop callback of the second filtering pass, which runs only when
 * isLoopDetected is true.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

final class ReportSupertypeLoopAll extends Lambda implements Function1 {
    final o4 owner;

    ReportSupertypeLoopAll(o4 owner) {
        super(1);
        this.owner = owner;
    }

    public final void reportLoopAll(KotlinType request) {
        owner.reportSupertypeLoopAll(request);
    }

    @Override
    public Object invoke(Object o) {
        reportLoopAll((KotlinType) o);
        return Unit.INSTANCE;
    }
}
