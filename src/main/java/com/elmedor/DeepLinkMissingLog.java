/*
 * Shared singleton log message used when a found deep link yields no usable value; it carries no
 * data.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DeepLinkMissingLog extends Lambda implements Function0 {
    public static final DeepLinkMissingLog INSTANCE = new DeepLinkMissingLog();

    @Override
    public final String invoke() {
        return "Deep link value not found";
    }

    DeepLinkMissingLog() {
        super(0);
    }
}
