/*
 * Declares suspend writes of DatabaseSingleInputSection rows, returning the inserted row ids or
 * the number of rows an update changed.
 */
package com.elmedor

/**
 * Room DAO for DatabaseSingleInputSection rows.
 */
abstract class SingleInputSectionDao {
    abstract suspend fun insertAll(items: List<DatabaseSingleInputSection>): List<Long>

    abstract suspend fun insertAndReturnId(item: DatabaseSingleInputSection): Long

    abstract suspend fun updateAndReturnCount(item: DatabaseSingleInputSection): Int
}
