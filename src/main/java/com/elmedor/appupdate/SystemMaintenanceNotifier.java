/*
 * Notification carrying a maintenance message string that is stored unchecked; each delivery casts
 * the listener to EventListener and passes that message to onEventSystemMaintenance.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class SystemMaintenanceNotifier extends Observable2.Notification2 {
    final String message;
    final MfRAMService owner;

    SystemMaintenanceNotifier(MfRAMService mfRAMService, String message) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.message = message;
    }

    @Override
    public void deliver(Object listener) {
        notifySystemMaintenance((EventListener) listener);
    }

    public void notifySystemMaintenance(EventListener eventListener) {
        eventListener.onEventSystemMaintenance(this.message);
    }
}
