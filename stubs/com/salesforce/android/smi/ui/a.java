// Stand-in for the messaging SDK's UI client (the SDK is served by no registry): holds the UI
// configuration and opens the SDK's MessagingInappActivity with it.
package com.salesforce.android.smi.ui;

import android.content.Context;
import android.content.Intent;

public final class a {
    private static a instance;

    private UIConfiguration configuration;

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public a a(UIConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void b(Context context) {
        if (configuration != null) {
            context.startActivity(new Intent(context, MessagingInappActivity.class).putExtra("configuration", configuration));
        }
    }

    public void destroy() {
        synchronized (a.class) {
            configuration = null;
            instance = null;
        }
    }
}
