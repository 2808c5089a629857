/*
 * Holds pending bring-into-view requests in a list where each request sits after any queued
 * request whose bounds contain its own, and resumes or cancels them together. Each queued request
 * removes itself from the list when its continuation is cancelled.
 */
package com.elmedor

import java.util.concurrent.CancellationException

internal class BringIntoViewRequester {

    private val requests = GrowableVector<BringIntoViewNode.Request>(
        content = arrayOfNulls(16),
        size = 0
    )

    /**
     * Returns false only when the request has no bounds, after resuming it at once; otherwise it
     * is queued and true is returned.
     */
    fun tryAddRequest(request: BringIntoViewNode.Request) : Boolean{
        val newBounds = request.currentBounds()
        if(newBounds == null){
            request.continuation.resumeWith(Result.success(Unit))
            return false
        }
        request.continuation.invokeOnCancellation {
           requests.remove(request)
        }
        (0..requests.size - 1).reversed().forEach { ind ->
            val requestRectInRoot = requests[ind].currentBounds() ?: return@forEach
            val newRect = newBounds.intersect(requestRectInRoot)

            when(newRect) {
                // Example: new bounds (10,10,20,20) inside queued (0,0,100,100) intersect to the
                // new bounds, so the new request goes right after it.
                newBounds -> {
                    // the new rect lies inside this request's rect: queue the new request right after it
                    requests.add(ind + 1, request)
                    return true
                }

                // The queued bounds lie inside the new ones, so scanning continues toward index 0.
                requestRectInRoot -> Unit

                else -> {
                    val cancellationException =
                        CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                    // the rects are disjoint or only partly overlap: cancel the pending request
                    for (it in requests.size - 1 downTo ind) {
                        requests[it].continuation.cancel(cancellationException)
                    }
                }
            }
        }
        // No queued request contains the new one, so it goes first.
        requests.add(0, request)
        return true
    }

    fun resumeRequests(){
        (0..requests.size - 1).forEach { ind ->
            requests[ind].continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    fun cancelRequests(cause : Throwable?){
        // The continuations are copied first because each cancel removes an entry from requests
        // while the loop runs.
        Array(requests.size) { requests[it].continuation }.forEach {
            it.cancel(cause)
        }
        if(!requests.isEmpty()) throw IllegalStateException("uncancelled requests present")
    }
}
