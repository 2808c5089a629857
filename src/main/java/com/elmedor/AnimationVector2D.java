/*
 * Two-component float vector that stores its components in two fields and exposes them through the
 * index-based FloatVector accessors, with index 0 mapping to v1 and index 1 to v2. The size is
 * fixed at 2, reset zeroes both fields in place, and equals and hashCode look only at the two
 * components.
 */
package com.elmedor;

public final class AnimationVector2D extends FloatVector {
    private float v1;
    private float v2;
    private final int dimension;

    public AnimationVector2D(float v1, float v2) {
        super(null);
        this.v1 = v1;
        this.v2 = v2;
        this.dimension = 2;
    }

    /**
     * Any index other than 0 or 1, negatives included, yields 0 rather than an error.
     */
    @Override // com.elmedor.FloatVector
    public float getValue(int index) {
        if (index == 0) {
            return this.v1;
        }
        if (index != 1) {
            return 0.0f;
        }
        return this.v2;
    }

    @Override // com.elmedor.FloatVector
    public int size() {
        return this.dimension;
    }

    @Override // com.elmedor.FloatVector
    public void reset() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
    }

    /**
     * Writes to any index other than 0 or 1 are ignored, so size() stays 2.
     */
    @Override // com.elmedor.FloatVector
    public void setValue(int index, float value) {
        if (index == 0) {
            this.v1 = value;
        } else if (index == 1) {
            this.v2 = value;
        }
    }

    public boolean equals(Object other) {
        if (other instanceof AnimationVector2D) {
            AnimationVector2D other2 = (AnimationVector2D) other;
            if (other2.v1 == this.v1 && other2.v2 == this.v2) {
                return true;
            }
        }
        return false;
    }

    public final float getV1() {
        return this.v1;
    }

    public final float getV2() {
        return this.v2;
    }

    // Returns a new zero vector of the same dimension.
    @Override // com.elmedor.FloatVector
    public AnimationVector2D copy() {
        return new AnimationVector2D(0.0f, 0.0f);
    }

    public int hashCode() {
        // Computes 31*hash(v1)+hash(v2) from the same two fields that equals compares.
        return Float.hashCode(this.v2) + (Float.hashCode(this.v1) * 31);
    }

    public String toString() {
        return "AnimationVector2D: v1 = " + this.v1 + ", v2 = " + this.v2;
    }
}
