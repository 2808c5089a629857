/*
 * Wraps a provider so its value is computed on the first get and the same object is returned
 * afterwards, using double-checked locking over a volatile field. A sentinel marks the unset
 * state, so a null result is cached as well. The factory methods skip wrapping when the given
 * provider already has the needed type.
 */
package com.elmedor;

public final class ScopedProvider implements javax.inject.Provider, Lazy2 {

    private static final Object UNINITIALIZED = new Object();
    private volatile javax.inject.Provider provider;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static Lazy2 of(javax.inject.Provider delegateProvider) {
        if (delegateProvider instanceof Lazy2) {
            return (Lazy2) delegateProvider;
        }
        return new ScopedProvider((javax.inject.Provider) Preconditions2.requireNonNull(delegateProvider));
    }

    public static javax.inject.Provider ensureScoped(javax.inject.Provider delegateProvider) {
        Preconditions2.requireNonNull(delegateProvider);
        if (delegateProvider instanceof ScopedProvider) {
            return delegateProvider;
        }
        return new ScopedProvider(delegateProvider);
    }

    /**
     * Catches reentrant creation: if provider.get recursively called this get on the same thread,
     * the inner call has already stored a value, and a different outer result throws here.
     */
    private static Object checkResult(Object current, Object next) {
        if (current != UNINITIALIZED && current != next) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + current + " & " + next + ". This is likely due to a "
                    + "circular dependency.");
        }
        return next;
    }

    @Override
    public Object get() {
        // The unsynchronized read returns quickly once a value is set. The second read inside the
        // lock stops two threads from both running the provider.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // Once instance is set, the provider is never consulted again, so its
                    // reference can be released.
                    instance = checkResult(instance, result);
                    // Null out the reference to the provider.
                    provider = null;
                }
            }
        }
        return result;
    }
}
