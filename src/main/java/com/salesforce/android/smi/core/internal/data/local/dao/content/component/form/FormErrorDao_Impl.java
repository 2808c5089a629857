/*
 * Stores form error records for conversation entries in the DatabaseFormError table through Room.
 * Statements are prepared in the constructor against one shared database. The insert, batch insert
 * and update methods each run their statement inside an explicit transaction passed to
 * CoroutinesRoom.execute, which delivers the result through the Kotlin continuation. Rows are
 * located by parentEntryId alone, and the error type enum is written as its constant name.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;
import com.elmedor.DatabaseFormError;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import com.elmedor.FormErrorDao;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormErrorDao_Impl extends FormErrorDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseFormError> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormError> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseFormError> updateAdapter;

  public FormErrorDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseFormError>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseFormError` (`parentEntryId`,`errorType`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseFormError value) {
        // parentEntryId, errorType and errorMessage are bound without null checks and must be
        // non-null; only errorCode may be stored as NULL.
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __ErrorType_enumToString(value.getErrorType()));
        stmt.bindString(3, value.getErrorMessage());
        if (value.getErrorCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorCode());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseFormError>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseFormError` WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseFormError value) {
        stmt.bindString(1, value.getParentEntryId());
      }
    };
    // Matches on parentEntryId alone, so every row with that parent id gets the same type, message
    // and code; the fifth parameter repeats parentEntryId for the WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseFormError>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseFormError` SET `parentEntryId` = ?,`errorType` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseFormError value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __ErrorType_enumToString(value.getErrorType()));
        stmt.bindString(3, value.getErrorMessage());
        if (value.getErrorCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorCode());
        }
        // The key is taken from the object itself, so the row found is the one whose parentEntryId
        // the object already holds.
        stmt.bindString(5, value.getParentEntryId());
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns row ids in list order, with -1 for each error skipped by OR IGNORE; a failure partway
  // through rolls back the rows already inserted in this call.
  @Override
  public Object insertAndReturnIdsList(final List<DatabaseFormError> errors,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(errors);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the new row id, or -1 when a constraint conflict makes OR IGNORE skip the row.
  @Override
  public Object insert(final DatabaseFormError error, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          Long _result = insertionAdapter.insertAndReturnId(error);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns how many rows matched parentEntryId and were rewritten; 0 means no stored error has
  // that parent id.
  @Override
  public Object update(final DatabaseFormError error, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _result = updateAdapter.handle(error);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // For example, FormRequestExpired is written as the text FormRequestExpired; the default branch
  // throws for any constant not listed, and a null argument throws at the switch.
  private String __ErrorType_enumToString(@NonNull FormError.ErrorType _value) {
    switch (_value) {
      case InvalidFormResponse:
      return "InvalidFormResponse";
      case FormRequestExpired:
      return "FormRequestExpired";
      case ApiResultErrorCode:
      return "ApiResultErrorCode";
      case InternalServerError:
      return "InternalServerError";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
