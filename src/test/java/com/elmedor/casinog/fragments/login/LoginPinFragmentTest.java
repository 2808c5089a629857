package com.elmedor.casinog.fragments.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.R;
import com.elmedor.casinog.StartExample;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mf.appstate.MfAppStateLobbyLoggedIn;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Error;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRLoginAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PIN step of a login: the engine answers the typed name and password with a PIN request, the PIN prompt
 * sends the typed PIN on with that login, and the engine's login closes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPinFragmentTest {
    @Test
    public void theTypedPinGoesOnWithTheLoginAndTheEngineLoginClosesThePrompt() throws Exception {
        Activity lobby = StartExample.startToLobby();
        FragmentActivity dialog = StartExample.sendLogin(lobby, "player1", "secret");
        Fragment host = dialog.getSupportFragmentManager().getFragments().get(0);

        // the engine, connected now, asks for the PIN of that login
        long login = NativeHeap.num(NativeHeap.statics("Authentication"), "loginRequestId");
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(new Error((short) 0, "", login), PYRLoginAction.PYRLA_RequestPin, "");
        StartExample.idle();
        LoginPinFragment prompt = (LoginPinFragment) host.getChildFragmentManager().getFragments().get(0);
        ((EditText) prompt.requireView().findViewById(R.id.pinHiddenInput)).setText("135790");
        prompt.requireView().findViewById(R.id.loginButton).performClick();
        // the engine has the PIN; its not-connected answer to the login shows over the prompt
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(dialog);
        assertTrue(Authentication.validateCurrentPin("135790"));
        StartExample.closeMessageBox(shown);

        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(login, "player1");
        StartExample.idle();
        assertTrue(MfAppStateContext.getInstance().getCurrentState() instanceof MfAppStateLobbyLoggedIn);
        assertTrue(dialog.isFinishing());
    }
}
