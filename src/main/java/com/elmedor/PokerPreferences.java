/*
 * Singleton Observable2 that links string preference keys to native poker Settings and passes
 * native change callbacks on to settings delegates. Reads and writes turn a key into a
 * PKRBooleanPropertyType through propertyTypes and are guarded by lobby-started and logged-in
 * checks. The static Settings.Listener logs native updates and calls the dispatch methods. Each
 * post method queues a Runnable on App.sHandler, which notifies observers with a Poker*Event whose
 * deliver calls the matching delegate method. Int64 updates are only logged and produce no event.
 */
package com.elmedor;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import com.elmedor.casinog.App;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.Observable2;
import com.elmedor.mppoker.PKRBettingButtonPosition;
import com.elmedor.mppoker.PKRBooleanPropertyType;
import com.elmedor.mppoker.PKRInt64PropertyType;
import com.elmedor.mppoker.PKRRunItTwice;
import com.elmedor.mppoker.PKRTimeBankTriggerOption;
import com.elmedor.mppoker.Settings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class PokerPreferences extends Observable2 {

    /**
     * Built in the static initializer. Each callback hands off to a dispatch method on instance.
     */
    @NotNull
    private static final Settings.Listener listener;
    /**
     * Static initializers run in textual order, so instance exists before propertyTypes and
     * listener. This works because the constructor reads no static state.
     */
    public static final PokerPreferences instance = new PokerPreferences();

    // Preference keys mapped to the native boolean property they control
    private static final Map propertyTypes = MapsKt.mapOf(TuplesKt.to("playmoneylobby", PKRBooleanPropertyType.PKRBPT_PlayMoneyLobby), TuplesKt.to("hidefromsearch", PKRBooleanPropertyType.PKRBPT_HideFromSearch), TuplesKt.to("autounregistersng", PKRBooleanPropertyType.PKRBPT_AutoUnregisterSNG), TuplesKt.to("showbetslidershortcuts", PKRBooleanPropertyType.PKRBPT_ShowBetSliderShortcuts), TuplesKt.to("dealermessages", PKRBooleanPropertyType.PKRBPT_DealerMessages), TuplesKt.to("playermessages", PKRBooleanPropertyType.PKRBPT_PlayerMessages), TuplesKt.to("fourcolordeck", PKRBooleanPropertyType.PKRBPT_FourColorDeck), TuplesKt.to("automuckhands", PKRBooleanPropertyType.PKRBPT_AutoMuckHands), TuplesKt.to("asktowaitbbonpmtables", PKRBooleanPropertyType.PKRBPT_AskToWaitBBOnPMTables), TuplesKt.to("tableambientsound", PKRBooleanPropertyType.PKRBPT_TableAmbientSound), TuplesKt.to("tableambientanimation", PKRBooleanPropertyType.PKRBPT_TableAmbientAnimation), TuplesKt.to("cardanimation", PKRBooleanPropertyType.PKRBPT_CardAnimation), TuplesKt.to("tablearabbithunt", PKRBooleanPropertyType.PKRBPT_RabbitHunt), TuplesKt.to("tableacardsorting", PKRBooleanPropertyType.PKRBPT_CardSorting), TuplesKt.to("wincardanimation", PKRBooleanPropertyType.PKRBPT_WinHandAnimation), TuplesKt.to("autorebuycashgames", PKRBooleanPropertyType.PKRBPT_AutoRebuyCashGames), TuplesKt.to("allincashoutenabled", PKRBooleanPropertyType.PKRBPT_AllInCashOutEnabled), TuplesKt.to("showstackinbbcashgames", PKRBooleanPropertyType.PKRBPT_ShowStackInBBCashGames), TuplesKt.to("showstackinbbtournaments", PKRBooleanPropertyType.PKRBPT_ShowStackInBBTournaments), TuplesKt.to("autoaddonintourn", PKRBooleanPropertyType.PKRBPT_AutoAddOnInTourn), TuplesKt.to("autorebuyintourn", PKRBooleanPropertyType.PKRBPT_AutoRebuyInTourn), TuplesKt.to("tablethrowables", PKRBooleanPropertyType.PKRBPT_ThrowablesEnabled), TuplesKt.to("tableprestige", PKRBooleanPropertyType.PKRBPT_ShowPrestige), TuplesKt.to("videochatenabled", PKRBooleanPropertyType.PKRBPT_VideoChatEnabled), TuplesKt.to("showstackinbb", PKRBooleanPropertyType.PKRBPT_ShowStackInBB), TuplesKt.to("autoswitchtables", PKRBooleanPropertyType.PKRBPT_AutoSwitchTables), TuplesKt.to("colorcodedstackscashgames", PKRBooleanPropertyType.PKRBPT_ColorCodedStacksCash), TuplesKt.to("colorcodedstackstournament", PKRBooleanPropertyType.PKRBPT_ColorCodedStacksTourn));

    static {
        // Every dispatch posts to App.sHandler, so observers are notified later from that handler
        // and not inside these callbacks.
        listener = new Settings.Listener() {
            @Override
            public void onBettingButtonUpdated(PKRBettingButtonPosition position) {
                // A null position is dropped and no event is sent.
                if (position != null) {
                    PokerPreferences.dispatchBettingButton(PokerPreferences.instance, position);
                }
            }

            @Override
            public void onBooleanUpdated(PKRBooleanPropertyType type) {
                super.onBooleanUpdated(type);
                // The message is passed as a Function0, so its string is built only if the logger
                // invokes it.
                MfLogger.debugDefaults(MfLogger.INSTANCE, this, LogModule.POKER, null, null, new BooleanSettingLogMessage(type), 6, null);
                PokerPreferences.dispatchBooleanChanged(PokerPreferences.instance, type);
            }

            @Override
            public void onInt64Updated(PKRInt64PropertyType type) {
                super.onInt64Updated(type);
                // Int64 changes are only logged; no event reaches delegates.
                MfLogger.debugDefaults(MfLogger.INSTANCE, this, LogModule.POKER, null, null, new Int64SettingLogMessage(type), 6, null);
            }

            @Override
            public void onRunItTwiceUpdated() {
                super.onRunItTwiceUpdated();
                MfLogger.debugDefaults(MfLogger.INSTANCE, this, LogModule.POKER, null, null, RunItTwiceLogMessage.INSTANCE, 6, null);
                PokerPreferences.dispatchRunItTwice(PokerPreferences.instance);
            }

            @Override
            public void onSettingValueReported(String category, String action, String label, long value) {
                // Passed straight to SessionTracker, with no post and no event.
                SessionTracker.reportEventWithValue(category, action, label, value);
            }

            @Override
            public void onTimeBankTriggerOptionUpdated() {
                super.onTimeBankTriggerOptionUpdated();
                PokerPreferences pokerPreferences = PokerPreferences.instance;
                // The option is read again through getTimeBankTriggerOption, so
                // PKRTBT_WhenInvested is sent if the lobby is not started or the user is logged
                // out.
                PokerPreferences.dispatchTimeBankTrigger(pokerPreferences, pokerPreferences.getTimeBankTriggerOption());
            }
        };
    }

    private PokerPreferences() {
    }

    /**
     * Static entry points for the listener. Each one only calls the matching private post method
     * on the given preferences.
     */
    public static final void dispatchBettingButton(PokerPreferences preferences, PKRBettingButtonPosition position) {
        preferences.postBettingButton(position);
    }

    public static final void dispatchBooleanChanged(PokerPreferences preferences, PKRBooleanPropertyType type) {
        preferences.postBooleanChanged(type);
    }

    public static final void dispatchRunItTwice(PokerPreferences preferences) {
        preferences.postRunItTwice();
    }

    public static final void dispatchTimeBankTrigger(PokerPreferences preferences, PKRTimeBankTriggerOption option) {
        preferences.postTimeBankTrigger(option);
    }

    /**
     * Returns null for keys missing from propertyTypes and for the two login-only properties while
     * logged out. getBooleanOrDefault turns that null into its default.
     */
    private final Boolean getBooleanOrNull(String key) {
        PKRBooleanPropertyType type = toPropertyType(key);
        if (type == PKRBooleanPropertyType.PKRBPT_Unknown) {
            return null;
        }
        // Search visibility and SNG auto-unregister are only readable while logged in
        if (MfRAMService.getInstance().isLoggedIn() || (type != PKRBooleanPropertyType.PKRBPT_HideFromSearch && type != PKRBooleanPropertyType.PKRBPT_AutoUnregisterSNG)) {
            return Boolean.valueOf(Settings.getBoolean(type));
        }
        return null;
    }

    /**
     * Default-argument bridge. When bit value 2 is set in mask, defaultValue was not supplied and
     * becomes false; getBoolean always passes mask = 2.
     */
    public static boolean getBoolean$default(PokerPreferences preferences, String key, boolean defaultValue, int mask, Object obj) {
        if ((mask & 2) != 0) {
            defaultValue = false;
        }
        return preferences.getBooleanOrDefault(key, defaultValue);
    }

    /**
     * Keys missing from propertyTypes become PKRBPT_Unknown, the sentinel each caller tests for,
     * so no null type is returned.
     */
    private final PKRBooleanPropertyType toPropertyType(String key) {
        PKRBooleanPropertyType type = (PKRBooleanPropertyType) propertyTypes.get(key);
        return type == null ? PKRBooleanPropertyType.PKRBPT_Unknown : type;
    }

    /**
     * Notification runs later from App.sHandler, not in the caller's stack. Each post creates a
     * new event when its Runnable runs.
     */
    private final void postBettingButton(final PKRBettingButtonPosition position) {
        App.sHandler.post(new Runnable() {
            @Override
            public final void run() {
                PokerPreferences.notifyBettingButton(PokerPreferences.this, position);
            }
        });
    }

    private static final void notifyBettingButton(PokerPreferences preferences, PKRBettingButtonPosition position) {
        preferences.notify(new PokerBettingButtonEvent(position));
    }

    private final void postBooleanChanged(final PKRBooleanPropertyType type) {
        App.sHandler.post(new Runnable() {
            @Override
            public final void run() {
                PokerPreferences.notifyBooleanChanged(PokerPreferences.this, type);
            }
        });
    }

    private static final void notifyBooleanChanged(PokerPreferences preferences, PKRBooleanPropertyType type) {
        preferences.notify(new PokerBooleanChangedEvent(type));
    }

    private final void postRunItTwice() {
        App.sHandler.post(new Runnable() {
            @Override
            public final void run() {
                PokerPreferences.notifyRunItTwice(PokerPreferences.this);
            }
        });
    }

    private final void postTimeBankTrigger(final PKRTimeBankTriggerOption option) {
        App.sHandler.post(new Runnable() {
            @Override
            public final void run() {
                PokerPreferences.notifyTimeBankTrigger(PokerPreferences.this, option);
            }
        });
    }

    private static final void notifyRunItTwice(PokerPreferences preferences) {
        preferences.notify(new PokerRunItTwiceEvent());
    }

    private static final void notifyTimeBankTrigger(PokerPreferences preferences, PKRTimeBankTriggerOption option) {
        preferences.notify(new PokerTimeBankTriggerEvent(option));
    }

    /**
     * Reverse lookup that scans every entry; if several keys mapped to one property, the first in
     * map order would win. A property with no key gives "unknown". Example: PKRBPT_FourColorDeck
     * gives "fourcolordeck".
     */
    public final String findPreferenceKey(PKRBooleanPropertyType propertyType) {
        LinkedHashMap map = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) propertyTypes.entrySet()) {
            if ((PKRBooleanPropertyType) entry.getValue() == propertyType) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return !map.isEmpty() ? (String) ((Map.Entry) CollectionsKt.first(map.entrySet())).getKey() : "unknown";
    }

    /**
     * Same as getBooleanOrDefault(key, false).
     */
    public final boolean getBoolean(String key) {
        return getBoolean$default(this, key, false, 2, null);
    }

    /**
     * Always false before the lobby starts, even when defaultValue is true. Otherwise it returns
     * the stored value, or defaultValue when none is readable. Example: lobby started, unknown key,
     * defaultValue = true gives true.
     */
    public final boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (PokerLobbyManager.isStarted()) {
            Boolean booleanOrNull = getBooleanOrNull(key);
            // Example: lobby started, logged out, key "hidefromsearch", defaultValue true.
            // getBooleanOrNull gives null, so the default true is returned.
            if (booleanOrNull != null ? booleanOrNull.booleanValue() : defaultValue) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns PKRRIT_Never unless the lobby is started and the user is logged in. setRunItTwice
     * compares against this same value.
     */
    public final PKRRunItTwice getRunItTwice() {
        if (PokerLobbyManager.isStarted() && MfRAMService.getInstance().isLoggedIn()) {
            return Settings.getRunItTwice();
        }
        return PKRRunItTwice.PKRRIT_Never;
    }

    /**
     * Returns PKRTBT_WhenInvested unless the lobby is started and the user is logged in.
     * setTimeBankTriggerOption compares against it.
     */
    public final PKRTimeBankTriggerOption getTimeBankTriggerOption() {
        if (PokerLobbyManager.isStarted() && MfRAMService.getInstance().isLoggedIn()) {
            return Settings.getTimeBankTriggerOption();
        }
        return PKRTimeBankTriggerOption.PKRTBT_WhenInvested;
    }

    /**
     * Skips unknown keys, the login-only properties while logged out, and values equal to the
     * current one. The comparison uses getBoolean, which is false before the lobby starts, so in
     * that state only true values are written.
     */
    public final void setBoolean(String key, boolean value) {
        PKRBooleanPropertyType type = toPropertyType(key);
        if (type == PKRBooleanPropertyType.PKRBPT_Unknown || (!MfRAMService.getInstance().isLoggedIn() && (type == PKRBooleanPropertyType.PKRBPT_HideFromSearch || type == PKRBooleanPropertyType.PKRBPT_AutoUnregisterSNG)) || value == getBoolean$default(this, key, false, 2, null)) {
            return;
        }
        Settings.setBoolean(type, value);
        // Analytics and session reporting happen only after a real native write. Example: key
        // "fourcolordeck" with value true tracks the label "poker-prefs-fourcolordeck" and reports
        // 1.
        String label = "poker-prefs-" + key;
        AnalyticsTracker.INSTANCE.trackEventWithLabel(label, InputField.InputType.kBEInputType_switch, String.valueOf(value));
        SessionTracker.reportEventWithValue("preferences", "set", key, value ? 1L : 0L);
    }

    /**
     * Writes only when the lobby is started, the user is logged in and the value changes. Unlike
     * setBoolean, it tracks analytics before the native write and makes no SessionTracker report.
     */
    public final void setRunItTwice(PKRRunItTwice runItTwice) {
        if (!PokerLobbyManager.isStarted() || !MfRAMService.getInstance().isLoggedIn() || runItTwice == getRunItTwice()) {
            return;
        }
        AnalyticsTracker.INSTANCE.trackEventWithLabel("poker-prefs-runittwice", InputField.InputType.kBEInputType_switch, runItTwice.toString());
        Settings.setRunItTwice(runItTwice);
    }

    /**
     * Uses the same guards and analytics-before-write order as setRunItTwice, comparing against
     * getTimeBankTriggerOption.
     */
    public final void setTimeBankTriggerOption(PKRTimeBankTriggerOption option) {
        if (!PokerLobbyManager.isStarted() || !MfRAMService.getInstance().isLoggedIn() || option == getTimeBankTriggerOption()) {
            return;
        }
        AnalyticsTracker.INSTANCE.trackEventWithLabel("poker-prefs-timebanktrigger", InputField.InputType.kBEInputType_switch, option.toString());
        Settings.setTimeBankTriggerOption(option);
    }
}
