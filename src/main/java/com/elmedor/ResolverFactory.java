package com.elmedor;

public final class ResolverFactory extends BaseResolverFactory {
    public ResolverFactory(int value) {
        super(value);
    }

    @Override
    public AnnotatedType resolve(ScopeContract scopeContract) {
        return scopeContract.getParentRef().getAnnotatedType();
    }
}
