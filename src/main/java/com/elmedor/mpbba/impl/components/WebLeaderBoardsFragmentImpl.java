/*
 * Abstract web screen for leaderboards. initImpl stores an optional query string in the fragment
 * arguments, and getWebViewContainer reads it back and passes it to one of two containers. An
 * app-config flag from the server delegate selects the StarsWeb container built by
 * createSwLeaderBoardsContainer. Otherwise the raw params go to the LeaderBoardWebViewContainer
 * factory.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpsrv.SrvDelegate;
import com.elmedor.mpsrv.Translation;

public abstract class WebLeaderBoardsFragmentImpl extends BaseWebScreen
{
    private static final String PARAMS = "WebLeaderBoardsScreen_PARAMS";

    private final NavigationBarDelegate navigationBarDelegate = new NavigationBarDelegate.BasicNavigationBarDelegate()
    {
        @Nullable
        @Override
        public String getTitleText()
        {
            return Translation.translate("TXTCLI_Leader_Boards");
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
        return "PYRScreenId_LeaderBoards";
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
        // getArguments() is used without a null check, so the arguments must already be set by
        // initImpl when this runs.
        String params = getArguments().getString(PARAMS);
        SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
        // A null delegate counts as the flag being off, which selects the older leaderboard
        // container.
        if (srvDelegate != null && srvDelegate.getAppCfgBool("ng-sw-ice-leaderboards-enabled.on", false))
        {
            return createSwLeaderBoardsContainer(params);
        }
        else
        {
            return LeaderBoardWebViewContainer.getLeaderBoardWebViewContainer(params);
        }
    }

    @NonNull
    protected static StarsWebViewContainer createSwLeaderBoardsContainer(String params)
    {
        StarsWebViewContainer webViewContainer = new StarsWebViewContainer();
        // Appends the params to the web tag as a query. For example, params "id=5" gives
        // "ice-leaderboards?id=5", while null or empty params give plain "ice-leaderboards".
        webViewContainer.setWebTag(!TextUtils.isEmpty(params) ? String.format("%s?%s", "ice-leaderboards", params) : "ice-leaderboards");
        webViewContainer.setAuthenticatedContainer();
        return webViewContainer;
    }

    /**
     * Initialise the screen.
     */
    protected void initImpl(@Nullable String params)
    {
        Bundle args = getArguments();
        if (args == null)
        {
            args = new Bundle();
        }

        // A null params is stored as well. It replaces any earlier value, so the later getString
        // call returns null.
        args.putString(PARAMS, params);
        setArguments(args);
    }

}
