/*
 * Singleton Function1 that casts a declaration to CallableDescriptor and yields its type
 * parameters as a sequence. TypeArgumentResolver flatMaps it over the enclosing callables, so any
 * other descriptor type throws ClassCastException.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

final class TypeParameterMapper extends Lambda implements Function1 {
    public static final TypeParameterMapper INSTANCE = new TypeParameterMapper();

    TypeParameterMapper() {
        super(1);
    }

    public final Sequence getTypeParameterSequence(DeclarationDescriptor declarationOwner) {
        return CollectionHelpers.asSequence((Iterable) ((CallableDescriptor) declarationOwner).getTypeParameters());
    }

    @Override
    public Object invoke(Object obj) {
        return getTypeParameterSequence((DeclarationDescriptor) obj);
    }
}
