/*
 * Checks Observable2 through a small Service, whose send wraps a string in a Notification2 and
 * hands it to notify, which calls deliver on each delegate. The tests check delivery order,
 * removal, a delegate that throws, and a send made during delivery.
 */
package com.elmedor.appupdate;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class Observable2Test {
    interface Delegate { void on(String s); }

    static class Service extends Observable2<Delegate> {
        void send(final String s) {
            notify(new Notification2<Delegate>() {
                @Override public void deliver(Delegate d) { d.on(s); }
            });
        }
    }

    private final Service service = new Service();
    private final List<String> log = new ArrayList<>();
    private final List<Delegate> held = new ArrayList<>(); // delegates are held weakly

    /**
     * Keeps a strong reference in held before registering, so the delegate stays alive for the
     * test.
     */
    private void add(Delegate d) { held.add(d); service.addObservable(d); }

    @Test
    public void deliversInOrderAddedAndStopsAfterRemove() {
        Delegate a = s -> log.add("a" + s);
        Delegate b = s -> log.add("b" + s);
        add(a);
        add(b);
        service.send("1");
        service.removeObservable(a);
        service.send("2");
        assertEquals(List.of("a1", "b1", "b2"), log);
    }

    @Test
    public void failingDelegateDoesNotStopOthersAndNestedNotifyIsDropped() {
        add(s -> { throw new IllegalStateException("x"); });
        add(s -> { log.add(s); if (s.equals("1")) service.send("nested"); });
        service.send("1");
        service.send("2");
        assertEquals(List.of("1", "2"), log);
    }
}
