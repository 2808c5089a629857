/*
 * Shows the Stars Rewards chest list and chooses the newer or the legacy web container from the
 * "sw-chest-inventory.on" app config flag each time a container is requested. The title is the
 * translated chests tag, and the style comes from the shared getStyleName helper.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpsrv.SrvDelegate;
import com.elmedor.mpsrv.Translation;

public abstract class WebStarsRewardsChestListFragmentImpl extends BaseWebScreen {
    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return navigationBarDelegate;
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "PYRScreenId_StarsRewardsChestList";
    }

    @Override
    public String getStyleName() {
        return getStyleName(this);
    }

    @Override
    @NonNull
    public BaseWebViewContainer getWebViewContainer() {
        SrvDelegate srv = PlatformApplication.getInstance().getSrvDelegate();
        // Without a service delegate, or when the flag is unset or false, the legacy container is
        // used.
        if (srv != null && srv.getAppCfgBool("sw-chest-inventory.on",false)) {
            return StarsRewardsChestListWebViewContainer.getStarsRewardsChestListWebViewContainer();
        } else {
            return LegacyStarsRewardsChestListWebViewContainer.getStarsRewardsChestListWebViewContainer();
        }
    }

    private final NavigationBarDelegate navigationBarDelegate = new NavigationBarDelegate.BasicNavigationBarDelegate() {
        @Override
        @Nullable
        public String getTitleText() {
            return Translation.translate("TXTCLI_Chests");
        }
    };

    /**
     * Has nothing to set up, so calling it has no effect.
     */
    protected void initImpl() {

    }
}
