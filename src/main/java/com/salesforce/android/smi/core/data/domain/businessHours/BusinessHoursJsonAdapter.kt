/*
 * Converts BusinessHours to and from a JSON object that holds startTime and endTime as numbers.
 * fromJson accepts the keys in any order and ignores unknown keys. It fails on an explicit null or
 * when either key is absent. toJson writes both keys in that order and throws on a null value.
 */
package com.salesforce.android.smi.core.data.domain.businessHours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Json reader and writer for [BusinessHours]
 */
internal class BusinessHoursJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHours>() {
    private val options = JsonReader.Options.of("startTime", "endTime")

    /**
     * A single adapter for the primitive long type reads and writes both fields.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "startTime"
    )

    override fun fromJson(reader: JsonReader): BusinessHours {
        var startTime: Long? = null
        var endTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the options order: 0 is startTime, 1 is endTime.
            when (reader.selectName(options)) {
                0 -> {
                    startTime = longAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                }
                1 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                    }
                }
                -1 -> {
                    // Skipping the name and then the value drops an unknown entry whole, which
                    // leaves the reader positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"startTime":1} passes this check but then fails on the missing endTime, after
        // the whole object has been read.
        if (startTime == null) {
            throw Util.missingProperty("startTime", "startTime", reader)
        }
        if (endTime == null) {
            throw Util.missingProperty("endTime", "endTime", reader)
        }
        return BusinessHours(
            startTime = startTime,
            endTime = endTime
        )
    }

    override fun toJson(writer: JsonWriter, value: BusinessHours?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BusinessHours)"
    }
}
