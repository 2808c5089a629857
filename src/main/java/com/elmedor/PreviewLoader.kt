package com.elmedor

/** Turns a fetched payload into a drawable preview. */
interface PreviewLoader {
    suspend fun loadPreview(): LoadedPreview?

    /** Gives a loader for a payload it can handle, else null. */
    interface PreviewLoaderFactory {
        fun create(info: PayloadInfo, loaderContext: PayloadLoaderContext, session: PayloadSession): PreviewLoader?
    }
}
