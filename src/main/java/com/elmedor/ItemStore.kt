package com.elmedor

/** Thread-safe, append-only store of the items a [ConversationFeed] has relayed so far. */
internal class ItemStore<T> {

    private val items = ArrayList<T>()

    @Synchronized
    fun add(item: T) {
        items.add(item)
    }

    /** A copy of the stored items, in the order they were added. */
    @Synchronized
    fun snapshot(): List<T> = items.toList()

    /** How many items have been stored. */
    @Synchronized
    fun events(): Int = items.size
}
