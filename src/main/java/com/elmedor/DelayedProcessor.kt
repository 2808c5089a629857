package com.elmedor

abstract class DelayedProcessor : ItemProcessor {

    // an insert that yields -1 (row already there) updates the item instead and yields 0
    private suspend fun processItem(item: Any?, delay: Long): Long =
        if (delay != -1L) delay else {
            update(item)
            0L
        }

    override suspend fun process(item: Any?) =
        processItem(item, insert(item))

    /**
     * Items run one by one in list order. Each result slot holds the item's new row id, or 0 where the
     * item was updated.
     */
    override suspend fun processList(items: List<Any?>): List<Any?> {
        val delays = insertAll(items)
        return delays.toMutableList<Any?>().apply {
            delays.forEachIndexed { index, delay ->
                set(index, processItem(items[index], delay))
            }
        }
    }
}
