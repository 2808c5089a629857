/*
 * Builds the info log line for a resolved unified deep link on demand, appending its value, which
 * may be null.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DeepLinkLog extends Lambda implements Function0 {
    final String deepLinkValue;

    @Override
    public final String invoke() {
        return "Mf - App: UDL DeepLink - " + deepLinkValue;
    }

    DeepLinkLog(String deepLinkValue) {
        super(0);
        this.deepLinkValue = deepLinkValue;
    }
}
