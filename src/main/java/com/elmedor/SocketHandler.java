/*
 * Drives one socket connection and routes messages over it using two dispatch queues. The send
 * queue carries connect, disconnect, outgoing messages and the closing timeout, while the receive
 * queue parses incoming text and runs close finalization. init must run first, because it creates
 * the factories, queues, state holder and socket that the other methods dereference. Outgoing text
 * is sent only while the state holder reports OPEN; otherwise it waits in a pending queue until
 * sendPendingMessages reposts it. Incoming JSON is matched to a response handler from the request
 * registry by type and request id, parsed, and its request removed once handled.
 */
package com.elmedor;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketHandler implements ConnectionListener {
    private static final String TAG = "SocketHandler";
    private RequestQueueFactory queueFactory;
    private SocketConnection socket;
    private StateFactory stateFactory;
    private DispatchQueue receiveQueue;
    private SocketStateHolder state;
    private SocketFactory socketFactory;
    /**
     * Timeout task posted on the send queue while CLOSING. It is kept so the CLOSED branch can
     * cancel it when the close finishes first.
     */
    private Runnable closingCallback = null;
    private RequestRegistry requestRegistry;
    private DispatchQueue sendQueue;
    /**
     * Holds messages that found the socket not OPEN. A ConcurrentLinkedQueue lets queued tasks add
     * and sendPendingMessages poll without locking.
     */
    private Queue<String> pendingMessages;

    /**
     * Runs on the send queue, so its OPEN check and send stay in order with queued connect and
     * disconnect tasks.
     */
    private class SendMessageTask implements Runnable {
        private final String message;

        SendMessageTask(String str) {
            this.message = str;
        }

        @Override
        public void run() {
            if (state.getState() == ConnectionState.OPEN) {
                EvdeDexLogger instance = EvdeDexLogger.INSTANCE;
                instance.logDebug(TAG, "Sending data: " + instance.maskSensitive(message));
                socket.send(message);
                return;
            }
            EvdeDexLogger instance2 = EvdeDexLogger.INSTANCE;
            instance2.logWarning(TAG, "Ignoring message(" + state.getState() + ") " + instance2.maskSensitive(message));
            // A message that finds the socket not OPEN is kept, not dropped, and goes out again
            // only when sendPendingMessages is called.
            addPendingMessage(message);
        }
    }

    public SocketHandler(RequestRegistry registry) {
        this.requestRegistry = registry;
        this.pendingMessages = new ConcurrentLinkedQueue<>();
    }

    private void onClosingTimeout() {
        checkClosingTimeout();
    }

    /**
     * The socket field is replaced by a fresh socket before connecting. An
     * IllegalArgumentException from connect is only logged, which leaves the new socket in place
     * and the state unchanged.
     */
    private void openConnection(RecordSet recordSet) {
        EvdeDexLogger.INSTANCE.logDebug(TAG, "openConnection");
        SocketConnection newSocket = this.socketFactory.createSocket(this);
        this.socket = newSocket;
        try {
            newSocket.connect(recordSet);
        } catch (IllegalArgumentException e) {
            EvdeDexLogger.INSTANCE.logDebugWithCause(TAG, "Error: ", e);
        }
    }

    /**
     * Forces CLOSED only if the state is still CLOSING when the timer fires; in any other state
     * the timeout does nothing.
     */
    private void checkClosingTimeout() {
        if (this.state.getState() == ConnectionState.CLOSING) {
            EvdeDexLogger.INSTANCE.logDebug(TAG, "onStateChanged timeout expired on state CLOSING. force closing socket. ");
            finalizeClosing();
        }
    }

    private void addPendingMessage(String str) {
        this.pendingMessages.add(str);
        EvdeDexLogger instance = EvdeDexLogger.INSTANCE;
        instance.logDebug(TAG, "addPendingMessage to list: " + instance.maskSensitive(str));
    }

    /**
     * A null state means disposeSocket already ran. Otherwise the state is set to CLOSED and the
     * registry is notified.
     */
    private void finalizeClosing() {
        if (this.state == null) {
            EvdeDexLogger.INSTANCE.logDebug(TAG, "Can't finalizeClosing. Connection is closed.");
        } else {
            this.state.setState(ConnectionState.CLOSED);
            this.requestRegistry.onSocketClosed();
        }
    }

    /**
     * The request sees every parsed result, but it leaves the registry only when handleResult
     * returns true. When it returns false, the request stays registered.
     */
    private void handleResponse(ResponseHandler handler, Object result) {
        SocketRequest request = handler.getRequest();
        if (request != null) {
            request.onResponse(result);
        }
        boolean handled = handler.handleResult(result);
        if (request != null && handled) {
            this.requestRegistry.removeRequest(request.getRequestId());
        }
    }

    /**
     * Acts on the current state: from INIT, ERROR or CLOSED a new socket is opened, OPEN queues a
     * disconnect instead, and any other state is ignored.
     */
    private void handleConnect(RecordSet recordSet) {
        if (this.state == null) {
            EvdeDexLogger.INSTANCE.logDebug(TAG, "Can't handleConnect. Connection is closed.");
            return;
        }
        ConnectionState currentState = this.state.getState();
        EvdeDexLogger.INSTANCE.logDebug(TAG, "handleConnect with state " + currentState + ". ");
        switch (currentState) {
            case OPEN:
                disconnect();
                break;
            case INIT:
            case ERROR:
            case CLOSED:
                openConnection(recordSet);
                break;
            default:
                break;
        }
    }


    /**
     * Only fills factories that are still null, so factories that are already set are kept.
     */
    private void initFactories() {
        if (this.queueFactory == null) {
            this.queueFactory = new RequestQueueFactory();
        }
        if (this.stateFactory == null) {
            this.stateFactory = new StateFactory();
        }
        if (this.socketFactory == null) {
            this.socketFactory = new SocketFactory();
        }
    }

    /**
     * Creates the two queues, the state holder and an initial socket; openConnection later
     * replaces that socket with a new one.
     */
    private void initQueues() {
        this.sendQueue = this.queueFactory.createQueue("_Requests");
        this.receiveQueue = this.queueFactory.createQueue("_Requests");
        this.state = this.stateFactory.create();
        this.socket = this.socketFactory.createSocket(this);
    }

    private void connectInternal(RecordSet recordSet) {
        handleConnect(recordSet);
    }

    private void disconnectSocket() {
        this.socket.disconnect();
    }

    /**
     * Does nothing once socket or state is null. Otherwise it disconnects and disposes, then nulls
     * the fields that the listener callbacks test to detect a closed connection.
     */
    private void disposeSocket() {
        EvdeDexLogger.INSTANCE.logInfo(TAG, "dispose SocketHandler");
        if (this.socket == null || this.state == null) {
            return;
        }
        this.socket.disconnect();
        this.state.dispose();
        this.sendQueue.dispose();
        this.receiveQueue.dispose();
        this.sendQueue = null;
        this.receiveQueue = null;
        this.state = null;
        this.socket = null;
    }

    /**
     * The message is posted rather than sent directly, so the OPEN check happens on the send
     * queue. This needs init to have run and sendQueue not yet nulled by disposeSocket.
     */
    public void sendMessage(String str) {
        EvdeDexLogger instance = EvdeDexLogger.INSTANCE;
        instance.logDebug(TAG, "Sending message " + instance.maskSensitive(str));
        this.sendQueue.post(new SendMessageTask(str));
    }

    /**
     * Polls the pending queue until it is empty, reposting each message in its original order. A
     * message that still finds the socket not OPEN is queued again by its task. The logged count
     * is -1 when no queue exists.
     */
    public void sendPendingMessages() {
        EvdeDexLogger instance = EvdeDexLogger.INSTANCE;
        instance.logDebug(TAG, "sendPendingMessages # msg: " + (this.pendingMessages != null ? this.pendingMessages.size() : -1));
        String pending;
        while (this.pendingMessages != null && (pending = this.pendingMessages.poll()) != null) {
            this.sendQueue.post(new SendMessageTask(pending));
        }
    }

    /**
     * Records every reported state. Only CLOSED and CLOSING trigger further work; all other states
     * only update the holder.
     */
    @Override
    public void onConnected(ConnectionState connectionState) {
        if (this.state == null) {
            EvdeDexLogger.INSTANCE.logDebug(TAG, "Can't change socket state. Connection is closed.");
            return;
        }
        EvdeDexLogger instance = EvdeDexLogger.INSTANCE;
        instance.logDebug(TAG, "onStateChanged newState " + connectionState.name());
        this.state.setState(connectionState);
        switch (connectionState) {
            case CLOSED: {
                Runnable runnable = this.closingCallback;
                if (runnable != null) {
                    this.sendQueue.removeCallbacks(runnable);
                    this.closingCallback = null;
                }
                // Finalization is posted to the receive queue, so it runs after any incoming
                // messages already queued there.
                this.receiveQueue.post(new Runnable() {
                    @Override
                    public final void run() {
                        finalizeClosing();
                    }
                });
                break;
            }
            case CLOSING:
                // Force the close through if the socket is still closing after the timeout.
                this.closingCallback = new Runnable() {
                    @Override
                    public final void run() {
                        onClosingTimeout();
                    }
                };
                // The delay is in milliseconds. If CLOSED is reported within 5000 ms, the CLOSED
                // branch removes this callback before it fires.
                this.sendQueue.postDelayed(this.closingCallback, 5000L);
                break;
            default:
                break;
        }
    }



    /**
     * Treats the string as an incoming message. It is logged, then handled on the receive queue,
     * or dropped if dispose has already nulled that queue.
     */
    @Override
    public void onError(final String str) {
        EvdeDexLogger instance = EvdeDexLogger.INSTANCE;
        instance.logDebug(TAG, "---------------------onMessage---------------------");
        instance.logDebug(TAG, "text " + instance.maskSensitive(str));
        DispatchQueue queue = this.receiveQueue;
        if (queue == null) {
            instance.logDebug(TAG, "Can't handle message. Connection is closed.");
            return;
        }
        queue.post(new Runnable() {
            private String expectedType(ResponseHandler handler) {
                if (handler == null) {
                    return null;
                }
                return handler.getExpectedType();
            }

            // Text that is not valid JSON is logged and dropped. A missing type defaults to
            // AbstractResponse and a missing reqId to -1, and the registry lookup uses both.
            private void handleMessage() {
                JSONObject jSONObject=null;
                Object parsed = null;
                try {
                    jSONObject = new JSONObject(str);
                } catch (JSONException e) {
                    EvdeDexLogger.INSTANCE.logErrorDetailed(TAG, ErrorCode.ERR_00000045, "Error converting response to json object! should never happened!", e);
                }
                if (jSONObject == null) {
                    return;
                }
                String messageType = jSONObject.optString("type", "AbstractResponse");
                int requestId = jSONObject.optInt("reqId", -1);
                ResponseHandler handler = requestRegistry.findResponseHandler(messageType, requestId);
                String expected = expectedType(handler);
                EvdeDexLogger instance = EvdeDexLogger.INSTANCE;
                instance.logDebug("FLOW_RESPONSES_", "extractExpectedParsingType expectedType = " + expected + " received messageType = " + messageType);
                // When the handler found expects a different type than the one received, forType
                // supplies a handler for the received type, which may be null.
                if (handler != null && !TextUtils.equals(messageType, expected)) {
                    handler = handler.forType(messageType);
                }
                if (handler == null) {
                    instance.logDebug(TAG, "Lost response:" + messageType + "(" + requestId + ")");
                    instance.logInfo(TAG, "Got response = " + messageType + ", no response handler");
                } else {
                    try {
                        EvdeDexLogger instance2 = EvdeDexLogger.INSTANCE;
                        instance2.logInfo(TAG, "Got response = " + messageType + (handler.getRequest() != null ? " for request " + handler.getRequest().getName() : ""));
                        parsed = handler.parse(jSONObject);
                    } catch (Exception e2) {
                        EvdeDexLogger.INSTANCE.logErrorDetailed(TAG, ErrorCode.ERR_00000046, "Error parsing response!", e2);
                    }
                    // A parse that returns null and a parse that throws both end here, calling
                    // onParseFailed on the request instead of handleResponse.
                    if (parsed == null) {
                        SocketRequest request = handler.getRequest();
                        if (request != null) {
                            request.onParseFailed();
                        }
                    } else {
                        handleResponse(handler, parsed);
                    }
                }
            }
            @Override
            public void run() {
                handleMessage();
            }
        });
    }



    /**
     * Posted to the send queue, so the connect runs in order with earlier sends and disconnects.
     */
    void connect(final RecordSet recordSet) {
        this.sendQueue.post(new Runnable() {
            public final void run() {
                connectInternal(recordSet);
            }
        });
    }

    void disconnect() {
        EvdeDexLogger.INSTANCE.logDebug(TAG, "disconnect");
        this.sendQueue.post(new Runnable() {
            public final void run() {
                disconnectSocket();
            }
        });
    }

    /**
     * Passes the reason text and code to the state holder. The call is ignored once dispose has
     * nulled the state.
     */
    @Override
    public void onDisconnected(String str, int i) {
        SocketStateHolder currentState = this.state;
        if (currentState == null) {
            EvdeDexLogger.INSTANCE.logDebug(TAG, "Can't handle disconnect. Connection is closed.");
            return;
        }
        currentState.onDisconnected(str, i);
    }

    /**
     * Both queues are cleared before the teardown task is posted to the send queue.
     * pendingMessages is cleared right away, not on a queue.
     */
    public void dispose() {
        this.sendQueue.clear();
        this.receiveQueue.clear();

        sendQueue.post(new Runnable() {
            public final void run() {
                disposeSocket();
            }
        });
        this.pendingMessages.clear();
    }

    SocketStateHolder getState() {
        return this.state;
    }

    /**
     * Must run before connect, sendMessage, sendPendingMessages or dispose, which all use the
     * queues created here.
     */
    public void init() {
        initFactories();
        initQueues();
    }

    public static class RequestQueueFactory {
        public DispatchQueue createQueue(String str) {
            // Every queue name gets the SocketHandler prefix before the given suffix.
            return new DispatchQueue("SocketHandler" + str);
        }
    }

    public static class StateFactory {
        public SocketStateHolder create() {
            return new SocketStateHolder();
        }
    }

    public static class SocketFactory {
        public WebSocketConnection createSocket(ConnectionListener connectionListener) {
            return new WebSocketConnection(connectionListener);
        }
    }
}
