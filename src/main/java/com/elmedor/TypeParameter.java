package com.elmedor;

import java.util.List;

/**
 * Describes a type parameter: its index, reification, variance and upper bounds.
 */
public interface TypeParameter extends ClassifierLike, CapturedTypeMarker2 {
    TypeConstructor getTypeConstructor();

    boolean isReified();

    TypeParameter getOriginal();

    int getIndex();

    List getUpperBounds();

    @Override
    FunctionDescriptorLike getVariance();

    DeclarationContainer getContainingDeclaration();

    boolean isCapturedFromOuterDeclaration();
}
