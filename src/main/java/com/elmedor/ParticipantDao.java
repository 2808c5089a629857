/*
 * Room data-access implementation for the DatabaseParticipant table. Three statement adapters are
 * built once in the constructor against the shared RoomDatabase, and each holds one SQL text and
 * binds entity fields to its placeholders. The insert, insertAll and update paths each pass a
 * Callable to CoroutinesRoom.execute, which runs it for the given coroutine continuation. Inside,
 * every Callable opens a transaction, runs one adapter, marks the transaction successful and ends
 * it in a finally block. insert and update take an untyped object, cast it, and forward to
 * insertOne and updateOne.
 */
package com.elmedor;


import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ParticipantDao extends ParticipantDaoContract {
    private final RoomDatabase database;

    /**
     * INSERT OR IGNORE statement: a row whose insert hits a constraint conflict is skipped instead
     * of raising an error.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Deletes match on subject alone, so subject serves as the row key for deletes.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Matches the stored row by subject and rewrites all six columns.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add to the
     * result.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    public ParticipantDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
                // Room passes the entity untyped, so any object other than a DatabaseParticipant
                // fails here with ClassCastException.
                bindInsert(sQLiteStatement, (DatabaseParticipant) obj);
            }

            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `DatabaseParticipant` (`subject`,`isLocal`,`app`,`role`,`context`,`displayName`) VALUES (?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column order of the INSERT text: subject,
            // isLocal, app, role, context, displayName.
            protected void bindInsert(SupportSQLiteStatement sQLiteStatement, DatabaseParticipant databaseParticipant) {
                sQLiteStatement.bindString(1, databaseParticipant.getSubject());
                // SQLite has no boolean type, so isLocal is stored as 1 for true and 0 for false.
                sQLiteStatement.bindLong(2, databaseParticipant.isLocal() ? 1L : 0L);
                // app, role and context may be null and are bound as SQL NULL. subject and
                // displayName are bound with no null check, so they are expected to be non-null.
                if (databaseParticipant.getApp() == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, databaseParticipant.getApp());
                }
                if (databaseParticipant.getRole() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, databaseParticipant.getRole());
                }
                if (databaseParticipant.getContext() == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindString(5, databaseParticipant.getContext());
                }
                sQLiteStatement.bindString(6, databaseParticipant.getDisplayName());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
                bindDelete(sQLiteStatement, (DatabaseParticipant) obj);
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `DatabaseParticipant` WHERE `subject` = ?";
            }

            protected void bindDelete(SupportSQLiteStatement sQLiteStatement, DatabaseParticipant databaseParticipant) {
                sQLiteStatement.bindString(1, databaseParticipant.getSubject());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement sQLiteStatement, Object obj) {
                bindUpdate(sQLiteStatement, (DatabaseParticipant) obj);
            }

            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation fail this statement. subject is both set
                // and matched, so the row keeps its key.
                return "UPDATE OR ABORT `DatabaseParticipant` SET `subject` = ?,`isLocal` = ?,`app` = ?,`role` = ?,`context` = ?,`displayName` = ? WHERE `subject` = ?";
            }

            protected void bindUpdate(SupportSQLiteStatement sQLiteStatement, DatabaseParticipant databaseParticipant) {
                sQLiteStatement.bindString(1, databaseParticipant.getSubject());
                sQLiteStatement.bindLong(2, databaseParticipant.isLocal() ? 1L : 0L);
                if (databaseParticipant.getApp() == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, databaseParticipant.getApp());
                }
                if (databaseParticipant.getRole() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, databaseParticipant.getRole());
                }
                if (databaseParticipant.getContext() == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindString(5, databaseParticipant.getContext());
                }
                sQLiteStatement.bindString(6, databaseParticipant.getDisplayName());
                // The seventh placeholder is the WHERE value, taken from the same entity, so the
                // updated row is the one whose subject equals this entity's subject.
                sQLiteStatement.bindString(7, databaseParticipant.getSubject());
            }
        };
    }

    @Override
    public Object insertAll(List list, Continuation continuation) {
        // true asks Room to run the callable in a transaction context. The returned Object is the
        // suspend result delivered through the continuation.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<List>() {
            @Override
            public List call() {
                ParticipantDao.this.database.beginTransaction();
                try {
                    // Yields one row id per list element, in list order. All rows share one
                    // transaction, so they commit together.
                    List ids = ParticipantDao.this.insertAdapter.insertAndReturnIdsList(list);
                    ParticipantDao.this.database.setTransactionSuccessful();
                    return ids;
                } finally {
                    // If setTransactionSuccessful was not reached because insertion threw,
                    // endTransaction rolls back and no row from the list remains.
                    ParticipantDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(Object obj, Continuation continuation) {
        return insertOne((DatabaseParticipant) obj, continuation);
    }

    @Override
    public Object update(Object obj, Continuation continuation) {
        return updateOne((DatabaseParticipant) obj, continuation);
    }

    public Object insertOne(final DatabaseParticipant databaseParticipant, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                ParticipantDao.this.database.beginTransaction();
                try {
                    Long id = Long.valueOf(ParticipantDao.this.insertAdapter.insertAndReturnId(databaseParticipant));
                    ParticipantDao.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    ParticipantDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    public Object updateOne(final DatabaseParticipant databaseParticipant, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                ParticipantDao.this.database.beginTransaction();
                try {
                    // handle returns how many rows the UPDATE changed; for example, 0 when no row
                    // has this subject.
                    int handle = ParticipantDao.this.updateAdapter.handle(databaseParticipant);
                    ParticipantDao.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    ParticipantDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
