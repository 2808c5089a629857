/*
 * Describes a type parameter: its position, reified flag, upper bounds and variance, the
 * declaration that contains it, the original it derives from, and whether it is captured from an
 * outer declaration.
 */
package com.elmedor;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

public interface TypeParameter extends ClassifierDescriptor, TypeParameterMarker {
    TypeConstructor getTypeConstructor();

    boolean isReified();

    TypeParameter getOriginal();

    int getIndex();

    List getUpperBounds();

    @Override
    FunctionDescriptorLike getVariance();

    DeclarationDescriptor getContainingDeclaration();

    boolean isCapturedFromOuterDeclaration();
}
