// Stand-in for the messaging SDK's component root (the evdedex SDK is served by no registry);
// called members only.
package com.elmedor;

public final class AppComponent {
    private static final AppComponent INSTANCE = new AppComponent();

    private final Services services = new Services();

    private AppComponent() {
    }

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public Services getServices() {
        return services;
    }

    /** The SDK's process-wide services. */
    public static final class Services {
        public final PermissionStatus permissionStatus = new PermissionStatus();
    }
}
