/*
 * Declares suspending list insert, single insert and update for DatabaseFormError; a concrete
 * subclass implements all three.
 */
package com.elmedor

/**
 * Room DAO for DatabaseFormError rows.
 */
abstract class FormErrorDao {
    abstract suspend fun insertAndReturnIdsList(items: List<DatabaseFormError>): List<Long>

    abstract suspend fun insert(item: DatabaseFormError): Long

    abstract suspend fun update(item: DatabaseFormError): Int
}
