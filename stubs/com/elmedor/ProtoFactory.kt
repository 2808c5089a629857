// Stand-in for the messaging SDK's single-instance cache (the SDK is served by no registry): keeps
// the value made for the last key, and makes a new one (destroying the old) when the key changes.
package com.elmedor

open class ProtoFactory<K, V>(
    private val create: (K) -> V,
    private val destroy: (V) -> Unit,
    private val changed: (K?, K) -> Boolean
) {
    private var key: K? = null
    private var value: V? = null

    @Synchronized
    open fun update(key: K): V {
        val current = value
        if (current != null && !changed(this.key, key)) {
            return current
        }
        current?.let(destroy)
        return create(key).also {
            this.key = key
            value = it
        }
    }

    @Synchronized
    fun clear() {
        value?.let(destroy)
        value = null
        key = null
    }
}
