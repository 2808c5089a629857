package com.elmedor.appupdate;

import com.elmedor.EventListener;

/**
 * Delivers onEventGameLeaveRequest with the game id fixed at construction to every EventListener.
 */
class GameLeaveRequestNotifier extends Observable2.Notification2 {
    final String gameId;
    final MfRAMService owner;

    GameLeaveRequestNotifier(MfRAMService mfRAMService, String str) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.gameId = str;
    }

    @Override
    public void deliver(Object obj) {
        notifyGameLeaveRequest((EventListener) obj);
    }

    public void notifyGameLeaveRequest(EventListener eventListener) {
        eventListener.onEventGameLeaveRequest(this.gameId);
    }
}
