package com.elmedor

/**
 * Routes tap and drag gestures to the animatable state; update() swaps state and enabled without
 * rebuilding the node.
 */
class PanAnimationNode(
    private var state: OffsetAnimatable,
    private var enabled: Boolean,
) : p92(), jo7, rd1, kt4 {
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    fun update(
        newState: OffsetAnimatable,
        isEnabled: Boolean,
    ) {
        state = newState
        enabled = isEnabled
    }

    private val dragNode =
        d2(
            SuspendingPointerInputModifierNode {
                // Press stores the start position that later drag deltas accumulate onto.
                detectTapGestures(
                    onPress = { pressOffset ->
                        offsetX = pressOffset.o()
                        offsetY = pressOffset.p()
                    },
                    onTap = { tapOffset ->
                        coroutineScope.launch {
                            state.handleTap(
                                tapOffset.o(),
                                tapOffset.p(),
                                centerOffset,
                                enabled,
                            )
                        }
                    },
                )
            },
        )

    private val flingGestureNode =
        d2(
            SuspendingPointerInputModifierNode {
                detectDragGestures(
                    onDragEnd = {
                        coroutineScope.launch {
                            // Right while enabled flips to Left and animates. Left animates back
                            // even when disabled. Any other direction does nothing.
                            when {
                                state.currentDirection() == ScrollDirection.Right && enabled -> {
                                    state.updateDirection(ScrollDirection.Left)
                                    state.animateToDirection()
                                }

                                state.currentDirection() == ScrollDirection.Left -> {
                                    state.animateBack()
                                }
                            }
                        }
                    },
                    onDrag = { _, dragDistance ->
                        coroutineScope.launch {
                            // Accumulated from the press point, so the offsets track the pointer
                            // position.
                            offsetX += dragDistance.o()
                            offsetY += dragDistance.p()
                            // Angle of the pointer relative to the state's centre, passed y first,
                            // then x.
                            val anchorRadian =
                                PanAnimationDefaults.angleOf(offsetY - state.center().k(), offsetX - state.center().j())
                            state.rotateTo(anchorRadian)
                        }
                        state.updateDrag(
                            offsetX,
                            offsetY,
                            centerOffset,
                        )
                    },
                )
            },
        )

    /**
     * Re-read on each access using the current density; needs the node attached.
     */
    private val centerOffset: Float
        get() =
            with(requireDensity()) {
                PanAnimationDefaults.SwipeThreshold.toPx()
            }

    /**
     * Forwarded to both detectors so each sees the same lifecycle and pointer events.
     */
    override fun O0() {
        dragNode.O0()
        flingGestureNode.O0()
    }

    /**
     * Every size change reaches the state.
     */
    override fun e(size: Long) {
        state.updateSize(w94.b(size))
    }

    override fun x0(
        pointerEvent: nn7,
        pass: pn7,
        bounds: Long,
    ) {
        dragNode.x0(pointerEvent, pass, bounds)
        flingGestureNode.x0(pointerEvent, pass, bounds)
    }
}
