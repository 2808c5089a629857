package com.elmedor.casinog.fragments.pin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.NavigatorFacade;
import com.elmedor.R;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.MfInfoDialogFragment;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpsrv.NativeHeap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Creating a PIN: the typed PIN and the player's password go to the engine, and the engine's answer (here, as it is
 * not connected, its error) reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePinFragmentTest {
    @Test
    public void aCreatedPinGoesToTheEngineAndItsAnswerReachesTheScreen() throws Exception {
        Activity shown = StartExample.startToLobby();
        // the player is logged in with this password
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        NativeHeap.set(NativeHeap.statics("Configuration"), "password", "secret");
        NavigatorFacade.present3(new Navigator.PresentationRequest(ScreenType.MODAL, ChangePinFragment.Companion.newInstance(ChangePinFragment.Stage.CREATE_PIN)));
        shown = StartExample.followStarted(shown);
        ChangePinFragment screen = find(shown, ChangePinFragment.class);
        View view = screen.requireView();
        ((EditText) view.findViewById(R.id.password_input)).setText("secret");
        ((EditText) view.findViewById(R.id.pinHiddenInput)).setText("135790");
        view.findViewById(R.id.pin_submit_button).performClick();
        shown = StartExample.followStarted(shown);

        MfInfoDialogFragment answer = find(shown, MfInfoDialogFragment.class);
        assertEquals("Not connected to the server", ((TextView) answer.requireDialog().findViewById(R.id.description)).getText().toString());
    }

    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T found = find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }
}
