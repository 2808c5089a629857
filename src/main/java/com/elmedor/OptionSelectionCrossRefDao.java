/*
 * Room data-access object for a cross-reference table whose rows pair an id with an option id. The
 * constructor builds three statement adapters on the shared database: insert-or-ignore, delete,
 * and update-or-abort, each matching rows on both columns. Each write method runs its adapter
 * inside a database transaction through CoroutinesRoom.execute, which suspends on the given
 * continuation. The generic insert and update cast their argument and forward to the typed
 * methods.
 */
package com.elmedor;


import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OptionSelectionCrossRefDao extends FormOptionItemSelectionDao {
    /**
     * The one database that every adapter and transaction here runs against.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DatabaseFormOptionItemSelectionCrossRef> __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef;
    private final EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef> __deletionAdapterOfDatabaseFormOptionItemSelectionCrossRef;
    private final EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef> __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef;

    public OptionSelectionCrossRefDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef = new EntityInsertionAdapter<DatabaseFormOptionItemSelectionCrossRef>(__db) {
            @Override
            protected void bind(final SupportSQLiteStatement sqLiteStatement, final DatabaseFormOptionItemSelectionCrossRef formOptionItemSelectionCrossRef) {
                // Bind positions follow the placeholders in createQuery: 1 is the id and 2 is the
                // option id.
                sqLiteStatement.bindLong(1, formOptionItemSelectionCrossRef.getId());
                sqLiteStatement.bindString(2, formOptionItemSelectionCrossRef.getOptionId());
            }

            @Override
            protected String createQuery() {
                // OR IGNORE skips a row that would break a constraint instead of failing; the id
                // returned for a skipped row is -1.
                return "INSERT OR IGNORE INTO `DatabaseFormOptionItemSelectionCrossRef` (`id`,`optionId`) VALUES (?,?)";
            }
        };
        this.__deletionAdapterOfDatabaseFormOptionItemSelectionCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>(__db) {
            @Override
            protected void bind(final SupportSQLiteStatement sqLiteStatement, final DatabaseFormOptionItemSelectionCrossRef formOptionItemSelectionCrossRef) {
                sqLiteStatement.bindLong(1, formOptionItemSelectionCrossRef.getId());
                sqLiteStatement.bindString(2, formOptionItemSelectionCrossRef.getOptionId());
            }

            @Override
            protected String createQuery() {
                // A row is identified only by the full pair of id and option id.
                return "DELETE FROM `DatabaseFormOptionItemSelectionCrossRef` WHERE `id` = ? AND `optionId` = ?";
            }
        };
        this.__updateAdapterOfDatabaseFormOptionItemSelectionCrossRef = new EntityDeletionOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>(__db) {
            @Override
            protected void bind(final SupportSQLiteStatement sqLiteStatement, final DatabaseFormOptionItemSelectionCrossRef formOptionItemSelectionCrossRef) {
                sqLiteStatement.bindLong(1, formOptionItemSelectionCrossRef.getId());
                sqLiteStatement.bindString(2, formOptionItemSelectionCrossRef.getOptionId());
                // SET and WHERE both take this object's values, so positions 3 and 4 repeat the
                // values bound at 1 and 2.
                sqLiteStatement.bindLong(3, formOptionItemSelectionCrossRef.getId());
                sqLiteStatement.bindString(4, formOptionItemSelectionCrossRef.getOptionId());
            }

            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation undo this statement and throw, and the
                // surrounding transaction then rolls back.
                return "UPDATE OR ABORT `DatabaseFormOptionItemSelectionCrossRef` SET `id` = ?,`optionId` = ? WHERE `id` = ? AND `optionId` = ?";
            }
        };
    }

    @Override
    public Object insertAll(final List list, final Continuation continuation) {
        // The true flag tells Room the block is a transaction, so it runs on Room's transaction
        // executor and the caller's coroutine suspends until it finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<List>() {
            public List call() throws Exception {
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls everything back, so a batch is never left half-inserted.
                __db.beginTransaction();
                try {
                    // Returns one row id per element in list order, with -1 for each element that
                    // was ignored.
                    final List f = __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnIdsList(list);
                    __db.setTransactionSuccessful();
                    return f;
                }
                finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    public Object insertSelection(final DatabaseFormOptionItemSelectionCrossRef formOptionItemSelectionCrossRef, final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // The returned Long is the new row id, or -1 when OR IGNORE skipped the row.
                    final Long value = __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnId(formOptionItemSelectionCrossRef);
                    __db.setTransactionSuccessful();
                    return value;
                }
                finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    public Object updateSelection(final DatabaseFormOptionItemSelectionCrossRef formOptionItemSelectionCrossRef, final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns how many rows matched the WHERE clause, so 0 means no row
                    // held this pair.
                    final int handle = __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef.handle(formOptionItemSelectionCrossRef);
                    __db.setTransactionSuccessful();
                    return handle;
                }
                finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final Object o, final Continuation continuation) {
        // Any argument that is not a DatabaseFormOptionItemSelectionCrossRef fails with
        // ClassCastException here, before any database work starts.
        return this.insertSelection((DatabaseFormOptionItemSelectionCrossRef)o, continuation);
    }

    @Override
    public Object update(final Object o, final Continuation continuation) {
        return this.updateSelection((DatabaseFormOptionItemSelectionCrossRef)o, continuation);
    }

    public static List emptyList() {
        // Returns the shared immutable empty list, so any attempt to add to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }
}
