/*
 * Plays a password login that the engine answers with a strong-auth demand, and checks that the
 * typed answers to the security questions reach the engine. The test presses login, dismisses the
 * message box that follows with its positive button, then speaks for the engine through every
 * Authentication.Listener director. It first sends a login error that carries
 * PYRLA_RequestStrongAuth and the current login request id, then sends the questions. The id for
 * the questions is taken from a listener the test creates. The strong-auth screen must show one
 * answer field per question, and after proceed is tapped, the answers are read back from the
 * Authentication statics.
 */
package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.LoginGate;
import com.elmedor.R;
import com.elmedor.casinog.Finger;
import com.elmedor.casinog.StartExample;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Error;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRLoginAction;
import com.elmedor.mpsrv.VectorString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A password login that the engine answers with a strong-auth request: the app asks for the security questions,
 * shows a field for each, and the typed answers go to the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class StrongAuthFragmentTest {
    @Test
    public void theAnswersToTheSecurityQuestionsReachTheEngine() throws Exception {
        Activity lobby = StartExample.startToLobby();
        LoginGate.requireLoginWithCallbacks(() -> null, null, false);
        FragmentActivity dialog = (FragmentActivity) StartExample.followStarted(lobby);
        // The login form is the first child fragment of the first fragment in the dialog activity,
        // and these get(0) calls depend on that nesting.
        View form = dialog.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).requireView();
        ((EditText) form.findViewById(R.id.loginInput)).setText("player1");
        ((EditText) form.findViewById(R.id.passwordInput)).setText("secret");
        form.findViewById(R.id.loginButton).performClick();
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(dialog);
        ((AlertDialog) ((MfMessageBoxFragment) shown.getSupportFragmentManager().getFragments().get(0)).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the engine, connected now, asks for strong auth, then sends the questions that the app asks for
        long[] questionsRequest = {0};
        // Only onStrongAuthSecurityQuestionsError is overridden. Its request id goes into a
        // one-element array because an anonymous class can only capture effectively final locals.
        Authentication.Listener engineAnswers = new Authentication.Listener() {
            @Override
            public void onStrongAuthSecurityQuestionsError(Error error) {
                // The questions sent later carry this id. If this callback never runs, they go out
                // under id 0.
                questionsRequest[0] = error.getRequestId();
            }
        };
        // The login error sent next carries this id, the one stored for the login just made.
        long login = NativeHeap.num(NativeHeap.statics("Authentication"), "loginRequestId");
        // Error code 0 with an empty message. The action PYRLA_RequestStrongAuth is what turns it
        // into a strong-auth demand.
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(new Error((short) 0, "", login), PYRLoginAction.PYRLA_RequestStrongAuth, "");
        StartExample.followStarted(dialog);
        VectorString questions = new VectorString(new String[] {"First pet?", "Home town?"});
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onStrongAuthSecurityQuestions(questionsRequest[0], questions);
        shown = (FragmentActivity) StartExample.followStarted(dialog);

        StrongAuthFragment screen = StartExample.find(shown, StrongAuthFragment.class);
        ViewGroup fields = screen.requireView().findViewById(R.id.questions_layout);
        // Two questions were sent, so two answer rows are expected.
        assertEquals(2, fields.getChildCount());
        ((TextView) fields.getChildAt(0).findViewById(R.id.question_answer)).setText("Rex");
        ((TextView) fields.getChildAt(1).findViewById(R.id.question_answer)).setText("Oslo");
        Finger.tap(screen.requireView().findViewById(R.id.proceedButton));
        // The list order shows the answers reach the engine in field order, which is also question
        // order.
        assertEquals(Arrays.asList("Rex", "Oslo"), NativeHeap.any(NativeHeap.statics("Authentication"), "strongAuthAnswers"));
        // delete is called only after every step that could reach this listener.
        engineAnswers.delete();
    }
}
