package com.elmedor.appupdate;

import com.elmedor.EventListener;

/**
 * Delivers onEventTournamentTickets with the long value captured at construction to each
 * EventListener.
 */
class TournamentTicketsNotifier extends Observable2.Notification2 {
    final MfRAMService owner;
    final long value;

    TournamentTicketsNotifier(MfRAMService mfRAMService, long j) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.value = j;
    }

    @Override
    public void deliver(Object obj) {
        notifyTournamentTickets((EventListener) obj);
    }

    public void notifyTournamentTickets(EventListener eventListener) {
        eventListener.onEventTournamentTickets(this.value);
    }
}
