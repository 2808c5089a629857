/*
 * Describes one Apollo GraphQL subscription: its fixed operation id, name and document, and an
 * adapter that reads and writes its single root field. The notifications it yields use the
 * Notification type of SubscribeForSpendBudgetLimitSubscription and the adapter in
 * SpendBudgetLimitDataAdapter, so a change to that shape changes this subscription too.
 */
package com.elmedor

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Subscription to the large-prize notifications of the logged-in player; it has no variables.
 */
class GetLargePrizeNotificationsSubscription : Subscription<GetLargePrizeNotificationsSubscription.Data> {
  override fun id(): String = "1905a308413b1c0b75388985b9e337659d429268cff46c404fe7cb8b722e0407"

  override fun name(): String = "GetLargePrizeNotificationsSubscription"

  override fun document(): String = "subscription GetLargePrizeNotificationsSubscription { largePrizeNotification { type payload } }"

  /**
   * Writes nothing, since the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  override fun adapter(): Adapter<Data> = DataAdapter.obj()

  /**
   * The root field is named "data" and typed as the schema's Subscription object, with no
   * selections given here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

  /**
   * Null when the response lacks the largePrizeNotification field or sends it as null.
   */
  data class Data(val largePrizeNotification: SubscribeForSpendBudgetLimitSubscription.Notification?) : Subscription.Data

  private object DataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("largePrizeNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var _largePrizeNotification: SubscribeForSpendBudgetLimitSubscription.Notification? = null
      while (true) {
        // selectName gives 0 for "largePrizeNotification". Any other result ends the loop, so the
        // data is built from whatever was read up to then.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _largePrizeNotification = SpendBudgetLimitDataAdapter.Notification.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Data(largePrizeNotification = _largePrizeNotification)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      // The name is always written; a null notification is written as a JSON null by the nullable
      // adapter.
      writer.name("largePrizeNotification")
      SpendBudgetLimitDataAdapter.Notification.obj().nullable().toJson(writer, customScalarAdapters, value.largePrizeNotification)
    }
  }
}
