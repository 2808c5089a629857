/*
 * The builder lambda for a pair's class serial descriptor. It adds an element named "first",
 * described by the key serializer, and then one named "second", described by the value serializer.
 * Elements take their indices in the order they are added, so first is index 0 and second is index
 * 1.
 */
package com.elmedor;

import kotlinx.serialization.KSerializer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

final class PairDescriptorBuilder extends Lambda implements Function1 {
    final KSerializer keySerializer;
    final KSerializer valueSerializer;

    PairDescriptorBuilder(KSerializer keySerializer, KSerializer valueSerializer) {
        super(1);
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    public final void buildDescriptor(ClassSerialDescriptorBuilder builder) {
        ClassSerialDescriptorBuilder.addElement(builder, "first", keySerializer.getDescriptor(), null, false, 12, null);
        ClassSerialDescriptorBuilder.addElement(builder, "second", valueSerializer.getDescriptor(), null, false, 12, null);
    }

    @Override
    public Object invoke(Object object) {
        // buildClassSerialDescriptor passes its builder as the single argument, and Unit is
        // returned as Function1 requires.
        buildDescriptor((ClassSerialDescriptorBuilder) object);
        return Unit.INSTANCE;
    }
}
