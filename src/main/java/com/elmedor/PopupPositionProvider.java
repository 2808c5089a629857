/*
 * Places a popup at the anchor's top-left, moved by an offset read from the clock field and
 * shifted left by none, half or all of the popup's width according to the alignment. When a
 * reading is not set, the last stored value is used instead and is then stored again.
 */
package com.elmedor;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.math.MathKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntRect;

public final class PopupPositionProvider implements androidx.compose.ui.window.PopupPositionProvider {
    private final PopupAlignment alignment;
    private final TimeSource clock;
    private long lastValue;

    public PopupPositionProvider(PopupAlignment popupAlignment, TimeSource timeSource) {
        this.alignment = popupAlignment;
        this.clock = timeSource;
        this.lastValue = Offset.Companion.unspecified();
    }

    @Override
    public long calculatePosition(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        int offsetX;
        long timestamp = this.clock.getTimestamp();
        // An unset reading falls back to the previous one, which starts as Offset's
        // unspecified value.
        if (!FloatPacking.isSet(timestamp)) {
            timestamp = this.lastValue;
        }
        this.lastValue = timestamp;
        PopupAlignment popupAlignment = this.alignment;
        // TopMiddle centres the popup: a popup 100 wide gives offsetX 50, so with anchor left 200
        // and offset x 10 its left edge is 160. Any other alignment throws AppException.
        switch (popupAlignment) {
            case TopLeft:
                offsetX = 0;
                break;
            case TopMiddle:
                offsetX = IntSizes.getWidth(popupContentSize) / 2;
                break;
            case TopRight:
                offsetX = IntSizes.getWidth(popupContentSize);
                break;
            default:
                throw new AppException();
        }
        // The offset's x and y are rounded to ints before packing, and y is added to the anchor
        // top with no vertical alignment shift.
        long offset = IntOffsets.pack(MathKt.roundToInt(Offset.getX(timestamp)), MathKt.roundToInt(Offset.getY(timestamp)));
        return IntOffsets.pack((anchorBounds.getLeft() + SizeKt.getX(offset)) - offsetX, anchorBounds.getTop() + SizeKt.getY(offset));
    }
}
