/*
 * Defines a GraphQL subscription that takes one required topic variable and receives either an
 * acknowledgement listing notifications or a single notification. Apollo calls serializeVariables
 * to write topic, document() for the query text, and adapter() to parse each response into Data.
 */
package com.elmedor

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class SubscribeForSpendBudgetLimitSubscription(val topic: String) : Subscription<SubscribeForSpendBudgetLimitSubscription.Data> {
  override fun id(): String = "c0d6589edecdd27ae6e5bd7400b19df92b12188903ae222a4c6dd23c3e460472"

  override fun name(): String = "SubscribeForSpendBudgetLimitSubscription"

  override fun serializeVariables(writer: JsonWriter, context: CustomScalarAdapters, withDefaultValues: Boolean): Unit = SpendBudgetLimitVariablesAdapter.write(writer, context, this)

  override fun adapter(): Adapter<Data> = SpendBudgetLimitDataAdapter.obj()

  /**
   * The root field is named "data" and has the object type "Subscription".
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

  /**
   * The document is the full subscription text from [text].
   */
  override fun document(): String = text

  /**
   * subscribe is nullable, so a response without it parses to Data(null).
   */
  data class Data(val subscribe: Subscribe?) : Subscription.Data

  /**
   * __typename names the concrete type returned, matching one of the query's "... on" clauses; the
   * field for that clause holds its data and the other may be null.
   */
  data class Subscribe(
    val __typename: String,
    val onSubscriptionAck: OnSubscriptionAck?,
    val onNotification: OnNotification?,
  )

  /**
   * The list itself is required, but each element may be null.
   */
  data class OnSubscriptionAck(
    val notifications: List<Notification?>,
  )

  data class OnNotification(
    val type: String,
    val payload: String,
  )

  data class Notification(
    val type: String,
    val payload: String,
  )

  companion object {
    /**
     * The getter rebuilds the string on every access, and the backslashes keep Kotlin from
     * treating $topic as a template.
     */
    val text: String
      get() = "subscription SubscribeForSpendBudgetLimitSubscription(\$topic: String!) { subscribe(topic: \$topic) { __typename ... on SubscriptionAck { notifications { type payload } } ... on Notification { type payload } } }"
  }
}
