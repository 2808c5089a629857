/*
 * Notification that hands a Cipher captured at construction to each listener it is delivered to,
 * via onBiometricAuthenticationSuccessWithCipher, so every listener gets the same Cipher
 * reference.
 */
package com.elmedor.appupdate;

import com.elmedor.EventListener;

import javax.crypto.Cipher;

class BiometricAuthenticationSuccessNotifier extends Observable2.Notification2 {
    final Cipher cipher;
    final MfRAMService owner;

    BiometricAuthenticationSuccessNotifier(MfRAMService mfRAMService, Cipher cipher) {
        mfRAMService.super();
        this.owner = mfRAMService;
        this.cipher = cipher;
    }

    @Override
    public void deliver(Object listener) {
        notifyBiometricAuthenticationSuccess((EventListener) listener);
    }

    public void notifyBiometricAuthenticationSuccess(EventListener eventListener) {
        eventListener.onBiometricAuthenticationSuccessWithCipher(this.cipher);
    }
}
