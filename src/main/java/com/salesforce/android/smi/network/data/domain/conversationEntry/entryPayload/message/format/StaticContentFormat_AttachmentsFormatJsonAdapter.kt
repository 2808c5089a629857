/*
 * Converts StaticContentFormat.AttachmentsFormat to and from a JSON object with the keys text,
 * attachments and attachmentType, handing each value to an adapter obtained from the Moshi
 * instance at construction. Writing emits all three keys in a fixed order. Reading accepts the
 * keys in any order and skips unknown ones. attachments must be present and non-null, and text may
 * be null or missing. A missing attachmentType makes the code build the object through a
 * reflective constructor, which is looked up once and cached.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StaticContentFormat_AttachmentsFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StaticContentFormat.AttachmentsFormat>() {
    /**
     * Filled on first use so the reflective lookup runs only once. It is volatile so a value
     * stored by one thread is visible to others, and concurrent first calls at worst look it up
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<StaticContentFormat.AttachmentsFormat>? = null

    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "attachments",
	        "attachmentType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
	        emptySet(), "text")

    private val listOfFileAssetAdapter: JsonAdapter<List<FileAsset>> =
	        moshi.adapter(Types.newParameterizedType(List::class.java, FileAsset::class.java),
	        emptySet(), "attachments")

    private val attachmentTypeAdapter: JsonAdapter<AttachmentType> =
	        moshi.adapter(AttachmentType::class.java, emptySet(), "attachmentType")

    public override fun toJson(writer: JsonWriter, value: StaticContentFormat.AttachmentsFormat?):
	        Unit {
        // Callers that need to write null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("attachments")
        listOfFileAssetAdapter.toJson(writer, value.attachments)
        writer.name("attachmentType")
        attachmentTypeAdapter.toJson(writer, value.attachmentType)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): StaticContentFormat.AttachmentsFormat {
        var text: String? = null
        var attachments: List<FileAsset>? = null
        var attachmentType: AttachmentType? = null
        // A cleared bit marks a parameter that was read; set bits fall back to the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null fails here, while a key that never appears fails later
                // with missingProperty.
                1 -> attachments = listOfFileAssetAdapter.fromJson(reader) ?:
	                    throw Util.unexpectedNull("attachments", "attachments", reader)
                2 -> {
                    attachmentType = attachmentTypeAdapter.fromJson(reader) ?:
	                        throw Util.unexpectedNull("attachmentType", "attachmentType", reader)
                    // Clears the bit for the third constructor parameter, attachmentType. For
                    // example, -1 and -5 give -5, the value tested after the loop.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when attachmentType was read, so every value is known
        // and the ordinary constructor is called without reflection.
        if (mask0 == 0xfffffffb.toInt()) {
            return StaticContentFormat.AttachmentsFormat(
                attachments = attachments ?: throw Util.missingProperty("attachments",
	                "attachments", reader),
                text = text,
                attachmentType = attachmentType as AttachmentType
            )
        } else {
            // Reached when attachmentType was absent. The extra Int carries the mask, whose set
            // bits make the constructor use default values, and the last argument is passed as
            // null.
            val localConstructor: Constructor<StaticContentFormat.AttachmentsFormat> =
	                this.constructorRef ?: StaticContentFormat.AttachmentsFormat::class.java
	                .getDeclaredConstructor(String::class.java, List::class.java,
	                AttachmentType::class.java, Int::class.javaPrimitiveType,
	                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                text,
                attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                attachmentType,
                mask0,
                null
            )
        }
    }

    /**
     * The capacity 59 equals the 21 + 37 + 1 characters appended.
     */
    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("StaticContentFormat.AttachmentsFormat")
	            .append(')')
    }
}
