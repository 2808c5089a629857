// Stand-in for the messaging SDK's stored row of table DatabaseFormOptionItemCrossRef (the SDK is served by no registry).
package com.elmedor

data class DatabaseFormOptionItemCrossRef(
    val parentSectionId: Long,
    val parentId: String = "FormOptionItemCrossRef-$parentSectionId",
)
