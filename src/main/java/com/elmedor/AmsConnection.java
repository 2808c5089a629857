/*
 * Keeps one brand's socket connection and relays its life cycle to the rest of the session. The
 * constructor builds a SocketClient with callback adapters and starts a ConnectTask at once. State
 * changes reach this object through the shared SocketListener only after registerSocketListener
 * subscribes it to the brand's socket topic. An OPEN state triggers an updates request whose
 * success marks the socket ready, while setUpdated drives the offline message sender and the
 * connection broadcasts. Closing or disconnecting clears the ready and updated flags, unsubscribes
 * the listener and resets the events manager, and socket problems go back to the client through
 * handleError.
 */
package com.elmedor;

import android.os.Bundle;

public class AmsConnection {

    private final Session app;
    /**
     * The socket to AMS
     */
    private SocketClient socket;
    /**
     * Stored and returned only; nothing in this class branches on it.
     */
    private boolean reconnectEnabled = true;
    private long updateTimestamp;
    /**
     * Changed only through setUpdated, which acts just when the value flips, so repeated calls
     * with the same value broadcast nothing.
     */
    private boolean updated = false;
    private PreferenceStore prefs;
    private boolean inBackground = false;
    /**
     * One listener instance is kept for the object's lifetime, so unsubscribe removes the same
     * reference that subscribe added.
     */
    private SocketListener socketListener;
    /**
     * Set true only after the updates request succeeds and false on a close or disconnect; every
     * assignment goes through setSocketReady, so a broadcast follows.
     */
    private boolean socketReady = false;
    protected String brandId;

    public AmsConnection(Session application, String brandId) {
        this.app = application;
        this.prefs = PreferenceStore.getInstance();
        this.brandId = brandId;
        this.socketListener = new SocketListener();
        initSocket();
    }

    /**
     * Runs on DataBaseExecutor once the connection becomes updated. It marks the sender connected
     * first. If the sender reports itself available and the dialog repository has a dialog for
     * this brand, it starts a dialog flow opened with 0L and hands that dialog to the sender;
     * otherwise it only sends the queued offline messages.
     */
    private void sendLoginData(OfflineManager offlineManager) {
        offlineManager.setConnected(true);

        CsatSurvey surveyRepository = app.dialogsManager.getDialogRepository().findDialog(brandId);

        if (offlineManager.isAvailable() && surveyRepository != null) {
            DialogFlow logic = offlineManager.openDialogFlow(0L);
            logic.start();
            offlineManager.handleDialogAsync(surveyRepository);
        } else
            offlineManager.sendOfflineMessagesAsync();
    }

    /**
     * Records the error and its reason on agentData first, then broadcasts the generic
     * connecting-to-server error; reached from listener disconnect code 1200.
     */
    private void notifyInvalidCertificate(String reason) {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, brandId + ": notifying host app invalid certificate");
        app.agentData.setError(ErrorReason.INVALID_CERTIFICATE, reason);
        LocalBroadcaster.send("BROADCAST_CONNECTING_TO_SERVER_ERROR");
    }

    /**
     * Broadcasts the expiry before calling agentData.onTokenExpired; reached from disconnect codes
     * 4401 and 4407 and from the client's onTokenExpired callback.
     */
    private void notifyTokenExpired() {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, brandId + ": notifying host app token expired!");
        LocalBroadcaster.send("BROADCAST_AMS_TOKEN_EXPIRED");
        app.agentData.onTokenExpired();
    }

    private void notifyUserExpired() {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, brandId + ": notifying host app user expired!");
        app.agentData.onUserExpired();
    }

    /**
     * Sends the brand id and the new state in one local broadcast, then mirrors the state into
     * agentData; called only from setUpdated, so it fires on changes alone.
     */
    private void broadcastConnectionUpdate(boolean isConnected) {
        final Bundle params = new Bundle();
        params.putString("BROADCAST_KEY_BRAND_ID", brandId);
        params.putBoolean("BROADCAST_AMS_CONNECTION_UPDATE_EXTRA", isConnected);
        LocalBroadcaster.sendWithExtras("BROADCAST_AMS_CONNECTION_UPDATE_ACTION", params);

        app.agentData.setConnectionState(isConnected);
    }

    /**
     * Shared by the onClosed and onDisconnected socket callbacks, and the order matters. Clearing
     * the ready flag broadcasts false. Clearing updated, if it was true, broadcasts a disconnected
     * update and marks the sender disconnected and pending. Only after that is the listener
     * unsubscribed and the events manager reset.
     */
    private void handleDisconnected() {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, brandId + ": disconnected!");
        setSocketReady(false);
        setUpdated(false);
        unregisterSocket();
        app.getEventsManager().reset();
    }

    /**
     * Receives the error-like cases and hands them back to the socket client: an ERROR or CLOSED
     * state with no pending open callback, an unrecognised disconnect code, and a failed updates
     * request.
     */
    private void handleSocketProblem() {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "onSocketProblem for brand " + brandId);
        socket.handleError();
    }

    /**
     * On true, the lifecycle manager hears of the update before login data is sent on the database
     * executor; on false, the sender is marked disconnected and pending.
     */
    private void handleUpdatedChange(boolean isUpdated) {
        final OfflineManager offlineManager = this.app.getMessageSender();
        if (isUpdated) {
            this.app.lifecycleManager.onUpdated(brandId);
            DataBaseExecutor.execute(() -> this.sendLoginData(offlineManager));
        } else {
            offlineManager.setConnected(false);
            offlineManager.setPending(true);
        }
    }

    private void broadcastSocketReady() {
        final Bundle params = new Bundle();
        params.putBoolean("BROADCAST_KEY_SOCKET_READY_EXTRA", this.getSocketReady());
        params.putString("BROADCAST_KEY_BRAND_ID", brandId);
        LocalBroadcaster.sendWithExtras("BROADCAST_KEY_SOCKET_READY_ACTION", params);
    }

    /**
     * Broadcasts on every call, even when the value does not change, unlike setUpdated.
     */
    private void setSocketReady(boolean socketReady) {
        this.socketReady = socketReady;
        broadcastSocketReady();
    }

    private void startDisconnecting() {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "startDisconnecting for brand " + brandId);
        socket.disconnect();
    }

    private void onSocketOpen() {
        EvdeDexLogger.INSTANCE.logInfo("AmsConnection", "Socket open - starting updating data...");
        requestUpdates();
    }

    /**
     * Success notifies SocketEvents and then marks the socket ready, which broadcasts true; any
     * error is routed to handleSocketProblem and leaves the ready flag as it was.
     */
    private void requestUpdates() {
        new UpdatesTask(app, brandId, new DownloadCallback() {
            @Override
            public void onSuccess(Object param) {
                EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "getUpdates - Socket connection updates Success");
                SocketEvents.notifyUpdatesReceived();
                setSocketReady(true);
            }

            @Override
            public void onError(Throwable error) {
                EvdeDexLogger.INSTANCE.logApiInfoWithCause("AmsConnection", ApiEndpoint.LOGIN, "getUpdates - Error. ", error);
                handleSocketProblem();
            }
        }).execute();
    }

    /**
     * These lifecycle and network hooks only log and forward to the socket client; no field here
     * changes.
     */
    public void moveToBackground(long connectionUpdateInterval) {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "moveToBackground for brand " + brandId);
        socket.moveToBackground(connectionUpdateInterval);
    }

    public void moveToForeground() {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "moveToForeground for brand " + brandId);
        socket.moveToForeground();
    }

    public void onNetworkAvailable() {
        EvdeDexLogger.INSTANCE.logApiDebug("AmsConnection", ApiEndpoint.LOGIN, "networkAvailable: brand " + brandId);
        socket.networkAvailable();
    }

    public void onNetworkLost() {
        EvdeDexLogger.INSTANCE.logApiDebug("AmsConnection", ApiEndpoint.LOGIN, "networkLost: brand " + brandId);
        socket.networkLost();
    }

    public void reportError(ErrorSource errorSource, Throwable error) {
        socket.reportError(errorSource, error);
    }

    /**
     * The connection URL is read only for the log; the subscription is keyed by the brand's socket
     * topic alone.
     */
    private void unregisterSocket() {
        String socketTopic = app.brandManager.getSocketTopic(brandId);
        String connectionUrl = app.brandManager.getConnectionUrl(brandId);
        EvdeDexLogger.INSTANCE.logApiDebug("AmsConnection", ApiEndpoint.LOGIN, "Unregister socket for brand " + brandId + ", connectionUrl = " + connectionUrl);
        SocketRegistry.getInstance().unsubscribe(socketTopic, socketListener);
    }

    /**
     * Subscribes the shared listener to the brand's socket topic and returns it so the caller can
     * attach open and close callbacks; unregisterSocket, run from handleDisconnected, undoes this.
     */
    public SocketListener registerSocketListener() {
        String socketTopic = app.brandManager.getSocketTopic(brandId);
        String connectionUrl = app.brandManager.getConnectionUrl(brandId);
        EvdeDexLogger.INSTANCE.logApiDebug("AmsConnection", ApiEndpoint.LOGIN, "Register socket for brand " + brandId + ", connectionUrl = " + connectionUrl);
        SocketRegistry.getInstance().subscribe(socketTopic, socketListener);
        return socketListener;
    }

    public void onServiceStarted() {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "serviceStarted for brand " + brandId);
        socket.onServiceStarted();
    }

    public void onServiceStopped() {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "serviceStopped for brand " + brandId);
        socket.onServiceStopped();
    }

    /**
     * Network checks and change registration are delegated to process-wide helpers; nothing in
     * these callbacks depends on the brand.
     */
    private NetworkCallbacks createNetworkCallbacks() {
        return new NetworkCallbacks() {
            @Override
            public boolean isNetworkAvailable() {
                return NetworkStatus.isNetworkAvailable();
            }

            @Override
            public void unregisterToNetworkChanges() {
                InfraManager.instance.unregisterToNetworkChanges();
            }

            @Override
            public void registerToNetworkChanges() {
                InfraManager.instance.registerToNetworkChanges();
            }
        };
    }

    /**
     * Adapters from SocketClient events into this connection; onClosed and onDisconnected both run
     * handleDisconnected and differ only in the step each takes afterwards.
     */
    private SocketCallbacks createSocketCallbacks() {
        return new SocketCallbacks() {

            @Override
            public void onUserExpired() {
                notifyUserExpired();
            }

            @Override
            public void onTokenExpired() {
                notifyTokenExpired();
            }

            @Override
            public void onConnected() {
                EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "On connected for brand: " + brandId);
                SocketEvents.notifyConnected();
            }

            @Override
            public void onClosed() {
                handleDisconnected();
                app.formsController.backgroundUploader.cancel();
            }

            // Stores the reason and message, then reports the socket error and broadcasts, whereas
            // onSocketError below skips storing the reason.
            @Override
            public void onError(ErrorReason reason, ErrorSource errorSource, String message) {
                app.agentData.setError(reason, message);
                app.agentData.onSocketError(errorSource, message);
                LocalBroadcaster.send("BROADCAST_CONNECTING_TO_SERVER_ERROR");
            }

            @Override
            public void onDisconnected() {
                handleDisconnected();
                SocketEvents.notifyDisconnected();
            }

            @Override
            public void onSocketError(ErrorSource errorSource, String message) {
                app.agentData.onSocketError(errorSource, message);
                LocalBroadcaster.send("BROADCAST_CONNECTING_TO_SERVER_ERROR");
            }

            @Override
            public void onStartConnecting() {
                LocalBroadcaster.send("BROADCAST_START_CONNECTING");
                SocketEvents.notifyConnecting();
                EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "Start connecting for brand: " + brandId);
            }
        };
    }

    /**
     * Exposes the Session and five of its managers to the socket client; each getter reads the
     * session's field at call time.
     */
    private ServiceProvider createServiceProvider() {
        return new ServiceProvider() {
            @Override
            public SessionProvider getSessionProvider() {
                return app;
            }

            @Override
            public DialogsManager getDialogsManager() {
                return app.dialogsManager;
            }

            @Override
            public BrandManager getBrandManager() {
                return app.brandManager;
            }

            @Override
            public DataStore getDataStore() {
                return app.dataStore;
            }

            @Override
            public ConversationManager getConversationManager() {
                return app.conversationsManager;
            }

            @Override
            public SocketConnection getSocketConnection() {
                return app.socketConnection;
            }
        };
    }

    /**
     * Called once from the constructor, after brandId and socketListener are set. The client is
     * started immediately with a ConnectTask built from its own transport; reconnectIfNeeded
     * repeats this start step.
     */
    private void initSocket() {
        SocketCallbacks socketCallbacks = createSocketCallbacks();
        NetworkCallbacks networkCallbacks = createNetworkCallbacks();
        ServiceProvider serviceProvider = createServiceProvider();
        socket = new SocketClient(
            serviceProvider,
            networkCallbacks,
            SettingsManager.getInstance(),
            brandId,
            socketCallbacks
        );
        socket.start(new ConnectTask(socket.getTransport(), socket));
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * Acts only on a change. Example: going from false to true logs, broadcasts connected,
     * notifies the lifecycle manager and queues sendLoginData. A second true call does nothing,
     * and a later false broadcasts disconnected and marks the sender pending.
     */
    public void setUpdated(boolean updated) {
        if (updated != this.updated) {
            EvdeDexLogger.INSTANCE.logApiDebug("AmsConnection", ApiEndpoint.LOGIN, brandId + ": setIsUpdated = " + updated);
            this.updated = updated;
            broadcastConnectionUpdate(updated);
            handleUpdatedChange(updated);
        }
    }

    /**
     * Stored per brand under one preference key; getLastUpdateTime reads it back with 0 as the
     * default, which isFirstUpdate treats as never updated.
     */
    public void saveLastUpdateTime(long lastUpdateTime) {
        prefs.putLong("KEY_PREF_LAST_UPDATE_TIME", this.brandId, lastUpdateTime);
    }

    public void setReconnectEnabled(boolean reconnectEnabled) {
        this.reconnectEnabled = reconnectEnabled;
    }

    /**
     * Delegates straight to the client; neither socketReady nor updated is checked here.
     */
    public void send(OutgoingMessage msg) {
        socket.send(msg);
    }

    public void startConnecting(boolean connectInBackground) {
        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "startConnecting for brand" + ", connectInBackground = " + connectInBackground);
        socket.connect(connectInBackground);
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public long getLastUpdateTime() {
        return prefs.getLong("KEY_PREF_LAST_UPDATE_TIME", this.brandId, 0L);
    }

    /**
     * Starts a fresh ConnectTask only while the client reports itself not open; an open socket is
     * left untouched.
     */
    public void reconnectIfNeeded() {
        if (!socket.isOpen()) {
            socket.start(new ConnectTask(socket.getTransport(), socket));
        }
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public boolean isConnected() {
        return socket.isConnected();
    }

    public boolean getReconnectEnabled() {
        return reconnectEnabled;
    }

    /**
     * True both when no time was ever saved and when 0 was saved.
     */
    public boolean isFirstUpdate() {
        return getLastUpdateTime() == 0L;
    }

    /**
     * Takes this instance's lock around the query; no other method in this class synchronizes.
     */
    public boolean isSocketOpen() {
        synchronized (this) {
            return socket.isSocketOpen();
        }
    }

    public boolean getSocketReady() {
        return socketReady;
    }

    public boolean getUpdated() {
        return updated;
    }

    /**
     * Receives socket state and disconnect events for this brand. The open and close callbacks are
     * one-shot: each is cleared right after it fires, so a later state change takes the default
     * path unless a new one is set.
     */
    public class SocketListener implements SocketEventListener {
        private OpenCallback openCallback;
        private CloseCallback closeCallback;

        @Override
        public void onStateChanged(ConnectionState event) {
            EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "onStateChanged with state " + event.name());
            switch (event) {
                // A pending open callback receives an OPEN_SOCKET error, and in that case
                // handleSocketProblem is not called; without one, the failure goes to
                // handleSocketProblem. In both cases a pending close callback then receives
                // onClose.
                case ERROR:
                case CLOSED:
                    if (openCallback != null) {
                        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "Notify error to task callback");
                        openCallback.onError(ErrorReason.OPEN_SOCKET, ErrorSource.SOCKET, new Exception("Open Socket - " + event.name()));
                        openCallback = null;
                    } else {
                        EvdeDexLogger.INSTANCE.logInfo("AmsConnection", "Notify socket closed to state machine");
                        handleSocketProblem();
                    }
                    if (closeCallback != null) {
                        closeCallback.onClose();
                        closeCallback = null;
                    }
                    break;

                // A successful open is reported to the pending callback, to any close callback and
                // by broadcast, and the updates request starts even when no open callback was set.
                case OPEN:
                    if (openCallback != null) {
                        EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "Notify socket open successfully to task callback");
                        SocketEvents.notifySocketOpen();
                        openCallback.onSuccess();
                        openCallback = null;
                    } else {
                        EvdeDexLogger.INSTANCE.logError("AmsConnection", ErrorCode.ERR_00000145, "Notify socket open successfully but callback is null - CHECK THIS OUT!");
                    }
                    if (closeCallback != null) {
                        closeCallback.onOpen();
                        closeCallback = null;
                    }
                    LocalBroadcaster.send("BROADCAST_SOCKET_OPEN_ACTION");
                    onSocketOpen();
                    break;
            }
        }

        @Override
        public void onDisconnected(String reason, int code) {
            EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "onDisconnected, reason " + reason + " code " + code);
            // Example: code 4401 or 4407 disconnects the client and then reports token expiry;
            // 1200 disconnects and reports an invalid certificate with the given reason; 0 is
            // ignored; any other code, such as 1006, goes to handleSocketProblem.
            switch (code) {
                case 0:
                    break;

                case 4407:
                case 4401:
                    startDisconnecting();
                    notifyTokenExpired();
                    break;

                case 1200:
                    startDisconnecting();
                    notifyInvalidCertificate(reason);
                    break;

                default:
                    EvdeDexLogger.INSTANCE.logApiInfo("AmsConnection", ApiEndpoint.LOGIN, "on disconnect:  code " + code + ", Notify socket closed to state machine");
                    handleSocketProblem();
            }
        }

        /**
         * Consumed and cleared by the next OPEN, ERROR or CLOSED state.
         */
        public void setOpenCallback(OpenCallback openCallback) {
            this.openCallback = openCallback;
        }

        /**
         * Likewise consumed and cleared by the next OPEN, ERROR or CLOSED state, receiving onOpen
         * or onClose.
         */
        public void setCloseCallback(CloseCallback closeCallback) {
            this.closeCallback = closeCallback;
        }
    }
}
