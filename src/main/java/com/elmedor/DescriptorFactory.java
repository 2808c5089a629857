package com.elmedor;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class DescriptorFactory {
   /**
    * The anonymous serializer only reports the given serializer as its single child. Its
    * descriptor, serialize and deserialize calls all throw, so it only shapes the inline
    * descriptor.
    */
   public static final SerialDescriptor createDescriptor(String name, ValueSerializer serializer) {
      return new InlineSerialDescriptor(name, new TypedSerializer() {
         @Override
         public ValueSerializer[] childSerializers() {
            return new ValueSerializer[]{serializer};
         }

         @Override
         public Object deserialize(ValueDecoder decoder) {
            throw new IllegalStateException("unsupported".toString());
         }

         @Override
         public SerialDescriptor getDescriptor() {
            throw new IllegalStateException("unsupported".toString());
         }

         @Override
         public void serialize(ValueEncoder encoder, Object value) {
            throw new IllegalStateException("unsupported".toString());
         }

         @Override
         public ValueSerializer[] typeParametersSerializers() {
            return TypedSerializer.Defaults.typeParametersSerializers(this);
         }
      });
   }
}
