/*
 * Wraps another ServiceRegistry2 and forwards accepts, register, snapshot and consume to it
 * unchanged. The only addition is reset, which runs the callback supplied at construction.
 */
package com.elmedor;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class LazyStore implements ServiceRegistry2 {

    private final Function0 resetCallback;
    private final ServiceRegistry2 registry;

    public LazyStore(ServiceRegistry2 registry, Function0 resetCallback) {
        this.resetCallback = resetCallback;
        this.registry = registry;
    }

    @Override
    public boolean accepts(Object key) {
        return registry.accepts(key);
    }

    @Override
    public ServiceRegistry2.Registration register(String reason, Function0 callback) {
        return registry.register(reason, callback);
    }

    /**
     * Reset behaviour lives entirely in the supplied callback; this method does not touch the
     * wrapped registry.
     */
    public final void reset() {
        resetCallback.invoke();
    }

    @Override
    public Map snapshot() {
        return registry.snapshot();
    }

    @Override
    public Object consume(String key) {
        return registry.consume(key);
    }
}
