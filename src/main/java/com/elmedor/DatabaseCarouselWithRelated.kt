/*
 * Bundles a carousel record with its items and attachment data.
 */
package com.elmedor

data class DatabaseCarouselWithRelated(
    val carousel: DatabaseCarousel,
    val carouselItems: List<DatabaseItemWithInteractionsWithRelated>,
    val attachments: List<AttachmentData>,
)
