package com.salesforce.android.smi.core.internal.data.local.dao;

import androidx.annotation.NonNull;

import com.elmedor.ConversationDao;
import com.elmedor.ConversationDeveloperNameUpdate;
import com.elmedor.ConversationInboundWatermarkUpdate;
import com.elmedor.ConversationOutboundWatermarkUpdate;
import com.elmedor.ConversationPreChatSubmissionUpdate;
import com.elmedor.ConversationTermsAndConditions;
import com.elmedor.ConversationTermsAndConditionsUpdate;
import com.elmedor.DatabaseConversation;
import com.elmedor.IdentifierConverter;
import com.elmedor.PreChatErrorTypes;
import com.elmedor.ft2;
import com.elmedor.gt2;
import com.elmedor.rv;
import com.elmedor.va5;
import com.elmedor.xo8;
import com.elmedor.y59;
import com.elmedor.zs9;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;

import kotlin.Unit;

/**
 * Data access for the DatabaseConversation table: one insert, one delete, one full update and
 * several partial updates, plus three raw statements. Every keyed statement matches on
 * `identifier` as bytes from IdentifierConverter.toBytes, so any code that writes or looks up a
 * row must use that same conversion or the WHERE clauses will match nothing.
 */
public final class ConversationDao_Impl extends ConversationDao {
  private final xo8 database;

  private final gt2 conversationEntryAdapter;

  private final ft2 conversationAdapter;

  private final ft2 conversationUpdateAdapter;

  private final ft2 attachmentUpdateAdapter;

  private final ft2 entityAdapter4;

  private final ft2 conversationTimestampUpdateAdapter;

  private final ft2 messageUpdateAdapter;

  private final ft2 termsUpdateAdapter;

  private final y59 clearHighWatermarkStatement;

  private final y59 deleteByDeveloperNameStatement;

  private final y59 datePickerInputStatement;

  /**
   * All statement holders are built once here and reused for every call, so the SQL text and the
   * order of their placeholders stay fixed for the life of this object.
   */
  public ConversationDao_Impl(xo8 __db) {
    this.database = __db;
    this.conversationEntryAdapter = new gt2(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE means a row that breaks a table constraint, such as a repeated key, is skipped
        // without an error, and the row already stored is left as it was. Callers that need to
        // overwrite must use the update adapters. The twelve placeholders follow the column list
        // in order, and bindValues must fill slots 1 to 12 in that same order.
        return "INSERT OR IGNORE INTO `DatabaseConversation` (`identifier`,`developerName`,`createdAt`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId`,`lastActivityTimestamp`,`preChatSubmissionTimestamp`,`isTermsAndConditionsEnabled`,`isTermsAndConditionsRequired`,`label`,`isChecked`,`errorType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(zs9 stmt, Object value) {
        bindValues(stmt, (DatabaseConversation) value);
      }

      protected void bindValues(zs9 stmt, DatabaseConversation value) {
        // The identifier is stored as the byte form, not as the domain object, and the delete and
        // update statements compare against this same form.
        stmt.w0(1, IdentifierConverter.toBytes(value.getIdentifier()));
        stmt.l0(2, value.getDeveloperName());
        // createdAt, both watermark ids and preChatSubmissionTimestamp are optional. A null value
        // goes to the H0 branch instead of being passed to t0 or l0.
        final Long _tmp = value.getCreatedAt();
        if (_tmp == null) {
          stmt.H0(3);
        } else {
          stmt.t0(3, _tmp);
        }
        if (value.getInboundHighWatermarkEntryId() == null) {
          stmt.H0(4);
        } else {
          stmt.l0(4, value.getInboundHighWatermarkEntryId());
        }
        if (value.getOutboundHighWatermarkEntryId() == null) {
          stmt.H0(5);
        } else {
          stmt.l0(5, value.getOutboundHighWatermarkEntryId());
        }
        stmt.t0(6, value.getLastActivityTimestamp());
        if (value.getPreChatSubmissionTimestamp() == null) {
          stmt.H0(7);
        } else {
          stmt.t0(7, value.getPreChatSubmissionTimestamp());
        }
        // The terms-and-conditions object fills five columns (8 to 12). When it is absent, all
        // five take the null branch together, so a row never holds part of a terms object.
        final ConversationTermsAndConditions _tmpHasTermsAndConditions = value.getTermsAndConditions();
        if (_tmpHasTermsAndConditions !=null) {
          stmt.t0(8, _tmpHasTermsAndConditions.isTermsAndConditionsEnabled() ? 1L : 0L);
          // Required is a nullable Boolean stored as a three-way value: null stays null, true
          // becomes 1, false becomes 0. Enabled and checked are plain booleans and always become
          // 1L or 0L.
          final Integer _tmp_1;
          if (_tmpHasTermsAndConditions.isTermsAndConditionsRequired() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpHasTermsAndConditions.isTermsAndConditionsRequired() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.H0(9);
          } else {
            stmt.t0(9, _tmp_1);
          }
          if (_tmpHasTermsAndConditions.getLabel() == null) {
            stmt.H0(10);
          } else {
            stmt.l0(10, _tmpHasTermsAndConditions.getLabel());
          }
          stmt.t0(11, _tmpHasTermsAndConditions.isChecked() ? 1L : 0L);
          final String _tmp_2;
          // The error type is stored by name, and reading it back depends on the same name
          // mapping. Renaming a PreChatErrorTypes value would leave older rows with names that no
          // longer match.
          _tmp_2 = PreChatErrorTypes.INSTANCE.toName(_tmpHasTermsAndConditions.getErrorType());
          stmt.l0(12, _tmp_2);
        } else {
          stmt.H0(8);
          stmt.H0(9);
          stmt.H0(10);
          stmt.H0(11);
          stmt.H0(12);
        }
      }
    };
    this.conversationAdapter = new ft2(__db) {
      @Override
      protected String createQuery() {
        // Only the identifier is bound, so exactly the row with that key is removed whatever the
        // other fields of the passed object hold.
        return "DELETE FROM `DatabaseConversation` WHERE `identifier` = ?";
      }

      @Override
      protected void bind(zs9 stmt, Object value) {
        bindValues(stmt, (DatabaseConversation) value);
      }

      protected void bindValues(zs9 stmt, DatabaseConversation value) {
        stmt.w0(1, IdentifierConverter.toBytes(value.getIdentifier()));
      }
    };
    this.conversationUpdateAdapter = new ft2(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, instead
        // of skipping the row or replacing another one. Every column is rewritten, so null fields
        // in the passed object overwrite stored values.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ?,`inboundHighWatermarkEntryId` = ?,`outboundHighWatermarkEntryId` = ?,`lastActivityTimestamp` = ?,`preChatSubmissionTimestamp` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(zs9 stmt, Object value) {
        bindValues(stmt, (DatabaseConversation) value);
      }

      protected void bindValues(zs9 stmt, DatabaseConversation value) {
        stmt.w0(1, IdentifierConverter.toBytes(value.getIdentifier()));
        stmt.l0(2, value.getDeveloperName());
        final Long _tmp = value.getCreatedAt();
        if (_tmp == null) {
          stmt.H0(3);
        } else {
          stmt.t0(3, _tmp);
        }
        if (value.getInboundHighWatermarkEntryId() == null) {
          stmt.H0(4);
        } else {
          stmt.l0(4, value.getInboundHighWatermarkEntryId());
        }
        if (value.getOutboundHighWatermarkEntryId() == null) {
          stmt.H0(5);
        } else {
          stmt.l0(5, value.getOutboundHighWatermarkEntryId());
        }
        stmt.t0(6, value.getLastActivityTimestamp());
        if (value.getPreChatSubmissionTimestamp() == null) {
          stmt.H0(7);
        } else {
          stmt.t0(7, value.getPreChatSubmissionTimestamp());
        }
        final ConversationTermsAndConditions _tmpHasTermsAndConditions = value.getTermsAndConditions();
        if (_tmpHasTermsAndConditions !=null) {
          stmt.t0(8, _tmpHasTermsAndConditions.isTermsAndConditionsEnabled() ? 1L : 0L);
          final Integer _tmp_1;
          if (_tmpHasTermsAndConditions.isTermsAndConditionsRequired() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpHasTermsAndConditions.isTermsAndConditionsRequired() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.H0(9);
          } else {
            stmt.t0(9, _tmp_1);
          }
          if (_tmpHasTermsAndConditions.getLabel() == null) {
            stmt.H0(10);
          } else {
            stmt.l0(10, _tmpHasTermsAndConditions.getLabel());
          }
          stmt.t0(11, _tmpHasTermsAndConditions.isChecked() ? 1L : 0L);
          final String _tmp_2;
          _tmp_2 = PreChatErrorTypes.INSTANCE.toName(_tmpHasTermsAndConditions.getErrorType());
          stmt.l0(12, _tmp_2);
        } else {
          stmt.H0(8);
          stmt.H0(9);
          stmt.H0(10);
          stmt.H0(11);
          stmt.H0(12);
        }
        // Slot 13 is the WHERE key. It takes the same identifier as slot 1, so setting
        // `identifier` never changes the key, and a row that is not stored is left alone with
        // nothing inserted.
        stmt.w0(13, IdentifierConverter.toBytes(value.getIdentifier()));
      }
    };
    this.attachmentUpdateAdapter = new ft2(__db) {
      @Override
      protected String createQuery() {
        // The partial updates below rewrite only the columns they name plus the identifier, which
        // is set to its own value. Every other column of the row keeps its stored value.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`inboundHighWatermarkEntryId` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(zs9 stmt, Object value) {
        bindValues(stmt, (ConversationInboundWatermarkUpdate) value);
      }

      protected void bindValues(zs9 stmt, ConversationInboundWatermarkUpdate value) {
        stmt.w0(1, IdentifierConverter.toBytes(value.getIdentifier()));
        stmt.l0(2, value.getInboundHighWatermarkEntryId());
        stmt.w0(3, IdentifierConverter.toBytes(value.getIdentifier()));
      }
    };
    this.entityAdapter4 = new ft2(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`outboundHighWatermarkEntryId` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(zs9 stmt, Object value) {
        bindValues(stmt, (ConversationOutboundWatermarkUpdate) value);
      }

      protected void bindValues(zs9 stmt, ConversationOutboundWatermarkUpdate value) {
        stmt.w0(1, IdentifierConverter.toBytes(value.getIdentifier()));
        stmt.l0(2, value.getOutboundHighWatermarkEntryId());
        stmt.w0(3, IdentifierConverter.toBytes(value.getIdentifier()));
      }
    };
    this.conversationTimestampUpdateAdapter = new ft2(__db) {
      @Override
      protected String createQuery() {
        // developerName and createdAt are always written together here, and createdAt has no null
        // branch in this adapter.
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(zs9 stmt, Object value) {
        bindValues(stmt, (ConversationDeveloperNameUpdate) value);
      }

      protected void bindValues(zs9 stmt, ConversationDeveloperNameUpdate value) {
        stmt.w0(1, IdentifierConverter.toBytes(value.getIdentifier()));
        stmt.l0(2, value.getDeveloperName());
        stmt.t0(3, value.getCreatedAt());
        stmt.w0(4, IdentifierConverter.toBytes(value.getIdentifier()));
      }
    };
    this.messageUpdateAdapter = new ft2(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`preChatSubmissionTimestamp` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(zs9 stmt, Object value) {
        bindValues(stmt, (ConversationPreChatSubmissionUpdate) value);
      }

      protected void bindValues(zs9 stmt, ConversationPreChatSubmissionUpdate value) {
        stmt.w0(1, IdentifierConverter.toBytes(value.getIdentifier()));
        stmt.t0(2, value.getPreChatSubmissionTimestamp());
        stmt.w0(3, IdentifierConverter.toBytes(value.getIdentifier()));
      }
    };
    this.termsUpdateAdapter = new ft2(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?";
      }

      @Override
      protected void bind(zs9 stmt, Object value) {
        bindValues(stmt, (ConversationTermsAndConditionsUpdate) value);
      }

      protected void bindValues(zs9 stmt,
          ConversationTermsAndConditionsUpdate value) {
        stmt.w0(1, IdentifierConverter.toBytes(value.getIdentifier()));
        stmt.t0(2, value.isTermsAndConditionsEnabled() ? 1L : 0L);
        final Integer _tmp;
        if (value.isTermsAndConditionsRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.isTermsAndConditionsRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.H0(3);
        } else {
          stmt.t0(3, _tmp);
        }
        if (value.getLabel() == null) {
          stmt.H0(4);
        } else {
          stmt.l0(4, value.getLabel());
        }
        stmt.t0(5, value.isChecked() ? 1L : 0L);
        // The error type here goes through errorTypeToString rather than through PreChatErrorTypes
        // directly, and it lands in the same `errorType` column as the full insert and update.
        stmt.l0(6, ConversationDao_Impl.errorTypeToString(ConversationDao_Impl.this, value.getErrorType()));
        stmt.w0(7, IdentifierConverter.toBytes(value.getIdentifier()));
      }
    };
    this.clearHighWatermarkStatement = new y59(__db) {
      @Override
      public String createQuery() {
        // Despite the field name, this removes the whole conversation row whose identifier
        // matches. It changes no watermark column in place.
        final String _query = "DELETE FROM DatabaseConversation WHERE identifier = ?";
        return _query;
      }
    };
    this.deleteByDeveloperNameStatement = new y59(__db) {
      @Override
      public String createQuery() {
        // developerName is not the key, so this can remove several conversations at once, or none
        // at all if no row carries that name.
        final String _query = "DELETE FROM DatabaseConversation WHERE developerName = ?";
        return _query;
      }
    };
    this.datePickerInputStatement = new y59(__db) {
      @Override
      public String createQuery() {
        // The strict less-than keeps lastActivityTimestamp from moving backwards when the first
        // and third parameters carry the same time. Example: stored 1000 with 1500 bound becomes
        // 1500. Stored 1000 with 900 bound stays 1000. An equal value also leaves the row
        // untouched, and so does an unknown identifier.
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
   * can stand where a Kotlin function returning Unit is expected. The map type they take (rv or
   * va5) has to match the loader they wrap.
   */
  private Unit fetchEntriesWithRelated(rv _map) {
    __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseEntriesWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchFormError(rv _map) {
    __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormError(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchFormInputsWithRelated(rv _map) {
    __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchFormResponseWithRelated(rv _map) {
    __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchInputValueWithRelated(rv _map) {
    __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchItemWithInteractionsWithRelated(rv _map) {
    __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchMessageWithRelated(rv _map) {
    __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchMessageWithRelated_1(rv _map) {
    __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageDatabaseMessageWithRelated_1(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem(rv _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem_1(rv _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_1(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem_2(va5 _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_2(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem_3(va5 _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_3(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchOptionItem_4(va5 _map) {
    __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseOptionItem_4(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchParticipant(rv _map) {
    __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchParticipantWithRelated(rv _map) {
    __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipantWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchParticipant_1(va5 _map) {
    __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabaseParticipant_1(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchParticipantMenuWithRelated(rv _map) {
    __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseParticipantMenuWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchPreChatField(rv _map) {
    __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiCoreInternalDataLocalDtoDatabasePreChatField(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchRecordResult(rv _map) {
    __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchRichLink(rv _map) {
    __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentDatabaseRichLink(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchRoutingResult(rv _map) {
    __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingResult(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchRoutingWorkResult(rv _map) {
    __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseRoutingWorkResult(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchSelectInputWithRelated(va5 _map) {
    __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchSingleInputSectionWithRelated(rv _map) {
    __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchTextInput(va5 _map) {
    __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_map);
    return Unit.INSTANCE;
  }

  private Unit fetchUnknownEntry(rv _map) {
    __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiCoreInternalDataLocalDtoEntryPayloadEventDatabaseUnknownEntry(_map);
    return Unit.INSTANCE;
  }

  /**
   * The stored text must match an enum constant name exactly, and the match is case-sensitive.
   * Renaming a constant without migrating stored rows makes those rows unreadable. A null value
   * would fail in the switch itself, which is why the parameter is marked NonNull.
   */
  private Message.ConversationEntryMessageType __ConversationEntryMessageType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "ChoicesMessage": return Message.ConversationEntryMessageType.ChoicesMessage;
      case "ChoicesResponseMessage": return Message.ConversationEntryMessageType.ChoicesResponseMessage;
      case "StaticContentMessage": return Message.ConversationEntryMessageType.StaticContentMessage;
      case "FormMessage": return Message.ConversationEntryMessageType.FormMessage;
      case "FormResponseMessage": return Message.ConversationEntryMessageType.FormResponseMessage;
      // An unknown name fails the whole read with IllegalArgumentException instead of falling back
      // to a default value.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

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
      // UnknownEntry is just one stored name among the others. Text that matches no case still
      // throws here and is never mapped to UnknownEntry.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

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

  private FormResult.FormResultType __FormResultType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "FormRecordsResult": return FormResult.FormResultType.FormRecordsResult;
      case "FormErrorResult": return FormResult.FormResultType.FormErrorResult;
      case "FormInputsResponse": return FormResult.FormResultType.FormInputsResponse;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Each of these converters only knows the names listed in it, so adding an input type means
   * adding a case here as well, or reading a row of that type will throw.
   */
  private Input.InputType __InputType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "OptionPickerInput": return Input.InputType.OptionPickerInput;
      case "TextInput": return Input.InputType.TextInput;
      case "DatePickerInput": return Input.InputType.DatePickerInput;
      case "SelectInput": return Input.InputType.SelectInput;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
