/*
 * Converts StaticContentFormat.RichLinkFormat to and from a JSON object with the keys image,
 * linkItem and text, delegating each value to an adapter built from the Moshi instance. Reading
 * accepts keys in any order and skips unknown ones. image and linkItem are required and text is
 * optional. Every constructor argument is passed directly, so no reflection or cached constructor
 * is involved.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.squareup.moshi.internal.Util

public class StaticContentFormat_RichLinkFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StaticContentFormat.RichLinkFormat>() {
    /**
     * The indices 0, 1 and 2 returned by selectName follow this order and must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "linkItem", "text")

    private val richLinkImageAdapter: JsonAdapter<FileAsset.ImageAsset.RichLinkImage> =
	        moshi.adapter(FileAsset.ImageAsset.RichLinkImage::class.java,
	        emptySet(), "image")

    private val linkItemAdapter: JsonAdapter<LinkItem> = moshi.adapter(LinkItem::class.java,
	        emptySet(), "linkItem")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
	        emptySet(), "text")

    public override fun toJson(writer: JsonWriter, value: StaticContentFormat.RichLinkFormat?):
	        Unit {
        // A null value throws, so wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        richLinkImageAdapter.toJson(writer, value.image)
        writer.name("linkItem")
        linkItemAdapter.toJson(writer, value.linkItem)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): StaticContentFormat.RichLinkFormat {
        var image: FileAsset.ImageAsset.RichLinkImage? = null
        var linkItem: LinkItem? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails at once with unexpectedNull.
                0 -> image = richLinkImageAdapter.fromJson(reader) ?:
	                    throw Util.unexpectedNull("image", "image", reader)
                1 -> linkItem = linkItemAdapter.fromJson(reader) ?:
	                    throw Util.unexpectedNull("linkItem", "linkItem", reader)
                // text accepts JSON null and stays null when the key is missing.
                2 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can move on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An image or linkItem that never appeared in the object raises missingProperty only after
        // the whole object has been read.
        return StaticContentFormat.RichLinkFormat(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            linkItem = linkItem ?: throw Util.missingProperty("linkItem", "linkItem", reader),
            text = text
        )
    }

    /**
     * The capacity 56 equals the 21 + 34 + 1 characters appended.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("StaticContentFormat.RichLinkFormat").append(')')
    }
}
