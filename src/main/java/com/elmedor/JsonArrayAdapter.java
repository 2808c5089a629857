/*
 * Moshi adapter that reads and writes Java arrays of any component type as JSON arrays. Its
 * factory accepts only array types without qualifier annotations, gets the element adapter from
 * Moshi and wraps the result with nullSafe, so a JSON null maps to a null array. Reading collects
 * the elements into a list first, because the array length is not known until the closing bracket.
 */
package com.elmedor;


import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

final class JsonArrayAdapter
extends JsonAdapter {
    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory(){

        @Override
        public JsonAdapter create(Type type, Set annotations, Moshi mapper) {
            Type elementType = Types.arrayComponentType(type);
            // Not an array type, so returning null lets Moshi try other factories.
            if (elementType == null) {
                return null;
            }
            // Annotated array types are left to other factories.
            if (!annotations.isEmpty()) {
                return null;
            }
            Class componentType = Types.getRawType(elementType);
            JsonAdapter jsonAdapter = mapper.adapter(elementType);
            return new JsonArrayAdapter(componentType, jsonAdapter).nullSafe();
        }
    };
    private final Class componentClass;
    private final JsonAdapter elementAdapter;

    JsonArrayAdapter(Class componentClass, JsonAdapter elementAdapter) {
        this.componentClass = componentClass;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        List list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(this.elementAdapter.fromJson(reader));
        }
        reader.endArray();
        // Array.newInstance also builds primitive arrays. For int[], Array.set unwraps each boxed
        // Integer from the list.
        Object object = Array.newInstance(this.componentClass, list.size());
        for (int i = 0; i < list.size(); ++i) {
            Array.set(object, i, list.get(i));
        }
        return object;
    }

    @Override
    public void toJson(JsonWriter writer, Object object) throws IOException {
        writer.beginArray();
        // Array.getLength and Array.get work on primitive arrays too, boxing each element before
        // it reaches the element adapter.
        int length = Array.getLength(object);
        for (int i = 0; i < length; ++i) {
            this.elementAdapter.toJson(writer, Array.get(object, i));
        }
        writer.endArray();
    }

    @Override
    public String toString() {
        return this.elementAdapter + ".array()";
    }

}
