/*
 * Declares suspending calls that insert one or many select-input entries or update one, each
 * returning a number to the caller.
 */
package com.elmedor

/**
 * Room DAO for select input rows.
 */
abstract class SelectInputDao {
    abstract suspend fun insertAll(items: List<ConversationInputEntry.DatabaseSelectInput>): List<Long>

    abstract suspend fun insertAndReturnId(item: ConversationInputEntry.DatabaseSelectInput): Long

    abstract suspend fun updateAndReturnCount(item: ConversationInputEntry.DatabaseSelectInput): Int
}
