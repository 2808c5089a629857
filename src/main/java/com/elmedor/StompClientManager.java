/*
 * Keeps one process-wide STOMP client: it builds the client from the configured endpoint, routes
 * its lifecycle stream to LifecycleEventHandler and connects it. The client, the retry counter and
 * the resume delegate are static fields, which LifecycleEventHandler and ResumeConfigDelegate read
 * and change through the static accessors. Loading the class already builds and connects a client.
 * connectStomp and resetStompClient are synchronized on the single instance, so a reset's
 * disconnect, drop and reconnect cannot interleave with another connect.
 */
package com.elmedor;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import android.net.Uri;

import com.elmedor.casinog.App;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfConfigServiceDelegate;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpbba.api.utils.UrlUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public final class StompClientManager {

    /**
     * This is the only instance, since the constructor is private, and the synchronized methods
     * lock on it.
     */
    public static final StompClientManager INSTANCE = new StompClientManager();

    /**
     * Created by ensureDelegate after an error event and cleared by ResumeConfigDelegate once it
     * handles a resume.
     */
    private static MfConfigServiceDelegate delegate;
    /**
     * Counts retries scheduled since the last OPENED event; LifecycleEventHandler reads it,
     * increments it and resets it.
     */
    private static int reconnectAttempts;
    /**
     * Static initializers run in textual order, so INSTANCE must stay above this line or
     * connectStomp would be called on null.
     */
    private static StompClient stompClient = INSTANCE.connectStomp();

    @NotNull
    private static final EventListener connectionListener = new EventListener() {
        @Override
        public void onEventLogout() {
            resetVia(INSTANCE);
        }

        @Override
        public void onEventLogin(String name) {
            if (App.getInstance().getConnectionState() == 0) {
                resetVia(INSTANCE);
            }
        }
    };

    private StompClientManager() {
    }

    /**
     * These public static bridges give LifecycleEventHandler and ResumeConfigDelegate access to
     * the private methods and the static state.
     */
    public static final void ensureDelegateOf(StompClientManager manager) {
        manager.ensureDelegate();
    }

    public static final StompClient connectVia(StompClientManager manager) {
        return manager.connectStomp();
    }

    public static final MfConfigServiceDelegate getDelegate() {
        return delegate;
    }

    public static final int getReconnectAttempts() {
        return reconnectAttempts;
    }

    public static final void logVia(StompClientManager manager, String message) {
        manager.logStomp(message);
    }

    public static final void resetVia(StompClientManager manager) {
        manager.resetStompClient();
    }

    public static final void setDelegate(MfConfigServiceDelegate newDelegate) {
        delegate = newDelegate;
    }

    public static final void setReconnectAttempts(int attempts) {
        reconnectAttempts = attempts;
    }

    public final StompClient getStompClient() {
        return stompClient;
    }

    private final void ensureDelegate() {
        // At most one ResumeConfigDelegate exists at a time; repeated errors reuse it until it
        // clears itself.
        if (delegate == null) {
            delegate = new ResumeConfigDelegate();
        }
    }

    // Builds the client on first use, then connects it unless it is already connecting or connected.
    private final synchronized StompClient connectStomp() {
        if (stompClient == null) {
            Uri parseUri = UrlUtils.safeParseUri("MfStompClient", buildEndpointUrl());
            // The Origin header uses the host of the parsed socket URI with an https scheme.
            String str = "https://" + parseUri.getHost();
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("Origin", str);
            stompClient = Stomp.over(parseUri.toString(), headers, false);
            StompClient stompClient2 = stompClient;
            if (stompClient2 != null) {
                // Both heartbeats are set to 5000, and the server heartbeat is set on whatever
                // withClientHeartbeat returns.
                StompClient withServerHeartbeat = stompClient2.withClientHeartbeat(5000);
                if (withServerHeartbeat != null) {
                    withServerHeartbeat.withServerHeartbeat(5000);
                }
            }
            StompClient stompClient3 = stompClient;
            if (stompClient3 != null) {
                // The subscription is made once for each built client, so every rebuilt client
                // gets its own routing to LifecycleEventHandler, and stream errors go to
                // ErrorLogger.
                Flowable lifecycle = stompClient3.lifecycle();
                if (lifecycle != null) {
                    Function1 lifecycleEventHandler = LifecycleEventHandler.INSTANCE;
                    Consumer messageConsumer = event -> forwardLifecycleEvent(lifecycleEventHandler, event);
                    Function1 errorLogger = ErrorLogger.INSTANCE;
                    lifecycle.subscribe(messageConsumer, error -> forwardError(errorLogger, error));
                }
            }
        }
        // A null client counts as neither connecting nor connected, and checking both states keeps
        // repeated or delayed calls from connecting twice.
        if (!Boolean.TRUE.equals(stompClient != null ? Boolean.valueOf(stompClient.isConnecting()) : null)) {
            if (!Boolean.TRUE.equals(stompClient != null ? Boolean.valueOf(stompClient.isConnected()) : null)) {
                logStomp("Connection request");
                try {
                    if (stompClient != null) {
                        stompClient.connect();
                    }
                } catch (IllegalStateException e) {
                    logStomp("connection exception: " + e.getMessage());
                    // Drop the failed client without reconnecting here; the next connectStomp call builds a fresh one.
                    StompClient failedClient = stompClient;
                    if (failedClient != null && (failedClient.isConnected() || failedClient.isConnecting())) {
                        failedClient.disconnect();
                    }
                    // Clearing the field makes the next connectStomp call build a new client.
                    stompClient = null;
                }
            }
        }
        // This can return null when connect threw.
        return stompClient;
    }

    private static final void forwardLifecycleEvent(Function1 function, Object obj) {
        function.invoke(obj);
    }

    private static final void forwardError(Function1 function, Object obj) {
        function.invoke(obj);
    }

    /**
     * The configured endpoint supplies only the host, combined with a fixed wss scheme and path;
     * when SoftAssert rejects the endpoint, the host part is left empty.
     */
    private final String buildEndpointUrl() {
        Object[] objArr = new Object[1];
        Uri endpointCws = MfRAMService.getInstance().getEndpoint_cws();
        objArr[0] = endpointCws;
        String str = SoftAssert.checkAllNotNull(objArr) ? endpointCws.getHost() : "";
        return "wss://" + str + "/clbservice/ws/stmp";
    }

    private final void logStomp(String message) {
        // The message is passed as a LogMessage function tagged with LogModule.STMP rather than as
        // a ready string.
        MfLogger.infoLogDefaults(MfLogger.INSTANCE, this, LogModule.STMP, null, null, new LogMessage(message), 6, null);
    }

    /**
     * Disconnects the current client if it is active, drops it, and then builds and connects a new
     * one; the call to connectStomp reuses the lock this method already holds.
     */
    private final synchronized void resetStompClient() {
        logStomp("resetStompClient");
        StompClient stompClient2 = stompClient;
        if (stompClient2 != null) {
            if (stompClient2.isConnected() || stompClient2.isConnecting()) {
                stompClient2.disconnect();
            }
            stompClient = null;
        }
        connectStomp();
    }

}
