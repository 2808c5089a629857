/*
 * Converts a participant-changed entry payload to and from JSON with Moshi, using nested adapters
 * looked up once at construction for the id, the entries list and the entry type. Reading accepts
 * keys in any order, skips unknown ones and builds the payload only after the closing brace.
 * Writing emits all three keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.squareup.moshi.internal.Util

class EntryPayload_ParticipantChangedPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<EntryPayload.ParticipantChangedPayload>() {
  /**
   * The order here sets the indices selectName returns below: 0 for "id", 1 for "entries", 2 for
   * "entryType", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "entries",
      "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val listOfParticipantChangedEntryAdapter: JsonAdapter<List<ParticipantChangedEntry>> =
      moshi.adapter<List<ParticipantChangedEntry>>(Types.newParameterizedType(List::class.java,
      ParticipantChangedEntry::class.java), emptySet(), "entries")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(),
      "entryType")

  /**
   * Capacity 60 is the exact length of the result: 21 characters for the prefix, 38 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("EntryPayload.ParticipantChangedPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): EntryPayload.ParticipantChangedPayload {
    reader.beginObject()
    var id: String? = null
    var entries: List<ParticipantChangedEntry>? = null
    var entryType: ConversationEntryType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here rather than counting as absent. If a key repeats, the later
        // value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> entries = listOfParticipantChangedEntryAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entries", "entries", reader)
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
    // Required values are checked only here, after the whole object has been read.
    return EntryPayload.ParticipantChangedPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
    ).apply {
      // entryType is assigned after construction, so when the key was absent the value the
      // constructor left in place is kept.
      this.entryType = entryType ?: this.entryType
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntryPayload.ParticipantChangedPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("entries")
    listOfParticipantChangedEntryAdapter.toJson(writer, value_.entries)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }
}
