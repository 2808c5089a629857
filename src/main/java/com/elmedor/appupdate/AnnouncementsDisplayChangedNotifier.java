/*
 * Notification that, on deliver, casts the given listener to EventListener and calls its
 * announcements-display-changed callback, carrying no data besides the owning service.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class AnnouncementsDisplayChangedNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    AnnouncementsDisplayChangedNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyAnnouncementsDisplayChanged((EventListener) listener);
    }

    public void notifyAnnouncementsDisplayChanged(EventListener eventListener) {
        eventListener.onEventAnnouncementsDisplayChanged();
    }
}
