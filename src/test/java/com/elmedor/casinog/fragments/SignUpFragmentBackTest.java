package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.LoginGate;
import com.elmedor.R;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.login.LoginFragment;
import com.elmedor.mpsrv.NativeHeap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Back on the sign-up form closes it (it presented itself again as an overlay, which restarted the app's screens).
 * A class of its own: the app starts once a process.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentBackTest {
    @Test
    public void backClosesTheForm() throws Exception {
        Activity lobby = StartExample.startToLobby();
        NativeHeap.set(NativeHeap.statics("Configuration"), "countryCode", "GB");
        LoginGate.requireLoginWithCallbacks(() -> null, null, false);
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(lobby);
        StartExample.find(shown, LoginFragment.class).requireView().findViewById(R.id.signUpButton).performClick();
        FragmentActivity signUp = (FragmentActivity) StartExample.followStarted(shown);
        assertTrue(StartExample.find(signUp, SignUpFragment.class).isResumed());

        signUp.onBackPressed();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // the form's screen closes and nothing else starts
        assertTrue(signUp.isFinishing());
        assertNull(Shadows.shadowOf(signUp).getNextStartedActivity());
    }
}
