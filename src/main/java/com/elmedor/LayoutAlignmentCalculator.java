/*
 * Supplies three AlignmentLinesBase hooks, each working on nVar.f2(): an offset, an alignment-line
 * map, and a position looked up with functionWrapper.
 */
package com.elmedor;

import java.util.Map;
import androidx.compose.ui.geometry.Offset;

public final class LayoutAlignmentCalculator extends AlignmentLinesBase {
    public LayoutAlignmentCalculator(LayoutNodeOwner layoutNodeOwner) {
        super(layoutNodeOwner, null);
    }

    @Override
    protected long calculateOffset(androidx.compose.ui.node.NodeCoordinator nVar, long j) {
        long position = nVar.f2().i1();
        // The int position is split into x and y, repacked as floats, and then added to j.
        return Offset.add(FloatPacking.packFloats(IntOffsets.getX(position), IntOffsets.getY(position)), j);
    }

    @Override
    protected Map getAlignmentLines(androidx.compose.ui.node.NodeCoordinator nVar) {
        return nVar.f2().Z0().h();
    }

    @Override
    protected int calculatePosition(androidx.compose.ui.node.NodeCoordinator nVar, FunctionWrapper functionWrapper) {
        return nVar.f2().p(functionWrapper);
    }
}
