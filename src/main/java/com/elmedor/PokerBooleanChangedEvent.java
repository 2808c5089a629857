/*
 * Notification for a changed boolean setting. On delivery it reports the setting's value to the
 * delegate under its preference key, reading the value only at that point.
 */
package com.elmedor;

import com.elmedor.appupdate.Observable2;
import com.elmedor.mf.poker.MfPokerSettingsDelegate;
import com.elmedor.mppoker.PKRBooleanPropertyType;
import com.elmedor.mppoker.Settings;

public final class PokerBooleanChangedEvent extends Observable2.Notification2 {
    final PKRBooleanPropertyType type;

    PokerBooleanChangedEvent(PKRBooleanPropertyType type) {
        PokerPreferences.instance.super();
        this.type = type;
    }

    @Override
    public void deliver(Object obj) {
        dispatchTo((MfPokerSettingsDelegate) obj);
    }

    public void dispatchTo(MfPokerSettingsDelegate mfPokerSettingsDelegate) {
        // Because the value is read at delivery time, a delegate sees the latest value even if the
        // setting changed again after the event was posted.
        boolean value = Settings.getBoolean(this.type);
        mfPokerSettingsDelegate.onEventPreferenceChanged(PokerPreferences.instance.findPreferenceKey(this.type), value);
        // The play-money lobby flag also gets its own callback, which runs after the generic one.
        if (this.type == PKRBooleanPropertyType.PKRBPT_PlayMoneyLobby) {
            mfPokerSettingsDelegate.onEventPlayMoneyLobbyChanged(value);
        }
    }
}
