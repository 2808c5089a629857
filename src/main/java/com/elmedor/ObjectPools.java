/*
 * Pool factories that wrap a SimplePool so that a missing instance is created on demand and a
 * released one is reset before reuse. For Poolable objects, the StateVerifier's recycled flag is
 * set on release and cleared on acquire.
 */
package com.elmedor;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.util.pool.StateVerifier;

public abstract class ObjectPools {
    /**
     * Shared resetter that leaves released objects untouched. createPool uses it.
     */
    private static final Resetter noOpResetter = new Resetter() {
        @Override
        public void reset(Object obj) {
        }
    };

    private static Pool withDefaultResetter(Pool pool, Factory factory) {
        return withResetter(pool, factory, getNoOpResetter());
    }

    private static Pool withResetter(Pool pool, Factory factory, Resetter resetter) {
        return new PooledObjectPool(pool, factory, resetter);
    }

    private static Resetter getNoOpResetter() {
        return noOpResetter;
    }

    public static Pool createPool(int maxSize, Factory factory) {
        return withDefaultResetter(new SimplePool(maxSize), factory);
    }

    public static Pool createDefaultPool() {
        // A list pool holding at most 20 idle lists.
        return createListPool(20);
    }

    public static Pool createListPool(int maxSize) {
        return withResetter(
                new SimplePool(maxSize),
                new Factory() {
                    @Override
                    public List create() {
                        return new ArrayList();
                    }
                },
                new Resetter() {
                    @Override
                    public void reset(Object obj) {
                        // Released lists are emptied, so an acquired list always starts with size
                        // 0.
                        clearList((List) obj);
                    }

                    public void clearList(List list) {
                        list.clear();
                    }
                });
    }

    private static final class PooledObjectPool implements Pool {
        private final Pool pool;
        private final Factory factory;
        private final Resetter resetter;

        PooledObjectPool(Pool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(Object instance) {
            // The instance is marked recycled before the reset and before it is handed to the
            // pool.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().setRecycled(true);
            }
            resetter.reset(instance);
            // SimplePool returns false when it is full, and the instance is then simply dropped.
            // SimplePool also throws IllegalStateException if the same instance is released twice.
            return pool.release(instance);
        }

        @Override
        public Object acquire() {
            // acquire returns null when the pool is empty, and in that case the factory makes a
            // new object.
            Object result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Level 2 is Log.VERBOSE, so creation is logged only when verbose logging is
                // enabled for the "FactoryPools" tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Objects coming from the pool or from the factory both have their recycled flag
            // cleared before being returned.
            if (result instanceof Poolable) {
                ((Poolable) result).getState().setRecycled(false);
            }
            return result;
        }
    }

    public interface Factory {
        Object create();
    }

    public interface Poolable {
        StateVerifier getState();
    }

    public interface Resetter {
        void reset(Object result);
    }
}
