package com.elmedor;

/**
 * Mini games do not open for a player who is self-excluded or banned by the regulator.
 */
public final class MiniGameGuard {

    private MiniGameGuard() {
    }

    public static boolean isBlocked() {
        return PanicManager.isSelfExcluded() || PanicManager.isBannedByRegulator();
    }
}
