/*
 * Notification that, on deliver, casts the listener to EventListener and calls
 * onEventTournamentTicketsUpdated, with no count or ticket data attached.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class TournamentTicketsUpdatedNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    TournamentTicketsUpdatedNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyTournamentTicketsUpdated((EventListener) listener);
    }

    public void notifyTournamentTicketsUpdated(EventListener eventListener) {
        eventListener.onEventTournamentTicketsUpdated();
    }
}
