package com.elmedor.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.login.AuthenticationFragment;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Fingerprint login: the engine's login stores the player's name, which the fingerprint login sends; turning
 * fingerprint login on opens its screen and keeps the player logged in until the auto-logout time has passed without
 * a touch; with no password stored, it turns off again.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {
    @Test
    public void turningFingerprintLoginOnKeepsThePlayerLoggedIn() throws Exception {
        Activity shown = StartExample.startToLobby();
        // the lobby config turns fingerprint login on (Robolectric's device has a fingerprint)
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(JsonParser.parseString(
                "{\"cfg\":{\"biometric_login\":{\"on\":true}}}").getAsJsonObject()), new StyleDoc(new JsonObject())));
        NativeHeap.set(NativeHeap.statics("Configuration"), "password", "secret");
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(1, "player1");
        StartExample.idle();
        // the name that a fingerprint login sends
        assertEquals("player1", MfPreferences.getInstance().getString("mfprefs_starsid"));

        // the menu's "Login with fingerprint" switch, with no password stored: there is nothing to keep, so it turns off again
        NativeHeap.set(NativeHeap.statics("Configuration"), "password", "");
        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", true);
        shown = StartExample.followStarted(shown);
        assertFalse(MfPreferences.getInstance().getBoolean("mfprefs_touchid_on"));
        NativeHeap.set(NativeHeap.statics("Configuration"), "password", "secret");

        // the menu's "Login with fingerprint" switch
        MfPreferences.getInstance().setBoolean("mfprefs_touchid_on", true);
        shown = StartExample.followStarted(shown);
        // its fingerprint screen shows, and the player stays logged in
        assertNotNull(StartExample.find(shown, AuthenticationFragment.class));
        assertTrue(Authentication.isLoggedIn());
        // the lobby config's auto-logout time (10 minutes unless configured) without a touch ends the session
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        shown.onUserInteraction();
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        assertTrue(Authentication.isLoggedIn());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(Authentication.isLoggedIn());
    }
}
