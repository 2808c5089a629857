/*
 * HashMapIterator over a map builder, given eight slots that each hold a new HashNodeImpl.
 */
package com.elmedor;

public final class EightSlotAdapter extends HashMapIterator {
    public EightSlotAdapter(MapBuilderBase mapBuilderBase) {
        super(mapBuilderBase, createSlots());
    }

    private static HashNode[] createSlots() {
        // Every call creates fresh nodes, so two adapters never share slots.
        HashNode[] hashNodeArr = new HashNode[8];
        for (int i = 0; i < 8; i++) {
            hashNodeArr[i] = new HashNodeImpl();
        }
        return hashNodeArr;
    }
}
