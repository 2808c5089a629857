/*
 * Posts a cashier-deposit presentation request through Notifications, then follows the lobby to a
 * DialogActivityImpl showing WebCashier2Fragment in deposit mode. After the resolved URL loads,
 * the test calls the page's "interOp" JavaScript interface as a script would, and the "close-wc2"
 * message finishes the dialog activity.
 */
package com.elmedor.mpbba.impl.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.elmedor.casinog.StartExample;
import com.elmedor.mpbba.api.components.WebCashier2Fragment;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.impl.activities.DialogActivityImpl;
import com.elmedor.mpbba.impl.utils.Notifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebCashierDepositTest {
    @Test
    public void depositRequestOpensTheCashierOnItsResolvedPageWhichClosesIt() throws Exception {
        Activity lobby = StartExample.startToLobby();
        Bundle request = new Bundle();
        request.putSerializable("PRESENTATION_ACTION_KEY", Notifications.PresentationActions.CASHIER_DEPOSIT);
        Notifications.notify(Notifications.NotificationType.PRESENTATION_REQUEST, request);

        Activity shown = StartExample.followStarted(lobby);
        assertTrue(shown instanceof DialogActivityImpl);
        assertEquals(WebComponentsEnums.WebCashierMode.DEPOSIT, ((WebCashier2Fragment) WebPages.shownFragment(shown)).getMode());
        WebPages.resolveUrl("http://localhost/cashier/deposit");
        WebView page = WebPages.webView(shown);
        assertEquals("http://localhost/cashier/deposit", shadowOf(page).getLastLoadedUrl());

        Object interOp = shadowOf(page).getJavascriptInterface("interOp");
        // The bridge is called by reflection, as a page script would reach it; setAccessible lets
        // the call through whatever the class's visibility.
        Method postMessage = interOp.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(interOp, "close-wc2");
        // Idling lets any posted close work run before isFinishing is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown.isFinishing());
    }
}
