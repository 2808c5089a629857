/*
 * Stores routing result records in the `DatabaseRoutingResult` table through Room. The constructor
 * builds one insert, one delete and one update statement adapter, all bound to the same database.
 * The insert, insert-all and update methods each run a single adapter call inside an explicit
 * transaction. That work is handed to `CoroutinesRoom.execute`, so callers receive the result
 * through the supplied `Continuation`. Enum fields are stored as their constant names by the
 * private converters. The optional estimated wait time object is flattened into two nullable
 * columns.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import androidx.annotation.NonNull;

import com.elmedor.AbstractBaseComponent;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import com.elmedor.RoutingResultData;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoutingResultDao_Impl extends AbstractBaseComponent {
  private final RoomDatabase db;

  /**
   * Uses INSERT OR IGNORE, so a row that breaks a table constraint is silently skipped instead of
   * failing the whole call.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Matches rows by `id` and rewrites every column, including `id` itself.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public static List emptyList() {
        return Collections.emptyList();
    }

  
  public RoutingResultDao_Impl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<RoutingResultData>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseRoutingResult` (`id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RoutingResultData value) {
        bindEntity(statement, value);
      }

      // Binding indexes must follow the column order in `createQuery`: 1 `id`, 2 `recordId`, 3
      // `failureType`, 4 `routingType`, 5 `failureReason`, 6 `parentEntryId`, 7 `isEWTRequested`,
      // 8 `estimatedWaitTimeInSeconds`.
      protected void bindEntity(SupportSQLiteStatement statement, RoutingResultData value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getRecordId());
        String _tmp;
        // The enum is stored by its constant name, so `RoutingFailureType.RoutingError` is written
        // as the text "RoutingError".
        _tmp = __RoutingFailureType_enumToString(value.getFailureType());
        statement.bindString(3, _tmp);
        String _tmp_1;
        _tmp_1 = __RoutingType_enumToString(value.getRoutingType());
        statement.bindString(4, _tmp_1);
        statement.bindString(5, value.getFailureReason());
        statement.bindString(6, value.getParentEntryId());
        // When the whole wait time object is absent, both of its columns (7 and 8) are written as
        // NULL.
        final EstimatedWaitTime _tmpEstimatedWaitTime = value.getEstimatedWaitTime();
        if (_tmpEstimatedWaitTime != null) {
          Integer _tmp_2;
          // The Boolean maps three ways: null becomes SQL NULL, true becomes 1 and false becomes
          // 0.
          if (_tmpEstimatedWaitTime.isEWTRequested() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpEstimatedWaitTime.isEWTRequested() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmp_2);
          }
          if (_tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds() == null) {
            statement.bindNull(8);
          } else {
            // The seconds value is widened to a long, so a wait of 90 seconds is stored as the
            // integer 90.
            statement.bindLong(8, _tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RoutingResultData>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseRoutingResult` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RoutingResultData value) {
        bindId(statement, value);
      }

      protected void bindId(SupportSQLiteStatement statement, RoutingResultData value) {
        statement.bindString(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RoutingResultData>(database) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation stops the statement and throws. The caller's
        // transaction then ends without being marked successful, so it rolls back.
        return "UPDATE OR ABORT `DatabaseRoutingResult` SET `id` = ?,`recordId` = ?,`failureType` = ?,`routingType` = ?,`failureReason` = ?,`parentEntryId` = ?,`isEWTRequested` = ?,`estimatedWaitTimeInSeconds` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RoutingResultData value) {
        bindUpdate(statement, value);
      }

      // The first eight placeholders are bound exactly as in the insert path. The ninth feeds the
      // WHERE clause.
      protected void bindUpdate(SupportSQLiteStatement statement, RoutingResultData value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getRecordId());
        String _tmp;
        _tmp = __RoutingFailureType_enumToString(value.getFailureType());
        statement.bindString(3, _tmp);
        String _tmp_1;
        _tmp_1 = __RoutingType_enumToString(value.getRoutingType());
        statement.bindString(4, _tmp_1);
        statement.bindString(5, value.getFailureReason());
        statement.bindString(6, value.getParentEntryId());
        final EstimatedWaitTime _tmpEstimatedWaitTime = value.getEstimatedWaitTime();
        if (_tmpEstimatedWaitTime != null) {
          Integer _tmp_2;
          if (_tmpEstimatedWaitTime.isEWTRequested() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpEstimatedWaitTime.isEWTRequested() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmp_2);
          }
          if (_tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
        // The same id goes into placeholders 1 and 9, so the matched row keeps its id while all
        // other columns are overwritten.
        statement.bindString(9, value.getId());
      }
    };
  }

  @Override
  public Object insert(Object entry, Continuation continuation) {
    return insertRoutingResult((RoutingResultData) entry, continuation);
  }

  public Object insertRoutingResult(RoutingResultData entries,
      Continuation continuation) {
    // Passing true asks Room to run the callable in a transaction context off the caller's thread.
    // The returned Object is either the result or the coroutine suspension marker.
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() {
        // `setTransactionSuccessful` must be called before `endTransaction` for the write to
        // commit. If the insert throws, that call is skipped and the finally block rolls the
        // transaction back.
        db.beginTransaction();
        Long id;
        try {
          // Yields the new row id, or -1 when the OR IGNORE clause skipped the row.
          id = insertionAdapter.insertAndReturnId(entries);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return id;
      }
    }, continuation);
  }

  @Override
  public Object insertAll(List routingResults,
      Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<List>() {
      @Override
      public List call() {
        db.beginTransaction();
        List ids;
        try {
          // Produces one row id per input element, in input order, with -1 for each skipped
          // element.
          ids = insertionAdapter.insertAndReturnIdsList(routingResults);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return ids;
      }
    }, continuation);
  }

  @Override
  public Object update(Object entry, Continuation continuation) {
    return updateRoutingResult((RoutingResultData) entry, continuation);
  }

  public Object updateRoutingResult(RoutingResultData entries,
      Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        db.beginTransaction();
        try {
          // `handle` returns the number of rows changed: 1 when a row with that id exists, 0 when
          // none matches.
          int handle = updateAdapter.handle(entries);
          db.setTransactionSuccessful();
          return handle;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Converts the enum to the exact text stored in the `failureType` column. Any constant not
   * listed throws `IllegalArgumentException` instead of writing an unknown value.
   */
  private String __RoutingFailureType_enumToString(
      @NonNull final RoutingFailureType _value) {
    switch(_value) {
      case None:
      return "None";
      case Unknown:
      return "Unknown";
      case SubmissionError:
      return "SubmissionError";
      case RoutingError:
      return "RoutingError";
      case Cancelled:
      return "Cancelled";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses the mapping above with an exact, case-sensitive match, so "none" or an empty string
   * throws rather than defaulting to a constant.
   */
  private RoutingFailureType __RoutingFailureType_stringToEnum(@NonNull final String _value) {
    switch(_value) {
      case "Cancelled":
      return RoutingFailureType.Cancelled;
      case "SubmissionError":
      return RoutingFailureType.SubmissionError;
      case "RoutingError":
      return RoutingFailureType.RoutingError;
      case "None":
      return RoutingFailureType.None;
      case "Unknown":
      return RoutingFailureType.Unknown;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Writes the `routingType` column. Only `Initial` and `Transfer` are accepted; anything else
   * throws.
   */
  private String __RoutingType_enumToString(@NonNull final RoutingType _value) {
    switch(_value) {
      case Initial:
      return "Initial";
      case Transfer:
      return "Transfer";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses the `routingType` mapping by exact text match, throwing on any other string.
   */
  private RoutingType __RoutingType_stringToEnum(@NonNull final String _value) {
    switch(_value) {
      case "Initial":
      return RoutingType.Initial;
      case "Transfer":
      return RoutingType.Transfer;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
