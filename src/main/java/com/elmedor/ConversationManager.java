/*
 * Keeps one current conversation per target id in memory, indexes the same objects by conversation
 * id, and mirrors every change into the "conversations" table, sending local broadcasts so
 * listeners can refresh. Most public methods change the cached object first on the caller's
 * thread, then either queue the matching write on DataBaseExecutor or return a DbTask that the
 * caller must execute. A conversation keyed "TEMP_CONVERSATION" holds a target's slot until
 * replaceTempConversation re-keys it with the id from incoming ConversationData. Closing decides a
 * CSAT status from the close reason and a configured expiration. A data masking preference then
 * picks whether a closed conversation is refreshed through INCA or left to UMS, and
 * PreferenceStore also keeps an encrypted latest open conversation id and a per-brand set of UMS
 * conversation ids.
 */
package com.elmedor;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The table name given to the superclass matches the "conversations" table named in the raw SQL
 * below, so getDatabase() calls and hand-written queries work on the same rows.
 */
public class ConversationManager extends BaseRepository implements ConversationStore {

    /**
     * Current conversation per target id. Both maps are wrapped with Collections.synchronizedMap,
     * so a single get or put from the caller's thread and from DataBaseExecutor lambdas is
     * serialized on the map.
     */
    private Map conversationsByTarget;
    /**
     * Secondary index over the same Conversation2 objects. putInCache and cacheById write it
     * directly, and findCachedByTarget, findConversationEntry and findByConversationId back-fill
     * it. removeFromCache removes entries only here, so an id can vanish from this map while its
     * target entry stays.
     */
    private Map conversationsById;
    private ClosedConversationRefresher closedRefresher;
    /**
     * Ids handed to closedRefresher by refreshClosedConversation. decrementRequestCounter removes
     * an id, and isRefreshedClosed reads the set.
     */
    private HashSet refreshedClosedIds;
    /**
     * Written only by setSavedValue and read only by getSavedValue.
     */
    private SavedLong savedLong;
    /**
     * Gives access to socketConnection, dialogsManager, brandManager, agentData,
     * conversationsManager and the message sender used by the methods below.
     */
    protected final Session serviceLocator;
    private final PreferenceStore preferenceStore;
    private final ConversationEventSink eventSink;

    /**
     * Both maps and the refreshed-id set start empty. The event sink is built with this instance,
     * so OfflineConversationRepository can call back into this manager.
     */
    public ConversationManager(Session session) {
        super("conversations");
        savedLong = new SavedLong();
        conversationsByTarget = Collections.synchronizedMap(new HashMap());
        conversationsById = Collections.synchronizedMap(new HashMap());
        refreshedClosedIds = new HashSet();
        serviceLocator = session;
        closedRefresher = new ClosedConversationRefresher(session);
        this.preferenceStore = PreferenceStore.getInstance();
        this.eventSink = new OfflineConversationRepository(this);
    }

    /**
     * Sent only from insertCurrentConversation, after a conversation built from ConversationData
     * has been inserted, and always after the general update broadcast.
     */
    private static void broadcastNewConversationMessage(Conversation2 conversation) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        bundle.putString("CONVERSATION_ID", conversation.getConversationId());
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Sending Conversation update with : " + bundle);
        LocalBroadcaster.sendBroadcast("BROADCAST_UPDATE_NEW_CONVERSATION_MSG", bundle);
    }

    /**
     * The state travels as its ordinal, so receivers must decode it with the same
     * ConversationState order.
     */
    private static void broadcastConversationUpdate(Conversation2 conversation) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        bundle.putString("CONVERSATION_ID", conversation.getConversationId());
        bundle.putInt("CONVERSATION_STATE", conversation.getState().ordinal());
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Sending Conversation update with : " + bundle);
        LocalBroadcaster.sendBroadcast("BROADCAST_UPDATE_CONVERSATION", bundle);
    }

    /**
     * The agent slot gets the consumer id from handleClosedConversationUpdate, or the survey agent
     * id (possibly "") from notifyClosedConversationFromDb.
     */
    private static void broadcastConversationClosed(Conversation2 conversation, String agentId) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        bundle.putString("CONVERSATION_ID", conversation.getConversationId());
        bundle.putString("CONVERSATION_ASSIGNED_AGENT", agentId);
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Sending Conversation autoClosed update with : " + bundle);
        LocalBroadcaster.sendBroadcast("BROADCAST_UPDATE_CONVERSATION_CLOSED", bundle);
    }

    /**
     * Carries both the state ordinal and the numeric CSAT status value, so a receiver can decide
     * whether to show the survey without a database read.
     */
    private static void broadcastCsatUpdate(Conversation2 conversation, String agentId) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        bundle.putString("CONVERSATION_ID", conversation.getConversationId());
        bundle.putInt("CONVERSATION_STATE", conversation.getState().ordinal());
        bundle.putString("CONVERSATION_ASSIGNED_AGENT", agentId);
        bundle.putInt("CONVERSATION_SHOWED_CSAT", conversation.getCsatStatus().getValue());
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Sending Conversation CSAT update with : " + bundle);
        LocalBroadcaster.sendBroadcast("BROADCAST_UPDATE_CSAT_CONVERSATION", bundle);
    }

    /**
     * Only the target id is sent; receivers must look up the new unread count themselves.
     */
    private static void broadcastUnreadUpdate(Conversation2 conversation) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", conversation.getTargetId());
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Sending Conversation update with : " + bundle);
        LocalBroadcaster.sendBroadcast("BROADCAST_UPDATE_UNREAD_MSG", bundle);
    }

    /**
     * The only caller passes a conversation just read from the database, so the branch runs there.
     * findCachedByTarget is called for its side effect of back-filling the id map as well as for
     * the test.
     */
    private void cacheAndBroadcast(String targetId, Conversation2 conversation) {
        if (findCachedByTarget(targetId) != null || conversation != null) {
            putInCache(targetId, conversation);
            broadcastConversationUpdate(conversation);
        }
    }

    /**
     * Stored per brand under one preference key, with an empty set returned when nothing is saved.
     * Callers copy the result into a new HashSet before changing it.
     */
    private Set loadUmsConversationIdSet(String brandId) {
        return PreferenceStore.getInstance().getStringSet("KEY_UMS_CONVERSATION_SET", brandId,
                new HashSet<>());
    }

    /**
     * Overwrites the whole stored set for the brand; callers write back only when their add or
     * remove actually changed the set.
     */
    private void saveUmsConversationIdSet(String brandId, Set set) {
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "setUMSConversationIdSet size: " + set.size());
        PreferenceStore.getInstance().setStringSet("KEY_UMS_CONVERSATION_SET", brandId,
                set);
    }

    /**
     * conversationIds is a ", "-joined string, which loadClosedConversations splits on the same
     * separator when the task runs.
     */
    private DbTask newClosedConversationsTask(String brandId, String conversationIds) {
        return new DbTask(() -> loadClosedConversations(brandId, conversationIds));
    }

    /**
     * A null or empty list does nothing, and null elements are skipped. Each conversation is
     * passed on, and refreshClosedConversation acts only when the INCA source is chosen.
     */
    private void refreshConversations(List list) {
        if (list != null && list.size() != 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Conversation2 conversation = (Conversation2) it.next();
                if (conversation != null) {
                    refreshClosedConversation(conversation);
                }
            }
        }
    }

    /**
     * Only open conversations are recorded. The id is encrypted with CipherVersion.VERSION_1 and
     * stored per brand, and getLatestOpenConversationId reverses it.
     */
    private void saveLatestOpenConversationId(Conversation2 conversation) {
        if (conversation != null && conversation.isOpen()) {
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "updateConversationIdInPreferences: conversationId: " + conversation.getConversationId());
            PreferenceStore.getInstance().setString("latest_open_conversation_id", conversation.getBrandId(),
                    CipherUtils.encrypt(CipherVersion.VERSION_1, conversation.getConversationId()));
        }
    }

    /**
     * Returns true only when showCsat is requested, the close reason is not a system close, and
     * checkCsatExpired still allows it. Example: showCsat true, a non-system reason and an expired
     * window give false, and showCsat false returns false without any checks.
     */
    private boolean shouldAwaitCsat(CloseReason closeReason, String brandId, long startTime, boolean showCsat) {
        if (showCsat) {
            if (CsatSurvey.isClosedBySystem(closeReason)) {
                EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Updating closed conversation. Close Reason = System. do not update UI.");
                showCsat = false;
            } else {
                showCsat = checkCsatExpired(brandId, startTime, true);
            }
        }
        return showCsat;
    }

    /**
     * Three outcomes: NO_NEED_TO_SHOW when showCsat is false; otherwise the status of
     * conversationData.closeInfo; or NOT_SHOWN when closeInfo is null.
     */
    public static CsatRecord.CsatStatus resolveCsatStatus(ConversationData conversationData, boolean showCsat) {
        CsatRecord.CsatStatus status = CsatRecord.CsatStatus.NOT_SHOWN;
        if (showCsat) {
            CsatRecord csatRecord = conversationData.closeInfo;
            if (csatRecord != null) {
                status = csatRecord.getStatus();
            }
        } else {
            status = CsatRecord.CsatStatus.NO_NEED_TO_SHOW;
        }
        return status;
    }

    // A configured expiration of 0 minutes means the CSAT never expires.
    private boolean checkCsatExpired(String brandId, long startTime, boolean showCsat) {
        int expirationInMinutes = ConfigReader.getInteger(R.integer.CSAT_EXPIRATION_IN_MINUTES);
        if (expirationInMinutes != 0) {
            // The per-brand time delta from the socket connection is added to startTime before
            // comparing with the device clock.
            long timeDelta = serviceLocator.socketConnection.getTimeDelta(brandId);
            long currentTimeMillis = System.currentTimeMillis();
            long endTime = timeDelta + startTime;
            // Example: expiration 30 minutes, delta 2,000, startTime 1,000,000 and now 2,900,000
            // give endTime 1,002,000 and an elapsed time of 1,898,000, which is over 1,800,000, so
            // showCsat becomes false.
            if (currentTimeMillis - endTime > TimeUnit.MINUTES.toMillis((long) expirationInMinutes)) {
                EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Closing conversation- time expired for CSAT. endTime = " + endTime + " expirationInMinutes = " + expirationInMinutes);
                showCsat = false;
            }
        }
        return showCsat;
    }

    /**
     * Writes a LOCKED placeholder row whose target_id equals the brand id, with request_id and
     * unread_msg_count set to -1 and the given start time. The cache is not touched.
     */
    private void insertDummyConversation(String brandId, String conversationId, long startTime) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("brand_id", brandId);
        contentValues.put("target_id", brandId);
        contentValues.put("conversation_id", conversationId);
        contentValues.put("state", ConversationState.LOCKED.ordinal());
        contentValues.put("ttr_type", AlertPriority.NORMAL.ordinal());
        contentValues.put("request_id", -1);
        contentValues.put("unread_msg_count", -1);
        contentValues.put("start_timestamp", startTime);
        getDatabase().insert(contentValues);
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "created dummy conversation for first message- startTime = " + startTime);
    }

    /**
     * Checks the id map first, then scans every target entry and back-fills the id map on a match.
     * Returns null when neither has it. conversationId must be non-null because equals is called
     * on it; the callers here pass constants.
     */
    private Conversation2 findByConversationId(String conversationId) {
        Conversation2 conversation = (Conversation2) conversationsById.get(conversationId);
        if (conversation != null) {
            return conversation;
        }
        Iterator it = conversationsByTarget.entrySet().iterator();
        while (it.hasNext()) {
            Conversation2 candidate = (Conversation2) ((Map.Entry) it.next()).getValue();
            if (conversationId.equals(candidate.getConversationId())) {
                conversationsById.put(conversationId, candidate);
                return candidate;
            }
        }
        return conversation;
    }

    /**
     * The same lookup as findCachedByTarget: returns the target entry and adds it to the id map
     * when its id is missing there.
     */
    private Conversation2 findConversationEntry(String targetId) {
        Conversation2 conversation = (Conversation2) conversationsByTarget.get(targetId);
        if (conversation != null) {
            String conversationId = conversation.getConversationId();
            if (conversationId != null && conversationsById.get(conversationId) == null) {
                conversationsById.put(conversationId, conversation);
            }
        }
        return conversation;
    }

    /**
     * A cached entry decides the answer on its own: if it is neither OPEN nor PENDING the result
     * is null and the database is not consulted. On a cache miss, "order by _id desc limit 1" is
     * placed in the selection string, so the newest OPEN or PENDING row for the target is
     * returned.
     */
    private Conversation2 findOpenOrPendingByTarget(String targetId) {
        Conversation2 conversation = (Conversation2)conversationsByTarget.get(targetId);
        if (conversation != null) {
            return conversation.getState() == ConversationState.OPEN || conversation.getState() == ConversationState.PENDING ? conversation: null;
        }
        return readConversation(getDatabase().query(null, "target_id=? and state in (?, ?) order by _id desc limit 1", new String[] { targetId, String.valueOf(ConversationState.OPEN.ordinal()), String.valueOf(ConversationState.PENDING.ordinal()) }, null, null, null));
    }

    /**
     * An id-map hit is returned without checking its target. Only on a miss is the row matched on
     * both target_id and conversation_id.
     */
    private Conversation2 findByTargetAndConversation(String conversationId, String targetId) {
        Conversation2 conversation = (Conversation2) conversationsById.get(conversationId);
        return conversation != null ? conversation : readConversation(getDatabase().query(null, "target_id=? and conversation_id=? ", new String[] { targetId, conversationId }, null, null, null));
    }

    /**
     * Returns every row of the brand whose counter is above zero, or null when rawQuery gives no
     * cursor. The cursor is closed on success and on failure, and an error raised while closing is
     * attached as suppressed to the original error.
     */
    private List loadConcurrentConversations(String brandId) {
        String sql = "select * from conversations where brand_id = ? and concurrent_requests_counter > 0 ";
        Cursor cursor = getDatabase().rawQuery(sql, brandId);
        if (cursor != null) {
            ArrayList arrayList;
            try {
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new Conversation2(cursor));
                }
            } catch (Throwable error) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            cursor.close();
            return arrayList;
        }
        return null;
    }

    private List loadClosedConversations(String brandId, String conversationIds) {
        // Example: "a, b, c" splits into 3 ids, builds the placeholders "?, ?, ?" and the args
        // [brandId, a, b, c], so each id binds separately. The CLOSE ordinal is inlined into the
        // SQL instead of being bound.
        String[] ids = conversationIds.split(", ");
        StringBuilder placeholders = new StringBuilder("?");
        for (int i = 1; i < ids.length; i++) {
            placeholders.append(", ?");
        }
        Object[] args = new Object[ids.length + 1];
        args[0] = brandId;
        System.arraycopy(ids, 0, args, 1, ids.length);
        String sql = "SELECT * FROM conversations WHERE brand_id = ?  AND state = " + ConversationState.CLOSE.ordinal()
                + " AND conversation_id IN ( " + placeholders + " )";
        // Rows are turned into Conversation2 objects the same way as in
        // loadConcurrentConversations, with the same close-and-rethrow handling of the cursor.
        Cursor cursor = getDatabase().rawQuery(sql, args);
        if (cursor != null) {
            ArrayList arrayList;
            try {
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new Conversation2(cursor));
                }
            } catch (Throwable error) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            cursor.close();
            return arrayList;
        }
        return null;
    }

    /**
     * Reads only the first matching row; readConversation closes the cursor.
     */
    private Conversation2 findConversationInDb(String conversationId) {
        String sql = "select * from conversations where conversation_id = ?";
        Cursor cursor = getDatabase().rawQuery(sql, conversationId);
        if (cursor != null) {
            return readConversation(cursor);
        }
        return null;
    }

    /**
     * Runs on DataBaseExecutor. The broadcast comes after the write, so listeners that reread the
     * table see the new values.
     */
    private void updateConversationInDb(ContentValues contentValues, ConversationData conversationData, Conversation2 conversation) {
        getDatabase().update(contentValues, "conversation_id=?",
                new String[] { String.valueOf(conversationData.conversationId) });
        broadcastConversationUpdate(conversation);
    }

    /**
     * The cache counter is changed by the caller; only the stored counter is adjusted here,
     * asynchronously.
     */
    private void updateRequestCounterAsync(String conversationId, int delta) {
        DataBaseExecutor.execute(() -> addConcurrentRequestsInDb(conversationId, delta));
    }

    /**
     * Read-modify-write in two statements. A missing row counts as 0, and the update then matches
     * nothing. Example: stored 2 with delta -1 writes 1.
     */
    private void addConcurrentRequestsInDb(String conversationId, int delta) {
        int requestsInProgress;
        String logPrefix = "update request for conversation in DB: " + conversationId + ", requests in progress: ";
        Cursor cursor = getDatabase().query(new String[] { "concurrent_requests_counter" }, "conversation_id = ? ", new String[] { conversationId }, null, null,
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                requestsInProgress = cursor.getInt(cursor.getColumnIndex("concurrent_requests_counter"));
            } else {
                requestsInProgress = 0;
            }
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", logPrefix + requestsInProgress + " added value = " + delta);
            ContentValues contentValues = new ContentValues();
            contentValues.put("concurrent_requests_counter", requestsInProgress + delta);
            getDatabase().update(contentValues, "conversation_id=?",
                    new String[] { String.valueOf(conversationId) });
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable error) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
    }

    /**
     * Writes an absolute value, unlike addConcurrentRequestsInDb, which adds a delta to the stored
     * one.
     */
    private void updateConcurrentRequestsInDb(String conversationId, int requestsInProgress) {
        String message = "update request for conversation in DB: " + conversationId + ", numUpdateInProgress: " + requestsInProgress;
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", message);
        ContentValues contentValues = new ContentValues();
        contentValues.put("concurrent_requests_counter", requestsInProgress);
        getDatabase().update(contentValues, "conversation_id=?",
                new String[] { String.valueOf(conversationId) });
    }

    /**
     * The row is matched by the conversation's id at the moment the executor runs the write.
     */
    private void updateTtrTypeInDb(AlertPriority alertPriority, Conversation2 conversation) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ttr_type", alertPriority.ordinal());
        getDatabase().update(contentValues, "conversation_id=?",
                new String[] { String.valueOf(conversation.getConversationId()) });
    }

    /**
     * Marks the row SHOWN whether or not the conversation is cached; markCsatShown queues this for
     * every call.
     */
    private void updateCsatShownInDb(String conversationId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("csat_status", Integer.valueOf(CsatRecord.CsatStatus.SHOWN.getValue()));
        getDatabase().update(contentValues, "conversation_id=?",
                new String[] { String.valueOf(conversationId) });
    }

    /**
     * Runs on DataBaseExecutor from updateConversationState, after the cached state has already
     * changed.
     */
    private void updateStateInDb(String conversationId, ConversationState conversationState) {
        String logPrefix = "update new state for conversation in DB: " + conversationId + ", state: ";
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", logPrefix + conversationState);
        ContentValues contentValues = new ContentValues();
        contentValues.put("state", conversationState.ordinal());
        getDatabase().update(contentValues, "conversation_id=?",
                new String[] { String.valueOf(conversationId) });
    }

    /**
     * Returns Void so it fits the DbTask lambda. Only the database row is removed; the cache
     * entries are handled by removeTempConversation.
     */
    private Void deleteTempConversation() {
        getDatabase().delete("conversation_id=?",
                new String[] { "TEMP_CONVERSATION" });
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Finished removing temp conversation");
        return null;
    }

    /**
     * Handles three cases. A conversation missing from the table is inserted as closed and
     * returned. One already CLOSE gets its CSAT status updated if it changed, is rebroadcast, and
     * null is returned. Any other state is closed, written, broadcast and refreshed. The object
     * worked on here is built from the cursor, not the cached instance that closeConversationTask
     * updated.
     */
    private Conversation2 handleClosedConversationUpdate(ConversationData conversationData, CsatRecord.CsatStatus csatStatus, boolean showCsat) {
        Conversation2 conversation = readConversation(getDatabase().query(null, "conversation_id=?", new String[]{
                conversationData.conversationId }, null, null, null));
        if (conversation == null) {
            EvdeDexLogger.INSTANCE.logInfo("AmsConversations", "Old conversation " + conversationData.conversationId + " does not exist in DB. creating new one closed conversation, close reason:" + conversationData.closer + ", close ts:" + conversationData.createdTime);
            Conversation2 newConversation = new Conversation2(conversationData);
            newConversation.setConversationId(conversationData.conversationId);
            newConversation.setTtrType(conversationData.priority);
            newConversation.setCloseReason(conversationData.closer);
            newConversation.setEndTimestamp(conversationData.createdTime);
            newConversation.setState(ConversationState.CLOSE);
            newConversation.setCsatStatus(csatStatus);
            getDatabase().insert(toContentValues(newConversation));
            // Only UMS-sourced data triggers a refresh here, and refreshClosedConversation still
            // acts only when the resolved source is INCA.
            if (conversationData.source == ClosedConversationRefresher.RefreshSource.UMS) {
                refreshClosedConversation(newConversation);
            }
            return newConversation;
        }

        String consumerId = conversationData.getConsumerId();
        if (conversation.getState() == ConversationState.CLOSE) {
            // Writing only on change avoids a redundant update; the broadcasts below go out either
            // way.
            if (conversation.getCsatStatus() != csatStatus) {
                conversation.setCsatStatus(csatStatus);
                getDatabase().update(toContentValues(conversation), "conversation_id=?",
                        new String[] { String.valueOf(conversation.getConversationId()) });
            }
            // The CSAT broadcast is sent before the closed broadcast whenever CSAT should be
            // awaited.
            if (showCsat) broadcastCsatUpdate(conversation, consumerId);
            broadcastConversationClosed(conversation, consumerId);
            return null;
        }

        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Closing current conversation.. ");
        // A conversation not yet closed is finalized here with the server's close reason and time,
        // even if the cache already shows it closed.
        conversation.setState(ConversationState.CLOSE);
        conversation.setCloseReason(conversationData.closer);
        conversation.setEndTimestamp(conversationData.createdTime);
        conversation.setCsatStatus(csatStatus);
        getDatabase().update(toContentValues(conversation), "conversation_id=?",
                new String[] { String.valueOf(conversation.getConversationId()) });
        if (showCsat) broadcastCsatUpdate(conversation, consumerId);
        broadcastConversationClosed(conversation, consumerId);
        refreshClosedConversation(conversation);
        return conversation;
    }

    /**
     * The conversation is cached at once, so lookups by target see it before the asynchronous
     * insert finishes. The requestId value ends up in request_id.
     */
    private void createTempConversation(String targetId, String brandId, ConversationState conversationState, long requestId) {
        Conversation2 conversation = new Conversation2(targetId, brandId);
        conversation.setConversationId("TEMP_CONVERSATION");
        conversation.setState(conversationState);
        conversation.setTtrType(AlertPriority.NORMAL);
        conversation.setRequestId(requestId);
        putInCache(targetId, conversation);
        DataBaseExecutor.execute(() -> insertPendingConversation(conversation));
    }

    /**
     * conversation must be non-null. The id key is taken at call time, so after a later id change
     * the old id key stays until it is removed; replaceTempConversation removes the temp key
     * first.
     */
    private void putInCache(String targetId, Conversation2 conversation) {
        conversationsByTarget.put(targetId, conversation);
        conversationsById.put(conversation.getConversationId(), conversation);
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Putting conversation in ConversationMap. Conversation Id: " + conversation.getConversationId() + " targetId: " + conversation.getTargetId());
    }

    /**
     * start_timestamp is the time of the insert on the executor, not the time the conversation was
     * cached. The broadcast follows the write.
     */
    private void insertPendingConversation(Conversation2 conversation) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("brand_id", conversation.getBrandId());
        contentValues.put("target_id", conversation.getTargetId());
        contentValues.put("conversation_id", conversation.getConversationId());
        contentValues.put("state", Integer.valueOf(conversation.getState().ordinal()));
        contentValues.put("ttr_type", conversation.getTtrType().ordinal());
        contentValues.put("request_id", conversation.getRequestId());
        contentValues.put("unread_msg_count", -1);
        contentValues.put("start_timestamp", System.currentTimeMillis());
        getDatabase().insert(contentValues);
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "create New Pending Conversation - tempID = " + conversation.getConversationId());
        broadcastConversationUpdate(conversation);
    }

    /**
     * Inserts the full row, then sends the general update followed by the new-conversation
     * broadcast.
     */
    private void insertCurrentConversation(Conversation2 conversation, ConversationData conversationData) {
        getDatabase().insert(toContentValues(conversation));
        EvdeDexLogger.INSTANCE.logInfo("AmsConversations", "Create new current conversation - conversation Id = " + conversationData.conversationId);
        broadcastConversationUpdate(conversation);
        broadcastNewConversationMessage(conversation);
    }

    /**
     * Inserts a new row under the server id. The old temp row is removed separately, through
     * deleteTempConversationTask.
     */
    private Conversation2 saveConversationWithServerId(Conversation2 conversation) {
        getDatabase().insert(toContentValues(conversation));
        broadcastConversationUpdate(conversation);
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Finished updating conversation with server id");
        return conversation;
    }

    /**
     * Reads only the first row and closes the cursor in every case, including when the constructor
     * throws. A null cursor or an empty result gives null.
     */
    private static Conversation2 readConversation(Cursor cursor) {
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return new Conversation2(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A null state, priority or close reason is stored as -1.
     */
    private static ContentValues toContentValues(Conversation2 conversation) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("conversation_id", conversation.getConversationId());
        contentValues.put("brand_id", conversation.getBrandId());
        contentValues.put("target_id", conversation.getTargetId());
        // Stored as enum ordinals, so reordering ConversationState, AlertPriority or CloseReason
        // changes the meaning of existing rows.
        contentValues.put("state", Integer.valueOf(conversation.getState() != null ? conversation.getState().ordinal() : -1));
        contentValues.put("ttr_type", Integer.valueOf(conversation.getTtrType() != null ? conversation.getTtrType().ordinal() : -1));
        contentValues.put("request_id", Long.valueOf(conversation.getRequestId()));
        contentValues.put("close_reason", Integer.valueOf(conversation.getCloseReason() != null ? conversation.getCloseReason().ordinal() : -1));
        contentValues.put("start_timestamp", Long.valueOf(conversation.getStartTimestamp()));
        contentValues.put("end_timestamp", Long.valueOf(conversation.getEndTimestamp()));
        contentValues.put("csat_status", Integer.valueOf(conversation.getCsatStatus().getValue()));
        contentValues.put("unread_msg_count", Integer.valueOf(conversation.getUnreadMessageCount()));
        return contentValues;
    }

    /**
     * Drops the target entry only when it still carries the temp id, so a real conversation is
     * never evicted here. The temp key is always removed from the id map.
     */
    private void removeTempConversation(String targetId) {
        Conversation2 conversation = (Conversation2) conversationsByTarget.get(targetId);
        if (conversation != null && conversation.getConversationId().equals("TEMP_CONVERSATION")) {
            conversationsByTarget.remove(targetId);
        }
        conversationsById.remove("TEMP_CONVERSATION");
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Removing temp conversation Id: TEMP_CONVERSATION targetId: " + targetId);
    }

    /**
     * Refuses when the cached conversation is OPEN, leaving both maps unchanged. Otherwise it
     * removes the target entry and its id entry. The delete tasks still delete rows even when this
     * refuses.
     */
    private void removeConversationsForTarget(String targetId) {
        if (isOpenForTarget(targetId)) {
            EvdeDexLogger.INSTANCE.logWarning("AmsConversations", "removeAllConversationsFromMaps: current conversation from brand " + targetId + " is active. Did not remove");
            return;
        }
        Conversation2 conversation = (Conversation2) conversationsByTarget.get(targetId);
        if (conversation != null) {
            String conversationId = conversation.getConversationId();
            conversationsById.remove(conversationId);
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "removeAllConversationsFromMaps: Removing conversation ID" + conversationId);
            conversationsByTarget.remove(targetId);
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Removed conversations of targetId: " + targetId);
        }
    }

    /**
     * Runs on DataBaseExecutor. It caches and broadcasts the newest OPEN or PENDING row for the
     * target, and does nothing when there is none.
     */
    private void setCurrentConversationForTarget(String targetId) {
        Conversation2 readConversation = readConversation(
                getDatabase().query(null,
                        "target_id=? and state in (?, ?) order by _id desc limit 1",
                        new String[]{targetId, String.valueOf(ConversationState.OPEN.ordinal()), String.valueOf(ConversationState.PENDING.ordinal())},
                        null, null, null));
        if (readConversation != null) {
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "Setting current conversation for " + targetId + ". conversation id = " + readConversation.getConversationId());
            cacheAndBroadcast(targetId, readConversation);
        }
    }

    /**
     * Bulk-closes every PENDING row of the brand in the table and logs how many rows changed;
     * cached objects are not touched here.
     */
    private void closePendingConversations(String brandId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("state", ConversationState.CLOSE.ordinal());
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", String.format(Locale.ENGLISH, "Updated %d pending conversation as Closed on DB", getDatabase().update(contentValues, "state =? AND brand_id = ?",
                new String[] { String.valueOf(ConversationState.PENDING.ordinal()), brandId })));
    }

    private void notifyClosedConversationFromDb(String brandId) {
        EvdeDexLogger evdeDexLogger = EvdeDexLogger.INSTANCE;
        evdeDexLogger.logDebug("AmsConversations", "notifyClosedConversationFromDB");
        // The subquery picks the latest end time among the brand's closed rows, and the outer
        // query returns a row with that end time.
        String sql = "select * from conversations where end_timestamp = ( SELECT MAX ( end_timestamp ) from  conversations where brand_id = ? and state = ? )";
        Cursor cursor = getDatabase().rawQuery(sql,
                brandId, ConversationState.CLOSE.ordinal());
        Conversation2 closedConversation;
        if (cursor != null) {
            try {
                closedConversation = readConversation(cursor);
                if (closedConversation == null) {
                    return;
                }
                evdeDexLogger.logDebug("AmsConversations", "notifyClosedConversationFromDB : " + closedConversation.getConversationId());
                evdeDexLogger.logDebug("AmsConversations", "notifyClosedConversationFromDB conversation.isShowedCSAT(): " + closedConversation.getCsatStatus());
                String agentId = "";
                // The agent id comes from the active dialog, or else from the first dialog of this
                // conversation, or stays "" when neither exists.
                CsatSurvey survey = serviceLocator.dialogsManager.getActiveDialog();
                if (survey == null) {
                    ArrayList surveys = serviceLocator.dialogsManager.getDialogsForConversation(closedConversation.getConversationId());
                    if (surveys.size() != 0) {
                        survey = (CsatSurvey) surveys.get(0);
                    }
                }
                if (survey != null) {
                    agentId = survey.getAgentId();
                }
                String assignedAgentId = agentId;
                // Runs the task synchronously, already on the executor thread, with the brand id
                // used as the target id.
                Conversation2 conversation = (Conversation2) findOpenOrPendingTask(brandId).executeSynchronously();
                String currentConversationId = (conversation == null || !conversation.isOpen()) ? null : conversation.getConversationId();
                // Broadcasts only when no open conversation is current or the current one is this
                // closed one; otherwise returns quietly.
                if (currentConversationId == null || currentConversationId.equals(closedConversation.getConversationId())) {
                    // CSAT is offered again only when it was never shown and shouldAwaitCsat
                    // passes for the stored close reason and end time.
                    if (closedConversation.getCsatStatus() == CsatRecord.CsatStatus.NOT_SHOWN) {
                        evdeDexLogger.logDebug("AmsConversations", "notifyClosedConversationFromDB : " + closedConversation.getConversationId());
                        CloseReason closeReason = closedConversation.getCloseReason();
                        long endTimestamp = closedConversation.getEndTimestamp();
                        if (shouldAwaitCsat(closeReason, brandId, endTimestamp, true)) {
                            broadcastCsatUpdate(closedConversation, assignedAgentId);
                        }
                    }
                    broadcastConversationClosed(closedConversation, assignedAgentId);
                    return;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Reads the id map only; it has no fallback to the target map or the database.
     */
    @Override
    public Conversation2 getConversationById(String conversationId) {
        return (Conversation2) conversationsById.get(conversationId);
    }

    /**
     * Goes through findCachedByTarget, so a hit also back-fills the id map.
     */
    public Conversation2 getByTargetId(String targetId) {
        return findCachedByTarget(targetId);
    }

    /**
     * Posts a ConversationFetchEvent carrying the brand looked up in the session's brandManager.
     */
    public void notifyConversationEvent(String brandId) {
        EventBus.getInstance().post(new ConversationFetchEvent(serviceLocator.brandManager.getBrand(brandId)));
    }

    /**
     * The arguments are passed to findByTargetAndConversation in its own order, conversation id
     * first.
     */
    public DbTask findByTargetTask(String targetId, String conversationId) {
        return new DbTask(() -> findByTargetAndConversation(conversationId, targetId));
    }

    /**
     * Updates only the id map; the target map is left as is.
     */
    @Override
    public void cacheById(Conversation2 conversation) {
        conversationsById.put(conversation.getConversationId(), conversation);
    }

    /**
     * Returns the target's current conversation. It also adds that conversation to the id map when
     * its non-null id is missing there, so later id lookups find it.
     */
    public Conversation2 findCachedByTarget(String targetId) {
        Conversation2 conversation = (Conversation2) conversationsByTarget.get(targetId);
        if (conversation != null) {
            String conversationId = conversation.getConversationId();
            if (conversationId != null && conversationsById.get(conversationId) == null) {
                conversationsById.put(conversationId, conversation);
            }
        }
        return conversation;
    }

    /**
     * Returns whatever setSavedValue last stored.
     */
    public Long getSavedValue() {
        return (Long) savedLong.get();
    }

    /**
     * True from refreshClosedConversation's INCA refresh until decrementRequestCounter removes the
     * id.
     */
    public boolean isRefreshedClosed(String conversationId) {
        return refreshedClosedIds.contains(conversationId);
    }

    /**
     * Returns -1 when the target has no cached conversation; otherwise returns the time tracker's
     * result for the four values.
     */
    public long recordEvent(String targetId, long first, long second, long third, long fourth) {
        Conversation2 findCachedByTarget = findCachedByTarget(targetId);
        return findCachedByTarget != null ? findCachedByTarget.getTimeTracker().recordEvent(targetId, first, second, third, fourth) : -1;
    }

    /**
     * Decrypts the id saved by saveLatestOpenConversationId for the brand, with "" as the stored
     * default.
     */
    public String getLatestOpenConversationId(String brandId) {
        return CipherUtils.decrypt(CipherVersion.VERSION_1,
                PreferenceStore.getInstance().getString("latest_open_conversation_id", brandId, ""));
    }

    public void stopConversationWork(String targetId) {
        Conversation2 findCachedByTarget = findCachedByTarget(targetId);
        if (findCachedByTarget != null) {
            findCachedByTarget.getTimeTracker().stop();
        }
    }

    public int getDataMaskingPreference() {
        // -1 is returned when nothing is stored, which resolveRefreshSource maps to UMS.
        return PreferenceStore.getInstance().getInt("SITE_SETTING_DATA_MASKING_PREFERENCE_KEY", "appLevelPreferences", -1);
    }

    /**
     * Synchronized on this instance, together with isFailedToFetchFirstTime, so the flag is read
     * and written one call at a time.
     */
    public synchronized void setFailedToFetchFirstTime(String brandId, boolean failed) {
        preferenceStore.setBoolean("FAILED_TO_FETCH_CONVERSATION_FIRST_TIME", brandId, failed);
    }

    /**
     * Defaults to false for a brand that has no stored flag.
     */
    public synchronized boolean isFailedToFetchFirstTime(String brandId) {
        return preferenceStore.getBoolean(
                "FAILED_TO_FETCH_CONVERSATION_FIRST_TIME", brandId, false);
    }

    /**
     * The OfflineConversationRepository built in the constructor around this manager.
     */
    public ConversationEventSink getEventSink() {
        return eventSink;
    }

    /**
     * The cache changes only when the target has a conversation, but the database write is queued
     * in every case, keyed by conversationId.
     */
    public void updateConversationState(String targetId, String conversationId, ConversationState conversationState) {
        Conversation2 byTargetId = getByTargetId(targetId);
        if (byTargetId != null) {
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "update conversation state, new state = " + conversationState);
            byTargetId.setState(conversationState);
        }
        DataBaseExecutor.execute(() -> updateStateInDb(conversationId, conversationState));
    }

    /**
     * Requires a cached conversation for conversationData.currentId. Each field that differs is
     * copied into the cache and added to contentValues, so only changed columns are written.
     */
    public void updateConversationFromEvent(ConversationData conversationData) {
        Conversation2 findCachedByTarget = findCachedByTarget(conversationData.currentId);
        ContentValues contentValues = new ContentValues();
        if (findCachedByTarget.getState() != conversationData.state) {
            findCachedByTarget.setState(conversationData.state);
            contentValues.put("state", Integer.valueOf(conversationData.state != null ? conversationData.state.ordinal() : -1));
        }
        if (findCachedByTarget.getTtrType() != conversationData.priority) {
            findCachedByTarget.setTtrType(conversationData.priority);
            // Only URGENT and NORMAL notify agentData; any other priority is just cached and
            // stored.
            switch (conversationData.priority) {
                case URGENT:
                    serviceLocator.agentData.onUrgent();
                    break;
                case NORMAL:
                    serviceLocator.agentData.onNormal();
                    break;
            }
            contentValues.put("ttr_type", Integer.valueOf(conversationData.priority.ordinal()));
        }
        if (findCachedByTarget.getRequestId() != conversationData.offset) {
            findCachedByTarget.setRequestId(conversationData.offset);
            contentValues.put("request_id", Long.valueOf(conversationData.offset));
        }
        if (!TextUtils.equals(findCachedByTarget.getConversationId(), conversationData.conversationId)) {
            findCachedByTarget.setConversationId(conversationData.conversationId);
            contentValues.put("conversation_id", conversationData.conversationId);
        }
        // The unread count comes from retryCount. Its broadcast goes out at once, before the
        // queued database write.
        if (findCachedByTarget.getUnreadMessageCount() != conversationData.retryCount) {
            findCachedByTarget.setUnreadMessageCount(conversationData.retryCount);
            contentValues.put("unread_msg_count", Integer.valueOf(conversationData.retryCount));
            broadcastUnreadUpdate(findCachedByTarget);
        }
        if (findCachedByTarget.getStartTimestamp() != conversationData.timestamp) {
            findCachedByTarget.setStartTimestamp(conversationData.timestamp);
            contentValues.put("start_timestamp", Long.valueOf(conversationData.timestamp));
        }
        // When nothing differs, no write is queued and no update broadcast is sent.
        if (contentValues.size() > 0) {
            // The write and its broadcast run on DataBaseExecutor, keyed by
            // conversationData.conversationId.
            DataBaseExecutor.execute(() -> updateConversationInDb(contentValues, conversationData, findCachedByTarget));
        }
    }

    /**
     * With offline mode enabled it prefers an "OFFLINE_CONVERSATION" entry and falls back to the
     * temp one. Returns null when neither is cached, so callers must check before executing.
     */
    public DbTask replaceTempConversation(ConversationData conversationData) {
        Conversation2 findByConversationId;
        if (serviceLocator.getMessageSender().isOfflineModeEnabled()) {
            findByConversationId = findByConversationId("OFFLINE_CONVERSATION");
            if (findByConversationId == null) {
                findByConversationId = findByConversationId("TEMP_CONVERSATION");
            }
        } else {
            findByConversationId = findByConversationId("TEMP_CONVERSATION");
        }
        if (findByConversationId == null) {
            return null;
        }
        // Must run before setConversationId: removeTempConversation drops the target entry only
        // while it still carries the temp id.
        removeTempConversation(conversationData.currentId);
        findByConversationId.setState(conversationData.state);
        findByConversationId.setTtrType(conversationData.priority);
        findByConversationId.setRequestId(conversationData.offset);
        findByConversationId.setConversationId(conversationData.conversationId);
        // Re-caches the same object under its new id; saveLatestOpenConversationId then records it
        // only if it is open.
        putInCache(conversationData.currentId, findByConversationId);
        saveLatestOpenConversationId(findByConversationId);
        Conversation2 conversation = findByConversationId;
        return new DbTask(() -> saveConversationWithServerId(conversation));
    }

    /**
     * The time tracker always gets the new TTR when the target has a conversation; the priority is
     * cached and stored only when it changed.
     */
    public void updateTtrType(String targetId, AlertPriority alertPriority, long effectiveTtr) {
        Conversation2 findCachedByTarget = findCachedByTarget(targetId);
        if (findCachedByTarget != null) {
            findCachedByTarget.getTimeTracker().updateTtr(targetId, effectiveTtr);
            if (alertPriority != findCachedByTarget.getTtrType()) {
                findCachedByTarget.setTtrType(alertPriority);
                DataBaseExecutor.execute(() -> updateTtrTypeInDb(alertPriority, findCachedByTarget));
            }
        }
    }

    /**
     * The cached status changes only when the target's current conversation has this id; the
     * database is updated for any id.
     */
    public void markCsatShown(String targetId, String conversationId) {
        Conversation2 findCachedByTarget = findCachedByTarget(targetId);
        if (findCachedByTarget != null && conversationId.equals(findCachedByTarget.getConversationId())) {
            findCachedByTarget.setCsatStatus(CsatRecord.CsatStatus.SHOWN);
        }
        DataBaseExecutor.execute(() -> updateCsatShownInDb(conversationId));
    }

    // 0 always refreshes through INCA and -1 through UMS; any other value is a delay in minutes after the conversation ended.
    public ClosedConversationRefresher.RefreshSource resolveRefreshSource(long endTimestamp) {
        int dataMaskingPreference = getDataMaskingPreference();
        if (dataMaskingPreference == 0) {
            return ClosedConversationRefresher.RefreshSource.INCA;
        } else if (dataMaskingPreference == -1) {
            return ClosedConversationRefresher.RefreshSource.UMS;
        } else {
            // Both times are in milliseconds. Example: a preference of 5 and a conversation that
            // ended 6 minutes ago give 360,000 >= 300,000, so INCA; after 4 minutes, UMS.
            return Clock2.now() - endTimestamp >= dataMaskingPreference * 60000L ? ClosedConversationRefresher.RefreshSource.INCA : ClosedConversationRefresher.RefreshSource.UMS;
        }
    }

    /**
     * An empty set returns without a query. Otherwise the saved ids are loaded as closed rows and
     * each is passed to refreshConversations. The stored set is not changed here.
     */
    public void flushUmsConversationIds(String brandId) {
        Set hashSet = new HashSet(loadUmsConversationIdSet(brandId));
        if (hashSet.size() == 0) {
            return;
        }
        newClosedConversationsTask(brandId, Strings.join(hashSet, ", ")).onResult(result -> refreshConversations((List) result)).execute();
    }

    /**
     * True only when the single matching row has state OPEN. Any exception, including one from a
     * null cursor, gives false.
     */
    public boolean hasOpenConversation(String conversationId) {
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery("SELECT state FROM conversations WHERE conversation_id = ?  LIMIT 1", conversationId);
            if (cursor.moveToFirst() && cursor.getCount() == 1) {
                return ConversationState.parse(cursor.getInt(0)) == ConversationState.OPEN;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the closed row with the latest end time for the target, or null; the cursor is
     * closed either way.
     */
    public Conversation2 findLastClosedByTarget(String targetId) {
        Cursor cursor = getDatabase().rawQuery("select * from conversations where target_id = ? and state = ? order by end_timestamp DESC limit 1", targetId,
                ConversationState.CLOSE.ordinal());
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getCount() == 1) {
                    return new Conversation2(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public void refreshClosedConversation(Conversation2 conversation) {
        // The source is resolved through the session's conversationsManager. Only INCA records the
        // id and starts a refresh; UMS does nothing here.
        if (serviceLocator.conversationsManager.resolveRefreshSource(conversation.getEndTimestamp()) == ClosedConversationRefresher.RefreshSource.INCA) {
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "refreshClosedConversation id: " + conversation.getConversationId());
            refreshedClosedIds.add(conversation.getConversationId());
            closedRefresher.refresh(conversation);
        }
    }

    /**
     * The set is written back only when the id was present and actually removed.
     */
    public void removeUmsConversationId(String brandId, String conversationId) {
        Set hashSet = new HashSet(loadUmsConversationIdSet(brandId));
        if (hashSet.size() > 0) {
            boolean remove = hashSet.remove(conversationId);
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "removeUMSConversationId - result = " + remove + " - conversationId: " + conversationId);
            if (remove) {
                saveUmsConversationIdSet(brandId, hashSet);
            }
        }
    }

    /**
     * A duplicate id leaves the stored set untouched.
     */
    public void addUmsConversationId(String brandId, String conversationId) {
        Set hashSet = new HashSet(loadUmsConversationIdSet(brandId));
        boolean add = hashSet.add(conversationId);
        EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "addUMSConversationId - result = " + add + " - conversationId: " + conversationId);
        if (add) {
            saveUmsConversationIdSet(brandId, hashSet);
        }
    }

    /**
     * The same value is used as the cache target key and as the database conversation_id. The
     * stored counter is overwritten, not incremented.
     */
    public void addUpdateRequestInProgress(String conversationId, int requestsInProgress) {
        Conversation2 byTargetId = getByTargetId(conversationId);
        if (byTargetId != null) {
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "adding update request in progress for conversation: " + conversationId + ", requests in progress: " + requestsInProgress);
            byTargetId.setConcurrentRequests(requestsInProgress);
        }
        DataBaseExecutor.execute(() -> updateConcurrentRequestsInDb(conversationId, requestsInProgress));
    }

    /**
     * The list comes from loadConcurrentConversations when the task runs and may be null when no
     * cursor is returned.
     */
    public DbTask createConcurrentConversationsTask(String brandId) {
        return new DbTask(() -> loadConcurrentConversations(brandId));
    }

    /**
     * Does nothing when the target has no cached conversation.
     */
    public void markConversationSeen(String targetId) {
        Conversation2 findCachedByTarget = findCachedByTarget(targetId);
        if (findCachedByTarget != null) {
            findCachedByTarget.getTimeTracker().markSeen(targetId);
        }
    }

    /**
     * Also clears the id from refreshedClosedIds. Example: a cached count of 2 becomes 1, and the
     * stored count is lowered by 1 asynchronously, whether or not anything is cached. The value is
     * not floored at zero.
     */
    public void decrementRequestCounter(String conversationId) {
        refreshedClosedIds.remove(conversationId);
        Conversation2 byTargetId = getByTargetId(conversationId);
        if (byTargetId != null) {
            int requestsInProgress = byTargetId.getConcurrentRequests() - 1;
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "removing update request for conversation: " + conversationId + ", requests in progress: " + requestsInProgress);
            byTargetId.setConcurrentRequests(requestsInProgress);
        }
        updateRequestCounterAsync(conversationId, -1);
    }

    /**
     * Deletes only the temp database row when executed; the cache entries are left to
     * removeTempConversation.
     */
    public DbTask deleteTempConversationTask() {
        return new DbTask(() -> deleteTempConversation());
    }

    /**
     * The placeholder row is written later on DataBaseExecutor; nothing is cached.
     */
    public void insertDummyConversationAsync(String brandId, String conversationId, long startTime) {
        DataBaseExecutor.execute(() -> insertDummyConversation(brandId, conversationId, startTime));
    }

    public void setSavedValue(Long value) {
        savedLong.set(value);
    }

    /**
     * Removes from the id map only, and only when the cached conversation's target id equals
     * brandId.
     */
    @Override
    public void removeFromCache(String brandId, String conversationId) {
        Conversation2 conversation = (Conversation2) conversationsById.get(conversationId);
        if (conversation != null && conversation.getTargetId().equals(brandId)) {
            conversationsById.remove(conversationId);
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations",
                    "Removed conversation from cache: " + conversationId);
        } else {
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations",
                    "Conversation not found in cache: " + conversationId);
        }
    }

    /**
     * Looks the conversation up through findConversationEntry, so the id map is back-filled as a
     * side effect.
     */
    public void resetConversationTimer(String targetId) {
        Conversation2 findConversationEntry = findConversationEntry(targetId);
        if (findConversationEntry != null) {
            findConversationEntry.getTimeTracker().reset(targetId);
        }
    }

    /**
     * Releases each target entry's time tracker but keeps both maps; clearCache is the call that
     * empties them.
     */
    public void releaseAllConversations() {
        for (Conversation2 conversation : (Collection<Conversation2>) conversationsByTarget.values()) {
            conversation.getTimeTracker().release();
        }
    }

    /**
     * The cache removal happens now, while the row delete runs only when the returned task
     * executes. The task yields the number of deleted rows.
     */
    public DbTask deleteByTargetTask(String targetId) {
        removeConversationsForTarget(targetId);
        return new DbTask(new DbTask.DbWork() {
            String whereClause = "target_id=?";
            String[] whereArgs;
            {
                whereArgs = new String[] { targetId };
            }

            @Override
            public Integer query() {
                return ConversationManager.this.getDatabase().delete(whereClause, whereArgs);
            }
        });
    }

    /**
     * The same cache removal as deleteByTargetTask, whatever the cached state, unless it is OPEN.
     * Only closed rows of the target are deleted.
     */
    public DbTask deleteClosedForTargetTask(String targetId) {
        removeConversationsForTarget(targetId);
        return new DbTask(new DbTask.DbWork() {
            String whereClause = "target_id=? and state=?";
            String[] whereArgs;
            {
                whereArgs = new String[] { targetId, String.valueOf(ConversationState.CLOSE.ordinal()) };
            }

            @Override
            public Integer query() {
                return ConversationManager.this.getDatabase().delete(whereClause, whereArgs);
            }
        });
    }

    /**
     * Broadcasts without extras, then tells agentData the fragment closed.
     */
    public void notifyFragmentClosed() {
        LocalBroadcaster.sendSimpleBroadcast("BROADCAST_CONVERSATION_FRAGMENT_CLOSED");
        serviceLocator.agentData.onFragmentClosed();
    }

    /**
     * Only OPEN counts; a PENDING or QUEUED conversation gives false.
     */
    public boolean isOpenForTarget(String targetId) {
        Conversation2 findCachedByTarget = findCachedByTarget(targetId);
        return findCachedByTarget != null && findCachedByTarget.getState() == ConversationState.OPEN;
    }

    /**
     * Runs the whole closed-conversation lookup and its broadcasts on DataBaseExecutor.
     */
    public void queueClosedNotification(String brandId) {
        DataBaseExecutor.execute(() -> notifyClosedConversationFromDb(brandId));
    }

    /**
     * The CSAT decision is made on the caller's thread, with originalId used as the brand for the
     * time delta. The cached conversation changes only when its id matches, and its CSAT status is
     * reset even if it was already closed.
     */
    public DbTask closeConversationTask(ConversationData conversationData, boolean showCsat) {
        Conversation2 findCachedByTarget = findCachedByTarget(conversationData.currentId);
        boolean shouldAwaitCsat = shouldAwaitCsat(conversationData.closer, conversationData.originalId, conversationData.createdTime, showCsat);
        CsatRecord.CsatStatus resolveCsatStatus = resolveCsatStatus(conversationData, shouldAwaitCsat);
        if (findCachedByTarget != null && conversationData.conversationId.equals(findCachedByTarget.getConversationId())) {
            if (findCachedByTarget.getState() != ConversationState.CLOSE) {
                EvdeDexLogger.INSTANCE.logInfo("AmsConversations", "Closing conversation " + conversationData.conversationId + ", close reason:" + conversationData.closer + ", close ts:" + conversationData.createdTime);
                findCachedByTarget.setState(ConversationState.CLOSE);
                findCachedByTarget.getTimeTracker().onClosed();
                findCachedByTarget.setCloseReason(conversationData.closer);
                findCachedByTarget.setEndTimestamp(conversationData.createdTime);
            }
            findCachedByTarget.setCsatStatus(resolveCsatStatus);
        }
        // The returned task writes the close and sends the broadcasts; nothing reaches the
        // database until the caller executes it.
        return new DbTask(() -> handleClosedConversationUpdate(conversationData, resolveCsatStatus, shouldAwaitCsat));
    }

    /**
     * Shuts down the time tracker of each value in both maps before emptying them.
     */
    public void clearCache() {
        for (Conversation2 conversation : (Collection<Conversation2>) conversationsByTarget.values()) {
            conversation.getTimeTracker().shutdown();
        }
        for (Conversation2 conversation : (Collection<Conversation2>) conversationsById.values()) {
            conversation.getTimeTracker().shutdown();
        }
        conversationsByTarget.clear();
        conversationsById.clear();
    }

    /**
     * Uses the brand id as the target key. A cached PENDING or QUEUED conversation is closed now
     * with the current time, and the database closes the brand's PENDING rows asynchronously.
     */
    public void closePendingConversation(String brandId) {
        Conversation2 findCachedByTarget = findCachedByTarget(brandId);
        if (findCachedByTarget != null && (findCachedByTarget.getState() == ConversationState.PENDING || findCachedByTarget.getState() == ConversationState.QUEUED)) {
            findCachedByTarget.setState(ConversationState.CLOSE);
            findCachedByTarget.setEndTimestamp(System.currentTimeMillis());
        }
        DataBaseExecutor.execute(() -> closePendingConversations(brandId));
    }

    /**
     * Queues setCurrentConversationForTarget; the cache and broadcast update after the read
     * completes.
     */
    public void setCurrentConversationAsync(String targetId) {
        DataBaseExecutor.execute(() -> setCurrentConversationForTarget(targetId));
    }

    /**
     * Example: a cached count of 1 becomes 2, and the stored count is raised by 1 asynchronously
     * even when nothing is cached.
     */
    public void incrementRequestCounter(String conversationId) {
        Conversation2 byTargetId = getByTargetId(conversationId);
        if (byTargetId != null) {
            int requestsInProgress = byTargetId.getConcurrentRequests() + 1;
            EvdeDexLogger.INSTANCE.logDebug("AmsConversations", "adding update request in progress for conversation: " + conversationId + ", requests in progress: " + requestsInProgress);
            byTargetId.setConcurrentRequests(requestsInProgress);
        }
        updateRequestCounterAsync(conversationId, 1);
    }

    /**
     * Cached first, so lookups by target see it at once. The latest open id is saved if it is
     * open, and the insert plus its two broadcasts run on DataBaseExecutor.
     */
    public Conversation2 createConversation(ConversationData data) {
        Conversation2 conversation = new Conversation2(data);
        putInCache(data.currentId, conversation);
        saveLatestOpenConversationId(conversation);
        DataBaseExecutor.execute(() -> insertCurrentConversation(conversation, data));
        return conversation;
    }

    /**
     * The timestamp argument is stored as the temp conversation's request id.
     */
    public void createPendingConversation(String brandId, String targetId, long timestamp) {
        createTempConversation(brandId, targetId, ConversationState.PENDING, timestamp);
    }

    /**
     * Same as createPendingConversation, but the temp conversation starts QUEUED.
     */
    public void createQueuedConversation(String brandId, String targetId, long timestamp) {
        createTempConversation(brandId, targetId, ConversationState.QUEUED, timestamp);
    }
    /**
     * The conversation is read from the database when the task runs; the cache is neither used nor
     * updated.
     */
    public DbTask loadConversationTask(String conversationId) {
        return new DbTask(() -> findConversationInDb(conversationId));
    }

    /**
     * Runs findOpenOrPendingByTarget when executed, so a cached entry in another state yields
     * null.
     */
    public DbTask findOpenOrPendingTask(String targetId) {
        return new DbTask(() -> findOpenOrPendingByTarget(targetId));
    }

}
