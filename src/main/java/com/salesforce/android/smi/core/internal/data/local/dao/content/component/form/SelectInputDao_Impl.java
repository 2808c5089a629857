/*
 * Persists select-input rows in the DatabaseSelectInput table as suspend Room writes. A row is
 * identified by the pair of its id and parentSectionId, not by id alone. The insert and update
 * adapters bind the same eight columns in the same order, converting nullable booleans to 1, 0 or
 * NULL and the input type to its enum name. Every public method wraps its adapter call in a
 * transaction that rolls back if the call throws.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import com.elmedor.ConversationInputEntry.DatabaseSelectInput;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elmedor.SelectInputDao;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SelectInputDao_Impl extends SelectInputDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseSelectInput> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseSelectInput> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseSelectInput> updateAdapter;

  public SelectInputDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseSelectInput>(database) {
      @Override
      protected String createQuery() {
        // The bind indexes below follow this column order, so adding a column means changing both.
        // A row skipped by OR IGNORE gets -1 in the returned id list.
        return "INSERT OR IGNORE INTO `DatabaseSelectInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseSelectInput value) {
        // parentSectionId is bound as a long. Together with id in slot 2, it forms the key that
        // the update and delete statements match on.
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getInputId());
        stmt.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHintText());
        }
        // required has three states: null is stored as NULL, true as 1 and false as 0. Collapsing
        // null to 0 would make an unset flag look like an explicit false.
        final Integer _tmp;
        if (value.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final int _tmp_1;
        // multipleSelection is a primitive, so it is always stored as 1 or 0 and never as NULL.
        _tmp_1 = value.isMultipleSelection() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // A null selectedOptionIndex is written as SQL NULL, which keeps it distinct from an index
        // of 0.
        if (value.getSelectedOptionIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSelectedOptionIndex());
        }
        stmt.bindString(8, __InputType_enumToString(value.getInputType()));
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseSelectInput>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseSelectInput` WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseSelectInput value) {
        stmt.bindString(1, value.getInputId());
        stmt.bindLong(2, value.getParentSectionId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseSelectInput>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseSelectInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`multipleSelection` = ?,`selectedOptionIndex` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseSelectInput value) {
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getInputId());
        stmt.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHintText());
        }
        final Integer _tmp;
        if (value.getRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isMultipleSelection() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getSelectedOptionIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSelectedOptionIndex());
        }
        stmt.bindString(8, __InputType_enumToString(value.getInputType()));
        // Slots 9 and 10 repeat the entity's own id and parentSectionId, so both halves of the key
        // must match. For example, inputs with id "a" under sections 1 and 2 are separate rows,
        // and updating the section-2 entity changes only that one row.
        stmt.bindString(9, value.getInputId());
        stmt.bindLong(10, value.getParentSectionId());
      }
    };
  }

  /**
   * Covers the four InputType constants by name. Any other value throws IllegalArgumentException
   * while the row is being bound, and that exception aborts the surrounding transaction.
   */
  private String __InputType_enumToString(@NonNull Input.InputType _value) {
    switch (_value) {
      case SelectInput: return "SelectInput";
      case OptionPickerInput: return "OptionPickerInput";
      case DatePickerInput: return "DatePickerInput";
      case TextInput: return "TextInput";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @Override
  public Object insertAll(final List<DatabaseSelectInput> selectInputs,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          // Returns one row id per list element, in list order. An empty list inserts nothing and
          // yields an empty list.
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(selectInputs);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAndReturnId(final DatabaseSelectInput entities,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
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
  public Object updateAndReturnCount(final DatabaseSelectInput entity,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          // The count is 0 when no row matches both id and parentSectionId, so a caller can tell
          // that nothing was updated.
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
   * Returns an empty list because all conversions are done inline in the binders.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
