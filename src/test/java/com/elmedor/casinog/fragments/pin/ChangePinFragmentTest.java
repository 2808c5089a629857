/*
 * Drives the PIN screens in one test against a fake engine heap. Each step sets the login,
 * password or PIN status in NativeHeap, opens a screen by name through MfActionFactory, and
 * follows the started activity with StartExample.followStarted before looking up the next stage.
 * confirm fills the password and PIN fields that the confirm stages share. find searches the whole
 * fragment tree, through all, for the ChangePinFragment at a given stage. Each step checks the PIN
 * that the engine now validates and the info dialog carrying the engine's answer, then dismisses
 * that dialog so the next one can be told apart.
 */
package com.elmedor.casinog.fragments.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.MfActionFactory;
import com.elmedor.ShowScreenAction;
import com.elmedor.R;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.MfInfoDialogFragment;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRPinStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Creating, changing, disabling and enabling a PIN, each from the screen name that a served row sends: the typed
 * PINs and the player's password go to the engine, and the engine's answer to each (here, as it is not connected,
 * its error) reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePinFragmentTest {
    @Test
    public void aCreatedPinGoesToTheEngineAndItsAnswerReachesTheScreen() throws Exception {
        Activity shown = StartExample.startToLobby();
        // the player is logged in with this password
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        // Every form below is filled with "secret", so it matches the password stored here.
        NativeHeap.set(NativeHeap.statics("Configuration"), "password", "secret");
        // create it from the PIN screen that a served row names: its second option, with no PIN yet, creates one
        NativeHeap.set(NativeHeap.statics("Authentication"), "starsPinStatus", PYRPinStatus.PYRPS_NotCreated.swigValue());
        // With the status set to NotCreated just before, this screen name lands on the onboarding
        // stage rather than a change stage.
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.pin-onboarding-create"));
        shown = StartExample.followStarted(shown);
        Finger.tap(find(shown, ChangePinFragment.Stage.ONBOARDING).requireView().findViewById(R.id.pin_onboarding_second_button));
        shown = StartExample.followStarted(shown);
        View view = find(shown, ChangePinFragment.Stage.CREATE_PIN).requireView();
        ((EditText) view.findViewById(R.id.password_input)).setText("secret");
        ((EditText) view.findViewById(R.id.pinHiddenInput)).setText("135790");
        // Submitting the CREATE_PIN stage passes both the typed password and the PIN to the
        // engine.
        Finger.tap(view.findViewById(R.id.pin_submit_button));
        shown = StartExample.followStarted(shown);
        // The engine accepts the new PIN even though its answer is an error, so the PIN was handed
        // over before the answer came back.
        assertTrue(Authentication.validateCurrentPin("135790"));

        MfInfoDialogFragment answer = StartExample.find(shown, MfInfoDialogFragment.class);
        assertEquals("Not connected to the server", ((TextView) answer.requireDialog().findViewById(R.id.description)).getText().toString());
        // Dismissing the dialog lets the next step's assertNotSame tell a fresh answer from this
        // one.
        answer.dismiss();

        // change it: the PIN screen's first option asks for the current PIN and password, then the new PIN
        NativeHeap.set(NativeHeap.statics("Authentication"), "starsPinStatus", PYRPinStatus.PYRPS_Created.swigValue());
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.pin-onboarding-change"));
        shown = StartExample.followStarted(shown);
        Finger.tap(find(shown, ChangePinFragment.Stage.ONBOARDING).requireView().findViewById(R.id.pin_onboarding_first_button));
        shown = StartExample.followStarted(shown);
        // The current PIN "135790" from the create step has to be confirmed before the
        // CHANGE_PIN_NEW stage opens.
        confirm(find(shown, ChangePinFragment.Stage.CHANGE_PIN_CONFIRM), "135790");
        shown = StartExample.followStarted(shown);
        view = find(shown, ChangePinFragment.Stage.CHANGE_PIN_NEW).requireView();
        ((EditText) view.findViewById(R.id.pinHiddenInput)).setText("246801");
        Finger.tap(view.findViewById(R.id.pin_submit_button));
        shown = StartExample.followStarted(shown);
        // After the change, the engine validates the new PIN "246801", which replaces "135790".
        assertTrue(Authentication.validateCurrentPin("246801"));
        // Java evaluates the old reference before the assignment, so this checks that a new dialog
        // was found, and it keeps that dialog for the next check.
        assertNotSame(answer, answer = StartExample.find(shown, MfInfoDialogFragment.class));
        assertEquals("Not connected to the server", ((TextView) answer.requireDialog().findViewById(R.id.description)).getText().toString());
        answer.dismiss();

        // disable it, then enable it, by the screen name that the app sends
        for (PYRPinStatus status : new PYRPinStatus[] {PYRPinStatus.PYRPS_EnabledStarsPin, PYRPinStatus.PYRPS_Created}) {
            // The same screen name serves both passes: EnabledStarsPin makes it a disable, and
            // Created makes it an enable.
            NativeHeap.set(NativeHeap.statics("Authentication"), "starsPinStatus", status.swigValue());
            MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.pin-disable"));
            shown = StartExample.followStarted(shown);
            // Both passes confirm with the PIN set by the change step.
            confirm(find(shown, ChangePinFragment.Stage.CHANGE_PIN_STATE), "246801");
            shown = StartExample.followStarted(shown);
            assertNotSame(answer, answer = StartExample.find(shown, MfInfoDialogFragment.class));
            assertEquals("Not connected to the server", ((TextView) answer.requireDialog().findViewById(R.id.description)).getText().toString());
            answer.dismiss();
        }
    }

    /**
     * Fills the password with "secret" and the given PIN, then taps Confirm; it works for any
     * stage whose layout has these field ids.
     */
    private static void confirm(ChangePinFragment screen, String pin) {
        View view = screen.requireView();
        ((EditText) view.findViewById(R.id.password_field)).setText("secret");
        ((EditText) view.findViewById(R.id.pinHiddenInput)).setText(pin);
        Finger.tap(view.findViewById(R.id.confirm_button));
    }

    /**
     * Returns the last match in tree order, or null when no fragment at that stage is present, in
     * which case the caller's requireView call fails.
     */
    private static ChangePinFragment find(Activity activity, ChangePinFragment.Stage stage) {
        ChangePinFragment found = null;
        for (Fragment f : all(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
            if (f instanceof ChangePinFragment && ((ChangePinFragment) f).getStage() == stage) found = (ChangePinFragment) f;
        }
        return found;
    }

    /**
     * Flattens the tree depth first, putting each fragment before its child fragments; a fragment
     * without children adds only itself.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : fragments) { out.add(f); out.addAll(all(f.getChildFragmentManager().getFragments())); }
        return out;
    }
}
