// Stand-in for the messaging SDK's file assets (the SDK is served by no registry): an attached
// image, PDF or other file, where it is stored, and its MIME type.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment

sealed class FileAsset(
    val id: String,
    val source: String?,
    val url: String?,
    val name: String?,
    val mimeType: String
) {
    open class ImageAsset(id: String, source: String?, url: String?, name: String?, mimeType: String) :
        FileAsset(id, source, url, name, mimeType) {

        enum class ImageMimeType(val value: String) {
            PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), JPG("image/jpg"), TIFF("image/tiff"),
            JPEG("image/jpeg")
        }

        class CarouselImage(id: String, source: String?, url: String?, name: String?, mimeType: String) :
            ImageAsset(id, source, url, name, mimeType)

        class RichLinkImage(
            id: String,
            source: String?,
            url: String?,
            name: String?,
            mimeType: String,
            val description: String? = null
        ) : ImageAsset(id, source, url, name, mimeType)
    }

    class PdfAsset(id: String, source: String?, url: String?, name: String?, mimeType: String) :
        FileAsset(id, source, url, name, mimeType) {
        enum class PdfMimeType(val value: String) { PDF("application/pdf") }
    }

    class UnknownAsset(id: String, source: String?, url: String?, name: String?, mimeType: String) :
        FileAsset(id, source, url, name, mimeType)
}
