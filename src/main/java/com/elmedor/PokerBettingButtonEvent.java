/*
 * Notification that carries a betting-button position from PokerPreferences to each settings
 * delegate. deliver casts the observer to MfPokerSettingsDelegate and calls onBettingButtonUpdated
 * with the stored position.
 */
package com.elmedor;

import com.elmedor.appupdate.Observable2;
import com.elmedor.mf.poker.MfPokerSettingsDelegate;
import com.elmedor.mppoker.PKRBettingButtonPosition;

public final class PokerBettingButtonEvent extends Observable2.Notification2 {
    final PKRBettingButtonPosition position;

    PokerBettingButtonEvent(PKRBettingButtonPosition position) {
        // A qualified super call binds this inner Notification2 to the PokerPreferences singleton.
        PokerPreferences.instance.super();
        this.position = position;
    }

    @Override
    public void deliver(Object obj) {
        dispatchTo((MfPokerSettingsDelegate) obj);
    }

    public void dispatchTo(MfPokerSettingsDelegate mfPokerSettingsDelegate) {
        mfPokerSettingsDelegate.onBettingButtonUpdated(this.position);
    }
}
