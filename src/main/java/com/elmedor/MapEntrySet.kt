/*
 * Shows the entries of a PersistentHashMap as a set, taking its size from the map and iterating
 * from the map's root.
 */
package com.elmedor

internal class MapEntrySet (
    private val backingMap: PersistentHashMap
) : AbstractMapEntrySet<Any?, Any?>() ,EntrySetMarker {

    /**
     * A stored null is told apart from a missing key by also checking containsKey, so (k, null)
     * matches only when k is present.
     */
    fun containsEntry(element: Map.Entry<Any?, Any?>): Boolean {
        val key = element.key
        val value = backingMap[key]
        return if (value != null) {
            value == element.value
        } else {
            element.value == null && backingMap.containsKey(key)
        }
    }

    override val size: Int
        get() = backingMap.size

    override fun contains(element: Map.Entry<Any?, Any?>): Boolean {
        if (element !is Map.Entry<*, *>) return false
        return containsEntry(element)
    }

    override fun iterator(): Iterator<Map.Entry<Any?, Any?>> {
        return MapEntriesIterator(backingMap.root)
    }
}
