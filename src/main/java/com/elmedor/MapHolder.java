/*
 * Holder of one Map reference, which is returned exactly as it was given.
 */
package com.elmedor;

import java.util.Map;

public final class MapHolder {
    private final Map map;

    public MapHolder(Map map) {
        this.map = map;
    }

    public final Map getMap() {
        return this.map;
    }
}
