// Stand-in for the STOMP client library (no registry serves it). There is no STOMP server behind this build:
// connect() reports a failed connection on the lifecycle stream, and topics deliver no messages.
package ua.naiksoftware.stomp;

import java.io.IOException;
import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.PublishProcessor;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private final String uri;
    private final Map<String, String> connectHttpHeaders;
    private final PublishProcessor<LifecycleEvent> lifecycle = PublishProcessor.create();
    private int clientHeartbeat;
    private int serverHeartbeat;
    private boolean connected;

    StompClient(String uri, Map<String, String> connectHttpHeaders) {
        this.uri = uri;
        this.connectHttpHeaders = connectHttpHeaders;
    }

    /**
     * Both heartbeat values are only stored in this stub and never used, unlike the library, which
     * sends them in the heart-beat header of its CONNECT frame.
     */
    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    public void connect() {
        connected = false;
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new IOException("No STOMP server for " + uri)));
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, null));
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return false;
    }

    public Flowable<StompMessage> topic(String destinationPath) {
        return Flowable.never();
    }
}
