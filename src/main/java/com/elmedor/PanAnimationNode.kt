/*
 * Drives an OffsetAnimatable from pointer input by delegating to two suspending pointer input
 * nodes, one detecting taps and one detecting drags. Every pointer event and cancellation is
 * forwarded to both, so they see the same stream. The two detectors share offsetX/offsetY: the tap
 * detector's onPress sets them to the press point, and each drag delta moves them from there. Drag
 * events feed the rotation angle and the state's drag position, and drag end settles the animation
 * by direction. Layout size reaches the state on each remeasure.
 */
package com.elmedor

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.launch

class PanAnimationNode(
    private var state: OffsetAnimatable,
    private var enabled: Boolean,
) : DelegatingNode(), PointerInputModifierNode, CompositionLocalConsumerModifierNode, LayoutAwareModifierNode {
    /**
     * Pointer position in local pixels, kept across the callbacks of one gesture; no other code
     * resets it between gestures.
     */
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    /**
     * Callbacks read the state and enabled fields each time they fire, so new values apply to
     * later events without restarting the detectors.
     */
    fun update(
        newState: OffsetAnimatable,
        isEnabled: Boolean,
    ) {
        state = newState
        enabled = isEnabled
    }

    private val dragNode =
        delegate(
            SuspendingPointerInputModifierNode {
                detectTapGestures(
                    onPress = { pressOffset ->
                        offsetX = pressOffset.x
                        offsetY = pressOffset.y
                    },
                    onTap = { tapOffset ->
                        coroutineScope.launch {
                            // enabled is passed through rather than checked here, so a tap on a
                            // disabled node still reaches handleTap.
                            state.handleTap(
                                tapOffset.x,
                                tapOffset.y,
                                centerOffset,
                                enabled,
                            )
                        }
                    },
                )
            },
        )

    private val flingGestureNode =
        delegate(
            SuspendingPointerInputModifierNode {
                detectDragGestures(
                    onDragEnd = {
                        coroutineScope.launch {
                            // Right with enabled switches to Left and animates there. Left
                            // animates back whether or not the node is enabled. Any other
                            // direction, or Right while disabled, does nothing.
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
                        // Accumulated from the press point before the launch, so the offsets and
                        // updateDrag below track the pointer position of this event.
                        offsetX += dragDistance.x
                        offsetY += dragDistance.y
                        coroutineScope.launch {
                            // The y difference from state.center() is passed first, then the x
                            // difference, and the result becomes the rotation target.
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
     * Recomputed from the current density on every read. requireDensity needs the node to be
     * attached, which holds inside the gesture callbacks that read it.
     */
    private val centerOffset: Float
        get() =
            with(requireDensity()) {
                PanAnimationDefaults.SwipeThreshold.toPx()
            }

    /**
     * Both delegates are cancelled together so neither detector keeps a half-finished gesture.
     */
    override fun onCancelPointerInput() {
        dragNode.onCancelPointerInput()
        flingGestureNode.onCancelPointerInput()
    }

    /**
     * Gives the state the node's measured size as a float Size after every layout pass.
     */
    override fun onRemeasured(size: IntSize) {
        state.updateSize(size.toSize())
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize,
    ) {
        dragNode.onPointerEvent(pointerEvent, pass, bounds)
        flingGestureNode.onPointerEvent(pointerEvent, pass, bounds)
    }
}
