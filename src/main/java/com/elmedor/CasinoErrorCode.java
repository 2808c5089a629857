package com.elmedor;

/**
 * Error ids of the casino game server's launch and session-limit answers ("id" of an error body),
 * with a short description for the log. GameLaunchManager.toCasinoErrorCode maps an id to its
 * code; ids not listed here are unknownError.
 */
public enum CasinoErrorCode {
    noError(0, "no error"),
    sysErr(1, "system error"),
    inputErr(2, "invalid input"),
    busyErr(3, "server busy"),
    obsoleteErr(4, "obsolete request"),
    timeoutErr(5, "timeout"),
    shutdownErr(6, "server shutting down"),
    authErr(7, "authentication failed"),
    nosessionErr(8, "no session"),
    sessionAithErr(9, "session authentication failed"),
    sessionClosedErr(10, "session closed"),
    gameinactionErr(11, "game in action"),
    interruptedgameErr(12, "interrupted game"),
    gameunavailable(13, "game unavailable"),
    slotLimitExceeded(14, "slot limit exceeded"),
    incompatiblePlatform(15, "incompatible platform"),
    requestIncompatiblePlatform(16, "request from an incompatible platform"),
    otherFSBInProgress(17, "other free-spin bonus in progress"),
    cannotAccess(18, "cannot access"),
    multiPlatformLogin(19, "logged in on another platform"),
    noCountry(20, "not available in this country"),
    accessRestricted(21, "access restricted"),
    noSessionLimitIsSet(22, "no session limit is set"),
    unknownError(-1, "unknown error");

    private final int value;
    private final String errorMsg;

    CasinoErrorCode(int value, String errorMsg) {
        this.value = value;
        this.errorMsg = errorMsg;
    }

    public int getValue() {
        return value;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
