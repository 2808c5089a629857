/*
 * Wraps another type parameter so it can be reused under a different owner at a shifted position.
 * Every query is answered by the wrapped parameter except four: getOwner returns the owner given
 * at construction, getIndex adds indexOffset to the wrapped index, isCapturedFromOuterDeclaration
 * always answers true, and toString tags the wrapped text with an inner-copy suffix.
 */
package com.elmedor;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

/**
 * Forwards everything to the wrapped type parameter except the owner, the captured flag and the
 * index, which is shifted by indexOffset.
 */
final class InnerCopyTypeParameter implements TypeParameter {

    private final TypeParameter delegate;
    private final DeclarationDescriptor owner;
    /**
     * Added to the wrapped index on every call; for example, offset 2 turns wrapped index 1 into
     * 3.
     */
    private final int indexOffset;



    @Override
    public TypeParameter getOriginal() {
        // Returns the wrapped parameter's original rather than this copy, so a copy and its source
        // resolve to the same original.
        return delegate.getOriginal();
    }

    public InnerCopyTypeParameter(TypeParameter delegate, DeclarationDescriptor owner, int indexOffset) {
        this.delegate = delegate;
        this.owner = owner;
        this.indexOffset = indexOffset;
    }

    @Override
    public TypeConstructor getTypeConstructor() {
        return delegate.getTypeConstructor();
    }


    @Override
    public boolean isReified() {
        return delegate.isReified();
    }

    @Override
    public Object accept(DeclarationDescriptorVisitor visitor, Object data) {
        return delegate.accept(visitor, data);
    }

    @Override
    public DeclarationDescriptor getOwner() {
        return owner;
    }

    @Override
    public Annotations getAnnotations() {
        return delegate.getAnnotations();
    }

    @Override
    public int getIndex() {
        return indexOffset + delegate.getIndex();
    }

    @Override
    public Name getName() {
        return delegate.getName();
    }

    @Override
    public SourceElement getSource() {
        return delegate.getSource();
    }

    @Override
    public List getUpperBounds() {
        return delegate.getUpperBounds();
    }

    @Override
    public FunctionDescriptorLike getVariance() {
        return delegate.getVariance();
    }

    @Override
    public DeclarationDescriptor getContainingDeclaration() {
        // The containing declaration still comes from the wrapped parameter, so it can differ from
        // what getOwner returns.
        return delegate.getContainingDeclaration();
    }

    @Override
    public AnnotatedType getAnnotatedType() {
        return delegate.getAnnotatedType();
    }

    @Override
    public String toString() {
        return delegate + "[inner-copy]";
    }

    @Override
    public boolean isCapturedFromOuterDeclaration() {
        // A copy always stands for a parameter captured from an outer declaration.
        return true;
    }

}
