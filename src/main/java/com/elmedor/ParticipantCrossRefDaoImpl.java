/*
 * Room data access for the DatabaseEntriesParticipantCrossRef table, whose rows are unitId and
 * subject pairs. The constructor builds three statement adapters for insert-or-ignore, delete and
 * update, and each binds a ParticipantCrossRef's two fields into its SQL. insert, insertAll and
 * update run their adapters through CoroutinesRoom.execute inside an explicit write transaction
 * and pass the Kotlin Continuation along. The static accessors expose the database and adapters to
 * other classes in the package.
 */
package com.elmedor;


import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ParticipantCrossRefDaoImpl extends ParticipantCrossRefDao {
    private final RoomDatabase database;
    /**
     * Compiled once per DAO and reused for every call; Room's adapters acquire and release the
     * underlying statement per operation.
     */
    private final EntityInsertionAdapter __insertionAdapterOfParticipantCrossRef;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfParticipantCrossRef;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfParticipantCrossRef;

    public ParticipantCrossRefDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfParticipantCrossRef = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE skips a pair that violates a constraint instead of failing. SQLite
                // then reports row id -1 for that row, which insertAndReturnId passes back.
                return "INSERT OR IGNORE INTO `DatabaseEntriesParticipantCrossRef` (`unitId`,`subject`) VALUES (?,?)";
            }

            protected void bindInsert(SupportSQLiteStatement statement, ParticipantCrossRef ref) {
                // Placeholders are 1-based: position 1 takes unitId and position 2 takes subject.
                statement.bindLong(1, ref.getUnitId());
                statement.bindString(2, ref.getSubject());
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindInsert(statement, (ParticipantCrossRef) value);
            }
        };
        this.__deletionAdapterOfParticipantCrossRef = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Both key columns must match, so only the exact pair is deleted.
                return "DELETE FROM `DatabaseEntriesParticipantCrossRef` WHERE `unitId` = ? AND `subject` = ?";
            }

            protected void bindDelete(SupportSQLiteStatement statement, ParticipantCrossRef ref) {
                statement.bindLong(1, ref.getUnitId());
                statement.bindString(2, ref.getSubject());
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindDelete(statement, (ParticipantCrossRef) value);
            }
        };
        this.__updateAdapterOfParticipantCrossRef = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement and roll back its
                // changes.
                return "UPDATE OR ABORT `DatabaseEntriesParticipantCrossRef` SET `unitId` = ?,`subject` = ? WHERE `unitId` = ? AND `subject` = ?";
            }

            protected void bindUpdate(SupportSQLiteStatement statement, ParticipantCrossRef ref) {
                statement.bindLong(1, ref.getUnitId());
                statement.bindString(2, ref.getSubject());
                // Positions 3 and 4 repeat the values bound at 1 and 2. The WHERE clause therefore
                // selects the row whose key equals the ref's own fields, and SET writes those same
                // fields.
                statement.bindLong(3, ref.getUnitId());
                statement.bindString(4, ref.getSubject());
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindUpdate(statement, (ParticipantCrossRef) value);
            }
        };
    }

    @Override
    public Object insert(Object participantCrossRef, Continuation continuation) {
        // The generic entity is cast to ParticipantCrossRef; any other type fails with
        // ClassCastException before the database is touched.
        return insertAndReturnId((ParticipantCrossRef) participantCrossRef, continuation);
    }

    public Object insertAndReturnId(final ParticipantCrossRef participantCrossRef, Continuation continuation) {
        // Passing true tells CoroutinesRoom to run the callable as transactional work. The
        // returned Object is the suspend result, and the inserted Long id is delivered through the
        // continuation.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    Long insertedId = __insertionAdapterOfParticipantCrossRef.insertAndReturnId(participantCrossRef);
                    // Marked successful only after the insert returns. If the insert throws, the
                    // finally block ends an unmarked transaction and rolls it back.
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(Object participantCrossRef, Continuation continuation) {
        return updateAndCount((ParticipantCrossRef) participantCrossRef, continuation);
    }

    @Override
    public Object insertAll(final List list, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<List>() {
            @Override
            public List call() {
                database.beginTransaction();
                try {
                    // The whole list shares one transaction, so one throwing element discards
                    // every insert. Ids come back in list order, with -1 for rows skipped by OR
                    // IGNORE.
                    List insertedIds = __insertionAdapterOfParticipantCrossRef.insertAndReturnIdsList(list);
                    database.setTransactionSuccessful();
                    return insertedIds;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public Object updateAndCount(final ParticipantCrossRef participantCrossRef, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                database.beginTransaction();
                try {
                    // handle returns the number of rows changed, which is 0 when no row matches
                    // the pair.
                    int count = __updateAdapterOfParticipantCrossRef.handle(participantCrossRef);
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Package-level access to the private database field for code outside this class.
     */
    static RoomDatabase databaseOf(ParticipantCrossRefDaoImpl impl) {
        return impl.database;
    }

    static EntityInsertionAdapter insertionAdapterOf(ParticipantCrossRefDaoImpl impl) {
        return impl.__insertionAdapterOfParticipantCrossRef;
    }

    static EntityDeletionOrUpdateAdapter updateAdapterOf(ParticipantCrossRefDaoImpl impl) {
        return impl.__updateAdapterOfParticipantCrossRef;
    }

    /**
     * Returns the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
