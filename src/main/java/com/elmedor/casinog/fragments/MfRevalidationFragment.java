/*
 * Lets the user choose how to revalidate their account, by SMS and/or security questions, as
 * allowed by RevalidationOptions. newInstance flattens those options into the argument bundle:
 * title, warning, one flag per method, and up to two questions. onCreate reads the bundle back
 * into fields. onViewCreated then shows or hides each option from those fields, and onClick opens
 * the matching secondary screen. The fragment closes itself when a login or revalidation event
 * arrives.
 */
package com.elmedor.casinog.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.elmedor.DisplayUtils;
import com.elmedor.EventListener;
import com.elmedor.R;
import com.elmedor.LobbyTranslations;
import com.elmedor.MfLogger;
import com.elmedor.NavigatorFacade;
import com.elmedor.SoftAssert;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.impl.utils.HtmlCompat;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.PYRRevalidationMethod;
import com.elmedor.mpsrv.RevalidationOptions;
import com.elmedor.mpsrv.VectorRevalidationMethod;
import com.elmedor.mpsrv.VectorString;

public class MfRevalidationFragment extends BaseFragment implements NavigationBarDelegate, View.OnClickListener {
    private String title;
    private String warningText;
    private boolean smsEnabled;
    private boolean questionsEnabled;

    private static String getLogTag() {
        return "Mf - MfRevalidationFragment.newInstance...";
    }

    /**
     * Keys written here are read back in onCreate; a method that is not offered simply has no key,
     * and onCreate treats it as false.
     */
    public static MfRevalidationFragment newInstance(String title, String warningText, RevalidationOptions revalidationOptions) {
        MfLogger.INSTANCE.infoLogMessage(MfRevalidationFragment.class, MfRevalidationFragment::getLogTag);

        final MfRevalidationFragment fragment = new MfRevalidationFragment();
        final Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("warning", warningText);

        // With no method list, no flags are set, so both options end up hidden.
        final VectorRevalidationMethod methods = revalidationOptions.getRevalidationMethods();

        if (methods != null) {
            for (int i = 0; i < methods.size(); ++i) {
                final PYRRevalidationMethod method = methods.get(i);

                // Methods other than SMS and challenge questions are ignored; a method listed
                // twice rewrites the same keys.
                switch (method) {
                    case PYRRV_SMS:
                        args.putBoolean("sms", true);
                        break;

                    case PYRRV_ChallengeQuestions:
                        args.putBoolean("questionsEnabled", true);

                        final VectorString challengeQuestions = revalidationOptions.getChallengeQuestions();
                        // Only the first two questions are kept. For [a, b, c] this gives {a,
                        // b}; for a single question the array holds just that one.
                        final String[] questions = new String[Math.min(2, (int) challengeQuestions.size())];
                        for (int q = 0; q < questions.length; ++q) {
                            questions[q] = challengeQuestions.get(q);
                        }

                        // The trimmed array is kept under "questions" and handed unchanged to the
                        // questions screen on click.
                        args.putStringArray("questions", questions);
                        break;
                }
            }
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void applyStyle(@NonNull View view) {
        super.applyStyle(view);

        final JsonObject skin = MfJson.asObject(StyleManager2.getInstance().getStyle("revalidation-style"));
        StyleBinder.applyChildStyles(view, skin, true);
    }

    @Override
    protected EventListener createRamServiceModelDelegate() {
        return new EventListener() {
            @Override
            public void onEventLogin(@NonNull String starsId) {
                NavigatorFacade.dismissFragment(MfRevalidationFragment.this, Navigator.AnimationType.SYMMETRIC, null);
            }

            @Override
            public void onEventRevalidation() {
                NavigatorFacade.dismissFragment(MfRevalidationFragment.this, Navigator.AnimationType.SYMMETRIC, null);
            }

        };
    }

    @NonNull
    @Override
    public String gaiScreenName() {
        return "sn.revalidation";
    }

    @Nullable
    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return this;
    }

    @Override
    public boolean isTabBarVisible() {
        return false;
    }

    @NonNull
    @Override
    public FragmentDelegate.ScreenOrientation getScreenOrientation() {
        return FragmentDelegate.ScreenOrientation.DEFAULT;
    }

    @Nullable
    @Override
    public String getStyleName() {
        // Tablets show the screen as a large dialog, other devices full screen.
        return DisplayUtils.isTablet() ? "@platform-screen-big-dialog" : "@platform-screen-full-screen";
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View source) {
        BaseFragment fragment = null;
        int id = source.getId();
        final Bundle args = getArguments();

        // Choosing SMS asks the server to send the code before the screen for entering it is
        // presented.
        if (id == R.id.smsOption) {
            Authentication.requestSendRevalidationSms();
            fragment = MfRevalidationSMSFragment.newInstance();
        }

        // The questions array is read from the arguments at click time rather than from a field.
        if (id == R.id.questionsOption && args != null) {
            fragment = MfRevalidationQuestionsFragment.newInstance(args.getStringArray("questions"));
        }

        // A click on any other view leaves fragment null, so nothing is presented.
        if (SoftAssert.checkAllNotNull(fragment)) {
            NavigatorFacade.presentSecondary2(fragment, this, Navigator.AnimationType.DEFAULT, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();

        if (args != null) {
            title = args.getString("title");
            warningText = args.getString("warning");
            // Missing flags default to false, which hides the corresponding option in
            // onViewCreated.
            smsEnabled = args.getBoolean("sms", false);
            questionsEnabled = args.getBoolean("questionsEnabled", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.revalidation, container, false);
    }

    @Override
    public boolean shouldClose() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView warning = view.findViewById(R.id.warningText);

        if (warning != null) {
            warning.setText(warningText);
        }

        final TextView contactInfo = view.findViewById(R.id.contactInfoText);

        // Joins two translated strings with a space; the result is parsed as HTML, and
        // LinkMovementMethod makes any links in it tappable.
        String rawText = String.format("%s %s", LobbyTranslations.translate("TXTCLI_Please_contact_Xa_hrefXXmailto_ELL_6"), LobbyTranslations.translate("TXTCLI_If_you_are_unable_to_complete__ELL"));

        if (contactInfo != null) {
            contactInfo.setText(HtmlCompat.fromHtml(this, rawText));
            contactInfo.setMovementMethod(LinkMovementMethod.getInstance());
        }

        final View smsOption = view.findViewById(R.id.smsOption);
        final View questionsOption = view.findViewById(R.id.questionsOption);
        final TextView smsLabel = view.findViewById(R.id.smsLabel);
        final TextView questionsLabel = view.findViewById(R.id.questionsLabel);

        // A disabled option is removed with GONE and never gets a click listener, so onClick only
        // sees options that were offered.
        if (smsEnabled) {
            if (smsLabel != null) {
                smsLabel.setText(LobbyTranslations.translate("TXTCLI_SMS_Validation"));
            }
            if (smsOption != null) {
                smsOption.setOnClickListener(this);
            }
        } else {
            if (smsOption != null) {
                smsOption.setVisibility(View.GONE);
            }
        }

        if (questionsEnabled) {
            if (questionsLabel != null) {
                questionsLabel.setText(LobbyTranslations.translate("TXTCLI_Security_Questions"));
            }
            if (questionsOption != null) {
                questionsOption.setOnClickListener(this);
            }
        } else {
            if (questionsOption != null) {
                questionsOption.setVisibility(View.GONE);
            }
        }

    }
}
