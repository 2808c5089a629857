// Stand-in for the messaging SDK's stored item-with-interactions row (table DatabaseItemWithInteractions) (the SDK is served by no registry).
package com.elmedor

data class DatabaseItemWithInteractions(
    val parentEntryId: String,
    val title: String,
    val subTitle: String?,
    val imageId: String,
    val itemId: Long = 0,
)
