package com.elmedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error consumer for the lifecycle subscription. Each error is passed to
 * CrashReporter.recordException.
 */
final class ErrorLogger extends LambdaBase implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        CrashReporter.recordException(error);
    }
}
