package com.elmedor.casinog.fragments.r2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elmedor.AcceptTermsScreen;
import com.elmedor.AddressFormatter;
import com.elmedor.ConsentType;
import com.elmedor.LoginGate;
import com.elmedor.NavigatorFacade;
import com.elmedor.R;
import com.elmedor.WidgetContainerViewHolder;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.activities.AdaptiveDialogActivity;
import com.elmedor.casinog.fragments.RotateDeviceFragment;
import com.elmedor.casinog.fragments.choice.CityChoiceFragment;
import com.elmedor.casinog.fragments.dialogs.ConfirmAddress;
import com.elmedor.casinog.fragments.dialogs.ConfirmAddressBottomSheetDialog;
import com.elmedor.casinog.fragments.login.LoginFragment;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.casinog.views.MfSwitchView;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpsrv.NativeHeap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The register-to-deposit wizard's sign-up flow from the login form: its address page shows the country that the
 * engine places the player in and takes the typed address with the town picked from its town picker, which the
 * confirm-address sheet shows; its confirmation leads to the next page, the real-money form, whose Continue a finger
 * reaches below its fields, and then the bonus page, which ends the wizard.
 */
@RunWith(RobolectricTestRunner.class)
public class R2DFragmentTest {
    @Test
    public void addressStepShowsTheCountryTakesTheAddressAndLeadsToTheNextPage() throws Exception {
        Activity lobby = StartExample.startToLobby();
        // the content system's settings: the native wizard signs up, through an address page and a bonus page
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(JsonParser.parseString(
                "{\"cfg\":{\"native_pam_screens\":{\"r2d\":{\"on\":true,\"signUp\":{\"on\":true},\"withAddressTownPicker\":{\"on\":true}}},"
                        + "\"countryCodeValidation\":{\"on\":false}},"
                        + "\"layout\":{\"r2d-phone\":["
                        + "{\"visibility\":true,\"flows\":[\"signUp\"],\"title\":\"Address\",\"widgets\":[{\"uuid\":\"widget-r2d-address\","
                        + "\"data\":{\"widgets\":[{\"uuid\":\"widget-r2d-manual-address\",\"visibility\":true}]}}]},"
                        + "{\"visibility\":true,\"flows\":[\"signUp\"],\"title\":\"Real money\",\"widgets\":[{\"uuid\":\"widget-r2d-label\",\"title\":\"Your details\"},"
                        + "{\"uuid\":\"widget-r2d-first-name\"},{\"uuid\":\"widget-r2d-last-name\"},{\"uuid\":\"widget-r2d-second-last-name\"},{\"uuid\":\"widget-r2d-date-of-birth\"}]},"
                        + "{\"visibility\":true,\"flows\":[\"signUp\"],\"title\":\"Bonus\",\"widgets\":[{\"uuid\":\"widget-r2d-bonus\"}]}]}}")
                .getAsJsonObject()), new StyleDoc(new JsonObject())));
        NativeHeap.set(NativeHeap.statics("Configuration"), "countryCode", "GB");
        // the engine's towns, offered by the address page's town picker
        NativeHeap.add(NativeHeap.obj(NativeHeap.statics("Translation"), "regions"), -1, NativeHeap.alloc("regionCode", "ENG"), true);
        for (String town : new String[]{"Leeds", "London"}) {
            NativeHeap.add(NativeHeap.obj(NativeHeap.statics("Translation"), "cities"), -1, NativeHeap.alloc("name", town), true);
        }
        LoginGate.requireLoginWithCallbacks(() -> null, null, false);
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(lobby);
        StartExample.find(shown, LoginFragment.class).requireView().findViewById(R.id.signUpButton).performClick();
        // the wizard's flow loads its steps off the main thread, then presents the wizard (over a progress dialog)
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        FragmentActivity host = (FragmentActivity) Robolectric.buildActivity(AdaptiveDialogActivity.class,
                Shadows.shadowOf(shown).getNextStartedActivity()).setup().get();
        // the wizard suggests turning the phone, over its first page
        Activity hint = StartExample.followStarted(host);
        R2DFragment wizard = StartExample.find(host, R2DFragment.class);
        assertNotNull(wizard);
        ViewPager2 pager = wizard.requireView().findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());

        View address = StartExample.find(wizard.getChildFragmentManager().getFragments(), R2DStepFragment.class).requireView();
        // the locked country is the one the engine places the player in (no country was chosen)
        View country = address.findViewById(R.id.R2);
        assertEquals(AddressFormatter.getCountryName("GB"), ((TextView) country.findViewById(R.id.countryName)).getText().toString());

        // "Next": the typed address passes the page's field checks
        ((EditText) address.findViewById(R.id.U3)).setText("1 High Street");
        // the page's list of fields and its address fields fill the page's width
        assertEquals(address.getWidth(), address.findViewById(R.id.participantList).getWidth());
        assertTrue(address.findViewById(R.id.U3).getWidth() > address.getWidth() / 2);
        // the town is picked from the town picker, a finger on its row
        address.findViewById(R.id.P4).performClick();
        Activity picker = StartExample.followStarted(host);
        RecyclerView towns = StartExample.find(picker, CityChoiceFragment.class).requireView().findViewById(R.id.choice_list);
        Finger.tap(towns.findViewHolderForAdapterPosition(1).itemView);
        StartExample.followStarted(picker);
        ((EditText) address.findViewById(R.id.E4)).setText("SW1A1AA");
        address.findViewById(R.id.actionButton).performClick();
        for (int id : new int[]{R.id.qg, R.id.eh, R.id.Ug}) {
            assertNull(((TextInputLayout) address.findViewById(id)).getError());
        }
        // the confirm-address sheet waits behind the turn-the-phone hint, which the player taps away; confirming the
        // typed address (a finger on Confirm, where the sheet shows it) leads to the next page
        StartExample.find(hint, RotateDeviceFragment.class).requireDialog().cancel();
        Activity confirm = StartExample.followStarted(host);
        View sheet = StartExample.find(confirm, ConfirmAddressBottomSheetDialog.class).requireView();
        assertTrue(((TextView) sheet.findViewById(R.id.enteredAddressText)).getText().toString().contains("London"));
        Finger.tap(sheet.findViewById(R.id.dialogConfirm));
        StartExample.followStarted(confirm);
        assertEquals(1, pager.getCurrentItem());
        // the closed sheet leaves no theme listener of its helper in the style manager
        Field listeners = StyleManager2.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(StyleManager2.getInstance())).stream()
                .anyMatch(l -> l.getClass().getName().startsWith(ConfirmAddress.class.getName() + "$")));
        // the real-money form page: its fields run past the window's foot; a finger reaches Continue, which moves on
        View form = wizard.getChildFragmentManager().findFragmentByTag("f1").requireView();
        ((EditText) form.findViewById(R.id.inputEditText)).setText("Anna");
        ((EditText) form.findViewById(R.id.lastNameInput)).setText("Smith");
        ((EditText) form.findViewById(R.id.secondLastNameInput)).setText("Jones");
        // without a date of birth the form stays
        Finger.tap(form.findViewById(R.id.actionButton));
        assertEquals(1, pager.getCurrentItem());
        ((EditText) form.findViewById(R.id.dateOfBirthInput)).setText("01/02/1990");
        Finger.tap(form.findViewById(R.id.actionButton));
        assertEquals(2, pager.getCurrentItem());
        // the bonus page (no bonus offered here) is the last: its "Continue" ends the wizard
        wizard.getChildFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.actionButton).performClick();
        StartExample.followStarted(host);
        assertTrue(host.isFinishing());
        // a flow that the layout gives no page opens its wizard, empty, and the app does not start over
        NavigatorFacade.present3(new Navigator.PresentationRequest(ScreenType.DIALOG,
                R2DFragment.Companion.newInstance(ConsentType.Deposit, null), Navigator.AnimationType.NONE, null, AdaptiveDialogActivity.class));
        Activity empty = Robolectric.buildActivity(AdaptiveDialogActivity.class, Shadows.shadowOf(shown).getNextStartedActivity()).setup().get();
        assertNotNull(StartExample.find(empty, R2DFragment.class));
        assertNull(Shadows.shadowOf(empty).getNextStartedActivity());

        // the terms page: after "select all", the marketing consent that the player then declines stays declined
        // when the page is bound again
        View termsView = LayoutInflater.from(host).inflate(R.layout.accept_terms, null);
        AcceptTermsScreen terms = new AcceptTermsScreen(termsView, "widget-r2d-accept-terms", null);
        R2DData termsData = new R2DData();
        terms.setData(termsData);
        terms.bind(new JsonObject(), 0);
        termsView.findViewById(R.id.select_all_switch).performClick();
        MfSwitchView marketing = termsView.findViewById(R.id.marketing_switch);
        marketing.getSwitch().performClick();
        terms.bind(new JsonObject(), 0);
        assertFalse(marketing.getSwitch().isChecked());
        assertFalse(termsData.getOptInPromo());
        // the page bound anew over the kept consents passes its check at once
        AcceptTermsScreen again = new AcceptTermsScreen(LayoutInflater.from(host).inflate(R.layout.accept_terms, null), "widget-r2d-accept-terms", null);
        again.setData(termsData);
        again.bind(new JsonObject(), 0);
        assertTrue(again.validate());

        // a list widget that the content system leaves empty binds, with nothing to show
        View list = LayoutInflater.from(host).inflate(R.layout.r2d_list, null);
        new WidgetContainerViewHolder(list, "widget-r2d-list", null).bind(JsonParser.parseString("{\"widgets\":[]}").getAsJsonObject(), 0);
    }
}
