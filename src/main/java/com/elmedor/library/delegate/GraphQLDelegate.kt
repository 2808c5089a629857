/*
 * Supplies fallback server and websocket URLs, resolver tags, token settings and identity headers.
 * It also sets up a websocket from a token and pairs subscribe and cancel calls for large-prize
 * notifications and spend-budget limits.
 */
package com.elmedor.library.delegate

interface GraphQLDelegate {

    val BASE_SERVER_URL_FALLBACK: String
    val BASE_SERVER_URL_WEBSOCKET_FALLBACK: String

    val API_RESOLVER_TAG: String
    val API_WEBSOCKET_RESOLVER_TAG: String

    val TOKEN_KEY: String
    val TOKEN_TYPE: String
    val IDPHeaders: Map<String, String>

    fun initWebsocket(token: String)

    fun subscribeForLargePrizeNotifications()
    fun showLargePrizeNotification()
    fun cancelLargePrizeNotificationsSubscription()

    /**
     * Returns Unit; results arrive through the success or error callback, each as an untyped list.
     */
    fun getUnreadNotifications(
        successCallback: (response: List<Any>) -> Unit,
        errorCallback: (list: List<Any>) -> Unit
    )

    fun subscribeForSpendBudgetLimit()
    fun cancelSpendBudgetLimitSubscription()
}
