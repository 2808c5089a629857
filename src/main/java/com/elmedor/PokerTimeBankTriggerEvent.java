/*
 * Notification carrying the time-bank trigger option captured when it was posted. deliver casts
 * the observer to MfPokerSettingsDelegate and passes that option to
 * onTimeBankTriggerOptionChanged.
 */
package com.elmedor;

import com.elmedor.appupdate.Observable2;
import com.elmedor.mf.poker.MfPokerSettingsDelegate;
import com.elmedor.mppoker.PKRTimeBankTriggerOption;

public final class PokerTimeBankTriggerEvent extends Observable2.Notification2 {
    final PKRTimeBankTriggerOption option;

    PokerTimeBankTriggerEvent(PKRTimeBankTriggerOption option) {
        // Binds this inner notification to the PokerPreferences singleton.
        PokerPreferences.instance.super();
        this.option = option;
    }

    @Override
    public void deliver(Object obj) {
        dispatchTo((MfPokerSettingsDelegate) obj);
    }

    public void dispatchTo(MfPokerSettingsDelegate mfPokerSettingsDelegate) {
        mfPokerSettingsDelegate.onTimeBankTriggerOptionChanged(this.option);
    }
}
