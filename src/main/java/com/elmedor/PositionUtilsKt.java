/*
 * Packs a drag event's x and y coordinates into one long through FloatPacking.
 */
package com.elmedor;

public abstract class PositionUtilsKt {
    public static final long packOffset(DragEventHolder dragEventHolder) {
        return FloatPacking.packFloats(dragEventHolder.getEvent().getX(), dragEventHolder.getEvent().getY());
    }
}
