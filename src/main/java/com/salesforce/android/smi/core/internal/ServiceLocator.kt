/*
 * Builds one shared set of messaging components from an app context and a Configuration, creating
 * each component lazily the first time it is read. Public properties expose the top-level objects.
 * Private ones, such as the databases, key-value store and connection manager, are built only as
 * dependencies of others. Reading a property pulls in its whole chain; for example,
 * messagingSession reaches the transport manager, the notification router, the conversation
 * repository and both databases. Instances come from the companion's ResettableCache factory, the
 * only caller of the private constructor.
 */
package com.salesforce.android.smi.core.internal

import android.content.Context
import com.elmedor.AuthorizationRepository
import com.elmedor.ConnectionManager
import com.elmedor.ConversationRepository
import com.elmedor.ConversationService
import com.elmedor.DefaultSettings
import com.elmedor.EntryCache
import com.elmedor.KeyValueStore
import com.elmedor.MessagingSession
import com.elmedor.NetworkClient
import com.elmedor.NotificationRouter
import com.elmedor.RequestQueue
import com.elmedor.ResettableCache
import com.elmedor.ServiceClient
import com.elmedor.ServiceDiscovery
import com.elmedor.SessionRepository
import com.elmedor.TokenStore
import com.elmedor.TransportManager
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase

internal class ServiceLocator
/**
 * The factory casts its argument unchecked, so an argument that is not a Pair fails with a
 * ClassCastException here.
 */
private constructor(
    lazyContext: Pair<Context, Configuration>
) {

    private val appContext: Context

    private val configuration: Configuration

    init {
        val (context, _configuration) = lazyContext
        // Keeps the application context rather than the one passed in, so a long-lived locator
        // does not hold on to an Activity or other short-lived context.
        appContext = context.applicationContext
        configuration = _configuration
    }

    // Kotlin's default lazy is synchronized, so each property is built at most once even when
    // first read from several threads. Declaration order does not matter, because dependencies are
    // resolved on access.
    val defaultSettings: DefaultSettings by lazy {
        DefaultSettings()
    }

    val emptyCache: EntryCache by lazy {
        EntryCache()
    }

    // Receives the same connectionManager and conversationRepository instances that requestQueue
    // and transportManager use.
    val networkClient: NetworkClient by lazy {
        NetworkClient.create(connectionManager, conversationRepository)
    }

    private val keyValueStore: KeyValueStore by lazy {
        KeyValueStore.getInstance(appContext)
    }
    val tokenStore: TokenStore by lazy {
        TokenStore.getInstance(appContext)
    }

    val chatSession: ServiceClient by lazy {
        ServiceClient.create(configuration.serviceAPI)
    }

    val messagingSession: MessagingSession by lazy {
        MessagingSession.create(
            configuration,
            conversationService,
            conversationRepository,
            tokenStore,
            requestQueue,
            transportManager,
            defaultSettings = defaultSettings
        )
    }

    // Depends on conversationService but not the other way round. The graph must stay acyclic,
    // because a lazy property that reaches itself while initializing recurses without end.
    val conversationRepository: ConversationRepository by lazy {
        ConversationRepository.create(
            configuration.serviceAPI,
            null,
            configuration.developerName,
            serviceDiscovery,
            connectionManager,
            conversationService
        )
    }

    val conversationService: ConversationService by lazy {
        ConversationService.create(
            configuration.serviceAPI,
            configuration.organizationId,
            configuration.developerName,
            configuration.isUserVerificationRequired,
            keyValueStore,
            authorizationRepository
        )
    }

    // The same instance is passed to authorizationRepository, sessionRepository and
    // connectionManager.
    private val coreDatabase: CoreDatabase by lazy {
        CoreDatabase.getInstance(appContext)
    }

    private val authorizationDatabase: AuthorizationDatabase by lazy {
        AuthorizationDatabase.getInstance(appContext)
    }

    private val authorizationRepository: AuthorizationRepository by lazy {
        AuthorizationRepository.create(coreDatabase, authorizationDatabase)
    }

    private val sessionRepository: SessionRepository by lazy {
        SessionRepository.create(coreDatabase, connectionManager)
    }

    private val serviceDiscovery: ServiceDiscovery by lazy {
        ServiceDiscovery.create(appContext)
    }

    // networkClient, conversationRepository, sessionRepository, requestQueue and transportManager
    // all receive this single instance.
    private val connectionManager: ConnectionManager by lazy {
        ConnectionManager.create(configuration, coreDatabase)
    }

    val requestQueue: RequestQueue by lazy {
        RequestQueue.create(conversationRepository, connectionManager)
    }

    val transportManager: TransportManager by lazy {
        TransportManager.create(
            conversationRepository,
            notificationRouter,
            connectionManager,
            sessionRepository
        )
    }
    private val notificationRouter: NotificationRouter by lazy {
        NotificationRouter.create(appContext, conversationRepository)
    }

    // Keeps a single instance, built from the context and configuration pair.
    companion object : ResettableCache({ ServiceLocator(it as Pair<Context, Configuration>) })
}
