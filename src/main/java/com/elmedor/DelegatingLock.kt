/*
 * Implements Lock2 by forwarding lock and unlock to a java.util.concurrent Lock, a ReentrantLock
 * unless another is passed.
 */
package com.elmedor

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Wrapper for specific lock implementation.
 */
open class DelegatingLock(
    protected val delegate: Lock = ReentrantLock()
) : Lock2 {

    override fun lock() {
        delegate.lock()
    }

    override fun unlock() {
        delegate.unlock()
    }
}
