/*
 * Implements OptionItemDao over the Room table DatabaseOptionItem. The constructor builds three
 * statement adapters once: an insert that ignores conflicts, a delete and an update. Delete and
 * update both match a row by optionId together with parentId. Each public write method hands a
 * Callable and the caller's Continuation to CoroutinesRoom.execute. The Callable opens a
 * transaction, runs one adapter and marks success before endTransaction, so a throw from the
 * adapter leaves the transaction uncommitted. insertItem and updateItem cast their argument and
 * delegate to insertOption and updateOption.
 */
package com.elmedor;


import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public final class OptionItemDaoImpl extends OptionItemDao {
  private final RoomDatabase database;

  /**
   * Shared by insertOptionItems and insertOption, so both write through the same INSERT OR IGNORE
   * statement.
   */
  private final EntityInsertionAdapter insertWithReturnAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public OptionItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertWithReturnAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement,Object entity) {
        this.bindValues(statement, (DatabaseOptionItem) entity);
      }

      @Override
      protected String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of raising an error.
        return "INSERT OR IGNORE INTO `DatabaseOptionItem` (`optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId`) VALUES (?,?,?,?,?,?)";
      }

      // Placeholders follow the column list: 1 optionId, 2 title, 3 type, 4 sortId, 5 optionValue,
      // 6 parentId. title and optionValue get an explicit NULL when absent, while optionId, type
      // and parentId are bound as strings with no null check.
      protected void bindValues(SupportSQLiteStatement statement, DatabaseOptionItem value) {
          statement.bindString(1, value.getOptionId());
          if (value.getTitle() == null) {
              statement.bindNull(2);
          } else {
              statement.bindString(2, value.getTitle());
          }

          // type is stored in its string form, as OptionType.formatTypeToString gives it.
          String optionType = OptionType.formatTypeToString(value.getType());
          statement.bindString(3, optionType);
          statement.bindLong(4, (long) value.getSortId());
          if (value.getOptionValue() == null) {
              statement.bindNull(5);
          } else {
              statement.bindString(5, value.getOptionValue());
          }

          statement.bindString(6, value.getParentId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        this.bindKeys(statement, (DatabaseOptionItem) entity);
      }

      @Override
      protected String createQuery() {
        // optionId and parentId together identify a row, so a matching optionId under another
        // parentId is left alone.
        return "DELETE FROM `DatabaseOptionItem` WHERE `optionId` = ? AND `parentId` = ?";
      }

      protected void bindKeys(SupportSQLiteStatement statement, DatabaseOptionItem item) {
          statement.bindString(1, item.getOptionId());
          statement.bindString(2, item.getParentId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        this.bindKeys(statement, (DatabaseOptionItem) entity);
      }

      @Override
      protected String createQuery() {
        // Eight placeholders: six new column values, then the optionId and parentId used in WHERE.
        // OR ABORT makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `DatabaseOptionItem` SET `optionId` = ?,`title` = ?,`type` = ?,`sortId` = ?,`optionValue` = ?,`parentId` = ? WHERE `optionId` = ? AND `parentId` = ?";
      }

      // Binds the same six values as the insert, then repeats optionId and parentId as the WHERE
      // keys. Both come from the same entity, so an update only rewrites the row already holding
      // those keys. An entity whose optionId or parentId is not yet in the table matches no row.
      protected void bindKeys(SupportSQLiteStatement statement, DatabaseOptionItem item) {
        statement.bindString(1, item.getOptionId());
        if (item.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, item.getTitle());
        }

        String optionType = OptionType.formatTypeToString(item.getType());
        statement.bindString(3, optionType);
        statement.bindLong(4, (long) item.getSortId());
        if (item.getOptionValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, item.getOptionValue());
        }

        statement.bindString(6, item.getParentId());
        // Positions 7 and 8 fill the WHERE clause; positions 1 and 6 put the same values back.
        statement.bindString(7, item.getOptionId());
        statement.bindString(8, item.getParentId());
      }
    };
  }

  /**
   * Returns an empty list: no type converters are registered for this DAO.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertOptionItems(@NotNull List options, @NotNull Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
      @Override
      public List call() {
        List list;
        // Beginning inside the Callable puts the whole batch in one transaction. endTransaction in
        // finally commits only if setTransactionSuccessful was reached.
        OptionItemDaoImpl.this.database.beginTransaction();

        try {
          // One id per entity, in list order.
          List insertedIds = OptionItemDaoImpl.this.insertWithReturnAdapter.insertAndReturnIdsList(options);
          OptionItemDaoImpl.this.database.setTransactionSuccessful();
          list = insertedIds;
        } finally {
          OptionItemDaoImpl.this.database.endTransaction();
        }

        return list;
      }
    }, continuation);
  }

  public Object insertOption(@NotNull DatabaseOptionItem option, @NotNull Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
      @Override
      public Long call() {
        OptionItemDaoImpl.this.database.beginTransaction();

        Long insertedId;
        try {
          // The returned id is boxed into Long for the Callable<Long> result.
          insertedId = OptionItemDaoImpl.this.insertWithReturnAdapter.insertAndReturnId(option);
          OptionItemDaoImpl.this.database.setTransactionSuccessful();
        } finally {
          OptionItemDaoImpl.this.database.endTransaction();
        }

        return insertedId;
      }
    }, continuation);
  }

  public Object updateOption(@NotNull DatabaseOptionItem option, @NotNull Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        OptionItemDaoImpl.this.database.beginTransaction();

        Integer updatedRows;
        try {
          // handle returns the count of rows changed, 0 when no row has this entity's optionId and
          // parentId.
          updatedRows = OptionItemDaoImpl.this.updateAdapter.handle(option);
          OptionItemDaoImpl.this.database.setTransactionSuccessful();
        } finally {
          OptionItemDaoImpl.this.database.endTransaction();
        }

        return updatedRows;
      }
    }, continuation);
  }

    /**
     * Generic entry points: an argument that is not a DatabaseOptionItem throws ClassCastException.
     */
    @Override
    public Object insertItem(Object a, Continuation continuation) {
        return insertOption((DatabaseOptionItem) a, continuation);
    }

    @Override
    public Object updateItem(Object a, Continuation continuation) {
        return updateOption((DatabaseOptionItem) a, continuation);
    }
}
