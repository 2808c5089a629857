/*
 * Forwards a packed size to onChanged only when it differs from the last value sent. Equality and
 * hash depend on the callback alone.
 */
package com.elmedor

internal class ValueStateSubscriber(
	private val onChanged: (PackedSize) -> Unit,
	parentState: (Long) -> Unit
): ParentWrapper(parentState), ValueSink {
	/**
	 * This starting value makes the first update fire unless it equals this same pair.
	 */
	private var lastValue = packedSizeOf(Int.MIN_VALUE, Int.MIN_VALUE)

	override fun setValue(value: PackedSize) {
		if (lastValue != value) {
			onChanged(value)
			lastValue = value
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ValueStateSubscriber) return false

		return onChanged == other.onChanged
	}

	override fun hashCode(): Int {
		return onChanged.hashCode()
	}
}
