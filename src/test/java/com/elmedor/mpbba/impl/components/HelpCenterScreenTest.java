/*
 * Opens the "sn.help-center" screen through the action factory from the lobby, follows the started
 * activity and checks that its first fragment is HelpCenterFragment. The page loads once
 * WebPages.resolveUrl answers the engine's URL request, and the resolved URL is loaded unchanged.
 */
package com.elmedor.mpbba.impl.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elmedor.MfActionFactory;
import com.elmedor.ShowScreenAction;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.starsweb.HelpCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterScreenTest {
    @Test
    public void helpCenterScreenNameOpensTheHelpPage() throws Exception {
        Activity lobby = StartExample.startToLobby();
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.help-center"));

        Activity shown = StartExample.followStarted(lobby);
        assertTrue(WebPages.shownFragment(shown) instanceof HelpCenterFragment);
        WebPages.resolveUrl("http://localhost/help");
        assertEquals("http://localhost/help", shadowOf(WebPages.webView(shown)).getLastLoadedUrl());
    }
}
