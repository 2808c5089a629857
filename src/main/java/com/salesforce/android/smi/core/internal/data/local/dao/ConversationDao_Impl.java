/*
 * Stores and reads DatabaseConversation rows for a Room database, and for reads rebuilds one
 * conversation together with its participants, entries, messages, forms, pre-chat fields and
 * menus. Writes go through insertion, deletion and update adapters or shared statements, each run
 * by CoroutinesRoom inside a transaction that commits only when setTransactionSuccessful is
 * reached. Reads run one LIMIT 1 query, then hand maps of keys to the relation loaders. Each
 * loader runs one IN query, fills the map's values and may first call deeper loaders the same way,
 * for example message to carousel to item to option. The string-to-enum helpers turn stored names
 * back into enums and throw on any name they do not know, which ends the whole read.
 */
package com.salesforce.android.smi.core.internal.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import androidx.collection.ArrayMap;
import com.elmedor.AttachmentData;
import com.elmedor.ConversationDao;
import com.elmedor.ConversationDeveloperNameUpdate;
import com.elmedor.EntryStatusConverter;
import com.elmedor.ConversationInboundWatermarkUpdate;
import com.elmedor.ConversationInputEntry;
import com.elmedor.ConversationOutboundWatermarkUpdate;
import com.elmedor.ConversationPreChatSubmissionUpdate;
import com.elmedor.ConversationTermsAndConditionsUpdate;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.elmedor.DatabaseActiveParticipant;
import com.elmedor.DatabaseCarousel;
import com.elmedor.DatabaseCarouselWithRelated;
import com.elmedor.DatabaseConversation;
import com.elmedor.DatabaseConversationWithRelated;
import com.elmedor.ParticipantChangeInfo;
import com.elmedor.DatabaseFormError;
import com.elmedor.DatabaseFormInputs;
import com.elmedor.DatabaseFormInputsWithRelated;
import com.elmedor.ConversationInputEntry;
import com.elmedor.DatabaseInputValue;
import com.elmedor.DatabaseInputValueWithRelated;
import com.elmedor.DatabaseItemWithInteractions;
import com.elmedor.DatabaseItemWithInteractionsWithRelated;
import com.elmedor.DatabaseParticipant;
import com.elmedor.ParticipantMenuWithRelated;
import com.elmedor.DatabaseParticipantWithRelated;
import com.elmedor.DatabasePreChatField;
import com.elmedor.DatabaseRecordResult;
import com.elmedor.WorkResultData;
import com.elmedor.DatabaseSingleInputSection;
import com.elmedor.DatabaseSingleInputSectionWithRelated;
import com.elmedor.DatabaseTermsAndConditions;
import com.elmedor.UnknownEntryData;
import com.elmedor.WebViewData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.elmedor.EntryData;
import com.elmedor.EntryMetadata;
import com.elmedor.ErrorInfo;
import com.elmedor.FormResponseData;
import com.elmedor.FormResultData;
import com.elmedor.OptionType;
import androidx.room.EntityInsertionAdapter;
import androidx.collection.LongSparseArray;
import androidx.room.util.RelationUtil;
import com.elmedor.MapConverter;
import com.elmedor.MessageData;
import com.elmedor.MessageEntryInfo;
import com.elmedor.DatabaseOptionItem;
import com.elmedor.OptionType;
import com.elmedor.ParticipantChangeData;
import com.elmedor.PreChatErrorTypes;
import com.elmedor.RichLinkData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.elmedor.RoutingResultData;
import androidx.room.SharedSQLiteStatement;
import com.elmedor.StringHolder;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import com.elmedor.UnknownEntryData;
import com.elmedor.UrlConverter;
import com.elmedor.WebViewData;
import com.elmedor.WorkResultData;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;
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
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * The relation loaders pass raw ArrayMap, ArrayList and LongSparseArray values between each other
 * and cast them back on lookup. This annotation silences the unchecked-cast warnings those raw
 * types cause across the class.
 */
@SuppressWarnings({"unchecked", "cast", "RedundantCast", "deprecation"})
public final class ConversationDao_Impl extends ConversationDao {
  // The one database every adapter, shared statement and relation loader is bound to. Each write
  // method opens and closes its transaction on this object, so a failure inside the callable rolls
  // back everything that call changed.
  private final RoomDatabase database;

  // Inserts a full conversation row. Because the SQL says INSERT OR IGNORE, a conversation whose
  // identifier already exists is left exactly as stored instead of being replaced. Used by
  // insertConversation and insertAll.
  private final EntityInsertionAdapter conversationEntryAdapter;

  // Deletes by identifier only, so the other fields of the conversation passed to
  // deleteConversation play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter conversationAdapter;

  // Rewrites all twelve columns of the row whose identifier matches, including the five
  // terms-and-conditions columns. Used by updateConversation.
  private final EntityDeletionOrUpdateAdapter conversationUpdateAdapter;

  // Partial update that changes only inboundHighWatermarkEntryId of one conversation, taken from a
  // ConversationInboundWatermarkUpdate. Used by updateAttachment. Every other column of the row
  // keeps its value.
  private final EntityDeletionOrUpdateAdapter attachmentUpdateAdapter;

  // Partial update that changes only outboundHighWatermarkEntryId, taken from a
  // ConversationOutboundWatermarkUpdate. Used by updateMessage.
  private final EntityDeletionOrUpdateAdapter entityAdapter4;

  // Partial update of developerName and createdAt, taken from a ConversationDeveloperNameUpdate
  // and matched by identifier.
  private final EntityDeletionOrUpdateAdapter conversationTimestampUpdateAdapter;

  // Partial update of preChatSubmissionTimestamp, taken from a
  // ConversationPreChatSubmissionUpdate. Used by updatePreChatSubmission.
  private final EntityDeletionOrUpdateAdapter messageUpdateAdapter;

  // Partial update of the five embedded terms-and-conditions columns, taken from a
  // ConversationTermsAndConditionsUpdate. Used by updateTermsAndConditions.
  private final EntityDeletionOrUpdateAdapter termsUpdateAdapter;

  // Reusable compiled DELETE that removes the conversation whose identifier blob equals the single
  // bound argument.
  private final SharedSQLiteStatement clearHighWatermarkStatement;

  // Reusable DELETE keyed by developerName. Unlike the identifier deletes, it removes every
  // conversation row that carries the bound name, so it can affect more than one row.
  private final SharedSQLiteStatement deleteByDeveloperNameStatement;

  // Reusable conditional UPDATE that moves lastActivityTimestamp forward only.
  // updateLastActivityTimestamp binds it with the new timestamp, the identifier, and the same
  // timestamp again.
  private final SharedSQLiteStatement datePickerInputStatement;

  // Creates every adapter and shared statement against the same database. Room prepares the SQL
  // from each createQuery when that statement is first acquired, not here, so building the DAO
  // does no database work.
  public ConversationDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.conversationEntryAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // Twelve placeholders in column order. bindValues below must fill positions 1 to 12 in
        // exactly this order, so a column added to this list needs a matching bind at the same
        // position.
        return "INSERT OR IGNORE INTO `DatabaseConversation` (`identifier`,`developerName`,`createdAt`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId`,`lastActivityTimestamp`,`preChatSubmissionTimestamp`,`isTermsAndConditionsEnabled`,`isTermsAndConditionsRequired`,`label`,`isChecked`,`errorType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        // Room passes the entity as Object. The cast means only DatabaseConversation values may
        // reach this adapter, and anything else throws ClassCastException before any bind happens.
        bindValues(stmt, (DatabaseConversation) value);
      }

      protected void bindValues(SupportSQLiteStatement stmt, DatabaseConversation value) {
        // Conversation identifiers are stored as blobs made by UUIDUtil.convertUUIDToByte. Every
        // read in this class turns them back with convertByteToUUID, and every blob lookup wraps
        // them in a ByteBuffer, so both sides must keep using this converter.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        stmt.bindString(2, value.getDeveloperName());
        // createdAt is a nullable Long. The null check binds SQL NULL instead of unboxing the
        // value, which would throw NullPointerException for a conversation with no creation time.
        final Long _tmp = value.getCreatedAt();
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Both high-watermark entry ids are optional. Each binds NULL when absent, and
        // getConversation then skips looking up a watermark entry for that side.
        if (value.getInboundHighWatermarkEntryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInboundHighWatermarkEntryId());
        }
        if (value.getOutboundHighWatermarkEntryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOutboundHighWatermarkEntryId());
        }
        // lastActivityTimestamp is always bound as a number here. Afterwards
        // updateLastActivityTimestamp only ever raises it.
        stmt.bindLong(6, value.getLastActivityTimestamp());
        if (value.getPreChatSubmissionTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPreChatSubmissionTimestamp());
        }
        // Terms and conditions form an embedded object stored in five columns of the same row. A
        // null object writes NULL into all five columns, and getConversation reads an all-NULL
        // group back as a null object, so the null state survives a round trip.
        final DatabaseTermsAndConditions _tmpHasTermsAndConditions = value.getTermsAndConditions();
        if (_tmpHasTermsAndConditions !=null) {
          // Booleans are stored as integers, true as 1 and false as 0. Readers treat any non-zero
          // value as true.
          stmt.bindLong(8, _tmpHasTermsAndConditions.isTermsAndConditionsEnabled() ? 1L : 0L);
          // isTermsAndConditionsRequired is a nullable Boolean and so has three stored states:
          // true becomes 1, false becomes 0, and null becomes SQL NULL. The reader in
          // getConversation maps them back the same way.
          final Integer _tmp_1;
          if (_tmpHasTermsAndConditions.isTermsAndConditionsRequired() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpHasTermsAndConditions.isTermsAndConditionsRequired() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_1);
          }
          // The label is optional and binds NULL when missing.
          if (_tmpHasTermsAndConditions.getLabel() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpHasTermsAndConditions.getLabel());
          }
          stmt.bindLong(11, _tmpHasTermsAndConditions.isChecked() ? 1L : 0L);
          final String _tmp_2;
          // The error type is stored as a name produced by PreChatErrorTypes.toName.
          // getConversation reads it back with PreChatErrorTypes.fromName, so the two must agree
          // on every name.
          _tmp_2 = PreChatErrorTypes.INSTANCE.toName(_tmpHasTermsAndConditions.getErrorType());
          stmt.bindString(12, _tmp_2);
        } else {
          // With no terms object, positions 8 to 12 are all cleared to NULL. This is the all-NULL
          // pattern that readers turn back into a null object.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // Only the identifier blob is bound. handle returns how many rows the DELETE removed: 1 for an
    // existing conversation, 0 otherwise.
    this.conversationAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseConversation` WHERE `identifier` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindValues(stmt, (DatabaseConversation) value);
      }

      protected void bindValues(SupportSQLiteStatement stmt, DatabaseConversation value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
      }
    };
    // Full update adapter. It uses the same bind order as the insert, plus a thirteenth position
    // for the WHERE key.
    this.conversationUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // The SET list includes identifier, bound at position 1 to the same value as the WHERE key
        // at position 13, so the key never actually changes. UPDATE OR ABORT makes a constraint
        // violation abort this statement with an exception.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ?,`inboundHighWatermarkEntryId` = ?,`outboundHighWatermarkEntryId` = ?,`lastActivityTimestamp` = ?,`preChatSubmissionTimestamp` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindValues(stmt, (DatabaseConversation) value);
      }

      protected void bindValues(SupportSQLiteStatement stmt, DatabaseConversation value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        stmt.bindString(2, value.getDeveloperName());
        final Long _tmp = value.getCreatedAt();
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getInboundHighWatermarkEntryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInboundHighWatermarkEntryId());
        }
        if (value.getOutboundHighWatermarkEntryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOutboundHighWatermarkEntryId());
        }
        stmt.bindLong(6, value.getLastActivityTimestamp());
        if (value.getPreChatSubmissionTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPreChatSubmissionTimestamp());
        }
        // Same embedded rule as the insert. Updating with a null terms object does not keep the
        // old values: it overwrites all five columns with NULL.
        final DatabaseTermsAndConditions _tmpHasTermsAndConditions = value.getTermsAndConditions();
        if (_tmpHasTermsAndConditions !=null) {
          stmt.bindLong(8, _tmpHasTermsAndConditions.isTermsAndConditionsEnabled() ? 1L : 0L);
          final Integer _tmp_1;
          if (_tmpHasTermsAndConditions.isTermsAndConditionsRequired() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpHasTermsAndConditions.isTermsAndConditionsRequired() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_1);
          }
          if (_tmpHasTermsAndConditions.getLabel() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpHasTermsAndConditions.getLabel());
          }
          stmt.bindLong(11, _tmpHasTermsAndConditions.isChecked() ? 1L : 0L);
          final String _tmp_2;
          _tmp_2 = PreChatErrorTypes.INSTANCE.toName(_tmpHasTermsAndConditions.getErrorType());
          stmt.bindString(12, _tmp_2);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // Position 13 is the WHERE key. It must be the same identifier as position 1, or the
        // update would also rewrite the key of the row it finds.
        stmt.bindBlob(13, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
      }
    };
    // Adapter for ConversationInboundWatermarkUpdate. Three positions: the identifier, the new
    // inbound entry id, and the identifier again for the WHERE clause.
    this.attachmentUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`inboundHighWatermarkEntryId` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindValues(stmt, (ConversationInboundWatermarkUpdate) value);
      }

      protected void bindValues(SupportSQLiteStatement stmt, ConversationInboundWatermarkUpdate value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        // Bound with bindString and no null branch, so the update object must carry a non-null
        // entry id. Android's bindString rejects null with IllegalArgumentException.
        stmt.bindString(2, value.getInboundHighWatermarkEntryId());
        stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
      }
    };
    // Adapter for ConversationOutboundWatermarkUpdate. It has the same three-position layout as
    // the inbound one but writes outboundHighWatermarkEntryId.
    this.entityAdapter4 = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`outboundHighWatermarkEntryId` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindValues(stmt, (ConversationOutboundWatermarkUpdate) value);
      }

      protected void bindValues(SupportSQLiteStatement stmt, ConversationOutboundWatermarkUpdate value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        // No null branch here either, so clearing the outbound watermark back to NULL is not
        // possible through this adapter.
        stmt.bindString(2, value.getOutboundHighWatermarkEntryId());
        stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
      }
    };
    // Adapter for ConversationDeveloperNameUpdate. It writes developerName and createdAt together,
    // and the identifier again in position 4.
    this.conversationTimestampUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindValues(stmt, (ConversationDeveloperNameUpdate) value);
      }

      protected void bindValues(SupportSQLiteStatement stmt, ConversationDeveloperNameUpdate value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        stmt.bindString(2, value.getDeveloperName());
        // createdAt is bound with bindLong and no null branch. The full insert, by contrast,
        // stores NULL for a missing value.
        stmt.bindLong(3, value.getCreatedAt());
        stmt.bindBlob(4, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
      }
    };
    // Adapter for ConversationPreChatSubmissionUpdate. It writes only preChatSubmissionTimestamp.
    this.messageUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`preChatSubmissionTimestamp` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindValues(stmt, (ConversationPreChatSubmissionUpdate) value);
      }

      protected void bindValues(SupportSQLiteStatement stmt, ConversationPreChatSubmissionUpdate value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        // Bound without a null branch, so this path always stores a timestamp and cannot set the
        // column back to NULL.
        stmt.bindLong(2, value.getPreChatSubmissionTimestamp());
        stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
      }
    };
    // Adapter for ConversationTermsAndConditionsUpdate. It writes the five embedded columns
    // directly, because the update object holds the fields itself rather than a nested terms
    // object.
    this.termsUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bindValues(stmt, (ConversationTermsAndConditionsUpdate) value);
      }

      protected void bindValues(SupportSQLiteStatement stmt,
          ConversationTermsAndConditionsUpdate value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        // Unlike the full insert, there is no whole-object null case here.
        // isTermsAndConditionsEnabled and isChecked are always written as 1 or 0.
        stmt.bindLong(2, value.isTermsAndConditionsEnabled() ? 1L : 0L);
        // isTermsAndConditionsRequired keeps its three states here as well: null, false and true
        // map to NULL, 0 and 1.
        final Integer _tmp;
        if (value.isTermsAndConditionsRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.isTermsAndConditionsRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        stmt.bindLong(5, value.isChecked() ? 1L : 0L);
        // The error type here goes through __PreChatErrorType_enumToString rather than through
        // PreChatErrorTypes directly, and it lands in the same `errorType` column as the full
        // insert and update.
        stmt.bindString(6, __PreChatErrorType_enumToString(value.getErrorType()));
        // Position 7 is the WHERE key and must equal position 1, so the identifier column keeps
        // its value.
        stmt.bindBlob(7, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
      }
    };
    // Shared DELETE by identifier. A caller acquires it, binds the blob at position 1, and
    // releases it afterwards so the compiled statement can be reused.
    this.clearHighWatermarkStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DatabaseConversation WHERE identifier = ?";
        return _query;
      }
    };
    // Shared DELETE by developerName with one string argument. It can remove several conversations
    // at once.
    this.deleteByDeveloperNameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DatabaseConversation WHERE developerName = ?";
        return _query;
      }
    };
    // Conditional timestamp update. It has three placeholders, in the order new value, identifier,
    // comparison value.
    this.datePickerInputStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The condition lastActivityTimestamp < ? keeps the column from moving backwards. With
        // 5000 stored, binding 4000 changes no row, binding 5000 changes no row, and binding 6000
        // changes one.
        final String _query = "\n"
                + "        UPDATE DatabaseConversation SET lastActivityTimestamp = ? \n"
                + "        WHERE identifier = ? AND lastActivityTimestamp < ?\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * Each of these wrappers calls the matching relationship loader and returns Unit.INSTANCE, so it
   * can stand where a Kotlin function returning Unit is expected. The map type they take (ArrayMap or
   * LongSparseArray) has to match the loader they wrap.
   */
  private Unit fetchEntriesWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchFormError(ArrayMap _map) {
    __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchFormInputsWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchFormResponseWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchInputValueWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchItemWithInteractionsWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchMessageWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchMessageWithRelated_1(ArrayMap _map) {
    __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem(ArrayMap _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem_1(ArrayMap _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem_2(LongSparseArray _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem_3(LongSparseArray _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem_4(LongSparseArray _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchParticipant(ArrayMap _map) {
    __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchParticipantWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipantWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchParticipant_1(LongSparseArray _map) {
    __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchParticipantMenuWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchPreChatField(ArrayMap _map) {
    __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabasePreChatField(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchRecordResult(ArrayMap _map) {
    __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchRichLink(ArrayMap _map) {
    __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchRoutingResult(ArrayMap _map) {
    __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchRoutingWorkResult(ArrayMap _map) {
    __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchSelectInputWithRelated(LongSparseArray _map) {
    __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchSingleInputSectionWithRelated(ArrayMap _map) {
    __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchTextInput(LongSparseArray _map) {
    __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchUnknownEntry(ArrayMap _map) {
    __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(_map);
    return Unit.INSTANCE;
  }

  // Turns the stored message type name back into the enum. The switch is case sensitive and has no
  // fallback: "FormMessage" maps to FormMessage, while an unknown name or "formMessage" throws
  // IllegalArgumentException, which aborts the whole read that reached the row.
  private Message.ConversationEntryMessageType __ConversationEntryMessageType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "ChoicesMessage": return Message.ConversationEntryMessageType.ChoicesMessage;
      case "ChoicesResponseMessage": return Message.ConversationEntryMessageType.ChoicesResponseMessage;
      case "StaticContentMessage": return Message.ConversationEntryMessageType.StaticContentMessage;
      case "FormMessage": return Message.ConversationEntryMessageType.FormMessage;
      case "FormResponseMessage": return Message.ConversationEntryMessageType.FormResponseMessage;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Converts the entryType column of every conversation-entry row. Ten names are accepted. Any
  // other stored name throws, so a single unrecognized entry makes the conversation read fail
  // rather than being skipped.
  private ConversationEntryType __ConversationEntryType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "Message": return ConversationEntryType.Message;
      case "TypingIndicator": return ConversationEntryType.TypingIndicator;
      case "TypingStartedIndicator": return ConversationEntryType.TypingStartedIndicator;
      case "TypingStoppedIndicator": return ConversationEntryType.TypingStoppedIndicator;
      case "RoutingResult": return ConversationEntryType.RoutingResult;
      case "DeliveryAcknowledgement": return ConversationEntryType.DeliveryAcknowledgement;
      case "ParticipantChanged": return ConversationEntryType.ParticipantChanged;
      case "ReadAcknowledgement": return ConversationEntryType.ReadAcknowledgement;
      case "RoutingWorkResult": return ConversationEntryType.RoutingWorkResult;
      case "UnknownEntry": return ConversationEntryType.UnknownEntry;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Used by the form-error loader for its errorType column. Four names are accepted, and anything
  // else throws IllegalArgumentException.
  private FormError.ErrorType __ErrorType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "InvalidFormResponse": return FormError.ErrorType.InvalidFormResponse;
      case "FormRequestExpired": return FormError.ErrorType.FormRequestExpired;
      case "InternalServerError": return FormError.ErrorType.InternalServerError;
      case "ApiResultErrorCode": return FormError.ErrorType.ApiResultErrorCode;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Used by the form-response loader for resultType. Only the three listed names are valid.
  private FormResult.FormResultType __FormResultType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "FormRecordsResult": return FormResult.FormResultType.FormRecordsResult;
      case "FormErrorResult": return FormResult.FormResultType.FormErrorResult;
      case "FormInputsResponse": return FormResult.FormResultType.FormInputsResponse;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Shared by the date-picker, select and text input loaders for their inputType column. For
  // example, "TextInput" yields Input.InputType.TextInput, and a misspelled value stops the load.
  private Input.InputType __InputType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "OptionPickerInput": return Input.InputType.OptionPickerInput;
      case "TextInput": return Input.InputType.TextInput;
      case "DatePickerInput": return Input.InputType.DatePickerInput;
      case "SelectInput": return Input.InputType.SelectInput;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

    // Used by the routing work result loader. The four accepted names map one-to-one to
    // RoutingWorkType constants.
    private RoutingWorkType __RoutingWorkType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "Assigned": return RoutingWorkType.Assigned;
            case "Accepted": return RoutingWorkType.Accepted;
            case "Declined": return RoutingWorkType.Declined;
            case "Closed": return RoutingWorkType.Closed;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Used by the input value loader for inputValueType, which must be one of the two listed
    // names.
    private InputValue.InputValueType __InputValueType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "SingleInputValue": return InputValue.InputValueType.SingleInputValue;
            case "SelectedOptionsInputValue": return InputValue.InputValueType.SelectedOptionsInputValue;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Used by the routing result loader for routingType. Only "Initial" and "Transfer" are
    // accepted.
    private RoutingType __RoutingType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "Initial": return RoutingType.Initial;
            case "Transfer": return RoutingType.Transfer;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Used by both message loaders, and only when the messageReason column is not NULL. A NULL
    // reason never reaches this switch and stays null.
    private MessageReason __MessageReason_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "AutomatedResponse": return MessageReason.AutomatedResponse;
            case "Consent": return MessageReason.Consent;
            case "Unknown": return MessageReason.Unknown;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Reads the errorType of pre-chat field rows. The conversation's own terms error type is read
    // through PreChatErrorTypes.fromName instead, not through this helper.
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

    // Inverse of __PreChatErrorType_stringToEnum, used when binding the terms update. For example,
    // RequiredField becomes "RequiredField", which the reader turns back into RequiredField. A
    // null argument makes the switch throw NullPointerException before any case runs.
    private String __PreChatErrorType_enumToString(@NonNull final PreChatErrorType _value) {
        switch (_value) {
            case None: return "None";
            case RequiredField: return "RequiredField";
            case MaxLength: return "MaxLength";
            case RequiresTermsAccepted: return "RequiresTermsAccepted";
            case EmailFormat: return "EmailFormat";
            case NumberFormat: return "NumberFormat";
            case PhoneFormat: return "PhoneFormat";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // Used by the routing result loader for failureType. The name "None" is accepted here as a
    // RoutingFailureType constant, separate from the PreChatErrorType constant of the same name.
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

    // Applied to the textContentType column of text inputs, and only when that column is not NULL.
    // Names such as "URL" and "EmailAddress" also exist in the keyboard type converter, but each
    // column is read with its own converter.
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

    // Used by the input value loader, and only for a non-NULL valueType. A NULL column yields a
    // null value type without calling this method.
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

    // Only one section type name is known. Any other sectionType value stored for a form section
    // throws when the section loader reads it.
    private InputSection.SectionType __SectionType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "SingleInputSection": return InputSection.SectionType.SingleInputSection;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Used by the pre-chat field loader for its type column. The six accepted names map directly
    // to PreChatFieldType constants.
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

    // Used for the optional textInputType column of text inputs. NULL never reaches this switch.
    private Input.TextInput.TextInputType __TextInputType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "Singleline": return Input.TextInput.TextInputType.Singleline;
            case "Multiline": return Input.TextInput.TextInputType.Multiline;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Used for the optional keyboardType column of text inputs. The names are matched exactly,
    // with case, for example "NumberPad" but not "numberpad".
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

    // Used for the operation column of participant-change rows. "Unknown" is a real stored value
    // mapped to ParticipantChangedOperation.Unknown, unlike unrecognized names, which throw.
    private ParticipantChangedOperation __ParticipantChangedOperation_stringToEnum(
            @NonNull final String _value) {
        switch (_value) {
            case "Unknown": return ParticipantChangedOperation.Unknown;
            case "Add": return ParticipantChangedOperation.Add;
            case "Remove": return ParticipantChangedOperation.Remove;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Fills the caller's map with DatabaseActiveParticipant rows. The keys are conversation
    // identifiers wrapped in ByteBuffer, and the values are empty lists created beforehand. Byte
    // arrays compare by identity, while ByteBuffer.wrap compares contents, so a blob read back
    // from the cursor finds the caller's key. Rows whose key is absent are skipped, and keys with
    // no rows keep their empty list.
    private void __fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoViewsDatabaseActiveParticipant(
            @NonNull final ArrayMap<ByteBuffer, ArrayList<DatabaseActiveParticipant>> _map) {
        final Set<ByteBuffer> __mapKeySet = _map.keySet();
        // An empty map returns at once, which also avoids building an IN () clause with no
        // placeholders.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Maps with more keys than one query can bind are fetched in batches.
        if (_map.size() > 999) {
            // The true argument tells RelationUtil that the values are lists. It then passes the
            // same list objects into each smaller map, so rows appended in the recursive calls
            // land directly in the caller's lists.
            RelationUtil.recursiveFetchArrayMap(_map, true, (batch) -> { __fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoViewsDatabaseActiveParticipant(batch); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `conversationId`,`subject`,`entryId` FROM `DatabaseActiveParticipant` WHERE `conversationId` IN (");
        final int _inputSize = __mapKeySet.size();
        // One placeholder per key: three keys give IN (?,?,?). The loop below binds the keys in
        // key-set order starting at index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (ByteBuffer _item : __mapKeySet) {
      // array() returns the whole byte array the key was wrapped around, so the bound bytes are
      // exactly the identifier blob stored earlier.
      _stmt.bindBlob(_argIndex, _item.array());
            _argIndex++;
        }
        // The third argument lets Room copy the rows into memory when the cursor window cannot
        // hold them all. This loader reads the cursor in a single pass with no nested queries, so
        // it passes false.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "conversationId");
            // CursorUtil.getColumnIndex returns -1 when the column is missing. The loader then
            // leaves every list empty instead of failing.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                final byte[] _tmpBlob = _cursor.getBlob(_itemKeyIndex);
        // Wrapping the blob read from the row gives a key that equals the caller's ByteBuffer
        // whenever the bytes match.
        _tmpKey = ByteBuffer.wrap(_tmpBlob);
                final ArrayList<DatabaseActiveParticipant> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final UUID _tmpConversationId;
                    final byte[] _tmp;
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
            // Closing in finally frees the cursor even when a conversion or cast inside the loop
            // throws.
            _cursor.close();
        }
    }

    // Single-attachment variant. The map's values start as null placeholders, and each matching
    // row overwrites its key. If one parentEntryId has two attachment rows, the later row read is
    // the one kept, and keys with no attachment stay null.
    private void __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(
            @NonNull final ArrayMap<String, AttachmentData> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // false means the values are single objects. RelationUtil then gives each smaller map
            // null placeholders and copies the loaded values back into this map after every batch.
            RelationUtil.recursiveFetchArrayMap(_map, false, (batch) -> { __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(batch); return Unit.INSTANCE; });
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
                // SQL IN never matches NULL, so every row this query returns has a parentEntryId
                // equal to one of the bound keys. The null branch only keeps the read tolerant.
                if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
      } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
      }
                // containsKey rather than a non-null test, because the placeholders are null and
                // would otherwise look like missing keys.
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
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // List variant of the attachment loader. It appends every attachment row to the list of its
    // parentEntryId, so a carousel entry with three attachments gets all three in cursor order.
    // Only the carousel loader calls it.
    private void __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment_1(
            @NonNull final ArrayMap<String, ArrayList<AttachmentData>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (batch) -> { __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment_1(batch); return Unit.INSTANCE; });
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
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Builds one DatabaseCarouselWithRelated per parentEntryId. The first pass over the cursor
    // creates an empty item list and an empty attachment list for each carousel key. Two nested
    // loaders fill them, and the rewound cursor is then read again to put each carousel together
    // with its lists.
    private void __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(
            @NonNull final ArrayMap<String, DatabaseCarouselWithRelated> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (batch) -> { __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(batch); return Unit.INSTANCE; });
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
        // true here: this loader runs nested queries between its two passes, so Room may copy the
        // rows into memory first.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // A raw list type, because the item loader receives this map through a raw cast and
            // fills it with DatabaseItemWithInteractionsWithRelated values.
            final ArrayMap<String, ArrayList> _collectionCarouselItems = new ArrayMap<String, ArrayList>();
            final ArrayMap<String, ArrayList<AttachmentData>> _collectionCarouselItemAttachment = new ArrayMap<String, ArrayList<AttachmentData>>();
            while (_cursor.moveToNext()) {
                String _tmpKey;
                if (_cursor.isNull(0)) {
          _tmpKey = null;
      } else {
          _tmpKey = _cursor.getString(0);
      }
                // Each key gets its list once. A second row with the same parentEntryId reuses the
                // list created for the first.
                if (!_collectionCarouselItems.containsKey(_tmpKey)) {
                    _collectionCarouselItems.put(_tmpKey, new ArrayList());
                }
                _tmpKey = _cursor.getString(0);
                if (!_collectionCarouselItemAttachment.containsKey(_tmpKey)) {
                    _collectionCarouselItemAttachment.put(_tmpKey, new ArrayList<AttachmentData>());
                }
            }
            // Rewinding to position -1 makes the next moveToNext land on row 0 again, after the
            // nested loaders below have run their own queries.
            _cursor.moveToPosition(-1);
            // Items come from DatabaseItemWithInteractions rows whose parentEntryId matches, each
            // with its option items.
            __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated((ArrayMap) _collectionCarouselItems);
            __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment_1(_collectionCarouselItemAttachment);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
      } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
      }
                // A new carousel object is built for each matching row, and put replaces the
                // placeholder. Duplicate rows for one key all share the same two lists.
                if (_map.containsKey(_tmpKey_1)) {
                    final DatabaseCarouselWithRelated _item_1;
                    final DatabaseCarousel _tmpCarousel;
                    final String _tmpParentEntryId;
          if (_cursor.isNull(0)) {
              _tmpParentEntryId = null;
          } else {
              _tmpParentEntryId = _cursor.getString(0);
          }
          _tmpCarousel = new DatabaseCarousel(_tmpParentEntryId);
                    final ArrayList _tmpCarouselItemsCollection;
                    final String _tmpKey_2;
          if (_cursor.isNull(0)) {
              _tmpKey_2 = null;
          } else {
              _tmpKey_2 = _cursor.getString(0);
          }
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

    // Loads full conversation entries into single-value slots keyed by the entry's identifier
    // column. getConversation passes the inbound and outbound high-watermark entry ids as keys, so
    // each watermark id is matched against identifier. Eight relation maps are seeded in a first
    // pass and filled by nested loaders before any entry is built.
    private void __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated(@NonNull final ArrayMap _map) {
        final Set __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Larger key sets are fetched in chunks
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (it) -> { __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated(it); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `identifier` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        // The raw key set is treated as strings. Every caller shown here puts only String keys
        // into this map.
        for (String _item : (Set<String>) __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndex(_cursor, "identifier");
            if (_cursorIndexOfIdentifier == -1) {
                return;
            }
            // One map per relation. In order they hold the participant, the message, the
            // participant-change list, the reply message, the message replying to the identifier,
            // the routing result, the work result, and the unknown-entry data.
            final ArrayMap _relMap = new ArrayMap();
            final ArrayMap _relMapMessageData = new ArrayMap();
            final ArrayMap _relMapEntriesData = new ArrayMap();
            final ArrayMap _relMapSubMessagesData = new ArrayMap();
            final ArrayMap _tmpRelMapImportOtherMessageData = new ArrayMap();
            final ArrayMap _relMapRoutingResultData = new ArrayMap();
            final ArrayMap _relMapWorkResultData = new ArrayMap();
            final ArrayMap _relMapUnknownEntryData = new ArrayMap();
            // First pass collects the keys of every relation, the cursor is then rewound
            while (_cursor.moveToNext()) {
                // Column 7 is entryId. Seven of the eight relation maps are keyed by it.
                final String _tmpKey = _cursor.getString(7);
                _relMap.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(7);
                _relMapMessageData.put(_tmpKey_1, null);
                final String _tmpKey_2 = _cursor.getString(7);
                if (!_relMapEntriesData.containsKey(_tmpKey_2)) {
                    // Only the participant-change relation is a list, so only it gets a fresh
                    // empty list. The other maps hold null until a loader writes a value.
                    _relMapEntriesData.put(_tmpKey_2, new ArrayList<>());
                }
                final String _tmpKey_3 = _cursor.getString(7);
                _relMapSubMessagesData.put(_tmpKey_3, null);
                // The one exception: this map is keyed by the entry's identifier (column 2). The
                // reply loader fills it by matching identifiers against inReplyToMessageId.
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
            // All eight loaders finish before the second pass starts, so every lookup below reads
            // a map that is already filled. A relation with no row yields null, or an empty list
            // for participant changes.
            __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_relMap);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(_relMapMessageData);
            __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_relMapEntriesData);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_relMapSubMessagesData);
            __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_tmpRelMapImportOtherMessageData);
            __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_relMapRoutingResultData);
            __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(_relMapWorkResultData);
            __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(_relMapUnknownEntryData);
            while (_cursor.moveToNext()) {
                // The key comes from the identifier column, found by name. Rows for identifiers
                // the caller did not ask for are skipped.
                final String _tmpKey_8 = _cursor.getString(_cursorIndexOfIdentifier);
                if (_map.containsKey(_tmpKey_8)) {
                    final String _tmpSenderDisplayName = _cursor.getString(0);
                    // Column 1 holds the conversation id blob, decoded back to a UUID.
                    final UUID _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
                    final String _tmpIdentifier = _cursor.getString(2);
                    final ConversationEntryType _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
                    final Long _tmpTranscriptedTimestamp = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    final long _tmpTimestamp = _cursor.getLong(5);
                    // Status is stored as an integer and mapped back through
                    // EntryStatusConverter.toStatus.
                    final ConversationEntryStatus _tmpStatus = EntryStatusConverter.toStatus(_cursor.getInt(6));
                    final String _tmpEntryId = _cursor.getString(7);
                    final boolean _tmpIsDirty = _cursor.getInt(8) != 0;
                    final ErrorInfo _tmpErrorInfo;
                    // ErrorInfo is an embedded pair. Both columns NULL gives a null ErrorInfo. One
                    // non-null column gives an ErrorInfo with the other part null: message NULL
                    // and code 404 yields ErrorInfo(null, 404).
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
                    // The value for this slot is looked up with the identifier (column 2),
                    // matching how its map was seeded.
                    final MessageData _tmpImportOtherMessageDataRelation = (MessageData) _tmpRelMapImportOtherMessageData.get(_cursor.getString(2));
                    final RoutingResultData _tmpRoutingResultDataRelation = (RoutingResultData) _relMapRoutingResultData.get(_cursor.getString(7));
                    final WorkResultData _tmpWorkResultDataRelation = (WorkResultData) _relMapWorkResultData.get(_cursor.getString(7));
                    final UnknownEntryData _tmpUnknownEntryDataRelation = (UnknownEntryData) _relMapUnknownEntryData.get(_cursor.getString(7));
                    // Replaces the null placeholder. If two rows had the same identifier, the
                    // later one would remain.
                    _map.put(_tmpKey_8, new EntryData(_tmpDatabaseConversationEntryEntryMetadata, _tmpParticipantDataRelation, _tmpMessageDataRelation, _tmpEntriesDataCollection, _tmpSubMessageDataRelation, _tmpImportOtherMessageDataRelation, _tmpRoutingResultDataRelation, _tmpWorkResultDataRelation, _tmpUnknownEntryDataRelation));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Same entry assembly as the identifier variant, but keyed by transcriptedTimestamp in a
    // LongSparseArray. getConversation uses it to find the entry whose transcriptedTimestamp
    // equals the conversation's lastActivityTimestamp. With 5000 stored, an entry transcripted at
    // 5000 is returned, and none is returned when no entry has exactly that value.
    private void __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated_1(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // LongSparseArray gets its own batching helper. The false argument means single
            // values, which are copied back after each batch.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (it) -> { __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated_1(it); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry` WHERE `transcriptedTimestamp` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        // LongSparseArray keeps its keys sorted, so keyAt binds them in ascending numeric order.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _cursorIndexOfTranscriptedTimestamp = CursorUtil.getColumnIndex(_cursor, "transcriptedTimestamp");
            if (_cursorIndexOfTranscriptedTimestamp == -1) {
                return;
            }
            final ArrayMap _relMap = new ArrayMap();
            final ArrayMap _relMapMessageData = new ArrayMap();
            final ArrayMap _relMapEntriesData = new ArrayMap();
            final ArrayMap _relMapSubMessagesData = new ArrayMap();
            final ArrayMap _tmpRelMapImportOtherMessageData = new ArrayMap();
            final ArrayMap _relMapRoutingResultData = new ArrayMap();
            final ArrayMap _relMapWorkResultData = new ArrayMap();
            final ArrayMap _relMapUnknownEntryData = new ArrayMap();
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
                // transcriptedTimestamp is nullable. A NULL value cannot be one of the long keys,
                // so such rows are skipped by the test below.
                if (_cursor.isNull(_cursorIndexOfTranscriptedTimestamp)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _cursor.getLong(_cursorIndexOfTranscriptedTimestamp);
                }
                if (_tmpKey_8 != null && _map.containsKey(_tmpKey_8)) {
                    final String _tmpSenderDisplayName = _cursor.getString(0);
                    final UUID _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
                    final String _tmpIdentifier = _cursor.getString(2);
                    final ConversationEntryType _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
                    final Long _tmpTranscriptedTimestamp = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    final long _tmpTimestamp = _cursor.getLong(5);
                    final ConversationEntryStatus _tmpStatus = EntryStatusConverter.toStatus(_cursor.getInt(6));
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
                    // If several entries share a timestamp, each put overwrites the previous one,
                    // so the last row read is kept.
                    _map.put(_tmpKey_8, _tmpDatabaseConversationEntryWithRelated);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // List variant keyed by conversation identifier blobs. It joins DatabaseActiveParticipant to
    // DatabaseConversationEntry on entryId, so each conversation's list receives the full entries
    // referenced by its active-participant rows.
    private void __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated_2(@NonNull final ArrayMap _map) {
        final Set __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // true because the values are lists: the smaller maps share them, and rows added in
            // each batch appear in the caller's lists.
            RelationUtil.recursiveFetchArrayMap(_map, true, (it) -> { __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated_2(it); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The last selected column is the junction's conversationId, the twelfth column at index
        // 11, and it serves as the row's key.
        _stringBuilder.append("SELECT `DatabaseConversationEntry`.`senderDisplayName` AS `senderDisplayName`,`DatabaseConversationEntry`.`conversationId` AS `conversationId`,`DatabaseConversationEntry`.`identifier` AS `identifier`,`DatabaseConversationEntry`.`entryType` AS `entryType`,`DatabaseConversationEntry`.`transcriptedTimestamp` AS `transcriptedTimestamp`,`DatabaseConversationEntry`.`timestamp` AS `timestamp`,`DatabaseConversationEntry`.`status` AS `status`,`DatabaseConversationEntry`.`entryId` AS `entryId`,`DatabaseConversationEntry`.`isDirty` AS `isDirty`,`DatabaseConversationEntry`.`errorMessage` AS `errorMessage`,`DatabaseConversationEntry`.`errorCode` AS `errorCode`,_junction.`conversationId` FROM `DatabaseActiveParticipant` AS _junction INNER JOIN `DatabaseConversationEntry` ON (_junction.`entryId` = `DatabaseConversationEntry`.`entryId`) WHERE _junction.`conversationId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (ByteBuffer _item : (Set<ByteBuffer>) __mapKeySet) {
            _stmt.bindBlob(_argIndex, _item.array());
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final ArrayMap _relMap = new ArrayMap();
            final ArrayMap _relMapMessageData = new ArrayMap();
            final ArrayMap _relMapEntriesData = new ArrayMap();
            final ArrayMap _relMapSubMessagesData = new ArrayMap();
            final ArrayMap _tmpRelMapImportOtherMessageData = new ArrayMap();
            final ArrayMap _relMapRoutingResultData = new ArrayMap();
            final ArrayMap _relMapWorkResultData = new ArrayMap();
            final ArrayMap _relMapUnknownEntryData = new ArrayMap();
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
                // Column 11 holds the junction's conversationId
                final ArrayList _tmpMemberMapList = (ArrayList) _map.get(ByteBuffer.wrap(_cursor.getBlob(11)));
                if (_tmpMemberMapList != null) {
                    final String _tmpSenderDisplayName = _cursor.getString(0);
                    final UUID _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
                    final String _tmpIdentifier = _cursor.getString(2);
                    final ConversationEntryType _tmpEntryType = __ConversationEntryType_stringToEnum(_cursor.getString(3));
                    final Long _tmpTranscriptedTimestamp = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    final long _tmpTimestamp = _cursor.getLong(5);
                    final ConversationEntryStatus _tmpStatus = EntryStatusConverter.toStatus(_cursor.getInt(6));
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
                    // Appends rather than replaces, so one conversation collects one entry per
                    // matching junction row.
                    _tmpMemberMapList.add(new EntryData(_tmpDatabaseConversationEntryEntryMetadata, _tmpParticipantDataRelation, _tmpMessageDataRelation, _tmpEntriesDataCollection, _tmpSubMessageDataRelation, _tmpImportOtherMessageDataRelation, _tmpRoutingResultDataRelation, _tmpWorkResultDataRelation, _tmpUnknownEntryDataRelation));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Loads one date-picker input per section id into a LongSparseArray whose values start as
    // null. A section with no date-picker row keeps null, and if a section has several rows, the
    // last one read wins.
    private void __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (it) -> { __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(it); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _cursorIndexOfParentSectionId = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
            if (_cursorIndexOfParentSectionId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfParentSectionId);
                // Section ids absent from the map are ignored. IN already restricts the rows, so
                // this is a second guard.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpParentSectionId;
                    _tmpParentSectionId = _cursor.getLong(0);
                    final String _tmpId;
                    // id and label are read without null checks. hintText, dateFormat and the
                    // three date bounds are optional.
                    _tmpId = _cursor.getString(1);
                    final String _tmpLabel;
                    _tmpLabel = _cursor.getString(2);
                    final String _tmpHintText;
                    if (_cursor.isNull(3)) {
                        _tmpHintText = null;
                    } else {
                        _tmpHintText = _cursor.getString(3);
                    }
                    final Boolean _tmpRequired;
                    final Integer _tmp;
                    // required is tri-state: NULL stays null, 0 becomes false, and any other
                    // integer becomes true.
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
                    // An unrecognized inputType name throws here and ends the whole conversation
                    // load.
                    _tmpInputType = __InputType_stringToEnum(_tmp_1);
                    // The ten values go into the constructor in the same order as the SELECT list.
                    final ConversationInputEntry.PlainInput _tmpDatabaseInputDatabaseDatePickerInput = new ConversationInputEntry.PlainInput(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText, _tmpRequired, _tmpDateFormat, _tmpStartDate, _tmpMinimumDate, _tmpMaximumDate, _tmpInputType);
                    _map.put(_tmpKey, _tmpDatabaseInputDatabaseDatePickerInput);
                }
            }
        } finally {
            _cursor.close();
        }
    }

  // Builds participant-change lists per entry id. Each DatabaseEntries row becomes a
  // ParticipantChangeInfo, paired with the participant found through its unitId and the menu found
  // through its entryId. The first pass seeds both lookup maps with null placeholders, and the
  // nested loaders replace them.
  private void __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(
      @NonNull final ArrayMap<String, ArrayList<ParticipantChangeData>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in batches instead.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpInnerMap) -> { __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (");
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
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes follow the SELECT order: entryId, operation, displayName, unitId.
      final int _cursorIndexOfEntryId = 0;
      final int _cursorIndexOfOperation = 1;
      final int _cursorIndexOfDisplayName = 2;
      final int _cursorIndexOfUnitId = 3;
      final LongSparseArray<DatabaseParticipant> _collectionUnitId = new LongSparseArray<DatabaseParticipant>();
      final ArrayMap<String, ParticipantMenuWithRelated> _collectionMenu = new ArrayMap<String, ParticipantMenuWithRelated>();
      while (_cursor.moveToNext()) {
        // unitId is read as a long and keys the participant loader, which joins it through
        // DatabaseEntriesParticipantCrossRef.
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUnitId);
        _collectionUnitId.put(_tmpKey_1, null);
        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
        _collectionMenu.put(_tmpKey_2, null);
      }
      _cursor.moveToPosition(-1);
      // Both loaders must run before the second pass, because the second pass only reads their
      // maps.
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(_collectionUnitId);
      __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(_collectionMenu);
      while (_cursor.moveToNext()) {
        final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        final ArrayList<ParticipantChangeData> _tmpRelation = _map.get(_tmpKey_3);
        if (_tmpRelation != null) {
          // operation must be a known ParticipantChangedOperation name. The other fields are
          // copied from the row as is.
          final ParticipantChangeInfo _item_1 = new ParticipantChangeInfo(_cursor.getString(_cursorIndexOfEntryId),__ParticipantChangedOperation_stringToEnum(_cursor.getString(_cursorIndexOfOperation)),_cursor.getString(_cursorIndexOfDisplayName),_cursor.getLong(_cursorIndexOfUnitId));
          final DatabaseParticipant _tmpParamParticipant;
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfUnitId);
          // null when no participant is linked to this unitId.
          _tmpParamParticipant = _collectionUnitId.get(_tmpKey_4);
          final ParticipantMenuWithRelated _tmpParamParticipantMenu;
          final String _tmpKey_5 = _cursor.getString(_cursorIndexOfEntryId);
          // null when the entry has no DatabaseParticipantMenu row.
          _tmpParamParticipantMenu = _collectionMenu.get(_tmpKey_5);
          final ParticipantChangeData _item_2 = new ParticipantChangeData(_item_1,_tmpParamParticipant,_tmpParamParticipantMenu);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every error row to its parentEntryId's list, so a form response with three errors gets
  // three DatabaseFormError items in cursor order.
  private void __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(
      @NonNull final ArrayMap<String, ArrayList<DatabaseFormError>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpInnerMap) -> { __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(_tmpInnerMap); return Unit.INSTANCE; });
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
    // Single pass with no nested queries, so no cursor copy is requested.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
          // errorCode is read as text and may be null. errorType must be one of the four known
          // names, or the converter throws.
          _item_1 = new DatabaseFormError(_cursor.getString(_cursorIndexOfParentEntryId),__ErrorType_stringToEnum(_cursor.getString(_cursorIndexOfErrorType)),_cursor.getString(_cursorIndexOfErrorMessage),_cursor.isNull(_cursorIndexOfErrorCode) ? null : _cursor.getString(_cursorIndexOfErrorCode));
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One DatabaseFormInputs per parentEntryId, carrying its list of input sections. The section
  // loader fills those lists before the second pass reads them.
  private void __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(
      @NonNull final ArrayMap<String, DatabaseFormInputsWithRelated> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpInnerMap) -> { __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_tmpInnerMap); return Unit.INSTANCE; });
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
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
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
        // Keys for the section lists come from column 0, the parentEntryId, which the sections
        // share with their form.
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfParentEntryId);
        if (!_collectionInputSections.containsKey(_tmpKey_1)) {
          final ArrayList _item_1 = new ArrayList();
          _collectionInputSections.put(_tmpKey_1, _item_1);
        }
      }
      _cursor.moveToPosition(-1);
      // The raw cast hands the section loader lists it fills with
      // DatabaseSingleInputSectionWithRelated.
      __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated((ArrayMap) _collectionInputSections);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_2)) {
          final DatabaseFormInputsWithRelated _item_2;
          final ArrayList _tmpInputSectionsCollection = _collectionInputSections.get(_cursor.getString(_cursorIndexOfParentEntryId));
          // formTitle and message are read without null checks. A form with no sections still gets
          // the empty list created in the first pass.
          _item_2 = new DatabaseFormInputsWithRelated(new DatabaseFormInputs(_cursor.getString(_cursorIndexOfParentEntryId),_cursor.getString(_cursorIndexOfFormTitle),_cursor.getString(_cursorIndexOfMessage)),_tmpInputSectionsCollection);
          _map.put(_tmpKey_2, _item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One FormResponseData per parentEntryId: the response row plus three lists, for input values,
  // record results and form errors. Each list is created empty in the first pass, so a response
  // with none of a kind gets an empty list rather than null.
  private void __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(
      @NonNull final ArrayMap<String, FormResponseData> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpInnerMap) -> { __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_tmpInnerMap); return Unit.INSTANCE; });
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
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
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
      // Rewind, then run the three list loaders. Each appends to the lists stored in its own map.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_collectionInputValue);
      __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_collectionRecordResult);
      __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(_collectionFormErrors);
      while (_cursor.moveToNext()) {
        final String _tmpKey_4 = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_4)) {
          final FormResponseData _item_4;
          final ArrayList<DatabaseInputValueWithRelated> _tmpInputValuesCollection = _collectionInputValue.get(_cursor.getString(_cursorIndexOfParentEntryId));
          final ArrayList _tmpRecordResultsCollection = _collectionRecordResult.get(_cursor.getString(_cursorIndexOfParentEntryId));
          final ArrayList<DatabaseFormError> _tmpFormErrorsCollection = _collectionFormErrors.get(_cursor.getString(_cursorIndexOfParentEntryId));
          // formTitle may be NULL and then stays null. resultType must be a known FormResultType
          // name.
          _item_4 = new FormResponseData(new FormResultData(_cursor.getString(_cursorIndexOfParentEntryId),__FormResultType_stringToEnum(_cursor.getString(_cursorIndexOfResultType)),_cursor.isNull(_cursorIndexOfFormTitle) ? null : _cursor.getString(_cursorIndexOfFormTitle)),_tmpInputValuesCollection,_tmpRecordResultsCollection,_tmpFormErrorsCollection);
          _map.put(_tmpKey_4, _item_4);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Input values per parentEntryId, each carrying the option items selected for it. The options
  // are keyed by the value's id and loaded through DatabaseFormOptionItemSelectionCrossRef.
  private void __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(
      @NonNull final ArrayMap<String, ArrayList<DatabaseInputValueWithRelated>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpInnerMap) -> { __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_tmpInnerMap); return Unit.INSTANCE; });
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
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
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
      final LongSparseArray<ArrayList> _collectionOptionItems = new LongSparseArray<ArrayList>();
      while (_cursor.moveToNext()) {
        // Option lists are keyed by the value's own id (column 6), not by the parent entry, so two
        // values of one form get separate lists.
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
          // inputValueLabel, valueType and value are each optional. A NULL valueType skips the
          // converter and stays null.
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

  // Item lists per parentEntryId, used by carousels. Each item carries the option items attached
  // through DatabaseItemWithInteractionsCrossRef, keyed by itemId.
  private void __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(
      @NonNull final ArrayMap<String, ArrayList<DatabaseItemWithInteractionsWithRelated>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpInnerMap) -> { __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_tmpInnerMap); return Unit.INSTANCE; });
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
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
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
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(_collectionOptionItems);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseItemWithInteractionsWithRelated> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final DatabaseItemWithInteractionsWithRelated _item_2;
          final DatabaseItemWithInteractions _tmpValue;
          // subTitle is the only optional column. title and imageId are read without null checks.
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

    // Builds one MessageData per entryId from DatabaseMessage plus eight relations keyed by the
    // same entryId. Single relations (attachment, carousel, rich link, web view, form inputs, form
    // response) start as null placeholders, and the two option lists start empty. The first pass
    // seeds, the nested loaders fill, and the second pass puts everything together.
    private void __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(@NonNull ArrayMap _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query's bound parameters: fetch in batches.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (__tmpMap) -> { __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(__tmpMap); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `entryId` IN (");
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
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfEntryId = 0;
            final int _cursorIndexOfMessageType = 1;
            final int _cursorIndexOfFormatType = 2;
            final int _cursorIndexOfText = 3;
            final int _cursorIndexOfInReplyToMessageId = 4;
            final int _cursorIndexOfMessageReason = 5;

            final ArrayMap _collectionAttachment = new ArrayMap();
            final ArrayMap _collectionChoicesResponse = new ArrayMap();
            final ArrayMap _collectionSelect = new ArrayMap();
            final ArrayMap _collectionCarouselWithRelated = new ArrayMap();
            final ArrayMap _collectionRichLinkWithRelated = new ArrayMap();
            final ArrayMap _collectionWebViewWithRelated = new ArrayMap();
            final ArrayMap _collectionDatabaseFormInputsWithRelated = new ArrayMap();
            final ArrayMap _collectionFormResponseDatabaseFormResponseWithRelated = new ArrayMap();
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
                _collectionAttachment.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
                if (!_collectionChoicesResponse.containsKey(_tmpKey_1)) {
                    // Option lists are created once per key, so repeated rows for an entry share
                    // one list.
                    _collectionChoicesResponse.put(_tmpKey_1, new ArrayList<DatabaseOptionItem>());
                }
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
                if (!_collectionSelect.containsKey(_tmpKey_2)) {
                    _collectionSelect.put(_tmpKey_2, new ArrayList<DatabaseOptionItem>());
                }
                _collectionCarouselWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionRichLinkWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionWebViewWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionDatabaseFormInputsWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
                _collectionFormResponseDatabaseFormResponseWithRelated.put(_cursor.getString(_cursorIndexOfEntryId), null);
            }
            _cursor.moveToPosition(-1);
            // Attachments for messages use the single-value variant: one attachment per message,
            // the last row read winning.
            __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseAttachment(_collectionAttachment);
            // Choice options come straight from DatabaseOptionItem rows whose parentId equals the
            // entry id.
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionChoicesResponse);
            // Selected options go through the DatabaseChoicesResponse junction instead of
            // parentId.
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(_collectionSelect);
            __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseCarouselWithRelated(_collectionCarouselWithRelated);
            __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_collectionRichLinkWithRelated);
            __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(_collectionWebViewWithRelated);
            // The form loaders run their own nested loaders in turn, down to sections, inputs and
            // options.
            __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_collectionDatabaseFormInputsWithRelated);
            __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_collectionFormResponseDatabaseFormResponseWithRelated);
            while (_cursor.moveToNext()) {
                final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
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
                    // formatType is converted by OptionType.stringToFormatType, which belongs to
                    // another class rather than to the switches here.
                    _tmpType = OptionType.stringToFormatType(_tmpType_1);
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
                    // messageReason is optional, and only a non-NULL name is converted.
                    if (_cursor.isNull(_cursorIndexOfMessageReason)) {
                        _tmpMessageReason = null;
                    } else {
                        final String _tmpMessageReason_1;
                        _tmpMessageReason_1 = _cursor.getString(_cursorIndexOfMessageReason);
                        _tmpMessageReason = __MessageReason_stringToEnum(_tmpMessageReason_1);
                    }
                    _tmpEntry = new MessageEntryInfo(_tmpEntryId, _tmpMessageType, _tmpType, _tmpText, _tmpInReplyTo, _tmpMessageReason);
                    final AttachmentData _tmpAttachment;
                    // null if the entry has no attachment row.
                    _tmpAttachment = (AttachmentData) _collectionAttachment.get(_cursor.getString(_cursorIndexOfEntryId));

                    final ArrayList<DatabaseOptionItem> _tmpChoicesResponseCollection;
                    _tmpChoicesResponseCollection = (ArrayList<DatabaseOptionItem>) _collectionChoicesResponse.get(_cursor.getString(_cursorIndexOfEntryId));
                    final ArrayList<DatabaseOptionItem> _tmpSelectCollection;
                    _tmpSelectCollection = (ArrayList<DatabaseOptionItem>) _collectionSelect.get(_cursor.getString(_cursorIndexOfEntryId));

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

                    // Replaces the placeholder in the caller's map with the assembled message.
                    _map.put(_tmpKey_3, new MessageData(_tmpEntry, _tmpAttachment, _tmpChoicesResponseCollection, _tmpSelectCollection, _tmpCarouselWithRelated, _tmpRichLinkWithRelated, _tmpWebViewWithRelated, _tmpDatabaseFormInputsWithRelated, _tmpFormResponseDatabaseFormResponseWithRelated));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Same assembly as the entryId loader, but the map is keyed by inReplyToMessageId, so each key
    // receives the message that replies to it. The entry loaders pass both entry ids and
    // identifiers here. If two replies point to one message, the later row read replaces the
    // earlier.
    private void __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(@NonNull ArrayMap _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (__tmpMap) -> { __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(__tmpMap); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (");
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
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "inReplyToMessageId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfEntryId = 0;
            final int _cursorIndexOfMessageType = 1;
            final int _cursorIndexOfFormatType = 2;
            final int _cursorIndexOfText = 3;
            final int _cursorIndexOfInReplyToMessageId = 4;
            final int _cursorIndexOfMessageReason = 5;

            final ArrayMap _collectionAttachment = new ArrayMap();
            final ArrayMap _collectionChoicesResponse = new ArrayMap();
            final ArrayMap _collectionSelect = new ArrayMap();
            final ArrayMap _collectionCarouselWithRelated = new ArrayMap();
            final ArrayMap _collectionRichLinkWithRelated = new ArrayMap();
            final ArrayMap _collectionWebViewWithRelated = new ArrayMap();
            final ArrayMap _collectionDatabaseFormInputsWithRelated = new ArrayMap();
            final ArrayMap _collectionFormResponseDatabaseFormResponseWithRelated = new ArrayMap();
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
                _collectionAttachment.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
                if (!_collectionChoicesResponse.containsKey(_tmpKey_1)) {
                    _collectionChoicesResponse.put(_tmpKey_1, new ArrayList<DatabaseOptionItem>());
                }
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId);
                if (!_collectionSelect.containsKey(_tmpKey_2)) {
                    _collectionSelect.put(_tmpKey_2, new ArrayList<DatabaseOptionItem>());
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
                // Messages that reply to nothing have a NULL key and are skipped by the test
                // below.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _cursor.getString(_itemKeyIndex);
                }
                // Both conditions must hold: a non-null reply target, and one the caller asked
                // for.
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
                    _tmpType = OptionType.stringToFormatType(_tmpType_1);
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
                    _tmpAttachment = (AttachmentData) _collectionAttachment.get(_cursor.getString(_cursorIndexOfEntryId));

                    ArrayList<DatabaseOptionItem> _tmpChoicesResponseCollection;
                    _tmpChoicesResponseCollection = (ArrayList<DatabaseOptionItem>) _collectionChoicesResponse.get(_cursor.getString(_cursorIndexOfEntryId));
                    ArrayList<DatabaseOptionItem> _tmpSelectCollection;
                    _tmpSelectCollection = (ArrayList<DatabaseOptionItem>) _collectionSelect.get(_cursor.getString(_cursorIndexOfEntryId));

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

                    // Keyed by the reply target, not by the reply's own entryId, so the caller
                    // looks the reply up by the message it answers.
                    _map.put(_tmpKey_3, new MessageData(_tmpEntry, _tmpAttachment, _tmpChoicesResponseCollection, _tmpSelectCollection, _tmpCarouselWithRelated, _tmpRichLinkWithRelated, _tmpWebViewWithRelated, _tmpDatabaseFormInputsWithRelated, _tmpFormResponseDatabaseFormResponseWithRelated));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Appends options whose parentId equals a key. Used for message choices and for participant
    // menus. Each list keeps cursor order: sortId is read into the item, but this loader does not
    // sort by it.
    private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(
            @NonNull ArrayMap _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (__tmpMap) -> { __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(__tmpMap); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (");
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
        // No nested queries and a single pass, so false.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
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
                // must be an ArrayList of DatabaseOptionItem.
                final ArrayList<DatabaseOptionItem> _tmpRelation = (ArrayList<DatabaseOptionItem>) _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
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
                    // An unknown type string is handled by OptionType.stringToFormatType, not by a
                    // switch in this class.
                    _tmpType = OptionType.stringToFormatType(_tmpType_1);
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
                    // optionId and parentId are read without null checks. title and optionValue
                    // may be null.
                    _item_1 = new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Options selected for each entry, keyed by entry id through the DatabaseChoicesResponse
    // junction and joined to DatabaseOptionItem on optionId.
    private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(
            @NonNull ArrayMap _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (__tmpMap) -> { __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(__tmpMap); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The key column comes from the junction table, not from DatabaseOptionItem. An option
        // linked to several entries returns one row per entry, and each entry gets its own
        // DatabaseOptionItem built from that row.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (");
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
            // _junction.entryId.
            final int _itemKeyIndex = 6;
            final int _cursorIndexOfOptionId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfSortId = 3;
            final int _cursorIndexOfOptionValue = 4;
            final int _cursorIndexOfParentId = 5;

            while (_cursor.moveToNext()) {
                // The key is read by fixed index, because the junction column carries no alias to
                // look up by name.
                final ArrayList<DatabaseOptionItem> _tmpRelation = (ArrayList<DatabaseOptionItem>) _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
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
                    _tmpType = OptionType.stringToFormatType(_tmpType_1);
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
                    _item_1 = new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Options for carousel items, keyed by itemId. The junction joins on parentId, so every option
    // sharing the cross-ref's parentId is attached to that item. Two items that point at the same
    // parentId each receive their own copies.
    private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(
            @NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (__tmpMap) -> { __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(__tmpMap); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Joined on parentId rather than optionId, so one junction row can bring in several
        // options.
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            final long _item = _map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
                // LongSparseArray.get takes the long itemId. Rows for ids that were not requested
                // return null and are dropped.
                final ArrayList<DatabaseOptionItem> _tmpRelation = (ArrayList<DatabaseOptionItem>) _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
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
                    _tmpType = OptionType.stringToFormatType(_tmpType_1);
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
                    _item_1 = new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Options for select inputs, keyed by parentSectionId through DatabaseFormOptionItemCrossRef
    // and joined on parentId. Only the select input loader calls it.
    private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(
            @NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (__tmpMap) -> { __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(__tmpMap); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            final long _item = _map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
                // A section id the caller did not seed returns null here, and the row is ignored.
                final ArrayList<DatabaseOptionItem> _tmpRelation = (ArrayList<DatabaseOptionItem>) _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final DatabaseOptionItem _item_1;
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
                    _tmpType = OptionType.stringToFormatType(_tmpType_1);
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
                    _item_1 = new DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpOptionValue, _tmpParentId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

  // Options chosen for form input values, keyed by the junction's id through
  // DatabaseFormOptionItemSelectionCrossRef and joined to DatabaseOptionItem on optionId.
  private void __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(@NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpInnerMap) -> { __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
      while (_cursor.moveToNext()) {
        // The key column is the junction id at index 6. Every other column comes from
        // DatabaseOptionItem.
        final ArrayList<DatabaseOptionItem> _tmpRelation = (ArrayList<DatabaseOptionItem>) _map.get(_cursor.getLong(_cursorIndexOfId));
        if (_tmpRelation != null) {
          final DatabaseOptionItem _item_1;
          final String _tmpOptionId;
          _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final MessageFormat.FormatType _tmpType;
          _tmpType = OptionType.stringToFormatType(_cursor.getString(_cursorIndexOfType));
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
          _item_1 = new DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One participant per entry id, through DatabaseConversationEntryParticipantCrossRef. If an
  // entry links to several participants, the last row read wins, because each put replaces the
  // slot.
  private void __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpInnerMap) -> { __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
        // The junction's entryId is the key. Entries nobody asked for are skipped.
        _tmpKey = _cursor.getString(_cursorIndexOfEntryId);
        if (_map.containsKey(_tmpKey)) {
          final DatabaseParticipant _value_1;
          final String _tmpSubject;
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          final boolean _tmpIsLocal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
          // isLocal is stored as an integer; any non-zero value reads as true.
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
          // displayName is read without a null check. app, role and context are optional.
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _value_1 = new DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName);
          _map.put(_tmpKey, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // All participants of each conversation, through DatabaseConversationParticipantCrossRef, keyed
  // by conversation identifier blob. Each is wrapped in DatabaseParticipantWithRelated and
  // appended, so the list holds one item per junction row.
  private void __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipantWithRelated(@NonNull final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpInnerMap) -> { __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipantWithRelated(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`identifier` FROM `DatabaseConversationParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`identifier` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
        // Wrapping the junction blob makes it equal to the caller's ByteBuffer key whenever the
        // bytes match.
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

  // One participant per unitId, through DatabaseEntriesParticipantCrossRef, for participant-change
  // rows. The last row read for a unitId wins.
  private void __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(@NonNull final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpInnerMap) -> { __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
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
        // unitId is compared as a long against the LongSparseArray keys.
        _tmpKey = _cursor.getLong(_cursorIndexOfUnitId);
        if (_map.containsKey(_tmpKey)) {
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
          _map.put(_tmpKey, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One ParticipantMenuWithRelated per entry id. It is built from a StringHolder of the entry id
  // and the option items whose parentId is that entry id.
  private void __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpInnerMap) -> { __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
    try {
      // `DatabaseParticipantMenu`.`entryId` AS `entryId`;
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_cursorIndexOfEntryId == -1) {
        return;
      }
      // `DatabaseParticipantMenu`.`entryId` AS `entryId`;
      final int _cursorIndexOfEntryId_1 = 0;
      final ArrayMap _collectionOptionItems = new ArrayMap();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfEntryId_1);
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          // Option lists are pre-created, so a menu with no options gets an empty list rather than
          // null.
          _collectionOptionItems.put(_tmpKey, new ArrayList<DatabaseOptionItem>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_collectionOptionItems);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfEntryId);
        if (_map.containsKey(_tmpKey_1)) {
          final ParticipantMenuWithRelated _value_1;
          final StringHolder _tmpParticipantMenu;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfEntryId_1);
          _tmpParticipantMenu = new StringHolder(_tmp);
          final ArrayList<DatabaseOptionItem> _tmpOptionItemsCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfEntryId_1);
          _tmpOptionItemsCollection = (ArrayList<DatabaseOptionItem>) _collectionOptionItems.get(_tmpKey_2);
          _value_1 = new ParticipantMenuWithRelated(_tmpParticipantMenu,_tmpOptionItemsCollection);
          // Replaces the null placeholder. Entries without a menu row keep null.
          _map.put(_tmpKey_1, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Pre-chat fields per conversation, keyed by conversationId blob and appended in cursor order.
  // The list is not sorted by the order column here.
  private void __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabasePreChatField(@NonNull final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpInnerMap) -> { __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabasePreChatField(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`display` FROM `DatabasePreChatField` WHERE `conversationId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      _stmt.bindBlob(_argIndex, _item.array());
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // `DatabasePreChatField`.`conversationId` AS `conversationId`;
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndex(_cursor, "conversationId");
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
        // Looks up the caller's list by the wrapped conversationId blob. Rows for other
        // conversations return null and are skipped.
        final ArrayList<DatabasePreChatField> _tmpRelation = (ArrayList<DatabasePreChatField>) _map.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfConversationId)));
        if (_tmpRelation != null) {
          final DatabasePreChatField _item_1;
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final PreChatFieldType _tmpPreChatFieldType;
          // type and errorType must both be known names, or their converters throw.
          _tmpPreChatFieldType = __PreChatFieldType_stringToEnum(_cursor.getString(_cursorIndexOfType));
          final boolean _tmpRequired;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfRequired_1);
          _tmpRequired = _tmp != 0;
          final int _tmpMaxLength;
          _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
          final String _tmpUserInput;
          // userInput is read without a null check.
          _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
          final PreChatErrorType _tmpPreChatErrorType;
          _tmpPreChatErrorType = __PreChatErrorType_stringToEnum(_cursor.getString(_cursorIndexOfErrorType));
          final boolean _tmpIsHidden;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
          _tmpIsHidden = _tmp_1 != 0;
          final UUID _tmpConversationId;
          _tmpConversationId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfConversationId_1));
          final PreChatLabels _tmpDisplay;
          final String _result;
          _result = _cursor.getString(_cursorIndexOfDisplay);
          // The whole display text is passed to PreChatLabels as one string.
          _tmpDisplay = new PreChatLabels(_result);
          // The constructor order differs from the SELECT order: display is passed third and
          // conversationId last.
          _item_1 = new DatabasePreChatField(_tmpName,_tmpOrder,_tmpDisplay,_tmpPreChatFieldType,_tmpRequired,_tmpMaxLength,_tmpUserInput,_tmpPreChatErrorType,_tmpIsHidden,_tmpConversationId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Record results per parentEntryId, appended in cursor order for the form response loader.
  private void __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpInnerMap) -> { __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // `DatabaseRecordResult`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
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
          // isCreated reads as true for any non-zero integer.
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

  // One rich link per parentEntryId. If an entry has several rows, the last one read replaces the
  // others.
  private void __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpInnerMap) -> { __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // `DatabaseRichLink`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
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
          // description is the only optional column. The other seven are read without null checks.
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

  // One routing result per parentEntryId. The last row read for a key replaces any earlier one.
  private void __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(@NonNull final ArrayMap _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // too many keys for one query: load them in batches
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpInnerMap) -> { __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_tmpInnerMap); return Unit.INSTANCE; });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // `DatabaseRoutingResult`.`parentEntryId` AS `parentEntryId`;
      final int _cursorIndexOfParentEntryId = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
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
          // failureType and routingType must both be known names, or the read fails.
          _tmpRoutingFailureType = __RoutingFailureType_stringToEnum(_cursor.getString(_cursorIndexOfFailureType));
          final RoutingType _tmpRoutingType;
          _tmpRoutingType = __RoutingType_stringToEnum(_cursor.getString(_cursorIndexOfRoutingType));
          final String _tmpFailureReason;
          _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
          final String _tmpParentEntryId;
          _tmpParentEntryId = _cursor.getString(_cursorIndexOfParentEntryId_1);
          final EstimatedWaitTime _tmpEstimatedWaitTime;
          // EstimatedWaitTime is an embedded pair. Both columns NULL gives null. Otherwise each
          // part keeps its own null: isEWTRequested 1 with seconds NULL gives
          // EstimatedWaitTime(true, null).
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
            // Nullable Boolean from an integer: NULL stays null, 0 is false, and other values are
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
          _map.put(_tmpKey, _value_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One select input per section id, with its option items. The value read at _cursorIndexOfId
  // (index 0) keys the option lists that the option loader fills through the form option
  // cross-ref.
  private void __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(
      @NonNull final LongSparseArray<ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // true: a nested query runs between the two passes.
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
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
      final LongSparseArray _collectionDatabaseOptionItem = new LongSparseArray();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionDatabaseOptionItem.containsKey(_tmpKey)) {
          // Each key gets one empty list, so a select input with no options still gets an empty
          // list.
          _collectionDatabaseOptionItem.put(_tmpKey, new ArrayList<>());
        }
      }
      // rewind to read the rows again once the option items are loaded
      _cursor.moveToPosition(-1);
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(_collectionDatabaseOptionItem);
      while (_cursor.moveToNext()) {
        // The map key is the value at the column found by name. A section keeps only the last
        // select row read for it.
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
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
          // required is tri-state, read as a nullable integer and then turned into a nullable
          // Boolean.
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
          final boolean _tmpMultipleSelection;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfMultipleSelection);
          // multipleSelection is read as a plain integer, so a NULL value reads as 0 and gives
          // false.
          _tmpMultipleSelection = _tmp != 0;
          final Integer _tmpSelectedOptionIndex;
          if (_cursor.isNull(_cursorIndexOfSelectedOptionIndex)) {
            _tmpSelectedOptionIndex = null;
          } else {
            _tmpSelectedOptionIndex = _cursor.getInt(_cursorIndexOfSelectedOptionIndex);
          }
          final Input.InputType _tmpInputType;
          // An unknown inputType stops the whole read.
          _tmpInputType = __InputType_stringToEnum(_cursor.getString(_cursorIndexOfInputType));
          final ConversationInputEntry.DatabaseSelectInput _item_1 = new ConversationInputEntry.DatabaseSelectInput(_tmpId,_tmpLabel,_tmpHintText,_tmpPlaceholder,_tmpRequired_1,_tmpMultipleSelection,_tmpSelectedOptionIndex,_tmpInputType);
          final ArrayList _tmpOptionItemsCollection = (ArrayList) _collectionDatabaseOptionItem.get(_cursor.getLong(_cursorIndexOfId));
          final ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated _value = new ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated(_item_1,_tmpOptionItemsCollection);
          _map.put(_tmpKey_1, _value);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One text input per section id, with no nested relations, so a single pass. Most columns after
  // hintText are optional, and the enum columns are converted only when not NULL.
  private void __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(
      @NonNull final LongSparseArray<ConversationInputEntry.TextInput> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSectionId");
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
        // A section keeps the last text-input row read for it.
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
          if (_cursor.isNull(_cursorIndexOfTextInputType)) {
            _tmpTextInputType = null;
          } else {
            // Only non-NULL names are converted, so a missing textInputType stays null instead of
            // throwing.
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
          // The twelve values go into the constructor in SELECT order.
          final ConversationInputEntry.TextInput _value = new ConversationInputEntry.TextInput(_tmpId,_tmpLabel,_tmpHintText,_tmpPlaceholder,_tmpRequired_1,_tmpTextInputType,_tmpPlaceholder_1,_tmpPrefixText,_tmpMaximumCharacterCount,_tmpTextContentType,_tmpKeyboardType,_tmpInputType);
          _map.put(_tmpKey, _value);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Lists of sections per parentEntryId. Each section is paired with its select, date-picker and
  // text input, looked up by section id. The three input maps start with null values, so a section
  // without a given kind of input gets null for that kind.
  private void __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(
      @NonNull final ArrayMap<String, ArrayList<DatabaseSingleInputSectionWithRelated>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (__mapView) -> {
        __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNextSectionInputId = 1;
      final int _cursorIndexOfSubmitForm = 2;
      final int _cursorIndexOfSectionType = 3;
      final int _cursorIndexOfId = 4;
      final LongSparseArray<ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated> _collectionDatabaseSelectInput = new LongSparseArray<>();
      final LongSparseArray<ConversationInputEntry.PlainInput> _collectionDatabaseDatePickerInput = new LongSparseArray<>();
      final LongSparseArray<ConversationInputEntry.TextInput> _collectionDatabaseTextInput = new LongSparseArray<>();
      while (_cursor.moveToNext()) {
        // Section ids are longs, read from column 4 and shared as keys by all three input maps.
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
      // All three input loaders finish before the second pass reads their maps.
      __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_collectionDatabaseSelectInput);
      __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_collectionDatabaseDatePickerInput);
      __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_collectionDatabaseTextInput);
      while (_cursor.moveToNext()) {
        final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseSingleInputSectionWithRelated> _tmpRelation = _map.get(_tmpKey_3);
        if (_tmpRelation != null) {
          // nextSectionInputId is optional. submitForm is tri-state. sectionType must be
          // "SingleInputSection" or the converter throws.
          final DatabaseSingleInputSection _item_1 = new DatabaseSingleInputSection(_cursor.getString(0),_cursor.isNull(_cursorIndexOfNextSectionInputId) ? null : _cursor.getString(_cursorIndexOfNextSectionInputId),_cursor.isNull(_cursorIndexOfSubmitForm) ? null : _cursor.getInt(_cursorIndexOfSubmitForm) != 0,__SectionType_stringToEnum(_cursor.getString(_cursorIndexOfSectionType)),_cursor.getLong(_cursorIndexOfId));
          final ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated _item_2 = _collectionDatabaseSelectInput.get(_cursor.getLong(_cursorIndexOfId));
          final ConversationInputEntry.PlainInput _item_3 = _collectionDatabaseDatePickerInput.get(_cursor.getLong(_cursorIndexOfId));
          final ConversationInputEntry.TextInput _item_4 = _collectionDatabaseTextInput.get(_cursor.getLong(_cursorIndexOfId));
          final DatabaseSingleInputSectionWithRelated _tmpBaseRelation = new DatabaseSingleInputSectionWithRelated(_item_1,_item_2,_item_3,_item_4);
          // Appended, so the list holds the sections in cursor order.
          _tmpRelation.add(_tmpBaseRelation);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One UnknownEntryData per parentEntryId, copied from its two text columns. The last row read
  // for a key wins.
  private void __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(
      @NonNull final ArrayMap<String, UnknownEntryData> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`parentEntryId` FROM `UnknownEntryData` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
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
          final UnknownEntryData _item_1 = new UnknownEntryData(_tmpId,_tmpParentEntryId);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One WorkResultData per parentEntryId. workType must be one of the four known names.
  private void __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(
      @NonNull final ArrayMap<String, WorkResultData> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`workType`,`parentEntryId` FROM `WorkResultData` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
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
          final WorkResultData _item_1 = new WorkResultData(_tmpId,_tmpWorkType,_tmpParentEntryId);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One WebViewData per parentEntryId. url and formattedUrl may be NULL and then pass null to
  // UrlConverter.toUrl. queryParams and pathParams are stored as text and parsed by
  // MapConverter.stringToMap.
  private void __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(
      @NonNull final ArrayMap<String, WebViewData> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (__mapView) -> {
        __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseWebView(__mapView);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `WebViewData` WHERE `parentEntryId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentEntryId");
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
          // Both parameter columns are read without null checks before being parsed.
          final WebViewData _item_1 = new WebViewData(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfTitle),UrlConverter.toUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl)),MapConverter.stringToMap(_cursor.getString(_cursorIndexOfQueryParams)),MapConverter.stringToMap(_cursor.getString(_cursorIndexOfPathParams)),_cursor.getString(_cursorIndexOfParentEntryId),UrlConverter.toUrl(_cursor.isNull(_cursorIndexOfFormattedUrl) ? null : _cursor.getString(_cursorIndexOfFormattedUrl)));
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Room asks the DAO which type converters the database must supply. None are listed, because
  // this class converts with its own helpers and static converter objects.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the conversations in one transaction and returns their row ids in list order. With
  // INSERT OR IGNORE, a conversation whose identifier already exists is kept unchanged, and
  // Android reports -1 in its slot.
  @Override
  public Object insertAll(final List entities, final Continuation continuation) {
    // true runs the callable as a Room transaction. The result Object is the outcome of the
    // suspend call, delivered through the continuation.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<List>() {
      @Override
      public List call() {
        database.beginTransaction();
        final List _result;
        try {
          _result = conversationEntryAdapter.insertAndReturnIdsList(entities);
          // Without this call endTransaction rolls back. An exception from the adapter therefore
          // discards every insert of the batch, not just the failing one.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return _result;
      }
    }, continuation);
  }

  // Generic entry point from ConversationDao. The cast throws ClassCastException for anything but
  // a DatabaseConversation, before any database work.
  @Override
  public Object insert(Object entity, Continuation continuation) {
    return insertConversation((DatabaseConversation) entity, continuation);
  }

  // Generic update, routed to the full twelve-column update of updateConversation.
  @Override
  public Object update(Object entity, Continuation continuation) {
    return updateConversation((DatabaseConversation) entity, continuation);
  }

  // Deletes by identifier and resolves to the number of removed rows, 0 when no such conversation
  // exists.
  public Object deleteConversation(final DatabaseConversation conversation, Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = conversationAdapter.handle(conversation);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Generic delete, routed to deleteConversation after the same cast.
  @Override
  public Object delete(Object conversation, Continuation continuation) {
    return deleteConversation((DatabaseConversation) conversation, continuation);
  }

  // Loads one conversation with everything attached to it, or null when no row has that
  // identifier. The main query and every nested loader run inside one transaction, so they read
  // the same state. The CancellationSignal lets a cancelled coroutine stop the running query.
  @Override
  public Object getConversation(final UUID conversationIdentifier, Continuation continuation) {
    final String _sql = "SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(conversationIdentifier));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<DatabaseConversationWithRelated>() {
      @Override
      public DatabaseConversationWithRelated call() {
        database.beginTransaction();
        DatabaseConversationWithRelated _result = null;
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, _cancellationSignal);
          try {
            // getColumnIndexOrThrow is used here, so a missing column throws, unlike the relation
            // loaders, which return early.
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            final int _cursorIndexOfDeveloperName = CursorUtil.getColumnIndexOrThrow(_cursor, "developerName");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfInboundHighWatermarkEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inboundHighWatermarkEntryId");
            final int _cursorIndexOfOutboundHighWatermarkEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "outboundHighWatermarkEntryId");
            final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
            final int _cursorIndexOfPreChatSubmissionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "preChatSubmissionTimestamp");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsRequired");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
            final ArrayMap _collectionIdentifierToConversationParticipantCrossRef = new ArrayMap();
            final ArrayMap _collectionIdentifierToClientMenuEntry = new ArrayMap();
            final ArrayMap _collectionEntryIdToMessage = new ArrayMap();
            final ArrayMap _collectionEntryIdToMessage_1 = new ArrayMap();
            final ArrayMap _collectionConversationIdentifierToConversationEntryParticipantCrossRef = new ArrayMap();
            // The entry matched by lastActivityTimestamp is keyed by a long, hence a
            // LongSparseArray instead of an ArrayMap.
            final LongSparseArray _collectionLastActivityTimestampToConversationEntry = new LongSparseArray();
            final ArrayMap _collectionConversationIdentifierToPreChatField = new ArrayMap();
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
              // Watermark ids are optional. A null id adds no key, so no entry is looked up for
              // that side.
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
              _collectionLastActivityTimestampToConversationEntry.put(_tmpKey_5, null);
              final ByteBuffer _tmpKey_6;
              _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionConversationIdentifierToPreChatField.containsKey(_tmpKey_6)) {
                _collectionConversationIdentifierToPreChatField.put(_tmpKey_6, new ArrayList<>());
              }
            }
            // Rewinds so moveToFirst below can read the same row again once every loader has
            // finished.
            _cursor.moveToPosition(-1);
            __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipantWithRelated(_collectionIdentifierToConversationParticipantCrossRef);
            // Participant menus are loaded by the static helper at the end of the class, which
            // needs this instance for its database and its menu loader.
            ConversationDao_Impl.fetchParticipantMenus(ConversationDao_Impl.this, _collectionIdentifierToClientMenuEntry);
            // Both watermark maps use the identifier-keyed entry loader, so each watermark entry
            // id is matched against DatabaseConversationEntry.identifier.
            __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated(_collectionEntryIdToMessage);
            __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated(_collectionEntryIdToMessage_1);
            // The active-participant rows for this conversation, keyed by its identifier blob.
            __fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoViewsDatabaseActiveParticipant(_collectionConversationIdentifierToConversationEntryParticipantCrossRef);
            // Finds the entry whose transcriptedTimestamp equals the conversation's
            // lastActivityTimestamp.
            __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated_1(_collectionLastActivityTimestampToConversationEntry);
            __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabasePreChatField(_collectionConversationIdentifierToPreChatField);
            // With LIMIT 1 the cursor has at most one row. moveToFirst returns false when the
            // identifier is unknown, and _result then stays null.
            if (_cursor.moveToFirst()) {
              final UUID _tmpIdentifier;
              _tmpIdentifier = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfIdentifier));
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
              // All five terms columns NULL means no terms object, matching what the insert writes
              // for a null one. A single non-null column brings back a full object, with isEnabled
              // and isChecked read as false when their columns are NULL.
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
                // fromName is the counterpart of the toName used when binding the full insert and
                // update.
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
              final EntryData _tmpInboundHighWatermarkEntry;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_tmpKey_9 != null) {
                // null when the watermark id matches no entry identifier.
                _tmpInboundHighWatermarkEntry = (EntryData) _collectionEntryIdToMessage.get(_tmpKey_9);
              } else {
                _tmpInboundHighWatermarkEntry = null;
              }
              final EntryData _tmpOutboundHighWatermarkEntry;
              final String _tmpKey_10;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpKey_10 = null;
              } else {
                _tmpKey_10 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              if (_tmpKey_10 != null) {
                _tmpOutboundHighWatermarkEntry = (EntryData) _collectionEntryIdToMessage_1.get(_tmpKey_10);
              } else {
                _tmpOutboundHighWatermarkEntry = null;
              }
              final ArrayList _tmpConversationActiveParticipants;
              final ByteBuffer _tmpKey_11;
              _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpConversationActiveParticipants = (ArrayList) _collectionConversationIdentifierToConversationEntryParticipantCrossRef.get(_tmpKey_11);
              final EntryData _tmpConversationLastActivityTimestamp;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // null when no entry has a transcriptedTimestamp equal to this value.
              _tmpConversationLastActivityTimestamp = (EntryData) _collectionLastActivityTimestampToConversationEntry.get(_tmpKey_12);
              final ArrayList _tmpPreChatFields;
              final ByteBuffer _tmpKey_13;
              _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpPreChatFields = (ArrayList) _collectionConversationIdentifierToPreChatField.get(_tmpKey_13);
              _result = new DatabaseConversationWithRelated(_tmpConversation,_tmpParticipants,_tmpPreChatFields,_tmpInboundHighWatermarkEntry,_tmpOutboundHighWatermarkEntry,_tmpConversationActiveParticipants,_tmpConversationLastActivityTimestamp,_tmpMenu);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The query runs once here, so it is released as soon as the cursor is closed.
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns a Flow that runs the same read as getConversation and runs it again whenever Room
  // reports a change in any listed table. The list covers every table the nested loaders read,
  // from cross-ref tables to DatabaseConversation itself. A loader that read a table missing from
  // this list would not cause a new emission when that table changes.
  @Override
  public Flow observeConversation(final UUID conversationIdentifier) {
    final String _sql = "SELECT * FROM DatabaseConversation WHERE identifier = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(conversationIdentifier));
    // true makes each run of the callable a transaction, as in getConversation.
    return CoroutinesRoom.createFlow(database, true, new String[]{"DatabaseConversationParticipantCrossRef",
        "DatabaseParticipant","DatabasePreChatField","DatabaseConversationEntryParticipantCrossRef","DatabaseAttachment","DatabaseOptionItem","DatabaseChoicesResponse","DatabaseItemWithInteractionsCrossRef","DatabaseItemWithInteractions","DatabaseCarousel","DatabaseRichLink","WebViewData","DatabaseFormOptionItemCrossRef","DatabaseSelectInput","DatabaseDatePickerInput","DatabaseTextInput","DatabaseSingleInputSection","DatabaseFormInputs","DatabaseFormOptionItemSelectionCrossRef","DatabaseInputValue","DatabaseRecordResult","DatabaseFormError","DatabaseFormResponse","DatabaseMessage","DatabaseEntriesParticipantCrossRef","DatabaseParticipantMenu","DatabaseEntries","DatabaseRoutingResult","WorkResultData","UnknownEntryData","DatabaseConversationEntry","DatabaseActiveParticipant","DatabaseConversation"}, new Callable<DatabaseConversationWithRelated>() {
      @Override
      public DatabaseConversationWithRelated call() {
        database.beginTransaction();
        DatabaseConversationWithRelated _result = null;
        try {
          // No cancellation signal here. Each run simply completes.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            final int _cursorIndexOfDeveloperName = CursorUtil.getColumnIndexOrThrow(_cursor, "developerName");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfInboundHighWatermarkEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "inboundHighWatermarkEntryId");
            final int _cursorIndexOfOutboundHighWatermarkEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "outboundHighWatermarkEntryId");
            final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
            final int _cursorIndexOfPreChatSubmissionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "preChatSubmissionTimestamp");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsEnabled");
            final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isTermsAndConditionsRequired");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "errorType");
            final ArrayMap _collectionIdentifierToConversationParticipantCrossRef = new ArrayMap();
            final ArrayMap _collectionIdentifierToClientMenuEntry = new ArrayMap();
            final ArrayMap _collectionEntryIdToMessage = new ArrayMap();
            final ArrayMap _collectionEntryIdToMessage_1 = new ArrayMap();
            final ArrayMap _collectionConversationIdentifierToConversationEntryParticipantCrossRef = new ArrayMap();
            final LongSparseArray _collectionLastActivityTimestampToConversationEntry = new LongSparseArray();
            final ArrayMap _collectionConversationIdentifierToPreChatField = new ArrayMap();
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
              _collectionLastActivityTimestampToConversationEntry.put(_tmpKey_5, null);
              final ByteBuffer _tmpKey_6;
              _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              if (!_collectionConversationIdentifierToPreChatField.containsKey(_tmpKey_6)) {
                _collectionConversationIdentifierToPreChatField.put(_tmpKey_6, new ArrayList<>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipantWithRelated(_collectionIdentifierToConversationParticipantCrossRef);
            ConversationDao_Impl.fetchParticipantMenus(ConversationDao_Impl.this, _collectionIdentifierToClientMenuEntry);
            __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated(_collectionEntryIdToMessage);
            __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated(_collectionEntryIdToMessage_1);
            __fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoViewsDatabaseActiveParticipant(_collectionConversationIdentifierToConversationEntryParticipantCrossRef);
            __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseConversationEntryWithRelated_1(_collectionLastActivityTimestampToConversationEntry);
            __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabasePreChatField(_collectionConversationIdentifierToPreChatField);
            // A missing conversation is emitted as null. Once it is inserted, the change to
            // DatabaseConversation triggers a new run that finds it.
            if (_cursor.moveToFirst()) {
              final UUID _tmpIdentifier;
              _tmpIdentifier = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfIdentifier));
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
              final EntryData _tmpInboundHighWatermarkEntry;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfInboundHighWatermarkEntryId);
              }
              if (_tmpKey_9 != null) {
                _tmpInboundHighWatermarkEntry = (EntryData) _collectionEntryIdToMessage.get(_tmpKey_9);
              } else {
                _tmpInboundHighWatermarkEntry = null;
              }
              final EntryData _tmpOutboundHighWatermarkEntry;
              final String _tmpKey_10;
              if (_cursor.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                _tmpKey_10 = null;
              } else {
                _tmpKey_10 = _cursor.getString(_cursorIndexOfOutboundHighWatermarkEntryId);
              }
              if (_tmpKey_10 != null) {
                _tmpOutboundHighWatermarkEntry = (EntryData) _collectionEntryIdToMessage_1.get(_tmpKey_10);
              } else {
                _tmpOutboundHighWatermarkEntry = null;
              }
              final ArrayList _tmpConversationActiveParticipants;
              final ByteBuffer _tmpKey_11;
              _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpConversationActiveParticipants = (ArrayList) _collectionConversationIdentifierToConversationEntryParticipantCrossRef.get(_tmpKey_11);
              final EntryData _tmpConversationLastActivityTimestamp;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              _tmpConversationLastActivityTimestamp = (EntryData) _collectionLastActivityTimestampToConversationEntry.get(_tmpKey_12);
              final ArrayList _tmpPreChatFields;
              final ByteBuffer _tmpKey_13;
              _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfIdentifier));
              _tmpPreChatFields = (ArrayList) _collectionConversationIdentifierToPreChatField.get(_tmpKey_13);
              _result = new DatabaseConversationWithRelated(_tmpConversation,_tmpParticipants,_tmpPreChatFields,_tmpInboundHighWatermarkEntry,_tmpOutboundHighWatermarkEntry,_tmpConversationActiveParticipants,_tmpConversationLastActivityTimestamp,_tmpMenu);
            }
            // Each run commits its read transaction before handing the value to the Flow.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The query is reused on every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Resolves to the number of changed rows: 1 when the stored timestamp was lower than the new
  // one, and 0 when it was equal, higher, or the identifier unknown.
  @Override
  public Object updateLastActivityTimestamp(final UUID conversationIdentifier, final long timestamp,
      Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Acquired before the try, so the outer finally always returns the statement to the shared
        // slot, even when the update throws.
        final SupportSQLiteStatement _stmt = datePickerInputStatement.acquire();
        _stmt.bindLong(1, timestamp);
        _stmt.bindBlob(2, UUIDUtil.convertUUIDToByte(conversationIdentifier));
        // Positions 1 and 3 carry the same timestamp: one is the new value, the other the bound
        // for the < test.
        _stmt.bindLong(3, timestamp);
        try {
          database.beginTransaction();
          try {
            // executeUpdateDelete gives the affected row count, which the caller can use to tell
            // whether the timestamp moved.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          datePickerInputStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Full update by identifier. A count of 0 means no row had that identifier, and nothing is
  // inserted in that case.
  @Override
  public Object updateConversation(final DatabaseConversation conversation, Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = conversationUpdateAdapter.handle(conversation);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the inbound high-watermark entry id of one conversation and resolves to the number of
  // rows changed, 0 for an unknown identifier.
  @Override
  public Object updateAttachment(final ConversationInboundWatermarkUpdate conversation,
      Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = attachmentUpdateAdapter.handle(conversation);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes only the pre-chat submission timestamp. The terms and watermark columns are left
  // untouched.
  @Override
  public Object updatePreChatSubmission(final ConversationPreChatSubmissionUpdate conversation,
      Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = messageUpdateAdapter.handle(conversation);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the outbound high-watermark entry id through entityAdapter4 and resolves to the
  // changed-row count.
  @Override
  public Object updateMessage(final ConversationOutboundWatermarkUpdate conversation,
      Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = entityAdapter4.handle(conversation);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the five terms-and-conditions columns from the update object in one transaction.
  @Override
  public Object updateTermsAndConditions(final ConversationTermsAndConditionsUpdate conversationTermsAndConditionsUpdate,
      Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = termsUpdateAdapter.handle(conversationTermsAndConditionsUpdate);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Resolves to the new row id, or -1 when a conversation with that identifier already exists and
  // the INSERT OR IGNORE left it unchanged.
  public Object insertConversation(final DatabaseConversation conversation, Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          long _result = conversationEntryAdapter.insertAndReturnId(conversation);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads the participant menus of each conversation's entries into lists keyed by the
  // conversation identifier (as a ByteBuffer).
  static void fetchParticipantMenus(ConversationDao_Impl dao, @NonNull final ArrayMap _map) {
    // An empty map returns at once, which also avoids an IN clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Step one: for the requested conversations, find every entry id that has a
    // DatabaseParticipantMenu row, paired with the entry's conversation id.
    _stringBuilder.append("SELECT `DatabaseParticipantMenu`.`entryId`, `DatabaseConversationEntry`.`conversationId` FROM `DatabaseParticipantMenu` INNER JOIN `DatabaseConversationEntry` ON `DatabaseParticipantMenu`.`entryId` = `DatabaseConversationEntry`.`entryId` WHERE `DatabaseConversationEntry`.`conversationId` IN (");
    StringUtil.appendPlaceholders(_stringBuilder, _map.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _map.size());
    int _argIndex = 1;
    for (Object _key : _map.keySet()) {
      // Keys must be ByteBuffers wrapping conversation identifier blobs, as getConversation and
      // observeConversation build them.
      _stmt.bindBlob(_argIndex++, ((ByteBuffer) _key).array());
    }
    final ArrayMap<String, ByteBuffer> _entryToConversation = new ArrayMap<>();
    final Cursor _cursor = DBUtil.query(dao.database, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Keyed by entry id. An entry appearing twice keeps the last conversation id read.
        _entryToConversation.put(_cursor.getString(0), ByteBuffer.wrap(_cursor.getBlob(1)));
      }
    } finally {
      _cursor.close();
      // Unlike the relation loaders, this helper releases its own query once the rows are read.
      _stmt.release();
    }
    // Step two: a map of entry ids with null placeholders for the menu loader, which replaces each
    // placeholder with a ParticipantMenuWithRelated.
    final ArrayMap _menus = new ArrayMap();
    for (String _entryId : _entryToConversation.keySet()) {
      _menus.put(_entryId, null);
    }
    dao.__fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(_menus);
    // Step three: append each entry's menu to its conversation's list. The order follows the
    // ArrayMap index order, which follows key hashes rather than the order the rows were read.
    for (int i = 0; i < _entryToConversation.size(); i++) {
      final Object _menu = _menus.get(_entryToConversation.keyAt(i));
      final ArrayList _list = (ArrayList) _map.get(_entryToConversation.valueAt(i));
      // A missing menu, or a conversation key not in the caller's map, adds nothing.
      if (_menu != null && _list != null) {
        _list.add(_menu);
      }
    }
  }

}
