package com.elmedor.appupdate;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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

    // A callback reaches only the delegates of the type it is written for.
    @SuppressWarnings("unchecked")
    public void notify(Callback<?> callback) {
        final Callback<Object> cb = (Callback<Object>) callback;
        final Class<?> type = listenerType(callback);
        notify(new Notification2<Object>() {
            @Override
            public void deliver(Object delegate) {
                if (type.isInstance(delegate)) {
                    cb.notifyDelegate(delegate);
                }
            }
        });
    }

    private static Class<?> listenerType(Callback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return Object.class;
    }

    public void addListener(Object listener) {
        addObservable(listener);
    }

    public void removeListener(Object listener) {
        removeObservable(listener);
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
