/*
 * Config-service delegate that rebuilds the STOMP client when the connection resumes. If a
 * delegate is registered, it destroys itself and clears that registration first, so the next error
 * creates a fresh one.
 */
package com.elmedor;

import com.elmedor.appupdate.MfConfigServiceDelegate;

public final class ResumeConfigDelegate extends MfConfigServiceDelegate {
    ResumeConfigDelegate() {
    }

    @Override
    public void onEventConnectionResume() {
        if (StompClientManager.getDelegate() != null) {
            destroy();
            StompClientManager.setDelegate(null);
        }
        StompClientManager.resetVia(StompClientManager.INSTANCE);
    }
}
