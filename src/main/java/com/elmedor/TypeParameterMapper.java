package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

final class TypeParameterMapper extends Lambda implements Function1 {
    public static final TypeParameterMapper INSTANCE = new TypeParameterMapper();

    TypeParameterMapper() {
        super(1);
    }

    /**
     * Casts without a check. In TypeArgumentResolver it runs only after takeWhile has kept
     * CallableDeclaration parents, so the cast holds there. Any other input throws
     * ClassCastException.
     */
    public final Sequence getTypeParameterSequence(DeclarationOwner declarationOwner) {
        return CollectionHelpers.asSequence((Iterable) ((CallableDeclaration) declarationOwner).getTypeParameters());
    }

    @Override
    public Object invoke(Object obj) {
        return getTypeParameterSequence((DeclarationOwner) obj);
    }
}
