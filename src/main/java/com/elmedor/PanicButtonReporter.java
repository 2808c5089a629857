/*
 * Singleton callback that takes the app-health client and records a true outcome for the
 * PanicButton metric; it is passed to MfAppHealthClient.withInstance.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class PanicButtonReporter extends Lambda<Unit> implements Function1<MfAppHealthClient, Unit> {
    public static final PanicButtonReporter INSTANCE = new PanicButtonReporter();

    @Override
    public Unit invoke(MfAppHealthClient client) {
        client.recordOutcome(AppHealthMetric.PanicButton, true);
        return Unit.INSTANCE;
    }

    PanicButtonReporter() {
        // Arity 1 matches the single parameter of Function1.
        super(1);
    }
}
