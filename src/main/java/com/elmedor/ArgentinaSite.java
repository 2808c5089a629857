/*
 * Singleton license profile for the country code AR. Its private constructor passes a fixed
 * license, currency, time zone, number and code to the base profile.
 */
package com.elmedor;

import com.elmedor.appupdate.Currency;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRTimeZone;

public final class ArgentinaSite extends LicenseProfile {
    private static final boolean debugMode = false;
    public static final ArgentinaSite INSTANCE = new ArgentinaSite();
    private static final String countryCode = "AR";

    @Override // com.elmedor.LicenseProfile
    public String getUpperCode() {
        return countryCode;
    }

    @Override // com.elmedor.LicenseProfile
    public boolean isSupported() {
        // Returns the constant false, so this profile reports itself unsupported.
        return debugMode;
    }

    private ArgentinaSite() {
        super("arba", PYRLicense.PYRL_ARBA, Currency.USD, PYRTimeZone.PYRTZ_ART, 23, "ar");
    }
}
