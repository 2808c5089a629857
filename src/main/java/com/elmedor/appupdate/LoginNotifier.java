package com.elmedor.appupdate;

import com.elmedor.EventListener;

/**
 * Delivers onEventLogin with the login id captured at construction to each EventListener.
 */
class LoginNotifier extends Observable2.Notification2 {
    final String loginId;
    final MfRAMService owner;

    LoginNotifier(MfRAMService mfRAMService, String str) {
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
