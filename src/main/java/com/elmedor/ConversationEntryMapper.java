/*
 * Converts stored conversation records (EntryData, holding metadata, a sender and type-specific
 * parts) into domain ConversationEntry objects, and converts a domain entry back into
 * EntryMetadata. toCoreEntry puts into one CoreConversationEntry the metadata fields, a payload
 * from buildPayload, a read status from resolveStatus and an error from buildNetworkError.
 * buildPayload picks the part that matches the entry type and hands message parts to buildMessage.
 * buildMessage branches on the format type family and maps components through ChoiceMapper,
 * FormMapper, AttachmentMapperKt and WebViewContentMapper. A missing required part raises an
 * Exception that escapes unchecked through sneakyThrow, and an unhandled format type raises
 * AppException.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus;
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry;
import com.salesforce.android.smi.network.data.domain.conversationEntry.NetworkErrorCode;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;

import java.util.List;
import java.util.UUID;

public abstract class ConversationEntryMapper {
   // An entry counts as read once its transcript time is not later than the matching last-read time.
   private static final ConversationEntryStatus resolveStatus(EntryMetadata metadata, Long ownLastRead, Long otherLastRead, boolean isOutgoing) {
        // Outgoing entries are compared with ownLastRead and incoming ones with otherLastRead. If
        // the transcript time or the chosen last-read time is null, or the entry is newer, the
        // stored status is returned. Example: an outgoing entry transcripted at 1000 with
        // ownLastRead 1200 becomes Read, while ownLastRead 900 keeps metadata.getStatus().
        Long transcriptedTimestamp = metadata.getTranscriptedTimestamp();
        if (isOutgoing && transcriptedTimestamp != null && ownLastRead != null && transcriptedTimestamp.longValue() <= ownLastRead.longValue()) {
           return ConversationEntryStatus.Read;
        } else {
           return !isOutgoing && transcriptedTimestamp != null && otherLastRead != null && transcriptedTimestamp.longValue() <= otherLastRead.longValue() ? ConversationEntryStatus.Read : metadata.getStatus();
        }
   }

   /**
    * Returns null when the metadata carries no error; otherwise the numeric code picks a
    * NetworkError subtype through NetworkErrorCode.fromValue.
    */
   private static final NetworkError buildNetworkError(EntryMetadata metadata) {
      Object error = null;
      if (metadata.getError() != null) {
         NetworkErrorCode errorCode = null;
         Number rawCode = metadata.getError().getCode();
         if (rawCode != null) {
            errorCode = NetworkErrorCode.Companion.fromValue(rawCode.intValue());
         }

         // A null code, or one that fromValue does not resolve, yields GeneralError, and codes
         // that resolve to values other than the four listed also fall to GeneralError. Every
         // variant keeps the original message and code.
         error = errorCode == null ? new NetworkError.GeneralError(metadata.getError().getMessage(), metadata.getError().getCode()) : (NetworkError)(switch (errorCode) {
           // FileSizeLimitError also receives the result of NumericParser.parser.parse applied to
           // the error message.
           case FileSizeLimitError -> new NetworkError.FileSizeLimitError(metadata.getError().getMessage(), metadata.getError().getCode(), NumericParser.parser.parse(metadata.getError().getMessage()));
           case UnsupportedFileTypeError -> new NetworkError.UnsupportedFileTypeError(metadata.getError().getMessage(), metadata.getError().getCode());
           case PreconditionFailedError -> new NetworkError.PreconditionFailedError(metadata.getError().getMessage(), metadata.getError().getCode());
           case ExpectationFailedError -> new NetworkError.ExpectationFailedError(metadata.getError().getMessage(), metadata.getError().getCode());
           default -> new NetworkError.GeneralError(metadata.getError().getMessage(), metadata.getError().getCode());
         });
      }

      return (NetworkError)error;
   }

   /**
    * Chooses the payload class from the metadata entry type and fills it from the matching part of
    * entryData. Payloads take the metadata identifier as their id, except routing and work
    * results, which use their own ids.
    */
   private static final EntryPayload buildPayload(EntryData entryData) {
      try {
         EntryPayload payload = null;
         // Message, routing, work-result and participant types leave payload null when their part
         // is absent; UnknownEntry always gets a payload, and a type not listed here also leaves
         // it null.
         switch (entryData.getMetadata().getEntryType()) {
            case Message:
               MessageData messageData = entryData.getMessage();
               if (messageData != null) {
                  // buildMessage receives the metadata entry id, so the top-level message id is
                  // the entry id, and the format reason is passed beside the mapped message.
                  payload = new EntryPayload.MessagePayload(entryData.getMetadata().getIdentifier(), buildMessage(messageData, entryData.getParentMessage(), entryData.getMetadata().getEntryId()), messageData.getFormat().getReason());
               }
               break;
            case RoutingResult:
               RoutingResultData routingResult = entryData.getRoutingResult();
               if (routingResult != null) {
                  EstimatedWaitTime waitTime = routingResult.getEstimatedWaitTime();
                  // A missing wait time is replaced by EstimatedWaitTime(null, null), so this
                  // payload never carries a null wait time.
                  payload = new EntryPayload.RoutingResultPayload(routingResult.getId(), routingResult.getRecordId(), routingResult.getFailureType(), routingResult.getRoutingType(), routingResult.getFailureReason(), waitTime == null ? new EstimatedWaitTime(null, null) : waitTime);
               }
               break;
            case RoutingWorkResult:
               WorkResultData workResult = entryData.getWorkResult();
               if (workResult != null) {
                  payload = new EntryPayload.RoutingWorkResultPayload(workResult.getId(), workResult.getWorkType());
               }
               break;
            case ParticipantChanged:
               List participantChanges = entryData.getParticipantChanges();
               if (participantChanges != null) {
                  payload = buildParticipantChangedPayload(entryData.getMetadata().getIdentifier(), participantChanges);
               }
               break;
            case UnknownEntry:
               payload = new EntryPayload.UnknownEntryPayload(entryData.getMetadata().getIdentifier());
         }

         EntryPayload result = payload;
         // A null payload, whether from an absent part or an unlisted type, becomes an Exception
         // that names the entry type.
         if (result == null) {
            throw new Exception("Entries missing for entry type: " + entryData.getMetadata().getEntryType());
         } else {
            return result;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds one Message whose subtype follows the format type family: static content, choices,
    * choice responses, forms or form responses. Each branch uses entryId as the message id. When
    * parentMessage is present, it is mapped recursively with no parent of its own and with its
    * format's entry id, so nesting stops after one level. Any other format type, or an unhandled
    * value inside a family, throws AppException.
    */
   private static final Message buildMessage(MessageData message, MessageData parentMessage, String entryId) throws Exception {
      MessageFormat.FormatType formatType = message.getFormat().getFormatType();
      if (formatType instanceof StaticContentFormat.StaticContentFormatType staticType) {
         StaticContentFormat staticFormat;
         switch (staticType) {
             // The attachment list holds at most one file asset: listOfNotNull drops a null
             // toFileAsset result, and a missing attachment gives an empty list.
             case Attachments -> {
                 List attachments = null;
                 if (message.getAttachment() != null) {
                     attachments = CollectionsKt.listOfNotNull(AttachmentMapperKt.toFileAsset(message.getAttachment()));
                 }
                 if (attachments == null) {
                     attachments = CollectionsKt.emptyList();
                 }
                 // A missing attachment, a missing MIME type or an unmapped type all fall back to
                 // AttachmentType.Unknown.
                 AttachmentType attachmentType = null;
                 if (message.getAttachment() != null && message.getAttachment().getMimeType() != null) {
                     attachmentType = AttachmentMapperKt.toAttachmentType(message.getAttachment().getMimeType());
                 }
                 if (attachmentType == null) {
                     attachmentType = AttachmentType.Unknown;
                 }
                 staticFormat = new StaticContentFormat.AttachmentsFormat(message.getFormat().getTitle(), attachments, attachmentType);
             }
             // A null title becomes the empty string, here and in the other title fallbacks below.
             case Text -> staticFormat = new StaticContentFormat.TextFormat(message.getFormat().getTitle() != null ? message.getFormat().getTitle() : "");
             case RichLink -> {
                 // With no rich link, or when toRichLinkFormat returns null, the message falls
                 // back to a plain TextFormat that holds the title.
                 staticFormat = message.getRichLink() != null ? AttachmentMapperKt.toRichLinkFormat(message.getRichLink(), message.getFormat().getTitle() != null ? message.getFormat().getTitle() : "") : null;
                 if (staticFormat == null) {
                     staticFormat = new StaticContentFormat.TextFormat(message.getFormat().getTitle() != null ? message.getFormat().getTitle() : "");
                 }
             }
             case WebView -> {
                 // Web views use the same fallback: no web view, or a null mapping, yields a
                 // TextFormat.
                 staticFormat = message.getWebView() != null ? WebViewContentMapper.toWebViewFormat(message.getWebView()) : null;
                 if (staticFormat == null) {
                     staticFormat = new StaticContentFormat.TextFormat(message.getFormat().getTitle() != null ? message.getFormat().getTitle() : "");
                 }
             }
             default -> throw new AppException();
         }

         // The two trailing constructor arguments are null for every message built in this method.
         Message.StaticContentMessage staticMessage = new Message.StaticContentMessage(
                 entryId,
                 message.getFormat().getBody(),
                 staticFormat,
                 parentMessage != null ? buildMessage(parentMessage, null, parentMessage.getFormat().getEntryId()) : null,
                 null,
                 null);

         return staticMessage;
      } else if (formatType instanceof ChoicesFormat.ChoicesFormatType) {
         ChoicesFormat choicesFormat;
         switch (((ChoicesFormat.ChoicesFormatType)formatType)) {
            // Quick replies and buttons are mapped the same way through mapQuickReplies with
            // entryId; only the wrapping format differs, with DisplayableOptionsFormat used for
            // buttons. Null options give an empty list.
            case QuickReplies:
               List replyOptions = message.getOptions();
               List replies = null;
               if (replyOptions != null) {
                  replies = ChoiceMapper.mapQuickReplies(entryId, replyOptions);
               }
               if (replies == null) {
                  replies = CollectionsKt.emptyList();
               }

               choicesFormat = new ChoicesFormat.QuickRepliesFormat(replies, message.getFormat().getTitle() != null ? message.getFormat().getTitle() : "");
               break;
            case Buttons:
               List buttonOptions = message.getOptions();
               List buttons = null;
               if (buttonOptions != null) {
                  buttons = ChoiceMapper.mapQuickReplies(entryId, buttonOptions);
               }
               if (buttons == null) {
                  buttons = CollectionsKt.emptyList();
               }

               choicesFormat = new ChoicesFormat.DisplayableOptionsFormat(buttons, message.getFormat().getTitle() != null ? message.getFormat().getTitle() : "");
               break;
            case Carousel:
               // The carousel part is handed directly to ChoiceMapper.mapCarousel, which returns
               // the whole choices format.
               choicesFormat = ChoiceMapper.mapCarousel(entryId, message.getCarousel());
               break;
            default:
               throw new AppException();
         }

         Message.ChoicesMessage choicesMessage = new Message.ChoicesMessage(
                 entryId,
                 message.getFormat().getBody(),
                 choicesFormat,
                 parentMessage != null ? buildMessage(parentMessage, null, parentMessage.getFormat().getEntryId()) : null, null, null);
         return choicesMessage;
      } else if (formatType instanceof ChoicesResponseFormat.ChoicesResponseFormatType responseType) {
         ChoicesResponseFormat.ChoicesResponseSelectionsFormat selectionsFormat;
         switch (responseType) {
             case Selections:
                 // Selections are keyed by the format's own entry id rather than by the entryId
                 // argument. A null format id, null selections or a null mapping result all give
                 // an empty selection list.
                 String formatId = message.getFormat().getEntryId();
                 if (formatId != null) {
                     List selections = message.getSelections();
                     if (selections == null || (selections = ChoiceMapper.mapSelections(formatId, selections)) == null) {
                         selections = CollectionsKt.emptyList();
                     }

                     selectionsFormat = new ChoicesResponseFormat.ChoicesResponseSelectionsFormat(selections);
                     break;
                 }

                 selectionsFormat = new ChoicesResponseFormat.ChoicesResponseSelectionsFormat(CollectionsKt.emptyList());
                 break;
             default:
                 throw new AppException();
         }

         Message.ChoicesResponseMessage choicesResponseMessage = new Message.ChoicesResponseMessage(
                 entryId, message.getFormat().getBody(), selectionsFormat,
                 parentMessage != null ? buildMessage(parentMessage, null, parentMessage.getFormat().getEntryId()) : null,
                 null,
                 null);
         return choicesResponseMessage;
      } else if (formatType instanceof FormFormat.FormFormatType) {
         switch (((FormFormat.FormFormatType)formatType)) {
            // Only Inputs is handled; other form format values fall through to the AppException
            // below.
            case Inputs:
               DatabaseFormInputsWithRelated formInputs = message.getFormInputs();
               if (formInputs != null) {
                  FormFormat.InputsFormat inputsFormat = FormMapper.toFormInputs(formInputs);
                  if (inputsFormat != null) {
                     Message.FormMessage formMessage = new Message.FormMessage(entryId, message.getFormat().getBody(), inputsFormat, parentMessage != null ? buildMessage(parentMessage, null, parentMessage.getFormat().getEntryId()) : null, null, null);

                     return formMessage;
                  }
               }

               // When the inputs part is missing or FormMapper.toFormInputs returns null, an
               // Exception is thrown whose text joins the format type, message type, inputs and
               // form response.
               Message.ConversationEntryMessageType messageType = message.getFormat().getMessageType();
               DatabaseFormInputsWithRelated unmappedInputs = message.getFormInputs();
               FormResponseData formResponse = message.getFormResponse();

               throw new Exception("Unknown form type " + formatType + " " + messageType + " " + unmappedInputs + " " + formResponse);
         }

         throw new AppException();
      } else if (!(formatType instanceof FormResponseFormat.FormResponseFormatType)) {
         throw new AppException();
      } else {
         FormResponseFormat responseFormat;
         FormResponseFormat.FormResponseFormatType formResponseType = (FormResponseFormat.FormResponseFormatType)formatType;
         switch (formResponseType) {
            case Inputs -> {
                // The title is the form response's result text, or the empty string when the
                // response, its result or the text is null; toInputs is given null when there is
                // no response.
                String title = "";
                FormResponseData formResponse = message.getFormResponse();
                if (formResponse != null) {
                    FormResultData formResultData = formResponse.getResult();
                    if (formResultData != null) {
                        String resultText = formResultData.getText();
                        if (resultText != null) {
                            title = resultText;
                        }
                    }
                }

                TitleItem.DefaultTitleItem titleItem = new TitleItem.DefaultTitleItem(title, null);
                List inputs = FormMapper.toInputs(message.getFormResponse() != null ? message.getFormResponse().getInputs() : null);
                responseFormat = new FormResponseFormat.InputsFormResponseFormat(titleItem, inputs);
            }
            // A missing response, result or type yields an empty FormRecordsResult, as does any
            // type other than the two mapped ones.
            case Result -> {
                FormResponseData formResponse = message.getFormResponse();
                FormResult.FormResultType resultType = null;
                if (formResponse != null && formResponse.getResult() != null) {
                    resultType = formResponse.getResult().getType();
                }

                FormResult formResult;
                if (resultType == null) {
                    formResult = new FormResult.FormRecordsResult(CollectionsKt.emptyList());
                } else {
                    switch (resultType) {
                        // getFormResponse is non-null here, because resultType is set only when
                        // the response exists.
                        case FormRecordsResult -> formResult = new FormResult.FormRecordsResult(FormMapper.toRecords(message.getFormResponse().getRecords()));
                        case FormErrorResult -> formResult = new FormResult.FormErrorResult(FormMapper.toErrors(message.getFormResponse().getErrors()));
                        default -> formResult = new FormResult.FormRecordsResult(CollectionsKt.emptyList());
                    }
                }

                responseFormat = new FormResponseFormat.ResultFormResponseFormat(formResult);
            }
            default -> throw new AppException();
         }

         Message.FormResponseMessage formResponseMessage = new Message.FormResponseMessage(
                 entryId,
                 message.getFormat().getBody(),
                 responseFormat,
                 parentMessage != null ? buildMessage(parentMessage, null, parentMessage.getFormat().getEntryId()) : null, null, null);
         return formResponseMessage;
      }
   }

   public static final ConversationEntry toEntry(EntryData entryData, Long ownLastRead, Long otherLastRead) {
      // Returns the CoreConversationEntry from toCoreEntry, typed as its ConversationEntry
      // supertype.
      return toCoreEntry(entryData, ownLastRead, otherLastRead);
   }

   /**
    * Throws whatever buildPayload throws. The sender must be non-null, because isLocal is
    * called on it to pick the read-status rule.
    */
   public static final CoreConversationEntry toCoreEntry(EntryData entryData, Long ownLastRead, Long otherLastRead) {
      // Arguments are evaluated in order, so toCoreParticipant and buildPayload run, and may
      // throw, before isLocal is called on the sender.
      return new CoreConversationEntry(
              entryData.getMetadata().getSenderDisplayName(),
              entryData.getMetadata().getConversationId(),
              ParticipantMappingKt.toCoreParticipant(entryData.getSender()),
              buildPayload(entryData),
              entryData.getMetadata().getEntryType(),
              entryData.getMetadata().getEntryId(),
              entryData.getMetadata().getTranscriptedTimestamp(),
              entryData.getMetadata().getTimestamp(),
              resolveStatus(entryData.getMetadata(), ownLastRead, otherLastRead, entryData.getSender().isLocal()),
              buildNetworkError(entryData.getMetadata())
      );
   }

   // Bits 2 and 4 of the mask replace the matching last-read timestamp with null.
   public static CoreConversationEntry toCoreEntryOrDefault(EntryData entryData, Long ownLastRead, Long otherLastRead, int defaultsMask, Object marker) {
      // Other mask bits and marker are ignored. Example: mask 6 drops both timestamps, so
      // resolveStatus returns the stored metadata status.
      return toCoreEntry(entryData, (defaultsMask & 2) != 0 ? null : ownLastRead, (defaultsMask & 4) != 0 ? null : otherLastRead);
   }

   /**
    * Reverses the metadata half of toCoreEntry: copies the display name, conversation id,
    * identifier, entry type, timestamp and status from the entry, and takes isOutgoing from the
    * caller.
    */
   public static final EntryMetadata toEntryState(ConversationEntry entry, boolean isOutgoing) {
      String senderDisplayName = entry.getSenderDisplayName();
      UUID conversationId = entry.getConversationId();
      String identifier = entry.getIdentifier();
      ConversationEntryType entryType = entry.getEntryType();
      // Only a CoreConversationEntry carries a transcript time; other ConversationEntry
      // implementations map with a null one.
      boolean isCoreEntry = entry instanceof CoreConversationEntry;
      CoreConversationEntry coreEntry = null;
      if (isCoreEntry) {
         coreEntry = (CoreConversationEntry)entry;
      }

      Long transcriptedTimestamp = null;
      if (coreEntry != null) {
         transcriptedTimestamp = coreEntry.getTranscriptedTimestamp();
      }

      long timestamp = entry.getTimestamp();
      ConversationEntryStatus status = entry.getStatus();
      ErrorInfo errorInfo;
      // Error info is kept only when the status is Error. An Error entry with no NetworkError
      // still gets ErrorInfo(null, null), and any other status drops the error.
      if (entry.getStatus() == ConversationEntryStatus.Error) {
         NetworkError error = entry.getError();
         String message = null;
         if (error != null) {
            message = error.getMessage();
         }

         Integer code = null;
         error = entry.getError();
         if (error != null) {
            code = error.getCode();
         }

         errorInfo = new ErrorInfo(message, code);
      } else {
         errorInfo = null;
      }

      // The identifier is supplied in two constructor positions.
      return new EntryMetadata(
              senderDisplayName,
              conversationId,
              identifier,
              entryType,
              transcriptedTimestamp,
              timestamp,
              status,
              errorInfo,
              identifier,
              isOutgoing);
   }

   private static final EntryPayload.ParticipantChangedPayload buildParticipantChangedPayload(String entryId, List participants) {
      // Converts each participant change in order through the shared
      // ParticipantChangedConverter.INSTANCE and wraps the resulting list with the entry id.
      return new EntryPayload.ParticipantChangedPayload(entryId, CollectionsKt.map(participants, ParticipantChangedConverter.INSTANCE));
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable leaves as its own runtime type;
      // the RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
