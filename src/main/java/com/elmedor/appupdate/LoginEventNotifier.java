/*
 * Notification carrying a login id fixed at construction; each delivery casts the listener to
 * EventListener and passes that id to onEventLogin.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class LoginEventNotifier extends Observable2.Notification2 {
    final String loginId;
    final MfRAMService owner;

    LoginEventNotifier(MfRAMService mfRAMService, String loginId) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.loginId = loginId;
    }

    @Override
    public void deliver(Object listener) {
        notifyLogin((EventListener) listener);
    }

    public void notifyLogin(EventListener eventListener) {
        eventListener.onEventLogin(this.loginId);
    }
}
