// Stand-in for the messaging SDK's connection-task callback (the evdedex SDK is served by no registry).
package com.elmedor;

/** Told how a connection task ended (as a socket outcome or as a task failure), and whether it was cancelled. */
public interface TaskCallback {
    void onSuccess();

    void onError(TaskErrorCode code, ErrorSource source, Exception error);

    void notifyState(boolean cancelled);

    void reportSuccess();

    void reportError(TaskFailure failure, TaskErrorCode code, Exception error);
}
