/*
 * Persists a single device notification token record in a Room-backed SQLite table and offers
 * coroutine-based operations on it. Writes go through entity adapters or through three reusable
 * statements that act only on the row with id 1. Reads come from getAll, which also looks only at
 * id 1. Each write runs inside a database transaction on Room's coroutine executor. The
 * registration status is stored as its enum constant name and turned back into the enum on read,
 * and the two converters at the bottom are shared by the insert adapter, the update adapter, save
 * and getAll.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;
import com.elmedor.DatabaseNotificationToken;
import com.elmedor.DeviceRegistrationStatus;
import androidx.room.EntityInsertionAdapter;
import com.elmedor.NotificationTokenDao;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationTokenDao_Impl extends NotificationTokenDao {
  /**
   * Database that every adapter, shared statement and query here is bound to; its transactions
   * wrap each write below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseNotificationToken> __insertionAdapterOfDatabaseNotificationToken;

  private final EntityDeletionOrUpdateAdapter<DatabaseNotificationToken> __deletionAdapterOfDatabaseNotificationToken;

  private final EntityDeletionOrUpdateAdapter<DatabaseNotificationToken> __updateAdapterOfDatabaseNotificationToken;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfSetCapabilitiesVersion;

  private final SharedSQLiteStatement __preparedStmtOfSetStatus;

  /**
   * Builds every adapter and shared statement against the same database, so each one takes part in
   * that database's transactions.
   */
  public NotificationTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseNotificationToken = new EntityInsertionAdapter<DatabaseNotificationToken>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseNotificationToken value) {
        // Bind positions 1 to 6 follow the column order in the INSERT text. appVersion is the only
        // column given a null check, so it alone can be stored as NULL.
        stmt.bindString(1, value.getDeviceId());
        stmt.bindString(2, value.getDeviceToken());
        if (value.getAppVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppVersion());
        }
        String _tmp;
        // Status is stored as text, e.g. Registered is written as the string "Registered".
        _tmp = __DeviceRegistrationStatus_enumToString(value.getStatus());
        stmt.bindString(4, _tmp);
        stmt.bindString(5, value.getCapabilitiesVersion());
        stmt.bindLong(6, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR IGNORE means an insert that collides with an existing row on a uniqueness constraint
        // leaves the stored row unchanged instead of throwing.
        return "INSERT OR IGNORE INTO `DatabaseNotificationToken` (`deviceId`,`deviceToken`,`appVersion`,`status`,`capabilitiesVersion`,`id`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfDatabaseNotificationToken = new EntityDeletionOrUpdateAdapter<DatabaseNotificationToken>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseNotificationToken value) {
        // Only the id is bound, so deletion matches rows by id alone, whatever the other fields
        // hold.
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseNotificationToken` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfDatabaseNotificationToken = new EntityDeletionOrUpdateAdapter<DatabaseNotificationToken>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseNotificationToken value) {
        stmt.bindString(1, value.getDeviceId());
        stmt.bindString(2, value.getDeviceToken());
        if (value.getAppVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppVersion());
        }
        String _tmp;
        _tmp = __DeviceRegistrationStatus_enumToString(value.getStatus());
        stmt.bindString(4, _tmp);
        stmt.bindString(5, value.getCapabilitiesVersion());
        // The id fills both SET slot 6 and WHERE slot 7. An update therefore rewrites the other
        // columns of the row with that id but can never change the id itself. If no row has that
        // id, nothing changes and the count is 0.
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement rather than silently
        // skip it.
        return "UPDATE OR ABORT `DatabaseNotificationToken` SET `deviceId` = ?,`deviceToken` = ?,`appVersion` = ?,`status` = ?,`capabilitiesVersion` = ?,`id` = ? WHERE `id` = ?";
      }
    };
    // The clear, capabilities and status statements all pin id=1, treating the table as holding
    // one token row. Each is reused through acquire and release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DatabaseNotificationToken WHERE id=1";
        return _query;
      }
    };
    this.__preparedStmtOfSetCapabilitiesVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DatabaseNotificationToken SET capabilitiesVersion=? WHERE id=1";
        return _query;
      }
    };
    this.__preparedStmtOfSetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DatabaseNotificationToken SET status=? WHERE id=1";
        return _query;
      }
    };
  }

  /**
   * Inserts every element inside one transaction and returns the row ids in list order. Because of
   * OR IGNORE, a colliding element is skipped without aborting the rest, and Room reports -1 for
   * it.
   */
  @Override
  public Object insertAll(final List list, Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        __db.beginTransaction();
        try {
          List _result = __insertionAdapterOfDatabaseNotificationToken.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Delegates to insertTokenAndReturnId, so the abstract method gets the id-returning insert.
   */
  @Override
  public Object insertToken(final DatabaseNotificationToken notificationToken,
      Continuation<? super Long> p1) {
    return insertTokenAndReturnId(notificationToken, p1);
  }

  @Override
  public Object updateToken(final DatabaseNotificationToken notificationToken,
      Continuation<? super Integer> p1) {
    return updateTokenRows(notificationToken, p1);
  }

  /**
   * Removes only the id 1 row and returns how many rows went: 1 if a token was stored, 0 if not.
   * The outer finally returns the shared statement even when the transaction throws.
   */
  @Override
  public Object deleteAll(Continuation<? super Integer> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            // Without this call, endTransaction would roll the delete back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object getAll(Continuation<? super DatabaseNotificationToken> p0) {
    final String _sql = "SELECT * FROM DatabaseNotificationToken WHERE id=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine stop the running query. Execution is
    // passed false for the transaction flag because this only reads.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseNotificationToken>() {
      @Override
      public DatabaseNotificationToken call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are resolved by name before any row is read. A missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCapabilitiesVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilitiesVersion");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final DatabaseNotificationToken _result;
          // When no row has id 1, the result is null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final DeviceRegistrationStatus _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            // Any status text other than Registered or Unregistered, e.g. "Pending", throws
            // IllegalArgumentException here and the whole read fails.
            _tmpStatus = __DeviceRegistrationStatus_stringToEnum(_tmp);
            final String _tmpCapabilitiesVersion;
            _tmpCapabilitiesVersion = _cursor.getString(_cursorIndexOfCapabilitiesVersion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new DatabaseNotificationToken(_tmpDeviceId,_tmpDeviceToken,_tmpAppVersion,_tmpStatus,_tmpCapabilitiesVersion,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally frees both resources even when a
          // conversion above throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * Sets capabilitiesVersion on the id 1 row to the given string. Returns the rows changed: 1 when
   * the token exists, 0 otherwise.
   */
  @Override
  public Object getByKey(final String capabilitiesVersion, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCapabilitiesVersion.acquire();
        _stmt.bindString(1, capabilitiesVersion);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetCapabilitiesVersion.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * Stores the status's text form on the id 1 row and returns 1 or 0 rows changed. The enum
   * conversion runs before the transaction starts, so an unknown status fails without touching the
   * database.
   */
  @Override
  public Object save(final DeviceRegistrationStatus status, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetStatus.acquire();
        String _tmp;
        _tmp = __DeviceRegistrationStatus_enumToString(status);
        _stmt.bindString(1, _tmp);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetStatus.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * Runs the single insert in its own transaction and returns the new row id.
   */
  public Object insertTokenAndReturnId(final DatabaseNotificationToken notificationToken,
      Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfDatabaseNotificationToken.insertAndReturnId(notificationToken);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Returns the number of rows the update adapter changed: 1 when a row with the token's id
   * exists, 0 otherwise.
   */
  public Object updateTokenRows(final DatabaseNotificationToken notificationToken,
      Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = __updateAdapterOfDatabaseNotificationToken.handle(notificationToken);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Writes each status as its constant name. A status constant with no case here throws
   * IllegalArgumentException on every insert, update or save that carries it.
   */
  private String __DeviceRegistrationStatus_enumToString(
      @NonNull final DeviceRegistrationStatus _value) {
    switch (_value) {
      case Unregistered: return "Unregistered";
      case Registered: return "Registered";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the converter above. The match is exact and case-sensitive, so "registered" is
   * rejected.
   */
  private DeviceRegistrationStatus __DeviceRegistrationStatus_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "Unregistered": return DeviceRegistrationStatus.Unregistered;
      case "Registered": return DeviceRegistrationStatus.Registered;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  public static List getEmptyList() {
    return Collections.emptyList();
  }
}
