package com.elmedor;

import java.util.List;

/**
 * A feature module that only adds lobby layouts: the raw resources its getItems() lists are merged
 * into the lobby layout.
 */
public abstract class ListProviderBase extends JsonNodeParser {

    public abstract List getItems();

    @Override
    public List getChildren() {
        return getItems();
    }
}
