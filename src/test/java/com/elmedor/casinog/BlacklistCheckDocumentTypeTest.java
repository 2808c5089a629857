/*
 * Opens sign-up's blacklist check over the lobby fragment and taps its document-type field, which
 * makes a BgDocumentTypeChoiceFragment the current fragment. That list has three rows, and the
 * first one starts checked. Clicking the third row stores PersonalNumberOfForeigner in
 * SignupData's current data. It also removes the choice screen and leaves the same check fragment
 * current again.
 */
package com.elmedor.casinog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.BgNationalDocumentType;
import com.elmedor.NavigatorFacade;
import com.elmedor.R;
import com.elmedor.SignupData;
import com.elmedor.casinog.fragments.BgBlackListedCheckFragment;
import com.elmedor.casinog.fragments.BgDocumentTypeChoiceFragment;
import com.elmedor.mpbba.api.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Sign-up's blacklist check: the player picks the kind of national document, and the check screen takes it. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistCheckDocumentTypeTest {
    @Test
    public void theChosenDocumentTypeGoesBackToTheBlacklistCheck() throws Exception {
        FragmentActivity shown = (FragmentActivity) StartExample.startToLobby();
        // The lobby's first fragment is the one the check is presented from.
        Fragment lobby = shown.getSupportFragmentManager().getFragments().get(0);

        BgBlackListedCheckFragment check = BgBlackListedCheckFragment.Companion.newInstance("player1", "secret", "player1@example.com");
        NavigatorFacade.presentSecondary2(check, lobby, Navigator.AnimationType.NONE, null);
        // Each two-second idle gives the screen change time to finish before the next step.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The tap goes through the window, so a view lying over the field would take it instead.
        Finger.tap(check.requireView().findViewById(R.id.documentTypeView));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        BgDocumentTypeChoiceFragment choice = (BgDocumentTypeChoiceFragment) NavigatorFacade.getCurrentFragment();
        RecyclerView list = choice.requireView().findViewById(R.id.choice_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Before any choice, the row at position 0 is the checked one.
        assertTrue(((CheckedTextView) list.findViewHolderForAdapterPosition(0).itemView).isChecked());
        // Position 2 is the third of the three rows.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(BgNationalDocumentType.PersonalNumberOfForeigner, SignupData.INSTANCE.getCurrent().getNationalDocumentType());
        assertFalse(choice.isAdded());
        // An identity check: the same check instance is current again, not a new one.
        assertTrue(NavigatorFacade.getCurrentFragment() == check);
    }
}
