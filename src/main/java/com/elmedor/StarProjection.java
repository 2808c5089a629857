/*
 * Kotlin reflection type projection for a star projection of one type parameter. It always reports
 * itself as a star projection with out variance. substitute returns the same object whatever
 * refiner it is given. The projected type is derived lazily from the parameter.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt;

public final class StarProjection extends TypeProjectionBase {
    private final TypeParameterDescriptor typeParameter;
    /**
     * Null until the first getType call stores the computed type; later calls reuse that value.
     */
    private KotlinType type;

    public StarProjection(TypeParameterDescriptor typeParameter) {
        this.typeParameter = typeParameter;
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
        // The parameter's star projection type (its upper bound), computed on first use: the
        // bounds may still be resolving when the projection is built.
        if (this.type == null) {
            this.type = StarProjectionImplKt.starProjectionType(this.typeParameter);
        }
        return this.type;
    }
}
