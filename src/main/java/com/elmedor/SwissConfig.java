/*
 * Region profile singleton for "ch" whose feature switches come from fixed private constants.
 * isSportsEnabled and hasAccountLock return true, while hasRewards, isCheckoutEnabled and
 * hasAgeGate return false, whatever the constant names suggest.
 */
package com.elmedor;

import com.elmedor.appupdate.Currency;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRTimeZone;

/**
 * Singleton region config. All region values are passed to LicenseProfile once, in the constructor.
 */
public final class SwissConfig extends LicenseProfile {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    public static final SwissConfig INSTANCE = new SwissConfig();
    private static final boolean promoEnabled = true;
    private static final boolean cashGamesEnabled = false;
    private static final boolean tournamentsEnabled = true;
    private static final boolean debugMode = false;
    private static final boolean testMode = false;

    private SwissConfig() {
        // The number and the strings are fixed arguments, and LicenseProfile gives them their
        // meaning.
        super("ch", PYRLicense.PYRL_CH, Currency.USD, PYRTimeZone.PYRTZ_CET, 24, "ch");
    }

    @Override
    public boolean isSportsEnabled() {
        return promoEnabled;
    }

    @Override
    public boolean hasRewards() {
        return cashGamesEnabled;
    }

    @Override
    public boolean hasAccountLock() {
        return tournamentsEnabled;
    }

    @Override
    public boolean isCheckoutEnabled() {
        return testMode;
    }

    @Override
    public boolean hasAgeGate() {
        return debugMode;
    }
}
