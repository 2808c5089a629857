/*
 * Builds the warning text for a failed conversion-data fetch on demand, prefixing the SDK's error
 * string; a null error prints as null.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ConversionFailLog extends Lambda implements Function0 {
    final String error;

    @Override
    public final String invoke() {
        return "Error onConversionDataFail: " + error;
    }

    ConversionFailLog(String error) {
        super(0);
        this.error = error;
    }
}
