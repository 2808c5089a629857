/*
 * Singleton observable whose static notifyLayoutChanged sends a new LayoutChangeEvent to every
 * live OnLayoutChangeDelegate.
 */
package com.elmedor.appupdate;

public final class LayoutChangeObservable extends Observable2<OnLayoutChangeDelegate> {
    public static final LayoutChangeObservable INSTANCE = new LayoutChangeObservable();

    private LayoutChangeObservable() {
    }

    public static void notifyLayoutChanged() {
        INSTANCE.notify(new LayoutChangeEvent());
    }
}
