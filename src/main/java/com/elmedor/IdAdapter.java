/*
 * Apollo adapter for an IdQuery.Data holding a single id string, used through the shared INSTANCE.
 * Reading loops while the next JSON name matches the one-entry list and keeps the last id read; if
 * nothing matches, the data object is still built, with a null id. Writing emits the name "id" and
 * hands the value to the shared string adapter.
 */
package com.elmedor;

import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import com.apollographql.apollo.api.Adapter;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class IdAdapter implements Adapter {
   public static final IdAdapter INSTANCE = new IdAdapter();
   private static final List fieldNames = CollectionsKt.listOf("id");

   private IdAdapter() {
   }

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      this.writeId(writer, customScalarAdapters, (IdQuery.Data) value);
   }

   @Override
   public IdQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      String id = null;

      // selectName returns 0 only for "id", the sole listed name, and any other result ends the
      // loop.
      while (reader.selectName(fieldNames) == 0) {
         id = (String) AdapterRegistry.STRING_ADAPTER.read(reader, customScalarAdapters);
      }

      return new IdQuery.Data(id);
   }

   public void writeId(JsonWriter writer, CustomScalarAdapters customScalarAdapters, IdQuery.Data value) {
      writer.name("id");
      AdapterRegistry.STRING_ADAPTER.write(writer, customScalarAdapters, value.getId());
   }
}
