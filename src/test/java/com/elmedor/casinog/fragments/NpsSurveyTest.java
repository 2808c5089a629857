package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfPreferences;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.dialogs.MfNpsWidgetDialog;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The NPS survey shows over the lobby once the player has not touched the app for the configured time. */
@RunWith(RobolectricTestRunner.class)
public class NpsSurveyTest {
    @Test
    public void surveyShowsAfterTheConfiguredInactivity() throws Exception {
        FragmentActivity lobby = (FragmentActivity) StartExample.startToLobby();
        JsonObject contents = JsonParser.parseString(
                "{\"cfg\":{\"nps-widget\":{\"on\":true,\"min_login_time_seconds\":0,\"inactivity_time_seconds\":5}}}").getAsJsonObject();
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(contents), new StyleDoc((JsonObject) null)));
        // what the survey reads of the player: the last login two days ago, sixteen logins
        Field lastLogin = MfRAMService.class.getDeclaredField("lastLoginTimeSeconds");
        lastLogin.setAccessible(true);
        lastLogin.setLong(MfRAMService.getInstance(), System.currentTimeMillis() / 1000 - 2 * 24 * 3600);
        MfPreferences.getInstance().setLong("mfprefs_app_login_counter", 16);
        lobby.onUserInteraction();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        lobby.onUserInteraction();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(lobby).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FragmentActivity survey = (FragmentActivity) StartExample.followStarted(lobby);
        assertTrue(survey.getSupportFragmentManager().getFragments().get(0) instanceof MfNpsWidgetDialog);
    }
}
