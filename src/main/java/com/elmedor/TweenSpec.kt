/*
 * Holds a tween's duration, start offset and easing, defaulting to 300 ms with no offset. Equal
 * specs hash alike, and convert ignores its converter, building a TweenState from those three
 * values.
 */
package com.elmedor

class TweenSpec<T :  Converter>(
  private val durationMs: Int = 300,
  private val startOffsetMs: Int = 0,
  private val easing: Easing = EasingDefaults.defaultEasing()
) : ResultConverter2<T> {

  override fun equals(other: Any?): Boolean =
    other is TweenSpec<*> &&
      other.durationMs == durationMs &&
      other.startOffsetMs == startOffsetMs &&
      other.easing == easing

  override fun hashCode(): Int {
    var result = durationMs
    result = 31 * result + easing.hashCode()
    result = 31 * result + startOffsetMs
    return result
  }

  override fun convert(converter: Converter) =
    TweenState(durationMs, startOffsetMs, easing)
}
