/*
 * Notification carrying a game id fixed at construction; each delivery casts the listener to
 * EventListener and passes that id to onEventGameLeaveRequest.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class GameLeaveRequestNotifier extends Observable2.Notification2 {
    final String gameId;
    final MfRAMService owner;

    GameLeaveRequestNotifier(MfRAMService mfRAMService, String gameId) {
        // Binds the inner Notification2 to the service as its enclosing instance.
        mfRAMService.super();
        this.owner = mfRAMService;
        this.gameId = gameId;
    }

    @Override
    public void deliver(Object listener) {
        notifyGameLeaveRequest((EventListener) listener);
    }

    public void notifyGameLeaveRequest(EventListener eventListener) {
        eventListener.onEventGameLeaveRequest(this.gameId);
    }
}
