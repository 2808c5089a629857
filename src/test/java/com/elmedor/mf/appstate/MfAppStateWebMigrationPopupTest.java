/*
 * Drives the web-migration request from the engine side: with useWebMigration set on the native
 * Authentication statics, every registered Authentication listener gets a PYRA_WebMigration action
 * request, and the test follows the started activity to find the migrate fragment. A second
 * request, sent after the pop-up is closed and a lobby config with showAppDownloadMsgOnMigration
 * on is pushed, must show a message box instead and leave the state context outside the migration
 * pop-up state.
 */
package com.elmedor.mf.appstate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.MfMessageBoxFragment;
import com.elmedor.casinog.fragments.MfWebMigrationFragment;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.mpsrv.ActionRequest;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRActionRequestType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        Activity shown = StartExample.followStarted(lobby);
        assertNotNull(StartExample.find(shown, MfWebMigrationFragment.class));

        // closed, then asked again with the app-download message on and no app for the target site: the warning
        // shows and the pop-up's state ends
        shown.onBackPressed();
        // Lets the back press finish on the main looper before the config changes and the second
        // request arrives.
        StartExample.idle();
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(JsonParser.parseString(
                "{\"cfg\":{\"showAppDownloadMsgOnMigration\":{\"on\":true}}}").getAsJsonObject()), new StyleDoc((JsonObject) null)));
        for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) {
            engine.onActionRequested(new ActionRequest(PYRActionRequestType.PYRA_WebMigration));
        }
        // The second request's screen is followed from the pop-up's activity, the last one the
        // test reached.
        assertNotNull(StartExample.find(StartExample.followStarted(shown), MfMessageBoxFragment.class));
        assertFalse(MfAppStateContext.getInstance().getCurrentState() instanceof MfAppStateWebMigrationPopup);
    }
}
