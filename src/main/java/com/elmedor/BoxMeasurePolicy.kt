/*
 * Measures a box's children and sizes the box to fit the largest one, never below the parent's
 * minimum size, then places each child using the alignment and layout direction. An empty list
 * gives the parent's minimum size, and a single child takes a shorter path. With several children,
 * those for which matchesParentSize is false are measured first. The rest are measured afterwards
 * to the size found.
 */
package com.elmedor

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import kotlin.math.max

internal class BoxMeasurePolicy(
  private val alignment: Alignment,
  private val propagateMinConstraints: Boolean
) : MeasurePolicy {
  override fun measure(
    scope: MeasureScope,
    list: List<Measurable>,
    parentConstraints: Long
  ): MeasureResult {
    if (list.isEmpty()) {
      return scope.layout(Constraints.minWidth(parentConstraints), Constraints.minHeight(parentConstraints)) {}
    }
    // Unless propagateMinConstraints is set, children keep the parent's maximums but get zero
    // minimums, so they may end up smaller than the box.
    val constraints = if (propagateMinConstraints) {
      parentConstraints
    } else {
      Constraints.copy(parentConstraints, minWidth = 0, minHeight = 0)
    }

    val size = list.size
    if (size == 1) {
      val measurable = list[0]
      val width: Int
      val height: Int
      val placeable: Placeable
      if (!matchesParentSize(measurable)) {
        placeable = measurable.measure(constraints)
        // The box grows to the child but keeps the parent minimum, so a 50x20 child under a 100x0
        // minimum gives a 100x20 box.
        width = max(Constraints.minWidth(parentConstraints), placeable.width)
        height = max(Constraints.minHeight(parentConstraints), placeable.height)
      } else {
        // A child matching the parent size does not size the box: both take the parent minimum,
        // and the child is measured to it as fixed constraints.
        width = Constraints.minWidth(parentConstraints)
        height = Constraints.minHeight(parentConstraints)
        placeable = measurable.measure(
          Constraints.fixed(
            Constraints.minWidth(parentConstraints),
            Constraints.minHeight(parentConstraints)
          )
        )
      }
      return scope.layout(width, height) {
        placeInBox(
          this, placeable, measurable, scope.layoutDirection,
          width, height, alignment
        )
      }
    }

    val placeables = arrayOfNulls<Placeable>(size)
    var width = Constraints.minWidth(parentConstraints)
    var height = Constraints.minHeight(parentConstraints)
    var hasMatchParentChildren = false

    for (i in 0 until size) {
      val measurable = list[i]
      if (!matchesParentSize(measurable)) {
        val childPlaceable = measurable.measure(constraints)
        placeables[i] = childPlaceable
        width = max(width, childPlaceable.width)
        height = max(height, childPlaceable.height)
      } else {
        hasMatchParentChildren = true
      }
    }

    // Children that match the parent size are measured against the box size found above
    if (hasMatchParentChildren) {
      // An Int.MAX_VALUE size drops the minimum to zero. Otherwise, with children 80x40 and 120x30
      // under a 0x0 minimum, matching children get constraints built from 120 and 40.
      val minWidth = if (width != Int.MAX_VALUE) width else 0
      val minHeight = if (height != Int.MAX_VALUE) height else 0
      val boxConstraints: Long =
        ConstraintPacking.pack(minWidth, width, minHeight, height)
      for (i in 0 until size) {
        val measurable = list[i]
        if (matchesParentSize(measurable)) {
          placeables[i] = measurable.measure(boxConstraints)
        }
      }
    }

    return scope.layout(width, height) {
      // Each slot was filled by one of the two passes, and children are placed in list order.
      placeables.forEachIndexed { index, placeable ->
        placeInBox(
          this, placeable!!, list[index],
          scope.layoutDirection, width, height, alignment
        )
      }
    }
  }

  /**
   * Equality and hashing use both alignment and propagateMinConstraints, so policies with the same
   * settings compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BoxMeasurePolicy) return false

    if (alignment != other.alignment) return false
    if (propagateMinConstraints !=
      other.propagateMinConstraints
    ) return false

    return true
  }

  override fun hashCode(): Int {
    var result = alignment.hashCode()
    result = 31 * result + propagateMinConstraints.hashCode()
    return result
  }

  override fun toString(): String {
    return "BoxMeasurePolicy(alignment=$alignment, " +
      "propagateMinConstraints=$propagateMinConstraints)"
  }
}
