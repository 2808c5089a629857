/*
 * Progress listener for a client switch started by DeepLinkRouter: when phase 4 is reported,
 * whatever isSuccess says, it runs handleDeepLink again on the stored URI.
 */
package com.elmedor;

import android.net.Uri;

import com.elmedor.appupdate.MfUniClientService;

public final class PendingLinkListener extends MfUniClientService.ProgressListener {
    final Uri uri;

    PendingLinkListener(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onProgress(int phase, boolean isSuccess) {
        if (phase != 4) {
            return;
        }
        DeepLinkRouter.INSTANCE.handleDeepLink(this.uri);
    }
}
