/*
 * Drives the VIP store web page: it loads the initial URL with a token of a fixed type, hides the
 * loading view once navigation finishes, and intercepts one application-scheme URL that closes the
 * screen, passing every other URL to the base container.
 */
package com.elmedor.mpbba.impl.components;

import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRWebTokenType;

public class WebVipStoreWebViewContainer extends BaseWebViewContainer {
    private static final String VIP_STORE_TAG = "mc_vipstore";

    protected WebVipStoreWebViewContainer() {
    }

    public static WebVipStoreWebViewContainer getWebVipStoreWebViewContainer() {
        return new WebVipStoreWebViewContainer();
    }

    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
        // Matching ignores case, and UriDetails has already dropped the path's leading slash, so
        // an application-scheme URI with host "VipStore" and path "/HIDE" matches; a null host
        // simply fails equalsIgnoreCase.
        if (Configuration.isApplicationScheme(uriDetails.scheme) && "vipstore".equalsIgnoreCase(uriDetails.host) && "hide".equalsIgnoreCase(uriDetails.path)) {
            closeWebScreen();
            return true;
        }
        return super.processURL(uriDetails);
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return true;
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();

        hideLoadingView();
    }

    @Override
    protected String getWebTag() {
        return VIP_STORE_TAG;
    }
}
