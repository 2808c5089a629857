/*
 * Stateless zero-argument function run by CasinoRacesNotifier's scheduler; each invocation
 * notifies that notifier's observers with a new CasinoRacesUpdatedEvent and returns Unit.
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class CasinoRacesUpdateAction extends Lambda implements Function0 {
    public static final CasinoRacesUpdateAction INSTANCE = new CasinoRacesUpdateAction();

    @Override
    public final Object invoke() {
        dispatchUpdated();
        return Unit.INSTANCE;
    }

    public final void dispatchUpdated() {
        CasinoRacesNotifier.INSTANCE.notify(new CasinoRacesUpdatedEvent());
    }

    CasinoRacesUpdateAction() {
        // Arity 0 matches the Function0 contract.
        super(0);
    }
}
