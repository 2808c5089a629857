/*
 * Stores conversation entries in a Room-backed SQLite database and reads them back. Writers bind
 * EntryMetadata rows into DatabaseConversationEntry, and two coroutine updates change the error
 * columns or the status of the rows matching one key. A paged reader rebuilds each entry together
 * with its related payload in three steps: it scans the page cursor to collect keys into ArrayMap
 * or LongSparseArray maps, has each __fetchRelationship method fill one map with a single IN
 * query, then rewinds the cursor and assembles objects from the filled maps. Nested payloads such
 * as messages, carousels, forms and participant changes repeat the same collect, fetch and
 * assemble steps one level down, so the fetch methods call each other in a tree. The
 * string-to-enum helpers at the end turn stored TEXT columns back into enums and throw on any name
 * they don't list.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import androidx.room.util.UUIDUtil;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import com.elmedor.AttachmentData;
import com.elmedor.DatabaseCarousel;
import kotlin.coroutines.Continuation;
import com.elmedor.ConversationEntryDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.elmedor.DatabaseCarouselWithRelated;
import com.elmedor.DatabaseFormInputs;
import com.elmedor.DatabaseFormInputsWithRelated;
import com.elmedor.ConversationInputEntry;
import com.elmedor.DatabaseItemWithInteractions;
import com.elmedor.DatabaseItemWithInteractionsWithRelated;
import com.elmedor.DatabaseParticipant;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import com.elmedor.EntryData;
import com.elmedor.EntryMetadata;
import com.elmedor.EntryStatusConverter;
import com.elmedor.ErrorInfo;
import com.elmedor.DatabaseFormError;
import com.elmedor.DatabaseSingleInputSection;
import com.elmedor.DatabaseSingleInputSectionWithRelated;
import com.elmedor.FormResponseData;
import com.elmedor.FormResultData;
import com.elmedor.OptionType;
import com.elmedor.DatabaseInputValue;
import com.elmedor.DatabaseInputValueWithRelated;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.collection.LongSparseArray;
import androidx.room.util.RelationUtil;
import com.elmedor.MapConverter;
import com.elmedor.MessageData;
import com.elmedor.MessageEntryInfo;
import com.elmedor.DatabaseOptionItem;
import androidx.paging.PagingSource;
import com.elmedor.ParticipantChangeData;
import com.elmedor.ParticipantChangeInfo;
import com.elmedor.StringHolder;
import com.elmedor.ParticipantMenuWithRelated;
import com.elmedor.DatabaseRecordResult;
import androidx.collection.ArrayMap;
import com.elmedor.RichLinkData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.elmedor.RoutingResultData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elmedor.UnknownEntryData;
import com.elmedor.UrlConverter;
import com.elmedor.WebViewData;
import com.elmedor.WorkResultData;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements the ConversationEntryDataSource operations on one RoomDatabase. The only state is the
 * database and a set of prepared statements, so each read goes back to SQLite and builds its
 * objects afresh.
 */
public final class ConversationEntryDao_Impl extends ConversationEntryDataSource {
  /**
   * Database that every adapter, shared statement and relation query in this class runs against.
   * The blocking methods begin and end transactions on it directly.
   */
  private final RoomDatabase __db;

  /**
   * Writer using INSERT OR IGNORE. When a row with the same key already exists, the statement
   * leaves that row as it is and writes nothing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEntryMetadata;

  /**
   * Writer using INSERT OR REPLACE, used by getEntryTimestamp. On a key conflict SQLite deletes
   * the old row and writes the new one, so the stored row id can change.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEntryMetadata_1;

  /**
   * Deletes by entryId alone. No other field of the passed EntryMetadata is read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEntryMetadata;

  /**
   * Rewrites all eleven columns of the row whose entryId matches. Its OR ABORT clause makes a
   * constraint conflict fail the statement instead of replacing rows.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEntryMetadata;

  /**
   * Reusable statement that sets errorMessage and errorCode on every row whose entryId or
   * identifier equals one given string.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateErrorInfo;

  /**
   * Reusable statement that sets the status integer, guarded so that a row already holding a
   * higher status integer is left untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEntryStatus;

  /**
   * Builds every writer and shared statement once, when the object is created. Each one compiles
   * its SQL from createQuery when first acquired and then reuses the compiled statement on later
   * calls.
   */
  public ConversationEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntryMetadata = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 11 that bindEntry fills.
        // Reordering the column list without changing the bind calls would put values into the
        // wrong columns.
        return "INSERT OR IGNORE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindEntry(stmt, (EntryMetadata) value);
      }

      // Maps one EntryMetadata onto the eleven placeholders. Nullable Kotlin values become SQL
      // NULL and the rest use the matching bind call. The same rules are repeated in the other two
      // full-row writers, so they must change together.
      protected void bindEntry(SupportSQLiteStatement stmt, EntryMetadata value) {
        stmt.bindString(1, value.getSenderDisplayName());
        // The conversation UUID is stored as a byte blob. findEntryById converts its argument the
        // same way and the reader converts back with convertByteToUUID, so all three must use the
        // same conversion for lookups to match.
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getConversationId()));
        stmt.bindString(3, value.getIdentifier());
        // The entry type is stored by its enum name, and the stored text must be one that
        // __ConversationEntryType_stringToEnum accepts when read. A type missing from the
        // enumToString switch throws IllegalArgumentException before any row is written.
        stmt.bindString(4, __ConversationEntryType_enumToString(value.getEntryType()));
        // transcriptedTimestamp is optional and goes in as NULL when absent. The reader maps NULL
        // back to a null Long, so zero and absent stay distinct.
        if (value.getTranscriptedTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTranscriptedTimestamp());
        }
        stmt.bindLong(6, value.getTimestamp());
        final int _tmp_2;
        // The status is stored as the integer from EntryStatusConverter. updateEntryStatus
        // compares these integers in SQL, so the numbering the converter uses decides which status
        // changes are allowed.
        _tmp_2 = EntryStatusConverter.toInt(value.getStatus());
        stmt.bindLong(7, _tmp_2);
        stmt.bindString(8, value.getEntryId());
        final int _tmp_3;
        // The boolean is written as 1 or 0. The reader treats any non-zero value as true.
        _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final ErrorInfo _tmpError = value.getError();
        // ErrorInfo is split across two nullable columns, and both are NULL when the entry has no
        // error. The reader returns null only when both columns are NULL, so an ErrorInfo whose
        // message and code are both null comes back as null rather than as an empty ErrorInfo.
        if (_tmpError != null) {
          if (_tmpError.getMessage() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpError.getMessage());
          }
          if (_tmpError.getCode() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpError.getCode());
          }
        }  else  {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    this.__insertionAdapterOfEntryMetadata_1 = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // Same column list and placeholders as the IGNORE writer. Only the conflict clause
        // differs: a matching row is replaced instead of kept.
        return "INSERT OR REPLACE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindEntry(stmt, (EntryMetadata) value);
      }

      // Binds placeholders 1 to 11 exactly as the IGNORE writer does, so any change to one binding
      // has to be copied here.
      protected void bindEntry(SupportSQLiteStatement stmt, EntryMetadata value) {
        stmt.bindString(1, value.getSenderDisplayName());
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getConversationId()));
        stmt.bindString(3, value.getIdentifier());
        stmt.bindString(4, __ConversationEntryType_enumToString(value.getEntryType()));
        if (value.getTranscriptedTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTranscriptedTimestamp());
        }
        stmt.bindLong(6, value.getTimestamp());
        final int _tmp_2;
        _tmp_2 = EntryStatusConverter.toInt(value.getStatus());
        stmt.bindLong(7, _tmp_2);
        stmt.bindString(8, value.getEntryId());
        final int _tmp_3;
        _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final ErrorInfo _tmpError = value.getError();
        if (_tmpError != null) {
          if (_tmpError.getMessage() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpError.getMessage());
          }
          if (_tmpError.getCode() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpError.getCode());
          }
        }  else  {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    this.__deletionAdapterOfEntryMetadata = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Only the entryId column identifies the row to delete. Rows that share an identifier but
        // have a different entryId are kept.
        return "DELETE FROM `DatabaseConversationEntry` WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindEntry(stmt, (EntryMetadata) value);
      }

      protected void bindEntry(SupportSQLiteStatement stmt, EntryMetadata value) {
        // Binds the entryId as the sole placeholder; everything else in the entry is ignored.
        stmt.bindString(1, value.getEntryId());
      }
    };
    this.__updateAdapterOfEntryMetadata = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Twelve placeholders: 1 to 11 carry the new column values and 12 is the entryId in the
        // WHERE clause. When no row has that entryId, nothing changes and no error is raised.
        return "UPDATE OR ABORT `DatabaseConversationEntry` SET `senderDisplayName` = ?,`conversationId` = ?,`identifier` = ?,`entryType` = ?,`transcriptedTimestamp` = ?,`timestamp` = ?,`status` = ?,`entryId` = ?,`isDirty` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindEntry(stmt, (EntryMetadata) value);
      }

      // Binds the same eleven values as the insert writers and then the match key at 12.
      protected void bindEntry(SupportSQLiteStatement stmt, EntryMetadata value) {
        stmt.bindString(1, value.getSenderDisplayName());
        stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(value.getConversationId()));
        stmt.bindString(3, value.getIdentifier());
        stmt.bindString(4, __ConversationEntryType_enumToString(value.getEntryType()));
        if (value.getTranscriptedTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTranscriptedTimestamp());
        }
        stmt.bindLong(6, value.getTimestamp());
        final int _tmp_2;
        _tmp_2 = EntryStatusConverter.toInt(value.getStatus());
        stmt.bindLong(7, _tmp_2);
        stmt.bindString(8, value.getEntryId());
        final int _tmp_3;
        _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final ErrorInfo _tmpError = value.getError();
        if (_tmpError != null) {
          if (_tmpError.getMessage() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpError.getMessage());
          }
          if (_tmpError.getCode() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpError.getCode());
          }
        }  else  {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // entryId is bound both as the new value at 8 and as the match key at 12, and both come
        // from the same object. This update therefore cannot change a row's entryId.
        stmt.bindString(12, value.getEntryId());
      }
    };
    this.__preparedStmtOfUpdateErrorInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on entryId or identifier, so one string can reach a row by either key. If the
        // string equals the entryId of one row and the identifier of another, both rows are
        // updated.
        final String _query = "\n"
                + "        UPDATE DatabaseConversationEntry SET errorMessage = ?, errorCode = ? WHERE (entryId = ? OR identifier = ?)\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEntryStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The guard updates a row only when its current status integer is 1 or is at most the new
        // value. For example, with a new value of 3, rows holding 1, 2 or 3 are updated and a row
        // holding 4 is left as it is; with a new value of 0, only rows holding 1 or 0 change.
        final String _query = "\n"
                + "        UPDATE DatabaseConversationEntry SET status = ? WHERE (entryId = ? OR identifier = ?) \n"
                + "        AND (status = 1 OR status <= ?)\n"
                + "        ";
        return _query;
      }
    };
  }

  /**
   * Writes the entry through the INSERT OR REPLACE writer inside a blocking transaction. The
   * returned long is the SQLite row id that insertAndReturnId reports for the written row.
   */
  @Override
  public long getEntryTimestamp(final EntryMetadata entry) {
    // Room throws here if the call happens inside a coroutine-based transaction, because this
    // blocking transaction would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEntryMetadata_1.insertAndReturnId(entry);
      // Marks the transaction for commit. If insertAndReturnId throws, this line is skipped and
      // endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets or clears the error columns on rows whose entryId or identifier equals the given string.
   * The result is delivered through the Continuation, as a Kotlin suspend function seen from Java,
   * and is the number of rows changed; it is 0 when nothing matches.
   */
  @Override
  public Object insertEntry(final String identifier, final String errorMessage,
      final Integer errorCode, final Continuation $completion) {
    // The true flag makes Room run the Callable on its transaction dispatcher. The callable also
    // opens its own transaction, which nests inside the one Room provides.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement. It must be released in the finally
        // block below, or later callers cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateErrorInfo.acquire();
        int _argIndex = 1;
        // A null message is written as NULL, so passing null for both message and code clears the
        // error. Afterwards the paged reader returns a null ErrorInfo for that entry.
        if (errorMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, errorMessage);
        }
        _argIndex = 2;
        if (errorCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, errorCode);
        }
        _argIndex = 3;
        // The same string fills both the entryId test and the identifier test, so a caller can
        // pass whichever key it has.
        _stmt.bindString(_argIndex, identifier);
        _argIndex = 4;
        _stmt.bindString(_argIndex, identifier);
        // The outer try releases the statement even when executeUpdateDelete throws. The inner try
        // rolls the transaction back on failure, because setTransactionSuccessful is then skipped.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows were changed; that count is boxed as the
            // coroutine's result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateErrorInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Moves the status of rows matched by entryId or identifier, subject to the guard in the shared
   * statement. It resolves to the number of rows changed, which is 0 when no row matches or when
   * every match already holds a status integer above the new one and not equal to 1.
   */
  @Override
  public Object updateEntryStatus(final String identifier, final ConversationEntryStatus status,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntryStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The status is converted to its stored integer for the SET value.
        _tmp = EntryStatusConverter.toInt(status);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, identifier);
        _argIndex = 3;
        _stmt.bindString(_argIndex, identifier);
        _argIndex = 4;
        final int _tmp_1;
        // The status is converted again for the guard placeholder, so a row is only ever moved to
        // a value at least as large as its current one, unless its current value is 1.
        _tmp_1 = EntryStatusConverter.toInt(status);
        _stmt.bindLong(_argIndex, _tmp_1);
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
          __preparedStmtOfUpdateEntryStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Despite taking a UUID, this pages through all entries of one conversation, newest first by
   * timestamp. It returns a PagingSource whose pages are EntryData objects with their related rows
   * attached.
   */
  @Override
  public PagingSource findEntryById(final UUID conversationId) {
    final String _sql = "SELECT * FROM DatabaseConversationEntry WHERE conversationId = ? ORDER BY timestamp DESC";
    // Takes a pooled query object sized for one argument. LimitOffsetPagingSource wraps this query
    // with LIMIT and OFFSET for each page it loads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The UUID is converted the same way the writers store conversationId, so the blob comparison
    // in the WHERE clause can match.
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(conversationId));
    // These table names are the invalidation set: a write to any of them makes the PagingSource
    // invalid, so the pager reloads. A table that the relation fetches read but that is missing
    // from this list would not trigger a refresh when it changes.
    return new LimitOffsetPagingSource(_statement, __db, "DatabaseConversationEntryParticipantCrossRef","DatabaseParticipant","DatabaseAttachment","DatabaseOptionItem","DatabaseChoicesResponse","DatabaseItemWithInteractionsCrossRef","DatabaseItemWithInteractions","DatabaseCarousel","DatabaseRichLink","DatabaseWebView","DatabaseFormOptionItemCrossRef","DatabaseSelectInput","DatabaseDatePickerInput","DatabaseTextInput","DatabaseSingleInputSection","DatabaseFormInputs","DatabaseFormOptionItemSelectionCrossRef","DatabaseInputValue","DatabaseRecordResult","DatabaseFormError","DatabaseFormResponse","DatabaseMessage","DatabaseEntriesParticipantCrossRef","DatabaseParticipantMenu","DatabaseEntries","DatabaseRoutingResult","DatabaseRoutingWorkResult","DatabaseUnknownEntry","DatabaseConversationEntry") {
      @Override
      protected List convertRows(Cursor _cursor) {
        final int _cursorIndexOfSenderDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderDisplayName");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
        final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryType");
        final int _cursorIndexOfTranscriptedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptedTimestamp");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
        final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
        final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
        final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
        // Each map is keyed by the entry's entryId, except the second in-reply map, which is keyed
        // by identifier. Single-valued relations start with a null value, and the
        // participant-change relation starts with an empty list.
        final ArrayMap _collectionParticipant = new ArrayMap();
        final ArrayMap _collectionMessage = new ArrayMap();
        final ArrayMap _collectionEntries = new ArrayMap();
        final ArrayMap _collectionInReplyMessage = new ArrayMap();
        final ArrayMap _collectionInReplyMessage_1 = new ArrayMap();
        final ArrayMap _collectionRoutingResult = new ArrayMap();
        final ArrayMap _collectionRoutingWorkResult = new ArrayMap();
        final ArrayMap _collectionUnknownEntry = new ArrayMap();
        // First pass: it only gathers keys so that each fetch below can cover the whole page with
        // one IN query. Duplicate keys collapse because ArrayMap keeps one slot per key.
        while(_cursor.moveToNext()) {
          _collectionParticipant.put(_cursor.getString(_cursorIndexOfEntryId), null);
          _collectionMessage.put(_cursor.getString(_cursorIndexOfEntryId), null);
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
          if (!_collectionEntries.containsKey(_tmpKey_2)) {
            // The participant-change relation is a list, so an empty ArrayList is placed up front.
            // An entry with no DatabaseEntries rows then gets an empty list rather than null.
            _collectionEntries.put(_tmpKey_2, new ArrayList<>());
          }
          _collectionInReplyMessage.put(_cursor.getString(_cursorIndexOfEntryId), null);
          // This map is keyed by identifier rather than entryId, so it finds messages that reply
          // to the entry's identifier.
          _collectionInReplyMessage_1.put(_cursor.getString(_cursorIndexOfIdentifier), null);
          _collectionRoutingResult.put(_cursor.getString(_cursorIndexOfEntryId), null);
          _collectionRoutingWorkResult.put(_cursor.getString(_cursorIndexOfEntryId), null);
          _collectionUnknownEntry.put(_cursor.getString(_cursorIndexOfEntryId), null);
        }
        // Rewinds the cursor so the second pass below starts again at the first row of the page.
        _cursor.moveToPosition(-1);
        // Each fetch replaces the null or empty values in its map with loaded objects. Keys with
        // no matching rows keep null, or an empty list for the participant changes.
        __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_collectionParticipant);
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(_collectionMessage);
        __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_collectionEntries);
        // Finds, for each entryId, a message whose inReplyToMessageId equals it. The next call
        // does the same for the identifier, giving two in-reply lookups per entry.
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_collectionInReplyMessage);
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_collectionInReplyMessage_1);
        __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_collectionRoutingResult);
        __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(_collectionRoutingWorkResult);
        __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(_collectionUnknownEntry);
        // Sized to the page's row count, so one EntryData is produced per cursor row in page
        // order.
        final List _result = new ArrayList<>(_cursor.getCount());
        // Second pass: it rebuilds the entry's own columns and then attaches the relation values
        // looked up by key.
        while(_cursor.moveToNext()) {
          final String _tmpSenderDisplayName;
          _tmpSenderDisplayName = _cursor.getString(_cursorIndexOfSenderDisplayName);
          final UUID _tmpConversationId;
          _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfConversationId));
          final String _tmpIdentifier;
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
          final ConversationEntryType _tmpEntryType;
          // Throws IllegalArgumentException for a stored type name the switch does not list. The
          // exception leaves convertRows, so the page fails to load.
          _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(_cursorIndexOfEntryType));
          final Long _tmpTranscriptedTimestamp;
          if (_cursor.isNull(_cursorIndexOfTranscriptedTimestamp)) {
            _tmpTranscriptedTimestamp = null;
          } else {
            _tmpTranscriptedTimestamp = _cursor.getLong(_cursorIndexOfTranscriptedTimestamp);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final ConversationEntryStatus _tmpStatus;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
          // Turns the stored integer back into a ConversationEntryStatus through the same
          // converter the writers use.
          _tmpStatus = EntryStatusConverter.toStatus(_tmp_1);
          final String _tmpEntryId;
          _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
          final boolean _tmpIsDirty;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsDirty);
          _tmpIsDirty = _tmp_2 != 0;
          final ErrorInfo _tmpError;
          // ErrorInfo is null only when both columns are NULL. If just one is set, an ErrorInfo is
          // built with the other field null.
          if (_cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfErrorCode)) {
            _tmpError = null;
          } else {
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            _tmpError = new ErrorInfo(_tmpMessage,_tmpCode);
          }
          // The constructor's argument order differs from the column order: the error is passed
          // before entryId and isDirty.
          final EntryMetadata _tmpEntryMetadata = new EntryMetadata(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpError,_tmpEntryId,_tmpIsDirty);
          // ArrayMap.get returns null for a key whose fetch found nothing, so every relation value
          // below may be null, except the participant-change list.
          final DatabaseParticipant _tmpDatabaseParticipant = (DatabaseParticipant) _collectionParticipant.get(_cursor.getString(_cursorIndexOfEntryId));
          final MessageData _tmpDatabaseMessage = (MessageData) _collectionMessage.get(_cursor.getString(_cursorIndexOfEntryId));
          final ArrayList _tmpDatabaseEntriesCollection = (ArrayList) _collectionEntries.get(_cursor.getString(_cursorIndexOfEntryId));
          final MessageData _tmpDatabaseInReplyMessage = (MessageData) _collectionInReplyMessage.get(_cursor.getString(_cursorIndexOfEntryId));
          // Looked up by identifier, matching the key that was used when this map was filled.
          final MessageData _tmpDatabaseInReplyMessage_1 = (MessageData) _collectionInReplyMessage_1.get(_cursor.getString(_cursorIndexOfIdentifier));
          final RoutingResultData _tmpDatabaseRoutingResult = (RoutingResultData) _collectionRoutingResult.get(_cursor.getString(_cursorIndexOfEntryId));
          final WorkResultData _tmpDatabaseRoutingWorkResult = (WorkResultData) _collectionRoutingWorkResult.get(_cursor.getString(_cursorIndexOfEntryId));
          final UnknownEntryData _tmpDatabaseUnknownEntry = (UnknownEntryData) _collectionUnknownEntry.get(_cursor.getString(_cursorIndexOfEntryId));
          // Bundles the entry and all eight relation values in a fixed constructor order; a new
          // relation needs a new map, a fetch call and a slot here.
          _result.add(new EntryData(_tmpEntryMetadata,_tmpDatabaseParticipant,_tmpDatabaseMessage,_tmpDatabaseEntriesCollection,_tmpDatabaseInReplyMessage,_tmpDatabaseInReplyMessage_1,_tmpDatabaseRoutingResult,_tmpDatabaseRoutingWorkResult,_tmpDatabaseUnknownEntry));
        }
        return _result;
      }
    };
  }

  /**
   * Fills each entryId key with one attachment whose parentEntryId equals it. If several
   * attachments share a parent, the last row read wins because put overwrites. Keys with no
   * attachment keep null.
   */
  private void __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      // Room splits the map into chunks of at most 999 keys and calls this method on each chunk,
      // so for example 2500 keys become queries of 999, 999 and 502 placeholders. The false flag
      // has RelationUtil copy each chunk's filled values back into _map, because a single-value
      // relation replaces values rather than adding to shared lists.
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN clause with one placeholder per key; for three keys the SQL ends in IN
    // (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    // Query size equals the placeholder count; each key is bound as a string starting at index 1.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The false argument means no in-memory copy of the cursor is requested, since this cursor is
    // read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result lacked the key column, no row could be matched, so the method returns with
      // every value left null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // The check skips rows whose parent was not requested, so _map gains no new keys.
        if (_map.containsKey(_tmpKey)) {
          final String _tmpId = _cursor.getString(0);
          final String _tmpName = _cursor.getString(1);
          final String _tmpMimeType = _cursor.getString(2);
          // Only the url column is nullable here; the other four are read as plain strings.
          final String _tmpUrl = _cursor.isNull(3) ? null : _cursor.getString(3);
          final String _tmpParentEntryId = _cursor.getString(4);
          _map.put(_tmpKey, new AttachmentData(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * List variant of the attachment fetch, used by carousels. Every attachment of a parent is
   * appended to that parent's pre-created list, in row order.
   */
  private void __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment_1(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      // The true flag marks a list relation: each chunk shares the caller's ArrayList objects, so
      // appending to them fills _map without copying values back.
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment_1(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // get returns the parent's list, or null for a parentEntryId that was not requested, and
        // such rows are skipped.
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpId = _cursor.getString(0);
          final String _tmpName = _cursor.getString(1);
          final String _tmpMimeType = _cursor.getString(2);
          final String _tmpUrl = _cursor.isNull(3) ? null : _cursor.getString(3);
          final String _tmpParentEntryId = _cursor.getString(4);
          _tmpRelation.add(new AttachmentData(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds a carousel for each parentEntryId that has a DatabaseCarousel row, with its items and
   * attachments. The table is read only for its parentEntryId, which also serves as the carousel's
   * key and the key for its child lists.
   */
  private void __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The true argument lets Room return an in-memory copy of the result, because this cursor is
    // rewound and read a second time after the child fetches.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Both child relations are lists, so empty lists are created for every carousel; a carousel
      // with no items or attachments then carries empty lists.
      final ArrayMap _collectionItems = new ArrayMap();
      final ArrayMap _collectionAttachments = new ArrayMap();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(0);
        if (!_collectionItems.containsKey(_tmpKey)) {
          _collectionItems.put(_tmpKey, new ArrayList<>());
        }
        final String _tmpKey_1 = _cursor.getString(0);
        if (!_collectionAttachments.containsKey(_tmpKey_1)) {
          _collectionAttachments.put(_tmpKey_1, new ArrayList<>());
        }
      }
      // Rewinds so the assembling pass starts at the first carousel row.
      _cursor.moveToPosition(-1);
      // The child fetches run before assembly so the lists are complete when each
      // DatabaseCarouselWithRelated is built.
      __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_collectionItems);
      __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment_1(_collectionAttachments);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_2)) {
          // Column 0 is the only selected column, so it is both the carousel's content and the key
          // used to look up its lists.
          final DatabaseCarousel _tmpCarousel = new DatabaseCarousel(_cursor.getString(0));
          final ArrayList _tmpItemsCollection = (ArrayList) _collectionItems.get(_cursor.getString(0));
          final ArrayList _tmpAttachmentsCollection = (ArrayList) _collectionAttachments.get(_cursor.getString(0));
          // put overwrites the null placeholder; a parent with no carousel row keeps null.
          _map.put(_tmpKey_2, new DatabaseCarouselWithRelated(_tmpCarousel,_tmpItemsCollection,_tmpAttachmentsCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each section-id key with a date picker input whose parentSectionId equals it. Keys are
   * longs, so a LongSparseArray is used, and a parent with several rows keeps the last one read.
   */
  private void __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(
      @NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      // Same 999-key batching as the string-keyed fetches; the false flag copies each chunk's
      // filled values back into _map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // LongSparseArray has no key set view, so keys are bound by index through keyAt.
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final long _tmpParentSectionId = _cursor.getLong(0);
          final String _tmpId = _cursor.getString(1);
          final String _tmpLabel = _cursor.getString(2);
          final String _tmpHintText = _cursor.isNull(3) ? null : _cursor.getString(3);
          final Integer _tmp;
          if (_cursor.isNull(4)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(4);
          }
          // required is a three-state value: NULL stays null, 0 becomes false and any other
          // integer becomes true.
          final Boolean _tmpRequired = _tmp == null ? null : _tmp != 0;
          final String _tmpDateFormat = _cursor.isNull(5) ? null : _cursor.getString(5);
          final String _tmpStartDate = _cursor.isNull(6) ? null : _cursor.getString(6);
          final String _tmpMinimumDate = _cursor.isNull(7) ? null : _cursor.getString(7);
          final String _tmpMaximumDate = _cursor.isNull(8) ? null : _cursor.getString(8);
          // Throws IllegalArgumentException for an input type name not in
          // __InputType_stringToEnum.
          final Input.InputType _tmpInputType = __InputType_stringToEnum(_cursor.getString(9));
          // Date picker rows are returned as ConversationInputEntry.PlainInput, which carries the
          // three date bounds and the date format.
          _map.put(_tmpKey, new ConversationInputEntry.PlainInput(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpDateFormat,_tmpStartDate,_tmpMinimumDate,_tmpMaximumDate,_tmpInputType));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each entryId's list with participant-change records from DatabaseEntries, each joined to
   * its participant by unitId and to its menu by entryId.
   */
  private void __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // A copy is allowed here because the cursor is walked twice: once to gather unitIds and
    // entryIds, once to assemble.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Participants are looked up by the numeric unitId, so they need a LongSparseArray; menus
      // are keyed by the string entryId.
      final LongSparseArray _collectionParticipant = new LongSparseArray();
      final ArrayMap _collectionParticipantMenu = new ArrayMap();
      while (_cursor.moveToNext()) {
        // Column 3 is unitId and column 0 is entryId. Both maps start with null values that the
        // fetches below replace.
        _collectionParticipant.put(_cursor.getLong(3), null);
        _collectionParticipantMenu.put(_cursor.getString(0), null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(_collectionParticipant);
      __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(_collectionParticipantMenu);
      while (_cursor.moveToNext()) {
        // Rows for entryIds that were not requested are skipped because get returns null for them.
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpEntryId = _cursor.getString(0);
          // Throws for an operation name other than Remove, Add or Unknown.
          final ParticipantChangedOperation _tmpParticipantOperation = __ParticipantChangedOperation_stringToEnum(_cursor.getString(1));
          final String _tmpDisplayName = _cursor.getString(2);
          final long _tmpUnitId = _cursor.getLong(3);
          final ParticipantChangeInfo _tmpParticipantChangeInfo = new ParticipantChangeInfo(_tmpEntryId,_tmpParticipantOperation,_tmpDisplayName,_tmpUnitId);
          // Null when the cross-reference holds no participant for this unitId.
          final DatabaseParticipant _tmpParticipant = (DatabaseParticipant) _collectionParticipant.get(_cursor.getLong(3));
          // Null when the entry has no DatabaseParticipantMenu row.
          final ParticipantMenuWithRelated _tmpDatabaseParticipantMenu = (ParticipantMenuWithRelated) _collectionParticipantMenu.get(_cursor.getString(0));
          _tmpRelation.add(new ParticipantChangeData(_tmpParticipantChangeInfo,_tmpParticipant,_tmpDatabaseParticipantMenu));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every DatabaseFormError row to the list of its parentEntryId. Rows with unknown
   * parents are skipped, and each parent's errors keep the order the query returns them in.
   */
  private void __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpParentEntryId = _cursor.getString(0);
          // Throws for an error type name outside the four listed in __ErrorType_stringToEnum.
          final FormError.ErrorType _tmpErrorType = __ErrorType_stringToEnum(_cursor.getString(1));
          final String _tmpErrorMessage = _cursor.getString(2);
          // The error code is nullable and stored as text, unlike the integer errorCode on
          // entries.
          final String _tmpErrorCode = _cursor.isNull(3) ? null : _cursor.getString(3);
          _tmpRelation.add(new DatabaseFormError(_tmpParentEntryId,_tmpErrorType,_tmpErrorMessage,_tmpErrorCode));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each parentEntryId key with its form definition and the ordered list of its input
   * sections. A parent without a DatabaseFormInputs row keeps null.
   */
  private void __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Sections form a list relation, so each form's list is created empty before the section
      // fetch appends to it.
      final ArrayMap _collectionSection = new ArrayMap();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(0);
        if (!_collectionSection.containsKey(_tmpKey)) {
          _collectionSection.put(_tmpKey, new ArrayList<>());
        }
      }
      // Rewinds after the key pass so the forms can be assembled on a second walk.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_collectionSection);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_1)) {
          final String _tmpParentEntryId = _cursor.getString(0);
          final String _tmpFormTitle = _cursor.getString(1);
          final String _tmpMessage = _cursor.getString(2);
          final DatabaseFormInputs _tmpDatabaseFormInputs = new DatabaseFormInputs(_tmpParentEntryId,_tmpFormTitle,_tmpMessage);
          final ArrayList _tmpSectionCollection = (ArrayList) _collectionSection.get(_cursor.getString(0));
          // If a parent had several form rows, the last one read replaces the earlier ones,
          // although each carries its own section list.
          _map.put(_tmpKey_1, new DatabaseFormInputsWithRelated(_tmpDatabaseFormInputs,_tmpSectionCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each parentEntryId key with a form response and its three child lists: input values,
   * record results and form errors. Parents without a DatabaseFormResponse row keep null.
   */
  private void __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // All three children are lists keyed by the same parentEntryId, so each response gets three
      // empty lists before the fetches run.
      final ArrayMap _collectionInputValues = new ArrayMap();
      final ArrayMap _collectionRecordResults = new ArrayMap();
      final ArrayMap _collectionFormErrors = new ArrayMap();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(0);
        if (!_collectionInputValues.containsKey(_tmpKey)) {
          _collectionInputValues.put(_tmpKey, new ArrayList<>());
        }
        final String _tmpKey_1 = _cursor.getString(0);
        if (!_collectionRecordResults.containsKey(_tmpKey_1)) {
          _collectionRecordResults.put(_tmpKey_1, new ArrayList<>());
        }
        final String _tmpKey_2 = _cursor.getString(0);
        if (!_collectionFormErrors.containsKey(_tmpKey_2)) {
          _collectionFormErrors.put(_tmpKey_2, new ArrayList<>());
        }
      }
      _cursor.moveToPosition(-1);
      // The three child fetches are independent of each other; each appends rows only to the lists
      // created above.
      __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_collectionInputValues);
      __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_collectionRecordResults);
      __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(_collectionFormErrors);
      while (_cursor.moveToNext()) {
        final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_3)) {
          final String _tmpParentEntryId = _cursor.getString(0);
          // Throws for a result type name not listed in __FormResultType_stringToEnum.
          final FormResult.FormResultType _tmpResultType = __FormResultType_stringToEnum(_cursor.getString(1));
          // formTitle is nullable here, while the form definition's formTitle is read as non-null.
          final String _tmpFormTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
          final FormResultData _tmpDatabaseFormResult = new FormResultData(_tmpParentEntryId,_tmpResultType,_tmpFormTitle);
          final ArrayList _tmpInputValuesCollection = (ArrayList) _collectionInputValues.get(_cursor.getString(0));
          final ArrayList _tmpRecordResultsCollection = (ArrayList) _collectionRecordResults.get(_cursor.getString(0));
          final ArrayList _tmpFormErrorsCollection = (ArrayList) _collectionFormErrors.get(_cursor.getString(0));
          // Every response carries three non-null lists, which may be empty, because they were
          // created in the key pass.
          _map.put(_tmpKey_3, new FormResponseData(_tmpDatabaseFormResult,_tmpInputValuesCollection,_tmpRecordResultsCollection,_tmpFormErrorsCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends each DatabaseInputValue row of a parent to that parent's list and attaches the options
   * selected for it, looked up by the value's numeric id in column 6.
   */
  private void __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Selected options are keyed by the input value's own id, not by parentEntryId, so two
      // values under one parent get separate option lists.
      final LongSparseArray _collectionSelectedOptions = new LongSparseArray();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(6);
        if (!_collectionSelectedOptions.containsKey(_tmpKey)) {
          _collectionSelectedOptions.put(_tmpKey, new ArrayList<>());
        }
      }
      _cursor.moveToPosition(-1);
      // Fills the selection lists through the selection cross-reference, joined on optionId.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(_collectionSelectedOptions);
      while (_cursor.moveToNext()) {
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpParentEntryId = _cursor.getString(0);
          final InputValue.InputValueType _tmpInputValueType = __InputValueType_stringToEnum(_cursor.getString(1));
          final String _tmpInputId = _cursor.getString(2);
          final String _tmpInputLabel = _cursor.isNull(3) ? null : _cursor.getString(3);
          // valueType may be NULL and is converted only when present; an unknown name throws.
          final Value.ValueType _tmpValueType = _cursor.isNull(4) ? null : __ValueType_stringToEnum(_cursor.getString(4));
          final String _tmpValue = _cursor.isNull(5) ? null : _cursor.getString(5);
          final long _tmpId = _cursor.getLong(6);
          final DatabaseInputValue _tmpInputValue = new DatabaseInputValue(_tmpParentEntryId,_tmpInputValueType,_tmpInputId,_tmpInputLabel,_tmpValueType,_tmpValue,_tmpId);
          // Non-null for every row, because a list was created for each id in the key pass.
          final ArrayList _tmpSelectedOptionsCollection = (ArrayList) _collectionSelectedOptions.get(_cursor.getLong(6));
          _tmpRelation.add(new DatabaseInputValueWithRelated(_tmpInputValue,_tmpSelectedOptionsCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends carousel items to the list of their parentEntryId and attaches each item's options,
   * keyed by the numeric itemId in column 4.
   */
  private void __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final LongSparseArray _collectionOptions = new LongSparseArray();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(4);
        if (!_collectionOptions.containsKey(_tmpKey)) {
          _collectionOptions.put(_tmpKey, new ArrayList<>());
        }
      }
      _cursor.moveToPosition(-1);
      // Fills the option lists through DatabaseItemWithInteractionsCrossRef; that join matches on
      // parentId, not optionId.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(_collectionOptions);
      while (_cursor.moveToNext()) {
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpParentEntryId = _cursor.getString(0);
          final String _tmpTitle = _cursor.getString(1);
          // subTitle is the only nullable field of an item; title and imageId are read as non-null
          // strings.
          final String _tmpSubTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
          final String _tmpImageId = _cursor.getString(3);
          final long _tmpItemId = _cursor.getLong(4);
          final DatabaseItemWithInteractions _tmpDatabaseItemWithInteractions = new DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId);
          final ArrayList _tmpOptionsCollection = (ArrayList) _collectionOptions.get(_cursor.getLong(4));
          // Rows are appended in query order, so items keep the order SQLite returns them in for
          // each parent.
          _tmpRelation.add(new DatabaseItemWithInteractionsWithRelated(_tmpDatabaseItemWithInteractions,_tmpOptionsCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each entryId key with the message whose entryId equals it, together with everything the
   * message can carry: an attachment, option and choice lists, a carousel, a rich link, a web
   * view, form inputs and a form response. Keys without a DatabaseMessage row keep null.
   */
  private void __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // A copy is allowed because this cursor is read twice, around the eight child fetches.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Eight maps, all keyed by the message's entryId in column 0. Options and choices are lists
      // and get empty lists; the other six are single values and start as null.
      final ArrayMap _collectionAttachment = new ArrayMap();
      final ArrayMap _collectionOption = new ArrayMap();
      final ArrayMap _collectionChoices = new ArrayMap();
      final ArrayMap _collectionCarousel = new ArrayMap();
      final ArrayMap _collectionRichLink = new ArrayMap();
      final ArrayMap _collectionWebView = new ArrayMap();
      final ArrayMap _collectionFormInputs = new ArrayMap();
      final ArrayMap _collectionFormResponse = new ArrayMap();
      while (_cursor.moveToNext()) {
        _collectionAttachment.put(_cursor.getString(0), null);
        final String _tmpKey_1 = _cursor.getString(0);
        if (!_collectionOption.containsKey(_tmpKey_1)) {
          _collectionOption.put(_tmpKey_1, new ArrayList<>());
        }
        final String _tmpKey_2 = _cursor.getString(0);
        if (!_collectionChoices.containsKey(_tmpKey_2)) {
          _collectionChoices.put(_tmpKey_2, new ArrayList<>());
        }
        _collectionCarousel.put(_cursor.getString(0), null);
        _collectionRichLink.put(_cursor.getString(0), null);
        _collectionWebView.put(_cursor.getString(0), null);
        _collectionFormInputs.put(_cursor.getString(0), null);
        _collectionFormResponse.put(_cursor.getString(0), null);
      }
      _cursor.moveToPosition(-1);
      // The children are fetched before assembly so every map holds its final values when the
      // MessageData objects are built. Each fetch is one query or a batch of queries, whatever the
      // number of messages.
      __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(_collectionAttachment);
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionOption);
      // Choices differ from options: they come through the DatabaseChoicesResponse junction, while
      // options are matched directly on parentId.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(_collectionChoices);
      __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(_collectionCarousel);
      __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_collectionRichLink);
      __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(_collectionWebView);
      __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_collectionFormInputs);
      __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_collectionFormResponse);
      while (_cursor.moveToNext()) {
        final String _tmpKey_8 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_8)) {
          final String _tmpId = _cursor.getString(0);
          final Message.ConversationEntryMessageType _tmpMessageType = __ConversationEntryMessageType_stringToEnum(_cursor.getString(1));
          // Format type conversion goes through OptionType.stringToFormatType, the same conversion
          // used for option items.
          final MessageFormat.FormatType _tmpFormatType = OptionType.stringToFormatType(_cursor.getString(2));
          final String _tmpText = _cursor.isNull(3) ? null : _cursor.getString(3);
          final String _tmpInReplyToMessageId = _cursor.isNull(4) ? null : _cursor.getString(4);
          // A NULL messageReason stays null; a stored name other than Consent, Unknown or
          // AutomatedResponse throws.
          final MessageReason _tmpMessageReason = _cursor.isNull(5) ? null : __MessageReason_stringToEnum(_cursor.getString(5));
          final MessageEntryInfo _tmpMessageEntryInfo = new MessageEntryInfo(_tmpId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason);
          final AttachmentData _tmpAttachment = (AttachmentData) _collectionAttachment.get(_cursor.getString(0));
          final ArrayList _tmpOptionCollection = (ArrayList) _collectionOption.get(_cursor.getString(0));
          final ArrayList _tmpChoicesCollection = (ArrayList) _collectionChoices.get(_cursor.getString(0));
          final DatabaseCarouselWithRelated _tmpCarousel = (DatabaseCarouselWithRelated) _collectionCarousel.get(_cursor.getString(0));
          final RichLinkData _tmpRichLink = (RichLinkData) _collectionRichLink.get(_cursor.getString(0));
          final WebViewData _tmpWebView = (WebViewData) _collectionWebView.get(_cursor.getString(0));
          final DatabaseFormInputsWithRelated _tmpFormInputs = (DatabaseFormInputsWithRelated) _collectionFormInputs.get(_cursor.getString(0));
          final FormResponseData _tmpFormResponse = (FormResponseData) _collectionFormResponse.get(_cursor.getString(0));
          // put replaces the null placeholder; only the message's own key is written, so _map
          // gains no new keys.
          _map.put(_tmpKey_8, new MessageData(_tmpMessageEntryInfo,_tmpAttachment,_tmpOptionCollection,_tmpChoicesCollection,_tmpCarousel,_tmpRichLink,_tmpWebView,_tmpFormInputs,_tmpFormResponse));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same message assembly as the entryId variant, but the keys are matched against
   * inReplyToMessageId. Each key ends up holding a message that replies to it. If several messages
   * reply to the same key, the last row read replaces the others.
   */
  private void __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The WHERE column is inReplyToMessageId, so the keys are ids of the messages being replied
    // to, not of the messages loaded.
    _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is looked up as inReplyToMessageId, which is also column 4 of the select
      // list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "inReplyToMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap _collectionAttachment = new ArrayMap();
      final ArrayMap _collectionOption = new ArrayMap();
      final ArrayMap _collectionChoices = new ArrayMap();
      final ArrayMap _collectionCarousel = new ArrayMap();
      final ArrayMap _collectionRichLink = new ArrayMap();
      final ArrayMap _collectionWebView = new ArrayMap();
      final ArrayMap _collectionFormInputs = new ArrayMap();
      final ArrayMap _collectionFormResponse = new ArrayMap();
      while (_cursor.moveToNext()) {
        // Child relations are still keyed by the loaded message's own entryId in column 0, not by
        // the reply key.
        _collectionAttachment.put(_cursor.getString(0), null);
        final String _tmpKey_1 = _cursor.getString(0);
        if (!_collectionOption.containsKey(_tmpKey_1)) {
          _collectionOption.put(_tmpKey_1, new ArrayList<>());
        }
        final String _tmpKey_2 = _cursor.getString(0);
        if (!_collectionChoices.containsKey(_tmpKey_2)) {
          _collectionChoices.put(_tmpKey_2, new ArrayList<>());
        }
        _collectionCarousel.put(_cursor.getString(0), null);
        _collectionRichLink.put(_cursor.getString(0), null);
        _collectionWebView.put(_cursor.getString(0), null);
        _collectionFormInputs.put(_cursor.getString(0), null);
        _collectionFormResponse.put(_cursor.getString(0), null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(_collectionAttachment);
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionOption);
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(_collectionChoices);
      __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(_collectionCarousel);
      __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_collectionRichLink);
      __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(_collectionWebView);
      __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_collectionFormInputs);
      __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_collectionFormResponse);
      while (_cursor.moveToNext()) {
        final String _tmpKey_8;
        // inReplyToMessageId is nullable, so a NULL is turned into a null key and the row is
        // skipped by the check below.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_8 != null && _map.containsKey(_tmpKey_8)) {
          final String _tmpId = _cursor.getString(0);
          final Message.ConversationEntryMessageType _tmpMessageType = __ConversationEntryMessageType_stringToEnum(_cursor.getString(1));
          final MessageFormat.FormatType _tmpFormatType = OptionType.stringToFormatType(_cursor.getString(2));
          final String _tmpText = _cursor.isNull(3) ? null : _cursor.getString(3);
          final String _tmpInReplyToMessageId = _cursor.isNull(4) ? null : _cursor.getString(4);
          final MessageReason _tmpMessageReason = _cursor.isNull(5) ? null : __MessageReason_stringToEnum(_cursor.getString(5));
          final MessageEntryInfo _tmpMessageEntryInfo = new MessageEntryInfo(_tmpId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason);
          final AttachmentData _tmpAttachment = (AttachmentData) _collectionAttachment.get(_cursor.getString(0));
          final ArrayList _tmpOptionCollection = (ArrayList) _collectionOption.get(_cursor.getString(0));
          final ArrayList _tmpChoicesCollection = (ArrayList) _collectionChoices.get(_cursor.getString(0));
          final DatabaseCarouselWithRelated _tmpCarousel = (DatabaseCarouselWithRelated) _collectionCarousel.get(_cursor.getString(0));
          final RichLinkData _tmpRichLink = (RichLinkData) _collectionRichLink.get(_cursor.getString(0));
          final WebViewData _tmpWebView = (WebViewData) _collectionWebView.get(_cursor.getString(0));
          final DatabaseFormInputsWithRelated _tmpFormInputs = (DatabaseFormInputsWithRelated) _collectionFormInputs.get(_cursor.getString(0));
          final FormResponseData _tmpFormResponse = (FormResponseData) _collectionFormResponse.get(_cursor.getString(0));
          // The MessageData is stored under the replied-to id, which is how an entry finds a reply
          // to itself.
          _map.put(_tmpKey_8, new MessageData(_tmpMessageEntryInfo,_tmpAttachment,_tmpOptionCollection,_tmpChoicesCollection,_tmpCarousel,_tmpRichLink,_tmpWebView,_tmpFormInputs,_tmpFormResponse));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every DatabaseOptionItem whose parentId equals a requested key to that key's list.
   * Message options and participant menus both use this direct parentId match.
   */
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Single pass, so no in-memory copy of the cursor is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          // readOptionItem relies on the option columns being 0 to 5 in this select list's order.
          _tmpRelation.add(readOptionItem(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends option items chosen for an entry, found through the DatabaseChoicesResponse junction
   * whose entryId equals the key and joined to the option by optionId.
   */
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's entryId is appended as a seventh column, so it can be read by position 6
    // without a name lookup.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 6 is the junction key; an option linked to two requested entries appears in both
        // lists.
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(6));
        if (_tmpRelation != null) {
          _tmpRelation.add(readOptionItem(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends options to each item's list by itemId. The junction is joined on parentId, so an item
   * receives every option whose parentId equals the junction row's parentId.
   */
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(
      @NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Joined on parentId rather than optionId, unlike the choice and selection junctions.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 6 holds the junction itemId that keys the list.
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getLong(6));
        if (_tmpRelation != null) {
          _tmpRelation.add(readOptionItem(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends options to each select input's list, keyed by parentSectionId through
   * DatabaseFormOptionItemCrossRef. The junction is joined on parentId, so every option under the
   * linked parent is included.
   */
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(
      @NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 6 is the junction's parentSectionId; rows for sections not in _map are skipped.
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getLong(6));
        if (_tmpRelation != null) {
          _tmpRelation.add(readOptionItem(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends the options selected for an input value, keyed by the value's numeric id through
   * DatabaseFormOptionItemSelectionCrossRef and joined on optionId.
   */
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(
      @NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 6 is the junction id, which is the input value's own id from the value query.
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getLong(6));
        if (_tmpRelation != null) {
          _tmpRelation.add(readOptionItem(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /** Reads the option item in the first six columns of the current row. */
  private DatabaseOptionItem readOptionItem(final Cursor _cursor) {
    // All five option fetch methods select the six option columns first and in this order.
    // Changing the order in one select list without changing this method would misread that
    // relation.
    final String _tmpOptionId = _cursor.getString(0);
    final String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
    // The type column goes through OptionType.stringToFormatType, like a message's format type.
    final MessageFormat.FormatType _tmpType = OptionType.stringToFormatType(_cursor.getString(2));
    // sortId is read but not used to sort here; list order is whatever order the query returns.
    final int _tmpSortId = _cursor.getInt(3);
    final String _tmpOptionValue = _cursor.isNull(4) ? null : _cursor.getString(4);
    final String _tmpParentId = _cursor.getString(5);
    return new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
  }

  /**
   * Fills each entryId key with the participant linked to it through
   * DatabaseConversationEntryParticipantCrossRef, joined on subject. If an entry links several
   * participants, the last row read is kept.
   */
  private void __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's entryId is appended as a seventh column, so it is read by position 6.
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // The key is read from position 6 because the junction column has no alias in the select
        // list.
        final String _tmpKey = _cursor.getString(6);
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, readParticipant(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same participant lookup as above, but through DatabaseEntriesParticipantCrossRef and keyed by
   * the numeric unitId of a participant-change record.
   */
  private void __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(
      @NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 6 here is the junction's unitId, read as a long to match the LongSparseArray
        // keys.
        final long _tmpKey = _cursor.getLong(6);
        if (_map.containsKey(_tmpKey)) {
          _map.put(_tmpKey, readParticipant(_cursor));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /** Reads the participant in the first six columns of the current row. */
  private DatabaseParticipant readParticipant(final Cursor _cursor) {
    // Both participant fetch methods select the six participant columns first in this order;
    // subject and displayName are read as non-null strings.
    final String _tmpSubject = _cursor.getString(0);
    // isLocal is stored as an integer; any non-zero value reads as true.
    final boolean _tmpIsLocal = _cursor.getInt(1) != 0;
    final String _tmpApp = _cursor.isNull(2) ? null : _cursor.getString(2);
    final String _tmpRole = _cursor.isNull(3) ? null : _cursor.getString(3);
    final String _tmpContext = _cursor.isNull(4) ? null : _cursor.getString(4);
    final String _tmpDisplayName = _cursor.getString(5);
    return new DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName);
  }

  /**
   * Fills each entryId key with the participant menu for that entry and its option list. A menu is
   * only its entryId, held in a StringHolder, plus the options whose parentId equals that id.
   */
  private void __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // A copy is allowed because the cursor is rewound after the option fetch.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap _collectionOptions = new ArrayMap();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(0);
        if (!_collectionOptions.containsKey(_tmpKey)) {
          _collectionOptions.put(_tmpKey, new ArrayList<>());
        }
      }
      _cursor.moveToPosition(-1);
      // Menu options are matched on parentId equal to the menu's entryId, the same rule message
      // options use.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionOptions);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_1)) {
          final StringHolder _tmpParticipantMenu = new StringHolder(_cursor.getString(0));
          final ArrayList _tmpOptionsCollection = (ArrayList) _collectionOptions.get(_cursor.getString(0));
          // A menu row always carries a non-null option list, since one was created for each key
          // in the first pass.
          _map.put(_tmpKey_1, new ParticipantMenuWithRelated(_tmpParticipantMenu,_tmpOptionsCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every DatabaseRecordResult row to the list of its parentEntryId; rows whose parent was
   * not requested are skipped.
   */
  private void __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpParentEntryId = _cursor.getString(0);
          final String _tmpRecordReferenceId = _cursor.getString(1);
          // isCreated is read as 0 or non-zero, so it never comes back null.
          final boolean _tmpIsCreated = _cursor.getInt(2) != 0;
          final String _tmpMessage = _cursor.isNull(3) ? null : _cursor.getString(3);
          _tmpRelation.add(new DatabaseRecordResult(_tmpParentEntryId,_tmpRecordReferenceId,_tmpIsCreated,_tmpMessage));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each parentEntryId key with a rich link. description is its only nullable column, and a
   * parent with several rows keeps the last one read.
   */
  private void __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpImageId = _cursor.getString(0);
          final String _tmpTitle = _cursor.getString(1);
          final String _tmpUrl = _cursor.getString(2);
          final String _tmpAssetUrl = _cursor.getString(3);
          final String _tmpMimeType = _cursor.getString(4);
          final String _tmpDescription = _cursor.isNull(5) ? null : _cursor.getString(5);
          final String _tmpName = _cursor.getString(6);
          final String _tmpParentEntryId = _cursor.getString(7);
          _map.put(_tmpKey, new RichLinkData(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each parentEntryId key with a routing result, converting the failure and routing types
   * from their stored names. A parent with several rows keeps the last one read.
   */
  private void __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpId = _cursor.getString(0);
          final String _tmpRecordId = _cursor.getString(1);
          // Throws for a failure type name outside the five listed in
          // __RoutingFailureType_stringToEnum.
          final RoutingFailureType _tmpFailureType = __RoutingFailureType_stringToEnum(_cursor.getString(2));
          final RoutingType _tmpRoutingType = __RoutingType_stringToEnum(_cursor.getString(3));
          final String _tmpFailureReason = _cursor.getString(4);
          final String _tmpParentEntryId = _cursor.getString(5);
          final EstimatedWaitTime _tmpEstimatedWaitTime;
          // EstimatedWaitTime is null only when both of its columns are NULL. Otherwise it is
          // built, and either field may still be null.
          if (_cursor.isNull(6) && _cursor.isNull(7)) {
            _tmpEstimatedWaitTime = null;
          } else {
            final Integer _tmp_2;
            if (_cursor.isNull(6)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(6);
            }
            // isEWTRequested is three-state: NULL stays null, 0 becomes false and any other
            // integer becomes true.
            final Boolean _tmpIsEwtRequested = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpEstimatedWaitTimeInSeconds = _cursor.isNull(7) ? null : Integer.valueOf(_cursor.getInt(7));
            _tmpEstimatedWaitTime = new EstimatedWaitTime(_tmpIsEwtRequested,_tmpEstimatedWaitTimeInSeconds);
          }
          _map.put(_tmpKey, new RoutingResultData(_tmpId,_tmpRecordId,_tmpFailureType,_tmpRoutingType,_tmpFailureReason,_tmpEstimatedWaitTime,_tmpParentEntryId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each parentEntryId key with a routing work result of id, work type and parent. A parent
   * with several rows keeps the last one read.
   */
  private void __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpId = _cursor.getString(0);
          // Throws for a work type name other than Accepted, Assigned, Declined or Closed.
          final RoutingWorkType _tmpWorkType = __RoutingWorkType_stringToEnum(_cursor.getString(1));
          final String _tmpParentEntryId = _cursor.getString(2);
          _map.put(_tmpKey, new WorkResultData(_tmpId,_tmpWorkType,_tmpParentEntryId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each section-id key with a select input and its option list. Options are matched through
   * DatabaseFormOptionItemCrossRef on the same parentSectionId.
   */
  private void __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(
      @NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    // A copy is allowed because the cursor is read again after the option fetch.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The option lists are keyed by parentSectionId in column 0, the same value that keys _map.
      final LongSparseArray _collectionOptions = new LongSparseArray();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(0);
        if (!_collectionOptions.containsKey(_tmpKey)) {
          _collectionOptions.put(_tmpKey, new ArrayList<>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(_collectionOptions);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_1)) {
          final long _tmpParentSectionId = _cursor.getLong(0);
          final String _tmpId = _cursor.getString(1);
          final String _tmpLabel = _cursor.getString(2);
          final String _tmpHintText = _cursor.isNull(3) ? null : _cursor.getString(3);
          final Integer _tmp;
          if (_cursor.isNull(4)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(4);
          }
          final Boolean _tmpRequired = _tmp == null ? null : _tmp != 0;
          // multipleSelection is read as a plain boolean: NULL would read as 0 and give false.
          final boolean _tmpMultipleSelection = _cursor.getInt(5) != 0;
          // selectedOptionIndex stays null when NULL, so index 0 and no selection stay distinct.
          final Integer _tmpSelectedOptionIndex = _cursor.isNull(6) ? null : Integer.valueOf(_cursor.getInt(6));
          final Input.InputType _tmpInputType = __InputType_stringToEnum(_cursor.getString(7));
          final ConversationInputEntry.DatabaseSelectInput _tmpSelectInput = new ConversationInputEntry.DatabaseSelectInput(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpMultipleSelection,_tmpSelectedOptionIndex,_tmpInputType);
          final ArrayList _tmpOptionsCollection = (ArrayList) _collectionOptions.get(_cursor.getLong(0));
          // The input and its options are wrapped together; a section without a select input keeps
          // null in _map.
          _map.put(_tmpKey_1, new ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated(_tmpSelectInput,_tmpOptionsCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends the input sections of each parentEntryId to its list. Each section gets at most one
   * select input, one date picker and one text input, all looked up by the section's numeric id in
   * column 4.
   */
  private void __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The three input maps share the same section ids as keys and start with null values; a
      // section lacking an input kind keeps null for it.
      final LongSparseArray _collectionSelectInput = new LongSparseArray();
      final LongSparseArray _collectionDateInput = new LongSparseArray();
      final LongSparseArray _collectionTextInput = new LongSparseArray();
      while (_cursor.moveToNext()) {
        _collectionSelectInput.put(_cursor.getLong(4), null);
        _collectionDateInput.put(_cursor.getLong(4), null);
        _collectionTextInput.put(_cursor.getLong(4), null);
      }
      _cursor.moveToPosition(-1);
      // The three input fetches are independent and each fills only its own map, so their order
      // does not matter.
      __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_collectionSelectInput);
      __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_collectionDateInput);
      __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_collectionTextInput);
      while (_cursor.moveToNext()) {
        final ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpParentEntryId = _cursor.getString(0);
          final String _tmpNextSectionInputId = _cursor.isNull(1) ? null : _cursor.getString(1);
          final Integer _tmp;
          if (_cursor.isNull(2)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(2);
          }
          // submitForm is three-state: NULL stays null, 0 becomes false and any other integer
          // becomes true.
          final Boolean _tmpSubmitForm = _tmp == null ? null : _tmp != 0;
          // Only SingleInputSection is accepted; any other stored section type throws.
          final InputSection.SectionType _tmpSectionType = __SectionType_stringToEnum(_cursor.getString(3));
          final long _tmpId = _cursor.getLong(4);
          final DatabaseSingleInputSection _tmpSection = new DatabaseSingleInputSection(_tmpParentEntryId,_tmpNextSectionInputId,_tmpSubmitForm,_tmpSectionType,_tmpId);
          final ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated _tmpSelectInput = (ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated) _collectionSelectInput.get(_cursor.getLong(4));
          final ConversationInputEntry.PlainInput _tmpDateInput = (ConversationInputEntry.PlainInput) _collectionDateInput.get(_cursor.getLong(4));
          final ConversationInputEntry.TextInput _tmpTextInput = (ConversationInputEntry.TextInput) _collectionTextInput.get(_cursor.getLong(4));
          // Sections are appended in query order, so the form keeps the order SQLite returns them
          // in.
          _tmpRelation.add(new DatabaseSingleInputSectionWithRelated(_tmpSection,_tmpSelectInput,_tmpDateInput,_tmpTextInput));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each section-id key with a text input. Most text settings are nullable and stay null
   * when the column is NULL; a section with several rows keeps the last one read.
   */
  private void __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(
      @NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final long _tmpParentSectionId = _cursor.getLong(0);
          final String _tmpId = _cursor.getString(1);
          final String _tmpLabel = _cursor.getString(2);
          final String _tmpHintText = _cursor.isNull(3) ? null : _cursor.getString(3);
          final Integer _tmp;
          if (_cursor.isNull(4)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(4);
          }
          final Boolean _tmpRequired = _tmp == null ? null : _tmp != 0;
          // The three text enums are converted only when present; a stored name missing from its
          // switch throws.
          final Input.TextInput.TextInputType _tmpTextInputType = _cursor.isNull(5) ? null
                  : __TextInputType_stringToEnum(_cursor.getString(5));
          final String _tmpPlaceholder = _cursor.isNull(6) ? null : _cursor.getString(6);
          final String _tmpPrefixText = _cursor.isNull(7) ? null : _cursor.getString(7);
          // maximumCharacterCount stays null when NULL, so a limit of 0 and no limit stay
          // distinct.
          final Integer _tmpMaximumCharacterCount = _cursor.isNull(8) ? null : Integer.valueOf(_cursor.getInt(8));
          final Input.TextInput.TextContentType _tmpTextContentType = _cursor.isNull(9) ? null
                  : __TextContentType_stringToEnum(_cursor.getString(9));
          final Input.TextInput.TextKeyboardType _tmpKeyboardType = _cursor.isNull(10) ? null
                  : __TextKeyboardType_stringToEnum(_cursor.getString(10));
          final Input.InputType _tmpInputType = __InputType_stringToEnum(_cursor.getString(11));
          // Twelve values in select-list order, matching the TextInput constructor's parameters.
          _map.put(_tmpKey, new ConversationInputEntry.TextInput(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpTextInputType,_tmpPlaceholder,_tmpPrefixText,_tmpMaximumCharacterCount,_tmpTextContentType,_tmpKeyboardType,_tmpInputType));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each parentEntryId key with a placeholder record for an entry of unrecognised kind,
   * holding only its id and parent.
   */
  private void __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`parentEntryId` FROM `DatabaseUnknownEntry` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpId = _cursor.getString(0);
          final String _tmpParentEntryId = _cursor.getString(1);
          _map.put(_tmpKey, new UnknownEntryData(_tmpId,_tmpParentEntryId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each parentEntryId key with a web view. Its URLs and parameter maps are decoded from
   * text through UrlConverter and MapConverter.
   */
  private void __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(
      @NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpId = _cursor.getString(0);
          final String _tmpTitle = _cursor.getString(1);
          // A NULL url column is passed to UrlConverter.toUrl as null rather than skipped, so that
          // converter's null handling decides the result.
          final URL _tmpUrl = UrlConverter.toUrl(_cursor.isNull(2) ? null : _cursor.getString(2));
          // Both parameter maps are read as non-null strings and decoded by
          // MapConverter.stringToMap.
          final Map _tmpQueryParams = MapConverter.stringToMap(_cursor.getString(3));
          final Map _tmpPathParams = MapConverter.stringToMap(_cursor.getString(4));
          final String _tmpParentEntryId = _cursor.getString(5);
          // The formatted URL is decoded the same way as url and may also be NULL in the table.
          final URL _tmpFormattedUrl = UrlConverter.toUrl(_cursor.isNull(6) ? null : _cursor.getString(6));
          _map.put(_tmpKey, new WebViewData(_tmpId,_tmpTitle,_tmpUrl,_tmpQueryParams,_tmpPathParams,_tmpParentEntryId,_tmpFormattedUrl));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Each stringToEnum helper matches the exact, case-sensitive enum name. Any other text throws
   * IllegalArgumentException, and the exception leaves the fetch method, so the whole page load
   * fails.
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
   * Used by all three full-row writers. The name written here must be one
   * __ConversationEntryType_stringToEnum accepts, or the row could not be read back.
   */
  private String __ConversationEntryType_enumToString(@NonNull final ConversationEntryType _value) {
    switch (_value) {
      case Message: return "Message";
      case ParticipantChanged: return "ParticipantChanged";
      case TypingIndicator: return "TypingIndicator";
      case TypingStartedIndicator: return "TypingStartedIndicator";
      case TypingStoppedIndicator: return "TypingStoppedIndicator";
      case DeliveryAcknowledgement: return "DeliveryAcknowledgement";
      case ReadAcknowledgement: return "ReadAcknowledgement";
      case RoutingResult: return "RoutingResult";
      case RoutingWorkResult: return "RoutingWorkResult";
      case UnknownEntry: return "UnknownEntry";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the enumToString switch above; both list the same ten type names.
   */
  private ConversationEntryType __ConversationEntryType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Message": return ConversationEntryType.Message;
      case "TypingStoppedIndicator": return ConversationEntryType.TypingStoppedIndicator;
      case "UnknownEntry": return ConversationEntryType.UnknownEntry;
      case "RoutingResult": return ConversationEntryType.RoutingResult;
      case "DeliveryAcknowledgement": return ConversationEntryType.DeliveryAcknowledgement;
      case "ParticipantChanged": return ConversationEntryType.ParticipantChanged;
      case "ReadAcknowledgement": return ConversationEntryType.ReadAcknowledgement;
      case "TypingStartedIndicator": return ConversationEntryType.TypingStartedIndicator;
      case "TypingIndicator": return ConversationEntryType.TypingIndicator;
      case "RoutingWorkResult": return ConversationEntryType.RoutingWorkResult;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Converts a form error type; called only from the form error fetch.
   */
  private FormError.ErrorType __ErrorType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "InternalServerError": return FormError.ErrorType.InternalServerError;
      case "InvalidFormResponse": return FormError.ErrorType.InvalidFormResponse;
      case "ApiResultErrorCode": return FormError.ErrorType.ApiResultErrorCode;
      case "FormRequestExpired": return FormError.ErrorType.FormRequestExpired;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Converts a form response's result type; called only from the form response fetch.
   */
  private FormResult.FormResultType __FormResultType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "FormRecordsResult": return FormResult.FormResultType.FormRecordsResult;
      case "FormInputsResponse": return FormResult.FormResultType.FormInputsResponse;
      case "FormErrorResult": return FormResult.FormResultType.FormErrorResult;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Shared by the select, date picker and text input fetches for their inputType column.
   */
  private Input.InputType __InputType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "DatePickerInput": return Input.InputType.DatePickerInput;
      case "OptionPickerInput": return Input.InputType.OptionPickerInput;
      case "TextInput": return Input.InputType.TextInput;
      case "SelectInput": return Input.InputType.SelectInput;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Converts an input value's kind; called only from the input value fetch.
   */
  private InputValue.InputValueType __InputValueType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SelectedOptionsInputValue": return InputValue.InputValueType.SelectedOptionsInputValue;
      case "SingleInputValue": return InputValue.InputValueType.SingleInputValue;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Only reached for non-NULL messageReason columns; both message fetches convert NULL to null
   * before calling it.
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
   * Converts the operation of a participant-change record; called from the DatabaseEntries fetch.
   */
  private ParticipantChangedOperation __ParticipantChangedOperation_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Remove": return ParticipantChangedOperation.Remove;
      case "Add": return ParticipantChangedOperation.Add;
      case "Unknown": return ParticipantChangedOperation.Unknown;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Includes None as a stored name, so a routing result without a failure still converts without
   * throwing.
   */
  private RoutingFailureType __RoutingFailureType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Cancelled": return RoutingFailureType.Cancelled;
      case "SubmissionError": return RoutingFailureType.SubmissionError;
      case "RoutingError": return RoutingFailureType.RoutingError;
      case "None": return RoutingFailureType.None;
      case "Unknown": return RoutingFailureType.Unknown;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Two accepted names; any other stored routing type throws.
   */
  private RoutingType __RoutingType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Initial": return RoutingType.Initial;
      case "Transfer": return RoutingType.Transfer;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Converts the work type column of DatabaseRoutingWorkResult.
   */
  private RoutingWorkType __RoutingWorkType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Accepted": return RoutingWorkType.Accepted;
      case "Assigned": return RoutingWorkType.Assigned;
      case "Declined": return RoutingWorkType.Declined;
      case "Closed": return RoutingWorkType.Closed;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * A single accepted name, so any section stored with another type makes the form load throw.
   */
  private InputSection.SectionType __SectionType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SingleInputSection": return InputSection.SectionType.SingleInputSection;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Only called for non-NULL textContentType columns; the names match the enum constants exactly,
   * including URL in capitals.
   */
  private Input.TextInput.TextContentType __TextContentType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "FullStreetAddress": return Input.TextInput.TextContentType.FullStreetAddress;
      case "CreditCardNumber": return Input.TextInput.TextContentType.CreditCardNumber;
      case "JobTitle": return Input.TextInput.TextContentType.JobTitle;
      case "FamilyName": return Input.TextInput.TextContentType.FamilyName;
      case "AddressCityAndState": return Input.TextInput.TextContentType.AddressCityAndState;
      case "EmailAddress": return Input.TextInput.TextContentType.EmailAddress;
      case "GivenName": return Input.TextInput.TextContentType.GivenName;
      case "PostalCode": return Input.TextInput.TextContentType.PostalCode;
      case "OneTimeCode": return Input.TextInput.TextContentType.OneTimeCode;
      case "Username": return Input.TextInput.TextContentType.Username;
      case "NewPassword": return Input.TextInput.TextContentType.NewPassword;
      case "TelephoneNumber": return Input.TextInput.TextContentType.TelephoneNumber;
      case "URL": return Input.TextInput.TextContentType.URL;
      case "Name": return Input.TextInput.TextContentType.Name;
      case "Nickname": return Input.TextInput.TextContentType.Nickname;
      case "CountryName": return Input.TextInput.TextContentType.CountryName;
      case "AddressCity": return Input.TextInput.TextContentType.AddressCity;
      case "AddressState": return Input.TextInput.TextContentType.AddressState;
      case "Sublocality": return Input.TextInput.TextContentType.Sublocality;
      case "NamePrefix": return Input.TextInput.TextContentType.NamePrefix;
      case "MiddleName": return Input.TextInput.TextContentType.MiddleName;
      case "NameSuffix": return Input.TextInput.TextContentType.NameSuffix;
      case "Password": return Input.TextInput.TextContentType.Password;
      case "OrganizationName": return Input.TextInput.TextContentType.OrganizationName;
      case "Location": return Input.TextInput.TextContentType.Location;
      case "StreetAddressLine1": return Input.TextInput.TextContentType.StreetAddressLine1;
      case "StreetAddressLine2": return Input.TextInput.TextContentType.StreetAddressLine2;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Only called for non-NULL textInputType columns; Singleline is matched with a lowercase l.
   */
  private Input.TextInput.TextInputType __TextInputType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Singleline": return Input.TextInput.TextInputType.Singleline;
      case "Multiline": return Input.TextInput.TextInputType.Multiline;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Only called for non-NULL keyboardType columns; the text content and keyboard helpers both have
   * an EmailAddress and a URL case, one for each enum.
   */
  private Input.TextInput.TextKeyboardType __TextKeyboardType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PhonePad": return Input.TextInput.TextKeyboardType.PhonePad;
      case "Default": return Input.TextInput.TextKeyboardType.Default;
      case "EmailAddress": return Input.TextInput.TextKeyboardType.EmailAddress;
      case "NumbersAndPunctuation": return Input.TextInput.TextKeyboardType.NumbersAndPunctuation;
      case "NumberPad": return Input.TextInput.TextKeyboardType.NumberPad;
      case "NamePhonePad": return Input.TextInput.TextKeyboardType.NamePhonePad;
      case "URL": return Input.TextInput.TextKeyboardType.URL;
      case "DecimalPad": return Input.TextInput.TextKeyboardType.DecimalPad;
      case "Twitter": return Input.TextInput.TextKeyboardType.Twitter;
      case "WebSearch": return Input.TextInput.TextKeyboardType.WebSearch;
      case "AsciiCapable": return Input.TextInput.TextKeyboardType.AsciiCapable;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Called for non-NULL valueType columns of input values.
   */
  private Value.ValueType __ValueType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "DateTimeValue": return Value.ValueType.DateTimeValue;
      case "UrlValue": return Value.ValueType.UrlValue;
      case "IntegerValue": return Value.ValueType.IntegerValue;
      case "DoubleValue": return Value.ValueType.DoubleValue;
      case "TextValue": return Value.ValueType.TextValue;
      case "DateValue": return Value.ValueType.DateValue;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Returns an empty list, so no converter instances need to be supplied to this class; the
   * converters it uses are called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
