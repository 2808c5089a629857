/*
 * Declares suspending list insert, single insert and update for DatabaseInputValue, with bodies
 * supplied by a concrete subclass.
 */
package com.elmedor

/**
 * Room DAO for DatabaseInputValue rows.
 */
abstract class FormInputValueDao {
    abstract suspend fun insertAndReturnIdsList(items: List<DatabaseInputValue>): List<Long>

    abstract suspend fun insert(item: DatabaseInputValue): Long

    abstract suspend fun update(item: DatabaseInputValue): Int
}
