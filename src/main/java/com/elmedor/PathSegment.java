/*
 * Contract of two PathShape operations and a float length, all supplied by implementers.
 */
package com.elmedor;

import android.graphics.drawable.shapes.PathShape;

public interface PathSegment {
    void attach(PathShape pathShape, boolean moveToStart);

    boolean hitTest(float start, float end, PathShape pathShape, boolean moveToStart);

    float getLength();
}
