/*
 * Static helpers for kotlinx JSON builders. They wrap Boolean, Number and String values as
 * JsonPrimitive and either add them to a JsonArrayBuilder or put them under a key in a
 * JsonObjectBuilder. putJsonArray and putJsonObject build a nested element: they create a fresh
 * builder, let the caller's function fill it, then store the built result under the key.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonElementKt;

public abstract class JsonElementExtensionsKt {
    /**
     * A null value becomes JsonNull through JsonPrimitive. The add helpers return the array
     * builder's boolean result.
     */
    public static final boolean appendBoolean(final JsonArrayBuilder jsonArrayBuilder, final Boolean b) {
        return jsonArrayBuilder.add(JsonElementKt.JsonPrimitive(b));
    }

    public static final boolean appendNumber(final JsonArrayBuilder jsonArrayBuilder, final Number n) {
        return jsonArrayBuilder.add(JsonElementKt.JsonPrimitive(n));
    }

    public static final boolean appendString(final JsonArrayBuilder jsonArrayBuilder, final String s) {
        return jsonArrayBuilder.add(JsonElementKt.JsonPrimitive(s));
    }

    /**
     * The put helpers return what JsonObjectBuilder.put returns: the element that was previously
     * under the key, or null. Putting the same key again replaces the earlier value.
     */
    public static final JsonElement putBoolean(final JsonObjectBuilder jsonObjectBuilder, final String s, final Boolean b) {
        return jsonObjectBuilder.put(s, JsonElementKt.JsonPrimitive(b));
    }

    public static final JsonElement putNumber(final JsonObjectBuilder jsonObjectBuilder, final String s, final Number n) {
        return jsonObjectBuilder.put(s, JsonElementKt.JsonPrimitive(n));
    }

    public static final JsonElement putString(final JsonObjectBuilder jsonObjectBuilder, final String s, final String s2) {
        return jsonObjectBuilder.put(s, JsonElementKt.JsonPrimitive(s2));
    }

    public static final JsonElement putJsonArray(final JsonObjectBuilder jsonObjectBuilder, final String s, final Function1 function1) {
        final JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder();
        // The callback must finish filling the nested builder before build runs. A callback that
        // adds nothing stores an empty array.
        function1.invoke(jsonArrayBuilder);
        return jsonObjectBuilder.put(s, jsonArrayBuilder.build());
    }

    public static final JsonElement putJsonObject(final JsonObjectBuilder jsonObjectBuilder, final String s, final Function1 function1) {
        final JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
        // A callback that puts nothing stores an empty object under the key.
        function1.invoke(jsonObjectBuilder2);
        return jsonObjectBuilder.put(s, jsonObjectBuilder2.build());
    }
}
