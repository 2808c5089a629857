package com.elmedor

abstract class DelayedProcessor : ItemProcessor {

    // a delay of -1 runs the item and yields 0
    private suspend fun processItem(item: Any?, delay: Long): Long =
        if (delay != -1L) delay else {
            runItem(item)
            0L
        }

    override suspend fun process(item: Any?) =
        processItem(item, delayOf(item))

    /**
     * Items run one by one in list order. Each result slot holds the item's delay, or 0 where the
     * item was run.
     */
    override suspend fun processList(items: List<Any?>): List<Any?> {
        val delays = delaysOf(items)
        return delays.toMutableList<Any?>().apply {
            delays.forEachIndexed { index, delay ->
                set(index, processItem(items[index], delay))
            }
        }
    }
}
