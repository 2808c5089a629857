/*
 * Notification that casts the listener it is delivered to as an EventListener and calls
 * onEventConfigurationChanged, with no data attached.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class ConfigurationChangedNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    ConfigurationChangedNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyConfigurationChanged((EventListener) listener);
    }

    public void notifyConfigurationChanged(EventListener eventListener) {
        eventListener.onEventConfigurationChanged();
    }
}
