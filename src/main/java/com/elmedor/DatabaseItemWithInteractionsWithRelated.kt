/*
 * Pairs an item and its interactions with related option items.
 */
package com.elmedor

data class DatabaseItemWithInteractionsWithRelated(
    val itemWithInteractions: DatabaseItemWithInteractions,
    val interactionItems: List<DatabaseOptionItem>
)
