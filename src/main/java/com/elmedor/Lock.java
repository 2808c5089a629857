/*
 * Declares a lock and unlock contract whose DEFAULT constant points at a factory singleton.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.storage.CancellableSimpleLock;

public interface Lock {

    LockFactory DEFAULT = LockFactory.INSTANCE;

    void lock();

    void unlock();

    final class LockFactory {
        static final LockFactory INSTANCE = new LockFactory();

        private LockFactory() {
        }

        /**
         * Returns a CancellableSimpleLock only when runnable and onException are both non-null. If
         * either is null, both are ignored and a DelegatingLock is built instead.
         */
        public final DelegatingLock create(Runnable runnable, Function1 onException) {
            if (runnable != null && onException != null) {
                return new CancellableSimpleLock(runnable, onException);
            }
            return new DelegatingLock(null, 1, null);
        }
    }
}
