package com.elmedor

import kotlin.reflect.jvm.internal.impl.resolve.scopes.c

/**
 * The scope is built from computation only inside the lazy value, never in the constructor.
 */
class LazyScope @JvmOverloads constructor(
    storageManager: LazyValueStorage = StorageDefaults.DEFAULT,
    computation: () -> c
) : ScopeAdapter() {
    // Nested adapters are unwrapped so the lazy value holds the actual scope
    private val lazyScope = storageManager.createLazyValue {
        computation().let { if (it is ScopeAdapter) it.unwrappedScope() else it }
    }

    override fun getScope(): c = lazyScope()
}
