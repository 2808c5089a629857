/*
 * Returns true when the offset's x or y, negated, exceeds the guard's configured threshold.
 */
package com.elmedor

internal class ThresholdCheck(private val guard: ScrollGuard) : suspend (ScrollOffset) -> Boolean {
  override suspend operator fun invoke(offset: ScrollOffset): Boolean =
    offset.y() * -1 > ScrollGuard.config(guard).threshold ||
    offset.x() * -1 > ScrollGuard.config(guard).threshold
}
