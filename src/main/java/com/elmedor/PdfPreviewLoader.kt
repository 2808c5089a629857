/*
 * Renders a preview for PDF attachments on Dispatchers.IO. The nested factory returns a loader
 * only when a payload's mime type equals the PDF value. The loader turns the payload's primary
 * stream into a file and passes it to renderPdfFirstPage. Any failure is logged and yields a null
 * preview instead of an exception.
 */
package com.elmedor

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import java.util.logging.Logger
import kotlinx.coroutines.withContext

class PdfPreviewLoader private constructor(
    private val payloadSource: StreamHolder,
    private val context: Context
) : PreviewLoader {
    private val logger: Logger = Logger.getLogger(PdfPreviewLoader::class.java.name)

    override suspend fun loadPreview(): LoadedPreview? {
        return withContext(Dispatchers.IO) {
            try {
                // The !! throws when no primary stream exists, and the catch below turns that into
                // a logged null.
                val file = payloadSource.primary!!.toFile()
                // A null render result makes let, and so the whole call, return null.
                FileUtilsExt.renderPdfFirstPage(context, file, 0)?.let {
                    logger.info("Successfully decoded PDF to a drawable preview")

                    return@let LoadedPreview(it, canHandleOwnAnimation = true)
                }
            } catch (e: Exception) {
                logger.warning(e.message)
                null
            }
        }
    }

    class PdfPreviewLoaderFactory(
        private val context: Context
    ) : PreviewLoader.PreviewLoaderFactory {

        override fun create(
            info: PayloadInfo,
            loaderContext: PayloadLoaderContext,
            session: PayloadSession
        ): com.elmedor.PreviewLoader? =
            if (info.mimeType == FileAsset.PdfAsset.PdfMimeType.PDF.value) {
                PdfPreviewLoader(info.source, context)
            } else null

        /**
         * All factory instances compare equal whatever context they hold, and the class-based
         * hashCode matches that.
         */
        override fun equals(other: Any?) = other is PdfPreviewLoaderFactory
        override fun hashCode(): Int = PdfPreviewLoaderFactory::class.java.hashCode()

        companion object ResettableCache : com.elmedor.ResettableCache({ PdfPreviewLoaderFactory(it as Context) })
    }
}
