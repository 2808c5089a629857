/*
 * All three calls suspend, so callers must run them from a coroutine. insertAll returns one Long
 * per row.
 */
package com.elmedor

/**
 * Room DAO for message rows.
 */
abstract class MessageDao {
    abstract suspend fun insertAll(list: List<@JvmWildcard MessageEntryInfo>): List<Long>

    abstract suspend fun insertMessage(message: MessageEntryInfo): Long

    abstract suspend fun updateMessage(message: MessageEntryInfo): Int
}
