package com.elmedor.casinog.fragments.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.LoginGate;
import com.elmedor.R;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.MfMessageBoxFragment;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mf.appstate.MfAppStateLobbyLoggedIn;
import com.elmedor.mf.appstate.MfAppStateLoginPopup;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The login form: a screen that needs a login shows it, the typed name and password go to the engine, and an
 * error of the engine is shown over the form, which stays for another try; the engine's login closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    @Test
    public void typedCredentialsGoToTheEngineAndItsErrorKeepsTheForm() throws Exception {
        Activity lobby = StartExample.startToLobby();
        LoginGate.requireLoginWithCallbacks(() -> null, null, false);
        FragmentActivity dialog = (FragmentActivity) StartExample.followStarted(lobby);
        LoginFragment form = (LoginFragment) dialog.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);

        View view = form.requireView();
        // the name field and the login button each take a finger where the form shows them
        EditText name = view.findViewById(R.id.loginInput);
        Finger.tap(name);
        assertTrue(name.hasFocus());
        name.setText(" player1 ");
        ((EditText) view.findViewById(R.id.passwordInput)).setText("secret");
        Finger.tap(view.findViewById(R.id.loginButton));
        // the engine stand-in is not connected: it answers the login with an error
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(dialog);
        Fragment box = shown.getSupportFragmentManager().getFragments().get(0);
        assertTrue(box instanceof MfMessageBoxFragment);
        assertTrue(form.isAdded());
        assertTrue(MfAppStateContext.getInstance().getCurrentState() instanceof MfAppStateLoginPopup);

        // the player closes the message, and the engine, connected now, accepts the login
        ((AlertDialog) ((MfMessageBoxFragment) box).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(1, "player1");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(MfAppStateContext.getInstance().getCurrentState() instanceof MfAppStateLobbyLoggedIn);
        assertTrue(dialog.isFinishing());
    }
}
