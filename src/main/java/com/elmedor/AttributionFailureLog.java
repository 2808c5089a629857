/*
 * Builds the warning text for an AppsFlyer attribution failure on demand, prefixing the SDK's
 * error string; a null error prints as null.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class AttributionFailureLog extends Lambda implements Function0 {
    final String error;

    @Override
    public final String invoke() {
        return "Error onAttributionFailure: " + error;
    }

    AttributionFailureLog(String error) {
        super(0);
        this.error = error;
    }
}
