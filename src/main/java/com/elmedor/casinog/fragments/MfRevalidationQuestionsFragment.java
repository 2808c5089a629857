/*
 * Collects answers to up to two challenge questions and submits them for revalidation. The
 * questions arrive as a string array argument and become hint texts on two answer fields. The
 * Proceed button sends the text of both fields as a two-element vector.
 */
package com.elmedor.casinog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.elmedor.EventListener;
import com.elmedor.R;
import com.elmedor.LobbyTranslations;
import com.elmedor.casinog.views.EditTextAnimatedHint;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.VectorString;

public class MfRevalidationQuestionsFragment extends BaseFragment implements NavigationBarDelegate {
    private String[] challengeQuestions;

    /**
     * Always sends exactly two answers, so it expects at least two arguments. A missing field or
     * null text becomes an empty string; for example, with one question the hidden second field
     * yields "", giving ["answer", ""].
     */
    private static void submitAnswers(EditTextAnimatedHint... answers) {
        final EditTextAnimatedHint first = answers[0];
        final EditTextAnimatedHint second = answers[1];

        String answer = first != null && first.getText() != null ? first.getText().toString() : "";
        String answer2 = second != null && second.getText() != null ? second.getText().toString() : "";

        final VectorString vectorAnswers = new VectorString();
        vectorAnswers.add(answer);
        vectorAnswers.add(answer2);
        Authentication.revalidateUserChallengeQuestions(vectorAnswers);
    }

    @NonNull
    public static MfRevalidationQuestionsFragment newInstance(String[] questions) {
        final MfRevalidationQuestionsFragment fragment = new MfRevalidationQuestionsFragment();
        final Bundle args = new Bundle();

        args.putStringArray("questions", questions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void applyStyle(@NonNull View view) {
        super.applyStyle(view);

        final JsonObject skin = MfJson.asObject(StyleManager2.getInstance().getStyle("revalidation-secondary-style"));
        StyleBinder.applyChildStyles(view.findViewById(R.id.revalidationQuestionsContent), skin, true);
    }

    @Override
    protected EventListener createRamServiceModelDelegate() {
        // No event listener is supplied for this screen.
        return null;
    }

    @NonNull
    @Override
    public String gaiScreenName() {
        return "sn.revalidation.questions";
    }

    @Nullable
    @Override
    public String getTitleText() {
        return LobbyTranslations.translate("TXTCLI_Security_Questions");
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return this;
    }

    @Override
    public boolean shouldClose() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            challengeQuestions = getArguments().getStringArray("questions");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.revalidationQuestions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView warning = view.findViewById(R.id.warningText);

        if (warning != null) {
            warning.setText(LobbyTranslations.translate("TXTCLI_Answer_security_questionsX_whi_ELL"));
        }

        final Button proceedBtn = view.findViewById(R.id.proceedButton);

        if (proceedBtn != null) {
            proceedBtn.setText(LobbyTranslations.translate("TXTCLI_Proceed"));
        }

        final EditTextAnimatedHint answer1 = view.findViewById(R.id.firstAnswer);
        final EditTextAnimatedHint answer2 = view.findViewById(R.id.secondAnswer);

        // With a null or empty array, neither hint is set and both fields stay visible; with
        // exactly one question, the second field is hidden.
        if (challengeQuestions != null && challengeQuestions.length > 0) {
            if (answer1 != null) {
                answer1.setHintText(challengeQuestions[0]);
            }
            if (challengeQuestions.length < 2) {
                if (answer2 != null) {
                    answer2.setVisibility(View.GONE);
                }
            } else if (answer2 != null) {
                answer2.setHintText(challengeQuestions[1]);
            }
        }

        if (proceedBtn != null) {
            // The listener captures the two field views found here, so it reads their current text
            // at the moment of the click.
            proceedBtn.setOnClickListener(v -> MfRevalidationQuestionsFragment.submitAnswers(answer1, answer2));
        }
    }
}
