/*
 * Bundles one conversation entry's id, message type, format type, title, body and reason. The
 * constructor sets all of them and the getters read them back. No method here validates or alters
 * any value.
 */
package com.elmedor;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;

public final class MessageEntryInfo {
    private final String entryId;
    /**
     * Not final, unlike the other fields, yet in this class only the constructor assigns it. The
     * same holds for formatType.
     */
    private Message.ConversationEntryMessageType messageType;
    private MessageFormat.FormatType formatType;
    private final String title;
    private final String body;
    private final MessageReason reason;

    /**
     * Stores each argument exactly as given, with no null checks, so any getter may return null.
     */
    public MessageEntryInfo(String entryId, Message.ConversationEntryMessageType messageType, MessageFormat.FormatType formatType, String title, String body, MessageReason reason) {
        this.entryId = entryId;
        this.messageType = messageType;
        this.formatType = formatType;
        this.title = title;
        this.body = body;
        this.reason = reason;
    }

    public final String getEntryId() {
        return this.entryId;
    }

    public final MessageFormat.FormatType getFormatType() {
        return this.formatType;
    }

    public final String getBody() {
        return this.body;
    }

    public final MessageReason getReason() {
        return this.reason;
    }

    public final Message.ConversationEntryMessageType getMessageType() {
        return this.messageType;
    }

    public final String getTitle() {
        return this.title;
    }
}
