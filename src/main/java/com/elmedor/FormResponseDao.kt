/*
 * Declares suspending bulk insert, single insert and update for FormResultData; a concrete
 * subclass implements all three.
 */
package com.elmedor

/**
 * Room DAO for FormResultData rows.
 */
abstract class FormResponseDao {
    abstract suspend fun insertAll(items: List<FormResultData>): List<Long>

    abstract suspend fun insertAndReturnId(item: FormResultData): Long

    abstract suspend fun updateAndReturnCount(item: FormResultData): Int
}
