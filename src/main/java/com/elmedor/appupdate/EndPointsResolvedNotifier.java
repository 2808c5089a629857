/*
 * Notification that, on deliver, casts the listener to EventListener and signals
 * onEventEndPointsResolved, with no data besides its owning service.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class EndPointsResolvedNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    EndPointsResolvedNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyEndPointsResolved((EventListener) listener);
    }

    public void notifyEndPointsResolved(EventListener eventListener) {
        eventListener.onEventEndPointsResolved();
    }
}
