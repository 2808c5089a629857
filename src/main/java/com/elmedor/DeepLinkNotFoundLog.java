/*
 * Shared singleton log message used when the SDK reports no deep link; it carries no data.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DeepLinkNotFoundLog extends Lambda implements Function0 {
    public static final DeepLinkNotFoundLog INSTANCE = new DeepLinkNotFoundLog();

    @Override
    public final String invoke() {
        return "Deep link not found";
    }

    DeepLinkNotFoundLog() {
        super(0);
    }
}
