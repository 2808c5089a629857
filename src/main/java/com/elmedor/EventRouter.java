/*
 * Registry that routes events to named EventHandler instances through three indexes. Type keys
 * drive dispatch, state keys drive collectActions and event keys drive passesFilters, and each
 * also honours the wildcard key *. register and unregister keep handlersByName, namesByHandler and
 * the three indexes in step. Per-handler HandlerState objects live in a StateCache keyed by
 * handler name. Every non-private method synchronizes on the router, so maps are read and changed
 * under one lock.
 */
package com.elmedor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventRouter {

    final StateCache cache;
    private final HashMap eventIndex;
    private final HashMap handlersByName;
    private final HashMap namesByHandler;
    private final HashMap stateIndex;
    private final HashMap typeIndex;

    public EventRouter() {
        this.handlersByName = new HashMap();
        this.namesByHandler = new HashMap();
        this.typeIndex = new HashMap();
        this.stateIndex = new HashMap();
        this.eventIndex = new HashMap();
        this.cache = new StateCache();
    }

    /**
     * Appends the handler to each key's list, creating a LinkedList on first use; a key repeated
     * in the list adds the handler twice.
     */
    private void indexHandler(Map map, List list, EventHandler handler) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            List handlers = null;
            String key = (String) iterator.next();
            handlers = (List) map.get(key);
            if (handlers == null) {
                handlers = new LinkedList();
                map.put(key, handlers);
            }
            handlers.add(handler);
        }
    }

    /**
     * Removes one occurrence per key and leaves empty lists in the map.
     */
    private void unindexHandler(Map map, List list, EventHandler handler) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            List handlers = (List) map.get((String) iterator.next());
            if (handlers != null) {
                handlers.remove(handler);
            }
        }
    }

    public synchronized void register(EventHandler handler, String name) {
        Map<String, EventHandler> handlersByName = this.handlersByName;
        // Registering a name again with a handler of the same class does nothing and keeps the old
        // instance. A different class first unregisters the old handler, which also clears its
        // cached state.
        if (handlersByName.get(name) != null) {
            if (handler.getClass().equals(handlersByName.get(name).getClass())) {
                return;
            }
            unregister(name);
        }
        handlersByName.put(name, handler);
        // One handler instance registered under two names maps back only to the later name.
        this.namesByHandler.put(handler, name);

        this.indexHandler(this.typeIndex, handler.getTypeKeys(), handler);
        this.indexHandler(this.stateIndex, handler.getStateKeys(), handler);
        this.indexHandler(this.eventIndex, handler.getEventKeys(), handler);
    }

    /**
     * A handler indexed under both the event's key and * is evaluated twice. The event fails if
     * any handler returns a non-null map that evt does not match; a null map means no constraint.
     */
    public synchronized boolean passesFilters(RoutedEvent evt) {
        List list2 = new LinkedList();
        List list3 = ((List)this.eventIndex.get(evt.getKey()));
        if(list3 != null) {
            list2.addAll(list3);
        }

        List list5 = (List)this.eventIndex.get("*");
        if(list5 != null) {
            list2.addAll(list5);
        }

        boolean failed = false;
        Iterator filterIterator = list2.iterator();
        while (filterIterator.hasNext()) {
            EventHandler filter = (EventHandler)filterIterator.next();
            String name = (String)this.namesByHandler.get(filter);

            // Every filter is evaluated even after a failure, and each gets its own entry from the
            // event's state map by handler name.
            Map map = filter.evaluateFilter(evt, evt.getState().get(name));
            if(map != null  &&  !evt.matches(map)) {
                failed = true;
            }
        }

        return !failed;
    }

    /**
     * Gathers over state keys, specific key before *, and concatenates each handler's non-null
     * action list in that order.
     */
    synchronized List collectActions(RoutedEvent evt) {
        List actions = new LinkedList();

        List eligibleFilters = new LinkedList();

        List stateFilters = (List)this.stateIndex.get(evt.getKey());
        if(stateFilters != null) {
            eligibleFilters.addAll(stateFilters);
        }

        stateFilters = (List)this.stateIndex.get("*");
        if(stateFilters != null) {
            eligibleFilters.addAll(stateFilters);
        }

        Iterator filterIterator = eligibleFilters.iterator();
        while(filterIterator.hasNext()) {
            EventHandler filter = (EventHandler)filterIterator.next();
            String name = (String)this.namesByHandler.get(filter);
            List newActions = filter.getActions(evt, evt.getState().get(name));
            if(newActions != null) {
                actions.addAll(newActions);
            }
        }

        return actions;
    }

    public synchronized boolean unregister(String name) {
        // Removing by name also drops the handler's cached state, so a later register starts with
        // no state.
        EventHandler handler = (EventHandler)this.handlersByName.remove(name);
        if(handler != null) {
            this.namesByHandler.remove(handler);
            this.cache.remove(name);
            this.unindexHandler(this.typeIndex, handler.getTypeKeys(), handler);
            this.unindexHandler(this.stateIndex, handler.getStateKeys(), handler);
            this.unindexHandler(this.eventIndex, handler.getEventKeys(), handler);
            return true;
        }

        return false;
    }

    /**
     * Only TypedRouterEvent instances reach handlers; any other event just returns a snapshot of
     * the current cache.
     */
    synchronized StringResolver dispatch(RouterEvent obj) {
        if (obj instanceof TypedRouterEvent) {
            TypedRouterEvent event = (TypedRouterEvent) obj;
            List eligibleHandlers = new LinkedList();

            // Gather handlers by event type (specific + wildcard)
            List handlerList = (List) this.typeIndex.get(event.getType());
            if (handlerList != null) {
                eligibleHandlers.addAll(handlerList);
            }

            handlerList = (List) this.typeIndex.get("*");
            if (handlerList != null) {
                eligibleHandlers.addAll(handlerList);
            }

            // Dispatch to each handler
            for (EventHandler filter : (List<EventHandler>) eligibleHandlers) {
                String name = (String) this.namesByHandler.get(filter);

                // The previous state may be null on first dispatch. The new state is cached before
                // process() runs.
                HandlerState states = this.cache.get(name);
                HandlerState newStates = new HandlerState(event, states, filter);
                this.cache.put(name, newStates);

                newStates.process();
            }
        }

        return this.cache.snapshot();
    }
}
