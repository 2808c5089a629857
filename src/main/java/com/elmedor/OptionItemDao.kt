package com.elmedor

/**
 * Room DAO for option item rows; insertItem and updateItem take any row and expect an OptionItem2.
 */
abstract class OptionItemDao {
    abstract suspend fun insertOptionItems(options: List<OptionItem2>): List<Long>

    abstract suspend fun insertOption(option: OptionItem2): Long

    abstract suspend fun updateOption(option: OptionItem2): Int

    abstract suspend fun insertItem(item: Any): Long

    abstract suspend fun updateItem(item: Any): Int
}
