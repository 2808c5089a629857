/*
 * Notification carrying an int count fixed at construction; delivering it casts the listener to
 * EventListener and passes that same count to onEventStarsCountersUpdated.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class StarsCountersUpdatedNotifier extends Observable2.Notification2 {
    final int count;
    final MfRAMService owner;

    StarsCountersUpdatedNotifier(MfRAMService mfRAMService, int count) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.count = count;
    }

    @Override
    public void deliver(Object listener) {
        notifyStarsCountersUpdated((EventListener) listener);
    }

    public void notifyStarsCountersUpdated(EventListener eventListener) {
        eventListener.onEventStarsCountersUpdated(this.count);
    }
}
