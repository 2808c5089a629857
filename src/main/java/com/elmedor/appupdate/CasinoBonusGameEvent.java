/*
 * Notification bound to CasinoBonusGameObservable.INSTANCE that calls onEventBonusGamesUpdated on
 * each delegate it is dispatched to.
 */
package com.elmedor.appupdate;

public final class CasinoBonusGameEvent extends Observable2<MfCasinoBonusGameDelegate>.Notification2<MfCasinoBonusGameDelegate> {
    CasinoBonusGameEvent() {
        // Notification2 is an inner class, so the qualified super call supplies the enclosing
        // observable instance.
        CasinoBonusGameObservable.INSTANCE.super();
    }

    @Override
    public void notifyDelegate(MfCasinoBonusGameDelegate mfCasinoBonusGameDelegate) {
        mfCasinoBonusGameDelegate.onEventBonusGamesUpdated();
    }
}
