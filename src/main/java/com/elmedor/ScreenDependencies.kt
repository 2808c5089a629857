/*
 * Holds the collaborators one screen needs, together with its UI state, in a single object. Every
 * service arrives through the constructor, is assigned to a read-only property in init, and never
 * changes after that. The only way to vary an instance is withConfig, which builds a new one with
 * a different configuration. Adding a collaborator means changing four places: the constructor
 * parameter, the property declaration, the init assignment and the argument list in withConfig.
 */
package com.elmedor

class ScreenDependencies(
    context: AppContext,
    repository: RepositoryApi,
    navigator: NavigationController,
    analytics: AnalyticsTracker,
    preferences: PreferencesStore,
    logger: LogWriter,
    config: ConfigSnapshot,
    cache: CacheStore,
    clock: ClockSource,
    session: SessionHandle,
    network: NetworkClient,
    storage: StorageDriver,
    scheduler: TaskScheduler,
    resources: ResourceBundle,
    events: ScopeContract,
    formatter: MessageFormatter,
    eventBus: TypeSystemContext,
    locale: LocaleProvider,
    flags: FlagSet,
    theme: ThemeProvider,
    images: SettingsProvider,
    sounds: SoundPlayer,
    permissions: SupertypeArgumentsProvider,
    val uiState: UiState = UiState.initial(),
) {
    val context: AppContext
    val repository: RepositoryApi
    val navigator: NavigationController
    val analytics: AnalyticsTracker
    val preferences: PreferencesStore
    val logger: LogWriter
    val config: ConfigSnapshot
    val cache: CacheStore
    /**
     * The clock is the only private collaborator. Outside this class it can be reached only by
     * forwarding, as withConfig does.
     */
    private val clock: ClockSource
    val session: SessionHandle
    val network: NetworkClient
    val storage: StorageDriver
    val scheduler: TaskScheduler
    val resources: ResourceBundle
    val events: ScopeContract
    val formatter: MessageFormatter
    val eventBus: TypeSystemContext
    val locale: LocaleProvider
    val flags: FlagSet
    val theme: ThemeProvider
    val images: SettingsProvider
    val sounds: SoundPlayer
    val permissions: SupertypeArgumentsProvider

    /**
     * The constructor parameters are not declared as val, so each property is first set here;
     * leaving one out fails compilation.
     */
    init {
        this.context = context
        this.repository = repository
        this.navigator = navigator
        this.analytics = analytics
        this.preferences = preferences
        this.logger = logger
        this.config = config
        this.cache = cache
        this.clock = clock
        this.session = session
        this.network = network
        this.storage = storage
        this.scheduler = scheduler
        this.resources = resources
        this.events = events
        this.formatter = formatter
        this.eventBus = eventBus
        this.locale = locale
        this.flags = flags
        this.theme = theme
        this.images = images
        this.sounds = sounds
        this.permissions = permissions
    }

    /**
     * Returns a new instance with only config replaced; uiState is carried over.
     */
    fun withConfig(config: ConfigSnapshot): ScreenDependencies {
        // The arguments are positional, so their order must match the constructor exactly. The
        // other collaborators are passed as the same references, so both instances share them.
        return ScreenDependencies(
            context,
            repository,
            navigator,
            analytics,
            preferences,
            logger,
            config,
            cache,
            clock,
            session,
            network,
            storage,
            scheduler,
            resources,
            events,
            formatter,
            eventBus,
            locale,
            flags,
            theme,
            images,
            sounds,
            permissions,
            uiState
        )
    }
}
