/*
 * Writes form-result rows into the DatabaseFormResponse table through Room, with each write
 * exposed as a suspend call. The constructor builds statement adapters over the shared
 * RoomDatabase. insertAll and insertAndReturnId use the insert adapter, and updateAndReturnCount
 * uses the update adapter. Each method opens a transaction, calls its adapter, marks the
 * transaction successful and ends it in a finally block, so a thrown exception rolls the write
 * back.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import androidx.room.EntityDeletionOrUpdateAdapter;
import com.elmedor.FormResponseDao;
import com.elmedor.FormResultData;
import androidx.room.EntityInsertionAdapter;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FormResponseDao_Impl extends FormResponseDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FormResultData> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<FormResultData> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<FormResultData> updateAdapter;

  public FormResponseDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FormResultData>(database) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row that breaks a table constraint instead of failing the whole batch,
        // and that row's returned id is -1. The placeholder order must match the bind indexes
        // below.
        return "INSERT OR IGNORE INTO `DatabaseFormResponse` (`parentEntryId`,`resultType`,`formTitle`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormResultData value) {
        // getValue() fills parentEntryId, the same column that the update and delete statements
        // use as their key.
        stmt.bindString(1, value.getValue());
        stmt.bindString(2, __FormResultType_enumToString(value.getType()));
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FormResultData>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseFormResponse` WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormResultData value) {
        stmt.bindString(1, value.getValue());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FormResultData>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseFormResponse` SET `parentEntryId` = ?,`resultType` = ?,`formTitle` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormResultData value) {
        stmt.bindString(1, value.getValue());
        stmt.bindString(2, __FormResultType_enumToString(value.getType()));
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        // The WHERE key is the same getValue() bound to slot 1. An update therefore rewrites
        // resultType and formTitle but never moves a row to another parentEntryId. If no row has
        // that key, nothing changes and the count is 0.
        stmt.bindString(4, value.getValue());
      }
    };
  }

  /**
   * Stores each FormResultType as its constant's name, so FormErrorResult becomes
   * "FormErrorResult". Any constant without a case here throws IllegalArgumentException, so a new
   * enum value needs a case before it can be saved.
   */
  private String __FormResultType_enumToString(
      @NonNull FormResult.FormResultType _value) {
    switch (_value) {
      case FormRecordsResult: return "FormRecordsResult";
      case FormErrorResult: return "FormErrorResult";
      case FormInputsResponse: return "FormInputsResponse";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @Override
  public Object insertAll(final List<FormResultData> formResults,
      Continuation<? super List<Long>> $completion) {
    // The true flag has Room run the callable in a transaction context. The Object return follows
    // the Kotlin suspend convention: it holds either the result or a suspension marker.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(formResults);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAndReturnId(final FormResultData entities,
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
  public Object updateAndReturnCount(final FormResultData entity,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          // handle returns how many rows the UPDATE changed. On a constraint conflict, OR ABORT
          // throws, setTransactionSuccessful is skipped, and the finally block rolls back.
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
   * No type converters are listed because the enum and text columns are converted inline in the
   * bind methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
