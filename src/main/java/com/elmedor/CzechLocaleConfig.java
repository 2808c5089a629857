/*
 * Singleton license profile for the cz locale. The constructor hands the locale code, the CZ
 * license, CZK currency, the CET time zone and fixed values to LicenseProfile, and every override
 * returns a constant. Rewards are off; search, help, last-login display, limited mode and debug
 * are on.
 */
package com.elmedor;

import com.elmedor.appupdate.Currency;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRTimeZone;

public final class CzechLocaleConfig extends LicenseProfile {
    private static final boolean hasRewards = false;

    public static final CzechLocaleConfig INSTANCE = new CzechLocaleConfig();
    private static final String warningKey = "TXTCLI_Gambling_can_be_harmfulX";
    private static final boolean lastLoginVisible = true;
    private static final boolean limitedFlag = true;
    private static final boolean extraFlag = true;
    private static final boolean showSearch = true;
    private static final boolean showHelp = true;
    private static final boolean debug = true;

    private CzechLocaleConfig() {
        super("cz", PYRLicense.PYRL_CZ, Currency.CZK, PYRTimeZone.PYRTZ_CET, 17, "cz");
    }

    @Override
    public boolean hasRewards() {
        return hasRewards;
    }

    @Override
    public boolean isSearchShown() {
        return showSearch;
    }

    @Override
    public boolean isLastLoginVisible() {
        return lastLoginVisible;
    }

    @Override
    public boolean isLimited() {
        return limitedFlag;
    }

    @Override
    public String getHomeUrl() {
        // Returns the warningKey constant instead of any value from the base profile.
        return warningKey;
    }

    @Override
    public boolean isHelpShown() {
        return showHelp;
    }

    @Override
    public String getSessionDuration() {
        // Prefixes a fixed three-character Unicode sequence to whatever duration text the base
        // profile produces.
        return "\u23f1\ufe0f\u200a" + super.getSessionDuration();
    }

    @Override
    public boolean isDebug() {
        return debug;
    }
}
