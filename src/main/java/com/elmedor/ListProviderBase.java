package com.elmedor;

import java.util.List;

/**
 * A feature module that brings lobby layouts of its own: the raw JSON resources getItems() names
 * are handed to the lobby as additional layouts.
 */
public abstract class ListProviderBase extends JsonNodeParser {
    public abstract List getItems();

    @Override
    public List getChildren() {
        return getItems();
    }
}
