/*
 * Relays the ResolveCallback outcome of a campaign load to the StepCallback held by a
 * LogoutStepCallback, but only when the logout keeps data. With clearData set, that step already
 * continued before the load, so both outcomes are dropped. The untyped onError and onSuccess cast
 * their argument and delegate to the typed handlers.
 */
package com.elmedor;

class EngagementCallback implements ResolveCallback {

    final LogoutStepCallback stepCallback;

    EngagementCallback(LogoutStepCallback stepCallback) {
        this.stepCallback = stepCallback;
    }

    public void handleError(Exception error) {
        LogoutStepCallback outer = stepCallback;
        if (!outer.logoutCallback.clearData) {
            outer.callback.onFailure(error);
        }
    }

    public void handleSuccess(Void v) {
        LogoutStepCallback outer = stepCallback;
        if (!outer.logoutCallback.clearData) {
            outer.callback.onContinue();
        }
    }

    @Override
    public void onError(Throwable error) {
        handleError((Exception) error);
    }

    @Override
    public void onSuccess(Object i) {
        handleSuccess((Void) i);
    }
}
