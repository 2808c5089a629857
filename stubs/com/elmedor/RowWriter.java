// Stand-in for the row writing that Room generates into each DAO of the messaging SDK's database
// (the SDK is served by no registry): insert, insert many and update rows of one table, each call
// in its own transaction. Table and column names are fixed by the DAOs; values go in as parameters.
package com.elmedor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

public final class RowWriter<T> {
    /** Binds a row's values (or its key values) from parameter index {@code first} on. */
    public interface Binder<T> {
        void bind(SupportSQLiteStatement statement, int first, T row);
    }

    private final RoomDatabase database;
    private final EntityInsertionAdapter<T> insertion;
    private final EntityDeletionOrUpdateAdapter<T> update;

    /**
     * {@code autoKey} names an INTEGER PRIMARY KEY AUTOINCREMENT column, where 0 means "not set yet"
     * (or null for none).
     */
    public RowWriter(RoomDatabase database, String table, String[] columns, String[] keys, String autoKey,
                     Binder<T> values, Binder<T> keyValues) {
        this.database = database;
        StringBuilder names = new StringBuilder(), marks = new StringBuilder(), sets = new StringBuilder(), where = new StringBuilder();
        for (String column : columns) {
            String sep = names.length() == 0 ? "" : ",";
            names.append(sep).append('`').append(column).append('`');
            marks.append(sep).append(column.equals(autoKey) ? "nullif(?, 0)" : "?");
            sets.append(sep).append('`').append(column).append("` = ?");
        }
        for (String key : keys) {
            where.append(where.length() == 0 ? "" : " AND ").append('`').append(key).append("` = ?");
        }
        final String insertSql = "INSERT OR IGNORE INTO `" + table + "` (" + names + ") VALUES (" + marks + ")";
        final String updateSql = "UPDATE OR ABORT `" + table + "` SET " + sets + " WHERE " + where;
        final int count = columns.length;
        insertion = new EntityInsertionAdapter<T>(database) {
            @Override
            protected String createQuery() {
                return insertSql;
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, T row) {
                values.bind(statement, 1, row);
            }
        };
        update = new EntityDeletionOrUpdateAdapter<T>(database) {
            @Override
            protected String createQuery() {
                return updateSql;
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, T row) {
                values.bind(statement, 1, row);
                keyValues.bind(statement, count + 1, row);
            }
        };
    }

    private <R> Object inTransaction(Callable<R> work, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, (Callable<R>) () -> {
            database.beginTransaction();
            try {
                R result = work.call();
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    /** Returns the new row id, or -1 when a row with that key is already stored. */
    @SuppressWarnings("unchecked")
    public Object insert(Object row, Continuation continuation) {
        return inTransaction(() -> insertion.insertAndReturnId((T) row), continuation);
    }

    @SuppressWarnings("unchecked")
    public Object insertAll(List rows, Continuation continuation) {
        return inTransaction(() -> insertion.insertAndReturnIdsList(rows), continuation);
    }

    /** Returns the number of rows changed. */
    @SuppressWarnings("unchecked")
    public Object update(Object row, Continuation continuation) {
        return inTransaction(() -> update.handle((T) row), continuation);
    }
}
