package com.elmedor;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * Reports OUT variance and returns itself on substitution, so its type never changes.
 */
public final class StarProjection extends TypeProjectionBase {
    private final KotlinType type;

    public StarProjection(TypeParameterDescriptor typeParameter) {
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
    public Variance getProjectionKind() {
        return Variance.OUT_VARIANCE;
    }

    @Override
    public KotlinType getType() {
        return this.type;
    }
}
