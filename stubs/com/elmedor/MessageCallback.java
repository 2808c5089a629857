// Stand-in for the messaging SDK's queue message callback (the evdedex SDK is served by no registry).
package com.elmedor;

import android.os.Message;

/** Receives the messages sent to a DispatchQueue. */
public interface MessageCallback {
    void onMessage(Message message);

    /** Drops every message. */
    class Empty implements MessageCallback {
        @Override
        public void onMessage(Message message) {
        }
    }
}
