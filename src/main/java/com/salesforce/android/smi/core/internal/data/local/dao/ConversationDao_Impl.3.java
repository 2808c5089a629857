package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import com.elmedor.bp8;
import com.elmedor.ft2;
import com.elmedor.gt2;
import com.elmedor.EntryMetadata;
import com.elmedor.MessageData;
import com.elmedor.ErrorInfo;
import com.elmedor.jg8;
import com.elmedor.EntryData;
import com.elmedor.DatabaseParticipant;
import com.elmedor.ou1;
import com.elmedor.rv;
import com.elmedor.ConversationEntryStatusConverter;
import com.elmedor.tia;
import com.elmedor.RoutingResultData;
import com.elmedor.ConversationDao;
import com.elmedor.uo9;
import com.elmedor.WorkResultData;
import com.elmedor.va5;
import com.elmedor.vt1;
import com.elmedor.xo8;
import com.elmedor.ConversationInputEntry;
import com.elmedor.y59;
import com.elmedor.UnknownEntryData;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * Loads conversation entries and their related rows in batches keyed by identifier, transcript
 * timestamp or conversation id, and fills caller-supplied maps in place rather than returning new
 * collections.
 */
public final class ConversationDao_Impl extends ConversationDao {
    private final xo8 database;
    private final gt2 insertionAdapter;
    private final ft2 deletionOrUpdateAdapter;
    private final ft2 secondDeletionOrUpdateAdapter;
    private final ft2 thirdDeletionOrUpdateAdapter;
    private final ft2 fourthDeletionOrUpdateAdapter;
    private final ft2 fifthDeletionOrUpdateAdapter;
    private final y59 sharedStatement;

    /**
     * Fills each requested identifier with a fully related EntryData. Identifiers with no matching
     * row keep whatever value the caller put in the map.
     */
    private void __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated(@NonNull final rv _map) {
        final Set __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Larger key sets are fetched in chunks
        if (_map.size() > 999) {
            // Above 999 keys this method builds no statement of its own and returns once the chunk
            // callback has been handed the map. As a result, a single IN list here never holds
            // more than 999 placeholders.
            jg8.a(_map, false, (it) -> fetchConversationEntryChunk(it));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        _stringBuilder.append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `identifier` IN (");
        final int _inputSize = __mapKeySet.size();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement takes exactly one argument per placeholder in the IN list; the query has
        // no other parameters.
        final bp8 _stmt = bp8.f(_sql, _inputSize + 0);
        // Statement arguments are numbered from 1, matching SQLite parameter numbering.
        int _argIndex = 1;
        for (String _item : (Set<String>) __mapKeySet) {
            _stmt.l0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, true, null);
        try {
            final int _cursorIndexOfIdentifier = vt1.c(_cursor, "identifier");
            // If the result has no identifier column, nothing is filled, and every value in the
            // map stays as the caller left it.
            if (_cursorIndexOfIdentifier == -1) {
                return;
            }
            final rv _relMap = new rv();
            final rv _relMapMessageData = new rv();
            final rv _relMapEntriesData = new rv();
            final rv _relMapSubMessagesData = new rv();
            final rv _tmpRelMapImportOtherMessageData = new rv();
            final rv _relMapRoutingResultData = new rv();
            final rv _relMapWorkResultData = new rv();
            final rv _relMapUnknownEntryData = new rv();
            // First pass collects the keys of every relation, the cursor is then rewound
            while (_cursor.moveToNext()) {
                // Column positions follow the SELECT list: 7 is entryId and 2 is identifier. Every
                // relation map is keyed by entryId except the import-other-message map, which is
                // keyed by identifier. If the SELECT columns are reordered without updating these
                // indices, the relations are keyed on the wrong values.
                final String _tmpKey = _cursor.getString(7);
                _relMap.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(7);
                _relMapMessageData.put(_tmpKey_1, null);
                final String _tmpKey_2 = _cursor.getString(7);
                // One list is created per entryId, so repeated rows for the same entry share it.
                // An entry with no child rows gets an empty list, not null.
                if (!_relMapEntriesData.containsKey(_tmpKey_2)) {
                    _relMapEntriesData.put(_tmpKey_2, new ArrayList<>());
                }
                final String _tmpKey_3 = _cursor.getString(7);
                _relMapSubMessagesData.put(_tmpKey_3, null);
                final String _tmpKey_4 = _cursor.getString(2);
                _tmpRelMapImportOtherMessageData.put(_tmpKey_4, null);
                final String _tmpKey_5 = _cursor.getString(7);
                _relMapRoutingResultData.put(_tmpKey_5, null);
                final String _tmpKey_6 = _cursor.getString(7);
                _relMapWorkResultData.put(_tmpKey_6, null);
                final String _tmpKey_7 = _cursor.getString(7);
                _relMapUnknownEntryData.put(_tmpKey_7, null);
            }
            // Rewinding to -1 makes the next moveToNext land on the first row again; without it
            // the second pass would see no rows. The nested fetches run between the two passes
            // because the second pass reads the values they put into the relation maps.
            _cursor.moveToPosition(-1);
            // Each nested fetch receives maps whose values are null placeholders, except the
            // entries map, whose values are empty lists. A key with no matching row keeps its
            // placeholder, so that relation reaches EntryData as null.
            __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_relMap);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(_relMapMessageData);
            __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_relMapEntriesData);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_relMapSubMessagesData);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_tmpRelMapImportOtherMessageData);
            __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_relMapRoutingResultData);
            __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(_relMapWorkResultData);
            __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(_relMapUnknownEntryData);
            while (_cursor.moveToNext()) {
                final String _tmpKey_8 = _cursor.getString(_cursorIndexOfIdentifier);
                // Only rows whose identifier was requested are stored. The put replaces the
                // caller's placeholder; if two rows share an identifier, the later row wins.
                if (_map.containsKey(_tmpKey_8)) {
                    final String _tmpSenderDisplayName = _cursor.getString(0);
                    final UUID _tmpConversationId = tia.a(_cursor.getBlob(1));
                    final String _tmpIdentifier = _cursor.getString(2);
                    // Entry type is stored as text and mapped back through
                    // __ConversationEntryType_stringToEnum.
                    final ConversationEntryType _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
                    // transcriptedTimestamp may be null, but timestamp is read as a primitive long
                    // with no null check.
                    final Long _tmpTranscriptedTimestamp = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    final long _tmpTimestamp = _cursor.getLong(5);
                    // Status is stored as an integer code and mapped back through
                    // ConversationEntryStatusConverter.fromCode.
                    final ConversationEntryStatus _tmpStatus = ConversationEntryStatusConverter.fromCode(_cursor.getInt(6));
                    final String _tmpEntryId = _cursor.getString(7);
                    // isDirty is stored as an integer; any nonzero value reads as true.
                    final boolean _tmpIsDirty = _cursor.getInt(8) != 0;
                    final ErrorInfo _tmpErrorInfo;
                    // ErrorInfo is null only when both the message and the code are null. If only
                    // one is present, the other field is passed as null.
                    if (_cursor.isNull(9) && _cursor.isNull(10)) {
                        _tmpErrorInfo = null;
                    } else {
                        final String _tmpErrorMessage = _cursor.isNull(9) ? null : _cursor.getString(9);
                        final Integer _tmpErrorCode = _cursor.isNull(10) ? null : Integer.valueOf(_cursor.getInt(10));
                        _tmpErrorInfo = new ErrorInfo(_tmpErrorMessage, _tmpErrorCode);
                    }
                    final EntryMetadata _tmpDatabaseConversationEntryEntryMetadata = new EntryMetadata(_tmpSenderDisplayName, _tmpConversationId, _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp, _tmpStatus, _tmpErrorInfo, _tmpEntryId, _tmpIsDirty);
                    // Every relation except the import message is looked up by entryId again. This
                    // matches how the keys were collected in the first pass.
                    final DatabaseParticipant _tmpParticipantDataRelation = (DatabaseParticipant) _relMap.get(_cursor.getString(7));
                    final MessageData _tmpMessageDataRelation = (MessageData) _relMapMessageData.get(_cursor.getString(7));
                    final ArrayList _tmpEntriesDataCollection = (ArrayList) _relMapEntriesData.get(_cursor.getString(7));
                    final MessageData _tmpSubMessageDataRelation = (MessageData) _relMapSubMessagesData.get(_cursor.getString(7));
                    // The import-other-message relation is read by identifier, column 2, because
                    // that is how its map was keyed in the first pass.
                    final MessageData _tmpImportOtherMessageDataRelation = (MessageData) _tmpRelMapImportOtherMessageData.get(_cursor.getString(2));
                    final RoutingResultData _tmpRoutingResultDataRelation = (RoutingResultData) _relMapRoutingResultData.get(_cursor.getString(7));
                    final WorkResultData _tmpWorkResultDataRelation = (WorkResultData) _relMapWorkResultData.get(_cursor.getString(7));
                    final UnknownEntryData _tmpUnknownEntryDataRelation = (UnknownEntryData) _relMapUnknownEntryData.get(_cursor.getString(7));
                    // The result replaces the value under the requested identifier, so the map
                    // passed in is also the output.
                    _map.put(_tmpKey_8, new EntryData(_tmpDatabaseConversationEntryEntryMetadata, _tmpParticipantDataRelation, _tmpMessageDataRelation, _tmpEntriesDataCollection, _tmpSubMessageDataRelation, _tmpImportOtherMessageDataRelation, _tmpRoutingResultDataRelation, _tmpWorkResultDataRelation, _tmpUnknownEntryDataRelation));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads entries with all of their relations, the same way the identifier variant does, but the
     * requested keys are transcriptedTimestamp values bound as longs.
     */
    private void __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated_1(@NonNull final va5 _map) {
        if (_map.f()) {
            return;
        }
        if (_map.l() > 999) {
            jg8.b(_map, false, (it) -> fetchConversationEntryByTimestampChunk(it));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        _stringBuilder.append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `transcriptedTimestamp` IN (");
        final int _inputSize = _map.l();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize + 0);
        int _argIndex = 1;
        // The same count sizes the placeholder list and bounds this loop, so every placeholder
        // receives exactly one argument.
        for (int i = 0; i < _map.l(); i++) {
            final long _item = _map.g(i);
            _stmt.t0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, true, null);
        try {
            final int _cursorIndexOfTranscriptedTimestamp = vt1.c(_cursor, "transcriptedTimestamp");
            // If the result has no transcriptedTimestamp column, no entry is loaded.
            if (_cursorIndexOfTranscriptedTimestamp == -1) {
                return;
            }
            final rv _relMap = new rv();
            final rv _relMapMessageData = new rv();
            final rv _relMapEntriesData = new rv();
            final rv _relMapSubMessagesData = new rv();
            final rv _tmpRelMapImportOtherMessageData = new rv();
            final rv _relMapRoutingResultData = new rv();
            final rv _relMapWorkResultData = new rv();
            final rv _relMapUnknownEntryData = new rv();
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(7);
                _relMap.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(7);
                _relMapMessageData.put(_tmpKey_1, null);
                final String _tmpKey_2 = _cursor.getString(7);
                if (!_relMapEntriesData.containsKey(_tmpKey_2)) {
                    _relMapEntriesData.put(_tmpKey_2, new ArrayList<>());
                }
                final String _tmpKey_3 = _cursor.getString(7);
                _relMapSubMessagesData.put(_tmpKey_3, null);
                final String _tmpKey_4 = _cursor.getString(2);
                _tmpRelMapImportOtherMessageData.put(_tmpKey_4, null);
                final String _tmpKey_5 = _cursor.getString(7);
                _relMapRoutingResultData.put(_tmpKey_5, null);
                final String _tmpKey_6 = _cursor.getString(7);
                _relMapWorkResultData.put(_tmpKey_6, null);
                final String _tmpKey_7 = _cursor.getString(7);
                _relMapUnknownEntryData.put(_tmpKey_7, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_relMap);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(_relMapMessageData);
            __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_relMapEntriesData);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_relMapSubMessagesData);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_tmpRelMapImportOtherMessageData);
            __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_relMapRoutingResultData);
            __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(_relMapWorkResultData);
            __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(_relMapUnknownEntryData);
            while (_cursor.moveToNext()) {
                final Long _tmpKey_8;
                // A null transcriptedTimestamp leaves the key null, and the null check below skips
                // that row before any lookup.
                if (_cursor.isNull(_cursorIndexOfTranscriptedTimestamp)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _cursor.getLong(_cursorIndexOfTranscriptedTimestamp);
                }
                if (_tmpKey_8 != null && _map.c(_tmpKey_8)) {
                    final String _tmpSenderDisplayName = _cursor.getString(0);
                    final UUID _tmpConversationId = tia.a(_cursor.getBlob(1));
                    final String _tmpIdentifier = _cursor.getString(2);
                    final ConversationEntryType _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
                    final Long _tmpTranscriptedTimestamp = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    final long _tmpTimestamp = _cursor.getLong(5);
                    final ConversationEntryStatus _tmpStatus = ConversationEntryStatusConverter.fromCode(_cursor.getInt(6));
                    final String _tmpEntryId = _cursor.getString(7);
                    final boolean _tmpIsDirty = _cursor.getInt(8) != 0;
                    final ErrorInfo _tmpErrorInfo;
                    if (_cursor.isNull(9) && _cursor.isNull(10)) {
                        _tmpErrorInfo = null;
                    } else {
                        final String _tmpErrorMessage = _cursor.isNull(9) ? null : _cursor.getString(9);
                        final Integer _tmpErrorCode = _cursor.isNull(10) ? null : Integer.valueOf(_cursor.getInt(10));
                        _tmpErrorInfo = new ErrorInfo(_tmpErrorMessage, _tmpErrorCode);
                    }
                    final EntryMetadata _tmpDatabaseConversationEntryEntryMetadata = new EntryMetadata(_tmpSenderDisplayName, _tmpConversationId, _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp, _tmpStatus, _tmpErrorInfo, _tmpEntryId, _tmpIsDirty);
                    final DatabaseParticipant _tmpParticipantDataRelation = (DatabaseParticipant) _relMap.get(_cursor.getString(7));
                    final MessageData _tmpMessageDataRelation = (MessageData) _relMapMessageData.get(_cursor.getString(7));
                    final ArrayList _tmpEntriesDataCollection = (ArrayList) _relMapEntriesData.get(_cursor.getString(7));
                    final MessageData _tmpSubMessageDataRelation = (MessageData) _relMapSubMessagesData.get(_cursor.getString(7));
                    final MessageData _tmpImportOtherMessageDataRelation = (MessageData) _tmpRelMapImportOtherMessageData.get(_cursor.getString(2));
                    final RoutingResultData _tmpRoutingResultDataRelation = (RoutingResultData) _relMapRoutingResultData.get(_cursor.getString(7));
                    final WorkResultData _tmpWorkResultDataRelation = (WorkResultData) _relMapWorkResultData.get(_cursor.getString(7));
                    final UnknownEntryData _tmpUnknownEntryDataRelation = (UnknownEntryData) _relMapUnknownEntryData.get(_cursor.getString(7));
                    final EntryData _tmpDatabaseConversationEntryWithRelated = new EntryData(_tmpDatabaseConversationEntryEntryMetadata, _tmpParticipantDataRelation, _tmpMessageDataRelation, _tmpEntriesDataCollection, _tmpSubMessageDataRelation, _tmpImportOtherMessageDataRelation, _tmpRoutingResultDataRelation, _tmpWorkResultDataRelation, _tmpUnknownEntryDataRelation);
                    _map.h(_tmpKey_8, _tmpDatabaseConversationEntryWithRelated);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads entries reached through the DatabaseActiveParticipant junction for a set of
     * conversation ids. An entry linked to several requested conversations is built once per
     * junction row and lands in each of those conversations' lists. Unlike the other loaders, no
     * column lookup is checked here; column 11 is read by position.
     */
    private void __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated_2(@NonNull final rv _map) {
        final Set __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            jg8.a(_map, true, (it) -> fetchConversationEntryByConversationChunk(it));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        _stringBuilder.append("SELECT `DatabaseConversationEntry`.`senderDisplayName` AS `senderDisplayName`,`DatabaseConversationEntry`.`conversationId` AS `conversationId`,`DatabaseConversationEntry`.`identifier` AS `identifier`,`DatabaseConversationEntry`.`entryType` AS `entryType`,`DatabaseConversationEntry`.`transcriptedTimestamp` AS `transcriptedTimestamp`,`DatabaseConversationEntry`.`timestamp` AS `timestamp`,`DatabaseConversationEntry`.`status` AS `status`,`DatabaseConversationEntry`.`entryId` AS `entryId`,`DatabaseConversationEntry`.`isDirty` AS `isDirty`,`DatabaseConversationEntry`.`errorMessage` AS `errorMessage`,`DatabaseConversationEntry`.`errorCode` AS `errorCode`,_junction.`conversationId` FROM `DatabaseActiveParticipant` AS _junction INNER JOIN `DatabaseConversationEntry` ON (_junction.`entryId` = `DatabaseConversationEntry`.`entryId`) WHERE _junction.`conversationId` IN (");
        final int _inputSize = __mapKeySet.size();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (ByteBuffer _item : (Set<ByteBuffer>) __mapKeySet) {
            // The whole backing array of each key buffer is bound, whatever its position or limit,
            // so each key must be a buffer whose array holds exactly the conversation id bytes.
            _stmt.w0(_argIndex, _item.array());
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, true, null);
        try {
            final rv _relMap = new rv();
            final rv _relMapMessageData = new rv();
            final rv _relMapEntriesData = new rv();
            final rv _relMapSubMessagesData = new rv();
            final rv _tmpRelMapImportOtherMessageData = new rv();
            final rv _relMapRoutingResultData = new rv();
            final rv _relMapWorkResultData = new rv();
            final rv _relMapUnknownEntryData = new rv();
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(7);
                _relMap.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(7);
                _relMapMessageData.put(_tmpKey_1, null);
                final String _tmpKey_2 = _cursor.getString(7);
                if (!_relMapEntriesData.containsKey(_tmpKey_2)) {
                    _relMapEntriesData.put(_tmpKey_2, new ArrayList<>());
                }
                final String _tmpKey_3 = _cursor.getString(7);
                _relMapSubMessagesData.put(_tmpKey_3, null);
                final String _tmpKey_4 = _cursor.getString(2);
                _tmpRelMapImportOtherMessageData.put(_tmpKey_4, null);
                final String _tmpKey_5 = _cursor.getString(7);
                _relMapRoutingResultData.put(_tmpKey_5, null);
                final String _tmpKey_6 = _cursor.getString(7);
                _relMapWorkResultData.put(_tmpKey_6, null);
                final String _tmpKey_7 = _cursor.getString(7);
                _relMapUnknownEntryData.put(_tmpKey_7, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_relMap);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(_relMapMessageData);
            __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_relMapEntriesData);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_relMapSubMessagesData);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_tmpRelMapImportOtherMessageData);
            __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_relMapRoutingResultData);
            __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(_relMapWorkResultData);
            __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(_relMapUnknownEntryData);
            // Rows are matched by the junction's conversation id, not by the entry's own
            // conversationId in column 1.
            while (_cursor.moveToNext()) {
                // Column 11 holds the junction's conversationId
                final ArrayList _tmpMemberMapList = (ArrayList) _map.get(ByteBuffer.wrap(_cursor.getBlob(11)));
                if (_tmpMemberMapList != null) {
                    final String _tmpSenderDisplayName = _cursor.getString(0);
                    final UUID _tmpConversationId = tia.a(_cursor.getBlob(1));
                    final String _tmpIdentifier = _cursor.getString(2);
                    final ConversationEntryType _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
                    final Long _tmpTranscriptedTimestamp = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    final long _tmpTimestamp = _cursor.getLong(5);
                    final ConversationEntryStatus _tmpStatus = ConversationEntryStatusConverter.fromCode(_cursor.getInt(6));
                    final String _tmpEntryId = _cursor.getString(7);
                    final boolean _tmpIsDirty = _cursor.getInt(8) != 0;
                    final ErrorInfo _tmpErrorInfo;
                    if (_cursor.isNull(9) && _cursor.isNull(10)) {
                        _tmpErrorInfo = null;
                    } else {
                        final String _tmpErrorMessage = _cursor.isNull(9) ? null : _cursor.getString(9);
                        final Integer _tmpErrorCode = _cursor.isNull(10) ? null : Integer.valueOf(_cursor.getInt(10));
                        _tmpErrorInfo = new ErrorInfo(_tmpErrorMessage, _tmpErrorCode);
                    }
                    final EntryMetadata _tmpDatabaseConversationEntryEntryMetadata = new EntryMetadata(_tmpSenderDisplayName, _tmpConversationId, _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp, _tmpStatus, _tmpErrorInfo, _tmpEntryId, _tmpIsDirty);
                    final DatabaseParticipant _tmpParticipantDataRelation = (DatabaseParticipant) _relMap.get(_cursor.getString(7));
                    final MessageData _tmpMessageDataRelation = (MessageData) _relMapMessageData.get(_cursor.getString(7));
                    final ArrayList _tmpEntriesDataCollection = (ArrayList) _relMapEntriesData.get(_cursor.getString(7));
                    final MessageData _tmpSubMessageDataRelation = (MessageData) _relMapSubMessagesData.get(_cursor.getString(7));
                    final MessageData _tmpImportOtherMessageDataRelation = (MessageData) _tmpRelMapImportOtherMessageData.get(_cursor.getString(2));
                    final RoutingResultData _tmpRoutingResultDataRelation = (RoutingResultData) _relMapRoutingResultData.get(_cursor.getString(7));
                    final WorkResultData _tmpWorkResultDataRelation = (WorkResultData) _relMapWorkResultData.get(_cursor.getString(7));
                    final UnknownEntryData _tmpUnknownEntryDataRelation = (UnknownEntryData) _relMapUnknownEntryData.get(_cursor.getString(7));
                    // The map values are lists and each matching row is appended, so one
                    // conversation collects all of its joined entries. The lists must exist before
                    // the call, because a missing list means the row is dropped.
                    _tmpMemberMapList.add(new EntryData(_tmpDatabaseConversationEntryEntryMetadata, _tmpParticipantDataRelation, _tmpMessageDataRelation, _tmpEntriesDataCollection, _tmpSubMessageDataRelation, _tmpImportOtherMessageDataRelation, _tmpRoutingResultDataRelation, _tmpWorkResultDataRelation, _tmpUnknownEntryDataRelation));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads date picker inputs for a set of parent section ids bound as longs. Each matching row
     * becomes a ConversationInputEntry.PlainInput.
     */
    private void __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(@NonNull final va5 _map) {
        if (_map.f()) {
            return;
        }
        if (_map.l() > 999) {
            jg8.b(_map, false, (it) -> fetchDatePickerInputChunk(it));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (");
        final int _inputSize = _map.l();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int i = 0; i < _map.l(); i++) {
            final long _item = _map.g(i);
            _stmt.t0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, false, null);
        try {
            final int _cursorIndexOfParentSectionId = vt1.c(_cursor, "parentSectionId");
            // If the parentSectionId column is missing, no input is loaded.
            if (_cursorIndexOfParentSectionId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfParentSectionId);
                if (_map.c(_tmpKey)) {
                    final long _tmpParentSectionId;
                    _tmpParentSectionId = _cursor.getLong(0);
                    final String _tmpId;
                    _tmpId = _cursor.getString(1);
                    final String _tmpLabel;
                    _tmpLabel = _cursor.getString(2);
                    final String _tmpHintText;
                    // Hint text and the four date columns may be null. The id, label and inputType
                    // columns are read without a null check.
                    if (_cursor.isNull(3)) {
                        _tmpHintText = null;
                    } else {
                        _tmpHintText = _cursor.getString(3);
                    }
                    // required is a nullable Boolean: a null column stays null rather than
                    // becoming false, and any nonzero value means true.
                    final Boolean _tmpRequired;
                    final Integer _tmp;
                    if (_cursor.isNull(4)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(4);
                    }
                    if (_tmp == null) {
                        _tmpRequired = null;
                    } else {
                        _tmpRequired = (_tmp) != 0;
                    }
                    final String _tmpDateFormat;
                    if (_cursor.isNull(5)) {
                        _tmpDateFormat = null;
                    } else {
                        _tmpDateFormat = _cursor.getString(5);
                    }
                    final String _tmpStartDate;
                    if (_cursor.isNull(6)) {
                        _tmpStartDate = null;
                    } else {
                        _tmpStartDate = _cursor.getString(6);
                    }
                    final String _tmpMinimumDate;
                    if (_cursor.isNull(7)) {
                        _tmpMinimumDate = null;
                    } else {
                        _tmpMinimumDate = _cursor.getString(7);
                    }
                    final String _tmpMaximumDate;
                    if (_cursor.isNull(8)) {
                        _tmpMaximumDate = null;
                    } else {
                        _tmpMaximumDate = _cursor.getString(8);
                    }
                    final Input.InputType _tmpInputType;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(9);
                    // The input type is stored as text and mapped back through
                    // __InputType_stringToEnum.
                    _tmpInputType = __InputType_stringToEnum(_tmp_1);
                    final ConversationInputEntry.PlainInput _tmpDatabaseInputDatabaseDatePickerInput = new ConversationInputEntry.PlainInput(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText, _tmpRequired, _tmpDateFormat, _tmpStartDate, _tmpMinimumDate, _tmpMaximumDate, _tmpInputType);
                    _map.h(_tmpKey, _tmpDatabaseInputDatabaseDatePickerInput);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
