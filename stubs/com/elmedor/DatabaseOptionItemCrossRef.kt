// Stand-in for the messaging SDK's stored row of table DatabaseOptionItemCrossRef (the SDK is served by no registry).
package com.elmedor

data class DatabaseOptionItemCrossRef(
    val entryId: String,
    val optionId: String,
)
