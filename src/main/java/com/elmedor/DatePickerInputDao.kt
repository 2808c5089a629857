package com.elmedor

/**
 * Room DAO for plain (date picker) input rows.
 */
abstract class DatePickerInputDao {
    abstract suspend fun insertAndReturnIdsList(inputs: List<ConversationInputEntry.PlainInput>): List<Long>

    abstract suspend fun insert(input: ConversationInputEntry.PlainInput): Long

    abstract suspend fun update(input: ConversationInputEntry.PlainInput): Int
}
