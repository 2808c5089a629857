/*
 * Keeps one EventLoop per thread in a ThreadLocal. getCurrent may return null. getOrCreate creates
 * one through EventLoopFactory on first use and stores it. clear and setCurrent replace the
 * thread's value.
 */
package com.elmedor;

public final class EventLoopHolder {
    public static final EventLoopHolder INSTANCE = new EventLoopHolder();
    private static final ThreadLocal<EventLoop> eventLoopLocal = ThreadLocals.create(new NamedSentinel("ThreadLocalEventLoop"));

    private EventLoopHolder() {
    }

    public final EventLoop getCurrent() {
        return eventLoopLocal.get();
    }

    public final EventLoop getOrCreate() {
        ThreadLocal<EventLoop> t = eventLoopLocal;
        EventLoop eventLoop = (EventLoop) t.get();
        // The new loop is stored, so later calls on this thread reuse it instead of creating
        // another.
        if (eventLoop == null) {
            eventLoop = EventLoopFactory.create();
            t.set(eventLoop);
        }
        return eventLoop;
    }

    public final void clear() {
        eventLoopLocal.set(null);
    }

    public final void setCurrent(EventLoop eventLoop) {
        eventLoopLocal.set(eventLoop);
    }
}
