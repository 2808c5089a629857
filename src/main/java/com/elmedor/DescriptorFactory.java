/*
 * Builds a SerialDescriptor named name for a wrapper whose single element is described by the
 * given serializer.
 */
package com.elmedor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class DescriptorFactory {
   public static final SerialDescriptor createDescriptor(String name, KSerializer serializer) {
      // The anonymous GeneratedSerializer supplies only childSerializers and the default type
      // parameters; deserialize, serialize and getDescriptor throw IllegalStateException, so it
      // can serve only to describe structure.
      return new InlineSerialDescriptor(name, new GeneratedSerializer() {
         @Override
         public KSerializer[] childSerializers() {
            return new KSerializer[]{serializer};
         }

         @Override
         public Object deserialize(Decoder decoder) {
            throw new IllegalStateException("unsupported".toString());
         }

         @Override
         public SerialDescriptor getDescriptor() {
            throw new IllegalStateException("unsupported".toString());
         }

         @Override
         public void serialize(Encoder encoder, Object value) {
            throw new IllegalStateException("unsupported".toString());
         }

         @Override
         public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.Defaults.typeParametersSerializers(this);
         }
      });
   }
}
