/*
 * Web container for the Stars Rewards info page. It closes on back press or on a valid "close"
 * message from the page, and hides the loading view when navigation finishes. Every URL is passed
 * to the base class with an "external-" prefix added.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.utils.UrlUtils;

public class WebStarsRewardsInfoContainer extends BaseWebViewContainer {

    @Override
    protected boolean closeOnBackPressed() {
        return true;
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String handlerName, @NonNull String msg) {
        // Messages that fail the handler check, and any other handler name, go to the base class.
        if (isValidJScriptMsgHandler(msg)) {
            if ("close".equalsIgnoreCase(handlerName)) {
                closeWebScreen();
                return;
            }
        }

        super.processJavaScriptMessage(handlerName, msg);
    }

    @Nullable
    @Override
    protected String getWebTag() {
        return "starsrewards_info";
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();
        hideLoadingView();
    }

    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
        // Rebuilds the details from the prefixed URI; when that gives null, the original details
        // are used.
        WebViewScreenUtils.UriDetails newUriDetails = WebViewScreenUtils.UriDetails.build(
                UrlUtils.safeParseUri(
                        "WebStarsRewardsInfoContainer",
                        "external-" + uriDetails.uri.toString()
                )
        );
        return super.processURL(newUriDetails != null ? newUriDetails : uriDetails);
    }
}
