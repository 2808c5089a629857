package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import com.elmedor.ConversationAttachmentUpdate;
import com.elmedor.ConversationDao;
import com.elmedor.ConversationMessageUpdate;
import com.elmedor.ConversationPreChatSubmissionUpdate;
import com.elmedor.ConversationTermsAndConditionsUpdate;
import com.elmedor.ConversationUpdate;
import com.elmedor.DatabaseConversation;
import com.elmedor.DatabaseConversationEntry;
import com.elmedor.DatabaseConversationWithRelated;
import com.elmedor.DatabaseTermsAndConditions;
import com.elmedor.PreChatErrorTypes;
import com.elmedor.bp8;
import com.elmedor.d93;
import com.elmedor.ft2;
import com.elmedor.gt2;
import com.elmedor.ou1;
import com.elmedor.rv;
import com.elmedor.tia;
import com.elmedor.va5;
import com.elmedor.vt1;
import com.elmedor.xj1;
import com.elmedor.xo8;
import com.elmedor.y59;
import com.elmedor.zs9;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * This is the Room DAO for conversations. Every operation goes through CoroutinesRoom inside a
 * transaction. Reads build a DatabaseConversationWithRelated from the conversation row plus its
 * related rows, which are loaded in bulk by key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl extends ConversationDao {

  private final xo8 database;

  private final gt2 conversationInsertionAdapter;

  private final ft2 conversationUpdateAdapter;

  private final ft2 attachmentUpdateAdapter;

  private final ft2 preChatSubmissionUpdateAdapter;

  private final ft2 messageUpdateAdapter;

  private final ft2 conversationDeletionAdapter;

  // This is a reusable statement for updateLastActivityTimestamp. Each call takes it with acquire
  // and gives it back with release.
  private final y59 lastActivityStatement;

  private final y59 clearStatement;

  private final y59 deleteStatement;

  // This deletes one conversation row inside its own transaction and returns the int produced by
  // the deletion adapter.
  public Object deleteConversation(final DatabaseConversation conversation, xj1 continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        try {
          // setTransactionSuccessful is reached only if handle returns normally. An exception
          // skips it, and endTransaction then rolls the deletion back.
          int _total = ConversationDao_Impl.accessConversationDeletionAdapter(ConversationDao_Impl.this).handle(conversation);
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(Object conversation, xj1 continuation) {
    // This bridges the untyped override to the typed delete. Any argument that is not a
    // DatabaseConversation throws ClassCastException before a transaction begins.
    return deleteConversation((DatabaseConversation) conversation, continuation);
  }

  @Override
  public Object getConversation(final UUID conversationIdentifier, xj1 continuation) {
    // LIMIT 1 means only the first matching conversation row is read, even if the identifier
    // somehow matched more than one row.
    final String _sql = "SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1";
    final bp8 _statement = bp8.f(_sql, 1);
    _statement.w0(1, tia.b(conversationIdentifier));
    final CancellationSignal _cancellationSignal = ou1.a();
    // Passing true makes execute run the callable inside a transaction. The cancellation signal
    // lets the query be abandoned when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<DatabaseConversationWithRelated>() {
      @Override
      public DatabaseConversationWithRelated call() {
        // The main row and every related query run in one transaction, so they all see the same
        // state of the database. Without it, a write landing between two of the queries could pair
        // this conversation with related rows from a different moment.
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        DatabaseConversationWithRelated _result = null;
        try {
          final Cursor _cursor = ou1.e(ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this), _statement, true, null);
          try {
            // Column positions are looked up by name once, before the row loop, and then reused
            // for every read.
            final int _cursorIndexOfIdentifier = vt1.d(_cursor, "identifier");
            final int _cursorIndexOfDeveloperName = vt1.d(_cursor, "developerName");
            final int _cursorIndexOfCreatedAt = vt1.d(_cursor, "createdAt");
            final int _cursorIndexOfInboundHighWatermarkEntryId = vt1.d(_cursor, "inboundHighWatermarkEntryId");
            final int _cursorIndexOfOutboundHighWatermarkEntryId = vt1.d(_cursor, "outboundHighWatermarkEntryId");
            final int _cursorIndexOfLastActivityTimestamp = vt1.d(_cursor, "lastActivityTimestamp");
            final int _cursorIndexOfPreChatSubmissionTimestamp = vt1.d(_cursor, "preChatSubmissionTimestamp");
            final int _cursorIndexOfIsEnabled = vt1.d(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfIsRequired = vt1.d(_cursor, "isTermsAndConditionsRequired");
            final int _cursorIndexOfLabel = vt1.d(_cursor, "label");
            final int _cursorIndexOfIsChecked = vt1.d(_cursor, "isChecked");
            final int _cursorIndexOfErrorType = vt1.d(_cursor, "errorType");
            final rv _collectionIdentifierToConversationParticipantCrossRef = new rv();
            final rv _collectionIdentifierToClientMenuEntry = new rv();
            final rv _collectionEntryIdToMessage = new rv();
            final rv _collectionEntryIdToMessage_1 = new rv();
            final rv _collectionConversationIdentifierToConversationEntryParticipantCrossRef = new rv();
            final va5 _collectionLastActivityTimestampToConversationEntry = new va5();
            final rv _collectionConversationIdentifierToPreChatField = new rv();
            // First pass: collect the keys of all related rows so they can be loaded in bulk.
            while (_cursor.moveToNext()) {
              final ByteBuffer _tmpKey;
              // The identifier is stored as a blob. Wrapping it in a ByteBuffer gives a map key
              // that compares by content. Two arrays from separate getBlob calls are never equal
              // as keys, so a raw byte array would never find its own list again.
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              // The containsKey check means a repeated identifier keeps the list it already has,
              // instead of having it replaced by a new empty one.
              if (!_collectionIdentifierToConversationParticipantCrossRef.containsKey(_tmpKey)) {
                _collectionIdentifierToConversationParticipantCrossRef.put(_tmpKey, new ArrayList<>());
              }
              final ByteBuffer _tmpKey_1;
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionIdentifierToClientMenuEntry.containsKey(_tmpKey_1)) {
                _collectionIdentifierToClientMenuEntry.put(_tmpKey_1, new ArrayList<>());
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              // A null watermark id registers no key. Nothing is fetched for it, and the matching
              // entry in the result stays null.
              if (_tmpKey_2 != null) {
                _collectionEntryIdToMessage.put(_tmpKey_2, null);
              }
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              if (_tmpKey_3 != null) {
                _collectionEntryIdToMessage_1.put(_tmpKey_3, null);
              }
              final ByteBuffer _tmpKey_4;
              _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionConversationIdentifierToConversationEntryParticipantCrossRef.containsKey(_tmpKey_4)) {
                _collectionConversationIdentifierToConversationEntryParticipantCrossRef.put(_tmpKey_4, new ArrayList<>());
              }
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // The key is the raw lastActivityTimestamp value. The related entry is matched by
              // that number, not by the conversation identifier.
              _collectionLastActivityTimestampToConversationEntry.h(_tmpKey_5, null);
              final ByteBuffer _tmpKey_6;
              _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionConversationIdentifierToPreChatField.containsKey(_tmpKey_6)) {
                _collectionConversationIdentifierToPreChatField.put(_tmpKey_6, new ArrayList<>());
              }
            }
            // This rewinds the cursor to before the first row. The related fetches below run their
            // own queries, and the row is read again afterwards with moveToFirst.
            _cursor.moveToPosition(-1);
            // Every related map has to be filled before the row is assembled below, because the
            // assembly only reads from these maps and queries nothing itself.
            ConversationDao_Impl.fetchConversationParticipants(ConversationDao_Impl.this, _collectionIdentifierToConversationParticipantCrossRef);
            ConversationDao_Impl.fetchParticipantMenus(ConversationDao_Impl.this, _collectionIdentifierToClientMenuEntry);
            // Inbound and outbound ids are kept in separate maps, so each watermark resolves from
            // its own map even when both ids are the same string.
            ConversationDao_Impl.fetchEntries(ConversationDao_Impl.this, _collectionEntryIdToMessage);
            ConversationDao_Impl.fetchEntries(ConversationDao_Impl.this, _collectionEntryIdToMessage_1);
            ConversationDao_Impl.fetchActiveParticipants(ConversationDao_Impl.this, _collectionConversationIdentifierToConversationEntryParticipantCrossRef);
            ConversationDao_Impl.fetchEntriesByTimestamp(ConversationDao_Impl.this, _collectionLastActivityTimestampToConversationEntry);
            ConversationDao_Impl.fetchPreChatFields(ConversationDao_Impl.this, _collectionConversationIdentifierToPreChatField);
            // Because of LIMIT 1 there is at most one row. If nothing matches, _result stays null
            // and null is returned, and the transaction is still marked successful.
            if (_cursor.moveToFirst()) {
              final UUID _tmpIdentifier;
              _tmpIdentifier = tia.a(_cursor.getBlob(_cursorIndexOfIdentifier));
              final String _tmpDeveloperName;
              _tmpDeveloperName = _cursor.getString(_cursorIndexOfDeveloperName);
              final Long _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final String _tmpInboundHighWatermarkEntryId;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpInboundHighWatermarkEntryId = null;
              } else {
                _tmpInboundHighWatermarkEntryId = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              final String _tmpOutboundHighWatermarkEntryId;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpOutboundHighWatermarkEntryId = null;
              } else {
                _tmpOutboundHighWatermarkEntryId = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              final long _tmpLastActivityTimestamp;
              _tmpLastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              final Long _tmpPreChatSubmissionTimestamp;
              if (_cursor.isNull(_cursorIndexOfPreChatSubmissionTimestamp)) {
                _tmpPreChatSubmissionTimestamp = null;
              } else {
                _tmpPreChatSubmissionTimestamp = _cursor.getLong(_cursorIndexOfPreChatSubmissionTimestamp);
              }
              final DatabaseTermsAndConditions _tmpTermsAndConditions;
              // The terms and conditions object is null only when all five of its columns are
              // null. If any one of them is non-null, the object is built from all five.
              if (_cursor.isNull(_cursorIndexOfIsEnabled) && _cursor.isNull(_cursorIndexOfIsRequired) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfErrorType)) {
                _tmpTermsAndConditions = null;
              } else {
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                // Booleans are stored as integers. Any non-zero value reads as true and 0 reads as
                // false; for example, 2 gives true.
                _tmpIsEnabled = _tmp != 0;
                final Boolean _tmpIsRequired;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsRequired)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsRequired);
                }
                // isRequired is nullable, so a null column stays null here instead of becoming
                // false. isEnabled and isChecked, by contrast, are plain booleans.
                if (_tmp_1 == null) {
                  _tmpIsRequired = null;
                } else {
                  _tmpIsRequired = _tmp_1 != 0;
                }
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
                } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final boolean _tmpIsChecked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
                _tmpIsChecked = _tmp_2 != 0;
                final PreChatErrorType _tmpErrorType;
                // The error type is stored by name and mapped back with
                // PreChatErrorTypes.fromName.
                _tmpErrorType = PreChatErrorTypes.fromName(_cursor.getString(_cursorIndexOfErrorType));
                _tmpTermsAndConditions = new DatabaseTermsAndConditions(_tmpIsEnabled,_tmpIsRequired,_tmpLabel,_tmpIsChecked,_tmpErrorType);
              }
              final DatabaseConversation _tmpConversation;
              _tmpConversation = new DatabaseConversation(_tmpIdentifier,_tmpDeveloperName,_tmpCreatedAt,_tmpInboundHighWatermarkEntryId,_tmpOutboundHighWatermarkEntryId,_tmpLastActivityTimestamp,_tmpPreChatSubmissionTimestamp,_tmpTermsAndConditions);
              final ArrayList _tmpParticipants;
              final ByteBuffer _tmpKey_7;
              _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              // A freshly wrapped key is used here. Because ByteBuffer equality is by content, it
              // still finds the list the first pass registered for this identifier. The first pass
              // put a list for every row, so this lookup has an entry to return.
              _tmpParticipants = (ArrayList) _collectionIdentifierToConversationParticipantCrossRef.get(_tmpKey_7);
              final ArrayList _tmpMenu;
              final ByteBuffer _tmpKey_8;
              _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpMenu = (ArrayList) _collectionIdentifierToClientMenuEntry.get(_tmpKey_8);
              final DatabaseConversationEntry _tmpInboundHighWatermarkEntry;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_tmpKey_9 != null) {
                _tmpInboundHighWatermarkEntry = (DatabaseConversationEntry) _collectionEntryIdToMessage.get(_tmpKey_9);
              } else {
                _tmpInboundHighWatermarkEntry = null;
              }
              final DatabaseConversationEntry _tmpOutboundHighWatermarkEntry;
              final String _tmpKey_10;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpKey_10 = null;
              } else {
                _tmpKey_10 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              if (_tmpKey_10 != null) {
                _tmpOutboundHighWatermarkEntry = (DatabaseConversationEntry) _collectionEntryIdToMessage_1.get(_tmpKey_10);
              } else {
                _tmpOutboundHighWatermarkEntry = null;
              }
              final ArrayList _tmpConversationActiveParticipants;
              final ByteBuffer _tmpKey_11;
              _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpConversationActiveParticipants = (ArrayList) _collectionConversationIdentifierToConversationEntryParticipantCrossRef.get(_tmpKey_11);
              final DatabaseConversationEntry _tmpConversationLastActivityTimestamp;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              _tmpConversationLastActivityTimestamp = (DatabaseConversationEntry) _collectionLastActivityTimestampToConversationEntry.d(_tmpKey_12);
              final ArrayList _tmpPreChatFields;
              final ByteBuffer _tmpKey_13;
              _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpPreChatFields = (ArrayList) _collectionConversationIdentifierToPreChatField.get(_tmpKey_13);
              _result = new DatabaseConversationWithRelated(_tmpConversation,_tmpParticipants,_tmpMenu,_tmpInboundHighWatermarkEntry,_tmpOutboundHighWatermarkEntry,_tmpConversationActiveParticipants,_tmpConversationLastActivityTimestamp,_tmpPreChatFields);
            }
            // The read transaction is marked successful only after the whole object is assembled.
            // An exception thrown before this point reaches endTransaction without it, so the
            // transaction is rolled back.
            ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // This statement serves a single call, so it is released together with the cursor,
            // whether the read returns or throws.
            _statement.release();
          }
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public d93 observeConversation(final UUID conversationIdentifier) {
    final String _sql = "SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1";
    final bp8 _statement = bp8.f(_sql, 1);
    _statement.w0(1, tia.b(conversationIdentifier));
    // The flow runs the query again whenever any listed table changes. Every table read by the
    // related fetches has to appear here. A table left out would change without producing a new
    // emission, and observers would keep a stale conversation.
    return CoroutinesRoom.createFlow(database, true, new String[]{"DatabaseConversationParticipantCrossRef",
        "DatabaseParticipant","DatabasePreChatField","DatabaseConversationEntryParticipantCrossRef","DatabaseAttachment","DatabaseOptionItem","DatabaseChoicesResponse","DatabaseItemWithInteractionsCrossRef","DatabaseItemWithInteractions","DatabaseCarousel","DatabaseRichLink","DatabaseWebView","DatabaseFormOptionItemCrossRef","DatabaseSelectInput","DatabaseDatePickerInput","DatabaseTextInput","DatabaseSingleInputSection","DatabaseFormInputs","DatabaseFormOptionItemSelectionCrossRef","DatabaseInputValue","DatabaseRecordResult","DatabaseFormError","DatabaseFormResponse","DatabaseMessage","DatabaseEntriesParticipantCrossRef","DatabaseParticipantMenu","DatabaseEntries","DatabaseRoutingResult","DatabaseRoutingWorkResult","DatabaseUnknownEntry","DatabaseConversationEntry","DatabaseActiveParticipant","DatabaseConversation"}, new Callable<DatabaseConversationWithRelated>() {
      @Override
      public DatabaseConversationWithRelated call() {
        // This is the same transaction and two-pass loading as in getConversation, repeated on
        // every emission of the flow.
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        DatabaseConversationWithRelated _result = null;
        try {
          final Cursor _cursor = ou1.e(ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this), _statement, true, null);
          try {
            final int _cursorIndexOfIdentifier = vt1.d(_cursor, "identifier");
            final int _cursorIndexOfDeveloperName = vt1.d(_cursor, "developerName");
            final int _cursorIndexOfCreatedAt = vt1.d(_cursor, "createdAt");
            final int _cursorIndexOfInboundHighWatermarkEntryId = vt1.d(_cursor, "inboundHighWatermarkEntryId");
            final int _cursorIndexOfOutboundHighWatermarkEntryId = vt1.d(_cursor, "outboundHighWatermarkEntryId");
            final int _cursorIndexOfLastActivityTimestamp = vt1.d(_cursor, "lastActivityTimestamp");
            final int _cursorIndexOfPreChatSubmissionTimestamp = vt1.d(_cursor, "preChatSubmissionTimestamp");
            final int _cursorIndexOfIsEnabled = vt1.d(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfIsRequired = vt1.d(_cursor, "isTermsAndConditionsRequired");
            final int _cursorIndexOfLabel = vt1.d(_cursor, "label");
            final int _cursorIndexOfIsChecked = vt1.d(_cursor, "isChecked");
            final int _cursorIndexOfErrorType = vt1.d(_cursor, "errorType");
            final rv _collectionIdentifierToConversationParticipantCrossRef = new rv();
            final rv _collectionIdentifierToClientMenuEntry = new rv();
            final rv _collectionEntryIdToMessage = new rv();
            final rv _collectionEntryIdToMessage_1 = new rv();
            final rv _collectionConversationIdentifierToConversationEntryParticipantCrossRef = new rv();
            final va5 _collectionLastActivityTimestampToConversationEntry = new va5();
            final rv _collectionConversationIdentifierToPreChatField = new rv();
            // First pass: collect the keys of all related rows so they can be loaded in bulk.
            while (_cursor.moveToNext()) {
              final ByteBuffer _tmpKey;
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionIdentifierToConversationParticipantCrossRef.containsKey(_tmpKey)) {
                _collectionIdentifierToConversationParticipantCrossRef.put(_tmpKey, new ArrayList<>());
              }
              final ByteBuffer _tmpKey_1;
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionIdentifierToClientMenuEntry.containsKey(_tmpKey_1)) {
                _collectionIdentifierToClientMenuEntry.put(_tmpKey_1, new ArrayList<>());
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_tmpKey_2 != null) {
                _collectionEntryIdToMessage.put(_tmpKey_2, null);
              }
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              if (_tmpKey_3 != null) {
                _collectionEntryIdToMessage_1.put(_tmpKey_3, null);
              }
              final ByteBuffer _tmpKey_4;
              _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionConversationIdentifierToConversationEntryParticipantCrossRef.containsKey(_tmpKey_4)) {
                _collectionConversationIdentifierToConversationEntryParticipantCrossRef.put(_tmpKey_4, new ArrayList<>());
              }
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              _collectionLastActivityTimestampToConversationEntry.h(_tmpKey_5, null);
              final ByteBuffer _tmpKey_6;
              _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionConversationIdentifierToPreChatField.containsKey(_tmpKey_6)) {
                _collectionConversationIdentifierToPreChatField.put(_tmpKey_6, new ArrayList<>());
              }
            }
            _cursor.moveToPosition(-1);
            ConversationDao_Impl.fetchConversationParticipants(ConversationDao_Impl.this, _collectionIdentifierToConversationParticipantCrossRef);
            ConversationDao_Impl.fetchParticipantMenus(ConversationDao_Impl.this, _collectionIdentifierToClientMenuEntry);
            ConversationDao_Impl.fetchEntries(ConversationDao_Impl.this, _collectionEntryIdToMessage);
            ConversationDao_Impl.fetchEntries(ConversationDao_Impl.this, _collectionEntryIdToMessage_1);
            ConversationDao_Impl.fetchActiveParticipants(ConversationDao_Impl.this, _collectionConversationIdentifierToConversationEntryParticipantCrossRef);
            ConversationDao_Impl.fetchEntriesByTimestamp(ConversationDao_Impl.this, _collectionLastActivityTimestampToConversationEntry);
            ConversationDao_Impl.fetchPreChatFields(ConversationDao_Impl.this, _collectionConversationIdentifierToPreChatField);
            if (_cursor.moveToFirst()) {
              final UUID _tmpIdentifier;
              _tmpIdentifier = tia.a(_cursor.getBlob(_cursorIndexOfIdentifier));
              final String _tmpDeveloperName;
              _tmpDeveloperName = _cursor.getString(_cursorIndexOfDeveloperName);
              final Long _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final String _tmpInboundHighWatermarkEntryId;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpInboundHighWatermarkEntryId = null;
              } else {
                _tmpInboundHighWatermarkEntryId = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              final String _tmpOutboundHighWatermarkEntryId;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpOutboundHighWatermarkEntryId = null;
              } else {
                _tmpOutboundHighWatermarkEntryId = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              final long _tmpLastActivityTimestamp;
              _tmpLastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              final Long _tmpPreChatSubmissionTimestamp;
              if (_cursor.isNull(_cursorIndexOfPreChatSubmissionTimestamp)) {
                _tmpPreChatSubmissionTimestamp = null;
              } else {
                _tmpPreChatSubmissionTimestamp = _cursor.getLong(_cursorIndexOfPreChatSubmissionTimestamp);
              }
              final DatabaseTermsAndConditions _tmpTermsAndConditions;
              if (_cursor.isNull(_cursorIndexOfIsEnabled) && _cursor.isNull(_cursorIndexOfIsRequired) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfErrorType)) {
                _tmpTermsAndConditions = null;
              } else {
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                final Boolean _tmpIsRequired;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsRequired)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsRequired);
                }
                if (_tmp_1 == null) {
                  _tmpIsRequired = null;
                } else {
                  _tmpIsRequired = _tmp_1 != 0;
                }
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
                } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final boolean _tmpIsChecked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
                _tmpIsChecked = _tmp_2 != 0;
                final PreChatErrorType _tmpErrorType;
                _tmpErrorType = PreChatErrorTypes.fromName(_cursor.getString(_cursorIndexOfErrorType));
                _tmpTermsAndConditions = new DatabaseTermsAndConditions(_tmpIsEnabled,_tmpIsRequired,_tmpLabel,_tmpIsChecked,_tmpErrorType);
              }
              final DatabaseConversation _tmpConversation;
              _tmpConversation = new DatabaseConversation(_tmpIdentifier,_tmpDeveloperName,_tmpCreatedAt,_tmpInboundHighWatermarkEntryId,_tmpOutboundHighWatermarkEntryId,_tmpLastActivityTimestamp,_tmpPreChatSubmissionTimestamp,_tmpTermsAndConditions);
              final ArrayList _tmpParticipants;
              final ByteBuffer _tmpKey_7;
              _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpParticipants = (ArrayList) _collectionIdentifierToConversationParticipantCrossRef.get(_tmpKey_7);
              final ArrayList _tmpMenu;
              final ByteBuffer _tmpKey_8;
              _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpMenu = (ArrayList) _collectionIdentifierToClientMenuEntry.get(_tmpKey_8);
              final DatabaseConversationEntry _tmpInboundHighWatermarkEntry;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_tmpKey_9 != null) {
                _tmpInboundHighWatermarkEntry = (DatabaseConversationEntry) _collectionEntryIdToMessage.get(_tmpKey_9);
              } else {
                _tmpInboundHighWatermarkEntry = null;
              }
              final DatabaseConversationEntry _tmpOutboundHighWatermarkEntry;
              final String _tmpKey_10;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpKey_10 = null;
              } else {
                _tmpKey_10 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              if (_tmpKey_10 != null) {
                _tmpOutboundHighWatermarkEntry = (DatabaseConversationEntry) _collectionEntryIdToMessage_1.get(_tmpKey_10);
              } else {
                _tmpOutboundHighWatermarkEntry = null;
              }
              final ArrayList _tmpConversationActiveParticipants;
              final ByteBuffer _tmpKey_11;
              _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpConversationActiveParticipants = (ArrayList) _collectionConversationIdentifierToConversationEntryParticipantCrossRef.get(_tmpKey_11);
              final DatabaseConversationEntry _tmpConversationLastActivityTimestamp;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              _tmpConversationLastActivityTimestamp = (DatabaseConversationEntry) _collectionLastActivityTimestampToConversationEntry.d(_tmpKey_12);
              final ArrayList _tmpPreChatFields;
              final ByteBuffer _tmpKey_13;
              _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpPreChatFields = (ArrayList) _collectionConversationIdentifierToPreChatField.get(_tmpKey_13);
              _result = new DatabaseConversationWithRelated(_tmpConversation,_tmpParticipants,_tmpMenu,_tmpInboundHighWatermarkEntry,_tmpOutboundHighWatermarkEntry,_tmpConversationActiveParticipants,_tmpConversationLastActivityTimestamp,_tmpPreChatFields);
            }
            ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement stays alive because every later
            // emission runs it again.
            _cursor.close();
          }
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }

      // The query is reused on every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object updateLastActivityTimestamp(final UUID conversationIdentifier, final long timestamp,
      xj1 continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        final zs9 _stmt = ConversationDao_Impl.accessLastActivityStatement(ConversationDao_Impl.this).acquire();
        // The timestamp is bound at positions 1 and 3 and the identifier at position 2. If the
        // statement's placeholders are reordered, these bindings have to change in step.
        _stmt.t0(1, timestamp);
        _stmt.w0(2, tia.b(conversationIdentifier));
        _stmt.t0(3, timestamp);
        // The outer finally hands the acquired statement back even when beginTransaction or the
        // execution throws, so the statement is not left checked out.
        try {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
          try {
            // The result is returned only after the transaction is marked successful. If execution
            // throws, endTransaction runs without that mark and the update is rolled back.
            final Integer _result = _stmt.r();
            ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
          }
        } finally {
          ConversationDao_Impl.accessLastActivityStatement(ConversationDao_Impl.this).release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateConversation(final ConversationUpdate conversation, xj1 continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        try {
          // As with delete, the change is committed only when handle returns. A throw leaves the
          // transaction unmarked, so it rolls back.
          int _total = ConversationDao_Impl.accessConversationUpdateAdapter(ConversationDao_Impl.this).handle(conversation);
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAttachment(final ConversationAttachmentUpdate conversation,
      xj1 continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        try {
          // This is the same commit-or-roll-back pattern, applied through the attachment update
          // adapter.
          int _total = ConversationDao_Impl.accessAttachmentUpdateAdapter(ConversationDao_Impl.this).handle(conversation);
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePreChatSubmission(final ConversationPreChatSubmissionUpdate conversation,
      xj1 continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        try {
          // This is the same commit-or-roll-back pattern, applied through the pre-chat submission
          // update adapter.
          int _total = ConversationDao_Impl.accessPreChatSubmissionUpdateAdapter(ConversationDao_Impl.this).handle(conversation);
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateMessage(final ConversationMessageUpdate conversation,
      xj1 continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        try {
          // This is the same commit-or-roll-back pattern, applied through the message update
          // adapter.
          int _total = ConversationDao_Impl.accessMessageUpdateAdapter(ConversationDao_Impl.this).handle(conversation);
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateTermsAndConditions(final ConversationTermsAndConditionsUpdate conversationTermsAndConditionsUpdate,
      xj1 continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        try {
          // This is the same commit-or-roll-back pattern, applied through the terms and conditions
          // update adapter.
          int _total = ConversationDao_Impl.accessTermsAndConditionsUpdateAdapter(ConversationDao_Impl.this).handle(conversationTermsAndConditionsUpdate);
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
          return _total;
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  public Object insertConversation(final DatabaseConversation conversation, xj1 continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).beginTransaction();
        try {
          // The long from the insertion adapter becomes the call's result. If it throws, the
          // insert is rolled back.
          long _result = ConversationDao_Impl.accessConversationInsertionAdapter(ConversationDao_Impl.this).e(conversation);
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          ConversationDao_Impl.accessDatabase(ConversationDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }
}
