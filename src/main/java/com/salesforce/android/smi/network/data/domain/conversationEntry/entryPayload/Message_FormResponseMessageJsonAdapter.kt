/*
 * Maps Message.FormResponseMessage to and from JSON with Moshi, reading and writing the content
 * property under "formResponse". fromJson loads each known key into a local and uses a bit mask to
 * remember which defaulted constructor parameters appeared. It then calls the normal constructor
 * if all of them appeared, and otherwise a defaults constructor found by reflection and cached in
 * constructorRef. isNewMessagingSession is applied to the built object when its key was read, and
 * toJson writes the six keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Message_FormResponseMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message.FormResponseMessage>() {
  /**
   * Because selectName answers with the index in this list, fromJson's when branches must follow
   * this order; any unlisted key is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "inReplyToMessageId", "formResponse", "channelAddressIdentifier", "routingAttributes",
      "isNewMessagingSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "inReplyToMessageId")

  private val formResponseFormatAdapter: JsonAdapter<FormResponseFormat> =
      moshi.adapter(FormResponseFormat::class.java, emptySet(), "content")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "routingAttributes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "isNewMessagingSession")

  @Volatile
  private var constructorRef: Constructor<Message.FormResponseMessage>? = null

  /**
   * The capacity of 49 is 21 prefix characters, 27 class-name characters and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Message.FormResponseMessage").append(')') }

  public override fun fromJson(reader: JsonReader): Message.FormResponseMessage {
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: FormResponseFormat? = null
    var channelAddressIdentifier: String? = null
    var routingAttributes: Map<String, Any?>? = null
    var isNewMessagingSession: Boolean? = null
    // This flag is needed because the value above is null both when the key is missing and when it
    // holds JSON null.
    var isNewMessagingSession_set: Boolean = false
    // Each cleared bit marks a constructor parameter with a default that was read from JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // JSON null for id or formResponse throws unexpectedNull immediately; if a key is missing
        // entirely, missingProperty throws only after the object is read.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          inReplyToMessageId = this.nullableStringAdapter.fromJson(reader)
          // The cleared bit is constructor parameter 1; channelAddressIdentifier and
          // routingAttributes use bits 4 and 5, and bit 3 is left set.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> content = this.formResponseFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "formResponse", reader)
        3 -> {
          channelAddressIdentifier = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        4 -> {
          routingAttributes = this.nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        5 -> {
          isNewMessagingSession = this.nullableBooleanAdapter.fromJson(reader)
          isNewMessagingSession_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Message.FormResponseMessage
    // For example, with all three optional keys present, -1 loses bits 1, 4 and 5 (values 2, 16
    // and 32) and becomes -51, equal to the target, so the constructor is called directly.
    if (mask0 == ((1 shl 1) or (1 shl 4) or (1 shl 5)).inv()) {
      // All defaulted parameters except the fourth were read, so the constructor is called directly
      result = Message.FormResponseMessage(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          content = content ?: throw Util.missingProperty("content", "formResponse", reader),
          inReplyToMessageId = inReplyToMessageId,
          channelAddressIdentifier = channelAddressIdentifier,
          routingAttributes = routingAttributes
      )
    } else {
      // Otherwise the synthetic defaults constructor is invoked with the mask
      val localConstructor: Constructor<Message.FormResponseMessage> = this.constructorRef
          ?: Message.FormResponseMessage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, FormResponseFormat::class.java, Message::class.java, String::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Threads that race here each do the lookup and store equivalent constructors; the only
          // cost is the repeated lookup.
          this.constructorRef = it }
      // The fourth-position null is overridden by its default since bit 3 is set, and the trailing
      // null stands in the marker slot.
      result = localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          inReplyToMessageId,
          content ?: throw Util.missingProperty("content", "formResponse", reader),
          null,
          channelAddressIdentifier,
          routingAttributes,
          mask0,
          null
      )
    }
    // The property is set only when its key was read; otherwise the value from construction
    // remains.
    return result.apply {
      if (isNewMessagingSession_set) {
        this.isNewMessagingSession = isNewMessagingSession
      }
    }
  }

  /**
   * A null argument throws. Each property, null or not, goes through its adapter, and the writer's
   * serializeNulls setting decides whether null pairs are emitted.
   */
  public override fun toJson(writer: JsonWriter, value_: Message.FormResponseMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
    writer.name("formResponse")
    formResponseFormatAdapter.toJson(writer, value_.content)
    writer.name("channelAddressIdentifier")
    nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
    writer.name("routingAttributes")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
    writer.name("isNewMessagingSession")
    nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
    writer.endObject()
  }

}
