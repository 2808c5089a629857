/*
 * Maps conversation entries from the messaging SDK into the values a feed needs. classify picks a
 * FeedEntry variant from the payload type and, for message payloads, from the sender's role. The
 * other functions pull the sender name, the message, its content format and a display text out of
 * the same entry. getMessage2 and getMessageContent return null for any payload that is not a
 * message, and getMessageText also turns blank text into null.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat;
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant;
import com.salesforce.android.smi.network.data.domain.participant.Participant;

import kotlin.text.StringsKt;

public abstract class EntryMapper {
   /**
    * Participant-change and routing-result payloads become plain entries, and acknowledgements,
    * typing indicators and routing-work results become standard entries. Any other payload,
    * including null, throws NoWhenBranchMatchedException, so a new payload type must be added to
    * one of these branches.
    */
   public static final FeedEntry.EntryBase classify(ConversationEntry entry) {
      EntryPayload payload = entry.getPayload();
      FeedEntry.EntryBase variant;
      if (!(payload instanceof EntryPayload.MessagePayload) && !(payload instanceof EntryPayload.UnknownEntryPayload)) {
         if (payload instanceof EntryPayload.ParticipantChangedPayload) {
            variant = new FeedEntry.EntryBase.PlainEntry(entry);
         } else if (payload instanceof EntryPayload.RoutingResultPayload) {
            variant = new FeedEntry.EntryBase.PlainEntry(entry);
         } else if (payload instanceof EntryPayload.AcknowledgeDeliveryPayload
               || payload instanceof EntryPayload.AcknowledgeReadPayload
               || payload instanceof EntryPayload.RoutingWorkResultPayload
               || payload instanceof EntryPayload.TypingIndicatorPayload
               || payload instanceof EntryPayload.TypingStartedIndicatorPayload
               || payload instanceof EntryPayload.TypingStoppedIndicatorPayload) {
            variant = new FeedEntry.EntryBase.StandardEntry(entry);
         } else {
            throw new kotlin.NoWhenBranchMatchedException();
         }
      } else {
         // Message and unknown payloads are split by role: agents, chatbots and end users get read
         // tracking, and system senders get a plain entry; a role outside these four throws.
         switch (ParticipantRoles.roleOf(entry.getSender())) {
            case Agent:
            case Chatbot:
            case EndUser:
               variant = new FeedEntry.EntryBase.ReadTrackingEntry(entry);
               break;
            case System:
               variant = new FeedEntry.EntryBase.PlainEntry(entry);
               break;
            default:
               throw new kotlin.NoWhenBranchMatchedException();
         }
      }

      return variant;
   }

   /**
    * A non-blank display name wins. Otherwise the sender's role is used, and the subject only when
    * the role is null; for example, display name "  " with role "Agent" gives "Agent".
    */
   public static final String getSenderName(ConversationEntry entry) {
      String name;
      if (StringsKt.isBlank(entry.getSenderDisplayName())) {
         String role = entry.getSender().getRole();
         if (role == null) {
            role = entry.getSender().getSubject();
         }

         name = role;
      } else {
         name = entry.getSenderDisplayName();
      }

      return name;
   }

   public static final Message getMessage2(ConversationEntry entry) {
      EntryPayload payload = entry.getPayload();
      // A payload that is not a message yields null instead of throwing, which lets
      // getMessageContent chain on the result.
      EntryPayload.MessagePayload messagePayload = payload instanceof EntryPayload.MessagePayload ? (EntryPayload.MessagePayload) payload : null;
      Message message;
      if (messagePayload != null) {
         message = messagePayload.getAbstractMessage();
      } else {
         message = null;
      }

      return message;
   }

   public static final MessageFormat getMessageContent(ConversationEntry entry) {
      Message message = getMessage2(entry);
      return message != null ? message.getContent() : null;
   }

   /**
    * Walks from payload to message to content as getMessageContent does, then picks the text field
    * that each format shows first.
    */
   public static final String getMessageText(ConversationEntry entry) {
      EntryPayload payload = entry.getPayload();
      EntryPayload.MessagePayload messagePayload = payload instanceof EntryPayload.MessagePayload ? (EntryPayload.MessagePayload) payload : null;
      MessageFormat content;
      if (messagePayload != null) {
         Message message = messagePayload.getAbstractMessage();
         if (message != null) {
            content = message.getContent();
         } else {
            content = null;
         }
      } else {
         content = null;
      }

      String text;
      if (content instanceof StaticContentFormat.AttachmentsFormat) {
         text = ((StaticContentFormat.AttachmentsFormat) content).getText();
      } else if (content instanceof StaticContentFormat.TextFormat) {
         text = ((StaticContentFormat.TextFormat) content).getText();
      } else {
         if (content instanceof ChoicesFormat.CarouselFormat) {
            // Carousels and selection responses use the title of their first element, and an empty
            // list gives null.
            TitleItem.TitleItemWithInteractions firstItem = (TitleItem.TitleItemWithInteractions) CollectionsKt.firstOrNull(((ChoicesFormat.CarouselFormat) content).getItems());
            if (firstItem != null) {
               TitleItem titleItem = firstItem.getTitleItem();
               if (titleItem != null) {
                  text = titleItem.getTitle();
               } else {
                  text = null;
               }
            } else {
               text = null;
            }
         } else if (content instanceof ChoicesFormat.DisplayableOptionsFormat) {
            text = ((ChoicesFormat.DisplayableOptionsFormat) content).getText();
         } else if (content instanceof ChoicesFormat.QuickRepliesFormat) {
            text = ((ChoicesFormat.QuickRepliesFormat) content).getText();
         } else {
            if (content instanceof ChoicesResponseFormat.ChoicesResponseSelectionsFormat) {
               OptionItem.SelectionsOptionItem firstSelection = (OptionItem.SelectionsOptionItem) CollectionsKt.firstOrNull(((ChoicesResponseFormat.ChoicesResponseSelectionsFormat) content).getSelectedOptions());
               if (firstSelection != null) {
                  text = firstSelection.getTitle();
               } else {
                  text = null;
               }
            } else if (content instanceof FormFormat.InputsFormat) {
               // Inputs, web-view and rich-link formats read the title nested inside their
               // message, title or link item.
               text = ((FormFormat.InputsFormat) content).getMessage().getTitle();
            } else if (content instanceof StaticContentFormat.WebViewFormat) {
               text = ((StaticContentFormat.WebViewFormat) content).getTitle().getTitle();
            } else if (content instanceof StaticContentFormat.RichLinkFormat) {
               text = ((StaticContentFormat.RichLinkFormat) content).getLinkItem().getTitleItem().getTitle();
            } else {
               // Form responses and missing content carry no text and yield null; any other format
               // throws NoWhenBranchMatchedException.
               if (!(content instanceof FormResponseFormat.InputsFormResponseFormat) && !(content instanceof FormResponseFormat.ResultFormResponseFormat) && content != null) {
                  throw new kotlin.NoWhenBranchMatchedException();
               }

               text = null;
            }
         }
      }

      // Blank text is normalised to null, so "   " and "" both return null and callers need only a
      // null check.
      return text != null && !StringsKt.isBlank(text) ? text : null;
   }

   public static final Participant toParticipant(ConversationEntry entry) {
      // Every field comes from the sender except the display name, which is taken from the entry
      // itself.
      return new CoreParticipant(entry.getSender().getSubject(), entry.getSender().isLocal(), entry.getSender().getApp(), entry.getSender().getRole(), entry.getSender().getContext(), entry.getSenderDisplayName(), entry.getSender().getClientMenu());
   }
}
