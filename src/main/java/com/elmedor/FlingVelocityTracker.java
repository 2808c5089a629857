/*
 * For each motion event, the fling limits are recomputed when the source, device or axis changes.
 * The event is then fed into a lazily obtained VelocityTracker, and the result is scaled by the
 * target's scale. The target is reset on a source change or a sign flip. Velocities below the
 * minimum are dropped, and the rest are clamped to the maximum and zeroed if the target rejects
 * them. A minimum of Integer.MAX_VALUE marks a disabled axis and releases the tracker. The
 * package-private constructor can swap both the limit step and the velocity step.
 */
package com.elmedor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.view.ViewConfigurationCompat;
import androidx.core.view.VelocityTrackerCompat;

/**
 * Tracks the fling velocity of motion events along one axis, limited to the minimum and
 * maximum velocities of the event's device and source.
 */

public class FlingVelocityTracker {

    /**
     * Implementations fill the two-element array in place: index 0 is the minimum and index 1 the
     * maximum, as onMotionEvent reads them.
     */
    interface LimitsProvider {
        void computeLimits(Context context, int[] limits,
                           MotionEvent event, int axis);
    }

    /**
     * The default adds the event to the tracker and returns the axis velocity in pixels per
     * second.
     */
    interface VelocityProvider {
        float computeVelocity(VelocityTracker velocityTracker, MotionEvent event, int axis);
    }

    private final Context context;
    private final DifferentialMotionFlingTarget settings;

    private final LimitsProvider limitsProvider;
    private final VelocityProvider velocityProvider;
    /**
     * Null until the first enabled event, and again after a disabled axis recycles it.
     */
    private VelocityTracker velocityTracker;

    /**
     * -1 differs from any valid axis, so the first call with a valid axis computes the limits.
     */
    private int lastAxis = -1;
    private int lastSource = -1;
    private int lastDeviceId = -1;
    /**
     * Starts as {MAX_VALUE, 0}, the disabled state, until limits are first computed.
     */
    private final int[] velocityLimits = new int[]{Integer.MAX_VALUE, 0};

    /**
     * Last accepted velocity after scaling and clamping, or 0 if the target rejected it; not
     * updated for events that return early.
     */
    private float lastVelocity;

    public FlingVelocityTracker(final Context context, DifferentialMotionFlingTarget velocitySettings) {
        this(context,
                velocitySettings,
                FlingVelocityTracker::computeLimits,
                FlingVelocityTracker::trackVelocity);
    }

    FlingVelocityTracker(final Context context,
                         final DifferentialMotionFlingTarget velocitySettings,
                         final LimitsProvider limitsProvider,
                         final VelocityProvider velocityProvider) {
        this.context = context;
        this.settings = velocitySettings;
        this.limitsProvider = limitsProvider;
        this.velocityProvider = velocityProvider;
    }

    /**
     * Asks ViewConfigurationCompat for scaled limits specific to the event's device, source and
     * the axis.
     */
    private static void computeLimits(final Context context, final int[] velocityLimits,
                                      final MotionEvent event, int axis) {
        ViewConfiguration baseConfiguration = ViewConfiguration.get(context);
        velocityLimits[0] = ViewConfigurationCompat.getScaledMinimumFlingVelocity(context, baseConfiguration,
                event.getDeviceId(),
                axis,
                event.getSource());
        velocityLimits[1] = ViewConfigurationCompat.getScaledMaximumFlingVelocity(context, baseConfiguration,
                event.getDeviceId(),
                axis,
                event.getSource());
    }

    /**
     * Recomputes the limits and caches source, device and axis only when one of the three changed;
     * the returned flag lets the caller reset the target.
     */
    private boolean updateSourceIfChanged(final MotionEvent ev, final int axis) {
        final int currentSource = ev.getSource();
        final int currentDeviceId = ev.getDeviceId();
        final boolean sourceChanged =
                (lastSource != currentSource) ||
                        (lastDeviceId != currentDeviceId) ||
                        (lastAxis != axis);
        if (sourceChanged) {
            limitsProvider.computeLimits(context, velocityLimits, ev, axis);
            lastSource = currentSource;
            lastDeviceId = currentDeviceId;
            lastAxis = axis;
        }
        return sourceChanged;
    }

    /**
     * Obtains the tracker lazily, so it is re-created after a disabled axis has recycled it.
     */
    private float computeVelocity(final MotionEvent ev, final int axis) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        return velocityProvider.computeVelocity(velocityTracker, ev, axis);
    }

    private static float trackVelocity(final VelocityTracker velocityTracker,
                                       final MotionEvent ev, final int axis) {
        VelocityTrackerCompat.addMovement(velocityTracker, ev);
        // Units of 1000 give the velocity in pixels per second.
        VelocityTrackerCompat.computeCurrentVelocity(velocityTracker, 1000);
        return VelocityTrackerCompat.getAxisVelocity(velocityTracker, axis);
    }

    /**
     * Adds a motion event and updates the last accepted velocity for the given axis.
     */
    public void onMotionEvent(final MotionEvent ev, final int axis) {
        final boolean sourceChanged = updateSourceIfChanged(ev, axis);

        // Clear the velocityTracker tracker when the axis is disabled. It will be re-created
        // if needed.
        if (velocityLimits[0] == Integer.MAX_VALUE) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            // Returns before tracking, so lastVelocity keeps its previous value.
            return;
        }

        float vRaw = computeVelocity(ev, axis);
        float scale = settings.getScale();
        float v = scale * vRaw;

        /*
         * Reset the settings when the source changes or the direction flips.
         */
        float currentSign = Math.signum(v);
        float lastSign = Math.signum(lastVelocity);
        // A current sign of 0 never counts as a flip: last 500 then -300 resets, last 500 then 0
        // does not, but last 0 then 300 does.
        if (sourceChanged || ((currentSign != lastSign) && (currentSign != 0))) {
            settings.reset();
        }

        // Ignore velocities below the minimum.
        if (Math.abs(v) < velocityLimits[0]) {
            // Sub-minimum events still went into the tracker and may have reset the target above.
            return;
        }

        // Clamp to the maximum velocity.
        final int maxVelocity = velocityLimits[1];
        // E.g. with a maximum of 8000, 9500 becomes 8000 and -9500 becomes -8000.
        v = Math.max(-maxVelocity, Math.min(v, maxVelocity));

        if (!settings.isAcceptable(v)) {
            v = 0;
        }

        lastVelocity = v;
    }
}
