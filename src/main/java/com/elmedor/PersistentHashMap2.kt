/*
 * Immutable hash map backed by a HashNode tree. Reads delegate to root with the key's hash at
 * shift 0. put and remove return a new map around the new root, or this same map when nothing
 * changed.
 */
package com.elmedor

open class PersistentHashMap2(
    val root: HashNode,
    private val mapSize: Int,
) : AbstractMapBase(), PersistentMapContract {
    private fun createEntries(): EntrySetMarker {
        return MapEntrySet(this)
    }

    final override val entries: Set<Any?>
        get() {
            return createEntries()
        }

    override val keys: EntrySetMarker
        get() = KeySet(this)

    override val size: Int
        get() = mapSize

    override val values: ReadableCollection<Any?>
        get() = ValuesView(this)

    override fun containsKey(key: Any?): Boolean {
        // A null key hashes to 0 through Kotlin's nullable hashCode.
        return root.containsKey(key.hashCode(), key, 0)
    }

    override fun get(key: Any?): Any? {
        return root.get(key.hashCode(), key, 0)
    }

    fun put(key: Any?, value: Any?): PersistentHashMap2 {
        // A null result from root.put means the map is unchanged; otherwise the size is adjusted
        // by the node's reported sizeDelta.
        val result = root.put(key.hashCode(), key, value, 0) ?: return this
        return PersistentHashMap2(result.node, this.size + result.sizeDelta)
    }

    fun remove(key: Any?): PersistentHashMap2 {
        val newRootNode = root.remove(key.hashCode(), key, 0)
        // An identical root means the key was absent. A null root means the map is now empty, so
        // the shared EMPTY instance is returned.
        if (root === newRootNode) return this
        if (newRootNode == null) return getEmpty()
        return PersistentHashMap2(newRootNode, this.size - 1)
    }

    override fun builder(): MutableHashMap {
        return MutableHashMap(this)
    }

    companion object {
        private val EMPTY = PersistentHashMap2(HashNode.emptyNode(), 0)
        fun getEmpty() = EMPTY
    }
}
