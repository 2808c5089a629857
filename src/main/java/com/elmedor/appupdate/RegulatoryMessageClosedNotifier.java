/*
 * Notification that, on deliver, casts the listener to EventListener and calls
 * onEventRegulatoryMessageClosed, with no data besides its owning service.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class RegulatoryMessageClosedNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    RegulatoryMessageClosedNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyRegulatoryMessageClosed((EventListener) listener);
    }

    public void notifyRegulatoryMessageClosed(EventListener eventListener) {
        eventListener.onEventRegulatoryMessageClosed();
    }
}
