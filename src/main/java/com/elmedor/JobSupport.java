/*
 * A node in a coroutine lock-free linked list that remembers the job it is attached to.
 * setParentHandle must be called before dispose, which asks that job to remove this node. The node
 * always reports itself active and has no list of its own.
 */
package com.elmedor;

import kotlinx.coroutines.DisposableHandle;

public abstract class JobSupport extends kotlinx.coroutines.internal.LockFreeLinkedListNode implements DisposableHandle, kotlinx.coroutines.Incomplete {
    public kotlinx.coroutines.JobSupport parentHandle;

    public final kotlinx.coroutines.JobSupport getParentHandle() {
        kotlinx.coroutines.JobSupport handle = this.parentHandle;
        if (handle != null) {
            return handle;
        }
        return null;
    }

    public final void setParentHandle(kotlinx.coroutines.JobSupport handle) {
        this.parentHandle = handle;
    }

    @Override
    public kotlinx.coroutines.NodeList getList() {
        return null;
    }

    @Override
    public void dispose() {
        // Requires a parent set through setParentHandle; the node is unlinked from that job.
        getParentHandle().removeNode$kotlinx_coroutines_core(this);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String toString() {
        // Produces the form Name@hash[job@parentHash], using the parent's identity hash.
        return ObjectIdentity.classSimpleName(this) + "@" + ObjectIdentity.hexAddress(this) + "[job@" + ObjectIdentity.hexAddress(getParentHandle()) + "]";
    }
}
