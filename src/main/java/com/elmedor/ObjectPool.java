/*
 * Recycles Poolable objects. acquire takes one from the queue, or calls create when the queue is
 * empty, and release keeps at most MAX_POOL_SIZE (20) objects and drops the rest.
 */
package com.elmedor;

import java.util.Queue;
import com.bumptech.glide.util.Util;

abstract class ObjectPool {
    private final Queue<Poolable> pool = Util.createQueue(MAX_POOL_SIZE);

    abstract Poolable create();

    Poolable acquire() {
        Poolable object = pool.poll();
        return object != null ? object : create();
    }

    public void release(Poolable object) {
        if (pool.size() < MAX_POOL_SIZE) {
            pool.offer(object);
        }
    }

    private static final int MAX_POOL_SIZE = 20;
}
