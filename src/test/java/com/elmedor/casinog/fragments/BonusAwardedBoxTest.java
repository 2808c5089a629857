package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elmedor.casinog.StartExample;
import com.elmedor.mpsrv.Cashier;
import com.elmedor.mpsrv.NativeHeap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine awards a bonus: its box shows the Accept and Decline buttons under the engine's texts. */
@RunWith(RobolectricTestRunner.class)
public class BonusAwardedBoxTest {
    @Test
    public void bonusBoxShowsItsButtonsUnderTheirTexts() throws Exception {
        Activity lobby = StartExample.startToLobby();
        NativeHeap.put(NativeHeap.statics("Translation"), "TXTCLI_Accept", "Accept");
        for (Cashier.Listener engine : NativeHeap.directors(Cashier.Listener.class)) engine.onInstantBonuseAwarded(5, "Bonus", "A bonus is yours");
        AlertDialog dialog = (AlertDialog) StartExample.find(StartExample.followStarted(lobby), MfMessageBoxFragment.class).getDialog();
        // a text that the engine holds, and a key that it holds none for, as the engine answers with no language file
        assertEquals("Accept", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("TXTCLI_Decline", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }
}
