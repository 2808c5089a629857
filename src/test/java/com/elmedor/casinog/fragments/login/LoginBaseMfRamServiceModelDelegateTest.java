package com.elmedor.casinog.fragments.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.activities.MainActivity;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Error;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRLoginAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * The login screens' engine delegate: the engine's login errors and logout reach it through MfRAMService, and a
 * login error that asks for MitID arms one relogin, which any other answer disarms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.elmedor.casinog.fragments.pin") // own sandbox: the app starts once a sandbox
public class LoginBaseMfRamServiceModelDelegateTest {
    @Test
    public void mitIdLoginErrorArmsTheReloginUntilAnotherAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest declares no Firebase session service: binding to it fails, as on a device
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"));
        start("installProviders", new Class<?>[]{Application.class}, app);
        start("installWebView", new Class<?>[0]);
        start("followStarted", new Class<?>[]{Activity.class}, Robolectric.buildActivity(MainActivity.class).setup().get());
        LoginBaseMfRamServiceModelDelegate delegate = new LoginBaseMfRamServiceModelDelegate();
        idle(); // it registers on a post

        loginError(PYRLoginAction.PYRLA_MitId);
        assertTrue(delegate.getReloginOnMitIdUpdate());
        loginError(PYRLoginAction.PYRLA_RequestPin);
        assertFalse(delegate.getReloginOnMitIdUpdate());

        loginError(PYRLoginAction.PYRLA_MitId);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogout(1);
        idle();
        assertFalse(delegate.getReloginOnMitIdUpdate());
    }

    private static void loginError(PYRLoginAction action) {
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(new Error((short) 0, "", 1), action, "");
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static Object start(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = StartExample.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(null, args);
    }
}
