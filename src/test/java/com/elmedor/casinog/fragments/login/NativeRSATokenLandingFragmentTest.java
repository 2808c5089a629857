package com.elmedor.casinog.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.MfActionFactory;
import com.elmedor.R;
import com.elmedor.ShowScreenAction;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.RotateDeviceFragment;
import com.elmedor.casinog.fragments.dialogs.RSAActionDialog;
import com.elmedor.casinog.fragments.r2d.R2DStepFragment;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.mpbba.impl.activities.ModalActivityImplPortrait;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRPinStatus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The RSA token's landing: its enable button opens the token's form (the R2D flow's RSA page), and the typed
 * password, PIN and token code go to the engine's change of the token's state; the token's activation form's serial
 * check, activation and state change each answer the form once.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeRSATokenLandingFragmentTest {
    @Test
    public void theLandingOpensTheTokenFormAndTheTypedCodesReachTheEngine() throws Exception {
        Activity shown = StartExample.startToLobby();
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(JsonParser.parseString(
                "{\"layout\":{\"r2d-phone\":[{\"visibility\":true,\"flows\":[\"nativeRSAToken\"],\"widgets\":[{\"uuid\":\"widget-native-rsa-action\"}]}]}}")
                .getAsJsonObject()), new StyleDoc(new JsonObject())));
        // a logged-in player whose token is created (not yet enabled) while the landing shows: its enable button turns on
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        NativeHeap.set(NativeHeap.statics("Authentication"), "rsaStatus", PYRPinStatus.PYRPS_NotCreated.swigValue());
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.rsatoken-native-landing"));
        shown = StartExample.followStarted(shown);
        NativeHeap.set(NativeHeap.statics("Authentication"), "rsaStatus", PYRPinStatus.PYRPS_Created.swigValue());
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onActivateRsa(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View enable = StartExample.find(shown, NativeRSATokenLandingFragment.class).requireView().findViewById(R.id.next_button);
        assertTrue(enable.isEnabled());
        enable.performClick();
        // the flow builds its form off the main thread, then presents it (the turn-the-phone hint shows over it)
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        assertEquals(ModalActivityImplPortrait.class.getName(), next.getComponent().getClassName());
        Activity host = Robolectric.buildActivity(ModalActivityImplPortrait.class, next).setup().get();
        Activity hint = StartExample.followStarted(host);

        View form = StartExample.find(host, R2DStepFragment.class).requireView();
        ((EditText) form.findViewById(R.id.first_name_input)).setText("secret");
        ((EditText) form.findViewById(R.id.last_name_input)).setText("1234");
        ((EditText) form.findViewById(R.id.email_input)).setText("654321");
        // the wizard step's list scrolls; each field takes the form's width, and a finger reaches Continue
        for (int id : new int[] {R.id.first_name_layout, R.id.last_name_layout, R.id.email_layout}) assertEquals(form.findViewById(R.id.divider).getWidth(), form.findViewById(id).getWidth());
        Finger.tap(form.findViewById(R.id.actionButton));
        assertEquals(Arrays.asList("1234", "654321", "secret"), NativeHeap.any(NativeHeap.statics("Authentication"), "rsaStateChange"));

        // the token's activation: the serial check's and the activation's answers lead on to the enable dialog, whose
        // state change answers the form once: the token is enabled, and the reconnect dialog shows
        StartExample.closeMessageBox((FragmentActivity) StartExample.followStarted(host));
        StartExample.find(hint, RotateDeviceFragment.class).getDialog().cancel();
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJsonWithParams("sn.rsatoken-action", "ACTIVATE", MfScreenNames.MfPresentationMode.ADAPT));
        Thread.sleep(500);
        host = StartExample.followStarted(host);
        form = StartExample.find(host, R2DStepFragment.class).requireView();
        ((EditText) form.findViewById(R.id.first_name_input)).setText("secret");
        ((EditText) form.findViewById(R.id.last_name_input)).setText("1234");
        ((EditText) form.findViewById(R.id.email_input)).setText("654321");
        ((EditText) form.findViewById(R.id.phone_input)).setText("123456789");
        form.findViewById(R.id.actionButton).performClick();
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onValidateRsaSerialNumber(1);
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onActivateRsa(2);
        host = StartExample.followStarted(host);
        View dialog = StartExample.find(host, RSAActionDialog.class).requireView();
        ((EditText) dialog.findViewById(R.id.tokenInput)).setText("112233");
        dialog.findViewById(R.id.continueButton).performClick();
        NativeHeap.set(NativeHeap.statics("Authentication"), "rsaStatus", PYRPinStatus.PYRPS_EnabledRSA.swigValue());
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onChangeRsaState(3);
        host = StartExample.followStarted(host);
        assertEquals("RECONNECT", StartExample.find(host, RSAActionDialog.class).getAction());
    }
}
