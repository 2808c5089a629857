/*
 * Runs a request as a child of a parent Request, joining it on construction. When executed while
 * the parent is live, it folds its pending results into the parent under the shared snapshot lock,
 * along with its index, snapshot, result, value and state. It then notifies the parent at most
 * once.
 */
package com.elmedor

internal class ChildRequest(
    index: Int,
    owner: RequestOwner,
    fetch: ((Any) -> Unit)?,
    block: ((Any) -> Unit)?,
    private val parent: Request,
) : Request(index, owner, fetch, block) {

    /**
     * Keeps execute and cancel from notifying the parent twice.
     */
    private var notified: Boolean = false

    init {
        parent.addChild(this)
    }

    private fun notifyParent() {
        if (!notified) {
            notified = true
            parent.notifyChild(this)
        }
    }

    override fun execute(): ScreenState {
        if (!parent.isDone() && !parent.isCancelled()) {
            val pending = pendingResults()
            val localIndex = index()
            val merged = pending?.let { Snapshots.merge(parent, this, parent.snapshot()) }

            // Applied while holding the shared snapshot lock.
            synchronized(Snapshots.lock()) {
                Snapshots.register(this)

                if (pending.isNullOrEmpty()) {
                    clearBuffer()
                } else {
                    val state = resolve(parent.index(), merged, parent.snapshot())
                    // A non-Empty resolve result returns early, which skips the parent copy,
                    // completion and notification.
                    if (state != ScreenState.Empty) return state
                    val buffer = parent.pendingResults()
                    // Appends to the parent's existing buffer, or else hands the whole buffer
                    // over.
                    if (buffer != null) {
                        buffer.append(pending)
                    } else {
                        parent.setBuffer(pending)
                        setBuffer(null)
                    }
                }

                // Example: a parent at index 3 and a child at index 5 means the parent is rewound
                // before it takes index 5.
                if (parent.index() < localIndex) parent.rewind()
                parent.setSnapshot(parent.snapshot().withIndex(localIndex).withResult(currentValue()))
                parent.setIndex(localIndex)
                parent.setResult(currentResult())
                parent.setValue(currentValue())
                parent.setState(currentState())
            }
            notifyCompleted(true)
            notifyParent()
            return ScreenState.Empty
        }
        return ScreenState.Loaded(this)
    }

    override fun cancel() {
        if (!isCancelled()) {
            super.cancel()
            notifyParent()
        }
    }
}
