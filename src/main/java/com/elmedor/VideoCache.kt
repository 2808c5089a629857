package com.elmedor

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * The one disk cache of the video players, in the app's cache folder; the least recently used
 * media is dropped beyond 100 MiB. ExoPlayer allows only one SimpleCache per folder.
 */
class VideoCache private constructor() {
    companion object {
        private const val MAX_BYTES = 100L * 1024 * 1024
        private var cache: SimpleCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SimpleCache =
            cache ?: SimpleCache(
                File(context.applicationContext.cacheDir, "video"),
                LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                StandaloneDatabaseProvider(context.applicationContext)
            ).also { cache = it }
    }
}
