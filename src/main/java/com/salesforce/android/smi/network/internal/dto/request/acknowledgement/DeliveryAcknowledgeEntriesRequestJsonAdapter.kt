/*
 * Serializes DeliveryAcknowledgeEntriesRequest as a JSON object whose only key, acks, holds an
 * array of acknowledgement entries. In both directions the array goes through a List adapter that
 * Moshi builds for AcknowledgementEntry. Each element is read or written by the adapter Moshi
 * finds for that class. conversationId is @Transient and is neither written nor read.
 */
package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeliveryAcknowledgeEntriesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryAcknowledgeEntriesRequest>() {

    @Volatile
    private var constructorRef: Constructor<DeliveryAcknowledgeEntriesRequest>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("acks")

    /**
     * The element type is a java.util.List of AcknowledgementEntry. Moshi's collection adapter
     * keeps the array order and writes an empty list as [].
     */
    private val listOfAcknowledgementEntryAdapter: JsonAdapter<List<AcknowledgementEntry>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AcknowledgementEntry::class.java
            ),
            emptySet(),
            "acks"
        )

    override fun toJson(writer_: JsonWriter, value_: DeliveryAcknowledgeEntriesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("acks")
        listOfAcknowledgementEntryAdapter.toJson(writer_, value_.acks)
        writer_.endObject()
    }

    override fun fromJson(reader: JsonReader): DeliveryAcknowledgeEntriesRequest {
        var acks: List<AcknowledgementEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null acks value throws. An empty array is accepted and gives an empty
                    // list.
                    acks =
                        listOfAcknowledgementEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "acks", "acks", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without an acks key, the request is not built and missingProperty is thrown.
        return DeliveryAcknowledgeEntriesRequest(
            acks = acks ?: throw Util.missingProperty("acks", "acks", reader)
        )
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("DeliveryAcknowledgeEntriesRequest").append(')')
    }
}
