/*
 * Stores form input values in the DatabaseInputValue table through Room, each value tied to a
 * parent conversation entry. The constructor prepares its statements against one shared database.
 * The insert, batch insert and update methods each run a statement in an explicit transaction
 * handed to CoroutinesRoom.execute, which delivers the result through the continuation. Rows are
 * keyed by a numeric id that the insert lets the database generate. Two enums are stored as their
 * constant names.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;
import com.elmedor.DatabaseInputValue;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import com.elmedor.FormInputValueDao;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormInputValueDao_Impl extends FormInputValueDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseInputValue> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseInputValue> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseInputValue> updateAdapter;

  public FormInputValueDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseInputValue>(database) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object whose id is still 0 gets a
        // generated id, which insertAndReturnId returns. A nonzero id such as 7 is stored as
        // given; if 7 is already taken, the row is ignored and -1 comes back.
        return "INSERT OR IGNORE INTO `DatabaseInputValue` (`parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseInputValue value) {
        // parentEntryId, inputValueType and inputValueId must be non-null; label, valueType and
        // value may be NULL, and valueType is checked for null before conversion because the
        // converter is declared @NonNull.
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __InputValueType_enumToString(value.getInputValueType()));
        stmt.bindString(3, value.getInputValueId());
        if (value.getInputValueLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInputValueLabel());
        }
        if (value.getValueType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __ValueType_enumToString(value.getValueType()));
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        // Bound as a plain long, including 0; the nullif in the SQL text, not this call, turns 0
        // into NULL.
        stmt.bindLong(7, value.getId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseInputValue>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseInputValue` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseInputValue value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseInputValue>(database) {
      @Override
      protected String createQuery() {
        // The id is bound twice, as a new value and in the WHERE clause, so an update rewrites
        // every other column of the row with that id and never changes the id itself.
        return "UPDATE OR ABORT `DatabaseInputValue` SET `parentEntryId` = ?,`inputValueType` = ?,`inputValueId` = ?,`inputValueLabel` = ?,`valueType` = ?,`value` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseInputValue value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __InputValueType_enumToString(value.getInputValueType()));
        stmt.bindString(3, value.getInputValueId());
        if (value.getInputValueLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInputValueLabel());
        }
        if (value.getValueType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __ValueType_enumToString(value.getValueType()));
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getId());
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Ids come back in list order: each value inserted with id 0 gets its generated id, each nonzero
  // id comes back as given, and any conflicting value yields -1.
  @Override
  public Object insertAndReturnIdsList(final List<DatabaseInputValue> inputValues,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(inputValues);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Single-value variant: returns the generated or given id, or -1 when OR IGNORE skipped the row.
  @Override
  public Object insert(final DatabaseInputValue inputValue, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          Long _result = insertionAdapter.insertAndReturnId(inputValue);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the number of rows changed; a value never inserted, with its id still 0, normally
  // changes 0 rows, because inserts replace an id of 0 with a generated one.
  @Override
  public Object update(final DatabaseInputValue inputValue, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _result = updateAdapter.handle(inputValue);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Maps only these two kinds, each to its constant name; any other constant throws
  // IllegalArgumentException.
  private String __InputValueType_enumToString(@NonNull InputValue.InputValueType _value) {
    switch (_value) {
      case SingleInputValue:
      return "SingleInputValue";
      case SelectedOptionsInputValue:
      return "SelectedOptionsInputValue";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps the six value kinds to their constant names; each bind calls it only after its null
  // check, and it throws for any constant not listed.
  private String __ValueType_enumToString(@NonNull Value.ValueType _value) {
    switch (_value) {
      case TextValue:
      return "TextValue";
      case IntegerValue:
      return "IntegerValue";
      case DoubleValue:
      return "DoubleValue";
      case UrlValue:
      return "UrlValue";
      case DateValue:
      return "DateValue";
      case DateTimeValue:
      return "DateTimeValue";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
