/*
 * Cashier delegate that reacts to refill play-money info and to refill results by asking the
 * bottom bar container to recompute whether it may be shown; both payloads are ignored.
 */
package com.elmedor.casinog.views;

import com.elmedor.appupdate.MfCashierServiceDelegate;
import com.elmedor.mpsrv.RefillPlayMoneyInfo;
import com.elmedor.mpsrv.RefillPlayMoneyResult;

public final class BottomBarRefillListener extends MfCashierServiceDelegate {
    final MfBottomBarContainer container;

    /**
     * The package-private constructor ties the listener to one container for its whole lifetime.
     */
    BottomBarRefillListener(MfBottomBarContainer mfBottomBarContainer) {
        this.container = mfBottomBarContainer;
    }

    @Override // com.elmedor.appupdate.MfCashierServiceDelegate
    public void onEventRefillPlayMoneyInfoUpdated(RefillPlayMoneyInfo info) {
        this.container.refreshAllowedVisibility();
    }

    @Override // com.elmedor.appupdate.MfCashierServiceDelegate
    public void onEventRefillPlayMoneyUpdated(RefillPlayMoneyResult result) {
        this.container.refreshAllowedVisibility();
    }
}
