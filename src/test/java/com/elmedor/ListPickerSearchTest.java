package com.elmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elmedor.appupdate.MfRAMService;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.choice.PhoneCodeChoiceFragment;
import com.elmedor.casinog.models.PhoneCodeInfo;
import com.elmedor.casinog.models.Province;
import com.elmedor.mpbba.api.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import kotlin.Unit;

/**
 * The list pickers' search field: the phone-code list (with no code chosen yet) narrows to the codes whose
 * country or number match, the province list to the names that match; the phone-code picker shows its full list
 * beside the preferred codes, and a finger on a row picks that code.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPickerSearchTest {
    @Test
    public void phoneCodeAndProvinceSearchesNarrowTheirListsAndAFingerPicksACode() throws Exception {
        Activity lobby = StartExample.startToLobby();
        PhoneCodeAdapter codes = new PhoneCodeAdapter(
                Arrays.asList(new PhoneCodeInfo("GB", "+44"), new PhoneCodeInfo("DE", "+49")), null, code -> Unit.INSTANCE);
        codes.getFilter().filter("+49");
        waitForCount(codes, 1);
        assertEquals("DE", codes.getItem(0).getCountryCode());

        ChoiceListAdapter<Province> provinces = new ChoiceListAdapter<>(
                Arrays.asList(new Province("on", "Ontario"), new Province("qc", "Quebec")), null, null, p -> Unit.INSTANCE, null);
        provinces.getFilter().filter("queb");
        waitForCount(provinces, 1);
        assertEquals("qc", provinces.getItem(0).getCode());

        // the phone-code picker, opened by a finger (the phone in touch mode), with a code chosen before: the main
        // list has its height beside the preferred codes (the chosen one), and a finger on a row picks that code
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MfRAMService.getInstance().setSelectedPhoneCodeInfo(new PhoneCodeInfo("GB", "+44"));
        NavigatorFacade.presentOverlay2(PhoneCodeChoiceFragment.Companion.newInstance(), Navigator.AnimationType.NONE, null);
        View picker = StartExample.find(StartExample.followStarted(lobby), PhoneCodeChoiceFragment.class).requireView();
        RecyclerView preferred = picker.findViewById(R.id.preferred_list);
        RecyclerView list = picker.findViewById(R.id.choice_list);
        assertEquals(1, preferred.getAdapter().getItemCount());
        assertTrue(preferred.isShown() && preferred.getHeight() > 0 && list.getHeight() > 0);
        Finger.tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(PhoneNumbers.INSTANCE.getAvailableCodes().get(1), MfRAMService.getInstance().getSelectedPhoneCodeInfo());
    }

    /** The filter runs on its own thread and publishes on the main looper. */
    private static void waitForCount(RecyclerView.Adapter<?> adapter, int count) throws InterruptedException {
        for (int i = 0; i < 200 && adapter.getItemCount() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, adapter.getItemCount());
    }
}
