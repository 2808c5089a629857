/*
 * Random source that hands every request to the calling thread's ThreadLocalRandom.
 */
package com.elmedor;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends PlatformRandomBase {
    @Override // com.elmedor.PlatformRandomBase
    public Random getImpl() {
        Random current;
        // The generator belongs to each thread, so it is looked up on every call rather than
        // stored.
        current = ThreadLocalRandom.current();
        return current;
    }

    @Override // com.elmedor.PlatformRandomBase
    public int nextInt(int from, int until) {
        int nextInt;
        // from is inclusive and until is exclusive, and from >= until throws
        // IllegalArgumentException; nextLong follows the same rule.
        nextInt = ThreadLocalRandom.current().nextInt(from, until);
        return nextInt;
    }

    @Override // com.elmedor.PlatformRandomBase
    public long nextLong(long from, long until) {
        long nextLong;
        nextLong = ThreadLocalRandom.current().nextLong(from, until);
        return nextLong;
    }
}
