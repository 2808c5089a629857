/*
 * Builds a bonuses web screen whose mode and optional bonus id are kept in the fragment's argument
 * Bundle. initImpl writes them; the navigation title, screen name and container choice read them
 * back. These readers call methods on the mode without a null check, so initImpl must have stored
 * a mode before any of them runs. Which container is built depends on the mode's support condition
 * and an app configuration flag, checked afresh on each getWebViewContainer call.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpsrv.SrvDelegate;
import com.elmedor.mpsrv.Translation;

import java.math.BigInteger;

@SuppressWarnings("WeakerAccess")
public abstract class WebBonusesFragmentImpl extends BaseWebScreen {

    private static final String MODE = "BonusesScreen_MODE";

    private final static String BONUS_ID = "BonusesScreen_ID";

    /**
     * Created once per fragment but reads the mode on every call, so the title follows the
     * arguments current at that moment.
     */
    private final NavigationBarDelegate navigationBarDelegate = new NavigationBarDelegate.BasicNavigationBarDelegate() {
        @Override
        public @Nullable String getTitleText() {
            return Translation.translate(getMode().getTitleTranslationTag());
        }
    };

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return navigationBarDelegate;
    }

    private BigInteger getBonusId() {
        return BundleCompat.getSerializable(getArguments(), BONUS_ID, BigInteger.class);
    }

    private WebComponentsEnums.WebBonusesMode getMode() {
        return BundleCompat.getSerializable(getArguments(), MODE, WebComponentsEnums.WebBonusesMode.class);
    }

    @Override
    public @NonNull String getScreenName() {
        return getMode().getScreenName();
    }

    @Override
    public String getStyleName() {
        return "@platform-screen-big-dialog";
    }

    @Override
    public @NonNull BaseWebViewContainer getWebViewContainer() {
        final WebComponentsEnums.WebBonusesMode mode = getMode();
        final BigInteger bonusId = getBonusId();
        // A null condition means the mode has no switch, and StarsWebBonusesContainer is used.
        final String supportSwCondition = mode.getSupportSwCondition();
        final PlatformApplication platformApplication = PlatformApplication.getInstance();
        final SrvDelegate srvDelegate = platformApplication.getSrvDelegate();
        // BonusesWebViewContainer is chosen only when a condition exists, the delegate is present
        // and the flag is false, with false passed as the default; a missing delegate falls to
        // StarsWebBonusesContainer.
        return ((supportSwCondition != null) && (srvDelegate != null) && !srvDelegate.getAppCfgBool(supportSwCondition, false)) ?
                BonusesWebViewContainer.getBonusesWebViewContainer(mode, bonusId)
                : StarsWebBonusesContainer.getBonusesWebViewContainer(mode, bonusId);
    }

    protected void initImpl(@NonNull WebComponentsEnums.WebBonusesMode mode, @Nullable BigInteger bonusId) {
        Bundle arguments = getArguments();
        // Existing arguments are reused so that other keys already set on this fragment survive.
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putSerializable(MODE, mode);
        // A null bonus id is stored too, replacing any id from an earlier call.
        arguments.putSerializable(BONUS_ID, bonusId);
        setArguments(arguments);
    }
}
