package com.elmedor.mf.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.elmedor.DeepLinkActionFactory;
import com.elmedor.DeepLinkRouter4;
import com.elmedor.NavigatorFacade;
import com.elmedor.UrlFragmentNotifier;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.activities.DeepLinkActivity;
import com.elmedor.casinog.fragments.MfSendLogsFragment;
import com.elmedor.casinog.fragments.lobby.PokerHomeFragment;
import com.elmedor.casinog.models.DeepLink;
import com.elmedor.mpbba.api.PlatformApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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

        // A config link of action "custom" opens what follows "external-".
        DeepLink custom = new Gson().fromJson("{\"action\":\"custom\",\"regex\":\".*\"}", DeepLink.class);
        custom.setDeeplinkUri(Uri.parse("elmedor://external-https://example.com/y"));
        assertTrue(new DeepLinkActionFactory(custom).createAction().execute());
        assertEquals("https://example.com/y", nextViewed());

        // Sports links (routed there when the flavour has sports) wait for the sports lobby, oldest first.
        assertFalse(UrlFragmentNotifier.handleDeepLink(Uri.parse("elmedor://casino/game/x")));
        assertTrue(UrlFragmentNotifier.handleDeepLink(Uri.parse("elmedor://SportsBook/football/live?id=7")));
        assertTrue(UrlFragmentNotifier.handleDeepLink(Uri.parse("elmedor://sportsbook/tennis")));
        assertEquals(new DeepLinkRouter4.DeepLink2("football/live", "id=7"), UrlFragmentNotifier.INSTANCE.popDeepLink());
        assertEquals(new DeepLinkRouter4.DeepLink2("tennis", null), UrlFragmentNotifier.INSTANCE.popDeepLink());
        assertNull(UrlFragmentNotifier.INSTANCE.popDeepLink());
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
