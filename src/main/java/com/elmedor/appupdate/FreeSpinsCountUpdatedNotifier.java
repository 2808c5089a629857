/*
 * Notification that, on deliver, casts the listener to EventListener and calls
 * onEventFreeSpinsCountUpdated; the new count is not carried with it.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class FreeSpinsCountUpdatedNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    FreeSpinsCountUpdatedNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyFreeSpinsCountUpdated((EventListener) listener);
    }

    public void notifyFreeSpinsCountUpdated(EventListener eventListener) {
        eventListener.onEventFreeSpinsCountUpdated();
    }
}
