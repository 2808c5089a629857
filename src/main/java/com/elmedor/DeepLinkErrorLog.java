/*
 * Builds the failure log line for a deep-link lookup on demand, appending the SDK error through
 * String.valueOf, so a null error prints as null.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.appsflyer.deeplink.DeepLinkResult;

import kotlin.jvm.functions.Function0;

final class DeepLinkErrorLog extends Lambda implements Function0 {
    final DeepLinkResult.Error error;

    @Override
    public final String invoke() {
        return "There was an error getting Deep Link data: " + String.valueOf(error);
    }

    DeepLinkErrorLog(DeepLinkResult.Error error) {
        super(0);
        this.error = error;
    }
}
