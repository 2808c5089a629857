package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter that records a successful PanicButton outcome. The super(1) argument is the
 * function's arity.
 */
final class PanicButtonReporter extends Lambda implements Function1 {
    public static final PanicButtonReporter INSTANCE = new PanicButtonReporter();

    @Override
    public Object invoke(Object obj) {
        // Casts the generic argument and returns Unit, as Function1 requires.
        invoke((MfAppHealthClient) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MfAppHealthClient client) {
        client.recordOutcome(AnalyticsEvent2.PanicButton, true);
    }

    PanicButtonReporter() {
        super(1);
    }
}
