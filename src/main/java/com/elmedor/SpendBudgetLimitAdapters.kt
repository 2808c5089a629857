/*
 * Converts the spend-budget-limit subscription's variables and response between JSON and its
 * Kotlin model through the Apollo adapter API. The variables adapter writes only the topic string.
 * The data adapter reads and writes the subscribe object through the nested Subscribe adapter, and
 * Subscribe reads notification lists through Notification. Each read loop maps field names to
 * indexes in its RESPONSE_NAMES list and stops once selectName gives no listed index. Required
 * fields still null after the loop end in missingField.
 */
package com.elmedor

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Variables of [SubscribeForSpendBudgetLimitSubscription]: the single `$topic`.
 */
object SpendBudgetLimitVariablesAdapter {
  /**
   * Writes only the name and value, so the caller must have opened the enclosing JSON object.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeForSpendBudgetLimitSubscription) {
    writer.name("topic")
    StringAdapter.toJson(writer, customScalarAdapters, value.topic)
  }
}

/**
 * Response data of [SubscribeForSpendBudgetLimitSubscription]. `subscribe` carries the fields of
 * both inline fragments; __typename decides which of onSubscriptionAck / onNotification is built.
 */
object SpendBudgetLimitDataAdapter : Adapter<SubscribeForSpendBudgetLimitSubscription.Data> {
  private val RESPONSE_NAMES = listOf("subscribe")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeForSpendBudgetLimitSubscription.Data {
    var _subscribe: SubscribeForSpendBudgetLimitSubscription.Subscribe? = null
    // selectName yields the index of the current name in RESPONSE_NAMES, and any result outside
    // those indexes ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _subscribe = Subscribe.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null subscribe leaves the field null instead of failing, because its adapter is
    // wrapped in nullable.
    return SubscribeForSpendBudgetLimitSubscription.Data(subscribe = _subscribe)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeForSpendBudgetLimitSubscription.Data) {
    writer.name("subscribe")
    Subscribe.obj().nullable().toJson(writer, customScalarAdapters, value.subscribe)
  }

  private object Subscribe : Adapter<SubscribeForSpendBudgetLimitSubscription.Subscribe> {
    /**
     * Lists the fields of both inline fragments together: notifications for SubscriptionAck, type
     * and payload for Notification. Their order fixes the indexes matched below.
     */
    private val RESPONSE_NAMES = listOf("__typename", "notifications", "type", "payload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeForSpendBudgetLimitSubscription.Subscribe {
      var __typename: String? = null
      var _notifications: List<SubscribeForSpendBudgetLimitSubscription.Notification?>? = null
      var _type: String? = null
      var _payload: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _notifications = Notification.obj().nullable().list().fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _payload = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required, so without it missingField fails the parse before either fragment
      // is built.
      val typename = __typename ?: missingField(reader, "__typename")
      return SubscribeForSpendBudgetLimitSubscription.Subscribe(
        __typename = typename,
        onSubscriptionAck = if (typename == "SubscriptionAck") {
          // A SubscriptionAck must carry notifications. The list itself must be present, but its
          // items may be null.
          SubscribeForSpendBudgetLimitSubscription.OnSubscriptionAck(_notifications ?: missingField(reader, "notifications"))
        } else null,
        onNotification = if (typename == "Notification") {
          // For example, typename "Notification" with type present but payload absent fails at
          // missingField for payload. Any other typename leaves both fragments null.
          SubscribeForSpendBudgetLimitSubscription.OnNotification(_type ?: missingField(reader, "type"), _payload ?: missingField(reader, "payload"))
        } else null,
      )
    }

    /**
     * Writes __typename first, then only the fields of whichever fragment is set. If neither is
     * set, the object carries __typename alone.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeForSpendBudgetLimitSubscription.Subscribe) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onSubscriptionAck?.let {
        writer.name("notifications")
        Notification.obj().nullable().list().toJson(writer, customScalarAdapters, it.notifications)
      }
      value.onNotification?.let {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, it.type)
        writer.name("payload")
        StringAdapter.toJson(writer, customScalarAdapters, it.payload)
      }
    }
  }

  // Also the notification of GetLargePrizeNotificationsSubscription and GetUnreadNotificationsQuery.
  internal object Notification : Adapter<SubscribeForSpendBudgetLimitSubscription.Notification> {
    private val RESPONSE_NAMES = listOf("type", "payload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeForSpendBudgetLimitSubscription.Notification {
      var _type: String? = null
      var _payload: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _payload = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a notification object lacking either one fails the whole
      // parse.
      return SubscribeForSpendBudgetLimitSubscription.Notification(
        type = _type ?: missingField(reader, "type"),
        payload = _payload ?: missingField(reader, "payload"),
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeForSpendBudgetLimitSubscription.Notification) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("payload")
      StringAdapter.toJson(writer, customScalarAdapters, value.payload)
    }
  }
}
