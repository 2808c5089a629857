/*
 * Converts attachment and rich-link records between this package's AttachmentData and RichLinkData
 * and the messaging SDK's FileAsset, LinkItem and StaticContentFormat types. Going into the SDK,
 * the MIME type string picks the FileAsset subtype. Coming back, a caller-supplied source string
 * is stamped on every record and null names become empty strings. The rich-link pair stores the
 * image description in mimeSlot and the image name in mimeTag, and toRichLinkFormat reads them
 * back into the same positions.
 */
@file:JvmName("AttachmentMapperKt")

package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

fun AttachmentData.toFileAsset(): FileAsset =
    when (mimeType.toAttachmentType()) {
        AttachmentType.Image -> FileAsset.ImageAsset(id, source, url, name, mimeType)
        AttachmentType.Pdf -> FileAsset.PdfAsset(id, source, url, name, mimeType)
        AttachmentType.Unknown -> FileAsset.UnknownAsset(id, source, url, name, mimeType)
    }

/**
 * Matching is exact string equality against the SDK's enum values, so a MIME string that differs
 * in case or carries parameters falls to Unknown.
 */
fun String.toAttachmentType(): AttachmentType =
    when (this) {
        FileAsset.ImageAsset.ImageMimeType.PNG.value, FileAsset.ImageAsset.ImageMimeType.GIF.value, FileAsset.ImageAsset.ImageMimeType.BMP.value, FileAsset.ImageAsset.ImageMimeType.JPG.value, FileAsset.ImageAsset.ImageMimeType.TIFF.value, FileAsset.ImageAsset.ImageMimeType.JPEG.value -> AttachmentType.Image
        FileAsset.PdfAsset.PdfMimeType.PDF.value -> AttachmentType.Pdf
        else -> AttachmentType.Unknown
    }

fun AttachmentData.toCarouselImage(): FileAsset.ImageAsset.CarouselImage =
    FileAsset.ImageAsset.CarouselImage(id, source, url, name, mimeType)

fun toAttachmentPayload(source: String, asset: FileAsset) =
    AttachmentData(
        id = asset.id,
        name = asset.name.orEmpty(),
        mimeType = asset.mimeType,
        url = asset.url,
        source = source,
    )

fun toAttachmentPayloads(source: String, list: List<FileAsset>) =
    list.map { toAttachmentPayload(source, it) }

fun List<FileAsset.ImageAsset.CarouselImage>.toCarouselPayloads(source: String) =
    map {
        AttachmentData(
            id = it.id,
            name = it.name.orEmpty(),
            mimeType = it.mimeType,
            url = it.url,
            source = source,
        )
    }

/**
 * A null image URL is stored as an empty string, so a round trip through toRichLinkFormat gives
 * back an empty URL, not a null one.
 */
fun toRichLinkPayload(source: String, image: FileAsset.ImageAsset.RichLinkImage, item: LinkItem) =
    RichLinkData(
        richLinkId = image.id,
        title = item.titleItem.title,
        url = item.url,
        imageUrl = image.url ?: "",
        mimeType = image.mimeType,
        mimeSlot = image.description,
        mimeTag = image.name.orEmpty(),
        source = source,
    )

/**
 * Two sources are kept apart: the stored source goes into the rich-link image, while the source
 * argument becomes the format's own source.
 */
fun RichLinkData.toRichLinkFormat(source: String): StaticContentFormat.RichLinkFormat =
    StaticContentFormat.RichLinkFormat(
        FileAsset.ImageAsset.RichLinkImage(
            richLinkId,
            this.source,
            imageUrl,
            mimeTag,
            mimeType,
            mimeSlot,
        ),
        LinkItem(
            url,
            TitleItem.TitleLinkItem(title),
        ),
        source,
    )
