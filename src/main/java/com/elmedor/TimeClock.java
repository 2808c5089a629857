/*
 * Singleton wall clock: now returns epoch milliseconds, and elapsedSince subtracts a mark taken
 * from now.
 */
package com.elmedor;

public final class TimeClock {

    public static final TimeClock INSTANCE = new TimeClock();

    private TimeClock() {
    }

    public final long now() {
        return System.currentTimeMillis();
    }

    public final long elapsedSince(long mark) {
        return this.now() - mark;
    }
}
