/*
 * Notification that, when delivered, casts the listener to EventListener and invokes
 * onEventBootstrapCompleted, with no data travelling with it.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class BootstrapCompletedNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    BootstrapCompletedNotifier(MfRAMService mfRAMService) {
        // The qualified super call binds the inner Notification2 to this service as its enclosing
        // instance.
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyBootstrapCompleted((EventListener) listener);
    }

    public void notifyBootstrapCompleted(EventListener eventListener) {
        eventListener.onEventBootstrapCompleted();
    }
}
