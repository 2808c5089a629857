/*
 * Abstract web screen for buying play-money chips. It picks one of four web view containers using
 * two independent switches. An app-config flag from the server delegate chooses the current or the
 * legacy container family. A play-money-only build installed from Google Play chooses the Play
 * Store variant; anything else gets the self-hosted variant.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRDownloadSource;
import com.elmedor.mpsrv.SrvDelegate;
import com.elmedor.mpsrv.Translation;

public abstract class WebFreemiumFragmentImpl extends BaseWebScreen
{
    private final NavigationBarDelegate navigationBarDelegate = new NavigationBarDelegate.BasicNavigationBarDelegate()
    {
        @Nullable
        @Override
        public String getTitleText()
        {
            return Translation.translate("TXTCLI_Buy_Play_Money_Chips");
        }
    };

    @Override
    public NavigationBarDelegate getNavigationBarDelegate()
    {
        return navigationBarDelegate;
    }

    @NonNull
    @Override
    public String getScreenName()
    {
        return "PYRScreenId_Freemium";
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
        // Both conditions must hold. A play-money-only build from any other download source gets
        // the self-hosted container.
        boolean isPlayMoneyInGooglePlayEnabled = Authorization.isPlayMoneyOnly() && Configuration.getDownloadSource() == PYRDownloadSource.PYRD_GooglePlay;
        SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
        // A null delegate counts as the flag being off. For example, a play-money-only Google Play
        // build with the flag off gets LegacyPlayStoreFreemiumWebViewContainer.
        if (srvDelegate != null && srvDelegate.getAppCfgBool("sw-play-money-cashier.on", false))
        {
            return isPlayMoneyInGooglePlayEnabled ? new PlayStoreFreemiumWebViewContainer() : new SelfHostedFreemiumWebViewContainer();
        }
        else
        {
            return isPlayMoneyInGooglePlayEnabled ? new LegacyPlayStoreFreemiumWebViewContainer() : new LegacySelfHostedFreemiumWebViewContainer();
        }
    }
}
