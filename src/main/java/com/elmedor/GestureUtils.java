/*
 * Maps Compose semantics nodes onto accessibility collection metadata. applySwipeState sets
 * collection info on a container, either directly from its range-info pair or by counting its
 * children that have the selected property. applySwipeSideState sets item info on a child whose
 * parent carries the list key, using the child's rank among such siblings. Both choose rows or
 * columns through isStraightLine, which compares the combined horizontal and vertical gaps between
 * consecutive nodes, so a container and its items get matching orientations.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.geometry.Offset;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;

public abstract class GestureUtils {
    /**
     * True when the node carries either range info or the list key, the two properties
     * applySwipeState reads.
     */
    public static final boolean hasSwipePosition(SemanticsNode event) {
        return SemanticsConfigurationKt.getOrNull(event.getProperties(), SemanticsProperties.INSTANCE.rangeInfoKey()) != null || SemanticsConfigurationKt.getOrNull(event.getProperties(), SemanticsProperties.INSTANCE.listKey()) != null;
    }

    public static final void applySwipeSideState(SemanticsNode event, AccessibilityNodeInfoCompat target) {
        NullCheckUtils.requireNull(SemanticsConfigurationKt.getOrNull(event.getProperties(), SemanticsProperties.INSTANCE.itemInfoKey()));
        // Item info depends on the parent container, so a node without a parent gets nothing.
        final SemanticsNode sideEvent = event.getParent();
        if (sideEvent == null) {
            return;
        }
        if (SemanticsConfigurationKt.getOrNull(sideEvent.getProperties(), SemanticsProperties.INSTANCE.listKey()) != null) {
            IntPair2 sidePosition = (IntPair2) SemanticsConfigurationKt.getOrNull(sideEvent.getProperties(), SemanticsProperties.INSTANCE.rangeInfoKey());
            // A parent range with a negative first or second value stops the method and leaves
            // item info unset.
            if (sidePosition != null && isInvalidRange(sidePosition)) {
                return;
            }
            // Only nodes that declare the selected property get item info.
            if (!event.getProperties().contains(SemanticsProperties.INSTANCE.selectedKey())) {
                return;
            }
            List<SemanticsNode> sidePointers = new ArrayList();
            // Number of selected siblings placed before this node
            int i = 0;
            List list = sideEvent.getChildren();
            int size = list.size();
            for (int index = 0; index < size; index++) {
                SemanticsNode obj = (SemanticsNode) list.get(index);
                if (obj.getProperties().contains(SemanticsProperties.INSTANCE.selectedKey())) {
                    sidePointers.add(obj);
                    if (obj.getPlacement().getPosition() < event.getPlacement().getPosition()) {
                        i++;
                    }
                }
            }
            if (!sidePointers.isEmpty()) {
                boolean isStraightLine = GestureUtils.isStraightLine(sidePointers);
                // A horizontal layout puts the item in row 0 and column i, otherwise in row i and
                // column 0. For example, three such siblings side by side with this node third
                // give row 0, column 2. The selected flag falls back to false through
                // FalseSupplier when the property has no value.
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat state = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(isStraightLine ? 0 : i, 1,
                        isStraightLine ? i : 0, 1, false,
                        (Boolean) event.getProperties().getOrElse(SemanticsProperties.INSTANCE.selectedKey(), FalseSupplier.INSTANCE));
                if (state != null) {
                    target.setItemInfo(state);
                }
            }
        }
    }

    public static final void applySwipeState(SemanticsNode event, AccessibilityNodeInfoCompat target) {
        // Range info takes precedence, and its first and second values become the row and column
        // counts.
        IntPair2 position = (IntPair2) SemanticsConfigurationKt.getOrNull(event.getProperties(), SemanticsProperties.INSTANCE.rangeInfoKey());
        if (position != null) {
            target.setRangeInfo(toRangeState(position));
        } else {
            List<SemanticsNode> swipePointers = new ArrayList();
            // Without the list key the node list stays empty and no collection info is set.
            if (SemanticsConfigurationKt.getOrNull(event.getProperties(), SemanticsProperties.INSTANCE.listKey()) != null) {
                int i = 0;
                List list = event.getChildren();
                int size = list.size();
                while (i < size) {
                    SemanticsNode obj = (SemanticsNode) list.get(i);
                    int i1 = i + 1;
                    if (obj.getProperties().contains(SemanticsProperties.INSTANCE.selectedKey())) {
                        swipePointers.add(obj);
                    }
                    i = i1;
                }
            }
            if (!swipePointers.isEmpty()) {
                boolean isStraightLine = GestureUtils.isStraightLine(swipePointers);
                // A horizontal line of n children yields 1 row by n columns, otherwise n rows by 1
                // column; for example, four side-by-side children give 1 by 4. The collection is
                // not hierarchical and uses selection mode 0.
                AccessibilityNodeInfoCompat.CollectionInfoCompat rangeState = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(isStraightLine ? 1 : swipePointers.size(), isStraightLine ? swipePointers.size() : 1, false, 0);
                target.setRangeInfo(rangeState);
            }
        }
    }

    /**
     * Uses the pair's first value as the row count and its second as the column count, not
     * hierarchical, with selection mode 0.
     */
    private static final AccessibilityNodeInfoCompat.CollectionInfoCompat toRangeState(IntPair2 dateRange) {
        return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(dateRange.getFirst(), dateRange.getSecond(), false, 0);
    }

    /**
     * Decides whether the given nodes run horizontally by comparing the horizontal and vertical
     * parts of their combined position gaps.
     */
    private static final boolean isStraightLine(List<? extends SemanticsNode> pointers) {
        float xOffset;
        float yOffset;
        int lastIdx;
        int currentIdx;
        // Zero or one node counts as horizontal, so a single item is laid out in one row.
        if (pointers.size() < 2) {
            return true;
        }

        List<Offset> deltas = new ArrayList<Offset>();
            if (pointers.size() != 0 && pointers.size() != 1) {
                SemanticsNode previousPointer = (SemanticsNode) pointers.get(0);

                SemanticsNode pointer;
                // Walks consecutive pairs and records the absolute x and y gaps between each node
                // and the next, so n nodes give n-1 deltas. For example, nodes at (0,0), (100,10)
                // and (210,0) give the gaps (100,10) and (110,10).
                for (currentIdx = 0, lastIdx = CollectionsKt.getLastIndex(pointers); currentIdx < lastIdx; previousPointer = pointer) {
                    pointer = (SemanticsNode) pointers.get(++currentIdx);
                    xOffset = Math.abs(Offset.getX(previousPointer.getCoordinates().getPacked()) - Offset.getX(pointer.getCoordinates().getPacked()));
                    yOffset = Math.abs(Offset.getY(previousPointer.getCoordinates().getPacked()) - Offset.getY(pointer.getCoordinates().getPacked()));
                    deltas.add(Offset.box(FloatPacking.packFloats(xOffset, yOffset)));
                }
            } else {
                deltas=  CollectionsKt.emptyList();
            }

        long sum;
            // A single delta is used as it is, and longer lists are folded from left to right with
            // Offset.combine.
            if (deltas.size() == 1) {
                sum = ((Offset) CollectionsKt.first(deltas)).unbox();
            } else {
                if (deltas.isEmpty()) {
                    throw new UnsupportedOperationException("Empty collection can't be reduced.");
                }

                Offset accumulated = (Offset) CollectionsKt.first(deltas);
                lastIdx = CollectionsKt.getLastIndex(deltas);
                if (1 <= lastIdx) {
                    currentIdx = 1;

                    while(true) {
                        long next = deltas.get(currentIdx).unbox();
                        accumulated = Offset.box(Offset.combine(accumulated.unbox(), next));
                        if (currentIdx == lastIdx) {
                            break;
                        }
                        currentIdx++;
                    }
                }
                sum = accumulated.unbox();
            }

        xOffset = Offset.getHorizontal(sum);
        yOffset = Offset.getVertical(sum);

        // True only when the vertical part is strictly smaller, so equal parts count as a vertical
        // layout.
        return yOffset < xOffset;
    }

    /**
     * A negative first or second value marks the range invalid.
     */
    private static final boolean isInvalidRange(IntPair2 dateRange) {
        return dateRange.getFirst() < 0 || dateRange.getSecond() < 0;
    }
}
