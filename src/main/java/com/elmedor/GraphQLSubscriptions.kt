/*
 * Connects the app to a GraphQL API through one shared Apollo client and turns server pushes into
 * on-screen messages. Settings come from lobby config on first use and are then cached.
 * initWebsocket must run before either subscription: it sets webSocketClient, which both subscribe
 * methods check, and rebuilds apolloClient with a websocket URL and a token-bearing connection
 * payload. Each subscription runs as a coroutine held in its own Job field, so it can be replaced
 * or cancelled. Large prize data shows a message box, and a positive spend limit opens the spend
 * budget screen. getUnreadNotifications makes a one-shot query through the same client.
 */
package com.elmedor

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.ws.GraphQLWsProtocol
import com.apollographql.apollo.network.ws.WsProtocol
import com.elmedor.MfLogger.log
import com.elmedor.MfLogger.debugLog as logVerbose
import com.elmedor.LogLevel.ERROR
import com.elmedor.LogLevel.SUCCESS
import com.elmedor.library.delegate.GraphQLDelegate
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule.IDP_CLIENT
import com.elmedor.appupdate.MfConfigServiceDelegate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRWebTokenType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GraphQLSubscriptions : GraphQLDelegate {

    /**
     * Stays null until initWebsocket runs, so both subscribe methods treat null as "websocket not
     * set up" and return early.
     */
    private var webSocketClient : WsProtocol.Factory? = null

    /**
     * Holds the running large prize collector so that a new subscribe call or
     * cancelLargePrizeNotificationsSubscription can cancel it.
     */
    private var largePrizeJob : Job? = null
    private var spendBudgetJob : Job? = null

    /**
     * Each lazy value reads the config once, on first access, and keeps it for the life of the
     * object, so later config changes are not picked up.
     */
    override val API_RESOLVER_TAG by lazy {
        MfLobbyService.getInstance().getConfigString("cfg.graphQL.APIResolverTag", "starsweb_api")
    }

    override val API_WEBSOCKET_RESOLVER_TAG by lazy {
        MfLobbyService.getInstance().getConfigString("cfg.graphQL.socketResolverTag", "wss_starsweb_api")
    }

    override val BASE_SERVER_URL_FALLBACK by lazy {
        MfLobbyService.getInstance().getConfigString("cfg.graphQL.baseUrlFallback", "https://api.graphql.example")
    }

    override val BASE_SERVER_URL_WEBSOCKET_FALLBACK by lazy {
        MfLobbyService.getInstance().getConfigString("cfg.graphQL.baseSocketUrlFallback", "wss://api.graphql.example")
    }

    override val TOKEN_TYPE by lazy {
        MfLobbyService.getInstance().getConfigString("cfg.graphQL.tokenType", "Bearer")
    }

    override val TOKEN_KEY by lazy {
        MfLobbyService.getInstance().getConfigString("cfg.graphQL.tokenKey", "Authorization")
    }

    private val idpApiEndpoint by lazy {
        MfRAMService.getInstance().endpointIdpAPI.toString()
    }

    private val idpWebsocketEndpoint by lazy {
        MfRAMService.getInstance().endpointIdpWebsocket.toString()
    }

    private val pingIntervalMs by lazy {
        // 50_000 is passed to asLong as the fallback interval in milliseconds.
        MfJson.asLong(MfLobbyServiceExt.getConfigValue("cfg.graphQL.pingIntervalMs", "https://api.graphql.example"), 50_000)
    }


    /**
     * The single client shared by the queries and both subscriptions. It is created by
     * buildApolloClient or replaced by initWebsocket.
     */
    private var apolloClient : ApolloClient? = null

    private var configDelegate : MfConfigServiceDelegate? = null

    /**
     * Builds a new mutable copy of IdpAuthClient.headers on each read, then sets TOKEN_KEY,
     * replacing any value already under that key. With the defaults the entry is "Authorization"
     * -> "Bearer <stored value>".
     */
    override val IDPHeaders
        get() = IdpAuthClient.headers.toMutableMap().apply { put(TOKEN_KEY, "$TOKEN_TYPE ${MfPreferences.getInstance().getString("Bearer")}") }

    /**
     * Lazily creates the Apollo client that calls the GraphQL API at [idpApiEndpoint].
     */
    private fun buildApolloClient(): ApolloClient? {
        // Returns any existing client unchanged, including one built by initWebsocket. An
        // HTTP-only client is built only when none exists yet, for example when
        // getUnreadNotifications runs before initWebsocket.
        if (apolloClient == null) {
            apolloClient = HttpClientConfig.configureBuilder(
                ApolloClient.Builder()
                    .serverUrl(idpApiEndpoint),
                    HttpUtils.getHttpClient()
            ).build()
        }

        return apolloClient
    }

    override fun initWebsocket(token: String) {
        // The lambda gives the connection payload. With the default config and token "abc" it
        // yields "Authorization" -> "Bearer abc". pingIntervalMs is passed as the second argument.
        webSocketClient = GraphQLWsProtocol.Factory(
            { mapOf(TOKEN_KEY to "$TOKEN_TYPE $token") },
            pingIntervalMs
        )

        MainThreadRunner.execute {
            logVerbose(IDP_CLIENT, SUCCESS) {"Trying to establish Websocket connection on \nSERVER_URL: $idpApiEndpoint, \nWEBSOCKET_URL: $idpWebsocketEndpoint" }
        }

        // Keeps the old client so it can be closed only after its replacement has been built.
        val previousClient = apolloClient
        try {
            apolloClient = HttpClientConfig.configureBuilder(
                ApolloClient.Builder()
                    .serverUrl(idpApiEndpoint)
                    .webSocketServerUrl(idpWebsocketEndpoint),
                    HttpUtils.getHttpClient()
            ).wsProtocol(webSocketClient!!)
            // Reconnects after a growing delay, giving up after the third attempt
            .webSocketReopenWhen { throwable, attempt ->
                log(IDP_CLIENT, ERROR) { "Attempt: $attempt, ${throwable.message ?: "Apollo WebSocket Exception"}" }
                // Worked delays: attempt 0 waits 1000 ms and reopens, attempt 2 waits 3000 ms and
                // reopens, and attempt 3 waits 4000 ms before returning false.
                delay((attempt + 1) * 1000)
                attempt < 3
            }
            .build()
            // The old client is closed only on success. If the build throws, apolloClient still
            // holds the previous client.
            previousClient?.close()
        }
        catch (e: Exception) {
            // A failed build is only logged and not rethrown, so webSocketClient stays set and
            // subscriptions may run on an older client.
            log(IDP_CLIENT, ERROR) { e.message ?: "NG: Apollo Client Initialisation Exception" }
        }

        // Runs even when the client build failed.
        initConfigDelegate()
    }

    private fun initConfigDelegate() {
        // Creates the delegate at most once, and only while the IDP feature flag is on. Later
        // calls leave an existing delegate in place.
        if (configDelegate == null && FeatureFlag.IDP.on()) {
            configDelegate = object : MfConfigServiceDelegate() {
                // When the event connection resumes and the user is logged in, this asks for a
                // fresh IDP web token.
                override fun onEventConnectionResume() {
                    if (MfRAMService.getInstance().isLoggedIn) {
                        Authentication.requestWebToken(PYRWebTokenType.PYRT_IDP)
                    }
                }
            }
        }
    }

    private fun sendSpendBudgetNotification(limitValue: Int) {
        // Builds a show-screen action for the spend budget screen, adds the translated title and a
        // "limit=<value>" parameter, and passes it to the action factory. For example, a limit of
        // 50 gives params "limit=50".
        val json = ShowScreenAction.buildShowScreenJson("sn.spend-budget-notification")
        json.addProperty("title", LobbyTranslations.translate("TXTCLI_Spend_Budget"))
        json.addProperty("params", "limit=$limitValue")
        MfActionFactory.getInstance().handleAction(null, json)
    }


    private val notificationMutex = NotificationMutex()

    override fun showLargePrizeNotification() {
        val title : String? = LobbyTranslations.translate("TXTWCL_Responsible_Gaming_Reminder")
        val message : String? = LobbyTranslations.translate("TXTWCL_Your_winnings_can_be_withdrawn_ELL")

        // A positive throttle sends the message box through notificationMutex with that window.
        // Zero or a negative value shows it at once, every time.
        val throttleMillis = MfLobbyServiceExt.winningsThrottleMillis

        if (throttleMillis > 0) {
            notificationMutex.act(throttleMillis) {
                MessageBoxHelper.showMessageBox(message.orEmpty(), null, true, gravity = 80, title = title.orEmpty())
            }
        } else {
            MessageBoxHelper.showMessageBox(message.orEmpty(), null, true, gravity = 80, title = title.orEmpty())
        }
    }

    override fun subscribeForLargePrizeNotifications() {
        if (webSocketClient == null) {
            MessageBoxHelper.showDeveloperWarning(
                message = "Apollo Client's Websocket isn't initialised. Call initWebsocket(token:String) first",
                source = GraphQLSubscriptions::class.java.simpleName
            )
            return
        }

        // Reaching this point means initWebsocket has set the protocol factory.
        logVerbose(IDP_CLIENT, SUCCESS) { "Subscribing for LargePrizeNotifications" }

        // Each call cancels any earlier collector before launching a new one into largePrizeJob.
        largePrizeJob?.cancel()
        // Each job runs in a new standalone scope on the main dispatcher. Only the Job reference
        // controls its lifetime, and uncaught errors go to apolloExceptionHandler.
        largePrizeJob = CoroutineScope(Dispatchers.Main + apolloExceptionHandler).launch {
            buildApolloClient()?.subscription(GetLargePrizeNotificationsSubscription())
                ?.toFlow()
                ?.collect { response ->
                    MainThreadRunner.execute {
                        // Errors are logged one by one, but the response is still checked for data
                        // below.
                        if (response.hasErrors()) {
                            val errors = response.errors

                            if (errors != null) {
                                for (e in errors) {
                                    log(IDP_CLIENT, ERROR) { "$e" }
                                }
                            }
                        }

                        logVerbose(IDP_CLIENT, SUCCESS) { "GetLargePrizeNotificationsSubscription -> data received: ${response.data?.largePrizeNotification}" }
                    }

                    // This runs only for responses that carry large prize data.
                    if (response.data?.largePrizeNotification != null) {
                        // Called directly from the collector, not through MainThreadRunner, while
                        // the logging above is posted through it.
                        showLargePrizeNotification()
                    }
                }
        }
    }


    override fun subscribeForSpendBudgetLimit() {
        if (webSocketClient == null) {
            MessageBoxHelper.showDeveloperWarning(
                message = "Apollo Client's Websocket isn't initialised. Call initWebsocket(token:String) first",
                source = GraphQLSubscriptions::class.java.simpleName
            )
            return
        }

        logVerbose(IDP_CLIENT, SUCCESS) { "Subscribing for SpendBudgetLimit" }

        // As with largePrizeJob, calling again cancels the earlier job first.
        spendBudgetJob?.cancel()
        spendBudgetJob = CoroutineScope(Dispatchers.Main + apolloExceptionHandler).launch {
            // The subscription is opened with the fixed argument "pam-safer-gaming".
            buildApolloClient()?.subscription(SubscribeForSpendBudgetLimitSubscription("pam-safer-gaming"))
                ?.toFlow()
                ?.collect { response ->
                    MainThreadRunner.execute {
                        if (response.hasErrors()) {
                            val errors = response.errors

                            if (errors != null) {
                                for (e in errors) {
                                    log(IDP_CLIENT, ERROR) { "$e" }
                                }
                            }
                        }
                    }

                    // -1 means no limit found. It stays -1 unless a matching payload with a
                    // limitValue is parsed.
                    var spendLimit = -1
                    val onSubscriptionAck = response.data?.subscribe?.onSubscriptionAck
                    val onNotification = response.data?.subscribe?.onNotification

                    // A response with both an ack and a notification only raises a developer
                    // warning, so spendLimit stays -1 and nothing is shown.
                    if (onSubscriptionAck != null && onNotification != null) {
                        MessageBoxHelper.showDeveloperWarning("We should not receive `onSubscriptionAck` and `onNotification` at the same time! Please, check!", "GraphQLClient")
                    } else if (onSubscriptionAck != null) {
                        MainThreadRunner.execute { logVerbose(IDP_CLIENT, SUCCESS) { "SpendBudgetLimitSubscription-onSubscriptionAck -> $onSubscriptionAck" } }

                        // Only the first notification with type UK_SPEND_BUDGET_APPLIED is used.
                        // Its JSON payload is read at "limitValue", and -1 is used when the key is
                        // missing.
                        onSubscriptionAck.notifications
                            ?.firstOrNull { item -> item?.type == "UK_SPEND_BUDGET_APPLIED" }
                            ?.let { notification ->
                                val payloadJson = MfJson.parseObject(notification.payload)
                                spendLimit = MfJson.getIntByPath(payloadJson, "limitValue", -1)

                                MainThreadRunner.execute { logVerbose(IDP_CLIENT, SUCCESS) { "payload: ${notification.payload}, spendLimit: $spendLimit" } }
                            }
                    } else if (onNotification != null) {
                        MainThreadRunner.execute { logVerbose(IDP_CLIENT, SUCCESS) { "SpendBudgetLimitSubscription-onNotification -> $onNotification" } }

                        // Single notifications are acted on only while this feature flag is on.
                        // With the flag off, spendLimit stays -1.
                        if (FeatureFlag.SPEND_BUDGET_SINGLE_NOTIFICATION.on()) {
                            response.data?.subscribe?.onNotification?.apply {
                                if (type == "UK_SPEND_BUDGET_APPLIED") {
                                    val payloadJson = MfJson.parseObject(payload)
                                    spendLimit = MfJson.getIntByPath(payloadJson, "limitValue", -1)

                                    MainThreadRunner.execute { logVerbose(IDP_CLIENT, SUCCESS) { "payload: ${payload}, spendLimit: $spendLimit" } }
                                }
                            }
                        }
                    }

                    // Only strictly positive limits open the screen. For example, limitValue 0, a
                    // missing key or no match all leave nothing to show.
                    if (spendLimit > 0) {
                        sendSpendBudgetNotification(spendLimit)
                    }
                }
        }
    }


    /**
     * Cancelling does not clear the field. A later cancel or subscribe call cancels the same
     * finished job again, and cancelling an already cancelled job has no effect.
     */
    override fun cancelLargePrizeNotificationsSubscription() {
        logVerbose(IDP_CLIENT, SUCCESS) { "Cancelling LargePrizeNotifications subscription" }
        largePrizeJob?.cancel()
    }

    override fun cancelSpendBudgetLimitSubscription() {
        logVerbose(IDP_CLIENT, SUCCESS) { "Cancelling SpendBudgetLimit subscription" }
        spendBudgetJob?.cancel()
    }

    override fun getUnreadNotifications(onComplete: (List<Any>) -> Unit, onError: (List<Any>) -> Unit) {
        // Both callbacks run on the main dispatcher. Exceptions caught inside the try reach
        // onError, while any that escape are only logged by apolloExceptionHandler.
        CoroutineScope(Dispatchers.Main + apolloExceptionHandler).launch {
            try {
                buildApolloClient()?.query(GetUnreadNotificationsQuery())
                    ?.execute()
                    ?.let { response ->
                        if (response.hasErrors()) {
                            // If the client or the response is null, neither callback is called.
                            // A thrown exception is passed to onError.
                            onError(response.errors.orEmpty())
                        } else {
                            // On success the list is never null: missing data becomes an empty
                            // list.
                            onComplete(response.data?.unreadNotifications.orEmpty())
                        }
                    }
            } catch (e: Exception) {
                log(IDP_CLIENT, ERROR) { e.message ?: "Apollo Exception" }
                // onError receives a single-element list that holds the caught exception.
                onError(listOf(e))
            }
        }
    }

    /**
     * Logs exceptions thrown inside the Apollo coroutines.
     */
    private val apolloExceptionHandler = CoroutineExceptionHandler { _, exception ->
        log(IDP_CLIENT, ERROR) { exception.message ?: "Apollo Exception" }
    }
}
