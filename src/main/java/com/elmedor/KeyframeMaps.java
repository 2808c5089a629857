/*
 * Holds three maps of keyframe data, fixed at construction: values, in-tangents and out-tangents.
 * Each getter returns the stored reference, not a copy.
 */
package com.elmedor;

import java.util.Map;

public final class KeyframeMaps extends MapBundle.Base {

    private final Map values;
    private final Map inTangents;
    private final Map outTangents;

    /**
     * Argument order matters: map becomes values, map2 becomes inTangents, and map3 becomes
     * outTangents.
     */
    public KeyframeMaps(Map map, Map map2, Map map3) {
        this.values = map;
        this.inTangents = map2;
        this.outTangents = map3;
    }

    @Override
    public Map getValues() {
        return this.values;
    }

    public final Map getOutTangents() {
        return this.outTangents;
    }

    public final Map getInTangents() {
        return this.inTangents;
    }
}
