/*
 * Integer value constant whose resolve ignores its own value. It returns the annotated type of the
 * scope contract's parent reference.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant;

public final class ResolverFactory extends IntegerValueConstant {
    public ResolverFactory(int value) {
        super(value);
    }

    @Override
    public AnnotatedType resolve(ScopeContract scopeContract) {
        return scopeContract.getParentRef().getAnnotatedType();
    }
}
