/*
 * Supplies the deep-link debug message, built from the action's toString each time invoke is
 * called.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DeepLinkActionFactoryLog extends Lambda implements Function0 {
    final DeepLinkAction $action;

    DeepLinkActionFactoryLog(DeepLinkAction deepLinkAction) {
        super(0);
        this.$action = deepLinkAction;
    }

    @Override
    public final String invoke() {
        return "Action result from factory " + this.$action;
    }
}
