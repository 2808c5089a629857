package com.elmedor;

/**
 * Callbacks for show, hide and close events, plus an error message.
 */
public interface ActionListener {
    void onShow();

    void onHide();

    void onDismiss();

    void onCancel();

    void onClose();

    void onError(String errorMessage);
}
