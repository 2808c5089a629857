/*
 * Singleton coroutine context element whose density is fixed at 1.0f. Its fold, get, minusKey and
 * plus calls all hand over to CoroutineElement.DefaultImpls, so combining it with other contexts
 * follows that interface's default behaviour.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

final class UnitDensity implements CoroutineElement {
    public static final UnitDensity INSTANCE = new UnitDensity();

    @Override
    public float getDensity() {
        return 1.0f;
    }

    private UnitDensity() {
    }

    @Override
    public Object fold(Object r, Function2 function2) {
        return CoroutineElement.DefaultImpls.fold(this, r, function2);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineElement.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineElement.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineElement.DefaultImpls.plus(this, coroutineContext);
    }
}
