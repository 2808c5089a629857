/*
 * Notification that, on deliver, casts the listener to EventListener and calls onEventGamesReady,
 * with no data besides its owning service.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class GamesReadyNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    GamesReadyNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyGamesReady((EventListener) listener);
    }

    public void notifyGamesReady(EventListener eventListener) {
        eventListener.onEventGamesReady();
    }
}
