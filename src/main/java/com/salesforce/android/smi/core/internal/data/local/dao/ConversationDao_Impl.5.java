package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import com.elmedor.AttachmentData;
import com.elmedor.BaseDao;
import com.elmedor.DatabaseCarouselWithRelated;
import com.elmedor.DatabaseFormInputsWithRelated;
import com.elmedor.FormResponseData;
import com.elmedor.MessageData;
import com.elmedor.MessageEntryInfo;
import com.elmedor.OptionItem2;
import com.elmedor.OptionType;
import com.elmedor.RichLinkData;
import com.elmedor.WebViewData;
import com.elmedor.bp8;
import com.elmedor.ft2;
import com.elmedor.gt2;
import com.elmedor.jg8;
import com.elmedor.ou1;
import com.elmedor.rv;
import com.elmedor.uo9;
import com.elmedor.va5;
import com.elmedor.vt1;
import com.elmedor.xo8;
import com.elmedor.y59;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import java.util.ArrayList;
import java.util.Set;

/**
 * Reads message rows and their related option items for a set of keys. It fills maps the caller
 * supplies in place, rather than returning new ones.
 */
public final class ConversationDao_Impl extends BaseDao {
    private final y59 datePickerInputStatement;

    private final xo8 database;

    private final gt2 conversationEntryAdapter;

    private final ft2 conversationAdapter;

    private final ft2 conversationUpdateAdapter;

    private final ft2 attachmentUpdateAdapter;

    private final ft2 entityAdapter4;

    private final ft2 conversationTimestampUpdateAdapter;

    /**
     * Fills, in place, the value of each entryId key in _map with a MessageData. Each MessageData
     * combines the DatabaseMessage row with that entryId and its attachment, option lists,
     * carousel, rich link, web view, form inputs and form response. Maps larger than 999 keys are
     * handed off whole to the batch path.
     */
    private void __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(@NonNull rv _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to match, so no query runs and the map is left unchanged.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query's bound parameters: fetch in batches.
        if (_map.size() > 999) {
            jg8.a(_map, false, (__tmpMap) -> fetchMessagesByEntryIdBatch(__tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `entryId` IN (");
        final int _inputSize = __mapKeySet.size();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize);
        // SQLite parameter positions start at 1. Three keys fill positions 1, 2 and 3, matching
        // the three placeholders in the IN list.
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.l0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = vt1.c(_cursor, "entryId");
            // If the key column is absent, the method returns before reading any rows. The
            // caller's map is left as it was, and the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions follow the column order of the SELECT text. Reordering or adding a
            // column there means updating these constants, or values will be read from the wrong
            // column.
            final int _cursorIndexOfEntryId = 0;
            final int _cursorIndexOfMessageType = 1;
            final int _cursorIndexOfFormatType = 2;
            final int _cursorIndexOfText = 3;
            final int _cursorIndexOfInReplyToMessageId = 4;
            final int _cursorIndexOfMessageReason = 5;

            final rv _collectionAttachment = new rv();
            final rv _collectionChoicesResponse = new rv();
            final rv _collectionSelect = new rv();
            final rv _collectionCarouselWithRelated = new rv();
            final rv _collectionRichLinkWithRelated = new rv();
            final rv _collectionWebViewWithRelated = new rv();
            final rv _collectionDatabaseFormInputsWithRelated = new rv();
            final rv _collectionFormResponseDatabaseFormResponseWithRelated = new rv();
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
                // Each key starts out mapped to null. If the related fetch finds no row, null
                // stays and is passed to MessageData as "no attachment". Putting null again for a
                // repeated entryId does no harm, because nothing has been filled in yet.
                _collectionAttachment.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
                // The containsKey check keeps one shared list per entryId even when the same
                // entryId appears on several rows. A message with no options therefore gets an
                // empty list, not null.
                if (!_collectionChoicesResponse.containsKey(_tmpKey_1)) {
                    _collectionChoicesResponse.put(_tmpKey_1, new ArrayList<OptionItem2>());
                }
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
                if (!_collectionSelect.containsKey(_tmpKey_2)) {
                    _collectionSelect.put(_tmpKey_2, new ArrayList<OptionItem2>());
                }
                _collectionCarouselWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionRichLinkWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionWebViewWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionDatabaseFormInputsWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionFormResponseDatabaseFormResponseWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
            }
            // Rewinds the cursor so the second loop reads the same rows again. Without this, the
            // first loop has left the cursor past the last row, and the second loop would build
            // nothing.
            _cursor.moveToPosition(-1);
            // The related collections must be filled before the second pass, because that pass
            // copies their values straight into each MessageData. Moving these calls below the
            // loop would store only the null and empty-list placeholders.
            __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(_collectionAttachment);
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionChoicesResponse);
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(_collectionSelect);
            __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(_collectionCarouselWithRelated);
            __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_collectionRichLinkWithRelated);
            __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(_collectionWebViewWithRelated);
            __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_collectionDatabaseFormInputsWithRelated);
            __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_collectionFormResponseDatabaseFormResponseWithRelated);
            while (_cursor.moveToNext()) {
                final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
                // Only rows whose key is in the caller's map are stored. A key that no row matches
                // keeps the value the caller put there.
                if (_map.containsKey(_tmpKey_3)) {
                    final MessageEntryInfo _tmpEntry;
                    final String _tmpEntryId;
                    _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                    final Message.ConversationEntryMessageType _tmpMessageType;
                    final String _tmpMessageType_1;
                    _tmpMessageType_1 = _cursor.getString(_cursorIndexOfMessageType);
                    _tmpMessageType = __ConversationEntryMessageType_stringToEnum(_tmpMessageType_1);
                    final MessageFormat.FormatType _tmpType;
                    final String _tmpType_1;
                    _tmpType_1 = _cursor.getString(_cursorIndexOfFormatType);
                    _tmpType = OptionType.toFormatType(_tmpType_1);
                    final String _tmpText;
                    // text, inReplyToMessageId and messageReason may be NULL in the table. They
                    // are checked first so a NULL becomes a Java null rather than a value read
                    // from an empty cell.
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                    }
                    final String _tmpInReplyTo;
                    if (_cursor.isNull(_cursorIndexOfInReplyToMessageId)) {
                        _tmpInReplyTo = null;
                    } else {
                        _tmpInReplyTo = _cursor.getString(_cursorIndexOfInReplyToMessageId);
                    }
                    final MessageReason _tmpMessageReason;
                    if (_cursor.isNull(_cursorIndexOfMessageReason)) {
                        _tmpMessageReason = null;
                    } else {
                        final String _tmpMessageReason_1;
                        _tmpMessageReason_1 = _cursor.getString(_cursorIndexOfMessageReason);
                        _tmpMessageReason = __MessageReason_stringToEnum(_tmpMessageReason_1);
                    }
                    _tmpEntry = new MessageEntryInfo(_tmpEntryId, _tmpMessageType, _tmpType, _tmpText, _tmpInReplyTo, _tmpMessageReason);
                    final AttachmentData _tmpAttachment;
                    _tmpAttachment = (AttachmentData) _collectionAttachment.get(_cursor.getString(_cursorIndexOfEntryId));

                    final ArrayList<OptionItem2> _tmpChoicesResponseCollection;
                    _tmpChoicesResponseCollection = (ArrayList<OptionItem2>) _collectionChoicesResponse.get(_cursor.getString(_cursorIndexOfEntryId));
                    final ArrayList<OptionItem2> _tmpSelectCollection;
                    _tmpSelectCollection = (ArrayList<OptionItem2>) _collectionSelect.get(_cursor.getString(_cursorIndexOfEntryId));

                    final DatabaseCarouselWithRelated _tmpCarouselWithRelated;
                    _tmpCarouselWithRelated = (DatabaseCarouselWithRelated) _collectionCarouselWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));
                    final RichLinkData _tmpRichLinkWithRelated;
                    _tmpRichLinkWithRelated = (RichLinkData) _collectionRichLinkWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));
                    final WebViewData _tmpWebViewWithRelated;
                    _tmpWebViewWithRelated = (WebViewData) _collectionWebViewWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));
                    final DatabaseFormInputsWithRelated _tmpDatabaseFormInputsWithRelated;
                    _tmpDatabaseFormInputsWithRelated = (DatabaseFormInputsWithRelated) _collectionDatabaseFormInputsWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));
                    final FormResponseData _tmpFormResponseDatabaseFormResponseWithRelated;
                    _tmpFormResponseDatabaseFormResponseWithRelated = (FormResponseData) _collectionFormResponseDatabaseFormResponseWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));

                    // Replaces the caller's value for this key. If more than one row carries the
                    // same entryId, the later row wins.
                    _map.put(_tmpKey_3, new MessageData(_tmpEntry, _tmpAttachment, _tmpChoicesResponseCollection, _tmpSelectCollection, _tmpCarouselWithRelated, _tmpRichLinkWithRelated, _tmpWebViewWithRelated, _tmpDatabaseFormInputsWithRelated, _tmpFormResponseDatabaseFormResponseWithRelated));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Works like the entryId lookup, except that each key is a replied-to message id. The matching
     * DatabaseMessage rows are found through inReplyToMessageId, so the value stored under a key
     * is a reply to that message, not the message itself.
     */
    private void __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(@NonNull rv _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            jg8.a(_map, false, (__tmpMap) -> fetchMessagesByReplyIdBatch(__tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (");
        final int _inputSize = __mapKeySet.size();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.l0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = vt1.c(_cursor, "inReplyToMessageId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The same positions apply here as in the entryId query. Only the column that is
            // matched against the keys differs.
            final int _cursorIndexOfEntryId = 0;
            final int _cursorIndexOfMessageType = 1;
            final int _cursorIndexOfFormatType = 2;
            final int _cursorIndexOfText = 3;
            final int _cursorIndexOfInReplyToMessageId = 4;
            final int _cursorIndexOfMessageReason = 5;

            final rv _collectionAttachment = new rv();
            final rv _collectionChoicesResponse = new rv();
            final rv _collectionSelect = new rv();
            final rv _collectionCarouselWithRelated = new rv();
            final rv _collectionRichLinkWithRelated = new rv();
            final rv _collectionWebViewWithRelated = new rv();
            final rv _collectionDatabaseFormInputsWithRelated = new rv();
            final rv _collectionFormResponseDatabaseFormResponseWithRelated = new rv();
            // In the first pass, every collection is keyed by the message's entryId. That holds
            // even though this query matched rows on inReplyToMessageId.
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
                _collectionAttachment.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
                if (!_collectionChoicesResponse.containsKey(_tmpKey_1)) {
                    _collectionChoicesResponse.put(_tmpKey_1, new ArrayList<OptionItem2>());
                }
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
                if (!_collectionSelect.containsKey(_tmpKey_2)) {
                    _collectionSelect.put(_tmpKey_2, new ArrayList<OptionItem2>());
                }
                _collectionCarouselWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionRichLinkWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionWebViewWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionDatabaseFormInputsWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionFormResponseDatabaseFormResponseWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(_collectionAttachment);
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionChoicesResponse);
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(_collectionSelect);
            __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(_collectionCarouselWithRelated);
            __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_collectionRichLinkWithRelated);
            __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(_collectionWebViewWithRelated);
            __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_collectionDatabaseFormInputsWithRelated);
            __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_collectionFormResponseDatabaseFormResponseWithRelated);
            while (_cursor.moveToNext()) {
                final String _tmpKey_3;
                // SQL IN never matches NULL, so rows with a null inReplyToMessageId should not
                // come back. This check keeps a null key out of _map regardless.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey_3 != null && _map.containsKey(_tmpKey_3)) {
                    final MessageEntryInfo _tmpEntry;
                    final String _tmpEntryId;
                    _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
                    final Message.ConversationEntryMessageType _tmpMessageType;
                    final String _tmpMessageType_1;
                    _tmpMessageType_1 = _cursor.getString(_cursorIndexOfMessageType);
                    _tmpMessageType = __ConversationEntryMessageType_stringToEnum(_tmpMessageType_1);
                    final MessageFormat.FormatType _tmpType;
                    final String _tmpType_1;
                    _tmpType_1 = _cursor.getString(_cursorIndexOfFormatType);
                    _tmpType = OptionType.toFormatType(_tmpType_1);
                    final String _tmpText;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                    }
                    final String _tmpInReplyTo;
                    if (_cursor.isNull(_cursorIndexOfInReplyToMessageId)) {
                        _tmpInReplyTo = null;
                    } else {
                        _tmpInReplyTo = _cursor.getString(_cursorIndexOfInReplyToMessageId);
                    }
                    final MessageReason _tmpMessageReason;
                    if (_cursor.isNull(_cursorIndexOfMessageReason)) {
                        _tmpMessageReason = null;
                    } else {
                        final String _tmpMessageReason_1;
                        _tmpMessageReason_1 = _cursor.getString(_cursorIndexOfMessageReason);
                        _tmpMessageReason = __MessageReason_stringToEnum(_tmpMessageReason_1);
                    }
                    _tmpEntry = new MessageEntryInfo(_tmpEntryId, _tmpMessageType, _tmpType, _tmpText, _tmpInReplyTo, _tmpMessageReason);
                    AttachmentData _tmpAttachment;
                    // Related data is looked up by the row's own entryId, not by the replied-to
                    // key in _tmpKey_3, because the first pass keyed every collection by entryId.
                    _tmpAttachment = (AttachmentData) _collectionAttachment.get(_cursor.getString(_cursorIndexOfEntryId));

                    ArrayList<OptionItem2> _tmpChoicesResponseCollection;
                    _tmpChoicesResponseCollection = (ArrayList<OptionItem2>) _collectionChoicesResponse.get(_cursor.getString(_cursorIndexOfEntryId));
                    ArrayList<OptionItem2> _tmpSelectCollection;
                    _tmpSelectCollection = (ArrayList<OptionItem2>) _collectionSelect.get(_cursor.getString(_cursorIndexOfEntryId));

                    DatabaseCarouselWithRelated _tmpCarouselWithRelated;
                    _tmpCarouselWithRelated = (DatabaseCarouselWithRelated) _collectionCarouselWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));
                    RichLinkData _tmpRichLinkWithRelated;
                    _tmpRichLinkWithRelated = (RichLinkData) _collectionRichLinkWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));
                    WebViewData _tmpWebViewWithRelated;
                    _tmpWebViewWithRelated = (WebViewData) _collectionWebViewWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));
                    DatabaseFormInputsWithRelated _tmpDatabaseFormInputsWithRelated;
                    _tmpDatabaseFormInputsWithRelated = (DatabaseFormInputsWithRelated) _collectionDatabaseFormInputsWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));
                    FormResponseData _tmpFormResponseDatabaseFormResponseWithRelated;
                    _tmpFormResponseDatabaseFormResponseWithRelated = (FormResponseData) _collectionFormResponseDatabaseFormResponseWithRelated.get(_cursor.getString(_cursorIndexOfEntryId));

                    // Several messages can reply to the same id, and each one overwrites the value
                    // stored under that key. With no ORDER BY in the query, which row ends up in
                    // _map is not fixed. For example, if two rows both reply to "m1", _map["m1"]
                    // holds whichever was read last.
                    _map.put(_tmpKey_3, new MessageData(_tmpEntry, _tmpAttachment, _tmpChoicesResponseCollection, _tmpSelectCollection, _tmpCarouselWithRelated, _tmpRichLinkWithRelated, _tmpWebViewWithRelated, _tmpDatabaseFormInputsWithRelated, _tmpFormResponseDatabaseFormResponseWithRelated));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to the list stored under each key every DatabaseOptionItem whose parentId equals
     * that key. Items are added to the caller's existing lists, and the method never creates a
     * list.
     */
    private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(
            @NonNull rv _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            jg8.a(_map, true, (__tmpMap) -> fetchOptionItemsByParentIdBatch(__tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (");
        final int _inputSize = __mapKeySet.size();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.l0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = vt1.c(_cursor, "parentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;

            while (_cursor.moveToNext()) {
                // The lookup casts the stored value to a list, so every non-null value in the map
                // must be an ArrayList of OptionItem2.
                final ArrayList<OptionItem2> _tmpRelation = (ArrayList<OptionItem2>) _map.get(_cursor.getString(_itemKeyIndex));
                // Keys the caller mapped to null, and rows whose key is not in the map, are
                // skipped. Only lists the caller created beforehand receive items.
                if (_tmpRelation != null) {
                    final OptionItem2 _item_1;
                    final String _tmpOptionId;
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    final String _tmpType_1;
                    _tmpType_1 = _cursor.getString(_cursorIndexOfType);
                    _tmpType = OptionType.toFormatType(_tmpType_1);
                    final int _tmpSortId;
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new OptionItem2(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends option items reached through the DatabaseChoicesResponse junction, matched on
     * optionId, to the list stored under each entryId key.
     */
    private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(
            @NonNull rv _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            jg8.a(_map, true, (__tmpMap) -> fetchChoicesResponseOptionItemsBatch(__tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        // The key column comes from the junction table, not from DatabaseOptionItem. An option
        // linked to several entries returns one row per entry, and each entry gets its own
        // OptionItem2 built from that row.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (");
        final int _inputSize = __mapKeySet.size();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            _stmt.l0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, false, null);
        try {
            // _junction.entryId.
            final int _itemKeyIndex = 6;
            // Positions 0 to 5 follow the aliased SELECT list. The junction key comes seventh,
            // after all the option columns.
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;

            while (_cursor.moveToNext()) {
                final ArrayList<OptionItem2> _tmpRelation = (ArrayList<OptionItem2>) _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final OptionItem2 _item_1;
                    final String _tmpOptionId;
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    final String _tmpType_1;
                    _tmpType_1 = _cursor.getString(_cursorIndexOfType);
                    _tmpType = OptionType.toFormatType(_tmpType_1);
                    final int _tmpSortId;
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new OptionItem2(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends option items linked through DatabaseItemWithInteractionsCrossRef to the list stored
     * under each long itemId key.
     */
    private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(
            @NonNull final va5 _map) {
        if (_map.f()) {
            return;
        }
        if (_map.l() > 999) {
            jg8.b(_map, true, (__tmpMap) -> fetchItemInteractionOptionItemsBatch(__tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        // The join is on parentId, not optionId, so one junction row brings in every option item
        // that shares that parentId. Each requested itemId can therefore gain several items, and
        // an item can appear under several itemIds.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (");
        final int _inputSize = _map.l();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize);
        int _argIndex = 1;
        // This loop walks the same count that sized the placeholder list, so every placeholder
        // receives exactly one key.
        for (int _i = 0; _i < _map.l(); _i++) {
            final long _item = _map.g(_i);
            _stmt.t0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, false, null);
        try {
            // _junction.itemId.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;

            while (_cursor.moveToNext()) {
                // The junction key is read with getLong, so the map is keyed by long values rather
                // than strings.
                final ArrayList<OptionItem2> _tmpRelation = (ArrayList<OptionItem2>) _map.d(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final OptionItem2 _item_1;
                    final String _tmpOptionId;
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    final String _tmpType_1;
                    _tmpType_1 = _cursor.getString(_cursorIndexOfType);
                    _tmpType = OptionType.toFormatType(_tmpType_1);
                    final int _tmpSortId;
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new OptionItem2(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends option items linked through DatabaseFormOptionItemCrossRef to the list stored under
     * each long parentSectionId key.
     */
    private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(
            @NonNull final va5 _map) {
        if (_map.f()) {
            return;
        }
        if (_map.l() > 999) {
            jg8.b(_map, true, (__tmpMap) -> fetchFormOptionItemsBatch(__tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = uo9.b();
        // As with the item-interaction join, the match is on parentId, so each parentSectionId
        // receives every option item under the linked parentId.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (");
        final int _inputSize = _map.l();
        uo9.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final bp8 _stmt = bp8.f(_sql, _inputSize);
        int _argIndex = 1;
        for (int _i = 0; _i < _map.l(); _i++) {
            final long _item = _map.g(_i);
            _stmt.t0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = ou1.e(database, _stmt, false, null);
        try {
            //_junction.parentSectionId.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;

            while (_cursor.moveToNext()) {
                final ArrayList<OptionItem2> _tmpRelation = (ArrayList<OptionItem2>) _map.d(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final OptionItem2 _item_1;
                    final String _tmpOptionId;
                    _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final MessageFormat.FormatType _tmpType;
                    final String _tmpType_1;
                    _tmpType_1 = _cursor.getString(_cursorIndexOfType);
                    _tmpType = OptionType.toFormatType(_tmpType_1);
                    final int _tmpSortId;
                    _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                    final String _tmpOptionValue;
                    if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                        _tmpOptionValue = null;
                    } else {
                        _tmpOptionValue = _cursor.getString(_cursorIndexOfOptionValue);
                    }
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    _item_1 = new OptionItem2(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
