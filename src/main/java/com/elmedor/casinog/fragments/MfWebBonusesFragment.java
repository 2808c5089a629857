/*
 * Wraps a library web bonuses screen, adding a tracking screen name per bonus mode, style
 * resolution by presentation mode, and an overlay controller. initImpl and initImplEx write the
 * screen name, presentation mode and style name into the arguments. gaiScreenName, getStyleName
 * and getTitleText read them back. The MfOverlayController created in onCreateView wraps the root
 * view and is driven by the view-created, focus, pause, loading and destroy callbacks.
 */
package com.elmedor.casinog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.PresentationStyleReceiver;
import com.elmedor.MessageBoxHelper;
import com.elmedor.SoftAssert;
import com.elmedor.ScreenTrackable;
import com.elmedor.ViewUtils2;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.components.WebBonusesFragment;
import com.elmedor.mpbba.api.components.WebComponentsEnums;

import java.math.BigInteger;

public class MfWebBonusesFragment extends WebBonusesFragment implements PresentationStyleReceiver, ScreenTrackable, NavigationBarDelegate {
    protected MfOverlayController screenHelper;

    @NonNull
    @Override
    public String gaiScreenName() {
        // Without arguments the name "sn.gai.dontsend" is returned; with arguments but no stored
        // name, getString yields null.
        return SoftAssert.checkAllNotNull(getArguments()) ? getArguments().getString(MfScreenNames.GAI_SCREEN_NAME) : "sn.gai.dontsend";
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return this;
    }

    @Override
    public String getStyleName() {
        // The final style combines the base class's style with the presentation mode and raw style
        // name stored in the arguments.
        final MfScreenNames.MfPresentationMode presentationMode = ViewUtils2.getPresentationMode(getArguments());
        final String rawStyle = ViewUtils2.getStyleName(getArguments(), "");
        String filteredStyle = super.getStyleName();
        return MfScreenNames.getStyle(filteredStyle, presentationMode, rawStyle);
    }

    @Nullable
    @Override
    public String getTitleText() {
        return MfScreenNames.getScreenTitle(gaiScreenName());
    }

    @Override
    public boolean isTabBarVisible() {
        return false;
    }

    @Override
    protected void initImpl(WebComponentsEnums.WebBonusesMode webBonusesMode, BigInteger providedTrnID) {
        super.initImpl(webBonusesMode, providedTrnID);
        String result;

        // Each bonus mode maps to its own screen name; an unhandled mode shows a developer warning
        // and falls back to the instant bonus name.
        switch (webBonusesMode) {
            case INSTANT_BONUSES:
                result = "sn.instant.bonus";
                break;
            case SPORTS_BONUS_CASH:
                result = "sn.sports.bonus.cash";
                break;
            case SPORTS_FREE_BETS:
                result = "sn.sports.freebets";
                break;
            case RELEASE_BONUSES:
                result = "sn.release.bonus";
                break;
            case MINI_GAMES_TICKETS:
                result = "sn.instant.mgtickets";
                break;
            case FREE_SPINS_BONUSES:
                result = "sn.instant.spins";
                break;
            default:
                MessageBoxHelper.showDeveloperWarningFull(
                        "WebBonusMode is not handled !!! Check this web web bonuses mode:  ",
                        getClass().getName(),
                        "webBonusesMode=" + webBonusesMode.getTag()
                );
                result = "sn.instant.bonus";
                break;
        }

        // Existing arguments are reused so keys already stored survive; a new bundle is created
        // only when there were none.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(MfScreenNames.GAI_SCREEN_NAME, result);
        setArguments(args);
    }

    public MfWebBonusesFragment initImplEx(WebComponentsEnums.WebBonusesMode webBonusesMode, BigInteger providedTrnID, MfScreenNames.MfPresentationMode presentationMode) {
        // initImpl runs first so the screen name is already in the arguments before the
        // presentation mode and style name are added.
        initImpl(webBonusesMode, providedTrnID);

        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(MfScreenNames.PRESENTATION_MODE, presentationMode.id);
        args.putString("WebComponentsConstants.StyleName", ViewUtils2.getStyleName(getArguments(), ""));
        setArguments(args);

        return this;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper is created before the base view so it can wrap it; it takes the screen name
        // from the arguments, so initImpl must have run by now or the fallback name is used.
        screenHelper = new MfOverlayController(gaiScreenName());
        View root = super.onCreateView(inflater, container, savedInstanceState);
        return screenHelper.onCreateView(root, inflater, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (screenHelper != null) {
            screenHelper.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentFocusChanged(boolean isFocused) {
        if (SoftAssert.checkAllNotNull(screenHelper)) {
            screenHelper.setDrawerHidesVideo(isFocused);
        }
        // Gaining focus also publishes the screen for tracking.
        if (isFocused) {
            gaiPublishScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses screenHelper without a check, so it relies on onCreateView having created it.
        screenHelper.fadeOverlay(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (SoftAssert.checkAllNotNull(screenHelper)) {
            screenHelper.attachDrawerListener(getActivity());
        }
    }

    @Override
    public void showLoadingViewVisible(boolean isVisible) {
        // The base class is only told to hide its loading view; showing is left to the overlay.
        // For example, true fades the overlay in without calling super, while false hides the base
        // view and fades the overlay out.
        if (!isVisible) {
            super.showLoadingViewVisible(false);
        }
        if (SoftAssert.checkAllNotNull(screenHelper)) {
            screenHelper.fadeOverlay(isVisible);
        }
    }
}
