package com.elmedor;

/**
 * Shared JSON adapters for scalar and object values, plus safe and list wrappers built from them.
 */
public abstract class AdapterRegistry {
   public static final ValueAdapter STRING_ADAPTER = new ValueAdapter() {
      @Override
      public void write(JsonStreamWriter writer, AdapterContext adapters, Object value) {
         this.writeValue(writer, adapters, (String) value);
      }

      @Override
      public String read(JsonStreamReader reader, AdapterContext adapters) {
         return reader.nextString();
      }

      public void writeValue(JsonStreamWriter writer, AdapterContext adapters, String value) {
         writer.writeString(value);
      }
   };
   public static final ValueAdapter INT_ADAPTER = new ValueAdapter() {
      @Override
      public void write(JsonStreamWriter writer, AdapterContext adapters, Object value) {
         // intValue truncates wider numbers, so a Long of 4294967297 is written as 1.
         this.writeValue(writer, adapters, ((Number) value).intValue());
      }

      @Override
      public Integer read(JsonStreamReader reader, AdapterContext adapters) {
         return reader.nextInt();
      }

      public void writeValue(JsonStreamWriter writer, AdapterContext adapters, int value) {
         writer.writeInt(value);
      }
   };
   public static final ValueAdapter DOUBLE_ADAPTER = new ValueAdapter() {
      @Override
      public void write(JsonStreamWriter writer, AdapterContext adapters, Object value) {
         this.writeValue(writer, adapters, ((Number) value).doubleValue());
      }

      @Override
      public Double read(JsonStreamReader reader, AdapterContext adapters) {
         return reader.nextDouble();
      }

      public void writeValue(JsonStreamWriter writer, AdapterContext adapters, double value) {
         writer.writeDouble(value);
      }
   };
   public static final ValueAdapter FLOAT_ADAPTER = new ValueAdapter() {
      @Override
      public void write(JsonStreamWriter writer, AdapterContext adapters, Object value) {
         this.writeValue(writer, adapters, ((Number) value).floatValue());
      }

      @Override
      public Float read(JsonStreamReader reader, AdapterContext adapters) {
         // Floats are written as doubles. Reading narrows the double back to float and can lose
         // precision.
         return (float) reader.nextDouble();
      }

      public void writeValue(JsonStreamWriter writer, AdapterContext adapters, float value) {
         writer.writeDouble(value);
      }
   };
   public static final ValueAdapter LONG_ADAPTER = new ValueAdapter() {
      @Override
      public void write(JsonStreamWriter writer, AdapterContext adapters, Object value) {
         this.writeValue(writer, adapters, ((Number) value).longValue());
      }

      @Override
      public Long read(JsonStreamReader reader, AdapterContext adapters) {
         return reader.nextLong();
      }

      public void writeValue(JsonStreamWriter writer, AdapterContext adapters, long value) {
         writer.writeLong(value);
      }
   };
   public static final ValueAdapter BOOLEAN_ADAPTER = new ValueAdapter() {
      @Override
      public void write(JsonStreamWriter writer, AdapterContext adapters, Object value) {
         // The unboxing cast means a null value throws NullPointerException here.
         this.writeValue(writer, adapters, (Boolean) value);
      }

      @Override
      public Boolean read(JsonStreamReader reader, AdapterContext adapters) {
         return reader.nextBoolean();
      }

      public void writeValue(JsonStreamWriter writer, AdapterContext adapters, boolean value) {
         writer.writeBoolean(value);
      }
   };
   public static final ValueAdapter OBJECT_ADAPTER = new ValueAdapter() {
      @Override
      public void write(JsonStreamWriter writer, AdapterContext adapters, Object value) {
         this.writeValue(writer, value);
      }

      @Override
      public Object read(JsonStreamReader reader, AdapterContext adapters) {
         return this.readValue(reader);
      }

      public final Object readValue(JsonStreamReader reader) {
         return ObjectReaders.read(reader);
      }

      public final void writeValue(JsonStreamWriter writer, Object value) {
         ObjectWriters.write(writer, value);
      }
   };
   public static final ValueAdapter FILE_ADAPTER = new ValueAdapter() {
      @Override
      public void write(JsonStreamWriter writer, AdapterContext adapters, Object value) {
         NullCheckUtils.requireNull(value);
         // The value is never passed on, so null is always what gets written.
         this.writeValue(writer, adapters, null);
      }

      @Override
      public Object read(JsonStreamReader reader, AdapterContext adapters) {
         // readUpload always throws, so this adapter can never produce a value when reading.
         this.readUpload(reader, adapters);
         return null;
      }

      public FileUpload readUpload(JsonStreamReader reader, AdapterContext adapters) {
         throw new IllegalStateException("File Upload used in output position".toString());
      }

      public void writeValue(JsonStreamWriter writer, AdapterContext adapters, FileUpload value) {
         writer.writeTypedValue(value);
      }
   };
   /**
    * These fields must stay below the adapters they wrap. Static fields initialise in order, so a
    * wrapper declared earlier would wrap null.
    */
   public static final SafeAdapter STRING_SAFE_ADAPTER = wrapSafe(AdapterRegistry.STRING_ADAPTER);
   public static final SafeAdapter DOUBLE_SAFE_ADAPTER = wrapSafe(AdapterRegistry.DOUBLE_ADAPTER);
   public static final SafeAdapter INT_SAFE_ADAPTER = wrapSafe(AdapterRegistry.INT_ADAPTER);
   public static final SafeAdapter BOOLEAN_SAFE_ADAPTER = wrapSafe(AdapterRegistry.BOOLEAN_ADAPTER);
   public static final SafeAdapter OBJECT_SAFE_ADAPTER = wrapSafe(AdapterRegistry.OBJECT_ADAPTER);
   /**
    * Each list adapter reuses the matching element adapter above, so the same declaration-order
    * rule applies.
    */
   public static final ListAdapter STRING_LIST_ADAPTER = new ListAdapter(AdapterRegistry.STRING_ADAPTER);
   public static final ListAdapter DOUBLE_LIST_ADAPTER = new ListAdapter(AdapterRegistry.DOUBLE_ADAPTER);
   public static final ListAdapter INT_LIST_ADAPTER = new ListAdapter(AdapterRegistry.INT_ADAPTER);
   public static final ListAdapter BOOLEAN_LIST_ADAPTER = new ListAdapter(AdapterRegistry.BOOLEAN_ADAPTER);
   public static final ListAdapter OBJECT_LIST_ADAPTER = new ListAdapter(AdapterRegistry.OBJECT_ADAPTER);

   public static final AdapterWrapper wrapAdapter(ValueAdapter adapter) {
      return new AdapterWrapper(adapter);
   }

   public static final SafeAdapter wrapSafe(ValueAdapter adapter) {
      return new SafeAdapter(adapter);
   }

   public static final FlaggedAdapter wrapWithFlag(ValueAdapter adapter, boolean flag) {
      return new FlaggedAdapter(adapter, flag);
   }

   /**
    * Only bit 1 of mask matters, and it resets flag to false. The last argument is ignored.
    */
   public static FlaggedAdapter wrapWithFlagDefault(ValueAdapter adapter, boolean flag, int mask, Object unused) {
      if ((mask & 1) != 0) {
         flag = false;
      }

      return wrapWithFlag(adapter, flag);
   }
}
