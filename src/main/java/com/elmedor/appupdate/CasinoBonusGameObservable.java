/*
 * Singleton observable whose notifyBonusGamesUpdated sends a new CasinoBonusGameEvent to every
 * live MfCasinoBonusGameDelegate.
 */
package com.elmedor.appupdate;

public final class CasinoBonusGameObservable extends Observable2<MfCasinoBonusGameDelegate> {

    public static final CasinoBonusGameObservable INSTANCE = new CasinoBonusGameObservable();

    private CasinoBonusGameObservable() {}

    public final void notifyBonusGamesUpdated() {
        INSTANCE.notify(new CasinoBonusGameEvent());
    }
}
