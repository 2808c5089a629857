/*
 * Abstract value type describing capture settings: a quality selector, size and frame-rate ranges,
 * and a package-private level. builder() hands out a CapabilitiesImpl.AutoBuilder that is already
 * filled with defaults.
 */
package com.elmedor;

import android.util.Range;

import java.util.Arrays;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Quality;

public abstract class CaptureCapabilities {
    public static final Range DEFAULT_RANGE = new Range(0, Integer.MAX_VALUE);
    /**
     * Lists three qualities in preference order and passes a Strategy built around PRIMARY as the
     * second argument to QualitySelector.fromList.
     */
    public static final QualitySelector SUPPORTED_FORMATS = QualitySelector.fromList(Arrays.asList(Quality.PRIMARY, Quality.SECONDARY, Quality.TERTIARY), Strategy.of(Quality.PRIMARY));
    public static final Range FULL_RANGE = new Range(0, Integer.MAX_VALUE);

    CaptureCapabilities() {
    }

    public static Builder builder() {
        // Every property starts with a value: both ranges span 0 to Integer.MAX_VALUE and the
        // level is -1. A caller can therefore override any subset before build().
        return new CapabilitiesImpl.AutoBuilder().setFormats(SUPPORTED_FORMATS).setSizeRange(DEFAULT_RANGE).setFpsRange(FULL_RANGE).setLevel(-1);
    }

    abstract int getLevel();

    public abstract Range getFpsRange();

    public abstract QualitySelector getFormats();

    public abstract Range getSizeRange();

    public abstract Builder toBuilder();

    public abstract static class Builder {
        Builder() {
        }

        abstract Builder setLevel(int level);

        public abstract CaptureCapabilities build();

        public abstract Builder setFormats(QualitySelector formatSet);

        public abstract Builder setFpsRange(Range range);

        public abstract Builder setSizeRange(Range range);
    }
}
