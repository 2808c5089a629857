package com.elmedor;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.models.PhoneCodeInfo;
import com.elmedor.casinog.models.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import kotlin.Unit;

/**
 * The list pickers' search field: the phone-code list (with no code chosen yet) narrows to the codes whose
 * country or number match, the province list to the names that match.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPickerSearchTest {
    @Test
    public void phoneCodeAndProvinceSearchesNarrowTheirLists() throws Exception {
        StartExample.startToLobby();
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
