/*
 * Closes the socket for the task's connection and reports the result to the inherited
 * connectionHandler. execute reads the current state from EventBus. A socket that is already
 * closed or in error succeeds at once. A live socket first gets a state listener, and only then is
 * close requested. Every path ends the CloseTrace begun in execute before it notifies the handler.
 */
package com.elmedor;

public class CloseSocketTask extends SocketTaskBase {
    private ConnectionKeyStore connectionKeys;

    public CloseSocketTask(ConnectionKeyStore connectionKeys) {
        this.connectionKeys = connectionKeys;
    }

    private void awaitSocketClosed(final String key) {
        EventBus.getInstance().addStateListener(key, new AbstractDisconnectListener() {
            @Override
            public void onStateChanged(ConnectionState cs) {
                EvdeDexLogger.INSTANCE.logInfo("CloseConnectionTask","new socket state:"+ cs.name());
                switch (cs){
                    // CLOSING is an in-between state, so the listener stays registered and waits
                    // for the next change.
                    case CLOSING:
                        break;
                    case ERROR:
                    case CLOSED:
                        // The listener removes itself so that later state changes no longer reach
                        // it. ERROR counts as closed here, the same as CLOSED.
                        EventBus.getInstance().removeStateListener(key, this);
                        CloseTrace.end();
                        connectionHandler.onSuccess();
                        break;
                    case OPEN:
                    case CONNECTING:
                    // Once close has been requested, any state other than CLOSING, CLOSED or ERROR
                    // is reported as a failure carrying the state name.
                    default:
                        EventBus.getInstance().removeStateListener(key, this);
                        CloseTrace.end();
                        connectionHandler.onError(TaskErrorCode.CLOSING_SOCKET, ErrorSource.SOCKET,
                                new Exception("Failed to close socket. Current status: " + cs.name()));
                        break;
                }
            }
        });
    }


    @Override
    public String taskName(){
        return "CloseConnectionTask";
    }

    @Override
    public void execute() {
        EvdeDexLogger logger = EvdeDexLogger.INSTANCE;
        logger.logDebug("CloseConnectionTask", "Running close socket task...");

        CloseTrace.begin();

        String key = connectionKeys.keyFor(connectionId);
        ConnectionState cs = EventBus.getInstance().getState(key);
        logger.logInfo("CloseConnectionTask", "Current socket state: " + cs);
        switch (cs) {
            case CONNECTING:
            case CLOSING:
            case OPEN:
                // The listener is registered before close is called, so a state change raised
                // during close is not missed.
                awaitSocketClosed(key);
                EventBus.getInstance().close(key);
                break;
            case ERROR:
            case CLOSED:
            default:
                CloseTrace.end();
                connectionHandler.onSuccess();
        }

    }
}
