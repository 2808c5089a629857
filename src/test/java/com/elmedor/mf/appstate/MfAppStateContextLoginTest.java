package com.elmedor.mf.appstate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmedor.LoginGate;
import com.elmedor.MfActionFactory;
import com.elmedor.ShowScreenAction;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.activities.MainActivity;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's account states from the logged-out lobby: a screen that needs a login asks for one, the engine's
 * login answer moves the app to the logged-in lobby and completes the request once the player's details
 * arrive, and the engine's logout brings the logged-out lobby back; after the player's own login the fingerprint
 * activation prompt, with no page to show, ends, and the login screen's auto-logout ends the session once the player
 * stops touching the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MfAppStateContextLoginTest {
    @Test
    public void loginRequestedByAScreenThenEngineLoginAndLogout() throws Exception {
        Activity lobby = StartExample.startToLobby();
        MfAppStateContext context = MfAppStateContext.getInstance();
        assertTrue(context.getCurrentState() instanceof MfAppStateLobbyLoggedOut);

        boolean[] completed = {false};
        LoginGate.requireLoginWithCallbacks(() -> { completed[0] = true; return null; }, null, false);
        StartExample.followStarted(lobby);
        assertTrue(context.getCurrentState() instanceof MfAppStateLoginPopup);

        // the engine accepts the login, then sends the player's details
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(1, "player1");
        idle();
        assertTrue(context.getCurrentState() instanceof MfAppStateLobbyLoggedIn);
        assertFalse(completed[0]);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onUserInfoUpdated(2, new UserInfo());
        idle();
        assertTrue(completed[0]);

        MfRAMService.getInstance().requestLogout();
        idle();
        assertTrue(context.getCurrentState() instanceof MfAppStateLobbyLoggedOut);

        // the player's own login (the lobby's login item) on a device with a fingerprint: the activation prompt, for
        // which the lobby config names no page, ends, and the logged-in lobby is back
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.login"));
        Activity form = StartExample.followStarted(lobby);
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(3, "player1");
        idle();
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onUserInfoUpdated(4, new UserInfo());
        idle();
        assertTrue(context.hasShownState(MfAppStateBiometricActivationRequest.class));
        assertTrue(context.getCurrentState() instanceof MfAppStateLobbyLoggedIn);
        // the login form's auto-logout counts on after the login: a touch within its time (10 minutes) keeps the
        // player, its time without one ends the session
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        form.onUserInteraction();
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        assertTrue(Authentication.isLoggedIn());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(Authentication.isLoggedIn());
        // a login on a form left open past that time: the count goes on, and the idle player is logged out
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.login"));
        StartExample.followStarted(lobby);
        ShadowLooper.idleMainLooper(11, TimeUnit.MINUTES);
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(5, "player1");
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertFalse(Authentication.isLoggedIn());
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }
}
