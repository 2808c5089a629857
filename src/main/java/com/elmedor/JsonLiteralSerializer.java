/*
 * Serializer for JSON literals. Decoding reads any JSON element and accepts only literals.
 * Encoding picks the narrowest matching encoder call for the literal's content. The single
 * instance and its descriptor are created once in the static block; the descriptor is a
 * string-kind primitive named after kotlinx's JsonLiteral. Encoding tries these in order: quoted
 * string, inline descriptor, signed long, unsigned long, double and boolean, and otherwise falls
 * back to the raw content written as a string.
 */
package com.elmedor;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlin.ULong;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonElementKt;

final class JsonLiteralSerializer implements KSerializer {
    public static final JsonLiteralSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        JsonLiteralSerializer instance = new JsonLiteralSerializer();
        INSTANCE = instance;
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
    }

    private JsonLiteralSerializer() {}

    @Override
    public JsonLiteral deserialize(Decoder decoder) {
        JsonElement element = JsonCodecs.asJsonDecoder(decoder).decodeJsonElement();
        if (element instanceof JsonLiteral) {
            return (JsonLiteral)element;
        }
        // Objects, arrays and any other non-literal element end in a decoding exception that names
        // the element's runtime class and includes its text.
        throw JsonExceptions.decodingException(-1, "Unexpected JSON element, expected JsonLiteral, had " + TypeReflectionFactory.createKClass(element.getClass()), element.toString());
    }

    public void serialize(Encoder encoder, JsonLiteral value) {
        JsonCodecs.asJsonEncoder(encoder);
        // Quoted literals stay strings even when their content looks numeric, so "42" in quotes is
        // written as a string.
        if (value.isString()) {
            encoder.encodeString(value.getContent());
        } else if (value.getInlineDescriptor() != null) {
            encoder.encodeInline(value.getInlineDescriptor()).encodeString(value.getContent());
        } else {
            // Unquoted content that fits a signed long, such as 42, is written as a long before
            // any other numeric form is tried.
            Number longValue = JsonElementKt.getLongOrNull(value);
            if (longValue != null) {
                encoder.encodeLong(longValue.longValue());
            } else {
                // Content above Long.MAX_VALUE but inside the unsigned range, such as
                // 18446744073709551615, fails the long parse and is written through the ULong
                // inline descriptor with the same 64 bits (here -1 as a long).
                ULong unsignedValue = kotlin.text.UStringsKt.toULongOrNull(value.getContent());
                if (unsignedValue != null) {
                    long data = unsignedValue.getData();
                    encoder.encodeInline(BuiltinSerializersKt.serializer(ULong.Companion).getDescriptor()).encodeLong(data);
                } else {
                    // Decimals such as 1.5 fail both integer parses and are written as doubles.
                    Number doubleValue = JsonElementKt.getDoubleOrNull(value);
                    if (doubleValue != null) {
                        encoder.encodeDouble(doubleValue.doubleValue());
                    } else {
                        Boolean booleanValue = JsonElementKt.getBooleanOrNull(value);
                        if (booleanValue != null) {
                            encoder.encodeBoolean(booleanValue);
                        } else {
                            // Content that is not numeric or boolean is written back as its raw
                            // text.
                            encoder.encodeString(value.getContent());
                        }
                    }
                }
            }
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Bridge for the untyped KSerializer signature; a value that is not a JsonLiteral throws
        // ClassCastException.
        serialize(encoder, (JsonLiteral) value);
    }
}
