/*
 * Single-argument function that forwards a KotlinType to its owner's reportSupertypeLoop and
 * returns Unit; o4 passes it as the loop callback of the first supertype filtering pass.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

final class ReportSupertypeLoop extends Lambda implements Function1 {
    final o4 owner;

    ReportSupertypeLoop(o4 owner) {
        super(1);
        this.owner = owner;
    }

    public final void reportLoop(KotlinType request) {
        owner.reportSupertypeLoop(request);
    }

    @Override
    public Object invoke(Object o) {
        reportLoop((KotlinType) o);
        return Unit.INSTANCE;
    }
}
