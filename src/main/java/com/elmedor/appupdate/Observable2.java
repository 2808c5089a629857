/*
 * Generic observer list that holds delegates through weak references, so registering does not keep
 * a delegate alive. notify iterates a clone of the list and hands the Notification2 to each live
 * delegate. An exception from one delegate is logged and the rest still run. Cleared references
 * are pruned afterwards. A nested notify from inside a delegate fails the SoftAssert check and is
 * skipped.
 */
package com.elmedor.appupdate;

import androidx.annotation.NonNull;

import com.elmedor.SoftAssert;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Iterator;

public abstract class Observable2<T> {
    private boolean isDispatching = false;
    private ArrayDeque<WeakReference<T>> observers = new ArrayDeque();

    /**
     * Inner class, so each notification is created against a specific observable instance. The
     * default notifyDelegate calls deliver, which does nothing unless overridden.
     */
    public abstract class Notification2<T2> {
        // Subclasses override either this or deliver.
        public void notifyDelegate(T2 delegate) {
            deliver(delegate);
        }

        public void deliver(T2 delegate) {
        }
    }

    // Dispatches to every live observer, then drops references that have been cleared.
    public void notify(@NonNull Notification2<T> event) {
        if (SoftAssert.requireCondition(!this.isDispatching)) {
            if (!this.observers.isEmpty()) {
                ArrayDeque<WeakReference<T>> delegates = this.observers;
                this.isDispatching = true;
                // Iterating a clone lets delegates add or remove observers during dispatch without
                // breaking the loop. Observers added mid-dispatch wait for the next notify.
                Iterator<WeakReference<T>> iter = delegates.clone().iterator();
                while (iter.hasNext()) {
                    T del = iter.next().get();
                    if (del != null) {
                        try {
                            event.notifyDelegate(del);
                        } catch (Exception e) {
                            SoftAssert.logDebug(e.getMessage(), e);
                        }
                    }
                }
                // Pruning reads the current observers field, so additions and removals made during
                // dispatch are kept.
                delegates = new ArrayDeque<>(this.observers.size());
                iter = this.observers.iterator();
                while (iter.hasNext()) {
                    WeakReference<T> ref = iter.next();
                    if (ref.get() != null) {
                        delegates.add(ref);
                    }
                }
                this.observers.clear();
                this.observers = delegates;
                this.isDispatching = false;
            }
        }
    }

    public void addObservable(@NonNull T observer) {
        // Duplicates are not checked; an observer added twice is notified twice until removed.
        this.observers.addLast(new WeakReference(observer));
    }

    public void removeObservable(@NonNull T observer) {
        if (this.observers.size() > 0) {
            ArrayDeque<WeakReference<T>> delegates = new ArrayDeque<>(this.observers.size());
            Iterator<WeakReference<T>> iter = this.observers.iterator();
            while (iter.hasNext()) {
                WeakReference<T> ref = iter.next();
                // Matching is by identity, and every reference to the observer is dropped. Cleared
                // references do not match and are kept.
                if (observer != ref.get()) {
                    delegates.add(ref);
                }
            }
            this.observers.clear();
            this.observers = delegates;
        }
    }
}
