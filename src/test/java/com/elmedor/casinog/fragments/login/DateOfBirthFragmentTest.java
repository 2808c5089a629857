/*
 * Drives a password login into the date-of-birth step. The engine's listeners get a login error
 * that asks for the date, the prompt's confirm button is tapped and the message box that follows
 * is closed. A successful login callback must then move the app to the logged-in lobby state and
 * finish the login dialog. Engine state is set through NativeHeap, and each callback is followed
 * by an idle so the main looper runs what was posted.
 */
package com.elmedor.casinog.fragments.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.R;
import com.elmedor.casinog.Finger;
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
 * A password login (no PIN) that the engine answers with a date-of-birth request: the prompt shows, the picked
 * date is sent, and the engine's login closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DateOfBirthFragmentTest {
    @Test
    public void aDateOfBirthRequestAfterAPasswordLoginShowsThePrompt() throws Exception {
        Activity lobby = StartExample.startToLobby();
        FragmentActivity dialog = StartExample.sendLogin(lobby, "player1", "secret");
        Fragment host = dialog.getSupportFragmentManager().getFragments().get(0);

        // the engine, connected now, asks for the player's date of birth
        long login = NativeHeap.num(NativeHeap.statics("Authentication"), "loginRequestId");
        // Passes the request id read above inside the error, and calls each registered listener in
        // turn.
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(new Error((short) 0, "", login), PYRLoginAction.PYRLA_RequestDateOfBirth, "");
        StartExample.idle();
        // The prompt is expected as the first child fragment of the login host; the cast fails the
        // test if another fragment sits there.
        DateOfBirthFragment prompt = (DateOfBirthFragment) host.getChildFragmentManager().getFragments().get(0);
        Finger.tap(prompt.requireView().findViewById(R.id.confirmButton));
        // Confirming starts another activity with a message box, which is closed here before the
        // login is answered.
        StartExample.closeMessageBox((FragmentActivity) StartExample.followStarted(dialog));

        // Sets loggedIn before onLogin fires, so anything the app reads during the callback
        // already shows a session.
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(login, "player1");
        StartExample.idle();
        assertTrue(MfAppStateContext.getInstance().getCurrentState() instanceof MfAppStateLobbyLoggedIn);
        assertTrue(dialog.isFinishing());
    }
}
