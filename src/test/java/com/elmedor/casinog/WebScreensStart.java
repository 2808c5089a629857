package com.elmedor.casinog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.elmedor.casinog.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The start to the lobby (StartExample's steps) for the web-screen tests, and the activity that a screen request starts. */
public class WebScreensStart {
    public static Activity lobby() throws Exception {
        // A bound service answers with a binder, as on a device (Firebase sessions sends to it from a background thread).
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null,
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        StartExample.installProviders(RuntimeEnvironment.getApplication());
        StartExample.installWebView();
        return StartExample.followStarted(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    public static Activity follow(Activity shown) throws Exception {
        return StartExample.followStarted(shown);
    }
}
