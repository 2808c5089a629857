// Stand-in for the messaging SDK's completion callback (the evdedex SDK is served by no registry).
package com.elmedor

fun interface CompletionListener {
    fun onComplete()
}
