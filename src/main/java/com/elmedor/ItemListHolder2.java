/*
 * Holds the list passed in at construction and returns that same reference from getItems.
 */
package com.elmedor;

import java.util.List;

public final class ItemListHolder2 {
    private final List items;

    public ItemListHolder2(List items) {
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }
}
