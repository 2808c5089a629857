/*
 * Opens "sn.contact.support" pushed, with the topic "cs-close-account", and checks that
 * MfWebContactSupportFragment is shown. The resolved URL already carries the topic, and the loaded
 * URL adds androidversion with the device's release, so the fragment appends to the resolved
 * address rather than replacing its query.
 */
package com.elmedor.mpbba.impl.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import com.elmedor.MfActionFactory;
import com.elmedor.ShowScreenAction;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.MfWebContactSupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebContactSupportScreenTest {
    @Test
    public void contactSupportScreenNameOpensTheSupportPage() throws Exception {
        Activity lobby = StartExample.startToLobby();
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJsonWithParams("sn.contact.support",
                "cs-close-account", MfScreenNames.MfPresentationMode.PUSHED));

        Activity shown = StartExample.followStarted(lobby);
        assertTrue(WebPages.shownFragment(shown) instanceof MfWebContactSupportFragment);
        WebPages.resolveUrl("http://localhost/support?topic=cs-close-account");
        // The resolved address already has a "?", so the added parameter is joined with "&".
        assertEquals("http://localhost/support?topic=cs-close-account&androidversion=" + Build.VERSION.RELEASE,
                shadowOf(WebPages.webView(shown)).getLastLoadedUrl());
    }
}
