/*
 * Turns a reset signal into Session.resetState, passing the caller's ResetCallback on to the
 * session's socket reset request.
 */
package com.elmedor;

class ReinitCallback implements ResetCallback {

    final LogoutCallback logoutCallback;
    final ResetCallback callback;

    ReinitCallback(LogoutCallback logoutCallback, ResetCallback callback) {
        this.logoutCallback = logoutCallback;
        this.callback = callback;
    }

    @Override
    public void onReset() {
        logoutCallback.session.resetState(callback);
    }
}
