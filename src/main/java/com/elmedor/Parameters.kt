/*
 * An immutable map from string keys to entry objects, exposing each entry's value through lookup,
 * iteration and toMap, while equality and hash compare the entry objects themselves. Builder
 * copies the entries into a mutable map and build copies them again, so a built instance shares no
 * map with its builder.
 */
package com.elmedor

class Parameters private constructor(
    private val entries: Map<String, ParameterEntryValue>
) : Iterable<Pair<String, Any?>> {

    constructor() : this(emptyMap())

    /**
     * Returns a new LinkedHashMap in entry order, or the shared empty map when there are no
     * entries.
     */
    fun toMap(): Map<String, Any?> {
        return if (!this.isEmpty()) {
            val co = LinkedHashMap<String, Any?>()
            for ((key, entry) in entries) {
                co[key] = entry.value
            }
            co
        } else {
            emptyMap()
        }
    }

class Builder(parameters: Parameters) {
    private val map: MutableMap<String, ParameterEntryValue> = parameters.entries.toMutableMap()


    fun build(): Parameters {
        return Parameters(map.toMap())
    }
}


    fun toBuilder():Builder {
        return Builder(this)
    }

    fun getValue(key: String): Any? {
        return entries[key]?.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Parameters && entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    fun isEmpty(): Boolean {
        return entries.isEmpty()
    }

    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Builds the whole list of key and unwrapped value pairs before iterating.
        return entries.map { Pair(it.key, it.value.value) }.iterator()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    companion object {
        @JvmField
        val EMPTY: Parameters = Parameters()
    }
}
