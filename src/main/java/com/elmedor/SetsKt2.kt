package com.elmedor

import java.util.LinkedHashSet

/**
 * Returns a set containing all elements that are contained by this set and are not
 * contained by the specified collection.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    val other = CollectionConversions.convertToCollection(elements)
    if (other.isEmpty())
        return this.toSet()
    if (other is Set) {
        return filterTo(LinkedHashSet<T>()) { !other.contains(it) }
    }
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}
/**
 * Returns a set containing all elements that are contained by this set and are not equal to the specified [element].
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.minus(element: T): Set<T> {
    val result = LinkedHashSet<T>(MapUtils.mapCapacity(size))
    var removed = false
    // Only the first element equal to [element] is skipped
    return this.filterTo(result) {
        if (!removed && it == element) {
            removed = true
            false
        } else {
            true
        }
    }
}

/**
 * Returns a set containing all elements of the original set and then the given [element].
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.plus(element: T): Set<T> {
    val result = LinkedHashSet<T>(MapUtils.mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
/**
 * Returns a set containing all elements of the original set and then all elements of the given [elements] collection.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    val elementsSize = CollectionSizes.sizeOrNull(elements)
    val result = LinkedHashSet<T>(MapUtils.mapCapacity(if (elementsSize != null) size + elementsSize else size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}
