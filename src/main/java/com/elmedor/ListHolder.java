/*
 * ListContainer subclass whose bundle is an ItemBundle built over the inherited items.
 */
package com.elmedor;

import java.util.List;

public class ListHolder extends ListContainer {
    public ListHolder(List list) {
        super(list);
    }

    @Override
    public ItemBundle createBundle() {
        return new ItemBundle(this.items);
    }
}
