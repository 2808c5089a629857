package com.elmedor;

/**
 * Receives the phases of a session's lifecycle: initialised, released, the logout step and the
 * reset, and supplies the callback for the session's results.
 */
public abstract class SessionLifecycleCallback {
    public abstract ResultCallback getResultCallback();

    public abstract void onInitialized();

    public abstract void onReleased();

    public abstract void onLogoutStep(StepCallback callback);

    public abstract void onReset(ResetCallback callback);
}
