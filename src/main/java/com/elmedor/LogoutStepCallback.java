/*
 * On continue, loads a fresh campaign through the session and routes its outcome through
 * EngagementCallback. The wrapped StepCallback therefore continues once: before the load when
 * clearData is set, otherwise after the load succeeds.
 */
package com.elmedor;

class LogoutStepCallback implements StepCallback {

    final LogoutCallback logoutCallback;
    final StepCallback callback;

    LogoutStepCallback(LogoutCallback logoutCallback, StepCallback callback) {
        this.logoutCallback = logoutCallback;
        this.callback = callback;
    }

    @Override
    public void onContinue() {
        if (logoutCallback.clearData) {
            callback.onContinue();
        }

        LogoutCallback l = logoutCallback;
        l.session.loadCampaign(l.ux.getName(), l.ux.getDescription(), l.params, new EngagementCallback(this), true);
    }

    @Override
    public void onFailure(Exception error) {
        callback.onFailure(error);
    }
}
