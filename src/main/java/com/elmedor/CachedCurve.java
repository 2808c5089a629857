/*
 * Animation over a vectorized decay spec that computes its end value, duration and final vector
 * once, at construction. Before the finish time checked by isFinishedAt, vectorAt and valueAt ask
 * the spec for a live result from the stored start and initial vectors. After it they return the
 * precomputed final vector or end value without calling the spec.
 */
package com.elmedor;

import kotlin.ranges.RangesKt;
import androidx.compose.animation.core.Animation;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedDecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.AnimationVectorsKt;

public final class CachedCurve implements Animation {
    private final Object cachedValue;
    private final VectorizedDecayAnimationSpec curve;
    private final long durationNanos;
    private final FloatVector endVector;
    private boolean finished;
    private final TwoWayConverter typeConverter;
    private final Object value;
    private final FloatVector values;
    private final FloatVector valuesVector;

    @Override // com.elmedor.Animation2
    public boolean isFinished() {
        return this.finished;
    }

    @Override // com.elmedor.Animation2
    public FloatVector vectorAt(long j) {
        return !isFinishedAt(j) ? this.curve.vectorAt(j, this.valuesVector, this.endVector) : this.values;
    }

    @Override // com.elmedor.Animation2
    public long getDurationNanos() {
        return this.durationNanos;
    }

    @Override // com.elmedor.Animation2
    public TwoWayConverter getTypeConverter() {
        return this.typeConverter;
    }

    @Override // com.elmedor.Animation2
    public Object valueAt(long j) {
        return !isFinishedAt(j) ? getTypeConverter().fromVector().invoke(this.curve.valueAt(j, this.valuesVector, this.endVector)) : getCachedValue();
    }

    @Override // com.elmedor.Animation2
    public Object getCachedValue() {
        return this.cachedValue;
    }

    public CachedCurve(VectorizedDecayAnimationSpec curveSpec, TwoWayConverter converter, Object obj, FloatVector floatVector) {
        this.curve = curveSpec;
        this.typeConverter = converter;
        this.value = obj;
        this.valuesVector = (FloatVector) getTypeConverter().toVector().invoke(obj);
        // The caller's vector is copied so later changes to it cannot shift this animation's path.
        this.endVector = AnimationVectorsKt.copy(floatVector);
        this.cachedValue = getTypeConverter().fromVector().invoke(curveSpec.endValue(this.valuesVector, floatVector));
        this.durationNanos = curveSpec.durationNanos(this.valuesVector, floatVector);
        // The spec's vector at the end time is copied so the clamping loop below edits only this
        // object's own vector.
        FloatVector vector = AnimationVectorsKt.copy(curveSpec.vectorAt(getDurationNanos(), this.valuesVector, floatVector));
        this.values = vector;
        int size = vector.size();
        // Clamp each component to the spec's limit
        for (int i = 0; i < size; i++) {
            FloatVector floatVector2 = this.values;
            // With a limit of 0.5, a component of 2.0 becomes 0.5 and -3.0 becomes -0.5.
            floatVector2.setValue(i, RangesKt.coerceIn(floatVector2.getValue(i), -this.curve.limit(), this.curve.limit()));
        }
    }

    public CachedCurve(DecayAnimationSpec specFactory, TwoWayConverter converter, Object obj, FloatVector floatVector) {
        // Builds the vectorized spec for this converter's vector type, then delegates to the main
        // constructor.
        this(specFactory.create(converter), converter, obj, floatVector);
    }
}
