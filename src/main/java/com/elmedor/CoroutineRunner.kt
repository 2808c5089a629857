// The parameterised startCoroutineUninterceptedOrReturn is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elmedor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs a recursive suspend block with nested calls kept in heap continuations: transform parks its
 * caller, and runLoop starts the block again for the new input and resumes the caller with the
 * result. The runner is both the block's receiver and the outermost completion.
 */
internal class CoroutineRunner(
    private var block: suspend SuspendMapper<Any?, Any?>.(Any?) -> Any?,
    private var value: Any?
) : SuspendMapper<Any?, Any?>(), Continuation<Any?> {

    private var continuation: Continuation<Any?>? = this
    private var result: Result<Any?> = UNDECIDED_RESULT

    /**
     * Saves the caller's continuation and the input, then suspends; runLoop runs the block on that
     * input on its next pass.
     */
    override suspend fun transform(input: Any?): Any? {
        return suspendCoroutineUninterceptedOrReturn {
            continuation = it
            value = input
            COROUTINE_SUSPENDED
        }
    }


    fun runLoop(): Any? {
        while (true) {
            val result = this.result
            val continuation = this.continuation ?: run {
                return result.getOrThrow()
            }

            if (UNDECIDED_RESULT == result) {
                val rv = try {
                    block.startCoroutineUninterceptedOrReturn(this, value, continuation)
                } catch (e: Throwable) {
                    continuation.resumeWith(Result.failure(e))
                    continue
                }
                // A direct return completes the waiting caller now; COROUTINE_SUSPENDED means the
                // block reached another transform, which the next pass starts.
                if (rv !== COROUTINE_SUSPENDED) continuation.resumeWith(Result.success(rv))
            } else {
                this.result = UNDECIDED_RESULT
                continuation.resumeWith(result)
            }
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // Only the outermost completion lands here, and a null continuation makes runLoop return
        // this result or rethrow its failure.
        continuation = null
        this.result = result
    }
}
