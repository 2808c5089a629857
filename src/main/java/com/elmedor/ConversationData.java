/*
 * Mutable conversation record with public fields, filled by one of several constructors from a
 * server ConversationRecord, a ConversationSummary or a Conversation2 update. The record, summary
 * and update constructors set offset to -1 and seed originalId from the request id. When dialogs
 * are missing, or a closed conversation still has one open dialog, the record constructor replaces
 * them with defaults built from the conversation itself. compareTo orders instances newest first
 * by timestamp.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.Arrays;

public class ConversationData implements Comparable {
    public long createdTime;
    public CsatRecord closeInfo;
    public long timestamp;
    public long lastActiveTime;
    public String conversationId;
    public Participants participantInfo;
    public ChatDialog[] dialogs;
    public ConversationState state;
    public long timeoutMillis;
    public CloseReason closer;
    public long readTimestamp;
    public int retryCount;
    public String consumerId;
    public long offset;
    public ClosedConversationRefresher.RefreshSource source;
    public String originalId;
    public String currentId;
    public AlertPriority priority;

    /**
     * record.details and its participants must be non-null, since both are dereferenced. The
     * request id seeds both originalId and currentId.
     */
    public ConversationData(ConversationState state, ConversationRecord record,
                            String requestId) {
        conversationId = record.id;
        originalId = requestId;
        currentId = requestId;
        consumerId = extractConsumerId(record.details.participants);

        TtrInfo ttr = record.details.ttr;
        // Without a ttr entry the priority defaults to NORMAL and timeoutMillis stays 0.
        priority = ttr != null ? AlertPriority.valueOf(ttr.type) : AlertPriority.NORMAL;
        this.state = state;
        participantInfo = record.details.participants;
        offset = -1;

        closeInfo = record.details.closeInfo;
        closer = record.details.closer;
        createdTime = record.details.createdTime;
        timestamp = record.details.timestamp;
        if(ttr != null) {
            // Scaled by 1000 into milliseconds; for example, a value of 30 gives 30000.
            timeoutMillis = ttr.value * 1000;
        }
        lastActiveTime = record.details.manualEttr;

        if(record.details.delay != null) {
           // With no delay, readTimestamp keeps its default of 0.
           readTimestamp = record.details.delay.tillWhen;
        }

        source = ClosedConversationRefresher.RefreshSource.UMS;

        dialogs = record.details.dialogs;
        if(dialogs == null) {
            // The defaults are built from this partly constructed object, so every field assigned
            // above must already be set.
            MessagingLogger.INSTANCE.logError("ConversationData", ErrorCode.ERR_00000061, "The data from server did not include any dialog, injecting an inducted dialog from the conversation's data");
            dialogs = ChatDialog.getDialogsOrDefault(this);
        }

        // A closed conversation whose only dialog is still open gets its dialogs rebuilt as well,
        // the same way as when they are missing.
        if(dialogs.length == 1 && dialogs[0].state == DialogState.OPEN && this.state == ConversationState.CLOSE) {
            dialogs = ChatDialog.getDialogsOrDefault(this);
        }
    }

    /**
     * source is INCA and readTimestamp is -1. Dialogs are taken as given, possibly null, with no
     * default injection.
     */
    public ConversationData(ConversationSummary info,
                            String requestId) {
        conversationId = info.conversationId;
        originalId = requestId;
        currentId = requestId;
        consumerId = extractConsumerId(info.participants);
        priority = AlertPriority.NORMAL;
        state = info.getState();
        participantInfo = info.participants;
        offset = -1;

        closeInfo = info.closeInfo;
        closer = info.closer;
        createdTime = info.createdTime;
        timestamp = info.timestamp;
        readTimestamp = -1;
        retryCount = 0;
        source = ClosedConversationRefresher.RefreshSource.INCA;

        dialogs = info.dialogs;
    }

    /**
     * Delegates with an empty survey list, so dialogs stay null.
     */
    public ConversationData(String conversationId, Conversation2 updated) {
        this(conversationId, updated, new ArrayList());
    }

    /**
     * consumerId, participantInfo, the timestamps and source stay at their defaults. dialogs stays
     * null unless surveys has entries.
     */
    public ConversationData(String requestId, Conversation2 updated, ArrayList surveys) {
        originalId = requestId;
        conversationId = updated.getConversationId();
        currentId = updated.getCurrentId();
        priority = AlertPriority.NORMAL;
        state = updated.getState();
        offset = -1;

        closer = updated.getCloser();
        createdTime = updated.getCreatedTime();

        setDialogsFrom(surveys);
    }

    public ConversationData() {

    }

    /**
     * Returns the first consumer, or an empty string after logging a masked error when the array
     * is null or empty.
     */
    private String extractConsumerId(Participants info) {
        String[] consumers = info.consumers;

        if(consumers == null  ||  consumers.length <= 0) {
            MessagingLogger.INSTANCE.logError("ConversationData", ErrorCode.ERR_00000062, "Failed to retrieve the consumer id for conversation: " + MessagingLogger.INSTANCE.maskSensitive(info));
            return "";
        }

        return consumers[0];
    }

    /**
     * Sorts descending by timestamp: the newer one returns -1 and comes first. For example, 200
     * against 100 gives a diff of 100 and returns -1.
     */
    public int compareByTime(ConversationData another) {
        long diff = this.timestamp - another.timestamp;
        if(diff < 0L) {
            return 1;
        }

        if(diff > 0L) {
            return -1;
        }

        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not a ConversationData.
        return this.compareByTime(((ConversationData)other));
    }

    /**
     * Returns the first agent, else the first assigned agent, else an empty string. When
     * participantInfo is set, both arrays must be non-null.
     */
    public String getConsumerId() {
       Participants participants = this.participantInfo;
       if(participants != null) {
           String[] agents = participants.agents;
           if(agents.length > 0) {
               return agents[0];
           }
       }

       if(participants != null) {
           String[] assignedAgents = participants.assignedAgents;
           if(assignedAgents.length > 0) {
               return assignedAgents[0];
           }
       }

       return "";
    }

    /**
     * Each element must be a DialogRecord and is wrapped in a ChatDialog. Null or empty input
     * leaves dialogs unchanged.
     */
    public void setDialogsFrom(ArrayList surveys) {
        if(surveys != null && surveys.size() > 0) {
            int size = surveys.size();
            ChatDialog[] newDialogs = new ChatDialog[size];
            for(int i = 0; i < size; ++i) {
                newDialogs[i] = new ChatDialog((DialogRecord) surveys.get(i));
            }
            this.dialogs = newDialogs;
        }
    }

    @Override
    public String toString() {
        return "{ data: {conversationId: " + this.conversationId + ", state: " + this.state + ", dialogs: " + Arrays.toString(this.dialogs) + "} }";
    }
}
