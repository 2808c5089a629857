/*
 * Abstract web screen that shows a contact-support page and can resume a logout when the hosting
 * activity finishes. initImpl must run before the screen is shown. It stores the optional params
 * string and the logout flag in the fragment arguments, which getWebViewContainer and onDestroy
 * later read. On the PYRL_CH site the params are not used, and a Swiss support-chat container is
 * returned instead.
 */
package com.elmedor.mpbba.impl.components;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRSwissURLType;
import com.elmedor.mpsrv.Translation;

public abstract class WebContactSupportFragmentImpl extends BaseWebScreen
{
    /**
     * Argument keys. Both methods that write to the arguments and the methods that read them use
     * these keys.
     */
    private static final String PARAMS = "ContactSupportScreenParams";
    private static final String RESUME_LOGOUT_ON_CLOSE = "ContactSupportScreenResumeLogoutOnClose";

    private final NavigationBarDelegate navigationBarDelegate = new NavigationBarDelegate.BasicNavigationBarDelegate()
    {
        @Nullable
        @Override
        public String getTitleText()
        {
            return Translation.translate("TXTCLI_Contact_Support");
        }
    };

    private boolean resumeLogoutOnClose;

    @NonNull
    @Override
    public NavigationBarDelegate getNavigationBarDelegate()
    {
        return navigationBarDelegate;
    }

    @NonNull
    @Override
    public String getScreenName()
    {
        return "PYRScreenId_ContactSupport";
    }

    @Nullable
    @Override
    public String getStyleName()
    {
        return "@platform-screen-big-dialog-no-navigation-bar";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer()
    {
        // The site check comes first, so on the Swiss site the stored params never reach a
        // container.
        if (Configuration.getSiteId() == PYRLicense.PYRL_CH)
        {
            return SwissStarsWebContainer.getSwissStarsWebContainer(PYRSwissURLType.PYRSUT_SupportChat);
        }

        Bundle args = getArguments();
        // Passes null to the factory when there are no arguments or no PARAMS key.
        return ContactSupportWebViewContainer.getContactSupportWebViewContainer(args != null ? args.getString(PARAMS) : null);
    }

    /**
     * Initialise the screen.
     */
    public void initImpl(@Nullable String params, boolean resumeLogoutOnClose)
    {
        // This flag lives in a field and also in the arguments bundle like params.
        this.resumeLogoutOnClose = resumeLogoutOnClose;

        Bundle args = getArguments();
        // Reuses an existing arguments bundle, so keys that were put there earlier are kept.
        if (args == null)
        {
            args = new Bundle();
        }
        args.putBoolean(RESUME_LOGOUT_ON_CLOSE, resumeLogoutOnClose);

        // A null params leaves any earlier PARAMS value in a reused bundle unchanged.
        if (params != null)
        {
            args.putString(PARAMS, params);
        }

        setArguments(args);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Bundle args = getArguments();
        // Either source is enough. The field is reset to false when the system recreates the
        // fragment, but the copy in the bundle survives.
        if (resumeLogoutOnClose || (args != null && args.getBoolean(RESUME_LOGOUT_ON_CLOSE)))
        {
            Activity activity = getActivity();
            // resumeLogout is called only when the whole activity is finishing. A destroy from a
            // configuration change, or one that removes only this fragment, skips it.
            if (activity != null && activity.isFinishing())
            {
                Authentication.resumeLogout();
            }
        }
    }
}
