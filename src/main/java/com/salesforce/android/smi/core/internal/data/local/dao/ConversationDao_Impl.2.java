package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import com.elmedor.ArrayMap;
import com.elmedor.AttachmentData;
import com.elmedor.BatchExecutor;
import com.elmedor.ConversationDao;
import com.elmedor.CursorUtil;
import com.elmedor.DBUtil;
import com.elmedor.DatabaseActiveParticipant;
import com.elmedor.DatabaseCarousel;
import com.elmedor.DatabaseCarouselWithRelated;
import com.elmedor.InsertionAdapter;
import com.elmedor.MapBatchUtils;
import com.elmedor.RoomDatabase;
import com.elmedor.RoomSQLiteQuery;
import com.elmedor.StringUtil;
import com.elmedor.UUIDUtil;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * Reads conversation data from the RoomDatabase. Stored enum columns are converted by name with
 * the helpers below. Related rows are attached by the __fetchRelationship methods, each of which
 * fills a map the caller passes in, keyed by the parent id.
 */
public final class ConversationDao_Impl extends ConversationDao {
  private final RoomDatabase database;

  private final InsertionAdapter __insertionAdapterOfDatabaseConversationEntry;

    private final BatchExecutor __updateAdapterOfDatabaseAttachment;

    private final BatchExecutor __secondBatchExecutor;

    private final BatchExecutor __thirdBatchExecutor;

    /**
     * Each stringToEnum helper maps a stored name back to its constant by exact, case-sensitive
     * match. An unknown name throws IllegalArgumentException. Renaming or removing a constant
     * therefore makes existing rows that hold the old name unreadable.
     */
    private RoutingWorkType __RoutingWorkType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "Assigned": return RoutingWorkType.Assigned;
            case "Accepted": return RoutingWorkType.Accepted;
            case "Declined": return RoutingWorkType.Declined;
            case "Closed": return RoutingWorkType.Closed;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private InputValue.InputValueType __InputValueType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "SingleInputValue": return InputValue.InputValueType.SingleInputValue;
            case "SelectedOptionsInputValue": return InputValue.InputValueType.SelectedOptionsInputValue;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private RoutingType __RoutingType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "Initial": return RoutingType.Initial;
            case "Transfer": return RoutingType.Transfer;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private MessageReason __MessageReason_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "AutomatedResponse": return MessageReason.AutomatedResponse;
            case "Consent": return MessageReason.Consent;
            case "Unknown": return MessageReason.Unknown;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private PreChatErrorType __PreChatErrorType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "None": return PreChatErrorType.None;
            case "RequiredField": return PreChatErrorType.RequiredField;
            case "MaxLength": return PreChatErrorType.MaxLength;
            case "RequiresTermsAccepted": return PreChatErrorType.RequiresTermsAccepted;
            case "EmailFormat": return PreChatErrorType.EmailFormat;
            case "NumberFormat": return PreChatErrorType.NumberFormat;
            case "PhoneFormat": return PreChatErrorType.PhoneFormat;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * This is the inverse of __PreChatErrorType_stringToEnum. Both switches must list the same
     * names, or a value written here cannot be read back.
     */
    private String __PreChatErrorType_enumToString(@NonNull final PreChatErrorType _value) {
        switch (_value) {
            case None: return "None";
            case RequiredField: return "RequiredField";
            case MaxLength: return "MaxLength";
            case RequiresTermsAccepted: return "RequiresTermsAccepted";
            case EmailFormat: return "EmailFormat";
            case NumberFormat: return "NumberFormat";
            case PhoneFormat: return "PhoneFormat";
            // Reached only if a constant is added to PreChatErrorType without a matching case
            // here.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    private RoutingFailureType __RoutingFailureType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "None": return RoutingFailureType.None;
            case "Cancelled": return RoutingFailureType.Cancelled;
            case "SubmissionError": return RoutingFailureType.SubmissionError;
            case "RoutingError": return RoutingFailureType.RoutingError;
            case "Unknown": return RoutingFailureType.Unknown;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private Input.TextInput.TextContentType __TextContentType_stringToEnum(
            @NonNull final String _value) {
        switch (_value) {
            case "JobTitle": return Input.TextInput.TextContentType.JobTitle;
            case "NamePrefix": return Input.TextInput.TextContentType.NamePrefix;
            case "Location": return Input.TextInput.TextContentType.Location;
            case "Nickname": return Input.TextInput.TextContentType.Nickname;
            case "OrganizationName": return Input.TextInput.TextContentType.OrganizationName;
            case "Name": return Input.TextInput.TextContentType.Name;
            case "NameSuffix": return Input.TextInput.TextContentType.NameSuffix;
            case "GivenName": return Input.TextInput.TextContentType.GivenName;
            case "MiddleName": return Input.TextInput.TextContentType.MiddleName;
            case "FamilyName": return Input.TextInput.TextContentType.FamilyName;
            case "CountryName": return Input.TextInput.TextContentType.CountryName;
            case "EmailAddress": return Input.TextInput.TextContentType.EmailAddress;
            case "FullStreetAddress": return Input.TextInput.TextContentType.FullStreetAddress;
            case "PostalCode": return Input.TextInput.TextContentType.PostalCode;
            case "StreetAddressLine1": return Input.TextInput.TextContentType.StreetAddressLine1;
            case "StreetAddressLine2": return Input.TextInput.TextContentType.StreetAddressLine2;
            case "AddressCity": return Input.TextInput.TextContentType.AddressCity;
            case "AddressState": return Input.TextInput.TextContentType.AddressState;
            case "Sublocality": return Input.TextInput.TextContentType.Sublocality;
            case "AddressCityAndState": return Input.TextInput.TextContentType.AddressCityAndState;
            case "TelephoneNumber": return Input.TextInput.TextContentType.TelephoneNumber;
            case "URL": return Input.TextInput.TextContentType.URL;
            case "CreditCardNumber": return Input.TextInput.TextContentType.CreditCardNumber;
            case "Username": return Input.TextInput.TextContentType.Username;
            case "Password": return Input.TextInput.TextContentType.Password;
            case "NewPassword": return Input.TextInput.TextContentType.NewPassword;
            case "OneTimeCode": return Input.TextInput.TextContentType.OneTimeCode;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private Value.ValueType __ValueType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "TextValue": return Value.ValueType.TextValue;
            case "IntegerValue": return Value.ValueType.IntegerValue;
            case "DoubleValue": return Value.ValueType.DoubleValue;
            case "DateValue": return Value.ValueType.DateValue;
            case "UrlValue": return Value.ValueType.UrlValue;
            case "DateTimeValue": return Value.ValueType.DateTimeValue;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Only one section type is accepted, and any other stored name throws.
     */
    private InputSection.SectionType __SectionType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "SingleInputSection": return InputSection.SectionType.SingleInputSection;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private PreChatFieldType __PreChatFieldType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "Text": return PreChatFieldType.Text;
            case "Number": return PreChatFieldType.Number;
            case "Email": return PreChatFieldType.Email;
            case "Phone": return PreChatFieldType.Phone;
            case "ChoiceList": return PreChatFieldType.ChoiceList;
            case "Checkbox": return PreChatFieldType.Checkbox;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private Input.TextInput.TextInputType __TextInputType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "Singleline": return Input.TextInput.TextInputType.Singleline;
            case "Multiline": return Input.TextInput.TextInputType.Multiline;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private Input.TextInput.TextKeyboardType __TextKeyboardType_stringToEnum(
            @NonNull final String _value) {
        switch (_value) {
            case "Default": return Input.TextInput.TextKeyboardType.Default;
            case "AsciiCapable": return Input.TextInput.TextKeyboardType.AsciiCapable;
            case "NumbersAndPunctuation": return Input.TextInput.TextKeyboardType.NumbersAndPunctuation;
            case "URL": return Input.TextInput.TextKeyboardType.URL;
            case "NumberPad": return Input.TextInput.TextKeyboardType.NumberPad;
            case "PhonePad": return Input.TextInput.TextKeyboardType.PhonePad;
            case "NamePhonePad": return Input.TextInput.TextKeyboardType.NamePhonePad;
            case "EmailAddress": return Input.TextInput.TextKeyboardType.EmailAddress;
            case "DecimalPad": return Input.TextInput.TextKeyboardType.DecimalPad;
            case "Twitter": return Input.TextInput.TextKeyboardType.Twitter;
            case "WebSearch": return Input.TextInput.TextKeyboardType.WebSearch;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    private ParticipantChangedOperation __ParticipantChangedOperation_stringToEnum(
            @NonNull final String _value) {
        switch (_value) {
            case "Unknown": return ParticipantChangedOperation.Unknown;
            case "Add": return ParticipantChangedOperation.Add;
            case "Remove": return ParticipantChangedOperation.Remove;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Fills the caller's lists in place. For each conversationId key, it appends one
     * DatabaseActiveParticipant per matching row. An empty map runs no query.
     */
    private void __fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoViewsDatabaseActiveParticipant(
            @NonNull final ArrayMap<ByteBuffer, ArrayList<DatabaseActiveParticipant>> _map) {
        final Set<ByteBuffer> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Maps with more keys than one query can bind are fetched in batches.
        if (_map.size() > 999) {
            // The flag is true here and for the other list-valued map, and false for the maps that
            // hold a single value per key.
            MapBatchUtils.applyInBatches(_map, true, batch -> fetchActiveParticipantsInBatch(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order in this SELECT fixes the indexes 0, 1 and 2 read in the loop below.
        _stringBuilder.append("SELECT `conversationId`,`subject`,`entryId` FROM `DatabaseActiveParticipant` WHERE `conversationId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count passed here equals the number of placeholders appended above, and the
        // two must stay equal.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (ByteBuffer _item : __mapKeySet) {
      // This binds the whole backing array, so each key buffer must wrap exactly the id bytes,
      // with no offset and no extra capacity.
      _stmt.bindBlob(_argIndex, _item.array());
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "conversationId");
            // If the key column is missing, the method returns with the map untouched, and every
            // list stays as the caller passed it.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                final byte[] _tmpBlob = _cursor.getBlob(_itemKeyIndex);
        // ByteBuffer equality and hashing compare the remaining bytes, not identity. A fresh wrap
        // of the stored blob therefore finds the caller's key that holds the same UUID bytes.
        _tmpKey = ByteBuffer.wrap(_tmpBlob);
                final ArrayList<DatabaseActiveParticipant> _tmpRelation = _map.get(_tmpKey);
                // Rows whose key is not in the map are skipped, so no list is created for them.
                if (_tmpRelation != null) {
                    final UUID _tmpConversationId;
                    final byte[] _tmp;
          // Column 0 is conversationId again, read as a UUID for the participant object.
          _tmp = _cursor.getBlob(0);
          _tmpConversationId = UUIDUtil.convertByteToUUID(_tmp);
                    final String _tmpSubject;
          if (_cursor.isNull(1)) {
              _tmpSubject = null;
          } else {
              _tmpSubject = _cursor.getString(1);
          }
                    final String _tmpEntryId;
          if (_cursor.isNull(2)) {
              _tmpEntryId = null;
          } else {
              _tmpEntryId = _cursor.getString(2);
          }
                    final DatabaseActiveParticipant _item_1;
          _item_1 = new DatabaseActiveParticipant(_tmpConversationId,_tmpSubject,_tmpEntryId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return when
            // the key column is missing.
            _cursor.close();
        }
    }

    /**
     * For each parentEntryId key, sets a single AttachmentData built from a matching row. Keys
     * with no matching row keep whatever value the caller stored.
     */
    private void __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(
            @NonNull final ArrayMap<String, AttachmentData> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // 999 is SQLite's long-standing default limit on bound parameters per statement, so one IN
        // list cannot hold more keys than that.
        if (_map.size() > 999) {
            MapBatchUtils.applyInBatches(_map, false, batch -> fetchAttachmentsInBatch(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
      } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
      }
                // This check keeps the map from gaining new keys. A NULL parentEntryId never
                // matches an IN list, so rows with a null key are not returned.
                if (_map.containsKey(_tmpKey)) {
                    final AttachmentData _item_1;
                    final String _tmpId;
          if (_cursor.isNull(0)) {
              _tmpId = null;
          } else {
              _tmpId = _cursor.getString(0);
          }
                    final String _tmpName;
          if (_cursor.isNull(1)) {
              _tmpName = null;
          } else {
              _tmpName = _cursor.getString(1);
          }
                    final String _tmpMimeType;
          if (_cursor.isNull(2)) {
              _tmpMimeType = null;
          } else {
              _tmpMimeType = _cursor.getString(2);
          }
                    final String _tmpUrl;
          if (_cursor.isNull(3)) {
              _tmpUrl = null;
          } else {
              _tmpUrl = _cursor.getString(3);
          }
                    final String _tmpParentEntryId;
          if (_cursor.isNull(4)) {
              _tmpParentEntryId = null;
          } else {
              _tmpParentEntryId = _cursor.getString(4);
          }
          _item_1 = new AttachmentData(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId);
                    // put replaces the value, so when several attachments share one parentEntryId,
                    // the last row read wins.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends every attachment whose parentEntryId matches a key to that key's list. The carousel
     * lookup uses this for its attachments.
     */
    private void __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment_1(
            @NonNull final ArrayMap<String, ArrayList<AttachmentData>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            MapBatchUtils.applyInBatches(_map, true, batch -> fetchAttachmentListsInBatch(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
      } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
      }
                final ArrayList<AttachmentData> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final AttachmentData _item_1;
                    final String _tmpId;
          if (_cursor.isNull(0)) {
              _tmpId = null;
          } else {
              _tmpId = _cursor.getString(0);
          }
                    final String _tmpName;
          if (_cursor.isNull(1)) {
              _tmpName = null;
          } else {
              _tmpName = _cursor.getString(1);
          }
                    final String _tmpMimeType;
          if (_cursor.isNull(2)) {
              _tmpMimeType = null;
          } else {
              _tmpMimeType = _cursor.getString(2);
          }
                    final String _tmpUrl;
          if (_cursor.isNull(3)) {
              _tmpUrl = null;
          } else {
              _tmpUrl = _cursor.getString(3);
          }
                    final String _tmpParentEntryId;
          if (_cursor.isNull(4)) {
              _tmpParentEntryId = null;
          } else {
              _tmpParentEntryId = _cursor.getString(4);
          }
          _item_1 = new AttachmentData(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId);
                    // Unlike the single-value variant, this keeps every matching attachment, in
                    // cursor order.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each key's value with the carousel for that parentEntryId. Its items and
     * attachments are loaded by two nested lookups before the carousel objects are built. Keys
     * with no carousel row keep their old value.
     */
    private void __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(
            @NonNull final ArrayMap<String, DatabaseCarouselWithRelated> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            MapBatchUtils.applyInBatches(_map, false, batch -> fetchCarouselsInBatch(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // This cursor is walked twice, once to collect keys and once to build the results.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These maps get one entry per distinct parentEntryId seen in the first pass. They use
            // the same key as _map, so a carousel row finds its items and attachments under its
            // own parentEntryId.
            final ArrayMap<String, ArrayList> _collectionCarouselItems = new ArrayMap<String, ArrayList>();
            final ArrayMap<String, ArrayList<AttachmentData>> _collectionCarouselItemAttachment = new ArrayMap<String, ArrayList<AttachmentData>>();
            while (_cursor.moveToNext()) {
                String _tmpKey;
                if (_cursor.isNull(0)) {
          _tmpKey = null;
      } else {
          _tmpKey = _cursor.getString(0);
      }
                if (!_collectionCarouselItems.containsKey(_tmpKey)) {
                    _collectionCarouselItems.put(_tmpKey, new ArrayList());
                }
                _tmpKey = _cursor.getString(0);
                if (!_collectionCarouselItemAttachment.containsKey(_tmpKey)) {
                    _collectionCarouselItemAttachment.put(_tmpKey, new ArrayList<AttachmentData>());
                }
            }
            // Rewinds so the second pass starts again at the first row. The first pass left the
            // cursor after the last row.
            _cursor.moveToPosition(-1);
            // Both nested lookups run between the two passes because the second pass builds each
            // carousel from the lists held in these two maps. If they ran after the second loop,
            // every carousel would be built from the maps as they stood before these calls.
            __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_collectionCarouselItems);
            __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment_1(_collectionCarouselItemAttachment);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
      } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
      }
                if (_map.containsKey(_tmpKey_1)) {
                    final DatabaseCarouselWithRelated _item_1;
                    final DatabaseCarousel _tmpCarousel;
                    final String _tmpParentEntryId;
          if (_cursor.isNull(0)) {
              _tmpParentEntryId = null;
          } else {
              _tmpParentEntryId = _cursor.getString(0);
          }
          // The carousel row holds only parentEntryId. Its items and attachments come from the two
          // nested maps.
          _tmpCarousel = new DatabaseCarousel(_tmpParentEntryId);
                    final ArrayList _tmpCarouselItemsCollection;
                    final String _tmpKey_2;
          if (_cursor.isNull(0)) {
              _tmpKey_2 = null;
          } else {
              _tmpKey_2 = _cursor.getString(0);
          }
          // This returns null if the nested map has no entry for the key.
          _tmpCarouselItemsCollection = _collectionCarouselItems.get(_tmpKey_2);
                    final ArrayList<AttachmentData> _tmpCarouselItemAttachmentCollection;
                    final String _tmpKey_3;
          if (_cursor.isNull(0)) {
              _tmpKey_3 = null;
          } else {
              _tmpKey_3 = _cursor.getString(0);
          }
          _tmpCarouselItemAttachmentCollection = _collectionCarouselItemAttachment.get(_tmpKey_3);
          _item_1 = new DatabaseCarouselWithRelated(_tmpCarousel,_tmpCarouselItemsCollection,_tmpCarouselItemAttachmentCollection);
                    _map.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

}
