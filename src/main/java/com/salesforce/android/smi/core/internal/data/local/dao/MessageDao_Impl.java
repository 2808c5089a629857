/*
 * Room data-access implementation that stores message entries in the DatabaseMessage table, with
 * entryId as the lookup column for update and delete. The insert and update adapters bind the same
 * six columns, converting the message type and reason enums to their names and the format type
 * through OptionType, and binding NULL for absent optional values. insertAll, insertMessage and
 * updateMessage each wrap one adapter call in a write transaction run by CoroutinesRoom, returning
 * row ids or a count of changed rows through the continuation.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import com.elmedor.MessageDao;
import com.elmedor.MessageEntryInfo;
import com.elmedor.OptionType;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  /**
   * Ignore-on-conflict insert: a row that conflicts with a stored one is skipped and the stored
   * row stays as it was, so changing a stored message goes through updateMessage.
   */
  private final EntityInsertionAdapter<MessageEntryInfo> __insertionAdapterOfMessageEntryInfo;

  private final EntityDeletionOrUpdateAdapter<MessageEntryInfo> __updateAdapterOfMessageEntryInfo;

  private final EntityDeletionOrUpdateAdapter<MessageEntryInfo> __deletionAdapterOfMessageEntryInfo;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntryInfo = new EntityInsertionAdapter<MessageEntryInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseMessage` (`entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageEntryInfo value) {
        stmt.bindString(1, value.getEntryId());
        final String _tmp;
        // The message type is required and goes through the name switch; a constant missing from
        // that switch throws and fails the whole insert.
        _tmp = __ConversationEntryMessageType_enumToString(value.getMessageType());
        stmt.bindString(2, _tmp);
        final String _tmp_1;
        _tmp_1 = OptionType.formatTypeToString(value.getFormatType());
        stmt.bindString(3, _tmp_1);
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        final String _tmp_2;
        // The reason is optional: a null reason is bound as NULL instead of being passed to the
        // name switch, which does not accept null.
        if (value.getReason() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __MessageReason_enumToString(value.getReason());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfMessageEntryInfo = new EntityDeletionOrUpdateAdapter<MessageEntryInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The exception then leaves the
        // transaction unmarked, so the caller's finally block rolls it back.
        return "UPDATE OR ABORT `DatabaseMessage` SET `entryId` = ?,`messageType` = ?,`formatType` = ?,`text` = ?,`inReplyToMessageId` = ?,`messageReason` = ? WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageEntryInfo value) {
        stmt.bindString(1, value.getEntryId());
        final String _tmp;
        _tmp = __ConversationEntryMessageType_enumToString(value.getMessageType());
        stmt.bindString(2, _tmp);
        final String _tmp_1;
        _tmp_1 = OptionType.formatTypeToString(value.getFormatType());
        stmt.bindString(3, _tmp_1);
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        final String _tmp_2;
        if (value.getReason() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __MessageReason_enumToString(value.getReason());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // Index 7 is the WHERE key; index 1 sets entryId to the same value, so the key itself
        // never changes.
        stmt.bindString(7, value.getEntryId());
      }
    };
    this.__deletionAdapterOfMessageEntryInfo = new EntityDeletionOrUpdateAdapter<MessageEntryInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseMessage` WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageEntryInfo value) {
        stmt.bindString(1, value.getEntryId());
      }
    };
  }

  /**
   * One transaction covers the whole list, so if any insert throws, none are kept. The id list
   * matches the input order.
   */
  @Override
  public Object insertAll(final List<? extends MessageEntryInfo> list,
      Continuation<? super List<Long>> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfMessageEntryInfo.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Single-row version of insertAll; its id comes from the same ignore-on-conflict adapter.
   */
  @Override
  public Object insertMessage(final MessageEntryInfo message,
      Continuation<? super Long> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMessageEntryInfo.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns how many rows matched the message's entryId; 0 means no stored message had that
   * entryId and nothing was written.
   */
  @Override
  public Object updateMessage(final MessageEntryInfo message,
      Continuation<? super Integer> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfMessageEntryInfo.handle(message);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Stores the constant name. Each of the five listed constants maps to its own name; only a
   * constant missing from this switch reaches the throwing default.
   */
  private String __ConversationEntryMessageType_enumToString(@NonNull final Message.ConversationEntryMessageType _value) {
    switch (_value) {
      case StaticContentMessage: return "StaticContentMessage";
      case ChoicesMessage: return "ChoicesMessage";
      case ChoicesResponseMessage: return "ChoicesResponseMessage";
      case FormMessage: return "FormMessage";
      case FormResponseMessage: return "FormResponseMessage";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the name mapping; a stored string that is not one of the five names throws instead
   * of returning a value.
   */
  private Message.ConversationEntryMessageType __ConversationEntryMessageType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "FormResponseMessage": return Message.ConversationEntryMessageType.FormResponseMessage;
      case "ChoicesMessage": return Message.ConversationEntryMessageType.ChoicesMessage;
      case "StaticContentMessage": return Message.ConversationEntryMessageType.StaticContentMessage;
      case "ChoicesResponseMessage": return Message.ConversationEntryMessageType.ChoicesResponseMessage;
      case "FormMessage": return Message.ConversationEntryMessageType.FormMessage;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Produces the text written to messageReason; the bind code handles null before calling this.
   */
  private String __MessageReason_enumToString(@NonNull final MessageReason _value) {
    switch (_value) {
      case AutomatedResponse: return "AutomatedResponse";
      case Consent: return "Consent";
      case Unknown: return "Unknown";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the reason mapping; any text other than the three names throws
   * IllegalArgumentException.
   */
  private MessageReason __MessageReason_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Consent": return MessageReason.Consent;
      case "Unknown": return MessageReason.Unknown;
      case "AutomatedResponse": return MessageReason.AutomatedResponse;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * An empty list tells Room this DAO needs no type-converter instances.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
