package com.elmedor.appupdate;

import com.elmedor.EventListener;

/**
 * Delivers onEventSystemMaintenance with the message fixed at construction to every EventListener.
 */
class SystemMaintenanceNotifier extends Observable2.Notification2 {
    final String message;
    final MfRAMService owner;

    SystemMaintenanceNotifier(MfRAMService mfRAMService, String str) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.message = str;
    }

    @Override
    public void deliver(Object obj) {
        notifySystemMaintenance((EventListener) obj);
    }

    public void notifySystemMaintenance(EventListener eventListener) {
        eventListener.onEventSystemMaintenance(this.message);
    }
}
