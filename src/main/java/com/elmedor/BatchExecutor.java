/*
 * Runs one shared SQL update or delete statement for a single entity or a batch and returns the
 * affected row count. Subclasses supply bind to fill the statement's parameters from an entity.
 * Every public method acquires the statement, binds and executes it, then releases it in a finally
 * block, even when binding or execution throws.
 */
package com.elmedor;


import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

abstract public class BatchExecutor extends SharedSQLiteStatement {

    public BatchExecutor(RoomDatabase db) {
        super(db);
    }

    protected abstract void bind(SupportSQLiteStatement stmt, Object entity);

    public final int handle(Object entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
    }

    /**
     * One acquired statement serves the whole batch and is rebound for each entity, so bind should
     * set every parameter. The result is the sum of changed rows, and 0 for an empty batch.
     */
    public final int handleMultiple(@NotNull Iterable<Object> entities) {
        SupportSQLiteStatement stmt = acquire();
        try {
            int sum = 0;
            Iterator<Object> iterator = entities.iterator();

            while (iterator.hasNext()) {
                bind(stmt, iterator.next());
                sum += stmt.executeUpdateDelete();
            }
            return sum;
        } finally {
            release(stmt);
        }
    }

    public final int handleMultiple(@NotNull Object[] entities) {
        SupportSQLiteStatement stmt = acquire();

        try {
            int sum = 0;
            for (Object entity : entities) {
                bind(stmt, entity);
                sum += stmt.executeUpdateDelete();
            }
            return sum;
        } finally {
            release(stmt);
        }
    }
}
