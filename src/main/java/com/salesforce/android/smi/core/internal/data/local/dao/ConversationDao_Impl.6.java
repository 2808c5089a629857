package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import com.elmedor.ArrayMap;
import com.elmedor.ConversationDao;
import com.elmedor.CursorUtil;
import com.elmedor.DBUtil;
import com.elmedor.DatabaseParticipant;
import com.elmedor.DatabaseParticipantMenuWithRelated;
import com.elmedor.DatabaseParticipantWithRelated;
import com.elmedor.DatabasePreChatField;
import com.elmedor.DatabaseRecordResult;
import com.elmedor.DeletionOrUpdateAdapter;
import com.elmedor.FormatTypeConverter;
import com.elmedor.InsertionAdapter;
import com.elmedor.LongSparseArray;
import com.elmedor.MapBatchUtils;
import com.elmedor.OptionItem2;
import com.elmedor.RichLinkData;
import com.elmedor.RoomDatabase;
import com.elmedor.RoomSQLiteQuery;
import com.elmedor.RoutingResultData;
import com.elmedor.SharedSQLiteStatement;
import com.elmedor.StringHolder;
import com.elmedor.StringUtil;
import com.elmedor.UUIDUtil;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * Room data-access object for conversations. Each relation loader fills the caller's map in place,
 * keyed by the parent ids it was given.
 */
@SuppressWarnings({"unchecked", "cast", "RedundantCast"})
public final class ConversationDao_Impl extends ConversationDao {
  // All relation queries in this class run against this database.
  private final RoomDatabase __db;

  private final InsertionAdapter insertionAdapter;

  private final DeletionOrUpdateAdapter deletionOrUpdateAdapter;

  private final DeletionOrUpdateAdapter secondDeletionOrUpdateAdapter;

  private final DeletionOrUpdateAdapter thirdDeletionOrUpdateAdapter;

  private final DeletionOrUpdateAdapter fourthDeletionOrUpdateAdapter;

  private final DeletionOrUpdateAdapter fifthDeletionOrUpdateAdapter;

  private final DeletionOrUpdateAdapter sixthDeletionOrUpdateAdapter;

  private final SharedSQLiteStatement sharedStatement;

  // Appends option items, joined through the selection cross-ref table, to lists the caller has
  // already placed in the map. A key without a list gets nothing, and an option linked twice to
  // the same id is added twice.
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(@NonNull final LongSparseArray _map) {
    // An empty map returns before any SQL is built, so no query with an empty IN list is run.
    if (_map.f()) {
      return;
    }
    // The 999 cut-off matches SQLite's long-standing default limit on bound parameters per
    // statement. Each key takes one placeholder, so a larger IN list could fail to prepare.
    if (_map.l() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.b(_map, true, _tmpInnerMap -> loadOptionItemInputRelationsSecond(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    // The junction id is selected last, and the fixed cursor indices below depend on this exact
    // column order. Reordering or adding columns here means updating every index.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (");
    final int _inputSize = _map.l();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Exactly one argument is bound per key. The placeholder count and the binding loop must cover
    // the same keys in the same number.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    // SQLite parameter indices start at 1, not 0.
    int _argIndex = 1;
    for (int i = 0; i < _map.l(); i++) {
      final long _item = _map.g(i);
      _stmt.t0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, false, null);
    try {
      // _junction.`id`;
      final int _cursorIndexOfId = 6;
      // `DatabaseOptionItem`.`optionId` AS `optionId`;
      final int _cursorIndexOfOptionId = 0;
      // `DatabaseOptionItem`.`title` AS `title`;
      final int _cursorIndexOfTitle = 1;
      // `DatabaseOptionItem`.`type` AS `type`;
      final int _cursorIndexOfType = 2;
      // `DatabaseOptionItem`.`sortId` AS `sortId`;
      final int _cursorIndexOfSortId = 3;
      // `DatabaseOptionItem`.`optionValue` AS `optionValue`;
      final int _cursorIndexOfOptionValue = 4;
      // `DatabaseOptionItem`.`parentId` AS `parentId`;
      final int _cursorIndexOfParentId = 5;
      // Rows are appended in the order the cursor returns them, and no ORDER BY is given. Callers
      // that need order must sort by sortId themselves.
      while (_cursor.moveToNext()) {
        final ArrayList<OptionItem2> _tmpRelation = (ArrayList<OptionItem2>) _map.d(_cursor.getLong(_cursorIndexOfId));
        if (_tmpRelation != null) {
          final OptionItem2 _item_1;
          final String _tmpOptionId;
          _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
          final String _tmpTitle;
          // title and optionValue may be NULL. optionId, type and parentId are read without a null
          // check, so those columns are expected to be non-null.
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final MessageFormat.FormatType _tmpType;
          _tmpType = FormatTypeConverter.toFormatType(_cursor.getString(_cursorIndexOfType));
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
          _item_1 = new OptionItem2(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when a row conversion throws, so a bad row cannot leak it.
      _cursor.close();
    }
  }

  // Fills one participant per requested entryId, in place. Only keys already in the map get a
  // value. If several participants share an entryId, the last row read replaces the earlier ones.
  private void __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to bind, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.a(_map, false, _tmpInnerMap -> loadParticipantRelations(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.l0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, false, null);
    try {
      // _junction.`entryId`;
      final int _cursorIndexOfEntryId = 6;
      // `DatabaseParticipant`.`subject` AS `subject`;
      final int _cursorIndexOfSubject = 0;
      // `DatabaseParticipant`.`isLocal` AS `isLocal`;
      final int _cursorIndexOfIsLocal = 1;
      // `DatabaseParticipant`.`app` AS `app`;
      final int _cursorIndexOfApp = 2;
      // `DatabaseParticipant`.`role` AS `role`;
      final int _cursorIndexOfRole = 3;
      // `DatabaseParticipant`.`context` AS `context`;
      final int _cursorIndexOfContext = 4;
      // `DatabaseParticipant`.`displayName` AS `displayName`;
      final int _cursorIndexOfDisplayName = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
        // Rows whose entryId was not requested are skipped, and the map never gains new keys.
        if (_map.containsKey(_tmpKey)) {
          final DatabaseParticipant _value_1;
          final String _tmpSubject;
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          final boolean _tmpIsLocal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
          // SQLite has no boolean type. The flag is stored as an integer, and any nonzero value
          // reads as true.
          _tmpIsLocal = _tmp != 0;
          final String _tmpApp;
          if (_cursor.isNull(_cursorIndexOfApp)) {
            _tmpApp = null;
          } else {
            _tmpApp = _cursor.getString(_cursorIndexOfApp);
          }
          final String _tmpRole;
          if (_cursor.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
          }
          final String _tmpContext;
          if (_cursor.isNull(_cursorIndexOfContext)) {
            _tmpContext = null;
          } else {
            _tmpContext = _cursor.getString(_cursorIndexOfContext);
          }
          final String _tmpDisplayName;
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _value_1 = new DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName);
          // put replaces any value stored for this key by an earlier row.
          _map.put(_tmpKey, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // ByteBuffer is used as the key because a byte[] key compares by identity, while a ByteBuffer
  // compares by its remaining bytes. Two equal blob identifiers therefore find the same list.
  private void __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipantWithRelated(@NonNull final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.a(_map, true, _tmpInnerMap -> loadParticipantWithRelations(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`identifier` FROM `DatabaseConversationParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`identifier` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // The whole backing array is bound, whatever the buffer's position or limit. Keys must
      // therefore wrap exactly the identifier bytes, or the query matches nothing for that key.
      _stmt.w0(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, false, null);
    try {
      // _junction.`identifier`;
      final int _cursorIndexOfIdentifier = 6;
      // `DatabaseParticipant`.`subject` AS `subject`;
      final int _cursorIndexOfSubject = 0;
      // `DatabaseParticipant`.`isLocal` AS `isLocal`;
      final int _cursorIndexOfIsLocal = 1;
      // `DatabaseParticipant`.`app` AS `app`;
      final int _cursorIndexOfApp = 2;
      // `DatabaseParticipant`.`role` AS `role`;
      final int _cursorIndexOfRole = 3;
      // `DatabaseParticipant`.`context` AS `context`;
      final int _cursorIndexOfContext = 4;
      // `DatabaseParticipant`.`displayName` AS `displayName`;
      final int _cursorIndexOfDisplayName = 5;
      while (_cursor.moveToNext()) {
        // The blob read from the row is wrapped so that the lookup compares by content against the
        // keys bound above.
        final ArrayList<DatabaseParticipantWithRelated> _tmpRelation = (ArrayList<DatabaseParticipantWithRelated>) _map.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier)));
        if (_tmpRelation != null) {
          final DatabaseParticipantWithRelated _item_1;
          final DatabaseParticipant _tmpDatabaseParticipant;
          final String _tmpSubject;
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          final boolean _tmpIsLocal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
          _tmpIsLocal = _tmp != 0;
          final String _tmpApp;
          if (_cursor.isNull(_cursorIndexOfApp)) {
            _tmpApp = null;
          } else {
            _tmpApp = _cursor.getString(_cursorIndexOfApp);
          }
          final String _tmpRole;
          if (_cursor.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
          }
          final String _tmpContext;
          if (_cursor.isNull(_cursorIndexOfContext)) {
            _tmpContext = null;
          } else {
            _tmpContext = _cursor.getString(_cursorIndexOfContext);
          }
          final String _tmpDisplayName;
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _tmpDatabaseParticipant = new DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName);
          _item_1 = new DatabaseParticipantWithRelated(_tmpDatabaseParticipant);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same single-value fill as the entryId loader, keyed by the numeric unitId from the cross-ref
  // table. A later row for the same unitId overwrites the earlier one.
  private void __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(@NonNull final LongSparseArray _map) {
    if (_map.f()) {
      return;
    }
    if (_map.l() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.b(_map, false, _tmpInnerMap -> loadParticipantInputRelations(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (");
    final int _inputSize = _map.l();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.l(); i++) {
      final long _item = _map.g(i);
      _stmt.t0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, false, null);
    try {
      // _junction.`unitId`;
      final int _cursorIndexOfUnitId = 6;
      // `DatabaseParticipant`.`subject` AS `subject`;
      final int _cursorIndexOfSubject = 0;
      // `DatabaseParticipant`.`isLocal` AS `isLocal`;
      final int _cursorIndexOfIsLocal = 1;
      // `DatabaseParticipant`.`app` AS `app`;
      final int _cursorIndexOfApp = 2;
      // `DatabaseParticipant`.`role` AS `role`;
      final int _cursorIndexOfRole = 3;
      // `DatabaseParticipant`.`context` AS `context`;
      final int _cursorIndexOfContext = 4;
      // `DatabaseParticipant`.`displayName` AS `displayName`;
      final int _cursorIndexOfDisplayName = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfUnitId);
        // Only unitIds already present in the map receive a participant.
        if (_map.c(_tmpKey)) {
          final DatabaseParticipant _value_1;
          final String _tmpSubject;
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          final boolean _tmpIsLocal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
          _tmpIsLocal = _tmp != 0;
          final String _tmpApp;
          if (_cursor.isNull(_cursorIndexOfApp)) {
            _tmpApp = null;
          } else {
            _tmpApp = _cursor.getString(_cursorIndexOfApp);
          }
          final String _tmpRole;
          if (_cursor.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
          }
          final String _tmpContext;
          if (_cursor.isNull(_cursorIndexOfContext)) {
            _tmpContext = null;
          } else {
            _tmpContext = _cursor.getString(_cursorIndexOfContext);
          }
          final String _tmpDisplayName;
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _value_1 = new DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName);
          _map.h(_tmpKey, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads menus in two passes over one cursor. The first pass collects the entryIds and loads
  // their option items; the second pass builds one value per requested key. A later row for the
  // same key replaces the earlier value.
  private void __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.a(_map, false, _tmpInnerMap -> loadParticipantMenuRelations(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.l0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, true, null);
    try {
      // `DatabaseParticipantMenu`.`entryId` AS `entryId`;
      final int _cursorIndexOfEntryId = CursorUtil.c(_cursor, "entryId");
      // If the entryId column cannot be found, the method returns with the map unchanged and no
      // option items loaded.
      if (_cursorIndexOfEntryId == -1) {
        return;
      }
      // `DatabaseParticipantMenu`.`entryId` AS `entryId`;
      final int _cursorIndexOfEntryId_1 = 0;
      // One empty list per distinct entryId is seeded before the option items are loaded. The
      // option loader only fills lists that already exist, and a menu with no options still gets
      // an empty list rather than null.
      final ArrayMap _collectionOptionItems = new ArrayMap();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfEntryId_1);
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          _collectionOptionItems.put(_tmpKey, new ArrayList<OptionItem2>());
        }
      }
      // Rewinding to before the first row is required: the first loop left the cursor after the
      // last row, so without this the second loop would read nothing and no menu would be added to
      // the map.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionOptionItems);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        // This reads the same column as the fixed index 0. Both indices refer to entryId in this
        // one-column result.
        _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
        if (_map.containsKey(_tmpKey_1)) {
          final DatabaseParticipantMenuWithRelated _value_1;
          final StringHolder _tmpParticipantMenu;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfEntryId_1);
          _tmpParticipantMenu = new StringHolder(_tmp);
          final ArrayList<OptionItem2> _tmpOptionItemsCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId_1);
          // This is never null for a row seen in the first pass, because every entryId was given a
          // list there.
          _tmpOptionItemsCollection = (ArrayList<OptionItem2>) _collectionOptionItems.get(_tmpKey_2);
          _value_1 = new DatabaseParticipantMenuWithRelated(_tmpParticipantMenu,_tmpOptionItemsCollection);
          _map.put(_tmpKey_1, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends the pre-chat fields of each conversation to the list already stored under its blob id.
  // Conversations without a list in the map are ignored.
  private void __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabasePreChatField(@NonNull final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.a(_map, true, _tmpInnerMap -> loadPreChatFieldRelations(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`display` FROM `DatabasePreChatField` WHERE `conversationId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      _stmt.w0(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, false, null);
    try {
      // `DatabasePreChatField`.`conversationId` AS `conversationId`;
      final int _cursorIndexOfConversationId = CursorUtil.c(_cursor, "conversationId");
      // If the conversationId column cannot be found, no fields are added to any list.
      if (_cursorIndexOfConversationId == -1) {
        return;
      }
      // `DatabasePreChatField`.`name` AS `name`;
      final int _cursorIndexOfName = 0;
      // `DatabasePreChatField`.`order` AS `order`;
      final int _cursorIndexOfOrder = 1;
      // `DatabasePreChatField`.`type` AS `type`;
      final int _cursorIndexOfType = 2;
      // `DatabasePreChatField`.`required` AS `required`;
      final int _cursorIndexOfRequired_1 = 3;
      // `DatabasePreChatField`.`maxLength` AS `maxLength`;
      final int _cursorIndexOfMaxLength = 4;
      // `DatabasePreChatField`.`userInput` AS `userInput`;
      final int _cursorIndexOfUserInput = 5;
      // `DatabasePreChatField`.`errorType` AS `errorType`;
      final int _cursorIndexOfErrorType = 6;
      // `DatabasePreChatField`.`isHidden` AS `isHidden`;
      final int _cursorIndexOfIsHidden = 7;
      // `DatabasePreChatField`.`conversationId` AS `conversationId`;
      final int _cursorIndexOfConversationId_1 = 8;
      // `DatabasePreChatField`.`display` AS `display`;
      final int _cursorIndexOfDisplay = 9;
      while (_cursor.moveToNext()) {
        // Wrapping the blob makes the lookup match keys by content; a row whose conversationId has
        // no seeded list is skipped.
        final ArrayList<DatabasePreChatField> _tmpRelation = (ArrayList<DatabasePreChatField>) _map.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfConversationId)));
        if (_tmpRelation != null) {
          final DatabasePreChatField _item_1;
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final PreChatFieldType _tmpPreChatFieldType;
          _tmpPreChatFieldType = __PreChatFieldType_stringToEnum(_cursor.getString(_cursorIndexOfType));
          final boolean _tmpRequired;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfRequired_1);
          // required and isHidden are stored as integers: 0 is false and anything else is true.
          _tmpRequired = _tmp != 0;
          final int _tmpMaxLength;
          _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
          final String _tmpUserInput;
          _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
          final PreChatErrorType _tmpPreChatErrorType;
          _tmpPreChatErrorType = __PreChatErrorType_stringToEnum(_cursor.getString(_cursorIndexOfErrorType));
          final boolean _tmpIsHidden;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
          _tmpIsHidden = _tmp_1 != 0;
          final UUID _tmpConversationId;
          _tmpConversationId = UUIDUtil.a(_cursor.getBlob(_cursorIndexOfConversationId_1));
          final PreChatLabels _tmpDisplay;
          final String _result;
          _result = _cursor.getString(_cursorIndexOfDisplay);
          // The display column is kept as one string and wrapped unchanged.
          _tmpDisplay = new PreChatLabels(_result);
          _item_1 = new DatabasePreChatField(_tmpName,_tmpOrder,_tmpDisplay,_tmpPreChatFieldType,_tmpRequired,_tmpMaxLength,_tmpUserInput,_tmpPreChatErrorType,_tmpIsHidden,_tmpConversationId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends record results to the list stored under each parentEntryId. The key and the stored
  // parentEntryId come from the same column.
  private void __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.a(_map, true, _tmpInnerMap -> loadRecordResultRelations(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.l0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, false, null);
    try {
      // `DatabaseRecordResult`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId = CursorUtil.c(_cursor, "parentEntryId");
      // If the key column cannot be found, the lists stay as the caller left them.
      if (_cursorIndexOfParentEntryId == -1) {
        return;
      }
      // `DatabaseRecordResult`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId_1 = 0;
      // `DatabaseRecordResult`.`recordReferenceId` AS `recordReferenceId`;
      final int _cursorIndexOfRecordReferenceId = 1;
      // `DatabaseRecordResult`.`isCreated` AS `isCreated`;
      final int _cursorIndexOfIsCreated = 2;
      // `DatabaseRecordResult`.`resultMessage` AS `resultMessage`;
      final int _cursorIndexOfResultMessage = 3;
      while (_cursor.moveToNext()) {
        final ArrayList<DatabaseRecordResult> _tmpRelation = (ArrayList<DatabaseRecordResult>) _map.get(_cursor.getString(_cursorIndexOfParentEntryId));
        if (_tmpRelation != null) {
          final DatabaseRecordResult _item_1;
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId_1);
          final String _tmpRecordReferenceId;
          _tmpRecordReferenceId = _cursor.getString(_cursorIndexOfRecordReferenceId);
          final boolean _tmpIsCreated;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsCreated);
          _tmpIsCreated = _tmp != 0;
          final String _tmpResultMessage;
          if (_cursor.isNull(_cursorIndexOfResultMessage)) {
            _tmpResultMessage = null;
          } else {
            _tmpResultMessage = _cursor.getString(_cursorIndexOfResultMessage);
          }
          _item_1 = new DatabaseRecordResult(_tmpParentEntryId,_tmpRecordReferenceId,_tmpIsCreated,_tmpResultMessage);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Stores one rich link per requested parentEntryId. A second link row for the same entry
  // replaces the first.
  private void __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.a(_map, false, _tmpInnerMap -> loadRichLinkRelations(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.l0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, false, null);
    try {
      // `DatabaseRichLink`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId = CursorUtil.c(_cursor, "parentEntryId");
      if (_cursorIndexOfParentEntryId == -1) {
        return;
      }
      // `DatabaseRichLink`.`imageId` AS `imageId`;
      final int _cursorIndexOfImageId = 0;
      // `DatabaseRichLink`.`title` AS `title`;
      final int _cursorIndexOfTitle = 1;
      // `DatabaseRichLink`.`url` AS `url`;
      final int _cursorIndexOfUrl = 2;
      // `DatabaseRichLink`.`assetUrl` AS `assetUrl`;
      final int _cursorIndexOfAssetUrl = 3;
      // `DatabaseRichLink`.`mimeType` AS `mimeType`;
      final int _cursorIndexOfMimeType = 4;
      // `DatabaseRichLink`.`description` AS `description`;
      final int _cursorIndexOfDescription = 5;
      // `DatabaseRichLink`.`name` AS `name`;
      final int _cursorIndexOfName = 6;
      // `DatabaseRichLink`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId_1 = 7;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfParentEntryId);
        // Only requested parent entries receive a link; other rows are ignored.
        if (_map.containsKey(_tmpKey)) {
          final RichLinkData _value_1;
          final String _tmpImageId;
          _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmpAssetUrl;
          _tmpAssetUrl = _cursor.getString(_cursorIndexOfAssetUrl);
          final String _tmpMimeType;
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          final String _tmpDescription;
          // Only description may be NULL; the other text columns are read directly.
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId_1);
          _value_1 = new RichLinkData(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId);
          _map.put(_tmpKey, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Stores one routing result per requested parentEntryId, with later rows replacing earlier ones.
  // The wait time is rebuilt from two nullable columns.
  private void __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      MapBatchUtils.a(_map, false, _tmpInnerMap -> loadRoutingResultRelations(_tmpInnerMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.l0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.e(__db, _stmt, false, null);
    try {
      // `DatabaseRoutingResult`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId = CursorUtil.c(_cursor, "parentEntryId");
      // If the key column cannot be found, the map is left unchanged.
      if (_cursorIndexOfParentEntryId == -1) {
        return;
      }
      // `DatabaseRoutingResult`.`id` AS `id`;
      final int _cursorIndexOfId = 0;
      // `DatabaseRoutingResult`.`recordId` AS `recordId`;
      final int _cursorIndexOfRecordId = 1;
      // `DatabaseRoutingResult`.`failureType` AS `failureType`;
      final int _cursorIndexOfFailureType = 2;
      // `DatabaseRoutingResult`.`routingType` AS `routingType`;
      final int _cursorIndexOfRoutingType = 3;
      // `DatabaseRoutingResult`.`failureReason` AS `failureReason`;
      final int _cursorIndexOfFailureReason = 4;
      // `DatabaseRoutingResult`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId_1 = 5;
      // `DatabaseRoutingResult`.`isEWTRequested` AS `isEWTRequested`;
      final int _cursorIndexOfIsEWTRequested = 6;
      // `DatabaseRoutingResult`.`estimatedWaitTimeInSeconds` AS `estimatedWaitTimeInSeconds`;
      final int _cursorIndexOfEstimatedWaitTimeInSeconds = 7;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfParentEntryId);
        if (_map.containsKey(_tmpKey)) {
          final RoutingResultData _value_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpRecordId;
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
          final RoutingFailureType _tmpRoutingFailureType;
          _tmpRoutingFailureType = __RoutingFailureType_stringToEnum(_cursor.getString(_cursorIndexOfFailureType));
          final RoutingType _tmpRoutingType;
          _tmpRoutingType = __RoutingType_stringToEnum(_cursor.getString(_cursorIndexOfRoutingType));
          final String _tmpFailureReason;
          _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId_1);
          final EstimatedWaitTime _tmpEstimatedWaitTime;
          // The wait-time object is null only when both columns are NULL. If just one is NULL, an
          // object is still built with that field null; for example isEWTRequested 1 and seconds
          // NULL gives EstimatedWaitTime(true, null).
          if ((_cursor.isNull(_cursorIndexOfIsEWTRequested) && _cursor.isNull(_cursorIndexOfEstimatedWaitTimeInSeconds))) {
            _tmpEstimatedWaitTime = null;
          } else {
            final Boolean _tmpIsEWTRequested;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsEWTRequested)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsEWTRequested);
            }
            // NULL stays null instead of becoming false; 0 maps to false and any other integer to
            // true.
            _tmpIsEWTRequested = _tmp == null ? null : _tmp != 0;
            final Integer _tmpEstimatedWaitTimeInSeconds;
            if (_cursor.isNull(_cursorIndexOfEstimatedWaitTimeInSeconds)) {
              _tmpEstimatedWaitTimeInSeconds = null;
            } else {
              _tmpEstimatedWaitTimeInSeconds = _cursor.getInt(_cursorIndexOfEstimatedWaitTimeInSeconds);
            }
            _tmpEstimatedWaitTime = new EstimatedWaitTime(_tmpIsEWTRequested,_tmpEstimatedWaitTimeInSeconds);
          }
          _value_1 = new RoutingResultData(_tmpId,_tmpRecordId,_tmpRoutingFailureType,_tmpRoutingType,_tmpFailureReason,_tmpEstimatedWaitTime,_tmpParentEntryId);
          // put overwrites any result stored earlier for this parent entry.
          _map.put(_tmpKey, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
