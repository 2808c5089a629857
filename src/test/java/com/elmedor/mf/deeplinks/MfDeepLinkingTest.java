package com.elmedor.mf.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elmedor.DeepLinkActionFactory;
import com.elmedor.SportsLinkHub;
import com.elmedor.NavigatorFacade;
import com.elmedor.UrlFragmentNotifier;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.casinog.CasinoGamesServer;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.activities.DeepLinkActivity;
import com.elmedor.casinog.fragments.IdentityChoiceFragment;
import com.elmedor.casinog.fragments.MfMessageBoxFragment;
import com.elmedor.casinog.fragments.MfSendLogsFragment;
import com.elmedor.casinog.fragments.MfWebRMForm2Fragment;
import com.elmedor.casinog.fragments.lobby.PokerHomeFragment;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.DeepLink;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRLimitedLoginMode;
import com.elmedor.mpsrv.UserInfo;
import com.salesforce.android.smi.ui.MessagingInappActivity;
import com.salesforce.android.smi.ui.UIConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/**
 * Links as the app gets them: at a cold start (MainActivity's intent), from outside while it runs (DeepLinkActivity),
 * from inside (the platform's handleApplicationURL, as web views and message boxes call it) and from the lobby config.
 * The app starts once a JVM (its native libraries, Picasso's singleton), so the link kinds share one start.
 */
@RunWith(RobolectricTestRunner.class)
public class MfDeepLinkingTest {
    @Test
    public void eachLinkKindReachesItsScreenOrAction() throws Exception {
        StartExample.installProviders(RuntimeEnvironment.getApplication());
        StartExample.installWebView();

        // Cold start: the link starts the app (updater, main activity), waits until the lobby shows, then opens its screen.
        open("elmedor://show_screen/sn.sendlogs");
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof MfSendLogsFragment);

        // Running app, link from outside: "lobby" opens the flavour's section.
        open("elmedor://lobby");
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof PokerHomeFragment);

        // c2l links are the app's own scheme.
        open("c2l://show_screen/sn.sendlogs");
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof MfSendLogsFragment);

        // "url?open=" and "external-" open the browser.
        open("elmedor://url?open=https%3A%2F%2Fexample.com%2Fa");
        assertEquals("https://example.com/a?ooac=1", nextViewed());
        open("elmedor://external-https://example.com/x");
        assertEquals("https://example.com/x", nextViewed());

        // A link inside the app goes through the platform to the same router.
        PlatformApplication.getInstance().handleApplicationURL(Uri.parse("elmedor://lobby"), NavigatorFacade.getCurrentFragment());
        follow(shown);
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof PokerHomeFragment);

        // A screen link's query parameter without a value is taken as empty.
        open("elmedor://show_screen/sn.sendlogs?debug");
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof MfSendLogsFragment);

        // A config link of action "custom" opens what follows "external-".
        DeepLink custom = new Gson().fromJson("{\"action\":\"custom\",\"regex\":\".*\"}", DeepLink.class);
        custom.setDeeplinkUri(Uri.parse("elmedor://external-https://example.com/y"));
        assertTrue(new DeepLinkActionFactory(custom).createAction().execute());
        assertEquals("https://example.com/y", nextViewed());

        // Sports links (routed there when the flavour has sports) wait for the sports lobby, oldest first.
        assertFalse(UrlFragmentNotifier.handleDeepLink(Uri.parse("elmedor://casino/game/x")));
        assertTrue(UrlFragmentNotifier.handleDeepLink(Uri.parse("elmedor://SportsBook/football/live?id=7")));
        assertTrue(UrlFragmentNotifier.handleDeepLink(Uri.parse("elmedor://sportsbook/tennis")));
        assertEquals(new SportsLinkHub.PendingLink("football/live", "id=7"), UrlFragmentNotifier.INSTANCE.popDeepLink());
        assertEquals(new SportsLinkHub.PendingLink("tennis", null), UrlFragmentNotifier.INSTANCE.popDeepLink());
        assertNull(UrlFragmentNotifier.INSTANCE.popDeepLink());

        // Running app, a screen link from outside: the account choice (a screen of the logged-out app).
        open("elmedor://show_screen/sn.login.switch.user");
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof IdentityChoiceFragment);

        // Logged in, the casino shown: a race link and a game link launch the race and the game; this player, who has
        // not set up real money, is first sent to do so.
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        NativeHeap.set(NativeHeap.statics("Authentication"), "limitedLoginMode", PYRLimitedLoginMode.PYRLLM_Normal.swigValue());
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(1, "player1");
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onUserInfoUpdated(2, new UserInfo());
        try (CasinoGamesServer games = new CasinoGamesServer().start()) {
            games.setAnswer(() -> new MockResponse().setBody("[{\"id\":\"55\",\"name\":\"Race 55\",\"startTime\":0,"
                    + "\"endTime\":4102448400000,\"status\":\"REGOPEN\",\"gameInfo\":{\"tt\":[{\"ttRName\":\"gold_rush\",\"gType\":13,\"vType\":1}]}}]"));
            MfCasinoRacesProvider.INSTANCE.refreshRaces(false, true);
            CasinoGamesServer.Companion.waitFor(3000, () -> !MfCasinoRacesProvider.INSTANCE.getRaces().isEmpty());

            open("elmedor://casino/launch/race/55");
            sentToSetUpRealMoney();
            open("elmedor://game?id=gold_rush");
            sentToSetUpRealMoney();
        }

        // With the chat configured: "Message us" by link, then the chat notification's link back to that conversation.
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(JsonParser.parseString("{\"cfg\":{\"salesforce\":"
                + "{\"on\":true,\"config\":{\"organizationId\":\"00D\",\"developerName\":\"Support\"}}}}").getAsJsonObject()), new StyleDoc((JsonObject) null)));
        open("elmedor://live_person");
        String conversation = chatShown();
        open("elmedor://salesforce/push?conversation_id=" + conversation);
        assertEquals(conversation, chatShown());
        MfLobbyServiceExt.updateConfigDoc(null);
    }

    /** The conversation of the chat on top. */
    private String chatShown() {
        return ((MessagingInappActivity) shown).getIntent().getParcelableExtra("configuration", UIConfiguration.class).getConversationId().toString();
    }

    /** The launch's notice that real money needs the player's details: acknowledged, it opens the real-money form. */
    private void sentToSetUpRealMoney() throws Exception {
        MfMessageBoxFragment notice = (MfMessageBoxFragment) NavigatorFacade.getCurrentFragment();
        ((AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(shown);
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof MfWebRMForm2Fragment);
    }

    private Activity shown;

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    /** Opens the link as the system does, through the activity that the manifest names for the app's schemes. */
    private void open(String link) throws Exception {
        follow(Robolectric.buildActivity(DeepLinkActivity.class, view(link)).setup().get());
    }

    /** Runs the looper, then launches the app's activities that were started, leaving a browser's intent queued. */
    private void follow(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).peekNextStartedActivity();
        shown = next != null && next.getComponent() != null ? StartExample.followStarted(activity) : activity;
    }

    /** The address of the next VIEW intent started for a browser. */
    private static String nextViewed() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
