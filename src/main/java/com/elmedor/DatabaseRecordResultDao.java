/*
 * Room data access object for the DatabaseRecordResult table, built on three statement adapters.
 * The constructor creates an insert adapter using INSERT OR IGNORE, a delete adapter keyed on
 * parentEntryId, and an update adapter that rewrites every column of the row matching
 * parentEntryId. Each public operation runs a Callable through CoroutinesRoom.execute, and that
 * Callable begins a transaction, runs an adapter, marks success and ends the transaction in
 * finally. The static accessors let those anonymous callables reach the private fields.
 */
package com.elmedor;


import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DatabaseRecordResultDao extends RecordResultDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public DatabaseRecordResultDao(RoomDatabase database) {
        this.database = database;
        // With INSERT OR IGNORE, a row that breaks a uniqueness constraint is skipped instead of
        // failing the statement.
        insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindResult(statement, (DatabaseRecordResult) entity);
            }

            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `DatabaseRecordResult` (`parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage`) VALUES (?,?,?,?)";
            }

            // Placeholders are 1-based, in column order. isCreated is stored as 1 or 0, and a null
            // resultMessage binds SQL NULL. The first two values go through bindString, so they
            // are expected to be non-null.
            protected void bindResult(SupportSQLiteStatement statement, DatabaseRecordResult result) {
                statement.bindString(1, result.getParentEntryId());
                statement.bindString(2, result.getRecordReferenceId());
                statement.bindLong(3, (long) (result.isCreated() ? 1 : 0));
                if (result.getResultMessage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, result.getResultMessage());
                }
            }
        };
        // Binds only parentEntryId, the single column in this statement's WHERE clause.
        deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindResult(statement, (DatabaseRecordResult) entity);
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `DatabaseRecordResult` WHERE `parentEntryId` = ?";
            }

            protected void bindResult(SupportSQLiteStatement statement, DatabaseRecordResult result) {
                statement.bindString(1, result.getParentEntryId());
            }
        };
        // UPDATE OR ABORT aborts the statement on a constraint conflict. The row is located by the
        // entity's parentEntryId.
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindResult(statement, (DatabaseRecordResult) entity);
            }

            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `DatabaseRecordResult` SET `parentEntryId` = ?,`recordReferenceId` = ?,`isCreated` = ?,`resultMessage` = ? WHERE `parentEntryId` = ?";
            }

            protected void bindResult(SupportSQLiteStatement statement, DatabaseRecordResult result) {
                statement.bindString(1, result.getParentEntryId());
                statement.bindString(2, result.getRecordReferenceId());
                statement.bindLong(3, (long) (result.isCreated() ? 1 : 0));
                if (result.getResultMessage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, result.getResultMessage());
                }
                // The fifth placeholder is the WHERE key and repeats the entity's own
                // parentEntryId, so this update rewrites the row in place and never moves it to a
                // new id.
                statement.bindString(5, result.getParentEntryId());
            }
        };
    }

    static RoomDatabase getDatabase(DatabaseRecordResultDao dao) {
        return dao.database;
    }

    static EntityInsertionAdapter getInsertAdapter(DatabaseRecordResultDao dao) {
        return dao.insertAdapter;
    }

    static EntityDeletionOrUpdateAdapter getUpdateAdapter(DatabaseRecordResultDao dao) {
        return dao.updateAdapter;
    }

    /**
     * No type converters are needed, because every bound column is a string or a long.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(List entities, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public List call() {
                DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).beginTransaction();
                List ids;
                try {
                    ids = DatabaseRecordResultDao.getInsertAdapter(DatabaseRecordResultDao.this).insertAndReturnIdsList(entities);
                    // Success is marked only after the adapter returns. endTransaction in finally
                    // then commits, or rolls back if this line was never reached.
                    DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).setTransactionSuccessful();
                } finally {
                    DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).endTransaction();
                }
                return ids;
            }
        }, continuation);
    }

    @Override
    public Object insert(Object entity, Continuation continuation) {
        // Casts the generic entity, so passing anything other than a DatabaseRecordResult throws
        // ClassCastException.
        return insertResult((DatabaseRecordResult) entity, continuation);
    }

    @Override
    public Object update(Object entity, Continuation continuation) {
        return updateResult((DatabaseRecordResult) entity, continuation);
    }

    /**
     * Single-row form of insertAll; the continuation receives the new row id as a Long.
     */
    public Object insertResult(DatabaseRecordResult result, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Long call() {
                DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).beginTransaction();
                Long id;
                try {
                    id = DatabaseRecordResultDao.getInsertAdapter(DatabaseRecordResultDao.this).insertAndReturnId(result);
                    DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).setTransactionSuccessful();
                } finally {
                    DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).endTransaction();
                }
                return id;
            }
        }, continuation);
    }

    public Object updateResult(DatabaseRecordResult result, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Integer call() {
                DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).beginTransaction();
                try {
                    // handle returns the number of rows the UPDATE changed, which is 0 when no row
                    // has that parentEntryId.
                    int handle = DatabaseRecordResultDao.getUpdateAdapter(DatabaseRecordResultDao.this).handle(result);
                    DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).setTransactionSuccessful();
                    // The count is returned from inside try, but finally still ends the
                    // transaction, and it commits because success was already marked.
                    return handle;
                } finally {
                    DatabaseRecordResultDao.getDatabase(DatabaseRecordResultDao.this).endTransaction();
                }
            }
        }, continuation);
    }
}
