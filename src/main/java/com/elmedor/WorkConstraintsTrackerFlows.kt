/*
 * Starts collecting a repository's constraint flow for one WorkSpec on the given dispatcher and
 * forwards each state to the tracker. The returned Job is the scope's parent, so cancelling it
 * stops the collection.
 */
package com.elmedor

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private val fileKey = LogTags.create("WorkConstraintsTracker")

fun getTag(): String = fileKey

fun observeConstraints(producer: ConstraintsRepository, request: WorkSpec, executor: CoroutineDispatcher, emitter: WorkConstraintsTracker): Job {
    val producerJob = Job()
    CoroutineScope(executor + producerJob).launch {
        producer.flowFor(request).collect(ConstraintsFlowCollector(emitter, request))
    }
    return producerJob
}
