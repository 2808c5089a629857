/*
 * Describes one Apollo GraphQL query with a fixed operation id, name and document and no
 * variables, plus the adapter that turns its response into Data and back. Each notification is
 * read with the same Notification adapter that SubscribeForSpendBudgetLimitSubscription uses,
 * wrapped as a list.
 */
package com.elmedor

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Query of the player's notifications not read yet; it has no variables.
 */
class GetUnreadNotificationsQuery : Query<GetUnreadNotificationsQuery.Data> {
  override fun id(): String = "7df45f0bb0f9bb01215378a5ed6a1bc101ccc01368d93a15b0abb61944875985"

  override fun name(): String = "GetUnreadNotificationsQuery"

  override fun document(): String = "query GetUnreadNotificationsQuery { unreadNotifications { type payload } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  override fun adapter(): Adapter<Data> = DataAdapter.obj()

  /**
   * The root field is named "data" and typed as the schema's Query object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * The list may be null when the field is absent or null, while each of its items goes through
   * the non-null object adapter.
   */
  data class Data(val unreadNotifications: List<SubscribeForSpendBudgetLimitSubscription.Notification>?) : Query.Data

  private object DataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("unreadNotifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var _unreadNotifications: List<SubscribeForSpendBudgetLimitSubscription.Notification>? = null
      while (true) {
        // Index 0 matches "unreadNotifications". Any other result stops reading, leaving the list
        // null if the field never arrived.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unreadNotifications = SpendBudgetLimitDataAdapter.Notification.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Data(unreadNotifications = _unreadNotifications)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      // Always writes the field: a null list becomes a JSON null, and an empty list becomes an
      // empty array.
      writer.name("unreadNotifications")
      SpendBudgetLimitDataAdapter.Notification.obj().list().nullable().toJson(writer, customScalarAdapters, value.unreadNotifications)
    }
  }
}
