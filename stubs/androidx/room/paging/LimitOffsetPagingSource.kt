/*
 * Runs the COUNT(*) and the page query as two separate queries on Dispatchers.IO, with no
 * transaction around them, unlike room-paging, which reads the first load's count and rows in one
 * transaction.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stand-in for room-paging's LimitOffsetPagingSource (room-paging is not served here): pages a Room
 * query by LIMIT/OFFSET, and invalidates itself when one of the watched tables changes.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        val total = count()
        val offset = params.key ?: 0
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", sourceQuery.argCount + 2)
        query.copyArgumentsFrom(sourceQuery)
        query.bindLong(sourceQuery.argCount + 1, params.loadSize.toLong())
        query.bindLong(sourceQuery.argCount + 2, offset.toLong())
        val rows = db.query(query).use { convertRows(it) }
        query.release()
        val next = offset + rows.size
        LoadResult.Page(rows, if (offset > 0) maxOf(0, offset - params.loadSize) else null,
            if (next < total) next else null, offset, maxOf(0, total - next))
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    private fun count(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        val count = db.query(query).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        query.release()
        return count
    }
}
