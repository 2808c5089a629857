package com.elmedor.appupdate;

/**
 * Base of the services that tell their delegates about events. Delegates are registered with
 * addObservable and held as in Observable2; each event decides which delegate method it calls.
 */
public abstract class ListenerBase extends Observable2<Object> {

    /**
     * An event for every delegate; deliver casts the delegate to the interface it expects.
     */
    public abstract static class Notification {
        public abstract void deliver(Object delegate);
    }

    public abstract static class Listener extends Notification {
    }

    public abstract static class Event extends Notification {
    }

    /**
     * An event for delegates of type T, bound to its service with owner.super().
     */
    public abstract class Callback<T> extends Notification2<T> {
        @Override
        public abstract void deliver(T listener);
    }

    @SuppressWarnings("unchecked")
    public void notify(Callback<?> callback) {
        notify((Notification2<Object>) (Notification2<?>) callback);
    }

    public void notify(final Notification notification) {
        notify(new Notification2<Object>() {
            @Override
            public void deliver(Object delegate) {
                notification.deliver(delegate);
            }
        });
    }
}
