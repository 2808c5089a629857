/*
 * Room-style data access for the DatabaseAuthorizationToken table, with the insert, update, delete
 * and query adapters all built once in the constructor and reused by every call. Each public
 * method hands its work to CoroutinesRoom.execute with the caller's Continuation, so it returns
 * the suspended result rather than a direct value. Writes run inside begin/setSuccessful/end
 * transactions. Update and delete match rows by the isAuthenticated flag, not by a separate key.
 * Booleans are stored as 1 or 0 and read back as non-zero.
 */
package com.elmedor;


import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AuthTokenDao extends AuthTokenDaoBase {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfAuthToken;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAuthToken;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAuthToken;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAuthorizationLastEventIdUpdate;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AuthTokenDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfAuthToken = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // With OR IGNORE, a row that breaks a table constraint is skipped instead of
                // throwing, and the insert reports row id -1 for it.
                return "INSERT OR IGNORE INTO `DatabaseAuthorizationToken` (`jwt`,`refreshToken`,`lastEventId`,`isAuthenticated`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bindInsert(statement, (DatabaseAuthorizationToken) obj);
            }

            protected void bindInsert(SupportSQLiteStatement statement, DatabaseAuthorizationToken authToken) {
                // bindString does not accept null, so the three text getters must return non-null
                // values for the insert to bind.
                statement.bindString(1, authToken.getJwt());
                statement.bindString(2, authToken.getRefreshToken());
                statement.bindString(3, authToken.getLastEventId());
                // The flag is stored as an integer: true binds 1 and false binds 0, which
                // findByAuthenticated turns back with "!= 0".
                statement.bindLong(4, (long) (authToken.isAuthenticated() ? 1 : 0));
            }
        };
        this.__deletionAdapterOfAuthToken = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // Removes every row whose flag equals the given entity's flag, so all rows sharing
                // that flag go, not just one.
                return "DELETE FROM `DatabaseAuthorizationToken` WHERE `isAuthenticated` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bindDelete(statement, (DatabaseAuthorizationToken) obj);
            }

            protected void bindDelete(SupportSQLiteStatement statement, DatabaseAuthorizationToken authToken) {
                statement.bindLong(1, (long) (authToken.isAuthenticated() ? 1 : 0));
            }
        };
        this.__updateAdapterOfAuthToken = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // The flag appears both in SET and in WHERE. Because both are bound from the same
                // field, this statement can never change a row's flag; it only rewrites the other
                // columns of all rows already carrying it. OR ABORT makes a constraint violation
                // throw and undo the statement.
                return "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `jwt` = ?,`refreshToken` = ?,`lastEventId` = ?,`isAuthenticated` = ? WHERE `isAuthenticated` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bindUpdate(statement, (DatabaseAuthorizationToken) obj);
            }

            protected void bindUpdate(SupportSQLiteStatement statement, DatabaseAuthorizationToken authToken) {
                statement.bindString(1, authToken.getJwt());
                statement.bindString(2, authToken.getRefreshToken());
                statement.bindString(3, authToken.getLastEventId());
                statement.bindLong(4, (long) (authToken.isAuthenticated() ? 1 : 0));
                // Same value as the SET slot above, so a token with isAuthenticated false rewrites
                // only rows stored with 0.
                statement.bindLong(5, (long) (authToken.isAuthenticated() ? 1 : 0));
            }
        };
        this.__updateAdapterOfAuthorizationLastEventIdUpdate = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // A partial update that touches only the flag and lastEventId and leaves jwt and
                // refreshToken as they are.
                return "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `isAuthenticated` = ?,`lastEventId` = ? WHERE `isAuthenticated` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bindEventUpdate(statement, (AuthorizationLastEventIdUpdate) obj);
            }

            protected void bindEventUpdate(SupportSQLiteStatement statement, AuthorizationLastEventIdUpdate authorizationLastEventIdUpdate) {
                // For example, an update with isAuthenticated true and lastEventId "e" binds 1,
                // "e", 1, which sets lastEventId to "e" on every row stored with flag 1.
                statement.bindLong(1, (long) (authorizationLastEventIdUpdate.isAuthenticated() ? 1 : 0));
                statement.bindString(2, authorizationLastEventIdUpdate.getLastEventId());
                statement.bindLong(3, (long) (authorizationLastEventIdUpdate.isAuthenticated() ? 1 : 0));
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Only rows with flag 1 are deleted, so rows stored with isAuthenticated 0 survive
                // deleteAll.
                return "DELETE FROM DatabaseAuthorizationToken WHERE isAuthenticated=1";
            }
        };
    }

    /**
     * The table uses no type converters, so the list is empty.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List list, Continuation continuation) {
        // The true flag tells Room this work is a transaction, so it runs on Room's transaction
        // executor.
        return CoroutinesRoom.execute(
                this.__db,
                true,
                new Callable() {
                    @Override
                    public List call() {
                        // setTransactionSuccessful must come before endTransaction to commit. If
                        // the insert throws, endTransaction runs without it and every row of the
                        // batch is rolled back.
                        __db.beginTransaction();
                        try {
                            // The ids come back in the same order as the list, and -1 marks an
                            // entry skipped by OR IGNORE.
                            List ids = __insertionAdapterOfAuthToken.insertAndReturnIdsList(list);
                            __db.setTransactionSuccessful();
                            return ids;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object insert(Object obj, Continuation continuation) {
        // Throws ClassCastException for any argument that is not a DatabaseAuthorizationToken.
        return insertToken((DatabaseAuthorizationToken) obj, continuation);
    }

    @Override
    public Object update(Object obj, Continuation continuation) {
        return updateToken((DatabaseAuthorizationToken) obj, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(
                this.__db,
                true,
                new Callable() {
                    @Override
                    public Unit call() {
                        // The shared statement is released in the outer finally, so it goes back
                        // to the pool even when the delete or the transaction throws.
                        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
                        Unit unit;
                        try {
                            __db.beginTransaction();
                            try {
                                statement.executeUpdateDelete();
                                __db.setTransactionSuccessful();
                                // This value is set only on the success path. On an exception, the
                                // throw propagates and the return is never reached.
                                unit = Unit.INSTANCE;
                            } finally {
                                __db.endTransaction();
                            }
                        } finally {
                            __preparedStmtOfDeleteAll.release(statement);
                        }
                        return unit;
                    }
                },
                continuation);
    }

    @Override
    public Object findByAuthenticated(boolean authenticated, Continuation continuation) {
        // The query is acquired outside the Callable, so it is released in the Callable's finally
        // block. LIMIT 1 keeps the result to a single row even when several rows share the flag.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseAuthorizationToken WHERE isAuthenticated=? LIMIT 1", 1);
        query.bindLong(1, (long) (authenticated ? 1 : 0));
        // The signal lets cancelling the coroutine abort the running query.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // A single read needs no transaction, so the in-transaction flag is false here.
        return CoroutinesRoom.execute(
                this.__db,
                false,
                cancellationSignal,
                new Callable() {
                    @Override
                    public DatabaseAuthorizationToken call() {
                        Cursor cursor = DBUtil.query(__db, query, false, cancellationSignal);
                        DatabaseAuthorizationToken authToken = null;
                        try {
                            // Missing columns throw here, before any row is read, even when the
                            // result is empty.
                            int jwtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jwt");
                            int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken");
                            int lastEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastEventId");
                            int authenticatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAuthenticated");
                            // No matching row leaves authToken null, so the caller gets null.
                            if (cursor.moveToFirst()) {
                                authToken = new DatabaseAuthorizationToken(cursor.getString(jwtIndex), cursor.getString(refreshTokenIndex), cursor.getString(lastEventIdIndex), cursor.getInt(authenticatedIndex) != 0);
                            }
                            return authToken;
                        } finally {
                            cursor.close();
                            query.release();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object updateEvent(final AuthorizationLastEventIdUpdate authorizationLastEventIdUpdate, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public Integer call() {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows changed, which is 0 when no row carries
                    // the flag.
                    int handle = __updateAdapterOfAuthorizationLastEventIdUpdate.handle(authorizationLastEventIdUpdate);
                    __db.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    public Object insertToken(final DatabaseAuthorizationToken authToken, Continuation continuation) {
        return CoroutinesRoom.execute(
                this.__db, true, new Callable() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    // The row id of the new row, or -1 when OR IGNORE skipped it.
                    long rowId = __insertionAdapterOfAuthToken.insertAndReturnId(authToken);
                    __db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    public Object updateToken(final DatabaseAuthorizationToken authToken, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public Integer call() {
                __db.beginTransaction();
                try {
                    // The number of rows rewritten. It is 0 when no stored row has this token's
                    // flag.
                    int handle = __updateAdapterOfAuthToken.handle(authToken);
                    __db.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
