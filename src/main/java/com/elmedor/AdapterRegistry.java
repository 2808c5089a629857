/*
 * Holds shared Apollo adapters that convert GraphQL scalar values between JSON and Java objects,
 * plus nullable and list wrappers built from them and small factory helpers. Each scalar adapter's
 * write casts the incoming Object and delegates to a typed writeValue, while read pulls the
 * matching token from the JsonReader. The nullable and list fields are built from the scalar
 * fields during static initialisation in textual order, so the scalar fields must stay declared
 * above them or the wrappers would receive null.
 */
package com.elmedor;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.Upload;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.ListAdapter;

public abstract class AdapterRegistry {
   public static final Adapter STRING_ADAPTER = new Adapter() {
      @Override
      public void write(JsonStreamWriter writer, CustomScalarAdapters adapters, Object value) {
         // Values that are not a String fail here with ClassCastException.
         this.writeValue(writer, adapters, (String) value);
      }

      @Override
      public String read(JsonReader reader, CustomScalarAdapters adapters) {
         return reader.nextString();
      }

      public void writeValue(JsonStreamWriter writer, CustomScalarAdapters adapters, String value) {
         writer.writeString(value);
      }
   };
   public static final Adapter INT_ADAPTER = new Adapter() {
      @Override
      public void write(JsonStreamWriter writer, CustomScalarAdapters adapters, Object value) {
         // Accepts any Number and narrows it with intValue, so 3000000000L wraps to -1294967296
         // and 2.9 becomes 2.
         this.writeValue(writer, adapters, ((Number) value).intValue());
      }

      @Override
      public Integer read(JsonReader reader, CustomScalarAdapters adapters) {
         return reader.nextInt();
      }

      public void writeValue(JsonStreamWriter writer, CustomScalarAdapters adapters, int value) {
         writer.writeInt(value);
      }
   };
   public static final Adapter DOUBLE_ADAPTER = new Adapter() {
      @Override
      public void write(JsonStreamWriter writer, CustomScalarAdapters adapters, Object value) {
         // Any Number is converted with doubleValue before writing.
         this.writeValue(writer, adapters, ((Number) value).doubleValue());
      }

      @Override
      public Double read(JsonReader reader, CustomScalarAdapters adapters) {
         return reader.nextDouble();
      }

      public void writeValue(JsonStreamWriter writer, CustomScalarAdapters adapters, double value) {
         writer.writeDouble(value);
      }
   };
   public static final Adapter FLOAT_ADAPTER = new Adapter() {
      @Override
      public void write(JsonStreamWriter writer, CustomScalarAdapters adapters, Object value) {
         // The float is written through writeDouble, so it reaches the JSON as a double; read
         // narrows the parsed double back with a cast, which can lose precision.
         this.writeValue(writer, adapters, ((Number) value).floatValue());
      }

      @Override
      public Float read(JsonReader reader, CustomScalarAdapters adapters) {
         return (float) reader.nextDouble();
      }

      public void writeValue(JsonStreamWriter writer, CustomScalarAdapters adapters, float value) {
         writer.writeDouble(value);
      }
   };
   public static final Adapter LONG_ADAPTER = new Adapter() {
      @Override
      public void write(JsonStreamWriter writer, CustomScalarAdapters adapters, Object value) {
         this.writeValue(writer, adapters, ((Number) value).longValue());
      }

      @Override
      public Long read(JsonReader reader, CustomScalarAdapters adapters) {
         return reader.nextLong();
      }

      public void writeValue(JsonStreamWriter writer, CustomScalarAdapters adapters, long value) {
         writer.writeLong(value);
      }
   };
   public static final Adapter BOOLEAN_ADAPTER = new Adapter() {
      @Override
      public void write(JsonStreamWriter writer, CustomScalarAdapters adapters, Object value) {
         this.writeValue(writer, adapters, (Boolean) value);
      }

      @Override
      public Boolean read(JsonReader reader, CustomScalarAdapters adapters) {
         return reader.nextBoolean();
      }

      public void writeValue(JsonStreamWriter writer, CustomScalarAdapters adapters, boolean value) {
         writer.writeBoolean(value);
      }
   };
   public static final Adapter OBJECT_ADAPTER = new Adapter() {
      @Override
      public void write(JsonStreamWriter writer, CustomScalarAdapters adapters, Object value) {
         // Untyped values are handed to ObjectWriters and ObjectReaders; the CustomScalarAdapters
         // argument is not used on either side.
         this.writeValue(writer, value);
      }

      @Override
      public Object read(JsonReader reader, CustomScalarAdapters adapters) {
         return this.readValue(reader);
      }

      public final Object readValue(JsonReader reader) {
         return ObjectReaders.read(reader);
      }

      public final void writeValue(JsonStreamWriter writer, Object value) {
         ObjectWriters.write(writer, value);
      }
   };
   public static final Adapter FILE_ADAPTER = new Adapter() {
      @Override
      public void write(JsonStreamWriter writer, CustomScalarAdapters adapters, Object value) {
         // The value is passed on as an Upload and written as a typed value.
         this.writeValue(writer, adapters, (Upload) value);
      }

      @Override
      public Object read(JsonReader reader, CustomScalarAdapters adapters) {
         // readUpload always throws IllegalStateException, so the null return is never reached and
         // files can only be written, not read.
         this.readUpload(reader, adapters);
         return null;
      }

      public Upload readUpload(JsonReader reader, CustomScalarAdapters adapters) {
         throw new IllegalStateException("File Upload used in output position".toString());
      }

      public void writeValue(JsonStreamWriter writer, CustomScalarAdapters adapters, Upload value) {
         writer.writeTypedValue(value);
      }
   };
   /**
    * Nullable variants let null pass through around the wrapped scalar adapter.
    */
   public static final NullableAdapter STRING_SAFE_ADAPTER = wrapSafe(AdapterRegistry.STRING_ADAPTER);
   public static final NullableAdapter DOUBLE_SAFE_ADAPTER = wrapSafe(AdapterRegistry.DOUBLE_ADAPTER);
   public static final NullableAdapter INT_SAFE_ADAPTER = wrapSafe(AdapterRegistry.INT_ADAPTER);
   public static final NullableAdapter BOOLEAN_SAFE_ADAPTER = wrapSafe(AdapterRegistry.BOOLEAN_ADAPTER);
   public static final NullableAdapter OBJECT_SAFE_ADAPTER = wrapSafe(AdapterRegistry.OBJECT_ADAPTER);
   /**
    * List variants read and write a JSON array whose elements each go through the given scalar
    * adapter.
    */
   public static final ListAdapter STRING_LIST_ADAPTER = new ListAdapter(AdapterRegistry.STRING_ADAPTER);
   public static final ListAdapter DOUBLE_LIST_ADAPTER = new ListAdapter(AdapterRegistry.DOUBLE_ADAPTER);
   public static final ListAdapter INT_LIST_ADAPTER = new ListAdapter(AdapterRegistry.INT_ADAPTER);
   public static final ListAdapter BOOLEAN_LIST_ADAPTER = new ListAdapter(AdapterRegistry.BOOLEAN_ADAPTER);
   public static final ListAdapter OBJECT_LIST_ADAPTER = new ListAdapter(AdapterRegistry.OBJECT_ADAPTER);

   /**
    * Creates a new AdapterWrapper on each call; nothing is cached.
    */
   public static final AdapterWrapper wrapAdapter(Adapter adapter) {
      return new AdapterWrapper(adapter);
   }

   public static final NullableAdapter wrapSafe(Adapter adapter) {
      return new NullableAdapter(adapter);
   }

   public static final ObjectAdapter wrapWithFlag(Adapter adapter, boolean flag) {
      return new ObjectAdapter(adapter, flag);
   }

   /**
    * Follows the default-argument pattern: when bit 1 of mask is set the caller's flag is replaced
    * by false, otherwise it is kept, and unused is ignored. Example: mask 1 with flag true calls
    * wrapWithFlag(adapter, false), while mask 0 keeps true.
    */
   public static ObjectAdapter wrapWithFlagDefault(Adapter adapter, boolean flag, int mask, Object unused) {
      if ((mask & 1) != 0) {
         flag = false;
      }

      return wrapWithFlag(adapter, flag);
   }
}
