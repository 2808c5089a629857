/*
 * Room implementation of a database holding one table, DatabaseAuthorizationToken, at schema
 * version 1. createOpenHelper supplies the callbacks that create, validate and open the schema.
 * clearAllTables empties the table, and getAuthorizationDao lazily builds one shared DAO bound to
 * this database.
 */
package com.salesforce.android.smi.core.internal.data.local;

import androidx.room.RoomDatabase;
import com.elmedor.AuthTokenDao;
import com.elmedor.AuthTokenDaoBase;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AuthorizationDatabase_Impl extends AuthorizationDatabase {
    /**
     * volatile is what makes the unlocked read in getAuthorizationDao see a fully built DAO once
     * another thread has published it.
     */
    private volatile AuthTokenDaoBase dao;

    @Override
    public void clearAllTables() {
        // Room fails fast here when this is called from the main thread, because the delete and
        // VACUUM below block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DatabaseAuthorizationToken`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the deletion is flushed from the
            // write-ahead log into the main file. VACUUM then runs only when no outer transaction
            // is open, because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (_db.inTransaction() != true) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Only the one table is watched; the two empty maps mean there are no shadow tables and no
        // views to track.
        return new androidx.room.InvalidationTracker((RoomDatabase) this, new HashMap(0), new HashMap(0), new String[]{"DatabaseAuthorizationToken"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version. The two strings after the delegate
        // are the identity hash and the legacy hash that Room checks against room_master_table
        // when opening.
        RoomOpenHelper schemaHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // The primary key is the isAuthenticated flag. Each flag value can appear in only
                // one row, so the table holds at most two tokens: one with the flag false and one
                // with it true.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAuthorizationToken` (`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0', `isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the first hash passed to RoomOpenHelper at the end of
                // this method; change both together when the schema changes.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '011ff6707b1816ff75f2855ad308d145')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // After the table is dropped, every registered callback is told that a destructive
                // migration happened.
                database.execSQL("DROP TABLE IF EXISTS `DatabaseAuthorizationToken`");
                List mCallbacks = AuthorizationDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    Iterator itr = mCallbacks.iterator();

                    while (itr.hasNext()) {
                        ((RoomDatabase.Callback) itr.next()).onDestructiveMigration(database);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                // Creation adds nothing beyond createAllTables; this only forwards the event to
                // the registered callbacks.
                List mCallbacks = AuthorizationDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    Iterator itr = mCallbacks.iterator();

                    while (itr.hasNext()) {
                        ((RoomDatabase.Callback) itr.next()).onCreate(database);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle is stored before the invalidation tracker and the callbacks run, so
                // anything they call through this database finds it open.
                AuthorizationDatabase_Impl.this.mDatabase = database;
                AuthorizationDatabase_Impl.this.internalInitInvalidationTracker(database);
                List mCallbacks = AuthorizationDatabase_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    Iterator itr = mCallbacks.iterator();

                    while (itr.hasNext()) {
                        ((RoomDatabase.Callback) itr.next()).onOpen(database);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Any FTS sync triggers are dropped before a migration runs, so they cannot fire
                // against tables that are being changed.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // The expected schema is built column by column. The arguments are name, type,
                // not-null, primary-key position (1 only for isAuthenticated, 0 elsewhere),
                // default as SQL text, and source. Defaults must match exactly, including the
                // quotes in '0'.
                HashMap _columnsDatabaseAuthorizationToken = new HashMap(4);
                _columnsDatabaseAuthorizationToken.put("jwt", new TableInfo.Column("jwt", "TEXT", true, 0, (String) null, 1));
                _columnsDatabaseAuthorizationToken.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, (String) null, 1));
                _columnsDatabaseAuthorizationToken.put("lastEventId", new TableInfo.Column("lastEventId", "TEXT", true, 0, "'0'", 1));
                _columnsDatabaseAuthorizationToken.put("isAuthenticated", new TableInfo.Column("isAuthenticated", "INTEGER", true, 1, "false", 1));
                HashSet _foreignKeysDatabaseAuthorizationToken = new HashSet(0);
                HashSet _indicesDatabaseAuthorizationToken = new HashSet(0);
                TableInfo _infoDatabaseAuthorizationToken = new TableInfo("DatabaseAuthorizationToken", _columnsDatabaseAuthorizationToken, _foreignKeysDatabaseAuthorizationToken, _indicesDatabaseAuthorizationToken);
                TableInfo _existingDatabaseAuthorizationToken = TableInfo.read(database, "DatabaseAuthorizationToken");
                // When the table read from disk differs from the expected one, the result carries
                // both descriptions. Room then reports the failed validation instead of opening a
                // mismatched schema.
                return _infoDatabaseAuthorizationToken.equals(_existingDatabaseAuthorizationToken) ? new RoomOpenHelper.ValidationResult(true, (String) null) : new RoomOpenHelper.ValidationResult(false, "DatabaseAuthorizationToken(com.salesforce.android.smi.core.internal.data.local.dto.DatabaseAuthorizationToken).\n Expected:\n" + _infoDatabaseAuthorizationToken + "\n Found:\n" + _existingDatabaseAuthorizationToken);
            }
        }, "011ff6707b1816ff75f2855ad308d145", "ebf4a29c7fa16934910b96b8c4b27ad2");
        // The database name comes from the Room configuration, and the factory chosen when
        // building the database decides which SQLite helper is used.
        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(schemaHelper).build();
        return config.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    public List getAutoMigrations(Map specs) {
        // No auto-migrations are declared, so a new empty list is returned on each call.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        Map _typeConvertersMap = new HashMap();
        // The DAO class is mapped to the converters it needs, so Room can check that they were
        // supplied when the database was built.
        _typeConvertersMap.put(AuthTokenDaoBase.class, AuthTokenDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public AuthTokenDaoBase getAuthorizationDao() {
        // Double-checked locking keeps the common path lock-free. The second null check inside the
        // lock ensures that two threads racing on the first call create only one DAO.
        if (this.dao != null) {
            return this.dao;
        } else {
            synchronized(this) {
                if (this.dao == null) {
                    this.dao = (AuthTokenDaoBase)(new AuthTokenDao(this));
                }

                return this.dao;
            }
        }
    }

}
