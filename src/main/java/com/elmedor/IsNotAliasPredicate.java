/*
 * Singleton Function1 that yields true for any declaration descriptor except a
 * ConstructorDescriptor; TypeArgumentResolver uses it to drop constructors from the enclosing
 * callables whose type parameters it collects.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;

final class IsNotAliasPredicate extends Lambda implements Function1 {
    public static final IsNotAliasPredicate INSTANCE = new IsNotAliasPredicate();

    IsNotAliasPredicate() {
        super(1);
    }

    public final Boolean isNotAlias(DeclarationDescriptor declarationOwner) {
        return Boolean.valueOf(!(declarationOwner instanceof ConstructorDescriptor));
    }

    @Override
    public Object invoke(Object obj) {
        return isNotAlias((DeclarationDescriptor) obj);
    }
}
