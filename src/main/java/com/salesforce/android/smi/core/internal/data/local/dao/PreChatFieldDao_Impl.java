/*
 * Stores the pre-chat form fields of each conversation in a Room-backed SQLite table, where rows
 * are matched by field name together with conversation id. Inserts and updates flatten each field
 * into ten columns: the two enum types become their constant names, booleans become 1 or 0, the
 * conversation UUID becomes a byte blob and the display option becomes its display text. Every
 * write runs inside a database transaction on Room's coroutine executor. deleteByConversationId
 * removes all of a conversation's fields with one statement. The single-field insert and update
 * methods delegate to public helpers that wrap the adapters.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import androidx.room.util.UUIDUtil;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import androidx.room.EntityDeletionOrUpdateAdapter;
import com.elmedor.DatabasePreChatField;
import androidx.room.EntityInsertionAdapter;
import com.elmedor.PreChatFieldDao;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class PreChatFieldDao_Impl extends PreChatFieldDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabasePreChatField> __insertionAdapterOfDatabasePreChatField;

  private final EntityDeletionOrUpdateAdapter<DatabasePreChatField> __deletionAdapterOfDatabasePreChatField;

  private final EntityDeletionOrUpdateAdapter<DatabasePreChatField> __updateAdapterOfDatabasePreChatField;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByConversationId;

  public PreChatFieldDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabasePreChatField = new EntityInsertionAdapter<DatabasePreChatField>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabasePreChatField value) {
        // Positions 1 to 10 match the column order in the INSERT text, so reordering either side
        // requires changing the other.
        stmt.bindString(1, value.getName());
        stmt.bindLong(2, value.getOrder());
        String _tmp;
        _tmp = __PreChatFieldType_enumToString(value.getType());
        stmt.bindString(3, _tmp);
        final int _tmp_1;
        // SQLite has no boolean type, so required and isHidden are stored as 1 for true and 0 for
        // false.
        _tmp_1 = value.isRequired() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getMaxLength());
        stmt.bindString(6, value.getUserInput());
        String _tmp_2;
        _tmp_2 = __PreChatErrorType_enumToString(value.getErrorType());
        stmt.bindString(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHidden() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // The conversation id is stored as a byte blob. Every statement that filters by it
        // converts through the same UUIDUtil call, so equal UUIDs give equal bytes.
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(value.getConversationId());
        stmt.bindBlob(9, _tmp_4);
        // Only the display text of the display option is persisted, not the option object itself.
        stmt.bindString(10, value.getDisplayOption().getDisplay());
      }

      @Override
      protected String createQuery() {
        // order is quoted because ORDER is an SQL keyword. OR IGNORE leaves an existing row that
        // would break a uniqueness constraint untouched rather than throwing.
        return "INSERT OR IGNORE INTO `DatabasePreChatField` (`name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`display`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfDatabasePreChatField = new EntityDeletionOrUpdateAdapter<DatabasePreChatField>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabasePreChatField value) {
        // Deletion matches on name plus conversation id, so a field with the same name in another
        // conversation is not touched.
        stmt.bindString(1, value.getName());
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(value.getConversationId());
        stmt.bindBlob(2, _tmp);
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabasePreChatField` WHERE `name` = ? AND `conversationId` = ?";
      }
    };
    this.__updateAdapterOfDatabasePreChatField = new EntityDeletionOrUpdateAdapter<DatabasePreChatField>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabasePreChatField value) {
        stmt.bindString(1, value.getName());
        stmt.bindLong(2, value.getOrder());
        String _tmp;
        _tmp = __PreChatFieldType_enumToString(value.getType());
        stmt.bindString(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRequired() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getMaxLength());
        stmt.bindString(6, value.getUserInput());
        String _tmp_2;
        _tmp_2 = __PreChatErrorType_enumToString(value.getErrorType());
        stmt.bindString(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHidden() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(value.getConversationId());
        stmt.bindBlob(9, _tmp_4);
        stmt.bindString(10, value.getDisplayOption().getDisplay());
        // Slots 11 and 12 repeat the name and conversation id for the WHERE clause. An update
        // therefore finds the row by the same values it writes and cannot rename a field or move
        // it to another conversation. With no match it changes 0 rows.
        stmt.bindString(11, value.getName());
        final byte[] _tmp_5 = UUIDUtil.convertUUIDToByte(value.getConversationId());
        stmt.bindBlob(12, _tmp_5);
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabasePreChatField` SET `name` = ?,`order` = ?,`type` = ?,`required` = ?,`maxLength` = ?,`userInput` = ?,`errorType` = ?,`isHidden` = ?,`conversationId` = ?,`display` = ? WHERE `name` = ? AND `conversationId` = ?";
      }
    };
    // Reusable delete filtered only by conversation id; acquire and release bracket each use.
    this.__preparedStmtOfDeleteByConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DatabasePreChatField WHERE conversationId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all fields inside one transaction and returns their row ids in list order. If any
   * insert throws, the transaction is not marked successful and the whole batch rolls back.
   */
  @Override
  public Object insertAll(final List list, Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        __db.beginTransaction();
        try {
          List _result = __insertionAdapterOfDatabasePreChatField.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Delegates to insertPreChatFieldAndReturnId, so the abstract method gets the id-returning
   * insert.
   */
  @Override
  public Object insertPreChatField(final DatabasePreChatField preChatField,
      Continuation<? super Long> p1) {
    return insertPreChatFieldAndReturnId(preChatField, p1);
  }

  @Override
  public Object updatePreChatField(final DatabasePreChatField preChatField,
      Continuation<? super Integer> p1) {
    return updatePreChatFieldRows(preChatField, p1);
  }

  /**
   * Returns how many fields were removed, e.g. 3 for a conversation that had three stored fields.
   * The UUID is converted to bytes the same way as on insert, so the blob comparison matches.
   */
  @Override
  public Object deleteByConversationId(final UUID conversationId, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversationId.acquire();
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(conversationId);
        _stmt.bindBlob(1, _tmp);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally, so the shared statement is returned even if the delete
          // throws.
          __preparedStmtOfDeleteByConversationId.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * Runs the single insert in its own transaction and returns the new row id.
   */
  public Object insertPreChatFieldAndReturnId(final DatabasePreChatField preChatField,
      Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfDatabasePreChatField.insertAndReturnId(preChatField);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Returns the rows changed by the update adapter: 0 when no stored field has this name and
   * conversation id.
   */
  public Object updatePreChatFieldRows(final DatabasePreChatField preChatField,
      Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = __updateAdapterOfDatabasePreChatField.handle(preChatField);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Error types are stored as their constant names, e.g. RequiresTermsAccepted as
   * "RequiresTermsAccepted". A constant with no case here throws IllegalArgumentException on
   * write.
   */
  private String __PreChatErrorType_enumToString(@NonNull final PreChatErrorType _value) {
    switch (_value) {
      case EmailFormat: return "EmailFormat";
      case NumberFormat: return "NumberFormat";
      case PhoneFormat: return "PhoneFormat";
      case RequiredField: return "RequiredField";
      case MaxLength: return "MaxLength";
      case RequiresTermsAccepted: return "RequiresTermsAccepted";
      case None: return "None";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse of the converter above with an exact, case-sensitive match; any other text throws.
   */
  private PreChatErrorType __PreChatErrorType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "EmailFormat": return PreChatErrorType.EmailFormat;
      case "NumberFormat": return PreChatErrorType.NumberFormat;
      case "PhoneFormat": return PreChatErrorType.PhoneFormat;
      case "RequiredField": return PreChatErrorType.RequiredField;
      case "MaxLength": return PreChatErrorType.MaxLength;
      case "RequiresTermsAccepted": return PreChatErrorType.RequiresTermsAccepted;
      case "None": return PreChatErrorType.None;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Field types are stored the same way, by constant name. Both the insert and update adapters
   * call this, so one missing case breaks both kinds of write.
   */
  private String __PreChatFieldType_enumToString(@NonNull final PreChatFieldType _value) {
    switch (_value) {
      case Email: return "Email";
      case Text: return "Text";
      case Number: return "Number";
      case Phone: return "Phone";
      case Checkbox: return "Checkbox";
      case ChoiceList: return "ChoiceList";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse mapping for field types; unknown text such as "Date" throws IllegalArgumentException.
   */
  private PreChatFieldType __PreChatFieldType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Email": return PreChatFieldType.Email;
      case "Text": return PreChatFieldType.Text;
      case "Number": return PreChatFieldType.Number;
      case "Phone": return PreChatFieldType.Phone;
      case "Checkbox": return PreChatFieldType.Checkbox;
      case "ChoiceList": return PreChatFieldType.ChoiceList;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  public static List getEmptyList() {
    return Collections.emptyList();
  }
}
