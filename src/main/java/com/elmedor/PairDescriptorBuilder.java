package com.elmedor;

import kotlinx.serialization.KSerializer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds the two Pair elements to a class descriptor.
 */
final class PairDescriptorBuilder extends Lambda implements Function1 {
    final KSerializer keySerializer;
    final KSerializer valueSerializer;

    PairDescriptorBuilder(KSerializer keySerializer, KSerializer valueSerializer) {
        super(1);
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    public final void buildDescriptor(DescriptorBuilder builder) {
        // The order of the two calls fixes the element indexes at first = 0 and second = 1.
        DescriptorBuilder.addElement(builder, "first", keySerializer.getDescriptor(), null, false, 12, null);
        DescriptorBuilder.addElement(builder, "second", valueSerializer.getDescriptor(), null, false, 12, null);
    }

    @Override
    public Object invoke(Object object) {
        buildDescriptor((DescriptorBuilder) object);
        return Unit.INSTANCE;
    }
}
