package com.elmedor

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Given an action `(T) -> Result`, will run the task inside a coroutine potentially after a delay.
 *
 * @param preDelayMs The pre-delay before running the task.
 * @param postDelayMs The post-delay before returning after the task.
 * @param transform An optional function to translate input data to delayed output data.
 * @param action The action to perform, which will take input and produce output.
 */
abstract class DelayedRunner private constructor(
    private val preDelayMs: Long? = null,
    private val postDelayMs: Long? = null,
    private val transform: ((Any?) -> Any?)? = null,
    private val action: suspend (Any?) -> Result<*>
) {

    protected var job: Job? = null
    private var mappedValue: Any? = null

    /**
     * Create an example which will cancel a previous task to enforce one task at a time.
     */
    protected class CancellingRunner(
        delayMs: Long,
        action: suspend (Any?) -> Result<*>
    ) : DelayedRunner(
        preDelayMs = delayMs,
        action = action
    ) {

        override suspend fun run(value: Any?): Result<*> {
            // The earlier task is cancelled before the idle check in super.run looks at the job.
            this.job?.cancel()

            return super.run(value)
        }

        override fun launch(scope: CoroutineScope, value: Any?) {
            this.job?.cancel()

            super.launch(scope, value)
        }
    }

    /**
     * Create an example which will delay before executing the action, but not afterwards.
     */
    protected class PreDelayRunner(
        delayMs: Long,
        action: suspend (Any?) -> Result<*>
    ) : DelayedRunner(
        preDelayMs = delayMs,
        transform = { input -> input },
        action = action
    ) {
        private var lastValue: Any? = null

        override suspend fun run(value: Any?): Result<*> {
            this.lastValue = value

            return super.run(value)
        }

        override fun launch(scope: CoroutineScope, value: Any?) {
            this.lastValue = value

            super.launch(scope, value)
        }
    }

    protected class PostDelayRunner(
        delayMs: Long,
        action: suspend (Any?) -> Result<*>
    ) : DelayedRunner(
        postDelayMs = delayMs,
        action = action
    )

    companion object {

        fun createCancelling(
            delayMs: Long,
            action: suspend (Any?) -> Result<*>
        ): DelayedRunner {
            return CancellingRunner(delayMs, action)
        }

        fun createPostDelay(
            delayMs: Long,
            action: suspend (Any?) -> Result<*>
        ): DelayedRunner {
            return PostDelayRunner(delayMs, action)
        }

        fun createPreDelay(
            delayMs: Long = 1000L,
            action: suspend (Any?) -> Result<*>
        ): DelayedRunner {
            // Without an explicit delay, the action waits 1000 ms.
            return PreDelayRunner(delayMs, action)
        }
    }

    /**
     * Run the task with one or more delays in the variant class.
     *
     * @param value The value to input when running.
     *
     * @return The result of running the task.
     */
    open suspend fun run(value: Any?): Result<*> {
        return this.runIfIdle(value) {
            coroutineScope {
                val deferred = async {
                    runWithDelays(value)
                }

                // The job is stored before awaiting, so calls made in the meantime see the runner
                // as busy and cancel() can reach this task.
                this@DelayedRunner.job = deferred

                deferred.await()
            }
        }
    }

    /**
     * Launch the coroutine to run the task
     */
    open fun launch(
        scope: CoroutineScope,
        value: Any?
    ) {
        this.emitIfIdle(value) {
            val launched = scope.launch {
                runWithDelays(value)
            }

            this@DelayedRunner.job = launched
        }
    }

    /**
     * Terminate the coroutine and clean up the resources.
     */
    @Synchronized fun cancel() {
        this.job?.cancel()
        // Clearing the job makes the next run or launch see the runner as idle.
        this.job = null
    }

    /**
     * Run an emit function if the coroutine is not running.
     */
    private fun emitIfIdle(
        value: Any?,
        function: (Any?) -> Unit
    ) {
        // This runs even when busy, so the newest transformed value overwrites the stored one.
        // With no transform, the stored value becomes null.
        this.mappedValue = this.transform?.invoke(value)
        // Only emit the value if we are not already running the job.
        val currentJob = this.job

        // Perform the action if there is no job, or if the job is complete.
        if (currentJob == null || currentJob.isCompleted) {
            function(value)
        }
    }

    /**
     * Perform a task if idle.
     *
     * @param value The input.
     * @param function The function to call.
     */
    private suspend fun runIfIdle(
        value: Any?,
        function: suspend (Any?) -> Result<*>
    ): Result<*> {
        this.mappedValue = this.transform?.invoke(value)
        // Only emit the value if we are not already running the job.
        val currentJob = this.job

        // Perform the action if there is no job, or if the job is complete.
        return if (
            (currentJob == null) ||
            currentJob.isCompleted
        ) {
            function(value)
        } else {
            // A call made while a task is still running is dropped rather than queued, and it
            // returns Result.Empty.
            Result.Empty
        }
    }

    /**
     * Run the task with delays.
     */
    private suspend fun runWithDelays(input: Any?): Result<*> {
        // The pre-delay runs before mappedValue is read, so a call made during the delay, even one
        // that is refused as busy, can replace the value this task acts on.
        this.preDelayMs?.also { delay(it) }
        // A null mapped value, which is always the case without a transform, falls back to this
        // call's own input.
        val value = this.mappedValue ?: input
        val output = this.action(value)
        this.postDelayMs?.also { delay(it) }

        return output
    }
}
