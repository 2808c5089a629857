/*
 * A serializer for kotlin.Pair built on KeyValueSerializer. Its descriptor names the class
 * kotlin.Pair, with elements first and second described by the two serializers. getFirst and
 * getSecond read the pair's two components, and createPair rebuilds a Pair with TuplesKt.to.
 */
package com.elmedor;

import kotlinx.serialization.KSerializer;
import kotlin.Pair;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlin.TuplesKt;

public final class PairSerializer extends KeyValueSerializer {
   private final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

   public PairSerializer(KSerializer keySerializer, KSerializer valueSerializer) {
      super(keySerializer, valueSerializer, null);
      // The descriptor is built once, with an empty type-parameter array, and getDescriptor
      // returns this same instance on every call.
      this.descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("kotlin.Pair", new kotlinx.serialization.descriptors.SerialDescriptor[0], new PairDescriptorBuilder(keySerializer, valueSerializer));
   }

   @Override
   public Object toPayload(Object value) {
      return this.getFirst((Pair) value);
   }

   @Override
   public Object fromPayload(Object value) {
      return this.getSecond((Pair) value);
   }

   protected Object getFirst(Pair pair) {
      return pair.c();
   }

   protected Object getSecond(Pair pair) {
      return pair.d();
   }

   @Override
   protected Pair createPair(Object a, Object b) {
      return TuplesKt.to(a, b);
   }

   @Override
   public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      return this.descriptor;
   }
}
