/*
 * Builds a web cashier screen from a mode, plus an optional parameter suffix and URL, all kept in
 * the fragment's arguments. The initImpl overloads chain down to the three-argument form, which
 * does the writing; getScreenName and getWebViewContainer read the values back and tolerate a
 * missing mode. The container depends on the site and on the mode's token. onResume records the
 * fragment tag in a static field shared by every instance.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicense;

public abstract class WebCashier2FragmentImpl extends BaseWebScreen {

    /**
     * Static and rewritten on each resume, so it holds the tag of whichever cashier fragment
     * resumed last, and stays null until the first resume.
     */
    public static String lastResumedTag = null;

    private static final String WEB_CASHIER_MODE = "WEB_CASHIER_MODE";
    private static final String WEB_CASHIER_PARAMS = "WEB_CASHIER_PARAMS";
    private static final String WEB_CASHIER_URL = "WEB_CASHIER_URL";

    protected void initImpl(@NonNull final WebComponentsEnums.WebCashierMode webCashierMode,
                            @Nullable final String cashierParams,
                            @Nullable final String cashierUrl) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }

        arguments.putSerializable(WEB_CASHIER_MODE, webCashierMode);

        // Null params and URL are skipped rather than stored, so values from an earlier call
        // remain in reused arguments.
        if (cashierParams != null) {
            arguments.putString(WEB_CASHIER_PARAMS, cashierParams);
        }

        if (cashierUrl != null) {
            arguments.putString(WEB_CASHIER_URL, cashierUrl);
        }

        setArguments(arguments);
    }

    protected void initImpl(@NonNull final WebComponentsEnums.WebCashierMode webCashierMode,
                            @Nullable final String cashierParams) {
        initImpl(webCashierMode, cashierParams, null);
    }

    protected void initImpl(@NonNull final WebComponentsEnums.WebCashierMode webCashierMode) {
        initImpl(webCashierMode, null);
    }

    protected @Nullable WebComponentsEnums.WebCashierMode getMode() {
        return BundleCompat.getSerializable(getArguments(), WEB_CASHIER_MODE, WebComponentsEnums.WebCashierMode.class);
    }

    @Override
    public @NonNull String getScreenName() {
        final WebComponentsEnums.WebCashierMode mode = getMode();
        // Falls back to an unknown screen id when no mode has been stored.
        return (mode != null) ? mode.getScreenName() : "PYRScreenId_Unknown";
    }

    @Override
    public String getStyleName() {
        return "@platform-screen-big-dialog-no-navigation-bar";
    }

    @Override
    public @NonNull BaseWebViewContainer getWebViewContainer() {
        final WebComponentsEnums.WebCashierMode mode = getMode();
        BaseWebViewContainer webViewContainer;

        // The Swiss site check comes first, so on that site the mode's token and the stored params
        // and URL are not consulted.
        if ((mode != null) && (Configuration.getSiteId() == PYRLicense.PYRL_CH)) {
            webViewContainer = new SwissStarsWebContainer(mode.getSwissURLType());
        } else if ((mode != null) && !mode.getToken().isEmpty()) {
            String suffix = null;
            String url = null;

            Bundle arguments = getArguments();
            if (arguments != null) {
                suffix = arguments.getString(WEB_CASHIER_PARAMS);
                url = arguments.getString(WEB_CASHIER_URL);
            }

            webViewContainer = CashierWebViewContainer.getCashierWebViewContainer(mode, suffix, url);
        } else {
            // With no usable mode, a plain base container is returned to meet the non-null
            // contract while the screen closes itself.
            webViewContainer = new BaseWebViewContainer();
            close();
        }

        return webViewContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumedTag = getTag();
    }
}
