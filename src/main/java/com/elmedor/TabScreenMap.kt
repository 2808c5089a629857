package com.elmedor

/**
 * A map that is also looked up backwards, from a value to its key.
 */
open class TabScreenMap<K, V> : HashMap<K, V>() {
    /**
     * The key of the first entry holding the value, or null.
     */
    fun getKey(value: V): K? = entries.firstOrNull { it.value == value }?.key
}
