/*
 * Abstract web login screen. Its navigation-bar delegate keeps the basic delegate's behaviour with
 * no title override. It shows the Swiss login container on the PYRL_CH site and a plain base
 * container elsewhere. Credentials submitted by the page are passed to Authentication only while
 * no session exists.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRSwissURLType;

public abstract class WebLoginFragmentImpl extends BaseWebScreen
{
    private final NavigationBarDelegate navigationBarDelegate = new NavigationBarDelegate.BasicNavigationBarDelegate();

    @Override
    public NavigationBarDelegate getNavigationBarDelegate()
    {
        return navigationBarDelegate;
    }

    @NonNull
    @Override
    public String getScreenName()
    {
        return "PYRScreenId_WebLogin";
    }

    @Override
    public String getStyleName()
    {
        return "@platform-screen-big-dialog";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer()
    {
        if (Configuration.getSiteId() == PYRLicense.PYRL_CH)
        {
            return SwissStarsWebContainer.getSwissStarsWebContainer(PYRSwissURLType.PYRSUT_Login);
        }
        return new BaseWebViewContainer();
    }

    @Override
    public void onPerformLogin(String username, String password)
    {
        // Skips login while a session is active, so a repeated submission does not start a second
        // login.
        if (!Authentication.isLoggedIn())
        {
            Authentication.login(username, password);
        }
    }
}
