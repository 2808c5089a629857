/*
 * Collects per-frame timing histograms for the windows of added activities. A flags bitmask picks
 * which of nine frame metrics are kept, with bit i matching slot i of an array of SparseIntArray
 * histograms. Each histogram maps a whole-millisecond duration to a frame count. add attaches one
 * shared listener to the activity's window, with callbacks delivered on a single static background
 * handler thread; remove detaches it. reset swaps in a fresh array and returns the old one. The
 * public class forwards every call to one private implementation.
 */
package com.elmedor;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class FrameMetricsAggregator {
    private final FrameMetricsBase impl;

    /**
     * Defaults to flag 1, so only the total frame duration is recorded.
     */
    public FrameMetricsAggregator() {
        this(1);
    }

    public void add(Activity activity) {
        this.impl.add(activity);
    }

    public SparseIntArray[] getMetrics() {
        return this.impl.getMetrics();
    }

    public SparseIntArray[] remove(Activity activity) {
        return this.impl.remove(activity);
    }

    public SparseIntArray[] reset() {
        return this.impl.reset();
    }

    private static abstract class FrameMetricsBase {
        FrameMetricsBase() {
        }

        public abstract void add(Activity activity);

        public abstract SparseIntArray[] getMetrics();

        public abstract SparseIntArray[] remove(Activity activity);

        public abstract SparseIntArray[] reset();
    }

    private static class FrameMetricsImpl extends FrameMetricsBase {
        private final ArrayList activities = new ArrayList();
        /**
         * Slot i holds the histogram for flag bit 1 << i. It is null when that bit is off, or when
         * add has not run since the last reset.
         */
        SparseIntArray[] metrics;
        Window.OnFrameMetricsAvailableListener listener;
        /**
         * The listener reads this on every frame, so it decides which histograms get filled.
         */
        int flags;
        /**
         * Shared by every instance: created on the first add and not stopped anywhere in this
         * class.
         */
        private static HandlerThread sHandlerThread;
        private static Handler sHandler;

        FrameMetricsImpl(int flags) {
            this.metrics = new SparseIntArray[9];
            this.listener = new Window.OnFrameMetricsAvailableListener() {
                @Override
                public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
                    if ((FrameMetricsImpl.this.flags & 1) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[0], frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION));
                    }
                    if ((FrameMetricsImpl.this.flags & 2) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[1], frameMetrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION));
                    }
                    if ((FrameMetricsImpl.this.flags & 4) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[2], frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION));
                    }
                    if ((FrameMetricsImpl.this.flags & 8) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[3], frameMetrics.getMetric(FrameMetrics.DRAW_DURATION));
                    }
                    if ((FrameMetricsImpl.this.flags & 16) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[4], frameMetrics.getMetric(FrameMetrics.SYNC_DURATION));
                    }
                    // Bit 64 feeds slot 6 and bit 32 feeds slot 5, so each bit still maps to its
                    // own index even though the checks are out of order.
                    if ((FrameMetricsImpl.this.flags & 64) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[6], frameMetrics.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION));
                    }
                    if ((FrameMetricsImpl.this.flags & 32) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[5], frameMetrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION));
                    }
                    if ((FrameMetricsImpl.this.flags & 128) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[7], frameMetrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION));
                    }
                    if ((FrameMetricsImpl.this.flags & 256) != 0) {
                        recordMetric(FrameMetricsImpl.this.metrics[8], frameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION));
                    }
                }
            };
            this.flags = flags;
        }

        @Override
        public void add(Activity activity) {
            // The thread and its handler are created lazily, on the first add.
            if (sHandlerThread == null) {
                sHandlerThread = new HandlerThread("FrameMetricsAggregator");
                sHandlerThread.start();
                sHandler = new Handler(sHandlerThread.getLooper());
            }
            // Creates only the missing histograms for flagged slots and keeps existing counts. For
            // example, flags 9 (1 | 8) creates slots 0 and 3.
            for (int i = 0; i <= 8; i++) {
                if (this.metrics[i] == null && (this.flags & (1 << i)) != 0) {
                    this.metrics[i] = new SparseIntArray();
                }
            }
            // Frame data for this window now arrives on the shared handler thread, where the
            // listener updates the histograms.
            activity.getWindow().addOnFrameMetricsAvailableListener(this.listener, sHandler);
            // Held weakly so this list does not keep the activity reachable.
            this.activities.add(new WeakReference(activity));
        }

        @Override
        public SparseIntArray[] getMetrics() {
            return this.metrics;
        }

        @Override
        public SparseIntArray[] remove(Activity activity) {
            Iterator it = this.activities.iterator();
            while (it.hasNext()) {
                WeakReference weakReference = (WeakReference) it.next();
                if (weakReference.get() == activity) {
                    this.activities.remove(weakReference);
                    break;
                }
            }
            activity.getWindow().removeOnFrameMetricsAvailableListener(this.listener);
            // Returns the live array, not a snapshot.
            return this.metrics;
        }

        @Override
        public SparseIntArray[] reset() {
            // The new array starts all null, so recordMetric ignores frames until add runs again
            // and recreates the flagged histograms. The caller keeps the old counts.
            SparseIntArray[] previousMetrics = this.metrics;
            this.metrics = new SparseIntArray[9];
            return previousMetrics;
        }

        // Counts the duration, rounded to whole milliseconds, in the histogram
        void recordMetric(SparseIntArray histogram, long durationNanos) {
            // The histogram is null when its slot was not flagged or was cleared by reset.
            if (histogram == null) {
                return;
            }
            // Adding half a million nanoseconds rounds to the nearest millisecond. For example,
            // 16,600,000 ns becomes 17,100,000 / 1,000,000 = 17, while 16,400,000 ns becomes 16.
            int durationMs = (int) ((500000 + durationNanos) / 1000000);
            // Negative durations are not counted. For a new key, the count starts from
            // SparseIntArray's default of 0 and becomes 1.
            if (durationNanos >= 0) {
                histogram.put(durationMs, histogram.get(durationMs) + 1);
            }
        }
    }

    /**
     * Builds the single implementation that every public method delegates to.
     */
    public FrameMetricsAggregator(int flags) {
        this.impl = new FrameMetricsImpl(flags);
    }
}
