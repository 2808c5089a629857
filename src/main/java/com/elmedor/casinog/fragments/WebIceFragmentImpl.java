/*
 * Base for ICE web screens. initImpl stores a query string in the arguments under
 * WebIceScreen_PARAMS, and getWebViewContainer reads it back to build the container from one of
 * three factories. The ICE2 authorization flag takes precedence. Otherwise the app config flag
 * ng-sw-ice1-enabled.on selects the ICE1 factory, and when that flag is off, missing, or there is
 * no SrvDelegate, the default factory is used.
 */
package com.elmedor.casinog.fragments;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elmedor.Ice1ContainerFactory;
import com.elmedor.IceContainerFactory;
import com.elmedor.casinog.App;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.impl.components.BaseWebScreen;
import com.elmedor.mpbba.impl.components.BaseWebViewContainer;
import com.elmedor.mpbba.impl.components.StarsWebIceContainer;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.SrvDelegate;

public abstract class WebIceFragmentImpl extends BaseWebScreen {

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return NavigationBarDelegate.BASIC_NAVIGATION_BA_BAR_DELEGATE;
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "PYRScreenId_Ice";
    }

    @Override
    public String getStyleName() {
        return "@platform-screen-big-dialog";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        BaseBundle arguments = getArguments();
        // params stays null when the fragment has no arguments.
        String params = (arguments == null) ? null : arguments.getString("WebIceScreen_PARAMS");

        if (Authorization.isICE2Enabled()) {
            return StarsWebIceContainer.getWebIceContainer(params);
        }

        SrvDelegate cfg = App.getInstance().getSrvDelegate();
        boolean use_ice1 = (cfg != null) && cfg.getAppCfgBool("ng-sw-ice1-enabled.on", false);
        return use_ice1 ? Ice1ContainerFactory.createContainer(params) : IceContainerFactory.createContainer(params);
    }

    protected void initImpl(String query) {
        // Existing arguments are kept; only the params entry is added or replaced.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("WebIceScreen_PARAMS", query);
        setArguments(args);
    }
}
