/*
 * An ArrayList that carries a size limit. hasRoom is true while the size is below that limit, so a
 * list from createEmpty never has room.
 */
package com.elmedor;

import java.util.ArrayList;

public class BoundedList extends ArrayList {

        private final int capacity;

        BoundedList(int capacity, int i) {
            super(capacity);
            this.capacity = i;
        }

    public static BoundedList createEmpty() {
        return new BoundedList(0, 0);
    }

    boolean hasRoom() {
        return size() < capacity;
    }

}
