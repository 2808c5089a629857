package com.elmedor;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

/**
 * Reports OUT variance and returns itself on substitution, so its type never changes.
 */
public final class StarProjection extends TypeProjectionBase {
    private final ItemResult type;

    public StarProjection(ResultUtils typeParameter) {
        // The type is fixed at the parameter's default type when the projection is built.
        this.type = typeParameter.getDefaultType();
    }

    @Override
    public TypeProjection substitute(KotlinTypeRefiner kotlinTypeRefiner) {
        return this;
    }

    @Override
    public boolean isStarProjection() {
        return true;
    }

    @Override
    public ProjectionVariance getProjectionKind() {
        return ProjectionVariance.OUT_VARIANCE;
    }

    @Override
    public ItemResult getType() {
        return this.type;
    }
}
