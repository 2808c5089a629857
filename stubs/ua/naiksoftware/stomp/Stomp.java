// Stand-in for the STOMP client library (no registry serves it): builds a client for a WebSocket URL.
package ua.naiksoftware.stomp;

import java.util.Map;

public class Stomp {
    public static StompClient over(String uri, Map<String, String> connectHttpHeaders, boolean legacyWhitespace) {
        return new StompClient(uri, connectHttpHeaders);
    }
}
