/*
 * Notification that, on deliver, casts the listener to EventListener and calls
 * onEventFreeSpinsUpdated, with no data besides its owning service.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class FreeSpinsUpdatedNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    FreeSpinsUpdatedNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyFreeSpinsUpdated((EventListener) listener);
    }

    public void notifyFreeSpinsUpdated(EventListener eventListener) {
        eventListener.onEventFreeSpinsUpdated();
    }
}
