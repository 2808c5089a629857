package com.elmedor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class DeprecatedAnnotationDescriptor extends AnnotationDescriptorBase {
    /**
     * Property metadata for allValueArguments, passed along on every read of the lazy value.
     */
    static final ReadOptions[] delegatedProperties = {TypeReflectionFactory.createKPropertyType(new PropertyRef(TypeReflectionFactory.createKClass(DeprecatedAnnotationDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))};

    @NotNull
    private final LazyValue allValueArgumentsLazy;

    public DeprecatedAnnotationDescriptor(AnnotationSource kotlinBuiltIns, ChatFeedState binder) {
        super(binder, kotlinBuiltIns, BuiltinNames.Annotations.deprecated);
        // The argument map is built on first access by DeprecatedArgumentsFactory.
        this.allValueArgumentsLazy = binder.getFeed().createLazyValue(DeprecatedArgumentsFactory.instance);
    }

    @Override
    public Map getAllValueArguments() {
        // Reads through the lazy value, so later calls reuse the first result.
        return (Map) ChatFeedTouchHelper.invokeNullaryBlock(this.allValueArgumentsLazy, this, delegatedProperties[0]);
    }
}
