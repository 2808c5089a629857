/*
 * Converts TypingStartedIndicatorRequest to and from a JSON object with the keys id and entryType
 * for Moshi. toJson writes both values through the String and EntryType adapters. fromJson reads
 * them in any order and skips other keys. When both keys are present it calls the Kotlin
 * constructor. Otherwise it uses a constructor that takes a bit mask, so any absent parameter gets
 * its declared default. The leading UUID parameter is never read or written.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

internal class TypingStartedIndicatorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TypingStartedIndicatorRequest>() {
    /**
     * Holds the mask constructor, looked up on the first call that needs it. A thread that still
     * sees null looks it up again and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TypingStartedIndicatorRequest>? = null

    /**
     * selectName returns 0 for id, 1 for entryType and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val entryTypeAdapter: JsonAdapter<TypingStartedIndicatorRequest.EntryType> = moshi.adapter(
        TypingStartedIndicatorRequest.EntryType::class.java,
        emptySet(), "entryType"
    )

    override fun toJson(writer_: JsonWriter, value_: TypingStartedIndicatorRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("id")
        stringAdapter.toJson(writer_, value_.id)
        writer_.name("entryType")
        entryTypeAdapter.toJson(writer_, value_.entryType)
        writer_.endObject()
    }

    override fun fromJson(reader: JsonReader): TypingStartedIndicatorRequest {
        var id: String? = null
        var entryType: TypingStartedIndicatorRequest.EntryType? = null
        // Each cleared bit marks a constructor parameter that was read instead of defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 1, which stands for the id parameter. Bit 0 stands for the
                    // leading UUID parameter and is never cleared.
                    mask0 = mask0 and (1 shl 1).inv()
                }

                1 -> {
                    entryType = entryTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "entryType", "entryType", reader
                    )
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present: only the first constructor parameter keeps its default.
        if (mask0 == -7) {
            return TypingStartedIndicatorRequest(
                id = id as String,
                entryType = entryType as TypingStartedIndicatorRequest.EntryType
            )
        }
        val localConstructor: Constructor<TypingStartedIndicatorRequest> = this.constructorRef
            ?: TypingStartedIndicatorRequest::class.java.getDeclaredConstructor(
                UUID::class.java,
                String::class.java,
                TypingStartedIndicatorRequest.EntryType::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes null for the UUID and for any absent field. Their bits are still set in mask0, so
        // the constructor uses their defaults. For example, if only id was read, the mask is -3.
        return localConstructor.newInstance(null, id, entryType, mask0, null)
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("TypingStartedIndicatorRequest").append(')')
    }
}
