/*
 * Notification that, on deliver, casts the listener to EventListener and calls
 * onEventLoginFlowCancelled, with no data besides its owning service.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class LoginFlowCancelledNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    LoginFlowCancelledNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyLoginFlowCancelled((EventListener) listener);
    }

    public void notifyLoginFlowCancelled(EventListener eventListener) {
        eventListener.onEventLoginFlowCancelled();
    }
}
