// Stand-in for the messaging SDK's stored attachment row (table DatabaseAttachment, source being
// the parent entry id; the SDK is served by no registry).
package com.elmedor

data class AttachmentData(
    val id: String,
    val name: String,
    val mimeType: String,
    val url: String?,
    val source: String,
)
