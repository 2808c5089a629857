/*
 * Pairs an item id with a parent key built from that id by default.
 */
package com.elmedor

data class DatabaseItemWithInteractionsCrossRef(
    val itemId: Long,
    val parentId: String = "ItemWithInteractionsCrossRef-$itemId",
)
