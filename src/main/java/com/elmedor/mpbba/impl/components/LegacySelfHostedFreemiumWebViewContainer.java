/*
 * Shows the fixed chip-purchase page with a web-services token, hides loading after navigation,
 * and closes the screen when the page navigates to host freemium with path leave.
 */
package com.elmedor.mpbba.impl.components;

import com.elmedor.mpsrv.PYRWebTokenType;

public class LegacySelfHostedFreemiumWebViewContainer extends BaseWebViewContainer {
    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();
        hideLoadingView();
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected String getWebTag() {
        return "freemium-buy-play-chips";
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return true;
    }

    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
        // Matched on host and path only, case-sensitively, for any scheme.
        if ("freemium".equals(uriDetails.host) &&
                "leave".equals(uriDetails.path)) {
            closeWebScreen();
            return true;
        }

        return super.processURL(uriDetails);
    }
}
