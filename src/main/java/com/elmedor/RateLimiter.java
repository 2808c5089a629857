/*
 * Contract for turning a StateFlow into a limited Flow. Its companion offers shared NONE and
 * ALWAYS limiters and builds windowed limiters from a start and an end.
 */
package com.elmedor;

import kotlinx.coroutines.flow.StateFlow;

public interface RateLimiter {
    public static final Companion Companion = RateLimiter.Companion.INSTANCE;

    Flow limit(StateFlow stateFlow);

    static final class Companion {
        static final Companion INSTANCE = new Companion();
        private static final RateLimiter ALWAYS = new AlwaysRateLimiter();
        private static final RateLimiter NONE = new NoneRateLimiter();

        private Companion() {
        }

        /**
         * Fills defaulted arguments from the mask: bit 1 sets start to 0 and bit 2 sets end to
         * Long.MAX_VALUE, so mask 3 yields create(0, Long.MAX_VALUE).
         */
        public static RateLimiter create$default(Companion companion, long start, long end, int mask, Object marker) {
            if ((mask & 1) != 0) {
                start = 0;
            }
            if ((mask & 2) != 0) {
                end = Long.MAX_VALUE;
            }
            return companion.create(start, end);
        }

        /**
         * Returns a new WindowRateLimiter on every call, unlike the shared instances from getNone
         * and getAlways.
         */
        public final RateLimiter create(long start, long end) {
            return new WindowRateLimiter(start, end);
        }

        public final RateLimiter getNone() {
            return NONE;
        }

        public final RateLimiter getAlways() {
            return ALWAYS;
        }
    }
}
