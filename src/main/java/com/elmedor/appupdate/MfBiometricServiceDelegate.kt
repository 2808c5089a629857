/*
 * Each subclass instance registers itself with the FingerprintLogin singleton while being
 * constructed.
 */
package com.elmedor.appupdate

abstract class MfBiometricServiceDelegate {

    companion object {

        private fun registerObserver(delegate: MfBiometricServiceDelegate) {

            FingerprintLogin.getInstance().addObservable(delegate)
        }
    }

    init {
        registerObserver(this)
    }

    abstract fun onBiometricStateChanged()
}
