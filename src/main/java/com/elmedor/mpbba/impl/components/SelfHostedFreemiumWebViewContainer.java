/*
 * Extends StarsWebViewContainer under the fixed tag freemium-buy-play-chips and requests a
 * PYRT_RationalWebServices token. It intercepts one URL: host freemium with path leave closes the
 * screen and counts as handled, and every other URL goes to the parent's processURL.
 */
package com.elmedor.mpbba.impl.components;

import com.elmedor.mpsrv.PYRWebTokenType;

public class SelfHostedFreemiumWebViewContainer extends StarsWebViewContainer {

    protected static final String WEB_TAG = "freemium-buy-play-chips";

    @Override
    protected String getWebTag() {
        return WEB_TAG;
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
        if ("freemium".equals(uriDetails.host)) {
            if ("leave".equals(uriDetails.path)) {
                closeWebScreen();
                return true;
            }
        }

        return super.processURL(uriDetails);
    }
}
