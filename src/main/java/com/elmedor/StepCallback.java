package com.elmedor;

/**
 * Told whether one step of a session flow may go on or has failed.
 */
public interface StepCallback {
    void onContinue();

    void onFailure(Exception error);
}
