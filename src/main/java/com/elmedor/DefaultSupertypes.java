/*
 * Single-argument function that ignores its Boolean and returns a new o4.b whose raw supertypes
 * are a one-element list holding the placeholder error type; o4 passes it as the second argument
 * when it creates its cached supertypes value.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

final class DefaultSupertypes extends Lambda implements Function1 {
    public static final DefaultSupertypes INSTANCE = new DefaultSupertypes();

    DefaultSupertypes() {
        super(1);
    }

    public final o4.b createSupertypes(boolean flag) {
        return (new o4.b((Collection)CollectionsKt.listOf(ErrorUtils.INSTANCE.placeholderType())));
    }

    @Override
    public Object invoke(Object o) {
        return createSupertypes((Boolean) o);
    }
}
