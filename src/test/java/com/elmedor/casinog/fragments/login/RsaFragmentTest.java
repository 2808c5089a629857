package com.elmedor.casinog.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.R;
import com.elmedor.casinog.App;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.MfMessageBoxFragment;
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
 * The RSA step of a login: the engine answers the typed name and password with an RSA request, the prompt sends
 * the typed passcode and token code to the engine, whose answer shows over the prompt, and the engine's login
 * closes the prompt and keeps the passcode.
 */
@RunWith(RobolectricTestRunner.class)
public class RsaFragmentTest {
    @Test
    public void theTypedPasscodeGoesToTheEngineAndTheEngineLoginClosesThePrompt() throws Exception {
        Activity lobby = StartExample.startToLobby();
        FragmentActivity dialog = StartExample.sendLogin(lobby, "player1", "secret");
        Fragment host = dialog.getSupportFragmentManager().getFragments().get(0);

        long login = NativeHeap.num(NativeHeap.statics("Authentication"), "loginRequestId");
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(new Error((short) 0, "", login), PYRLoginAction.PYRLA_RequestRSA, "");
        StartExample.idle();
        RsaFragment prompt = (RsaFragment) host.getChildFragmentManager().getFragments().get(0);
        ((EditText) prompt.requireView().findViewById(R.id.pinInput)).setText("1234567890");
        Finger.tap(prompt.requireView().findViewById(R.id.loginButton));
        // the engine's not-connected answer to the passcode shows over the prompt
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(dialog);
        assertTrue(shown.getSupportFragmentManager().getFragments().get(0) instanceof MfMessageBoxFragment);
        StartExample.closeMessageBox(shown);

        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(login, "player1");
        StartExample.idle();
        assertTrue(MfAppStateContext.getInstance().getCurrentState() instanceof MfAppStateLobbyLoggedIn);
        assertTrue(dialog.isFinishing());
        assertEquals("1234", App.getContext().getSharedPreferences("MfRSAPreference", Context.MODE_PRIVATE).getString("rsaPin", null));
    }
}
