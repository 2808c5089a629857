// Stand-in for the messaging SDK's stored carousel row (table DatabaseCarousel) (the SDK is served by no registry).
package com.elmedor

data class DatabaseCarousel(
    val parentEntryId: String?,
)
