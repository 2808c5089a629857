/*
 * Converts a carousel choices format to and from a JSON object with the keys "items" and "images",
 * handing each list to a Moshi adapter for its element type. Reading collects both lists in
 * whatever order the keys arrive and skips unknown keys. It builds the result only once the object
 * closes, so both keys are required and neither may hold JSON null. Writing emits both keys in a
 * fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.internal.Util

class ChoicesFormat_CarouselFormatJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChoicesFormat.CarouselFormat>() {
    /**
     * The positions here are the numbers fromJson's when branches match: 0 is "items" and 1 is
     * "images".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "images")

    private val listOfTitleItemWithInteractionsAdapter:
            JsonAdapter<List<TitleItem.TitleItemWithInteractions>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TitleItem.TitleItemWithInteractions::class.java), emptySet(), "items")

    private val listOfCarouselImageAdapter: JsonAdapter<List<FileAsset.ImageAsset.CarouselImage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            FileAsset.ImageAsset.CarouselImage::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): ChoicesFormat.CarouselFormat {
        var items: List<TitleItem.TitleItemWithInteractions>? = null
        var images: List<FileAsset.ImageAsset.CarouselImage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, so
            // {"extra":1,"images":[],"items":[]} yields -1, 1, 0. A repeated key overwrites the
            // earlier list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending, so both it and its value must be skipped
                    // before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = listOfTitleItemWithInteractionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                }
                1 -> {
                    images = listOfCarouselImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after the whole object has been read, and raises a
        // missing-property error rather than the explicit-null error above.
        return ChoicesFormat.CarouselFormat(
            items ?: throw Util.missingProperty("items", "items", reader),
            images ?: throw Util.missingProperty("images", "images", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChoicesFormat.CarouselFormat?) {
        if (value_ == null) {
            // Null input is rejected; callers that must write null need to wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfTitleItemWithInteractionsAdapter.toJson(writer, value_.items)
        writer.name("images")
        listOfCarouselImageAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ChoicesFormat.CarouselFormat").append(')')
    }
}
