/*
 * Shows a popup after login that greets the user with their id and formatted balance and offers
 * Deposit and Not Now buttons, plus an optional promo web banner. onCreateView chooses one of two
 * promo paths by the WITH_STARS_WEB_BANNERS flag. One path adds a WebViewHolderView, sized from
 * the style JSON, into the promo container. The other configures the layout's own MfWebView and,
 * once it has been laid out, requests a zone whose returned URL is loaded. The webView field is
 * shared by the crash listener, onResume's crash recovery and onDestroyView's teardown. The
 * fragment dismisses itself on either button, on logout, on a WebView crash, or when created while
 * logged out.
 */
package com.elmedor.casinog.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.elmedor.DisplayUtils;
import com.elmedor.EventListener;
import com.elmedor.R;
import com.elmedor.MfActionFactory;
import com.elmedor.LobbyTranslations;
import com.elmedor.NavigatorFacade;
import com.elmedor.SoftAssert;
import com.elmedor.ShowScreenAction;
import com.elmedor.UiUtils;
import com.elmedor.WebUtils;
import com.elmedor.WebViewHolderView;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.MfWebView;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.MfCashier;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfStarsCRM;
import com.elmedor.appupdate.MfWebBridge;
import com.elmedor.appupdate.MoneyFormatter;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mf.appstate.MfAppStatePostLoginPopup;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.utils.Finishable;

import java.lang.ref.WeakReference;

public class MfPostLoginPopupFragment extends BaseFragment implements View.OnClickListener {
    private MfWebView webView;
    /**
     * Bound to webView only in the non-banner path when the promo is on, and unbound in
     * onDestroyView by binding null.
     */
    private final MfWebBridge webViewBinder = new MfWebBridge();

    private void dismissPopup() {
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
    }

    /**
     * Callback for the zone request: loads only when there is no error, the URL is a non-empty
     * string, and it differs from the page already shown, so a repeated answer with the same URL
     * does not reload the page.
     */
    private void loadUrlIfChanged(Object object, Object urlObject, com.elmedor.mpsrv.Error error) {
        if (error == null && SoftAssert.requireCondition(StringUtils.isNonEmptyString(urlObject)) && urlObject != null && !urlObject.equals(webView.getUrl())) {
            webView.loadUrl((String) urlObject);
        }
    }

    private void requestWebPage(String zoneId) {
        // Width and height are read from the laid-out view and converted to dp for the zone
        // request; before layout they would be 0, which is why the call is posted to the view's
        // queue in onCreateView.
        int widthDp = DisplayUtils.pxToDp(webView.getWidth());
        int heightDp = DisplayUtils.pxToDp(webView.getHeight());
        MfStarsCRM.getInstance().requestZoneAt(zoneId, new Point(widthDp, heightDp), (object, url, error) -> loadUrlIfChanged(object, url, error));
    }

    /**
     * When RESET_TO_LOBBY_ON_LOGOUT is on, nothing is recovered here. Otherwise a crashed view is
     * replaced and the field reassigned, so later calls such as onDestroyView act on the new
     * instance.
     */
    private void reloadWebViewIfCrashed(Context context) {
        if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
            if (webView != null && webView.getHasCrashed()) {
                // we've navigated back into current PLP and the WebView decided to
                // crash in the meantime...
                // recreate the WebView...
                webView = UiUtils.recreateWebView(webView, context, MfPostLoginPopupFragment.this);
            }
        }
    }

    public static MfPostLoginPopupFragment newInstance() {
        return new MfPostLoginPopupFragment();
    }

    @Override
    protected EventListener createRamServiceModelDelegate() {
        // Holds the fragment only weakly so the listener does not keep it reachable; if it has
        // already been collected, the logout event does nothing.
        final WeakReference<MfPostLoginPopupFragment> fragmentRef = new WeakReference<>(this);

        return new EventListener() {
            @Override
            public void onEventLogout() {
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    MfPostLoginPopupFragment callerFragment = fragmentRef.get();
                    if (callerFragment != null) {
                        final Navigator.AnimationType finishAnimationType = Navigator.AnimationType.SYMMETRIC;
                        NavigatorFacade.dismissFragment(callerFragment, finishAnimationType, null);
                    }
                }
            }
        };
    }

    @NonNull
    @Override
    public String gaiScreenName() {
        return "sn.deposit-postlogin";
    }

    @NonNull
    @Override
    public FragmentDelegate.ScreenOrientation getScreenOrientation() {
        return FragmentDelegate.ScreenOrientation.DEFAULT;
    }

    @Override
    @Nullable
    public Class<? extends Finishable> getStateToFinishOnDismiss() {
        return MfAppStatePostLoginPopup.class;
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.depositButton) {
            // Deposit dismisses the popup first and opens the deposit screen only in the
            // completion callback, so the new screen appears after the popup is gone.
            NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, new Navigator.OnCompletedListener() {
                @Override
                public void onCompleted(@NonNull Navigator.ActionResult actionResult) {
                    MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.deposit"));
                }
            });

        } else if (view.getId() == R.id.notNowButton) {
            NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A popup created after the session has ended closes at once, with no animation.
        if (!MfRAMService.getInstance().isLoggedIn()) {
            //we're not logged in anymore
            NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.NONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View layout = layoutInflater.inflate(R.layout.postLoginPopup, viewGroup, false);

        JsonObject json = MfJson.asObject(StyleManager2.getInstance().getStyle("post-login-popup-style"));

        // In the banner path the layout's MfWebView is hidden and never configured; a promo
        // appears only if PLP_PROMO is also on and the container exists.
        if (FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
            webView = layout.findViewById(R.id.postLoginWebView);
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
            final boolean showPlpPromo = FeatureFlag.PLP_PROMO.on();
            if (showPlpPromo) {
                FrameLayout mainPromoContainerView = layout.findViewById(R.id.promoContainer);
                if (mainPromoContainerView != null) {
                    String plpZone = MfLobbyService.getInstance().getPlpZone();

                    mainPromoContainerView.setVisibility(View.VISIBLE);

                    // Banner height comes from the style's plp_promo_starsweb_container.size.h in
                    // dp, defaulting to 150; for example, a style with no h gives 150 dp, which
                    // dpToPx then converts for the current screen density.
                    int mainPromoContainerHeightDp = MfJson.asInt(MfJson.asObject(MfJson.asObject(json.getAsJsonObject("plp_promo_starsweb_container"))
                            .getAsJsonObject("size")).get("h"), 150);

                    final ViewGroup.LayoutParams mainPromoContainerParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DisplayUtils.dpToPx(layout.getContext(), mainPromoContainerHeightDp)
                    );

                    final WebViewHolderView mainPromoWebView = new WebViewHolderView(
                            layout.getContext(),
                            null,
                            "",
                            plpZone,
                            false
                    );

                    mainPromoWebView.setLayoutParams(mainPromoContainerParams);
                    mainPromoContainerView.addView(mainPromoWebView);
                }
            }

        } else {
            // In the non-banner path the same MfWebView shows the promo itself when PLP_PROMO is
            // on, and is hidden otherwise.
            webView = layout.findViewById(R.id.postLoginWebView);
            if (webView != null) {
                final boolean showPlpPromo = FeatureFlag.PLP_PROMO.on();
                if (!showPlpPromo) {
                    webView.setVisibility(View.GONE);

                } else {
                    webView.getSettings().setJavaScriptEnabled(true);

                    // set up the WebView...
                    webView.setWebViewClient(WebUtils.createWebViewClient(this, false, null));
                    webView.setWebChromeClient(new WebChromeClient());

                    // A WebView crash while the popup is shown closes the popup rather than
                    // leaving a dead view.
                    webView.setWebViewCrashListener(() -> dismissPopup());
                    webViewBinder.bindWebView(webView);

                    final String plpZone = MfLobbyService.getInstance().getPlpZone();
                    // With no zone, no request is made and the view stays blank; the request is
                    // posted so it runs after layout, when the view has a real size.
                    if (plpZone != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                requestWebPage(plpZone);
                            }
                        });
                    }
                }
            }
        } // !FeatureFlag.WITH_STARS_WEB_BANNERS.on()


        final TextView welcomeTextView = layout.findViewById(R.id.welcomeText);
        if (welcomeTextView != null) {
            welcomeTextView.setText(LobbyTranslations.translate("TXTCLI_WELCOME_BACK"));
        }

        final TextView starsIdTextView = layout.findViewById(R.id.starsIdText);
        if (starsIdTextView != null) {
            starsIdTextView.setText(MfRAMService.getInstance().getStarsId());
        }

        final TextView balanceTextView = layout.findViewById(R.id.balanceText);
        // The balance is formatted once and substituted into the translated sentence as its
        // argument.
        final String balance = MoneyFormatter.formatBalance(MfCashier.INSTANCE.getBalanceEx(), true).toString();
        if (balanceTextView != null) {
            balanceTextView.setText(LobbyTranslations.translate("TXTMOB_Your_balance_is_N0_Would_you_l_ELL", balance));
        }

        final Button depositBtn = layout.findViewById(R.id.depositButton);
        if (depositBtn != null) {
            depositBtn.setText(LobbyTranslations.translate("TXTCLI_Deposit"));
            depositBtn.setOnClickListener(this);
        }

        final Button notNowBtn = layout.findViewById(R.id.notNowButton);
        if (notNowBtn != null) {
            notNowBtn.setText(LobbyTranslations.translate("TXTCLI_Not_Now"));
            notNowBtn.setOnClickListener(this);
        }

        View trustIcon = layout.findViewById(R.id.trustIcon);
        if (trustIcon != null) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the flag is
            // off.
            trustIcon.setVisibility(!FeatureFlag.TRUST_ICON.on() ? View.INVISIBLE : View.VISIBLE);
        }

        // Styles from post-login-popup-style are applied after all texts and visibilities are set,
        // to the content subtree only.
        StyleBinder.applyChildStyles(layout.findViewById(R.id.postLoginContent), json, true);

        return layout;
    }

    @Override
    public void onDestroyView() {
        // The bridge is detached first so no JavaScript calls reach it while the page is being
        // cleared.
        webViewBinder.bindWebView(null);
        if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        final Context context = getContext();
        // Runs on every resume, so returning to this popup after its WebView crashed gets a fresh
        // one.
        reloadWebViewIfCrashed(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Makes the host window's background dark and translucent, letting the popup sit
                // over the screen behind it.
                window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }
    }
}
