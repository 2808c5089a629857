/*
 * Pools values grouped by PoolKey. Each key owns a LinkedEntry that holds a stack of values, and
 * all entries sit in a circular doubly linked list anchored by a sentinel head. get moves its
 * key's entry to the front and pops a value, while put appends new keys at the tail. removeLast
 * therefore starts from groups not recently touched by get, popping one value and dropping any
 * group that has emptied. An incoming key equal to a stored one is recycled, and the stored key is
 * kept.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupedLinkedMap {
    /**
     * Sentinel with a null key. head.next is the front and head.prev is the tail; in an empty list
     * both point back at head.
     */
    private final LinkedEntry head = new LinkedEntry();
    private final Map entries = new HashMap();

    /**
     * The entry's prev and next must already be set; this splices the entry between them.
     */
    private static void link(LinkedEntry entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    private void moveToHead(LinkedEntry entry) {
        unlink(entry);
        entry.prev = this.head;
        entry.next = this.head.next;
        link(entry);
    }

    private static void unlink(LinkedEntry entry) {
        // Bridges the entry's neighbours around it but leaves the entry's own pointers unchanged,
        // which removeLast relies on to keep walking and which moveToHead and moveToTail then
        // overwrite.
        LinkedEntry next = entry.prev;
        next.next = entry.next;
        entry.next.prev = next;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry next = this.head.next;
        boolean hasEntries = false;
        while (!next.equals(this.head)) {
            builder.append('{');
            builder.append(next.key);
            builder.append(':');
            builder.append(next.size());
            builder.append("}, ");
            next = next.next;
            hasEntries = true;
        }
        if (hasEntries) {
            // Drops the trailing ", " after the last group, so "{k:2}, " becomes "{k:2}".
            builder.delete(builder.length() - 2, builder.length());
        }
        return builder.append(" )").toString();
    }

    private static class LinkedEntry {
        final Object key;
        private List values;
        LinkedEntry prev;
        LinkedEntry next;

        LinkedEntry() {
            this(null);
        }

        public void add(Object value) {
            if (this.values == null) {
                this.values = new ArrayList();
            }
            this.values.add(value);
        }

        /**
         * Takes from the end of the list, so values come back last-in first-out. Returns null when
         * the list is empty or was never created.
         */
        public Object pop() {
            int size = size();
            if (size > 0) {
                return this.values.remove(size - 1);
            }
            return null;
        }

        public int size() {
            List list = this.values;
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        /**
         * A fresh entry points at itself, which makes unlink a no-op on it before it is first
         * linked.
         */
        LinkedEntry(Object key) {
            this.prev = this;
            this.next = this;
            this.key = key;
        }
    }

    private void moveToTail(LinkedEntry entry) {
        unlink(entry);
        entry.prev = this.head.prev;
        entry.next = this.head;
        link(entry);
    }

    public void put(PoolKey key, Object value) {
        LinkedEntry entry = (LinkedEntry) this.entries.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            moveToTail(entry);
            this.entries.put(key, entry);
        } else {
            // The map already holds an equal key, so the caller's duplicate is recycled and the
            // stored key stays in use.
            key.recycle();
        }
        entry.add(value);
    }

    public Object removeLast() {
        // Walks from the tail toward head. An entry whose pop yields null is unlinked, removed
        // from the map and has its key recycled, then the walk moves on to its still-valid prev.
        for (LinkedEntry entry = this.head.prev; !entry.equals(this.head); entry = entry.prev) {
            Object value = entry.pop();
            if (value != null) {
                return value;
            }
            unlink(entry);
            this.entries.remove(entry.key);
            ((PoolKey) entry.key).recycle();
        }
        return null;
    }

    public Object get(PoolKey key) {
        LinkedEntry entry = (LinkedEntry) this.entries.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            // A key requested before any put gets an empty entry, which still moves to the front
            // and yields null from pop; removeLast removes it later.
            this.entries.put(key, entry);
        } else {
            key.recycle();
        }
        moveToHead(entry);
        return entry.pop();
    }
}
