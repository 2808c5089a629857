package com.elmedor.casinog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.elmedor.PlayerGameLaunchTest;
import com.elmedor.PokerTestSupport;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.casinog.fragments.MfInfoDialogFragment;
import com.elmedor.mpsrv.ActionRequest;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRActionRequestType;
import com.elmedor.mpsrv.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The engine asks for the account to be revalidated: the app asks for the revalidation options, and as no server
 * answers them, the engine's error is shown; after the answers, the engine's revalidation logs in the player asked.
 * A logout message that the engine sends while no one is logged in shows once, and not again at a later logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRevalidationTest {
    @Test
    public void aRevalidationRequestAsksForTheOptionsAndShowsTheirError() throws Exception {
        Activity lobby = StartExample.startToLobby();
        ActionRequest request = new ActionRequest();
        request.setActionType(PYRActionRequestType.PYRA_AccountRevalidation);
        request.setTitle("Revalidation");
        request.setMessage("Please confirm");
        for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) {
            engine.onActionRequested(request);
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Not connected to the server", ShadowToast.getTextOfLatestToast());

        // each player's answers to the questions: the engine's revalidation logs in again the player it asked
        for (String player : new String[] {"player1", "player2"}) {
            UserInfo info = new UserInfo();
            NativeHeap.set(PokerTestSupport.INSTANCE.ptr(info), "userId", player);
            for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) engine.onUserInfoUpdated(1, info);
            for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) engine.onActionRequested(request);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) engine.onRevalidation(2);
            assertEquals(player, NativeHeap.str(NativeHeap.statics("Authentication"), "loginName"));
        }

        // the engine ends a session with a message while no one is logged in: the message shows at once, and not again at a later logout
        request.setActionType(PYRActionRequestType.PYRA_LogoutAndShowMessage);
        for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) engine.onActionRequested(request);
        StartExample.find(StartExample.followStarted(lobby), MfInfoDialogFragment.class).dismiss();
        PlayerGameLaunchTest.Companion.logIn();
        MfRAMService.getInstance().requestLogout();
        assertNull(StartExample.find(StartExample.followStarted(lobby), MfInfoDialogFragment.class));
        // the dismissed message leaves no theme listener of its own in the style manager
        Field listeners = StyleManager2.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(StyleManager2.getInstance())).stream()
                .anyMatch(l -> l.getClass().getName().startsWith(MfInfoDialogFragment.class.getName() + "$")));
    }
}
