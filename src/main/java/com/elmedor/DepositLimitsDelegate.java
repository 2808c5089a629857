/*
 * Receives the cashier service's deposit-limit reply and stores the outcome in the shared
 * DepositLimitsManager cache. It then reports that outcome to the waiting callback and has the
 * manager destroy and drop its current delegate.
 */
package com.elmedor;

import com.elmedor.appupdate.MfCashierServiceDelegate;
import com.elmedor.mpsrv.VectorLimitInfo;

public final class DepositLimitsDelegate extends MfCashierServiceDelegate {
    final RequestCallback callback;

    DepositLimitsDelegate(RequestCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onRequestDepositLimits(long id, VectorLimitInfo vectorLimitInfo) {
        super.onRequestDepositLimits(id, vectorLimitInfo);
        DepositLimitsManager depositLimitsManager = DepositLimitsManager.instance;
        // The cache is filled before the callback runs, so a callback that reads getCachedLimits
        // or hasLimits already sees this reply.
        depositLimitsManager.setCachedLimits(DepositLimitsManager.fetchLimits(depositLimitsManager, vectorLimitInfo));
        this.callback.callback(null, depositLimitsManager.getCachedLimits(), null);
        DepositLimitsManager.releaseDelegate(depositLimitsManager);
    }

    @Override
    public void onRequestDepositLimitsError(com.elmedor.mpsrv.Error error) {
        super.onRequestDepositLimitsError(error);
        DepositLimitsManager depositLimitsManager = DepositLimitsManager.instance;
        // Clearing the cache on error keeps limits from an earlier request from being reported as
        // current.
        depositLimitsManager.setCachedLimits(null);
        this.callback.callback(null, null, null);
        DepositLimitsManager.releaseDelegate(depositLimitsManager);
    }
}
