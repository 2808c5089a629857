package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import com.elmedor.ArrayMap;
import com.elmedor.CursorUtil;
import com.elmedor.DBUtil;
import com.elmedor.DatabaseEntry;
import com.elmedor.DatabaseFormError;
import com.elmedor.DatabaseFormInputs;
import com.elmedor.DatabaseFormInputsWithRelated;
import com.elmedor.DatabaseInputValue;
import com.elmedor.DatabaseInputValueWithRelated;
import com.elmedor.DatabaseItemWithInteractions;
import com.elmedor.DatabaseItemWithInteractionsWithRelated;
import com.elmedor.DatabaseParticipant;
import com.elmedor.DatabaseParticipantMenuWithRelated;
import com.elmedor.DeletionOrUpdateAdapter;
import com.elmedor.FormResponseData;
import com.elmedor.FormResultData;
import com.elmedor.InsertionAdapter;
import com.elmedor.LongSparseArray;
import com.elmedor.MapBatchUtils;
import com.elmedor.ParticipantChangeData;
import com.elmedor.RoomDatabase;
import com.elmedor.RoomSQLiteQuery;
import com.elmedor.StringUtil;
import com.elmedor.ConversationDao;
import java.util.ArrayList;
import java.util.Set;

/**
 * Fills maps of related rows in place for conversation data. Each relationship method returns
 * nothing and writes into the map it is given. The caller owns that map and must seed its keys
 * before the call; list-valued maps also need an empty list under each key.
 */
@SuppressWarnings("unchecked")
public final class ConversationDao_Impl extends ConversationDao {
  private final RoomDatabase __db;

  private final InsertionAdapter __insertionAdapterOfDatabaseConversationEntry;

  private final DeletionOrUpdateAdapter __updateAdapterOfDatabaseConversation;

  private final DeletionOrUpdateAdapter __deletionAdapterOfDatabaseConversationEntry;

  private final DeletionOrUpdateAdapter __updateAdapterOfDatabaseConversationEntry;

  private final DeletionOrUpdateAdapter __updateAdapterOfDatabaseAttachment;

  private final DeletionOrUpdateAdapter __updateAdapterOfDatabaseAttachment_1;

  /**
   * Appends one ParticipantChangeData per DatabaseEntries row to the list stored under that row's
   * entryId. A key whose value is null gets nothing added. A key with no matching rows keeps the
   * list it was given.
   */
  private void __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(
      @NonNull final ArrayMap<String, ArrayList<ParticipantChangeData>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, no query runs and the map is left as passed.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in batches instead.
    if (_map.size() > 999) {
      // The flag is true here and in every method whose map values are lists. The methods that
      // hold a single object per key pass false.
      MapBatchUtils.applyInBatches(_map, true, (_tmpInnerMap) -> fetchEntriesBatch(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, bound below in key-set order; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Bind positions start at 1, so the n-th key goes to parameter n.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // This cursor is walked twice and rewound between the two passes.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      // If the key column is missing, the map is returned untouched. The finally block still
      // closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT column order above. Reordering or adding columns
      // there means updating them.
      final int _cursorIndexOfEntryId = 0;
      final int _cursorIndexOfOperation = 1;
      final int _cursorIndexOfDisplayName = 2;
      final int _cursorIndexOfUnitId = 3;
      final LongSparseArray<DatabaseParticipant> _collectionUnitId = new LongSparseArray<DatabaseParticipant>();
      final ArrayMap<String, DatabaseParticipantMenuWithRelated> _collectionMenu = new ArrayMap<String, DatabaseParticipantMenuWithRelated>();
      // The first pass only gathers child keys. Each key is seeded with null, so a unitId or
      // entryId with no participant or menu row yields null in the result. Repeated unitIds
      // collapse to one key.
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUnitId);
        _collectionUnitId.put(_tmpKey_1, null);
        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
        _collectionMenu.put(_tmpKey_2, null);
      }
      // Rewinds to before the first row so the second loop starts again at row one.
      _cursor.moveToPosition(-1);
      // Both child lookups must finish before the second pass, which reads their results.
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(_collectionUnitId);
      __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(_collectionMenu);
      while (_cursor.moveToNext()) {
        final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        // Reads the key through the index resolved by name, which points at the same column as
        // _cursorIndexOfEntryId.
        final ArrayList<ParticipantChangeData> _tmpRelation = _map.get(_tmpKey_3);
        if (_tmpRelation != null) {
          final DatabaseEntry _item_1 = new DatabaseEntry(_cursor.getString(_cursorIndexOfEntryId),__ParticipantChangedOperation_stringToEnum(_cursor.getString(_cursorIndexOfOperation)),_cursor.getString(_cursorIndexOfDisplayName),_cursor.getLong(_cursorIndexOfUnitId));
          final DatabaseParticipant _tmpParamParticipant;
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfUnitId);
          _tmpParamParticipant = _collectionUnitId.get(_tmpKey_4);
          final DatabaseParticipantMenuWithRelated _tmpParamParticipantMenu;
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfEntryId);
          _tmpParamParticipantMenu = _collectionMenu.get(_tmpKey_5);
          final ParticipantChangeData _item_2 = new ParticipantChangeData(_item_1,_tmpParamParticipant,_tmpParamParticipantMenu);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends DatabaseFormError rows to the list under their parentEntryId. Unlike the other
   * methods, this one reads its cursor in a single pass and passes false to DBUtil.query.
   */
  private void __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(
      @NonNull final ArrayMap<String, ArrayList<DatabaseFormError>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      MapBatchUtils.applyInBatches(_map, true, (_tmpInnerMap) -> fetchFormErrorBatch(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentEntryId = 0;
      final int _cursorIndexOfErrorType = 1;
      final int _cursorIndexOfErrorMessage = 2;
      final int _cursorIndexOfErrorCode = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseFormError> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DatabaseFormError _item_1;
          // Only errorCode is checked for SQL NULL; the other columns are read directly.
          _item_1 = new DatabaseFormError(_cursor.getString(_cursorIndexOfParentEntryId),__ErrorType_stringToEnum(_cursor.getString(_cursorIndexOfErrorType)),_cursor.getString(_cursorIndexOfErrorMessage),_cursor.isNull(_cursorIndexOfErrorCode) ? null : _cursor.getString(_cursorIndexOfErrorCode));
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * One object per key. Each key with a matching row has its value replaced by a new
   * DatabaseFormInputsWithRelated, and a key without a row keeps its old value. If several rows
   * share a parentEntryId, the last one read wins.
   */
  private void __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(
      @NonNull final ArrayMap<String, DatabaseFormInputsWithRelated> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      MapBatchUtils.applyInBatches(_map, false, (_tmpInnerMap) -> fetchFormInputsBatch(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentEntryId = 0;
      final int _cursorIndexOfFormTitle = 1;
      final int _cursorIndexOfMessage = 2;
      final ArrayMap<String, ArrayList> _collectionInputSections = new ArrayMap<String, ArrayList>();
      while (_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfParentEntryId);
        // Seeds one empty list per parent, so a form with no input sections gets an empty list
        // rather than null.
        if (!_collectionInputSections.containsKey(_tmpKey_1)) {
          final ArrayList _item_1 = new ArrayList();
          _collectionInputSections.put(_tmpKey_1, _item_1);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_collectionInputSections);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        // Uses containsKey rather than get, because values in this map may start out as null
        // placeholders.
        if (_map.containsKey(_tmpKey_2)) {
          final DatabaseFormInputsWithRelated _item_2;
          final ArrayList _tmpInputSectionsCollection = _collectionInputSections.get(_cursor.getString(_cursorIndexOfParentEntryId));
          _item_2 = new DatabaseFormInputsWithRelated(new DatabaseFormInputs(_cursor.getString(_cursorIndexOfParentEntryId),_cursor.getString(_cursorIndexOfFormTitle),_cursor.getString(_cursorIndexOfMessage)),_tmpInputSectionsCollection);
          _map.put(_tmpKey_2, _item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same one-object-per-key fill as the form inputs method, but with three child lists per parent.
   * Each list is seeded empty, so a missing child type gives an empty list.
   */
  private void __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(
      @NonNull final ArrayMap<String, FormResponseData> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      MapBatchUtils.applyInBatches(_map, false, (_tmpInnerMap) -> fetchFormResponseBatch(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentEntryId = 0;
      final int _cursorIndexOfResultType = 1;
      final int _cursorIndexOfFormTitle = 2;
      final ArrayMap<String, ArrayList<DatabaseInputValueWithRelated>> _collectionInputValue = new ArrayMap<String, ArrayList<DatabaseInputValueWithRelated>>();
      final ArrayMap<String, ArrayList> _collectionRecordResult = new ArrayMap<String, ArrayList>();
      final ArrayMap<String, ArrayList<DatabaseFormError>> _collectionFormErrors = new ArrayMap<String, ArrayList<DatabaseFormError>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfParentEntryId);
        if (!_collectionInputValue.containsKey(_tmpKey_1)) {
          final ArrayList<DatabaseInputValueWithRelated> _item_1 = new ArrayList<DatabaseInputValueWithRelated>();
          _collectionInputValue.put(_tmpKey_1, _item_1);
        }
        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfParentEntryId);
        if (!_collectionRecordResult.containsKey(_tmpKey_2)) {
          final ArrayList _item_2 = new ArrayList();
          _collectionRecordResult.put(_tmpKey_2, _item_2);
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfParentEntryId);
        if (!_collectionFormErrors.containsKey(_tmpKey_3)) {
          final ArrayList<DatabaseFormError> _item_3 = new ArrayList<DatabaseFormError>();
          _collectionFormErrors.put(_tmpKey_3, _item_3);
        }
      }
      // The rewind must come after seeding, and all three child lookups must run before the second
      // pass reads their lists.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_collectionInputValue);
      __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_collectionRecordResult);
      // Form errors go through the same list-filling method used elsewhere, keyed here by the
      // response's parentEntryId.
      __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(_collectionFormErrors);
      while (_cursor.moveToNext()) {
        final String _tmpKey_4 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_4)) {
          final FormResponseData _item_4;
          final ArrayList<DatabaseInputValueWithRelated> _tmpInputValuesCollection = _collectionInputValue.get(_cursor.getString(_cursorIndexOfParentEntryId));
          final ArrayList _tmpRecordResultsCollection = _collectionRecordResult.get(_cursor.getString(_cursorIndexOfParentEntryId));
          final ArrayList<DatabaseFormError> _tmpFormErrorsCollection = _collectionFormErrors.get(_cursor.getString(_cursorIndexOfParentEntryId));
          // Only formTitle may be NULL in this row. The row is wrapped with its three child lists,
          // looked up by parentEntryId.
          _item_4 = new FormResponseData(new FormResultData(_cursor.getString(_cursorIndexOfParentEntryId),__FormResultType_stringToEnum(_cursor.getString(_cursorIndexOfResultType)),_cursor.isNull(_cursorIndexOfFormTitle) ? null : _cursor.getString(_cursorIndexOfFormTitle)),_tmpInputValuesCollection,_tmpRecordResultsCollection,_tmpFormErrorsCollection);
          _map.put(_tmpKey_4, _item_4);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends DatabaseInputValueWithRelated entries to the list under each parentEntryId. Option
   * items are keyed by the row's numeric id, not by the parent key, so rows from different parents
   * never share item lists.
   */
  private void __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(
      @NonNull final ArrayMap<String, ArrayList<DatabaseInputValueWithRelated>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      MapBatchUtils.applyInBatches(_map, true, (_tmpInnerMap) -> fetchInputValueBatch(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentEntryId = 0;
      final int _cursorIndexOfInputValueType = 1;
      final int _cursorIndexOfInputValueId = 2;
      final int _cursorIndexOfInputValueLabel = 3;
      final int _cursorIndexOfValueType = 4;
      final int _cursorIndexOfValue = 5;
      final int _cursorIndexOfId = 6;
      // Keys on the numeric id column. Repeated ids collapse to one seeded list.
      final LongSparseArray<ArrayList> _collectionOptionItems = new LongSparseArray<ArrayList>();
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionOptionItems.containsKey(_tmpKey_1)) {
          final ArrayList _item_1 = new ArrayList();
          _collectionOptionItems.put(_tmpKey_1, _item_1);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(_collectionOptionItems);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseInputValueWithRelated> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final DatabaseInputValueWithRelated _item_2;
          final DatabaseInputValue _tmpValue;
          // The label, valueType and value columns may be NULL and then become null. valueType is
          // converted to its enum only when present.
          _tmpValue = new DatabaseInputValue(_cursor.getString(_cursorIndexOfParentEntryId),__InputValueType_stringToEnum(_cursor.getString(_cursorIndexOfInputValueType)),_cursor.getString(_cursorIndexOfInputValueId),_cursor.isNull(_cursorIndexOfInputValueLabel) ? null : _cursor.getString(_cursorIndexOfInputValueLabel),_cursor.isNull(_cursorIndexOfValueType) ? null : __ValueType_stringToEnum(_cursor.getString(_cursorIndexOfValueType)),_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue),_cursor.getLong(_cursorIndexOfId));
          final ArrayList _tmpItemsCollection;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpItemsCollection = _collectionOptionItems.get(_tmpKey_3);
          _item_2 = new DatabaseInputValueWithRelated(_tmpValue,_tmpItemsCollection);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like the input value method, except that option items are keyed by itemId and subTitle
   * is the only nullable column.
   */
  private void __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(
      @NonNull final ArrayMap<String, ArrayList<DatabaseItemWithInteractionsWithRelated>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      MapBatchUtils.applyInBatches(_map, true, (_tmpInnerMap) -> fetchItemWithInteractionsBatch(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentEntryId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfSubTitle = 2;
      final int _cursorIndexOfImageId = 3;
      final int _cursorIndexOfItemId = 4;
      final LongSparseArray<ArrayList> _collectionOptionItems = new LongSparseArray<ArrayList>();
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfItemId);
        if (!_collectionOptionItems.containsKey(_tmpKey_1)) {
          final ArrayList _item_1 = new ArrayList();
          _collectionOptionItems.put(_tmpKey_1, _item_1);
        }
      }
      _cursor.moveToPosition(-1);
      // Must run before the second pass, which looks up each row's item list by itemId.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(_collectionOptionItems);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseItemWithInteractionsWithRelated> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final DatabaseItemWithInteractionsWithRelated _item_2;
          final DatabaseItemWithInteractions _tmpValue;
          _tmpValue = new DatabaseItemWithInteractions(_cursor.getString(_cursorIndexOfParentEntryId),_cursor.getString(_cursorIndexOfTitle),_cursor.isNull(_cursorIndexOfSubTitle) ? null : _cursor.getString(_cursorIndexOfSubTitle),_cursor.getString(_cursorIndexOfImageId),_cursor.getLong(_cursorIndexOfItemId));
          final ArrayList _tmpItemsCollection;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfItemId);
          _tmpItemsCollection = _collectionOptionItems.get(_tmpKey_3);
          _item_2 = new DatabaseItemWithInteractionsWithRelated(_tmpValue,_tmpItemsCollection);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
