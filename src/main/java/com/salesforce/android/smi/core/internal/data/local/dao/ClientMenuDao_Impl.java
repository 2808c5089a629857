/*
 * Room data-access implementation for participant menu rows and their option items. Each menu row
 * holds only an entryId string taken from a StringHolder. upsert writes one such row through the
 * replace-on-conflict insert adapter, inside a write transaction run by CoroutinesRoom. Option
 * items are loaded separately: a map keyed by parentId, with lists the caller supplies, is filled
 * from DatabaseOptionItem by one IN query per batch of at most 999 keys. All adapters share the
 * single RoomDatabase passed to the constructor.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.elmedor.ClientMenuDao;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.RelationUtil;
import com.elmedor.DatabaseOptionItem;
import com.elmedor.OptionType;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elmedor.StringHolder;
import androidx.room.util.StringUtil;
import kotlin.coroutines.Continuation;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class ClientMenuDao_Impl extends ClientMenuDao {
  /**
   * Database shared by every adapter and query; transactions begun on it cover the statements the
   * adapters run.
   */
  private final RoomDatabase __db;

  /**
   * Single-column insert that skips a row conflicting with an existing one and leaves the stored
   * row unchanged.
   */
  private final EntityInsertionAdapter<StringHolder> __insertionAdapterOfStringHolder;

  /**
   * Same insert but with OR REPLACE, so a conflicting row is removed and written again; upsert
   * goes through this adapter.
   */
  private final EntityInsertionAdapter<StringHolder> __insertionAdapterOfStringHolder_1;

  private final EntityDeletionOrUpdateAdapter<StringHolder> __deletionAdapterOfStringHolder;

  private final EntityDeletionOrUpdateAdapter<StringHolder> __updateAdapterOfStringHolder;

  public ClientMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStringHolder = new EntityInsertionAdapter<StringHolder>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StringHolder value) {
        stmt.bindString(1, value.getValue());
      }
    };
    this.__insertionAdapterOfStringHolder_1 = new EntityInsertionAdapter<StringHolder>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StringHolder value) {
        stmt.bindString(1, value.getValue());
      }
    };
    this.__deletionAdapterOfStringHolder = new EntityDeletionOrUpdateAdapter<StringHolder>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseParticipantMenu` WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StringHolder value) {
        stmt.bindString(1, value.getValue());
      }
    };
    this.__updateAdapterOfStringHolder = new EntityDeletionOrUpdateAdapter<StringHolder>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseParticipantMenu` SET `entryId` = ? WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StringHolder value) {
        // The table's only column is also the key, so both placeholders receive the same value.
        stmt.bindString(1, value.getValue());
        stmt.bindString(2, value.getValue());
      }
    };
  }

  /**
   * Returns Object because this is a suspend function seen from Java: the result is the row id or
   * the coroutine suspension marker. If the insert throws, setTransactionSuccessful is never
   * reached, so endTransaction in the finally block rolls the write back.
   */
  @Override
  public Object upsert(final StringHolder participantsMenu,
      Continuation<? super Long> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfStringHolder_1.insertAndReturnId(participantsMenu);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Fills each list in map with the option items whose parentId equals its key. The caller must
   * put a list under every key before calling, because a key mapped to null receives nothing. An
   * empty map returns without touching the database.
   */
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(
      @NonNull final ArrayMap<String, ArrayList<DatabaseOptionItem>> map) {
    if (map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (map.size() > 999) {
      // Room splits the keys into chunks of at most 999 and calls back per chunk, and each chunk
      // then takes the single-query path below. For example, 2500 keys give queries for 999, 999
      // and 502 keys.
      RelationUtil.recursiveFetchArrayMap(map, true, (mapChunk) -> {
        fetchOptionItemsChunk(mapChunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (");
    final int _inputSize = map.size();
    // Appends one placeholder per key, so three keys give IN (?,?,?). This matches the bind loop
    // below, which starts at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : map.keySet()) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
      // If the result has no parentId column, nothing is added; the finally block still closes the
      // cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList<DatabaseOptionItem> _tmpRelation = map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final DatabaseOptionItem _item_1;
          final String _tmpOptionId;
          // Column positions 0 to 5 follow the order of the SELECT list, so reordering that list
          // means changing these indices.
          _tmpOptionId = _cursor.getString(0);
          final String _tmpTitle;
          if (_cursor.isNull(1)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(1);
          }
          final MessageFormat.FormatType _tmpType;
          // type is stored as text and turned back into a FormatType through OptionType.
          _tmpType = OptionType.stringToFormatType(_cursor.getString(2));
          final int _tmpSortId;
          _tmpSortId = _cursor.getInt(3);
          final String _tmpOptionValue;
          if (_cursor.isNull(4)) {
            _tmpOptionValue = null;
          } else {
            _tmpOptionValue = _cursor.getString(4);
          }
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(5);
          _item_1 = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Bridge for the chunk callback. Each chunk holds at most 999 keys, so the recursive call lands
   * in the direct query path.
   */
  private Unit fetchOptionItemsChunk(
      ArrayMap<String, ArrayList<DatabaseOptionItem>> mapChunk) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(mapChunk);
    return Unit.INSTANCE;
  }

  /**
   * Room asks for this list; an empty list means the DAO needs no type-converter instances.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
