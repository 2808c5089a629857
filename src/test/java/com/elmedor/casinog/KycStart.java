package com.elmedor.casinog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.casinog.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start as StartTest makes it, for the tests of the verification and location screens. */
final class KycStart {
    private KycStart() {
    }

    /**
     * Starts the app up to the lobby. The device also runs Firebase's session service, which Firebase binds to and
     * sends lifecycle messages (an unserved binding gives no service, and Firebase's background send then fails).
     */
    static FragmentActivity start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        StartExample.installProviders(application);
        StartExample.installWebView();
        return (FragmentActivity) StartExample.followStarted(Robolectric.buildActivity(MainActivity.class).setup().get());
    }
}
