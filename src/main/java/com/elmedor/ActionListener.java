package com.elmedor;

/**
 * Callbacks of the RSA token flow: the serial number validated, the token activated, its state
 * changed, the login after a reconnect, the dialog closed, plus an error message.
 */
public interface ActionListener {
    void onSerialNumberValidated();

    void onActivated();

    void onStateChanged();

    void onLoginSuccess();

    void onClose();

    void onError(String errorMessage);
}
