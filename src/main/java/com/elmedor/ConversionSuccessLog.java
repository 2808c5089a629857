/*
 * Shared singleton log message for successful conversion data; it carries no data, so one instance
 * serves every call.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ConversionSuccessLog extends Lambda implements Function0 {
    public static final ConversionSuccessLog INSTANCE = new ConversionSuccessLog();

    @Override
    public final String invoke() {
        return "onConversionDataSuccess";
    }

    ConversionSuccessLog() {
        super(0);
    }
}
