package com.elmedor

class ContextElementWithRetry(
    private val timeoutMillis: Long,
    private val delayMillis: Long,
    private val retryCount: Int,
    private val items: List<Any>,
) : ElementContext.Element {

    /**
     * The companion is the key, so `context[ContextElementWithRetry]` finds this element.
     */
    companion object : ElementContext.Key<ContextElementWithRetry>

    override val key: ElementContext.Key<ContextElementWithRetry>
        get() = ContextElementWithRetry
}
