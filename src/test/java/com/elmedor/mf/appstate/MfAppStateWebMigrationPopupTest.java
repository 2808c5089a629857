package com.elmedor.mf.appstate;

import static org.junit.Assert.assertNotNull;

import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.MfWebMigrationFragment;
import com.elmedor.mpsrv.ActionRequest;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRActionRequestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

/** The engine asks a player whom it migrates on the web to migrate: the migrate pop-up opens over the lobby. */
@RunWith(RobolectricTestRunner.class)
public class MfAppStateWebMigrationPopupTest {
    @Test
    public void theEngineWebMigrationRequestOpensTheMigratePopup() throws Exception {
        Activity lobby = StartExample.startToLobby();
        NativeHeap.set(NativeHeap.statics("Authentication"), "useWebMigration", true);
        for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) {
            engine.onActionRequested(new ActionRequest(PYRActionRequestType.PYRA_WebMigration));
        }
        assertNotNull(StartExample.find(StartExample.followStarted(lobby), MfWebMigrationFragment.class));
    }
}
