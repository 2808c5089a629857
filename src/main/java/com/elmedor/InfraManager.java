/*
 * Process-wide singleton that brings up and tears down the SDK infrastructure and holds lazily
 * created services. init, logout and shutDown hand wrapped callbacks to an InfraStateMachine. The
 * wrappers run initInfra, infraShutDown or clear at fixed points, either before or after the
 * caller's own callback. initInfra stores the application context and host version and builds
 * connection and environment objects. clear wipes persisted data only after a context has been
 * set. A main-looper Handler, which setApplicationHandler can replace, carries posted work and is
 * emptied on shutdown.
 */
package com.elmedor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public enum InfraManager {
    /**
     * The only enum constant, so exactly one instance exists.
     */
    instance;
    
    private static final String FILE_PROVIDER_AUTHORITY_PREFIX = "com.evdedex.infra.provider.";
    public static final String KEY_AUTH_KEY = "auth_key";
    public static final String KEY_BRAND_ID = "brand_id";
    public static final String KEY_READ_ONLY = "read_only";
    public static final String KEY_VIEW_PARAMS = "view_params";
    public static final String SDK_VERSION = "SDK_VERSION";
    private static final String TAG = "Infra";
    private AnalyticsService analyticsService;
    private ConsumerManager consumerManager;
    private DbEncryptionService dbEncryptionService;
    private EventManagerService eventManagerService;
    private Context mAppContext;
    private Handler mAppHandler;
    private ConnectionService mConnectionService;
    /**
     * Set by initSDKVersion and nulled by infraShutDown.
     */
    private String mHostVersion;
    private LoggosReporter mLoggos;
    private LptagEnvironment mLptagEnvironment;
    /**
     * Created once by the constructor; init, logout and shutDown all route through it.
     */
    InfraStateMachine stateMachine = null;

    /**
     * Lets the caller's handler finish first, then shuts the infrastructure down, then reports
     * completion to the outer listener.
     */
    private class ShutdownAction extends EventHandler {
        private final EventHandler delegate;

        ShutdownAction(EventHandler eventHandler) {
            this.delegate = eventHandler;
        }

        @Override
        public void handle(final CompletionListener listener) {
            this.delegate.handle(new CompletionListener() {
                @Override
                public void onComplete() {
                    EvdeDexLogger.INSTANCE.logDebug(InfraManager.TAG, "Shutting down...");
                    InfraManager.this.infraShutDown();
                    listener.onComplete();
                }
            });
        }
    }

    /**
     * Wraps the caller's logout callbacks. onInitialized reinitializes before forwarding.
     * onReleased forwards, then clears stored data and resets SdkStateRegistry. onReset shuts down
     * before forwarding.
     */
    class LogoutAction extends SessionLifecycleCallback {
        private final Context context;
        private final SessionLifecycleCallback delegate;
        private final InitConfig config;

        LogoutAction(Context context, InitConfig config, SessionLifecycleCallback logoutHandler) {
            this.context = context;
            this.delegate = logoutHandler;
            this.config = config;
        }

        @Override
        public ResultCallback getResultCallback() {
            return this.delegate.getResultCallback();
        }

        @Override
        public void onInitialized() {
            InfraManager.this.initInfra(this.context, this.config);
            this.delegate.onInitialized();
        }

        @Override
        public void onReleased() {
            this.delegate.onReleased();
            InfraManager.this.clear();
            SdkStateRegistry.getInstance().reset();
        }

        @Override
        public void onLogoutStep(final StepCallback callback) {
            // Continue and failure reach the caller's step callback unchanged.
            this.delegate.onLogoutStep(new StepCallback() {
                @Override
                public void onContinue() {
                    callback.onContinue();
                }

                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }
            });
        }

        @Override
        public void onReset(final ResetCallback listener) {
            this.delegate.onReset(new ResetCallback() {
                @Override
                public void onReset() {
                    EvdeDexLogger.INSTANCE.logDebug(InfraManager.TAG, "Shutting down for logout...");
                    InfraManager.this.infraShutDown();
                    listener.onReset();
                }
            });
        }
    }

    /**
     * Defers initInfra until close is called and then closes the wrapped connection; getChannel
     * comes from the wrapped connection.
     */
    class InitAction extends Connection {
        private final Context context;
        private final InitConfig config;
        private final Connection delegate;

        InitAction(Context context, InitConfig config, Connection connection) {
            this.context = context;
            this.config = config;
            this.delegate = connection;
        }

        @Override
        public ConnectionChannel getChannel() {
            return this.delegate.getChannel();
        }

        @Override
        public void close() {
            EvdeDexLogger.INSTANCE.logDebug(InfraManager.TAG, "Initializing!");
            InfraManager.this.initInfra(this.context, this.config);
            this.delegate.close();
        }
    }

    InfraManager() {
        // Bound to the main looper, so runnables from postOnMainThread run on the UI thread.
        this.mAppHandler = new Handler(Looper.getMainLooper());
        initStateMachine();
    }

    public static String getFileProviderAuthorityPrefix() {
        return FILE_PROVIDER_AUTHORITY_PREFIX;
    }

    /**
     * Expects initInfra to have run, because mConnectionService is used without a null check.
     * Removing all callbacks and messages drops posted work that has not run yet.
     */
    private void infraShutDown() {
        SettingsManager.getInstance().reset();
        InfraEventBus.getInstance().clear();
        TaskScheduler.shutDown();
        DataStore.getInstance().shutDown();
        this.mConnectionService.shutDown();
        this.mAppHandler.removeCallbacksAndMessages(null);
        this.mHostVersion = null;
    }

    /**
     * Loggos and DbEncryptionService survive a reinitialization if already present, while
     * LptagEnvironment and ConnectionService are replaced each time. The consumer manager is built
     * and given to the event manager only when a config is supplied.
     */
    private void initInfra(Context context, InitConfig config) {
        setContext(context);
        // A null config counts as no host version, so the stored one is used.
        initSDKVersion(config != null ? config.getHostVersion() : null);
        if (this.mLoggos == null) {
            this.mLoggos = new LoggosReporter();
        }
        this.mLptagEnvironment = new LptagEnvironment();
        if (this.dbEncryptionService == null) {
            this.dbEncryptionService = new DbEncryptionService();
        }
        this.mConnectionService = new ConnectionService();
        if (config != null) {
            this.consumerManager = new ConsumerManager(context, config.getConsumerParams());
            getEventManagerService().setConsumerManager(this.consumerManager);
        }
        PushManager.INSTANCE.init(context);
    }

    /**
     * Empty or null input falls back to the persisted version and throws IllegalStateException
     * when none is stored. Non-empty input replaces and persists it, so passing a version once
     * lets later calls pass null while that stored value remains.
     */
    private void initSDKVersion(String hostVersion) {
        if (TextUtils.isEmpty(hostVersion)) {
            String storedVersion = PreferenceStore.getInstance().getString(SDK_VERSION, "", "");
            this.mHostVersion = storedVersion;
            if (TextUtils.isEmpty(storedVersion)) {
                throw new IllegalStateException("must have a value for sdk-version!");
            }
            return;
        }
        this.mHostVersion = hostVersion;
        PreferenceStore.getInstance().putString(SDK_VERSION, "", this.mHostVersion);
    }

    /**
     * The null check keeps an existing machine on repeat calls; the initial state receives the
     * machine's tag and the machine itself.
     */
    private void initStateMachine() {
        if (this.stateMachine == null) {
            InfraStateMachine machine = new InfraStateMachine();
            this.stateMachine = machine;
            machine.setInitialState(new InitialState(machine.getTag(), this.stateMachine));
        }
    }

    /**
     * Does nothing until setContext has stored a context. Nulling dbEncryptionService after
     * clearing it makes getDBEncryptionService build a fresh one next time.
     */
    public void clear() {
        if (this.mAppContext != null) {
            PreferenceStore.getInstance().clear();
            PushManager.INSTANCE.clear();
            getEventManagerService().clear();
            ConfigReader.clear();
            if (getConsumerManager() != null) {
                getConsumerManager().logout();
            }
            DataStore.getInstance().clear();
            CacheManager.clear();
            getDBEncryptionService().clear();
            this.dbEncryptionService = null;
        }
    }

    /**
     * Created on first call and then kept; getDBEncryptionService, getEventManagerService and
     * getLoggos follow the same lazy pattern.
     */
    public AnalyticsService getAnalyticsService() {
        if (this.analyticsService == null) {
            this.analyticsService = new AnalyticsService();
        }
        return this.analyticsService;
    }

    public Context getApplicationContext() {
        return this.mAppContext;
    }

    public Handler getApplicationHandler() {
        return this.mAppHandler;
    }

    /**
     * Null until initInfra runs with a non-null config.
     */
    public ConsumerManager getConsumerManager() {
        return this.consumerManager;
    }

    public DbEncryptionService getDBEncryptionService() {
        if (this.dbEncryptionService == null) {
            this.dbEncryptionService = new DbEncryptionService();
        }
        return this.dbEncryptionService;
    }

    public EventManagerService getEventManagerService() {
        if (this.eventManagerService == null) {
            this.eventManagerService = new EventManagerService();
        }
        return this.eventManagerService;
    }

    public String getHostVersion() {
        return this.mHostVersion;
    }

    public LoggosReporter getLoggos() {
        if (this.mLoggos == null) {
            this.mLoggos = new LoggosReporter();
        }
        return this.mLoggos;
    }

    /**
     * Null until initInfra has run.
     */
    public LptagEnvironment getLptagEnvironment() {
        return this.mLptagEnvironment;
    }

    /**
     * config must be non-null when the interceptorsEnabled resource is true, because
     * applyInterceptors is called on it before the state machine receives the action.
     */
    public void init(Context context, InitConfig config, Connection connection) {
        InitAction initAction = new InitAction(context, config, connection);
        boolean interceptorsEnabled = context.getResources().getBoolean(R.bool.interceptorsEnabled);
        EvdeDexLogger.INSTANCE.logDebug(TAG, "init: Interceptors enabled: " + interceptorsEnabled);
        if (interceptorsEnabled) {
            config.applyInterceptors();
        }
        this.stateMachine.init(initAction);
    }

    /**
     * Passes the same context and two strings to both the analytics service and the event manager,
     * creating either if needed.
     */
    public void initAnalyticsService(Context context, String first, String second) {
        getAnalyticsService().initialize(context, first, second);
        getEventManagerService().init(context, first, second);
    }

    public boolean isInitialized() {
        InfraStateMachine machine = this.stateMachine;
        if (machine != null && machine.isInitialized()) {
            return true;
        }
        return false;
    }

    /**
     * Calls only the data store's lite-logout clear and does not go through the state machine.
     */
    public void liteLogout() {
        DataStore.getInstance().clearForLiteLogout();
    }

    public void logout(Context context, InitConfig config, SessionLifecycleCallback logoutHandler) {
        this.stateMachine.logout(new LogoutAction(context, config, logoutHandler));
    }

    /**
     * Drops the runnable silently when the handler has been set to null.
     */
    public void postOnMainThread(Runnable runnable) {
        Handler handler = this.mAppHandler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * No-op until initInfra creates the connection service; unregisterToNetworkChanges behaves the
     * same way.
     */
    public void registerToNetworkChanges() {
        ConnectionService connectionService = this.mConnectionService;
        if (connectionService != null) {
            connectionService.register();
        }
    }

    public void resetDBEncryptionService() {
        getDBEncryptionService().reset();
    }

    public void setApplicationHandler(Handler handler) {
        this.mAppHandler = handler;
    }

    /**
     * Stores the application context, not the one passed in; a null argument is logged and leaves
     * the previous context in place.
     */
    public void setContext(Context context) {
        if (context != null) {
            this.mAppContext = context.getApplicationContext();
        } else {
            EvdeDexLogger.INSTANCE.logError(TAG, ErrorCode.ERR_0000004F, "setContext: The context cannot be null!");
        }
    }

    public void shutDown(EventHandler eventHandler) {
        this.stateMachine.shutDown(new ShutdownAction(eventHandler));
    }

    public void unregisterToNetworkChanges() {
        ConnectionService connectionService = this.mConnectionService;
        if (connectionService != null) {
            connectionService.unregister();
        }
    }
}
