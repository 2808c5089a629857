package com.elmedor;

import android.util.Range;

import java.util.Arrays;

public abstract class CaptureCapabilities {
    public static final Range DEFAULT_RANGE = new Range(0, Integer.MAX_VALUE);
    public static final FormatSet SUPPORTED_FORMATS = FormatSet.fromList(Arrays.asList(Rounding.PRIMARY, Rounding.SECONDARY, Rounding.TERTIARY), Strategy.of(Rounding.PRIMARY));
    /**
     * Has the same bounds as DEFAULT_RANGE but is a separate instance, used as the fps default.
     */
    public static final Range FULL_RANGE = new Range(0, Integer.MAX_VALUE);

    CaptureCapabilities() {
    }

    public static Builder builder() {
        // Defaults are three rounding formats, size and fps ranges of 0..Integer.MAX_VALUE, and
        // level -1. Callers override these through the builder.
        return new CapabilitiesImpl.AutoBuilder().setFormats(SUPPORTED_FORMATS).setSizeRange(DEFAULT_RANGE).setFpsRange(FULL_RANGE).setLevel(-1);
    }

    abstract int getLevel();

    public abstract Range getFpsRange();

    public abstract FormatSet getFormats();

    public abstract Range getSizeRange();

    public abstract Builder toBuilder();

    public abstract static class Builder {
        Builder() {
        }

        abstract Builder setLevel(int level);

        public abstract CaptureCapabilities build();

        public abstract Builder setFormats(FormatSet formatSet);

        public abstract Builder setFpsRange(Range range);

        public abstract Builder setSizeRange(Range range);
    }
}
