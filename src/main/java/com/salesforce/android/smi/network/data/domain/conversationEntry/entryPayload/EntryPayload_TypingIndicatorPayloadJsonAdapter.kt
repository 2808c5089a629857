/*
 * Converts a typing-indicator entry payload to and from JSON with Moshi, with the id, the started
 * timestamp and the entry type each handled by an adapter fetched once at construction. Reading
 * accepts keys in any order, skips unknown names and builds the payload once the object is closed.
 * Writing emits the three keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_TypingIndicatorPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.TypingIndicatorPayload>() {
  /**
   * The listed order gives selectName results 0, 1 and 2; any other key returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "startedTimestamp",
      "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "startedTimestamp")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(),
      "entryType")

  /**
   * 57 is the exact result length: 21 for the prefix, 35 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("EntryPayload.TypingIndicatorPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): EntryPayload.TypingIndicatorPayload {
    reader.beginObject()
    var id: String? = null
    var startedTimestamp: Long? = null
    var entryType: ConversationEntryType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        // startedTimestamp goes through the Long adapter. An explicit null throws here rather than
        // counting as absent.
        1 -> startedTimestamp = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("startedTimestamp", "startedTimestamp", reader)
        2 -> entryType = conversationEntryTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both constructor values are checked only now, so a missing id or timestamp is reported after
    // the whole object has been consumed.
    return EntryPayload.TypingIndicatorPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        startedTimestamp = startedTimestamp ?: throw Util.missingProperty("startedTimestamp",
        "startedTimestamp", reader)
    ).apply {
      // entryType is set after construction and falls back to the object's existing value when the
      // key was absent.
      this.entryType = entryType ?: this.entryType
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntryPayload.TypingIndicatorPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("startedTimestamp")
    longAdapter.toJson(writer, value_.startedTimestamp)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }
}
