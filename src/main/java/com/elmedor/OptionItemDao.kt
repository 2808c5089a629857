package com.elmedor

/**
 * Room DAO for option item rows; insertItem and updateItem take any row and expect a DatabaseOptionItem.
 */
abstract class OptionItemDao {
    abstract suspend fun insertOptionItems(options: List<DatabaseOptionItem>): List<Long>

    abstract suspend fun insertOption(option: DatabaseOptionItem): Long

    abstract suspend fun updateOption(option: DatabaseOptionItem): Int

    abstract suspend fun insertItem(item: Any): Long

    abstract suspend fun updateItem(item: Any): Int
}
