/*
 * Stores routing work results (an id, a work type and a parent entry id) in the
 * `DatabaseRoutingWorkResult` table through Room. The constructor builds insert, delete and update
 * statement adapters over one database. The insert, insert-all and update methods each wrap a
 * single adapter call in an explicit transaction run by `CoroutinesRoom.execute`, with the result
 * delivered through the `Continuation`. The work type is stored as its enum constant name.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import androidx.annotation.NonNull;

import com.elmedor.RoutingWorkResultDao;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elmedor.WorkResultData;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoutingWorkResultDao_Impl extends RoutingWorkResultDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public static List emptyList() {
        return Collections.emptyList();
    }

  
  public RoutingWorkResultDao_Impl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<WorkResultData>(database) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes a constraint conflict skip the row instead of throwing.
        return "INSERT OR IGNORE INTO `DatabaseRoutingWorkResult` (`id`,`workType`,`parentEntryId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorkResultData value) {
        bindEntity(statement, value);
      }

      // Indexes follow the column list: 1 `id`, 2 `workType`, 3 `parentEntryId`.
      protected void bindEntity(SupportSQLiteStatement statement, WorkResultData value) {
        statement.bindString(1, value.getId());
        String _tmp;
        // For example, `RoutingWorkType.Declined` is stored as the text "Declined".
        _tmp = __RoutingWorkType_enumToString(value.getWorkType());
        statement.bindString(2, _tmp);
        statement.bindString(3, value.getParentEntryId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WorkResultData>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseRoutingWorkResult` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorkResultData value) {
        bindId(statement, value);
      }

      protected void bindId(SupportSQLiteStatement statement, WorkResultData value) {
        statement.bindString(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WorkResultData>(database) {
      @Override
      protected String createQuery() {
        // Four placeholders: three new column values, then the id that selects the row.
        return "UPDATE OR ABORT `DatabaseRoutingWorkResult` SET `id` = ?,`workType` = ?,`parentEntryId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorkResultData value) {
        bindUpdate(statement, value);
      }

      protected void bindUpdate(SupportSQLiteStatement statement, WorkResultData value) {
        statement.bindString(1, value.getId());
        String _tmp;
        _tmp = __RoutingWorkType_enumToString(value.getWorkType());
        statement.bindString(2, _tmp);
        statement.bindString(3, value.getParentEntryId());
        // The same id is bound as the new value and as the WHERE key, so the row keeps its id.
        statement.bindString(4, value.getId());
      }
    };
  }

  @Override
  public Object insert(Object entry, Continuation continuation) {
    return insertRoutingWorkResult((WorkResultData) entry, continuation);
  }

  public Object insertRoutingWorkResult(WorkResultData entries,
      Continuation continuation) {
    // Room runs the callable in a transaction context off the caller's thread and resumes the
    // coroutine with its value.
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() {
        // The write commits only if `setTransactionSuccessful` runs before `endTransaction`. An
        // exception skips it, and the finally block then rolls back.
        db.beginTransaction();
        Long id;
        try {
          // Returns the new row id, or -1 if the row was ignored.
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
  public Object insertAll(List workResults,
      Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<List>() {
      @Override
      public List call() {
        db.beginTransaction();
        List ids;
        try {
          // One row id per input element, in order, with -1 for each ignored element.
          ids = insertionAdapter.insertAndReturnIdsList(workResults);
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
    return updateRoutingWorkResult((WorkResultData) entry, continuation);
  }

  public Object updateRoutingWorkResult(WorkResultData entries,
      Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        db.beginTransaction();
        try {
          // Yields the count of rows changed: 0 when no row has this id.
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
   * Supplies the text written to `workType`. Any constant outside the four listed throws
   * `IllegalArgumentException`.
   */
  private String __RoutingWorkType_enumToString(@NonNull final RoutingWorkType _value) {
    switch(_value) {
      case Assigned:
      return "Assigned";
      case Accepted:
      return "Accepted";
      case Closed:
      return "Closed";
      case Declined:
      return "Declined";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses the mapping with an exact, case-sensitive match. Any other text throws.
   */
  private RoutingWorkType __RoutingWorkType_stringToEnum(@NonNull final String _value) {
    switch(_value) {
      case "Accepted":
      return RoutingWorkType.Accepted;
      case "Assigned":
      return RoutingWorkType.Assigned;
      case "Declined":
      return RoutingWorkType.Declined;
      case "Closed":
      return RoutingWorkType.Closed;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
