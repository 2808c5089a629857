/*
 * Room data-access implementation that writes participant-change entries to the DatabaseEntries
 * table. Inserts, single or batched, use an ignore-on-conflict adapter, and delete matches rows by
 * unitId. Each public method runs its adapter call inside one write transaction through
 * CoroutinesRoom and hands the result back through the continuation. The operation enum is stored
 * as its constant name, converted by the switch helpers at the end.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.elmedor.EntriesDao;
import com.elmedor.EntryEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EntriesDao_Impl extends EntriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntryEntity> __insertionAdapterOfEntryEntity;

  private final EntityDeletionOrUpdateAdapter<EntryEntity> __updateAdapterOfEntryEntity;

  private final EntityDeletionOrUpdateAdapter<EntryEntity> __deletionAdapterOfEntryEntity;

  public EntriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntryEntity = new EntityInsertionAdapter<EntryEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores a unitId of 0 as NULL, so an entry whose unitId is 0 is written
        // without one; any other value is stored as given.
        return "INSERT OR IGNORE INTO `DatabaseEntries` (`entryId`,`operation`,`displayName`,`unitId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntryEntity value) {
        stmt.bindString(1, value.getEntryId());
        final String _tmp;
        // The operation goes through the name switch; an operation not listed there throws
        // IllegalArgumentException and the insert fails.
        _tmp = __ParticipantChangedOperation_enumToString(value.getOperation());
        stmt.bindString(2, _tmp);
        stmt.bindString(3, value.getDisplayName());
        stmt.bindLong(4, value.getUnitId());
      }
    };
    this.__updateAdapterOfEntryEntity = new EntityDeletionOrUpdateAdapter<EntryEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are found by unitId, which is bound a second time at index 5 after the new column
        // values.
        return "UPDATE OR ABORT `DatabaseEntries` SET `entryId` = ?,`operation` = ?,`displayName` = ?,`unitId` = ? WHERE `unitId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntryEntity value) {
        stmt.bindString(1, value.getEntryId());
        final String _tmp;
        _tmp = __ParticipantChangedOperation_enumToString(value.getOperation());
        stmt.bindString(2, _tmp);
        stmt.bindString(3, value.getDisplayName());
        stmt.bindLong(4, value.getUnitId());
        stmt.bindLong(5, value.getUnitId());
      }
    };
    this.__deletionAdapterOfEntryEntity = new EntityDeletionOrUpdateAdapter<EntryEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseEntries` WHERE `unitId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntryEntity value) {
        stmt.bindLong(1, value.getUnitId());
      }
    };
  }

  /**
   * All rows are inserted in one transaction, so if any insert throws, none are kept. The returned
   * list holds one id per input element, in input order.
   */
  @Override
  public Object insertAll(final List<? extends EntryEntity> list,
      Continuation<? super List<Long>> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfEntryEntity.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Single-row form of insertAll, using the same ignore-on-conflict adapter inside its own
   * transaction.
   */
  @Override
  public Object insertEntry(final EntryEntity entry, Continuation<? super Long> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfEntryEntity.insertAndReturnId(entry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes by the entry's unitId and returns the number of rows removed, which is 0 when none
   * matched.
   */
  @Override
  public Object deleteEntry(final EntryEntity entry, Continuation<? super Integer> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfEntryEntity.handle(entry);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the constant's name; the default branch is reached only for a constant not listed in
   * this switch.
   */
  private String __ParticipantChangedOperation_enumToString(@NonNull final ParticipantChangedOperation _value) {
    switch (_value) {
      case Add: return "Add";
      case Remove: return "Remove";
      case Unknown: return "Unknown";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the name mapping; a stored string other than Add, Remove or Unknown throws rather
   * than mapping to Unknown.
   */
  private ParticipantChangedOperation __ParticipantChangedOperation_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Remove": return ParticipantChangedOperation.Remove;
      case "Add": return ParticipantChangedOperation.Add;
      case "Unknown": return ParticipantChangedOperation.Unknown;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * An empty list tells Room this DAO needs no type-converter instances.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
