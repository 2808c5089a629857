/*
 * Keeps the most recent log entries in a fixed-capacity LinkedBlockingQueue, evicting the oldest
 * when full, and returns them filtered by severity.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class BoundedEventQueue {
    private final LinkedBlockingQueue queue;

    public BoundedEventQueue(int capacity) {
        // Capacity must be positive, since LinkedBlockingQueue rejects zero or less with
        // IllegalArgumentException.
        this.queue = new LinkedBlockingQueue<>(capacity);
    }

    // Drops the oldest entries until the new one fits.
    public final boolean offer(LogEntry entry) {
        while (!this.queue.offer(entry)) {
            this.queue.remove();
        }
        return true;
    }

    public final List getEventsBefore(LogSeverity level) {
        Iterable entries = this.queue;
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : entries) {
            // Keeps entries that compare equal to or below the given level in LogSeverity's
            // ordering, in queue order.
            if (((LogEntry) obj).getLevel().compareTo(level) <= 0) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
