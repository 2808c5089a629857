/*
 * Wraps a caller's SessionLifecycleCallback so the Session follows the infrastructure lifecycle
 * during logout. The session is initialized before the caller hears onInitialized, and it is
 * released only after the caller's onReleased returns. Logout steps and resets are forwarded
 * wrapped in LogoutStepCallback and ReinitCallback, which read this object's session, config,
 * clearData flag and campaign params.
 */
package com.elmedor;

import android.content.Context;

class LogoutCallback extends SessionLifecycleCallback {

    final Session session;
    final Context context;
    final InitConfig ux;
    final SessionLifecycleCallback callback;
    final boolean clearData;
    final CampaignParams params;

    LogoutCallback(Session session, Context context, InitConfig ux, SessionLifecycleCallback callback,
                   boolean clearData, CampaignParams params) {

        this.session = session;
        this.context = context;
        this.ux = ux;
        this.callback = callback;
        this.clearData = clearData;
        this.params = params;
    }

    @Override
    public ResultCallback getResultCallback() {
        return callback.getResultCallback();
    }

    @Override
    public void onInitialized() {
        session.initialize(context, ux);
        callback.onInitialized();
    }

    @Override
    public void onReleased() {
        callback.onReleased();
        session.release();
    }

    @Override
    public void onLogoutStep(StepCallback callback) {
        this.callback.onLogoutStep(new LogoutStepCallback(this, callback));
    }

    @Override
    public void onReset(ResetCallback callback) {
        this.callback.onReset(new ReinitCallback(this, callback));
    }
}
