/*
 * Sends RSA token requests through Authentication and reports each result to an ActionListener
 * that is held weakly, so this manager never keeps that listener alive. activateRsa,
 * changeRsaState and validateRsaSerialNumber each replace the current Authentication.Listener
 * before sending. Its success callbacks save the last PIN to private preferences when that PIN is
 * non-blank, and its error callbacks overwrite the saved PIN with an empty string. Every callback
 * then calls cleanup. The pin and listener fields are shared by all requests, so only the latest
 * request's listener is kept.
 */
package com.elmedor;

import android.content.SharedPreferences;

import com.elmedor.casinog.App;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.PYRPinAction;

import java.lang.ref.WeakReference;

public final class RsaActivationManager {
    /**
     * Weak, so a collected ActionListener simply gets no notification; each callback checks both
     * for a null reference and for a cleared one.
     */
    private WeakReference<ActionListener> callbackRef;
    private Authentication.Listener listener;

    /**
     * PIN from the last activate or change request; it starts empty, which the blank checks treat
     * as nothing to save.
     */
    private String pin = "";

    /**
     * Key, inside the prefsName preference file, under which storePin writes the PIN.
     */
    private final String pinKey = "rsaPin";

    private final String prefsName = "MfRSAPreference";

    public RsaActivationManager(ActionListener actionListener) {
        this.callbackRef = new WeakReference<>(actionListener);
    }

    // An answer's callback may have made the next request's listener, which stays.
    private final void cleanup(Authentication.Listener answered) {
        if (this.listener == answered) releaseListener();
    }

    /**
     * Releasing first means this manager holds one listener at a time, and the previous one is
     * deleted instead of being left behind.
     */
    private final void createListener() {
        releaseListener();
        this.listener = new Authentication.Listener() {
            @Override
            public void onActivateRsa(long requestId) {
                super.onActivateRsa(requestId);
                // A blank PIN (the initial empty string, or only whitespace) is not written, so
                // any PIN saved earlier stays.
                if (!kotlin.text.StringsKt.isBlank(RsaActivationManager.this.pin)) {
                    RsaActivationManager rsaActivationManager = RsaActivationManager.this;
                    rsaActivationManager.storePin(rsaActivationManager.pin);
                }
                // Storing before notifying lets onActivated read the new PIN, because apply
                // updates the in-memory preferences at once.
                WeakReference<ActionListener> callbackRef = RsaActivationManager.this.callbackRef;
                if (callbackRef != null) {
                    ActionListener actionListener = callbackRef.get();
                    if (actionListener != null) {
                        actionListener.onActivated();
                    }
                }
                RsaActivationManager.this.cleanup(this);
            }

            @Override
            public void onActivateRsaError(com.elmedor.mpsrv.Error error) {
                super.onActivateRsaError(error);
                // Any failure clears the saved PIN, including one saved by an earlier successful
                // request.
                RsaActivationManager.this.storePin("");
                WeakReference<ActionListener> callbackRef = RsaActivationManager.this.callbackRef;
                if (callbackRef != null) {
                    ActionListener actionListener = callbackRef.get();
                    if (actionListener != null) {
                        actionListener.onError(error.getErrStr());
                    }
                }
                RsaActivationManager.this.cleanup(this);
            }

            @Override
            public void onChangeRsaState(long requestId) {
                super.onChangeRsaState(requestId);
                if (!kotlin.text.StringsKt.isBlank(RsaActivationManager.this.pin)) {
                    RsaActivationManager rsaActivationManager = RsaActivationManager.this;
                    rsaActivationManager.storePin(rsaActivationManager.pin);
                }
                WeakReference<ActionListener> callbackRef = RsaActivationManager.this.callbackRef;
                if (callbackRef != null) {
                    ActionListener actionListener = callbackRef.get();
                    if (actionListener != null) {
                        actionListener.onStateChanged();
                    }
                }
                RsaActivationManager.this.cleanup(this);
            }

            @Override
            public void onChangeRsaStateError(com.elmedor.mpsrv.Error error) {
                super.onChangeRsaStateError(error);
                RsaActivationManager.this.storePin("");
                WeakReference<ActionListener> callbackRef = RsaActivationManager.this.callbackRef;
                if (callbackRef != null) {
                    ActionListener actionListener = callbackRef.get();
                    if (actionListener != null) {
                        actionListener.onError(error.getErrStr());
                    }
                }
                RsaActivationManager.this.cleanup(this);
            }

            @Override
            public void onValidateRsaSerialNumber(long requestId) {
                super.onValidateRsaSerialNumber(requestId);
                // validateRsaSerialNumber does not set pin, so this saves the PIN from the last
                // activate or change call, if any.
                if (!kotlin.text.StringsKt.isBlank(RsaActivationManager.this.pin)) {
                    RsaActivationManager rsaActivationManager = RsaActivationManager.this;
                    rsaActivationManager.storePin(rsaActivationManager.pin);
                }
                WeakReference<ActionListener> callbackRef = RsaActivationManager.this.callbackRef;
                if (callbackRef != null) {
                    ActionListener actionListener = callbackRef.get();
                    if (actionListener != null) {
                        actionListener.onSerialNumberValidated();
                    }
                }
                RsaActivationManager.this.cleanup(this);
            }

            @Override
            public void onValidateRsaSerialNumberError(com.elmedor.mpsrv.Error error) {
                super.onValidateRsaSerialNumberError(error);
                RsaActivationManager.this.storePin("");
                WeakReference<ActionListener> callbackRef = RsaActivationManager.this.callbackRef;
                if (callbackRef != null) {
                    ActionListener actionListener = callbackRef.get();
                    if (actionListener != null) {
                        actionListener.onError(error.getErrStr());
                    }
                }
                RsaActivationManager.this.cleanup(this);
            }
        };
    }

    private final SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return App.getContext().getSharedPreferences(this.prefsName, 0);
    }

    /**
     * Calls delete before dropping the reference; the null makes a later releaseListener or
     * cleanup do nothing.
     */
    private final void releaseListener() {
        Authentication.Listener listener = this.listener;
        if (listener != null) {
            listener.delete();
        }
        this.listener = null;
    }

    private final void storePin(String pinValue) {
        // apply writes to disk in the background and reports no failure.
        getPrefs().edit().putString(this.pinKey, pinValue).apply();
    }

    public final void activateRsa(String pin, String credential, String code) {
        // Set before sending so that the success callback can save it.
        this.pin = pin;
        createListener();
        Authentication.activateRsa(pin, credential, code);
    }

    public final void changeRsaState(String pin, String credential, PYRPinAction action, String code) {
        this.pin = pin;
        createListener();
        Authentication.changeRsaState(pin, credential, action, code);
    }

    /**
     * Unlike the other three requests, this changes neither pin nor listener.
     */
    public final void reconnectRsa(String credential, String code) {
        Authentication.reconnectRSA(credential, code);
    }

    public final void validateRsaSerialNumber(String serialNumber) {
        // pin keeps its previous value here; see the success handler above.
        createListener();
        Authentication.validateRsaSerialNumber(serialNumber);
    }
}
