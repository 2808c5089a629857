/*
 * Saves single-input section rows in the DatabaseSingleInputSection table as suspend Room writes.
 * Its key is a numeric id that the insert statement can leave to the database to assign. Insert
 * and update bind the same five columns, writing nullable values as NULL, the submit flag as 1 or
 * 0, and the section type as its enum name. Each public method runs its adapter call inside a
 * transaction that ends in a finally block, so a failure rolls back.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;
import com.elmedor.DatabaseSingleInputSection;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elmedor.SingleInputSectionDao;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SingleInputSectionDao_Impl extends SingleInputSectionDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseSingleInputSection> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseSingleInputSection> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseSingleInputSection> updateAdapter;

  public SingleInputSectionDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseSingleInputSection>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseSingleInputSection` (`parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseSingleInputSection value) {
        stmt.bindString(1, value.getParentEntryId());
        // A missing next section id is stored as NULL rather than as an empty string.
        if (value.getNextSectionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNextSectionId());
        }
        // submitForm keeps three states: null becomes NULL, true becomes 1 and false becomes 0.
        final Integer _tmp;
        if (value.getSubmitForm() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSubmitForm() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindString(4, __SectionType_enumToString(value.getSectionType()));
        stmt.bindLong(5, value.getId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseSingleInputSection>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseSingleInputSection` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseSingleInputSection value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseSingleInputSection>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseSingleInputSection` SET `parentEntryId` = ?,`nextSectionInputId` = ?,`submitForm` = ?,`sectionType` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseSingleInputSection value) {
        stmt.bindString(1, value.getParentEntryId());
        if (value.getNextSectionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNextSectionId());
        }
        final Integer _tmp;
        if (value.getSubmitForm() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSubmitForm() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindString(4, __SectionType_enumToString(value.getSectionType()));
        stmt.bindLong(5, value.getId());
        // The id is bound twice, to the SET and to the WHERE clause. An entity with id 5 therefore
        // rewrites row 5 in place and cannot change its own key.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  /**
   * SingleInputSection is the only constant mapped here, so binding any other SectionType throws
   * IllegalArgumentException.
   */
  private String __SectionType_enumToString(@NonNull InputSection.SectionType _value) {
    switch (_value) {
      case SingleInputSection: return "SingleInputSection";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @Override
  public Object insertAll(final List<DatabaseSingleInputSection> sections,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(sections);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAndReturnId(final DatabaseSingleInputSection entities,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // When the entity's id is 0, the returned value is the row id the database assigned. It
          // is -1 when OR IGNORE skipped the row.
          long _result = insertionAdapter.insertAndReturnId(entities);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAndReturnCount(final DatabaseSingleInputSection entity,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          // The count is 0 if no row has the entity's id, including an unsaved entity whose id is
          // still 0.
          int _total = updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * No converters are required because every column is bound directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
