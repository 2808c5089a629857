package com.elmedor;

import java.util.List;

public class ListRenderer extends ListSource {
    public ListRenderer(List list) {
        super(list);
    }

    /**
     * Each call builds a new renderer over this source's items.
     */
    @Override
    public Renderer createRenderer() {
        return new ItemListRenderer(this.items);
    }
}
