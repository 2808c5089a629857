/*
 * Checks the start step by step. The application is the TelneVo type with App's instance set, and
 * MainActivity hands over to MainActivityBase and finishes. The loading screen shows the version
 * name, and the activities that follow end on the lobby with its bottom tabs. The test then drives
 * the connecting band through pause and resume events. Last, it compares the analytics delegate's
 * installation id with Firebase's own.
 */
package com.elmedor.casinog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elmedor.AppVersionText;
import com.elmedor.R;
import com.elmedor.casinog.activities.MainActivity;
import com.elmedor.casinog.activities.MainActivityBase;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.NativeHeap;
import com.telnevo.TelneVo;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.elmedor.casinog.fragments.MfLobbyMainFragment;
import com.elmedor.library.Library;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheLoadingScreenThenTheLobby() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TelneVo);
        assertNotNull(App.getInstance());
        // Providers and the WebView package are set up by hand, as startToLobby does, because this
        // test builds MainActivity itself so it can inspect each step.
        StartExample.installProviders(RuntimeEnvironment.getApplication());
        StartExample.installWebView();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The started intent is read after the looper runs, and MainActivityBase is then built
        // from that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivityBase.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        MainActivityBase base = Robolectric.buildActivity(MainActivityBase.class, next).setup().get();
        TextView version = base.findViewById(R.id.version_v);
        assertEquals(AppVersionText.getVersionName(), version.getText().toString());

        // followStarted launches whatever MainActivityBase starts, in turn, and gives the last
        // one; the cast needs it to be a FragmentActivity.
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(base);
        assertTrue(shown.getSupportFragmentManager().getFragments().get(0) instanceof MfLobbyMainFragment);
        BottomNavigationView tabs = shown.findViewById(R.id.bottomNavigation);
        // Index 1 is the second tab of the bottom navigation.
        assertEquals("Casino", tabs.getMenu().getItem(1).getTitle().toString());
        // Connected from the start; a pause then a resume from the game server shows and removes the connecting band.
        View window = shown.getWindow().getDecorView();
        assertNull(window.findViewWithTag("connectingScreenTag"));
        // Every Configuration listener registered in NativeHeap gets the pause, and the looper run
        // that follows lets the band be added before it is looked up.
        for (Configuration.Listener l : NativeHeap.directors(Configuration.Listener.class)) l.onConnectionPause();
        ShadowLooper.idleMainLooper();
        assertNotNull(window.findViewWithTag("connectingScreenTag"));
        for (Configuration.Listener l : NativeHeap.directors(Configuration.Listener.class)) l.onConnectionResume();
        ShadowLooper.idleMainLooper();
        assertNull(window.findViewWithTag("connectingScreenTag"));
        // The analytics delegate gives the tag data this installation's id, or nothing while Firebase has none at hand.
        Task<String> id = FirebaseInstallations.getInstance().getId();
        // Waits, bounded by 3000, until the installation-id task completes.
        CasinoGamesServer.Companion.waitFor(3000, id::isComplete);
        String given = Library.getDependencyProvider().getFirebaseAnalyticsDelegate().firebaseInstallationsId();
        // The assertion message is the delegate's id; when that id is empty, the || stops before
        // id.getResult() is read.
        assertTrue(given, given.isEmpty() || given.equals(id.getResult()));
    }
}
