/*
 * Declares suspend calls that insert entry rows one at a time or as a list, and delete one.
 */
package com.elmedor

/**
 * Room DAO for participant-change rows.
 */
abstract class EntriesDao {
    abstract suspend fun insertAll(list: List<@JvmWildcard EntryEntity>): List<Long>

    abstract suspend fun insertEntry(entry: EntryEntity): Long

    abstract suspend fun deleteEntry(entry: EntryEntity): Int
}
