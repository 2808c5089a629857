/*
 * Runs the change-password flow from the lobby. It marks the engine as logged in with a stored
 * password, asks MfActionFactory for the "sn.change.pass" screen, fills the three fields and taps
 * submit. It then finds the message box that answers, decodes the HTML loaded into its WebView and
 * checks it for the not-connected error. The find and all helpers search the whole fragment tree,
 * including child fragment managers.
 */
package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.util.Base64;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.MfActionFactory;
import com.elmedor.R;
import com.elmedor.ShowScreenAction;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.mpbba.impl.components.WebPages;
import com.elmedor.mpsrv.NativeHeap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Changing the password: the screen that the app names takes the current and the new password, sends the new one
 * to the engine, and the engine's answer (its not-connected error) shows over the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {
    @Test
    public void aNewPasswordGoesToTheEngineAndItsAnswerReachesTheScreen() throws Exception {
        Activity shown = StartExample.startToLobby();
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        // The stored password matches the value typed as the current password below.
        NativeHeap.set(NativeHeap.statics("Configuration"), "password", "secret");
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.change.pass"));
        // The screen can open in another activity, so shown is replaced by whatever followStarted
        // returns, and later lookups run against that activity.
        shown = StartExample.followStarted(shown);
        View view = find(shown, ChangePasswordFragment.class).requireView();
        ((EditText) view.findViewById(R.id.currentPasswordInput)).setText("secret");
        ((EditText) view.findViewById(R.id.newPasswordInput)).setText("Another1pass");
        ((EditText) view.findViewById(R.id.confirmPasswordInput)).setText("Another1pass");
        Finger.tap(view.findViewById(R.id.submitButton));
        shown = StartExample.followStarted(shown);

        MfMessageBoxFragment answer = find(shown, MfMessageBoxFragment.class);
        WebView message = WebPages.webView(answer.requireDialog().getWindow().getDecorView());
        // The WebView's last load data is Base64-encoded, so it is decoded with DEFAULT flags and
        // read as UTF-8 before the text check.
        assertTrue(new String(Base64.decode(shadowOf(message).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8).contains("Not connected to the server"));
    }

    /**
     * Keeps overwriting found, so it returns the last match in pre-order, not the first: if a
     * matching fragment hosts a matching child, the child wins. It returns null when nothing
     * matches.
     */
    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        T found = null;
        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        for (Fragment f : all(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
            if (type.isInstance(f)) found = type.cast(f);
        }
        return found;
    }

    private static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> out = new ArrayList<>();
        // Pre-order flattening: each fragment is followed by all fragments under its child
        // manager, to any depth.
        for (Fragment f : fragments) { out.add(f); out.addAll(all(f.getChildFragmentManager().getFragments())); }
        return out;
    }
}
