/*
 * Notification whose deliver casts the listener to EventListener and reports a failed biometric
 * authentication through onBiometricAuthenticationFailure, with no data attached.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

class BiometricAuthenticationFailureNotifier extends Observable2.Notification2 {
    final MfRAMService owner;

    BiometricAuthenticationFailureNotifier(MfRAMService mfRAMService) {
        mfRAMService.super();
        this.owner = mfRAMService;
    }

    @Override
    public void deliver(Object listener) {
        notifyBiometricAuthenticationFailure((EventListener) listener);
    }

    public void notifyBiometricAuthenticationFailure(EventListener eventListener) {
        eventListener.onBiometricAuthenticationFailure();
    }
}
