/*
 * Wraps the cashier web screen and keeps its per-instance options in the fragment arguments. Each
 * init…Ex method runs the base init and then stores a nav-bar flag and an optional style name,
 * while initImpl stores a screen name chosen from the cashier mode. That screen name feeds the
 * overlay controller, screen tracking and the nav-bar title. onCreateView builds the
 * MfOverlayController around the base view, and the later loading, focus, pause and destroy
 * callbacks all go through it. The style name is read back from the arguments, with fallbacks for
 * tablets and for the base class.
 */
package com.elmedor.casinog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.SessionTracker;
import com.elmedor.R;
import androidx.core.content.ContextCompat;
import com.elmedor.DisplayUtils;
import com.elmedor.LicenseProfile;
import com.elmedor.PresentationStyleReceiver;
import com.elmedor.SoftAssert;
import com.elmedor.SwissConfig;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.components.WebCashier2Fragment;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;

public class MfWebCashier2Fragment
        extends WebCashier2Fragment
        implements PresentationStyleReceiver {
    /**
     * Argument key for the nav-bar flag. It is fixed, so the flag still reads back from arguments
     * restored in a new process.
     */
    private static final String withNavBarKey = "MfWebCashier2Fragment.withNavBar";

    /**
     * Rebuilt on every onCreateView and null before the first one; showLoadingViewVisible and
     * onPause call it unchecked, so they rely on the view having been created.
     */
    protected MfOverlayController gaiTracker;

    /**
     * A fresh Bundle is not attached to the fragment, so callers must pass the result to
     * setArguments or their writes are lost.
     */
    private Bundle getArgumentsOrEmpty() {
        Bundle res = getArguments();
        return res == null ? new Bundle() : res;
    }

    private void storeOptions(boolean navBar, String newStyleName) {
        Bundle args = getArgumentsOrEmpty();
        if (args == null) {
            args = new Bundle();
        }
        // The flag is forced to true under a SwissConfig license profile, so navBar=false still
        // stores true there.
        args.putBoolean(withNavBarKey, navBar || LicenseProfile.getCurrent() instanceof SwissConfig);
        // A null or empty style name leaves any style name already stored in the arguments as it
        // was.
        if (StringUtils.isNonEmptyString(newStyleName)) {
            args.putString("WebComponentsConstants.StyleName", newStyleName);
        }
        setArguments(args); // can be no arguments before
    }


    /**
     * Handed out only when the nav-bar flag is set; it reads the screen name from the arguments
     * each time a title is asked for.
     */
    private final NavigationBarDelegate navBarDelegate = new NavigationBarDelegate() {
        @Override
        @NonNull
        public String getTitleText() {
            return LicenseProfile.getCurrent() instanceof SwissConfig
                    ? ""
                    : MfScreenNames.getScreenTitle(gaiScreenName());
        }
    };

    @Override
    protected void createOverlayCloseButton(final ViewGroup cashierContainer) {
        // When the gate is missing it counts as off, and no close button is added.
        if (!MfFeatureGate.isEnabledWithDefault("cashier_close_button_for_redirected_screens", false)) {
            return;
        }

        final FragmentActivity activity = getActivity();

        // Only a BaseActivityImpl host can build the button; any other host gets no close button
        // at all.
        if (activity instanceof BaseActivityImpl) {
            final View closeButton = ((BaseActivityImpl) activity).createRightBackButton();
            final int padding = getResources().getDimensionPixelSize(R.dimen.CLOSE_PADDING);
            closeButton.setPadding(padding, padding, padding, padding);
            // The close icon is set only if the created button is an ImageView; otherwise it keeps
            // its own content but is still padded and added.
            if (closeButton instanceof ImageView) {
                ((ImageView) closeButton).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.CLOSE));
            }
            cashierContainer.addView(closeButton);
        }
    }

    @Override
    public void showLoadingViewVisible(boolean isLoading) {
        if (!isLoading) {
            super.showLoadingViewVisible(false);
        }
        // when the loading is in process, keep it with super, but always perform ours
        gaiTracker.fadeOverlay(isLoading);
    }

    @Override
    public boolean shouldClose() {
        return true;
    }

    @Override
    public boolean isTabBarVisible() {
        return false;
    }

    /**
     * The drawer/video flag follows focus in both directions, while screen tracking and the
     * nav-bar colour change happen only when focus is gained.
     */
    @Override
    public void onFragmentFocusChanged(boolean hasFocus) {
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.setDrawerHidesVideo(hasFocus);
        }

        if (hasFocus) {
            SessionTracker.trackScreen(gaiScreenName());

            FragmentActivity activity = getActivity();
            View contentView = getView();
            // Focus can arrive while the fragment has no activity or view, so the colour change is
            // skipped then.
            if (activity != null && contentView != null) {
                DisplayUtils.setNavigationBarColor(activity, contentView, R.color.BACKGROUND, true);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The screen name is read from the arguments at this point, so initImpl has to have stored
        // it before the view is created or the fallback name is used.
        gaiTracker = new MfOverlayController(gaiScreenName());
        return gaiTracker.onCreateView(
                super.onCreateView(inflater, container, savedInstanceState),
                inflater,
                savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Null when no view was ever created.
        if (gaiTracker != null) {
            gaiTracker.onDestroyView();
        }

        super.onDestroyView();
    }

    String gaiScreenName() {
        Bundle bundle = getArguments();
        // Returns the stored screen name, or the same fallback name when the arguments or the key
        // are missing; for example, a fragment built without any init call gets the fallback.
        return SoftAssert.checkAllNotNull(bundle) && bundle != null
                ? bundle.getString(MfScreenNames.GAI_SCREEN_NAME, "sn.gai.dontsend")
                : "sn.gai.dontsend";
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SoftAssert.checkAllNotNull(gaiTracker)) {
            gaiTracker.attachDrawerListener(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        gaiTracker.fadeOverlay(false);
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        // A null delegate means no navigation bar is shown for this fragment.
        return getWithNavBar() ? navBarDelegate : null;
    }

    // Options are stored in the fragment arguments
    public MfWebCashier2Fragment initHomeEx(boolean withNavBar, @Nullable String withStyle) {
        // storeOptions runs after the base init, so its keys are added to whatever arguments that
        // init left in place.
        initHome();
        storeOptions(withNavBar, withStyle);
        return this;
    }

    public MfWebCashier2Fragment initBalancesEx(boolean withNavBar, @Nullable String withStyle) {
        initBalances();
        storeOptions(withNavBar, withStyle);
        return this;
    }

    public MfWebCashier2Fragment initCashoutEx(boolean withNavBar, @Nullable String withStyle) {
        initCashout();
        storeOptions(withNavBar, withStyle);
        return this;
    }

    public MfWebCashier2Fragment initDepositEx(boolean withNavBar, @Nullable String withStyle) {
        initDeposit();
        storeOptions(withNavBar, withStyle);
        return this;
    }

    public MfWebCashier2Fragment initUrlEx(@NonNull String url, boolean withNavBar, @Nullable String withStyle) {
        initUrl(url);
        storeOptions(withNavBar, withStyle);
        return this;
    }

    public boolean getWithNavBar() {
        Bundle bundle = getArguments();
        return bundle != null && bundle.getBoolean(withNavBarKey);
    }

    /**
     * The mode must be non-null, because a switch on null throws NullPointerException; the base
     * call runs first, and the screen name is then written into the same arguments.
     */
    @Override
    protected void initImpl(WebComponentsEnums.WebCashierMode mode, String s) {
        super.initImpl(mode, s);

        String screenName;
        switch (mode) {
            case DEPOSIT:
                screenName = "sn.deposit";
                break;
            case CASHOUT:
                screenName = "sn.cashout";
                break;
            case BALANCES:
                screenName = "sn.balances";
                break;
            case HISTORY:
                screenName = "sn.transaction-history";
                break;
            case MANAGE_CURRENCIES:
                screenName = "sn.manage-currencies";
                break;
            // Any mode not listed, such as the home mode if it has its own value, is tracked as
            // "sn.cashier".
            default:
                screenName = "sn.cashier";
                break;
        }
        Bundle args = getArgumentsOrEmpty();
        args.putString(MfScreenNames.GAI_SCREEN_NAME, screenName);
        setArguments(args);
    }

    @Override
    public String getStyleName() {
        // A style stored by storeOptions wins. Otherwise a tablet uses "@wide-screen-dialog" and a
        // phone uses the base style; for example, initDepositEx(false, null) on a tablet gives
        // "@wide-screen-dialog".
        String argsStyleName = getArguments() != null
                ? getArguments().getString("WebComponentsConstants.StyleName", null)
                : null;

        if (StringUtils.isNonEmptyString(argsStyleName)) {
            return argsStyleName;
        } else {
            return DisplayUtils.isTablet()
                    ? "@wide-screen-dialog"
                    : super.getStyleName();
        }
    }
}
