/*
 * Abstract source of topics responses returned as futures. fromContext builds a cache-backed
 * implementation, or returns null when no cache can be created for the context. The cache-backed
 * fetch runs on the IO dispatcher and adapts the coroutine's Deferred into a Guava
 * ListenableFuture.
 */
package com.elmedor

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class ListenableRequestProvider {
    private class CachedRequestProvider(private val cache: ResponseCache) : ListenableRequestProvider() {
        override fun fetch(request: GetTopicsRequest2): ListenableFuture<TopicsResponse?> {
            // Each call launches in a fresh scope not bound to any caller's lifecycle; cancelling
            // the returned future cancels the Deferred.
            return CoroutineScope(Dispatchers.IO).async { cache.fetch(request) }.asListenableFuture()
        }
    }

    abstract fun fetch(request: GetTopicsRequest2): ListenableFuture<*>?

    companion object {
        @JvmStatic
        fun fromContext(context: Context): ListenableRequestProvider? {
            val cache = ResponseCache.create(context)
            return if (cache != null) CachedRequestProvider(cache) else null
        }
    }
}
