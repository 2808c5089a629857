package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import com.elmedor.ConversationDao;
import com.elmedor.CoroutineContinuation;
import com.elmedor.CursorHelper;
import com.elmedor.DatabaseConversation;
import com.elmedor.DatabaseInput;
import com.elmedor.DatabaseRoutingWorkResult;
import com.elmedor.DatabaseSingleInputSection;
import com.elmedor.DatabaseSingleInputSectionWithRelated;
import com.elmedor.DatabaseUnknownEntry;
import com.elmedor.DatabaseWebView;
import com.elmedor.DbUtil;
import com.elmedor.EntityChangeAdapter;
import com.elmedor.EntityInsertAdapter;
import com.elmedor.KeyedArrayMap;
import com.elmedor.LocalDatabase;
import com.elmedor.LongKeyMap;
import com.elmedor.MapTypeConverter;
import com.elmedor.RelationFetcher;
import com.elmedor.SharedStatement;
import com.elmedor.SqlStrings;
import com.elmedor.SqliteQuery;
import com.elmedor.UrlConverter;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room-style DAO over LocalDatabase. Each private relation loader takes a map keyed by parent id
 * and fills its values in place. Keys that match no row keep the value they already held, so
 * callers must expect missing relations to stay null.
 */
public final class ConversationDao_Impl extends ConversationDao {
  private final LocalDatabase database;
  private final EntityInsertAdapter insertionAdapter;
  private final EntityChangeAdapter firstChangeAdapter;
  private final EntityChangeAdapter secondChangeAdapter;
  private final EntityChangeAdapter thirdChangeAdapter;
  private final EntityChangeAdapter fourthChangeAdapter;
  private final EntityChangeAdapter fifthChangeAdapter;
  private final EntityChangeAdapter sixthChangeAdapter;
  private final EntityChangeAdapter seventhChangeAdapter;
  private final SharedStatement sharedStatement;

  /**
   * Loads select inputs and their option items for the section ids held as keys in the map. The
   * caller gets results only through the map.
   */
  private void __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(
      @NonNull final LongKeyMap<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated> _map) {
    // An empty key set would build an `IN ()` clause, so the query is skipped and the map is left
    // as it is.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationFetcher.fetchLongMapInBatches(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = SqlStrings.newStringBuilder();
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    SqlStrings.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteQuery _stmt = SqliteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is read twice (collect keys, rewind, read again), so it has to support moving
    // back to position -1.
    final Cursor _cursor = DbUtil.query(database, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorHelper.getColumnIndex(_cursor, "parentSectionId");
      // If the parent key column is absent, no row can be matched to a map entry. The method
      // returns with the map unchanged, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLabel = 1;
      final int _cursorIndexOfHintText = 2;
      final int _cursorIndexOfPlaceholder = 3;
      final int _cursorIndexOfRequired = 4;
      final int _cursorIndexOfMultipleSelection = 5;
      final int _cursorIndexOfSelectedOptionIndex = 6;
      final int _cursorIndexOfInputType = 7;
      // A fresh list is put under every key before the option-item fetch. That fetch can then
      // append into existing lists, and an input with no options gets an empty list instead of
      // null.
      final LongKeyMap _collectionDatabaseOptionItem = new LongKeyMap();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionDatabaseOptionItem.containsKey(_tmpKey)) {
          _collectionDatabaseOptionItem.put(_tmpKey, new ArrayList<>());
        }
      }
      // rewind to read the rows again once the option items are loaded
      _cursor.moveToPosition(-1);
      // This must run between the two passes. The first pass supplies its keys, and the second
      // pass reads its results.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(_collectionDatabaseOptionItem);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows whose parent key is not in the map are skipped. The IN clause should already
        // exclude them, but the check keeps stray rows from adding new keys.
        if (_map.containsKey(_tmpKey_1)) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          final String _tmpHintText;
          _tmpHintText = _cursor.getString(_cursorIndexOfHintText);
          final String _tmpPlaceholder;
          if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
            _tmpPlaceholder = null;
          } else {
            _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
          }
          final Integer _tmpRequired;
          if (_cursor.isNull(_cursorIndexOfRequired)) {
            _tmpRequired = null;
          } else {
            _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
          }
          // A nullable integer column is used as a tri-state flag. NULL stays null, 0 becomes
          // false, and any other value becomes true, so 2 reads as true.
          final Boolean _tmpRequired_1;
          if (_tmpRequired == null) {
            _tmpRequired_1 = null;
          } else {
            _tmpRequired_1 = _tmpRequired != 0;
          }
          final boolean _tmpMultipleSelection;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfMultipleSelection);
          // This column is read without a null check. A NULL here would come back as 0 and read as
          // false.
          _tmpMultipleSelection = _tmp != 0;
          final Integer _tmpSelectedOptionIndex;
          if (_cursor.isNull(_cursorIndexOfSelectedOptionIndex)) {
            _tmpSelectedOptionIndex = null;
          } else {
            _tmpSelectedOptionIndex = _cursor.getInt(_cursorIndexOfSelectedOptionIndex);
          }
          final Input.InputType _tmpInputType;
          _tmpInputType = __InputType_stringToEnum(_cursor.getString(_cursorIndexOfInputType));
          final DatabaseInput.DatabaseSelectInput _item_1 = new DatabaseInput.DatabaseSelectInput(_tmpId,_tmpLabel,_tmpHintText,_tmpPlaceholder,_tmpRequired_1,_tmpMultipleSelection,_tmpSelectedOptionIndex,_tmpInputType);
          final ArrayList _tmpOptionItemsCollection = (ArrayList) _collectionDatabaseOptionItem.get(_cursor.getLong(_cursorIndexOfId));
          final DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated _value = new DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated(_item_1,_tmpOptionItemsCollection);
          // This replaces the placeholder value for the section. A second row with the same parent
          // key would overwrite the first.
          _map.put(_tmpKey_1, _value);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads one text input per section id key. It follows the same batching, empty-map and
   * missing-column rules as the select input loader.
   */
  private void __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(
      @NonNull final LongKeyMap<DatabaseInput.DatabaseTextInput> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationFetcher.fetchLongMapInBatches(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = SqlStrings.newStringBuilder();
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    SqlStrings.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteQuery _stmt = SqliteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorHelper.getColumnIndex(_cursor, "parentSectionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLabel = 1;
      final int _cursorIndexOfHintText = 2;
      final int _cursorIndexOfPlaceholder = 3;
      final int _cursorIndexOfRequired = 4;
      final int _cursorIndexOfTextInputType = 5;
      final int _cursorIndexOfPlaceholder_1 = 6;
      final int _cursorIndexOfPrefixText = 7;
      final int _cursorIndexOfMaximumCharacterCount = 8;
      final int _cursorIndexOfTextContentType = 9;
      final int _cursorIndexOfKeyboardType = 10;
      final int _cursorIndexOfInputType = 11;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          final String _tmpHintText;
          _tmpHintText = _cursor.getString(_cursorIndexOfHintText);
          final String _tmpPlaceholder;
          if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
            _tmpPlaceholder = null;
          } else {
            _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
          }
          final Integer _tmpRequired;
          if (_cursor.isNull(_cursorIndexOfRequired)) {
            _tmpRequired = null;
          } else {
            _tmpRequired = _cursor.getInt(_cursorIndexOfRequired);
          }
          final Boolean _tmpRequired_1;
          if (_tmpRequired == null) {
            _tmpRequired_1 = null;
          } else {
            _tmpRequired_1 = _tmpRequired != 0;
          }
          final Input.TextInput.TextInputType _tmpTextInputType;
          // The enum converter is only reached for non-NULL text. A NULL column yields a null
          // field rather than going through the converter.
          if (_cursor.isNull(_cursorIndexOfTextInputType)) {
            _tmpTextInputType = null;
          } else {
            _tmpTextInputType = __TextInputType_stringToEnum(_cursor.getString(_cursorIndexOfTextInputType));
          }
          final String _tmpPlaceholder_1;
          if (_cursor.isNull(_cursorIndexOfPlaceholder_1)) {
            _tmpPlaceholder_1 = null;
          } else {
            _tmpPlaceholder_1 = _cursor.getString(_cursorIndexOfPlaceholder_1);
          }
          final String _tmpPrefixText;
          if (_cursor.isNull(_cursorIndexOfPrefixText)) {
            _tmpPrefixText = null;
          } else {
            _tmpPrefixText = _cursor.getString(_cursorIndexOfPrefixText);
          }
          final Integer _tmpMaximumCharacterCount;
          if (_cursor.isNull(_cursorIndexOfMaximumCharacterCount)) {
            _tmpMaximumCharacterCount = null;
          } else {
            _tmpMaximumCharacterCount = _cursor.getInt(_cursorIndexOfMaximumCharacterCount);
          }
          final Input.TextInput.TextContentType _tmpTextContentType;
          if (_cursor.isNull(_cursorIndexOfTextContentType)) {
            _tmpTextContentType = null;
          } else {
            _tmpTextContentType = __TextContentType_stringToEnum(_cursor.getString(_cursorIndexOfTextContentType));
          }
          final Input.TextInput.TextKeyboardType _tmpKeyboardType;
          if (_cursor.isNull(_cursorIndexOfKeyboardType)) {
            _tmpKeyboardType = null;
          } else {
            _tmpKeyboardType = __TextKeyboardType_stringToEnum(_cursor.getString(_cursorIndexOfKeyboardType));
          }
          final Input.InputType _tmpInputType;
          _tmpInputType = __InputType_stringToEnum(_cursor.getString(_cursorIndexOfInputType));
          final DatabaseInput.DatabaseTextInput _value = new DatabaseInput.DatabaseTextInput(_tmpId,_tmpLabel,_tmpHintText,_tmpPlaceholder,_tmpRequired_1,_tmpTextInputType,_tmpPlaceholder_1,_tmpPrefixText,_tmpMaximumCharacterCount,_tmpTextContentType,_tmpKeyboardType,_tmpInputType);
          // The map holds one text input per section id. Later rows for the same parent replace
          // earlier ones.
          _map.put(_tmpKey, _value);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Unlike the single-value loaders, this one appends to caller-supplied lists keyed by parent
   * entry id. Calling it twice on the same map would add every section twice.
   */
  private void __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(
      @NonNull final KeyedArrayMap<String, ArrayList<DatabaseSingleInputSectionWithRelated>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // The batching flag here differs from the single-value loaders, which matches the
      // list-valued map.
      RelationFetcher.fetchMapInBatches(_map, true, (__mapView) -> {
        __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = SqlStrings.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeys.size();
    SqlStrings.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteQuery _stmt = SqliteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(database, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorHelper.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNextSectionInputId = 1;
      final int _cursorIndexOfSubmitForm = 2;
      final int _cursorIndexOfSectionType = 3;
      final int _cursorIndexOfId = 4;
      final LongKeyMap<DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated> _collectionDatabaseSelectInput = new LongKeyMap<>();
      final LongKeyMap<DatabaseInput.DatabaseDatePickerInput> _collectionDatabaseDatePickerInput = new LongKeyMap<>();
      final LongKeyMap<DatabaseInput.DatabaseTextInput> _collectionDatabaseTextInput = new LongKeyMap<>();
      // First pass: record each section id once in all three input maps, with a null value as a
      // placeholder for the fetches below.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionDatabaseSelectInput.containsKey(_tmpKey)) {
          _collectionDatabaseSelectInput.put(_tmpKey, null);
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionDatabaseDatePickerInput.containsKey(_tmpKey_1)) {
          _collectionDatabaseDatePickerInput.put(_tmpKey_1, null);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionDatabaseTextInput.containsKey(_tmpKey_2)) {
          _collectionDatabaseTextInput.put(_tmpKey_2, null);
        }
      }
      // rewind to read the rows again once the inputs are loaded
      _cursor.moveToPosition(-1);
      // The three nested fetches run while this cursor is still open. They fill the placeholder
      // maps keyed by section id, and a section with no input of a given kind keeps null for it.
      __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_collectionDatabaseSelectInput);
      __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_collectionDatabaseDatePickerInput);
      __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_collectionDatabaseTextInput);
      // Second pass after the rewind: build each section and attach whichever inputs were found
      // for its id.
      while (_cursor.moveToNext()) {
        final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseSingleInputSectionWithRelated> _tmpRelation = _map.get(_tmpKey_3);
        // Only parent ids that already have a list in the map receive sections. A key mapped to
        // null is skipped silently.
        if (_tmpRelation != null) {
          // Column 0 is the parent entry id. The submit flag uses the same tri-state rule as the
          // required flag: NULL stays null, and non-zero means true.
          final DatabaseSingleInputSection _item_1 = new DatabaseSingleInputSection(_cursor.getString(0),_cursor.isNull(_cursorIndexOfNextSectionInputId) ? null : _cursor.getString(_cursorIndexOfNextSectionInputId),_cursor.isNull(_cursorIndexOfSubmitForm) ? null : _cursor.getInt(_cursorIndexOfSubmitForm) != 0,__SectionType_stringToEnum(_cursor.getString(_cursorIndexOfSectionType)),_cursor.getLong(_cursorIndexOfId));
          final DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated _item_2 = _collectionDatabaseSelectInput.get(_cursor.getLong(_cursorIndexOfId));
          final DatabaseInput.DatabaseDatePickerInput _item_3 = _collectionDatabaseDatePickerInput.get(_cursor.getLong(_cursorIndexOfId));
          final DatabaseInput.DatabaseTextInput _item_4 = _collectionDatabaseTextInput.get(_cursor.getLong(_cursorIndexOfId));
          final DatabaseSingleInputSectionWithRelated _tmpBaseRelation = new DatabaseSingleInputSectionWithRelated(_item_1,_item_2,_item_3,_item_4);
          _tmpRelation.add(_tmpBaseRelation);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads at most one unknown entry per parent entry id into the map. Parents with no row keep
   * their current value.
   */
  private void __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(
      @NonNull final KeyedArrayMap<String, DatabaseUnknownEntry> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationFetcher.fetchMapInBatches(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = SqlStrings.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`parentEntryId` FROM `DatabaseUnknownEntry` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeys.size();
    SqlStrings.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteQuery _stmt = SqliteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorHelper.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfParentEntryId = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
          final DatabaseUnknownEntry _item_1 = new DatabaseUnknownEntry(_tmpId,_tmpParentEntryId);
          // A later row with the same parent entry id replaces the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads the routing work result for each parent entry id. The work type text goes through the
   * enum converter without a null check.
   */
  private void __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(
      @NonNull final KeyedArrayMap<String, DatabaseRoutingWorkResult> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationFetcher.fetchMapInBatches(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = SqlStrings.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeys.size();
    SqlStrings.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteQuery _stmt = SqliteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorHelper.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfWorkType = 1;
      final int _cursorIndexOfParentEntryId = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final RoutingWorkType _tmpWorkType;
          _tmpWorkType = __RoutingWorkType_stringToEnum(_cursor.getString(_cursorIndexOfWorkType));
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId);
          final DatabaseRoutingWorkResult _item_1 = new DatabaseRoutingWorkResult(_tmpId,_tmpWorkType,_tmpParentEntryId);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads one web view per parent entry id. The URL columns are null-checked before conversion,
   * while the map columns are passed straight to the map converter.
   */
  private void __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(
      @NonNull final KeyedArrayMap<String, DatabaseWebView> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationFetcher.fetchMapInBatches(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = SqlStrings.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeys.size();
    SqlStrings.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteQuery _stmt = SqliteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorHelper.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfQueryParams = 3;
      final int _cursorIndexOfPathParams = 4;
      final int _cursorIndexOfParentEntryId = 5;
      final int _cursorIndexOfFormattedUrl = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final DatabaseWebView _item_1 = new DatabaseWebView(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfTitle),UrlConverter.toUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl)),MapTypeConverter.toMap(_cursor.getString(_cursorIndexOfQueryParams)),MapTypeConverter.toMap(_cursor.getString(_cursorIndexOfPathParams)),_cursor.getString(_cursorIndexOfParentEntryId),UrlConverter.toUrl(_cursor.isNull(_cursorIndexOfFormattedUrl) ? null : _cursor.getString(_cursorIndexOfFormattedUrl)));
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters have to be supplied from outside. The converters used here are called
   * directly by class name.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List entities, final CoroutineContinuation continuation) {
    // The insert runs inside an explicit transaction so the whole list is written as one unit.
    return androidx.room.a.c(database, true, new Callable<List>() {
      @Override
      public List call() {
        database.beginTransaction();
        final List _result;
        try {
          _result = insertionAdapter.insertAndReturnIds(entities);
          // This is marked successful only after every entity is inserted. If the adapter throws,
          // endTransaction in the finally block runs without it, and the transaction is not
          // committed.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        // The result is the list returned by the insertion adapter, produced in the order it
        // inserted the entities.
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object handleEntity(Object entity, CoroutineContinuation continuation) {
    // The cast means any entity that is not a DatabaseConversation fails with ClassCastException
    // before any database work happens.
    return handleConversation((DatabaseConversation) entity, continuation);
  }
}
