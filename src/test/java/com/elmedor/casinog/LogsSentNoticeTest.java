/*
 * Starts the app to the lobby and has every registered Logger listener report logs sent, with 0 as
 * the argument. It then runs the main looper for two seconds and expects the latest toast to carry
 * the lobby's translation of the logs-sent text.
 */
package com.elmedor.casinog;

import static org.junit.Assert.assertEquals;

import com.elmedor.LobbyTranslations;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.NativeHeap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The engine reports the player's logs sent: the app shows its notice. */
@RunWith(RobolectricTestRunner.class)
public class LogsSentNoticeTest {
    @Test
    public void sentLogsShowTheNotice() throws Exception {
        StartExample.startToLobby();
        for (Logger.Listener engine : NativeHeap.directors(Logger.Listener.class)) {
            engine.onLogsSent(0);
        }
        // The toast is shown from work posted to the main looper, so the toast is read only after
        // this run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(LobbyTranslations.translate("TXTCLI_Log_Files_Have_Been_SentX"), ShadowToast.getTextOfLatestToast());
    }
}
