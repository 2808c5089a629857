/*
 * Abstract web screen that hosts a mini game. initImpl stores the game's type and tag in the
 * fragment arguments, and every other method reads the type back through getMiniGameType, so the
 * arguments must be set before the screen is queried. The type decides the screen name and whether
 * a navigation bar is shown, and with it the style. It also decides which container renders the
 * game, and an app-config flag switches three of the types between two container implementations.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpsrv.PYRMiniGameType;
import com.elmedor.mpsrv.SrvDelegate;

public abstract class WebMiniGameFragmentImpl extends BaseWebScreen
{
    private static final String TAG = "WebMiniGameFragment_TAG";
    private static final String MINI_GAME_TYPE = "WebMiniGameFragment_MINI_GAME_TYPE";

    /**
     * Set lazily by getNavigationBarDelegate. It stays null for the types that have no bar.
     */
    private NavigationBarDelegate navigationBarDelegate;

    protected PYRMiniGameType getMiniGameType()
    {
        // PYRMT_None is the fallback type. It lands in the default branch of every switch below.
        return BundleCompat.getSerializable(getArguments(), MINI_GAME_TYPE, PYRMiniGameType.class, PYRMiniGameType.PYRMT_None);
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate()
    {
        // Caches the basic delegate once it is set. For the three bar-less types the field stays
        // null, so the switch runs again on each call and null is returned.
        if (navigationBarDelegate == null)
        {
            switch (getMiniGameType())
            {
                case PYRMT_BonusWheel:
                case PYRMT_PickAnObject:
                case PYRMT_SingleReel:
                    // these mini games are shown without a navigation bar.
                    break;
                default:
                    navigationBarDelegate = NavigationBarDelegate.BASIC_NAVIGATION_BA_BAR_DELEGATE;
                    break;
            }
        }
        return navigationBarDelegate;
    }

    @NonNull
    @Override
    public String getScreenName()
    {
        switch (getMiniGameType())
        {
            case PYRMT_BonusWheel:
                return "PYRScreenId_BonusWheel";
            case PYRMT_SingleReel:
                return "PYRScreenId_SingleReel";
            case PYRMT_PickAnObject:
                return "PYRScreenId_PickAnObject";
            case PYRMT_MatchDayMillions:
                return "PYRScreenId_MatchDayMillions";
            default:
                return "PYRScreenId_Unknown";
        }
    }

    @Override
    public String getStyleName()
    {
        // The style follows the delegate. A null delegate, which only the three bar-less types
        // produce, selects the no-navigation-bar style.
        return getNavigationBarDelegate() == null ?
                "@platform-screen-big-dialog-no-navigation-bar" : "@platform-screen-big-dialog";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer()
    {
        BaseWebViewContainer baseWebViewContainer = null;

        // A missing tag becomes an empty string. The arguments themselves must be non-null here.
        String tag = getArguments().getString(TAG, "");

        switch (getMiniGameType())
        {
            case PYRMT_BonusWheel:
            case PYRMT_SingleReel:
            case PYRMT_PickAnObject:
                SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
                // A null delegate counts as the flag being off, so these types fall back to
                // MiniGameWebViewContainer.
                if (srvDelegate != null && srvDelegate.getAppCfgBool("sw-miniGames.on", false))
                {
                    baseWebViewContainer = StarsWebMiniGameContainer.getStarsWebMiniGameContainer(tag);
                }
                else
                {
                    baseWebViewContainer = MiniGameWebViewContainer.getMiniGameWebViewContainer(tag);
                }
                break;
            case PYRMT_MatchDayMillions:
                // MatchDayMillions always uses the StarsWeb container, whatever the flag says.
                baseWebViewContainer = StarsWebMiniGameContainer.getStarsWebMiniGameContainer(tag);
                break;
            default:
                baseWebViewContainer = MiniGameWebViewContainer.getMiniGameWebViewContainer(tag);
                break;
        }

        return baseWebViewContainer;
    }

    public void initImpl(String tag, PYRMiniGameType miniGameType)
    {
        Bundle args = getArguments();
        if (args == null)
        {
            args = new Bundle();
        }

        args.putString(TAG, tag);
        // Stored as a Serializable, which getMiniGameType reads back as a PYRMiniGameType.
        args.putSerializable(MINI_GAME_TYPE, miniGameType);
        setArguments(args);
    }
}
