/*
 * Singleton Function1 that reports, as a boxed Boolean, whether a declaration descriptor is a
 * CallableDescriptor; TypeArgumentResolver uses it as the takeWhile predicate when walking a
 * classifier's parents.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

final class IsClassifierPredicate extends Lambda implements Function1 {
    public static final IsClassifierPredicate INSTANCE = new IsClassifierPredicate();

    IsClassifierPredicate() {
        super(1);
    }

    public final Boolean isClassifier(DeclarationDescriptor declarationOwner) {
        return Boolean.valueOf(declarationOwner instanceof CallableDescriptor);
    }

    @Override
    public Object invoke(Object obj) {
        return isClassifier((DeclarationDescriptor) obj);
    }
}
