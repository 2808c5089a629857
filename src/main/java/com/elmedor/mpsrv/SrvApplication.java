/*
 * Exposes SrvApplicationImpl's resume check and engine start, stop and connect as public overrides
 * that delegate straight to the superclass and add no behaviour.
 */
package com.elmedor.mpsrv;

import com.elmedor.mpsrv.impl.SrvApplicationImpl;

public class SrvApplication extends SrvApplicationImpl {

    @Override
    public boolean isApplicationResumed() {
        return super.isApplicationResumed();
    }

    @Override
    public boolean startEngine(Settings closedBetaResettedSettings) {
        return super.startEngine(closedBetaResettedSettings);
    }

    @Override
    public void stopEngine() {
        super.stopEngine();
    }

    @Override
    public void connect() {
        super.connect();
    }
}
