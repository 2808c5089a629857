/*
 * Declares suspending batch insert, single insert and update of ConversationInputEntry.TextInput
 * rows, returning Longs and an Int respectively.
 */
package com.elmedor

/**
 * Room DAO for text input rows.
 */
abstract class TextInputDao {
    abstract suspend fun insertAll(textInputs: List<ConversationInputEntry.TextInput>): List<Long>

    abstract suspend fun insert(textInput: ConversationInputEntry.TextInput): Long

    abstract suspend fun update(textInput: ConversationInputEntry.TextInput): Int
}
