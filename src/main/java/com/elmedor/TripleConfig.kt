/*
 * Holds three optional path configurations: PathShape on the left and right, PathSegment in the
 * middle. Each defaults to a factory-created value.
 */
package com.elmedor

import android.graphics.drawable.shapes.PathShape

class TripleConfig(
    leftConfig: PathShape? = PathFactory.create(),
    middleConfig: PathSegment? = PathSegmentFactory.create(),
    rightConfig: PathShape? = PathFactory.create()
) {
    val leftConfig: PathShape?
    val middleConfig: PathSegment?
    val rightConfig: PathShape?

    init {
        // Passing null explicitly stores null rather than the factory default.
        this.leftConfig = leftConfig
        this.middleConfig = middleConfig
        this.rightConfig = rightConfig
    }
}
