package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.R;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfPreferences;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.casinog.Finger;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The NPS survey shows over the lobby once the player has not touched the app for the configured time; a tap on a
 * score sends that score to the survey server (here a MockWebServer named as the configured base URL); the thanks then
 * take the question's place in the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NpsSurveyTest {
    @Test
    public void surveyShowsAfterTheConfiguredInactivityAndATapSendsItsScore() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        FragmentActivity lobby = (FragmentActivity) StartExample.startToLobby();
        JsonObject contents = JsonParser.parseString(
                "{\"cfg\":{\"nps-widget\":{\"on\":true,\"min_login_time_seconds\":0,\"inactivity_time_seconds\":5,"
                        + "\"base_url\":\"" + server.url("/survey") + "\"}}}").getAsJsonObject();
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

        // a finger on the "9" where the sheet shows it
        MfNpsWidgetDialog dialog = (MfNpsWidgetDialog) survey.getSupportFragmentManager().getFragments().get(0);
        View nine = ((ViewGroup) dialog.requireView().findViewById(R.id.scoreButtons)).getChildAt(9);
        Finger.tap(nine);
        assertEquals("9", server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().queryParameter("437288X1254X9906"));
        // the thanks and Give Feedback take the question's place, inside the sheet on the screen
        View thanks = dialog.requireView().findViewById(R.id.feedbackText);
        for (int i = 0; i < 50 && thanks.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] at = new int[2];
        int[] sheet = new int[2];
        dialog.requireDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet).getLocationInWindow(sheet);
        for (View shown : new View[]{thanks, dialog.requireView().findViewById(R.id.feedbackButton)}) {
            shown.getLocationInWindow(at);
            assertTrue(shown.isShown() && at[1] >= sheet[1] && at[1] + shown.getHeight() <= shown.getRootView().getHeight());
        }
        server.shutdown();
    }
}
