/*
 * Notification tied to LayoutChangeObservable.INSTANCE that calls onLayoutChanged on each delegate
 * it reaches.
 */
package com.elmedor.appupdate;

public final class LayoutChangeEvent extends Observable2<OnLayoutChangeDelegate>.Notification2<OnLayoutChangeDelegate> {
    LayoutChangeEvent() {
        LayoutChangeObservable.INSTANCE.super();
    }

    @Override
    public void notifyDelegate(OnLayoutChangeDelegate onLayoutChangeDelegate) {
        onLayoutChangeDelegate.onLayoutChanged();
    }
}
