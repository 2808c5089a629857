/*
 * Singleton licence profile that passes fixed licence, currency, time-zone and code arguments to
 * LicenseProfile. Its overrides return constant flags held in static fields. The session duration
 * is the inherited one, prefixed with a translated label.
 */
package com.elmedor;

import com.elmedor.appupdate.Currency;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRTimeZone;

public final class NetherlandsRegion
extends LicenseProfile {
    private static final boolean debugFlag;
    public static final NetherlandsRegion INSTANCE;
    private static final boolean supportsLogin;
    private static final boolean supportsRegistration;
    private static final boolean supportsCashGames;
    private static final boolean supportsTournaments;

    static {
        debugFlag = false;
        INSTANCE = new NetherlandsRegion();
        supportsLogin = true;
        supportsRegistration = true;
        supportsCashGames = true;
        supportsTournaments = true;
    }

    private NetherlandsRegion() {
        super("nl", PYRLicense.PYRL_NL, Currency.EUR, PYRTimeZone.PYRTZ_CET, 26, "nl");
    }

    @Override
    public String getSessionDuration() {
        String duration = super.getSessionDuration();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(LobbyTranslations.translate("TXTCLI_Session"));
        // A hair space (U+200A) separates the colon from the duration. A base duration of 12:30
        // gives the translated label, a colon, a hair space, then 12:30.
        stringBuilder.append(":\u200a");
        stringBuilder.append(duration);
        return stringBuilder.toString();
    }

    @Override
    public boolean hasTour() {
        // Always returns true.
        return supportsLogin;
    }

    @Override
    public boolean isSecure() {
        return supportsRegistration;
    }

    @Override
    public boolean isSportsEnabled() {
        return supportsCashGames;
    }

    @Override
    public boolean isLoginRequired() {
        // Always returns false.
        return debugFlag;
    }

    @Override
    public boolean isSessionEnabled() {
        return supportsTournaments;
    }
}
