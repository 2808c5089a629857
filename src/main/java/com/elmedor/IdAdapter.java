package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class IdAdapter implements FieldAdapter {
   public static final IdAdapter INSTANCE = new IdAdapter();
   /**
    * "id" is the only field this adapter reads or writes.
    */
   private static final List fieldNames = CollectionsKt.listOf("id");

   private IdAdapter() {
   }

   @Override
   public void write(JsonOutput writer, ScalarAdapterSet customScalarAdapters, Object value) {
      this.writeId(writer, customScalarAdapters, (IdQuery.Data) value);
   }

   @Override
   public IdQuery.Data read(JsonInput reader, ScalarAdapterSet customScalarAdapters) {
      String id = null;

      // Loops while the next name is "id". A repeated "id" keeps the last value, and a missing one
      // leaves id null.
      while (reader.selectName(fieldNames) == 0) {
         id = (String) AdapterRegistry.STRING_ADAPTER.read(reader, customScalarAdapters);
      }

      return new IdQuery.Data(id);
   }

   public void writeId(JsonOutput writer, ScalarAdapterSet customScalarAdapters, IdQuery.Data value) {
      writer.writeName("id");
      AdapterRegistry.STRING_ADAPTER.write(writer, customScalarAdapters, value.getId());
   }
}
