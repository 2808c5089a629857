/*
 * Notification with no payload that calls onRunItTwiceChanged on each settings delegate. The
 * callback receives no value, so delegates get the new setting elsewhere.
 */
package com.elmedor;

import com.elmedor.appupdate.Observable2;
import com.elmedor.mf.poker.MfPokerSettingsDelegate;

public final class PokerRunItTwiceEvent extends Observable2.Notification2 {
    PokerRunItTwiceEvent() {
        PokerPreferences.instance.super();
    }

    @Override
    public void deliver(Object obj) {
        dispatchTo((MfPokerSettingsDelegate) obj);
    }

    public void dispatchTo(MfPokerSettingsDelegate mfPokerSettingsDelegate) {
        mfPokerSettingsDelegate.onRunItTwiceChanged();
    }
}
