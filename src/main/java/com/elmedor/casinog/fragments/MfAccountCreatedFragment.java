/*
 * Shows the post-signup popup: a congratulations line with the user's id, a marketing opt-in
 * switch, an optional promotional web page, and deposit and explore actions. onCreateView builds
 * all of this from translations, user info and style settings held by service singletons. When the
 * id is not known yet, a user-info listener fills the congratulations text in later, and
 * onDestroyView destroys that listener. The promo page is requested from the CRM zone after
 * layout, and onWelcomeResponse binds the bridge and loads the returned URL. Logout, the explore
 * link and a web view crash all close the screen through closeScreen.
 */
package com.elmedor.casinog.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.MfWebView;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.MfActionFactory;
import com.elmedor.R;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfStarsCRM;
import com.elmedor.mf.appstate.MfAppStateAccountCreatedPopup;
import com.elmedor.appupdate.MfWebBridge;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.utils.Finishable;
import com.elmedor.mpsrv.PYRUserPrivileges;
import com.elmedor.mpsrv.UserInfo;
import com.elmedor.SoftAssert;
import com.elmedor.NavigatorFacade;
import com.elmedor.DisplayUtils;
import com.elmedor.LobbyTranslations;
import com.elmedor.EventListener;
import com.elmedor.ShowScreenAction;
import com.elmedor.WebUtils;

/**
 * Dismissing this popup finishes the account-created popup app state returned by
 * getStateToFinishOnDismiss.
 */
public class MfAccountCreatedFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Only one bridge instance exists, and it is bound to the promo web view each time a new
     * welcome URL is loaded.
     */
    private final MfWebBridge webViewBinder = new MfWebBridge();
    /**
     * Stays null when the id was already known at view creation, so onDestroyView only has to
     * clean up in the deferred case.
     */
    private EventListener userInfoDelegate;

    @Override
    protected EventListener createRamServiceModelDelegate() {
        return new EventListener() {
            @Override
            public void onEventLogout() {
                // When the reset-to-lobby flag is on, logout does not close this screen from here.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    closeScreen();
                }
            }
        };
    }

    @NonNull
    public static MfAccountCreatedFragment newInstance() {
        return new MfAccountCreatedFragment();
    }

    @Override
    public boolean shouldClose() {
        return true;
    }

    @NonNull
    @Override
    public String gaiScreenName() {
        return "sn.native.account.created";
    }

    @Nullable
    @Override
    public Class<? extends Finishable> getStateToFinishOnDismiss() {
        return MfAppStateAccountCreatedPopup.class;
    }

    @Override
    public void onClick(View view) {
        // The deposit action opens the deposit screen through a show-screen JSON action and leaves
        // this popup open.
        if (view.getId() == R.id.deposit_button) {
            // "Make a deposit" button
            MfActionFactory.getInstance().handleAction(null,
                    ShowScreenAction.buildShowScreenJson("sn.deposit"));
        } else if (view.getId() == R.id.explore_text) {
            // "Explore" link label
            closeScreen();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_account_created, container, false);

        final SwitchCompat marketingSwitch = root.findViewById(R.id.marketing_switch);
        final UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        // The switch is shown only when user info exists and carries the NoMailList privilege;
        // otherwise it is hidden and has no listener.
        final boolean showMarketing = userInfo != null && userInfo.hasUserPrivileges(
                PYRUserPrivileges.PYRPRV_NoMailList);
        if (marketingSwitch != null) {
            marketingSwitch.setVisibility(showMarketing ? View.VISIBLE : View.GONE);
            if (showMarketing) {
                marketingSwitch.setText(
                        LobbyTranslations.translate("TXTMOB_IXd_like_to_receive_details_of_ELL"));
                // Each toggle pushes the new checked state straight to the service, with no
                // confirmation step.
                marketingSwitch.setOnCheckedChangeListener(MfAccountCreatedFragment::setMarketingOptIn2);
            }
        }

        final TextView congratulationsView = root.findViewById(R.id.congratulations_text);
        final String congratulationsMessage =
                LobbyTranslations.translate("TXTMOB_You_have_successfully_created__ELL");

        // An empty stars id means the account details have not arrived yet, so the text is set
        // from the user-info event instead. The same path is taken if the text view is missing,
        // and the event handler then checks for null again.
        if (!MfRAMService.getInstance().getStarsId().isEmpty() && congratulationsView != null) {
            setCongratulationsText(congratulationsView, congratulationsMessage);
        } else {
            userInfoDelegate = new EventListener() {
                @Override
                public void onEventUserInfo() {
                    if (congratulationsView != null) {
                        setCongratulationsTextFor(MfAccountCreatedFragment.this,
                                congratulationsView, congratulationsMessage);
                    }
                }
            };
        }

        StyleBinder.applyStyleObject(root,
                MfJson.asObject(StyleManager2.getInstance().getStyle("account-created-style")));

        final MfWebView mfWebView = root.findViewById(R.id.promo_web_view);
        // Zero is fully transparent, so the popup's own background shows behind the page until it
        // is drawn.
        mfWebView.setBackgroundColor(0);
        mfWebView.getSettings().setJavaScriptEnabled(true);
        mfWebView.setWebViewClient(WebUtils.createWebViewClient(this,
                false, null /*jsEventHandler*/));
        // A crash of the web view closes the whole popup instead of leaving an empty area.
        mfWebView.setWebViewCrashListener(this::closeScreen);
        final boolean configuredToShowPromoMaterial = MfRAMService.isCreateAccountCongratsPromoVisible();
        mfWebView.setVisibility(configuredToShowPromoMaterial ? View.VISIBLE : View.GONE);

        if (configuredToShowPromoMaterial) {
            final FrameLayout wrapper = root.findViewById(R.id.promo_web_view_wrapper);
            // Posting the request to the wrapper delays it until after layout, so the width and
            // height it reads are measured sizes rather than zero.
            wrapper.post(() -> requestWelcomeScreen(wrapper, mfWebView));
        }

        final Button makeADepositButton = root.findViewById(R.id.deposit_button);
        if(makeADepositButton != null){
            makeADepositButton.setOnClickListener(this);
            makeADepositButton.setText(LobbyTranslations.translate("TXTCLI_Make_a_Deposit"));
        }

        final TextView exploreText = root.findViewById(R.id.explore_text);
        if(exploreText != null){
            final String exploreElmeDor = LobbyTranslations.translate("TXTCLI_Explore_ElmeDor");
            exploreText.setText(exploreElmeDor);
            exploreText.setOnClickListener(this);
        }

        final View trustIcons = root.findViewById(R.id.trust_icons);
        if (exploreText != null) {
            trustIcons.setVisibility(FeatureFlag.TRUST_ICON.on() ? View.VISIBLE : View.INVISIBLE);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Destroying the deferred listener here stops a late user-info event from writing into a
        // view that is gone.
        if (userInfoDelegate != null) {
            userInfoDelegate.destroy();
            userInfoDelegate = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();
        if (activity != null) {
            final Window window = activity.getWindow();
            if (window != null) {
                // A transparent window background lets the popup appear over the screen beneath
                // it.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    private void requestWelcomeScreen(final FrameLayout wrapper, final MfWebView destination) {
        // The zone request is given the wrapper size in dp. For example, 720 by 400 px converts to
        // whatever dp values DisplayUtils.pxToDp returns for the device density.
        final Point wrapperSpecs =
                new Point(DisplayUtils.pxToDp(wrapper.getWidth()),
                        DisplayUtils.pxToDp(wrapper.getHeight()));
        MfStarsCRM.getInstance().requestZoneOptions("WELCOMESCREEN",
                false, wrapperSpecs,
                (info, scopedParameter, error) -> onWelcomeResponse(destination, info, scopedParameter, error));
    }

    /**
     * Any error, or a missing or empty URL, leaves the web view blank. The empty check also
     * reports through SoftAssert.
     */
    private void onWelcomeResponse(final MfWebView destination, final Object info,
                                   final Object scopedParameter, final com.elmedor.mpsrv.Error error) {
        if (error != null) {
            return; // we fail silently
        }
        if (!SoftAssert.requireCondition(StringUtils.isNonEmptyString(scopedParameter))) {
            return;
        }
        final String url = (String)scopedParameter;
        // Skipping a URL equal to the current one avoids reloading the page when the same answer
        // arrives twice.
        if (url != null && !url.equals(destination.getUrl())) {
            //  bind the bridge to destination before loading the page
            webViewBinder.bindWebView(destination);
            destination.loadUrl(url);
        }
    }

    private void closeScreen() {
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
    }

    static void setCongratulationsTextFor(
            MfAccountCreatedFragment am, TextView cgView, String message) {
        am.setCongratulationsText(cgView, message);
    }

    private void setCongratulationsText(TextView congratulationsView, String message) {
        // Produces the translated congratulations with the stars id, then a space, then the
        // success message. For example, "Congratulations X" and "You have..." give
        // "Congratulations X You have...".
        final String createdIdMessage = String.format("%s %s",
                LobbyTranslations.translate("TXTCLI_Congratulations_N0X",
                        MfRAMService.getInstance().getStarsId()),
                message);
        congratulationsView.setText(createdIdMessage);
    }

    private static void setMarketingOptIn2(CompoundButton buttonView, boolean isChecked) {
        MfRAMService.getInstance().setMarketingOptIn(isChecked);
    }
}
