/*
 * Persists date-picker form inputs, given as ConversationInputEntry.PlainInput objects, in the
 * DatabaseDatePickerInput table through Room. The constructor prepares one statement adapter per
 * kind of write, all on the same RoomDatabase. The insert, batch insert and update methods each
 * pass a Callable to CoroutinesRoom.execute with the in-transaction flag set, and that call
 * completes the continuation with the Callable's return value. Each Callable runs its adapter
 * inside an explicit transaction. Rows are matched by the pair of id and parentSectionId.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import com.elmedor.ConversationInputEntry;
import kotlin.coroutines.Continuation;
import com.elmedor.DatePickerInputDao;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatePickerInputDao_Impl extends DatePickerInputDao {
  // Shared by the adapters, which compile their statements against it, and by each write method,
  // which opens its transaction on it.
  private final RoomDatabase database;

  // Uses INSERT OR IGNORE, so a row that hits a uniqueness conflict is skipped instead of failing,
  // and SQLite then reports -1 as its row id.
  private final EntityInsertionAdapter<ConversationInputEntry.PlainInput> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ConversationInputEntry.PlainInput> deletionAdapter;

  // Keyed by id plus parentSectionId; its statement takes 12 parameters: ten new column values,
  // then the two key values for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ConversationInputEntry.PlainInput> updateAdapter;

  public DatePickerInputDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ConversationInputEntry.PlainInput>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseDatePickerInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationInputEntry.PlainInput value) {
        // Positions follow the column list of the INSERT text; id, label and inputType are bound
        // without a null check, so a null from those getters makes the bind call fail.
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getInputId());
        stmt.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHintText());
        }
        // The nullable Boolean becomes an SQLite integer: null stays NULL, true becomes 1 and
        // false becomes 0, so a stored 0 means explicitly not required rather than unknown.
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
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        if (value.getTooltip() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTooltip());
        }
        if (value.getPlaceholder() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlaceholder());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrefix());
        }
        // The enum is stored by its constant name, so DatePickerInput is written as the text
        // DatePickerInput.
        stmt.bindString(10, __InputType_enumToString(value.getInputType()));
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ConversationInputEntry.PlainInput>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseDatePickerInput` WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationInputEntry.PlainInput value) {
        stmt.bindString(1, value.getInputId());
        stmt.bindLong(2, value.getParentSectionId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConversationInputEntry.PlainInput>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseDatePickerInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`dateFormat` = ?,`startDate` = ?,`minimumDate` = ?,`maximumDate` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationInputEntry.PlainInput value) {
        // Same column binding as the insert adapter, repeated because this statement is compiled
        // on its own.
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
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        if (value.getTooltip() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTooltip());
        }
        if (value.getPlaceholder() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlaceholder());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrefix());
        }
        stmt.bindString(10, __InputType_enumToString(value.getInputType()));
        // Positions 11 and 12 fill the WHERE clause with the object's own id and parentSectionId;
        // since positions 1 and 2 write those same values, an update never moves a row to a
        // different key.
        stmt.bindString(11, value.getInputId());
        stmt.bindLong(12, value.getParentSectionId());
      }
    };
  }

  // Reports no type converters, because booleans and enums are converted inline in this class.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts every input in one transaction and returns one row id per input in list order, with -1
  // for any input skipped by OR IGNORE; an exception during any bind skips
  // setTransactionSuccessful, so the whole batch rolls back.
  @Override
  public Object insertAndReturnIdsList(final List<ConversationInputEntry.PlainInput> inputs,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(inputs);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Single-row variant: returns the new row id, or -1 when OR IGNORE skipped the row.
  @Override
  public Object insert(final ConversationInputEntry.PlainInput input,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          Long _result = insertionAdapter.insertAndReturnId(input);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the count of rows changed, 0 when no row has this id and parentSectionId; under OR
  // ABORT a constraint violation throws, and the finally block then ends the transaction without
  // marking it successful.
  @Override
  public Object update(final ConversationInputEntry.PlainInput input,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _result = updateAdapter.handle(input);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Maps each constant to its exact name; a null argument throws NullPointerException at the
  // switch, and the default branch throws for any constant not listed here.
  private String __InputType_enumToString(@NonNull Input.InputType _value) {
    switch (_value) {
      case SelectInput:
      return "SelectInput";
      case OptionPickerInput:
      return "OptionPickerInput";
      case DatePickerInput:
      return "DatePickerInput";
      case TextInput:
      return "TextInput";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
