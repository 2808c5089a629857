/*
 * A fixed license profile singleton built with the "uk" code and GBP currency, whose feature flags
 * are constants set once in the static initializer. Only isDemoMode is evaluated on each call,
 * from a service flag.
 */
package com.elmedor;

import com.elmedor.appupdate.Currency;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRTimeZone;

public final class UkConfig extends LicenseProfile {
    private static final boolean tutorialEnabled;
    public static final UkConfig INSTANCE;
    private static final boolean freerollEnabled;
    private static final boolean rakebackEnabled;
    private static final boolean sportsAllowed;
    private static final String upperCode;

    @Override
    public boolean isSportsEnabled() {
        return sportsAllowed;
    }

    @Override
    public boolean isTutorialEnabled() {
        return tutorialEnabled;
    }

    @Override
    public String getUpperCode() {
        return upperCode;
    }

    @Override
    public boolean isFreerollShown() {
        return freerollEnabled;
    }

    @Override
    public boolean isRakebackShown() {
        return rakebackEnabled;
    }

    /**
     * Returns true whenever the new age verification flow is not disabled, so the result can
     * change between calls.
     */
    @Override
    public boolean isDemoMode() {
        return !MfRAMService.isNewUkAgeVerificationFlowDisabled();
    }

    private UkConfig() {
        super("uk", PYRLicense.PYRL_UK, Currency.GBP, PYRTimeZone.PYRTZ_WET, 10, "gb");
    }

    static {
        // tutorialEnabled is set before INSTANCE is created but the other flags are set after it,
        // so while the constructor runs those flags still read false or null.
        tutorialEnabled = false;
        INSTANCE = new UkConfig();
        freerollEnabled = true;
        rakebackEnabled = true;
        sportsAllowed = true;
        upperCode = "GB";
    }
}
