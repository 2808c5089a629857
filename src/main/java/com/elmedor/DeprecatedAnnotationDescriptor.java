/*
 * Describes Java's deprecation annotation for Kotlin reflection, tagged with the standard
 * deprecated annotation name. Its argument map is built lazily through a value created by the
 * binder's feed, using DeprecatedArgumentsFactory as the producer.
 */
package com.elmedor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.jvm.internal.impl.storage.StorageKt;

public final class DeprecatedAnnotationDescriptor extends JavaAnnotationDescriptor {
    /**
     * Holds the property reference that the lazy-value lookup uses to name allValueArguments as a
     * delegated property.
     */
    static final KProperty[] delegatedProperties = {TypeReflectionFactory.createKPropertyType(new PropertyReference1Impl(TypeReflectionFactory.createKClass(DeprecatedAnnotationDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))};

    @NotNull
    private final NotNullLazyValue allValueArgumentsLazy;

    public DeprecatedAnnotationDescriptor(JavaAnnotation kotlinBuiltIns, ChatFeedState binder) {
        super(binder, kotlinBuiltIns, StandardNames.Annotations.deprecated);
        this.allValueArgumentsLazy = binder.getFeed().createLazyValue(DeprecatedArgumentsFactory.instance);
    }

    @Override
    public Map getAllValueArguments() {
        // The lazy value runs the factory on first access; later calls return the map it stored.
        return (Map) StorageKt.invokeNullaryBlock(this.allValueArgumentsLazy, this, delegatedProperties[0]);
    }
}
