/*
 * Notification that, on deliver, casts the listener to EventListener and triggers
 * onEventExternalModelsUpdateCheck, with no data besides its owning service.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class ExternalModelsUpdateCheckNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    ExternalModelsUpdateCheckNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyExternalModelsUpdateCheck((EventListener) listener);
    }

    public void notifyExternalModelsUpdateCheck(EventListener eventListener) {
        eventListener.onEventExternalModelsUpdateCheck();
    }
}
