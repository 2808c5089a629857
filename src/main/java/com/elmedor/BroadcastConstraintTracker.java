/*
 * Base for trackers that follow a constraint through system broadcasts. The constructor creates
 * one BroadcastReceiver that forwards every intent to onBroadcastReceived. g registers that
 * receiver with the subclass's IntentFilter and h unregisters it, so subclasses supply only the
 * filter and the handling.
 */
package com.elmedor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

public abstract class BroadcastConstraintTracker extends ConstraintTracker {
    private final BroadcastReceiver receiver;

    public BroadcastConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        // The same receiver object is used for both registering and unregistering, which
        // unregisterReceiver needs in order to match the earlier registration.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                BroadcastConstraintTracker.this.onBroadcastReceived(intent);
            }
        };
    }

    // Starts tracking by registering the receiver.
    @Override
    public void g() {
        Logger.get().debug(TrackerTags.getTag(), getClass().getSimpleName() + ": registering receiver");
        c().registerReceiver(this.receiver, getIntentFilter());
    }

    // Stops tracking by unregistering the receiver.
    @Override
    public void h() {
        Logger.get().debug(TrackerTags.getTag(), getClass().getSimpleName() + ": unregistering receiver");
        c().unregisterReceiver(this.receiver);
    }

    /**
     * Read by g each time tracking starts; the filter decides which broadcasts reach
     * onBroadcastReceived.
     */
    public abstract IntentFilter getIntentFilter();

    public abstract void onBroadcastReceived(Intent intent);
}
