/*
 * Checks that a message box fragment, presented as the top dialog over the lobby, opens in a
 * dialog activity, shows its title and message, and runs its button's action and removes itself
 * when that button is clicked. The message body is not read from a TextView but from the WebView's
 * last loaded data, which the test Base64-decodes as UTF-8 before searching it.
 */
package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elmedor.NavigatorFacade;
import com.elmedor.casinog.StartExample;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.components.MessageBoxFragment;
import com.elmedor.mpbba.impl.activities.DialogActivityImpl;
import com.elmedor.mpbba.impl.components.WebPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MfMessageBoxFragmentTest {
    @Test
    public void messageBoxShowsItsTextAndItsButtonActs() throws Exception {
        Activity lobby = StartExample.startToLobby();
        AtomicBoolean acted = new AtomicBoolean();
        // Only one button is passed, and the checks below find it as the dialog's positive button.
        MfMessageBoxFragment box = new MfMessageBoxFragment().init("Limit reached", "Take a break", true,
                Arrays.asList(new MessageBoxFragment.AlertScreenButton("Got it", "ok", () -> acted.set(true))), true);
        NavigatorFacade.presentTopDialog(box, null, Navigator.AnimationType.NONE, null);

        assertTrue(StartExample.followStarted(lobby) instanceof DialogActivityImpl);
        AlertDialog dialog = (AlertDialog) box.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Limit reached", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        WebView message = WebPages.webView(dialog.getWindow().getDecorView());
        // The shadow keeps the data string given to the last load call. Decoding it from Base64
        // means the page must be loaded Base64-encoded, or the contains check fails.
        String html = new String(Base64.decode(shadowOf(message).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html.contains("Take a break"));
        assertEquals("Got it", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks, so any work the click posted has run before the
        // two checks below.
        ShadowLooper.idleMainLooper();
        assertTrue(acted.get());
        // A false isAdded means the fragment was taken off its manager after its action ran.
        assertFalse(box.isAdded());
    }
}
