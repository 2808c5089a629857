package com.elmedor.appupdate;

import com.elmedor.EventListener;

/**
 * Delivers onEventLogin with the captured login id, the same call LoginNotifier makes.
 */
class LoginEventNotifier extends Observable2.Notification2 {
    final String loginId;
    final MfRAMService owner;

    LoginEventNotifier(MfRAMService mfRAMService, String str) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.loginId = str;
    }

    @Override
    public void deliver(Object obj) {
        notifyLogin((EventListener) obj);
    }

    public void notifyLogin(EventListener eventListener) {
        eventListener.onEventLogin(this.loginId);
    }
}
