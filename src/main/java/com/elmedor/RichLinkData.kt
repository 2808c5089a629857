package com.elmedor

/**
 * Stored row of a rich link's image and link (table DatabaseRichLink), joined to its conversation
 * entry through source, the parent entry id.
 */
data class RichLinkData(
    val richLinkId: String,
    val title: String,
    val url: String,
    val imageUrl: String,
    val mimeType: String,
    val mimeSlot: String?,
    val mimeTag: String,
    val source: String,
)
