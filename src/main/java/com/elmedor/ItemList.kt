/*
 * Defines an iterable list type that is read and written by index; its private constructor means
 * only classes nested inside it can extend it.
 */
package com.elmedor

abstract class ItemList<T> private constructor() : Iterable<T> {
	abstract fun size(): Int

	/**
	 * Returns the `index`-th element.
	 */
	abstract fun get(index: Int): T

	abstract fun set(index: Int, item: T)

	abstract override fun iterator(): Iterator<T>
}
