/*
 * Gives the web screen a big-dialog style without a navigation bar and a fixed screen name, and
 * builds a fresh VIP store container each time one is requested.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.impl.styler.StyleConstants.StyleNames;

public abstract class WebVipStoreFragmentImpl extends BaseWebScreen {

    @Override
    public String getStyleName() {
        return StyleNames.PLATFORM_SCREEN_BIG_DIALOG_NO_NAVIGATION_BAR_STYLE;
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "PYRScreenId_VipStore";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        return WebVipStoreWebViewContainer.getWebVipStoreWebViewContainer();
    }
}
