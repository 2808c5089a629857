/*
 * Builds one instance of each service module from a RegistryConfig and groups the modules into
 * lists for foreground, background, idle and standby modes. The constructor creates every module,
 * gives several of them a ReportingEventSender, and then fills the four lists. Each refreshAndGet
 * method first resets the lifecycle module and attaches a mode-specific set of other modules to
 * it, then returns the stored list for that mode. Only the standby list lacks the lifecycle
 * module.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.List;

public class ServiceRegistry {
    private final ServiceModule adModule;
    private final ServiceModule appModule;
    /**
     * The four mode lists are stored once; the foreground, background and idle getters build a new
     * list on every call, while getStandbyModules returns the stored one.
     */
    private List backgroundModules;
    private final ServiceModule cacheModule;
    private final RegistryConfig config;
    private final ServiceModule deviceModule;
    private final ServiceModule dispatchModule;
    private final ServiceModule eventModule;
    private final ServiceModule feedModule;
    private List foregroundModules;
    private List idleModules;
    private final ServiceModule keyModule;
    private final ServiceModule lifecycleModule;
    private final ServiceModule logModule;
    private final ServiceModule networkModule;
    private final ServiceModule storageModule;
    private List standbyModules;
    private final ServiceModule timerModule;

    public ServiceRegistry(EventReporter eventReporter, RegistryConfig registryConfig, String str) {
        this.config = registryConfig;
        // The application context and host version come from the static InfraManager instance,
        // which must be set before construction.
        InfraManager instance = InfraManager.instance;
        String hostVersion = instance.getHostVersion();
        AppModule appModule = new AppModule(instance.getApplicationContext(), registryConfig.getDataSource(), str);
        this.appModule = appModule;
        // App, cache, storage, timer, event, log and lifecycle modules each get a sender tagged
        // with their simple class name, such as "StorageModule"; the others get none.
        appModule.setEventSender(new ReportingEventSender(eventReporter, appModule.getClass().getSimpleName()));
        this.adModule = new AdModule(registryConfig.getDataSource());
        this.feedModule = new FeedModule(registryConfig.getDataSource());
        this.deviceModule = new DeviceModule(registryConfig.getDataSource());
        ListenerBase listenerBase = new ListenerBase(registryConfig.getDataSource());
        this.cacheModule = listenerBase;
        listenerBase.setEventSender(new ReportingEventSender(eventReporter, listenerBase.getClass().getSimpleName()));
        this.networkModule = new NetworkModule(registryConfig.getDataSource(), registryConfig.getEndpoint(), hostVersion);
        StorageModule storageModule = new StorageModule(registryConfig.getDataSource());
        this.storageModule = storageModule;
        storageModule.setEventSender(new ReportingEventSender(eventReporter, storageModule.getClass().getSimpleName()));
        this.keyModule = new KeyModule(str);
        TimerModule timerModule = new TimerModule();
        this.timerModule = timerModule;
        timerModule.setEventSender(new ReportingEventSender(eventReporter, timerModule.getClass().getSimpleName()));
        // The dispatch module uses the config's endpoint, dispatcher and scheduler instead of its
        // data source.
        this.dispatchModule = new DispatchModule(registryConfig.getEndpoint(), registryConfig.getDispatcher(), registryConfig.getScheduler());
        EventModule eventModule = new EventModule(registryConfig.getDataSource(), registryConfig.getEventStore());
        this.eventModule = eventModule;
        eventModule.setEventSender(new ReportingEventSender(eventReporter, eventModule.getClass().getSimpleName()));
        LogModule logModule = new LogModule(registryConfig.getDataSource());
        this.logModule = logModule;
        logModule.setEventSender(new ReportingEventSender(eventReporter, logModule.getClass().getSimpleName()));
        LifecycleModule lifecycleModule = new LifecycleModule();
        this.lifecycleModule = lifecycleModule;
        lifecycleModule.setEventSender(new ReportingEventSender(eventReporter, lifecycleModule.getClass().getSimpleName()));
        // The lists are built last, after every module field they hold is assigned; building them
        // earlier would store nulls.
        this.foregroundModules = getForegroundModules();
        this.backgroundModules = getBackgroundModules();
        this.idleModules = getIdleModules();
        this.standbyModules = createStandbyModules();
    }

    /**
     * The reset drops the previous mode's attachments. Foreground attaches ad, feed, device,
     * dispatch, network and key, in that order.
     */
    private void refreshForegroundModules() {
        this.lifecycleModule.reset();
        this.lifecycleModule.attach(this.adModule);
        this.lifecycleModule.attach(this.feedModule);
        this.lifecycleModule.attach(this.deviceModule);
        this.lifecycleModule.attach(this.dispatchModule);
        this.lifecycleModule.attach(this.networkModule);
        this.lifecycleModule.attach(this.keyModule);
    }

    /**
     * Standby holds only the log module and has no refresh step.
     */
    private List createStandbyModules() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.logModule);
        return arrayList;
    }

    /**
     * Background mode attaches only dispatch and network.
     */
    private void refreshBackgroundModules() {
        this.lifecycleModule.reset();
        this.lifecycleModule.attach(this.dispatchModule);
        this.lifecycleModule.attach(this.networkModule);
    }

    /**
     * Idle mode attaches feed, device, key and ad, but not dispatch or network.
     */
    private void refreshIdleModules() {
        this.lifecycleModule.reset();
        this.lifecycleModule.attach(this.feedModule);
        this.lifecycleModule.attach(this.deviceModule);
        this.lifecycleModule.attach(this.keyModule);
        this.lifecycleModule.attach(this.adModule);
    }

    public List getForegroundModules() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.appModule);
        arrayList.add(this.storageModule);
        arrayList.add(this.cacheModule);
        arrayList.add(this.lifecycleModule);
        arrayList.add(this.eventModule);
        return arrayList;
    }

    public List getBackgroundModules() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.storageModule);
        arrayList.add(this.lifecycleModule);
        arrayList.add(this.eventModule);
        return arrayList;
    }

    public List getIdleModules() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.lifecycleModule);
        arrayList.add(this.appModule);
        return arrayList;
    }

    public List getStandbyModules() {
        return this.standbyModules;
    }

    public List refreshAndGetForegroundModules() {
        refreshForegroundModules();
        return this.foregroundModules;
    }

    public List refreshAndGetBackgroundModules() {
        refreshBackgroundModules();
        return this.backgroundModules;
    }

    public List refreshAndGetIdleModules() {
        refreshIdleModules();
        return this.idleModules;
    }
}
