/*
 * A MutableMap whose contents live in a versioned snapshot state record that holds an immutable
 * persistent hash map. Reads go through currentState, which asks readable for the record visible
 * to this map. Each write builds a new map, swaps it into a writable record while holding
 * stateLock and lock, bumps the record's version, and calls notifyWrite after both locks are
 * released. prepareWrite runs before each write.
 */
package com.elmedor

class PersistentMap : MutableMap<Any, Any?>, PersistentStateHolder {
    /**
     * The cast holds because the stateRecord setter only stores a PersistentMapState.
     */
    val currentState: PersistentMapState
        get() = readable(stateRecord as PersistentMapState, this) as PersistentMapState

    /**
     * Counts the writes committed on the visible record; a write that leaves the map equal does
     * not change it.
     */
    val stateVersion: Int get() = currentState.version

    override val size: Int get() = currentState.map.size

    override fun containsKey(key: Any) = currentState.map.containsKey(key)

    override fun containsValue(value: Any?) = currentState.map.containsValue(value)

    override fun get(key: Any) = currentState.map[key]

    override fun isEmpty() = currentState.map.isEmpty()

    override val entries = EntrySetView(this)
    override val keys = KeySetView(this)
    override val values = ValuesView(this)

    override fun clear() {
        val current = currentRecord(stateRecord as PersistentMapState) as PersistentMapState
        val emptyMap = persistentHashMapOf<Any, Any?>()
        // The fresh empty map is compared by identity, so the write is skipped only when the
        // record already holds that same instance.
        if (emptyMap !== current.map) {
            prepareWrite()
            val snapshot: StateSnapshot
            // Locks are taken as stateLock, then lock, the same order as in updateMap; keeping
            // this order in both places stops two writers from waiting on each other.
            synchronized(stateLock) {
                snapshot = StateSnapshot.current()
                val writable = writableRecord(stateRecord as PersistentMapState, this, snapshot) as PersistentMapState
                synchronized(lock) {
                    writable.map = emptyMap
                    writable.version = writable.version + 1
                }
            }
            // notifyWrite runs outside both locks, with the snapshot that the write went into.
            notifyWrite(snapshot, this)
        }
    }

    /**
     * Returns the previous value for the key, or null, as reported by the builder's put.
     */
    override fun put(key: Any, value: Any?): Any? = updateMap {
        put(key, value)
    }

    override fun putAll(from: Map<out Any, Any?>) {
        updateMap {
            putAll(from)
        }
    }

    override fun remove(key: Any): Any? = updateMap {
        remove(key)
    }

    /**
     * Removes only the first entry found with an equal value, by its key, through remove, so it
     * goes through the same versioned write.
     */
    fun removeByValue(value: Any?): Boolean {
        val entry = entries.find { e -> e.value == value }
        if (entry != null) {
            remove(entry.key)
            return true
        }
        return false
    }

    // Applies the block to a builder of the current map and commits the result
    // only if no other write bumped the version in between; otherwise retries.
    private inline fun <R> updateMap(
        block: PersistentHashMap.Builder.() -> R
    ): R {
        var result: R
        var updated = false
        do {
            val oldMap: PersistentHashMap
            val expectedVersion: Int
            // The map and version are read together under lock, so the version matches the map
            // that the block works on.
            synchronized(lock) {
                val current = currentRecord(stateRecord as PersistentMapState) as PersistentMapState
                oldMap = current.map
                expectedVersion = current.version
            }
            val builder = oldMap.builder()
            result = builder.block()
            val newMap = builder.build()
            // An equal map means nothing changed, for example when removing a missing key: the
            // result is returned with no write, no version bump and no notifyWrite.
            if (newMap == oldMap) {
                return result
            }
            prepareWrite()
            val snapshot: StateSnapshot
            synchronized(stateLock) {
                snapshot = StateSnapshot.current()
                val writable = writableRecord(stateRecord as PersistentMapState, this, snapshot) as PersistentMapState
                synchronized(lock) {
                    // If another writer committed since the read, the new map is not stored and
                    // the loop runs the block again on the newer map, so the block must be able to
                    // run more than once.
                    if (writable.version == expectedVersion) {
                        writable.map = newMap
                        writable.version = writable.version + 1
                        updated = true
                    } else {
                        updated = false
                    }
                }
            }
            notifyWrite(snapshot, this)
        } while (!updated)
        return result
    }

    class PersistentMapState(var map: PersistentHashMap) : PersistentState() {
        /**
         * Copies both fields under lock, so the map and the version change together.
         */
        override fun assign(value: PersistentState) {
            (value as PersistentMapState).let {
                synchronized(lock) {
                    this.map = it.map
                    this.version = it.version
                }
            }
        }

        /**
         * A new record starts with the same map but with version 0.
         */
        override fun create() = PersistentMapState(map)
        var version: Int = 0
    }
    /**
     * Starts empty, at version 0.
     */
    private var state = PersistentMapState(persistentHashMapOf<Any, Any?>())
    override var stateRecord: PersistentState
        get() = state
        set(value) {
            state = value as PersistentMapState
        }
}
