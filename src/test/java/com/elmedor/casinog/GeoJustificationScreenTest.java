package com.elmedor.casinog;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.Navigator2;
import com.elmedor.NavigatorFacade;
import com.elmedor.ShowScreenAction;
import com.elmedor.casinog.fragments.GeoJustifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The location screens name the justification page by its screen name, and it is shown. */
@RunWith(RobolectricTestRunner.class)
public class GeoJustificationScreenTest {
    @Test
    public void theJustificationScreenNameShowsItsPage() throws Exception {
        FragmentActivity lobby = KycStart.start();
        Navigator2.getInstance().handleAction(lobby.getSupportFragmentManager().getFragments().get(0), ShowScreenAction.buildShowScreenJson("sn.prompt-justify-geo-location"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(NavigatorFacade.getCurrentFragment() instanceof GeoJustifyFragment);
    }
}
