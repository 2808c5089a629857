/*
 * Converts a routing-work-result entry payload to and from JSON with Moshi, handing the id, the
 * work type and the entry type to adapters fetched once at construction. Reading matches keys
 * against the fixed table, ignores unknown ones and builds the payload after the closing brace.
 * Writing emits the three keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.squareup.moshi.internal.Util

class EntryPayload_RoutingWorkResultPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.RoutingWorkResultPayload>() {
  /**
   * selectName returns 0 for "id", 1 for "workType", 2 for "entryType" and -1 otherwise.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "workType",
      "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val routingWorkTypeAdapter: JsonAdapter<RoutingWorkType> =
      moshi.adapter<RoutingWorkType>(RoutingWorkType::class.java, emptySet(), "workType")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(),
      "entryType")

  /**
   * 59 is 21 prefix characters, plus 37 for the class name, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("EntryPayload.RoutingWorkResultPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): EntryPayload.RoutingWorkResultPayload {
    reader.beginObject()
    var id: String? = null
    var workType: RoutingWorkType? = null
    var entryType: ConversationEntryType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        // As in every branch, a JSON null throws at once instead of being treated as missing.
        1 -> workType = routingWorkTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("workType", "workType", reader)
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
    // id and workType are required here. entryType, when absent, keeps the object's own value
    // after construction.
    return EntryPayload.RoutingWorkResultPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        workType = workType ?: throw Util.missingProperty("workType", "workType", reader)
    ).apply {
      this.entryType = entryType ?: this.entryType
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntryPayload.RoutingWorkResultPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, including entryType, which reading treats as optional.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("workType")
    routingWorkTypeAdapter.toJson(writer, value_.workType)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }
}
