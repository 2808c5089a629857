/*
 * Web container for message box HTML: zoom is turned off, and after the base class handles a
 * tapped URL, the owning message box is dismissed if its data asks for auto-dismissal on link
 * clicks.
 */
package com.elmedor.mpbba.impl.components;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.MessageBoxFragmentData;

public class MessageBoxWebContainer extends SimpleHtmlWebViewContainer {

    @Override
    protected void initWebSettings(@NonNull WebSettings settings) {
        super.initWebSettings(settings);
        settings.setSupportZoom(false);
    }

    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
        // The base handling runs first, and its result is returned unchanged whether or not the
        // box is dismissed.
        boolean isUriRecognized = super.processURL(uriDetails);
        Fragment fragment = getFragment();
        if (fragment instanceof MessageBoxFragmentImpl) {
            MessageBoxFragmentImpl messageBoxFragment = (MessageBoxFragmentImpl) fragment;
            MessageBoxFragmentData messageBoxFragmentData = messageBoxFragment.getFragmentData();
            if (messageBoxFragmentData !=null && messageBoxFragmentData.isAutoDismissOnHrefClick()) {
                messageBoxFragment.dismissAllowingStateLoss();
            }
        }
        return isUriRecognized;
    }
}
