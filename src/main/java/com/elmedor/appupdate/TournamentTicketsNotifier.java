/*
 * Notification carrying a long value fixed at construction; each delivery casts the listener to
 * EventListener and passes the value to onEventTournamentTickets.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class TournamentTicketsNotifier extends Observable2.Notification2 {
    final MfRAMService owner;
    final long value;

    TournamentTicketsNotifier(MfRAMService mfRAMService, long value) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.value = value;
    }

    @Override
    public void deliver(Object listener) {
        notifyTournamentTickets((EventListener) listener);
    }

    public void notifyTournamentTickets(EventListener eventListener) {
        eventListener.onEventTournamentTickets(this.value);
    }
}
