// Stand-in for the messaging SDK's base DAO contract (the SDK is served by no registry): insert,
// insert many and update one row, and store a row whether or not it exists yet.
package com.elmedor

interface ItemProcessor {
    suspend fun insert(item: Any?): Long

    suspend fun insertAll(items: List<Any?>): List<Long>

    suspend fun update(item: Any?): Int

    suspend fun process(item: Any?): Long

    suspend fun processList(items: List<Any?>): List<Any?>
}
