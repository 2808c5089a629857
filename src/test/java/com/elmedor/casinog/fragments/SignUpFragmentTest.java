package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elmedor.LoginGate;
import com.elmedor.R;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.login.LoginFragment;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Error;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.VectorString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Sign-up from the login form: the form shows a field's error after "Next", takes a finger on a suggestion for a user
 * name that the engine refuses, and the user name and address checks and the consents lead to the engine's account
 * creation; the engine's refusal shows over the form, which stays, and an account that the engine creates and logs in
 * reaches the account-created screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {
    @Test
    public void signUpRunsThroughTheConsentsToTheEngineAndTheAccountCreatedScreen() throws Exception {
        Activity lobby = StartExample.startToLobby();
        // the content system's settings: the consents screen and the account-created pop-up are on, the
        // license's country check is off; the engine places the device in Great Britain
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(JsonParser.parseString(
                "{\"cfg\":{\"gdprV2\":{\"on\":true},\"account_created_popup\":{\"on\":true},"
                        + "\"countryCodeValidation\":{\"on\":false}}}").getAsJsonObject()), new StyleDoc(new JsonObject())));
        NativeHeap.set(NativeHeap.statics("Configuration"), "countryCode", "GB");
        LoginGate.requireLoginWithCallbacks(() -> null, null, false);
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(lobby);
        StartExample.find(shown, LoginFragment.class).requireView().findViewById(R.id.signUpButton).performClick();
        shown = (FragmentActivity) StartExample.followStarted(shown);
        SignUpFragment form = StartExample.find(shown, SignUpFragment.class);
        View view = form.requireView();

        // the password shows and hides through its field's toggle
        EditText password = view.findViewById(R.id.password_input);
        TextInputLayout passwordLayout = view.findViewById(R.id.password_input_layout);
        password.setText("Secret123!");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        passwordLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertNull(password.getTransformationMethod());

        // "Next" (a finger on it) with the address left empty stays on the form, shows the empty field's error on the
        // address and sends no check to the engine (whose answer, not connected, would show there instead); the form
        // then takes the next finger on "Next"
        ((EditText) view.findViewById(R.id.code_input)).setText("newplayer1");
        TextInputLayout emailLayout = view.findViewById(R.id.email_input_layout);
        tap(view.findViewById(R.id.submit_button));
        shown = (FragmentActivity) StartExample.followStarted(shown);
        assertTrue(form.isResumed());
        assertEquals("TXTMOB_Field_cannot_be_empty", emailLayout.getError().toString());

        emailLayout.getEditText().setText("new.player@example.com");
        // the engine refuses the user name with two suggestions: a finger on one fills the user name, and the form,
        // its spinner gone, takes a finger on a field and on "Next" again
        ((EditText) view.findViewById(R.id.code_input)).setText("joris_v");
        tap(view.findViewById(R.id.submit_button));
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCheckUserNameError(new Error((short) 2, "Taken", 1), new VectorString(new String[] {"newplayer1", "joris_v7"}));
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        Finger.tap(((ListView) view.findViewById(R.id.item_list)).getChildAt(0));
        // the list clicks the row once it has shown it pressed
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("newplayer1", ((EditText) view.findViewById(R.id.code_input)).getText().toString());
        Finger.tap(emailLayout.getEditText());
        assertTrue(emailLayout.getEditText().hasFocus());
        tap(view.findViewById(R.id.submit_button));
        // the engine, connected, finds the user name and the address free
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCheckUserName(1);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCheckEmail(2);
        FragmentActivity signUp = (FragmentActivity) StartExample.followStarted(shown);
        GdprFragment consents = StartExample.find(signUp, GdprFragment.class);
        View consentsView = consents.requireView();
        consentsView.findViewById(R.id.selectAllSwitch).performClick();
        tap(consentsView.findViewById(R.id.createAccountButton));
        // a consent changed while the request is out leaves "Create account" off: no second request
        consentsView.findViewById(R.id.marketingSwitch).performClick();
        assertFalse(consentsView.findViewById(R.id.createAccountButton).isEnabled());
        // the engine stand-in is not connected: it refuses the account; the error shows, the consents close and
        // the form stays
        shown = (FragmentActivity) StartExample.followStarted(signUp);
        assertNotNull(StartExample.find(shown, MfInfoDialogFragment.class));
        assertNull(StartExample.find(signUp, GdprFragment.class));
        assertTrue(form.isAdded());

        // the engine, connected now, creates the account and logs the new player in
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCreateNewAccount(3);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(4, "newplayer1");
        shown = (FragmentActivity) StartExample.followStarted(shown);
        assertNotNull(StartExample.find(shown, MfAccountCreatedFragment.class));
    }

    /**
     * A finger on the view, where the screen shows it; then the tasks that the touch posts (the view's click) run,
     * not those that the click posts, so that the engine's answers given here come before the stand-in's.
     */
    private static void tap(View view) {
        Finger.touch(view);
        boolean[] touched = {false};
        new Handler(Looper.getMainLooper()).post(() -> touched[0] = true);
        while (!touched[0]) Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
    }
}
