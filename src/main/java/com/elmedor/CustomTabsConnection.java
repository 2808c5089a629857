package com.elmedor;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;

/**
 * A {@link ServiceConnection} for a Custom Tabs service. Inheritors implement
 * {@link #onCustomTabsServiceConnected(ComponentName, CustomTabsClient)} to receive a
 * {@link CustomTabsClient} when the service is connected.
 */
public abstract class CustomTabsConnection implements ServiceConnection {
    @Nullable
    private Context mApplicationContext;

    @Override
    public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder service) {
        // setApplicationContext must be called before the bind. A connection that arrives without
        // a context throws rather than build a client with null.
        if (mApplicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected "
                    + "before an applicationcontext has been provided.");
        }
        // On every connection, the raw binder is wrapped in the AIDL interface and a new client is
        // handed to the subclass.
        onCustomTabsServiceConnected(name,
                new CustomTabsClient(ICustomTabsService.Stub.asInterface(service),
                        name, mApplicationContext) {});
    }

    @Nullable
    Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Called when the service is connected.
     *
     * @param name   Component name of the service that has been connected.
     * @param client a CustomTabsClient
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name,
            CustomTabsClient client);

    /**
     * Package-private, so only code in this package can set the context.
     */
    void setApplicationContext(@NonNull Context context) {
        mApplicationContext = context;
    }
}
