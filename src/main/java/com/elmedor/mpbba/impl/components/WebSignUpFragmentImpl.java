/*
 * Shows the sign-up web page: Swiss sites get the Swiss StarsWeb sign-up container and all other
 * sites get the RAM sign-up container. The screen name and the translated navigation title both
 * come from the SIGN_UP mode, and login requests from the page are passed to Authentication.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRSwissURLType;
import com.elmedor.mpsrv.Translation;

/**
 * View with the signup web page.
 */

public abstract class WebSignUpFragmentImpl extends BaseWebScreen {

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        if (Configuration.getSiteId() == PYRLicense.PYRL_CH) {
            return SwissStarsWebContainer.getSwissStarsWebContainer(PYRSwissURLType.PYRSUT_Signup);
        } else {
            return RamWebViewContainer.getRamWebViewContainer(WebRamMode.SIGN_UP);
        }
    }

    @NonNull
    @Override
    public String getScreenName() {
        return WebRamMode.SIGN_UP.getScreenName();
    }

    /**
     * Skips the call while a session is already active, so Authentication.login is not called
     * again for a repeated request.
     */
    @Override
    public void onPerformLogin(String name, String password) {
        if (!Authentication.isLoggedIn()) {
            Authentication.login(name, password);
        }
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return navigationBarDelegate;
    }

    @Override
    public String getStyleName() {
        return "@platform-screen-big-dialog";
    }

    private final NavigationBarDelegate navigationBarDelegate = new NavigationBarDelegate.BasicNavigationBarDelegate() {
        @Override
        @Nullable
        public String getTitleText() {
            return Translation.translate(WebRamMode.SIGN_UP.getTitleTranslationTag());
        }
    };
}
