/*
 * Supplies Moshi adapters that read and write List, Collection and Set types as JSON arrays.
 * FACTORY picks a list adapter or a set adapter by raw type, builds it around a Moshi adapter for
 * the element type, and wraps it with nullSafe. The shared readCollection and writeCollection
 * loops hand every element to that element adapter. Each anonymous subclass only chooses which
 * concrete collection is created when reading.
 */
package com.elmedor;


import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

abstract class CollectionJsonAdapter extends JsonAdapter {
    /**
     * Returns null for annotated types and for raw types other than List, Collection and Set,
     * which tells Moshi to try its other factories.
     */
    public static final Factory FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
            Class rawType = Types.getRawType(type);
            if (!annotations.isEmpty()) {
                return null;
            }
            JsonAdapter nullSafe = null;
            if (rawType == List.class || rawType == Collection.class) {
                // List and Collection both decode to an ArrayList. nullSafe maps JSON null to Java
                // null and back, instead of letting beginArray fail on a null.
                nullSafe = CollectionJsonAdapter.newListAdapter(type, moshi).nullSafe();
            } else if (rawType == Set.class) {
                nullSafe = CollectionJsonAdapter.newSetAdapter(type, moshi).nullSafe();
            }
            return nullSafe;
        }
    };
    private final JsonAdapter elementAdapter;

    private CollectionJsonAdapter(JsonAdapter jsonAdapter) {
        this.elementAdapter = jsonAdapter;
    }

    static JsonAdapter newListAdapter(Type type, Moshi moshi) {
        // The element type comes from the declared type argument: for example, List<String> gets
        // Moshi's String adapter.
        JsonAdapter elementAdapter = moshi.adapter(Types.collectionElementType(type, Collection.class));
        return new CollectionJsonAdapter(elementAdapter) {
            @Override
            Collection newCollection() {
                return new ArrayList<>();
            }

            @Override
            public Object fromJson(JsonReader reader) throws IOException {
                return super.readCollection(reader);
            }

            @Override
            public void toJson(JsonWriter writer, Object value) throws IOException {
                super.writeCollection(writer, (Collection) value);
            }
        };
    }

    static JsonAdapter newSetAdapter(Type type, Moshi moshi) {
        JsonAdapter elementAdapter = moshi.adapter(Types.collectionElementType(type, Collection.class));
        return new CollectionJsonAdapter(elementAdapter) {
            @Override
            Set newCollection() {
                // LinkedHashSet keeps first-seen order and drops repeats, so the JSON [2,1,2] read
                // as a Set<Integer> yields {2,1}.
                return new LinkedHashSet<>();
            }

            @Override
            public Object fromJson(JsonReader reader) throws IOException {
                return super.readCollection(reader);
            }

            @Override
            public void toJson(JsonWriter writer, Object value) throws IOException {
                super.writeCollection(writer, (Collection) value);
            }
        };
    }

    /**
     * Expects the reader to be at the start of an array. Each element is decoded in order and
     * added, and an empty array yields an empty collection.
     */
    public Collection readCollection(JsonReader reader) throws IOException {
        Collection result = newCollection();
        reader.beginArray();
        while (reader.hasNext()) {
            result.add(this.elementAdapter.fromJson(reader));
        }
        reader.endArray();
        return result;
    }

    abstract Collection newCollection();

    /**
     * Writes elements in the collection's iteration order, so a LinkedHashSet keeps its insertion
     * order in the output.
     */
    public void writeCollection(JsonWriter writer, Collection value) throws IOException {
        writer.beginArray();
        for (Object element : value) {
            this.elementAdapter.toJson(writer, element);
        }
        writer.endArray();
    }

    @Override
    public String toString() {
        return this.elementAdapter + ".collection()";
    }
}
