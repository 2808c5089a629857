/*
 * Animator TypeEvaluator that blends float arrays element by element, optionally writing into one
 * caller-supplied array.
 */
package com.elmedor;

import android.animation.TypeEvaluator;

class FloatArrayEvaluator implements TypeEvaluator {
    private float[] reusableValues;

    FloatArrayEvaluator(float[] reusableValues) {
        this.reusableValues = reusableValues;
    }

    /**
     * With reusableValues set, every call returns that same array, so keep a copy of any result
     * you need later. For example, fraction 0.25, start 2 and end 10 give 2 + 8 × 0.25 = 4.
     */
    public float[] interpolate(float fraction, float[] startValues, float[] endValues) {
        float[] values = this.reusableValues;
        if (values == null) {
            values = new float[startValues.length];
        }
        for (int i = 0; i < values.length; i++) {
            float start = startValues[i];
            values[i] = start + ((endValues[i] - start) * fraction);
        }
        return values;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (float[]) startValue, (float[]) endValue);
    }
}
