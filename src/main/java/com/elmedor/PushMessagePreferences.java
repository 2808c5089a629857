/*
 * Caches push messages in a single SharedPreferences file, storing each field under a key built
 * from field name, message id and push type, with most string fields encrypted. An all_ids string
 * set lists the stored ids; cleanup walks it to remove messages whose k() check is true, while
 * latest-id lookup picks, among messages passing that same check, the one with the greatest h()
 * value. The file also holds a clicked-notification flag and id, and the current push type. init
 * must run first: until then prefs is null, writes are skipped and most reads return null, empty
 * or false defaults.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.model.PushMessage;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class PushMessagePreferences {

    public static final PushMessagePreferences INSTANCE = new PushMessagePreferences();
    /**
     * Shared by every method and set once by init; every access checks it for null first.
     */
    private static SharedPreferences prefs;

    private PushMessagePreferences() {
    }

    /**
     * Works on a copy of the stored id set because Android forbids changing the set that
     * getStringSet returns. Each id whose cached message exists and has k() true loses its fields
     * and is dropped from the copy, which is then written back under all_ids. Ids whose cached
     * message is null stay in the set.
     */
    private void clearExpiredPushMessages(String pushType) {
        Set<String> storedIds = getAllIds();
        Set<String> ids = storedIds != null ? new HashSet<String>(storedIds) : null;
        EvdeDexLogger.INSTANCE.logDebug("PushMessagePreferences", "Stored Push Message Ids: " + EvdeDexLogger.INSTANCE.maskSensitive(ids));

        SharedPreferences.Editor editableSharedPrefs = null;
        if (prefs != null) {
            editableSharedPrefs = prefs.edit();
        }
        if (ids != null) {
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                String id = (String) it.next();
                PushMessage cachedPushMessage = INSTANCE.getCachedPushMessage(id, pushType);
                if (cachedPushMessage != null && cachedPushMessage.k()) {
                    EvdeDexLogger.INSTANCE.logDebug("PushMessagePreferences", "clearExpiredPushMessages: Found expired push message in prefs. id: " + EvdeDexLogger.INSTANCE.maskSensitive(id) + ". Removing related data.");
                    // clearPushMessage commits through its own editor, so the field removals and
                    // the all_ids rewrite are applied as separate writes.
                    clearPushMessage(pushType, id);
                    // Removing through the iterator keeps the loop valid while it shrinks the
                    // copy.
                    it.remove();
                }
            }
            if (editableSharedPrefs != null) {
                SharedPreferences.Editor putStringSet = editableSharedPrefs.putStringSet("all_ids", ids);
                if (putStringSet != null) {
                    putStringSet.apply();
                }
            }
            if (editableSharedPrefs != null) {
                editableSharedPrefs.apply();
            }
        }
    }

    /**
     * Keys take the form field::id::pushType; for example field message, id 42 and push type A
     * give message::42::A, so the same id under two push types never collides.
     */
    private String buildKey(String pushType, String id, String key) {
        return key + "::" + id + "::" + pushType;
    }

    /**
     * Returns the set held by preferences, or null when nothing is stored or init has not run;
     * callers copy it before changing it.
     */
    private Set<String> getAllIds() {
        if (prefs != null) {
            return prefs.getStringSet("all_ids", null);
        }
        return null;
    }

    /**
     * Removes the messages that clearExpiredPushMessages selects for this push type, then deletes
     * the clicked-notification flag and id in one editor commit.
     */
    public void cleanUp(String pushType) {
        EvdeDexLogger.INSTANCE.logDebug("PushMessagePreferences", "cleanUp: Cleaning up PushMessage preferences.");
        INSTANCE.clearExpiredPushMessages(pushType);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                SharedPreferences.Editor remove = editor.remove("is_push_notification_clicked");
                if (remove != null) {
                    SharedPreferences.Editor remove2 = remove.remove("clicked_notification_id");
                    if (remove2 != null) {
                        remove2.apply();
                    }
                }
            }
        }
    }

    /**
     * Wipes every key in the file, including all_ids, push type and click state, across all push
     * types.
     */
    public void clearAll() {
        EvdeDexLogger.INSTANCE.logDebug("PushMessagePreferences", "clearAll: Clearing all data of PushMessage preferences");
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                SharedPreferences.Editor clear = editor.clear();
                if (clear != null) {
                    clear.apply();
                }
            }
        }
    }

    /**
     * Removes all fifteen per-message fields for one id and push type in a single editor commit.
     * The id itself stays in all_ids, so a caller that wants it gone must also rewrite that set,
     * as clearExpiredPushMessages does.
     */
    public void clearPushMessage(String pushType, String id) {
        EvdeDexLogger.INSTANCE.logDebug("PushMessagePreferences", "clearPushMessage: Clearing PushMessage with id: " + id + " from preferences");

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                SharedPreferences.Editor remove = editor.remove(buildKey(pushType, id, "id"));
                if (remove != null) {
                    SharedPreferences.Editor remove2 = remove.remove(buildKey(pushType, id, "time_created"));
                    if (remove2 != null) {
                        SharedPreferences.Editor remove3 = remove2.remove(buildKey(pushType, id, "collapse_key"));
                        if (remove3 != null) {
                            SharedPreferences.Editor remove4 = remove3.remove(buildKey(pushType, id, "conversationId"));
                            if (remove4 != null) {
                                SharedPreferences.Editor remove5 = remove4.remove(buildKey(pushType, id, "message"));
                                if (remove5 != null) {
                                    SharedPreferences.Editor remove6 = remove5.remove(buildKey(pushType, id, "title"));
                                    if (remove6 != null) {
                                        SharedPreferences.Editor remove7 = remove6.remove(buildKey(pushType, id, "agentName"));
                                        if (remove7 != null) {
                                            SharedPreferences.Editor remove8 = remove7.remove(buildKey(pushType, id, "agentPid"));
                                            if (remove8 != null) {
                                                SharedPreferences.Editor remove9 = remove8.remove(buildKey(pushType, id, "transactionId"));
                                                if (remove9 != null) {
                                                    SharedPreferences.Editor remove10 = remove9.remove(buildKey(pushType, id, "event"));
                                                    if (remove10 != null) {
                                                        SharedPreferences.Editor remove11 = remove10.remove(buildKey(pushType, id, "backendService"));
                                                        if (remove11 != null) {
                                                            SharedPreferences.Editor remove12 = remove11.remove(buildKey(pushType, id, "leEngagementId"));
                                                            if (remove12 != null) {
                                                                SharedPreferences.Editor remove13 = remove12.remove(buildKey(pushType, id, "leCampaignId"));
                                                                if (remove13 != null) {
                                                                    SharedPreferences.Editor remove14 = remove13.remove(buildKey(pushType, id, "isOutboundCampaign"));
                                                                    if (remove14 != null) {
                                                                        SharedPreferences.Editor remove15 = remove14.remove(buildKey(pushType, id, "lookBackPeriod"));
                                                                        if (remove15 != null) {
                                                                            remove15.apply();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds a message from its stored fields, decrypting strings with cipher version 1. The
     * body is read first; if it is missing nothing else is read. Defaults for absent values are 0
     * for time_created, -1 for lookBackPeriod and false for isOutboundCampaign.
     */
    public PushMessage getCachedPushMessage(String id, String pushType) {

        // Without preferences the lookup logs an error and returns null rather than building a
        // message from defaults.
        if (prefs == null) {
            EvdeDexLogger.INSTANCE.logError("PushMessagePreferences", ErrorCode.ERR_00000151, "getCachedPushMessage: PushMessage preferences is not initialized");

            return null;
        }
        CipherVersion cipherVersion = CipherVersion.VERSION_1;
        String encryptedMessage = null;
        if (prefs != null) {
            encryptedMessage = prefs.getString(buildKey(pushType, id, "message"), "");
        }
        String message = CipherUtils.decrypt(cipherVersion, encryptedMessage);
        // A null or empty decrypted body ends the lookup with null before any other field is read;
        // getLatestPushMessageId and cleanup both rely on this to skip such ids.
        if (message == null || message.length() == 0) {
            return null;
        }
        String encryptedAgentName = null;
        if (prefs != null) {
            encryptedAgentName = prefs.getString(buildKey(pushType, id, "agentName"), "");
        }
        // The constructor takes the push type, the decrypted agent name and the body; the
        // remaining fields are set one by one below.
        PushMessage pushMessage = new PushMessage(pushType, CipherUtils.decrypt(cipherVersion, encryptedAgentName), message);
        String backedService = null;
        if (prefs != null) {
            backedService = prefs.getString(buildKey(pushType, id, "backendService"), "");
        }
        pushMessage.m(CipherUtils.decrypt(cipherVersion, backedService));
        String encryptedId = null;
        if (prefs != null) {
            encryptedId = prefs.getString(buildKey(pushType, id, "id"), "");
        }
        pushMessage.s(CipherUtils.decrypt(cipherVersion, encryptedId));
        Long valueOf = null;
        if (prefs != null) {
            // time_created is stored as a plain long, not encrypted, and reads as 0 when absent.
            valueOf = Long.valueOf(prefs.getLong(buildKey(pushType, id, "time_created"), 0L));
        }
        pushMessage.t(valueOf);
        String encryptedCollapseKey = null;
        if (prefs != null) {
            encryptedCollapseKey = prefs.getString(buildKey(pushType, id, "collapse_key"), "");
        }
        pushMessage.o(CipherUtils.decrypt(cipherVersion, encryptedCollapseKey));
        String encryptedConvId = null;
        if (prefs != null) {
            encryptedConvId = prefs.getString(buildKey(pushType, id, "conversationId"), "");
        }
        pushMessage.p(CipherUtils.decrypt(cipherVersion, encryptedConvId));
        Long valueOf2 = null;
        if (prefs != null) {
            // lookBackPeriod uses -1, not 0, as its absent value.
            valueOf2 = Long.valueOf(prefs.getLong(buildKey(pushType, id, "lookBackPeriod"), -1L));
        }
        pushMessage.q(valueOf2);
        String encryptedAgentPid = null;
        if (prefs != null) {
            encryptedAgentPid = prefs.getString(buildKey(pushType, id, "agentPid"), "");
        }
        pushMessage.l(CipherUtils.decrypt(cipherVersion, encryptedAgentPid));
        String encryptedTransactionId = null;
        if (prefs != null) {
            encryptedTransactionId = prefs.getString(buildKey(pushType, id, "transactionId"), "");
        }
        pushMessage.w(CipherUtils.decrypt(cipherVersion, encryptedTransactionId));
        String encryptedCampaignId = null;
        if (prefs != null) {
            encryptedCampaignId = prefs.getString(buildKey(pushType, id, "leCampaignId"), "");
        }
        String campaignId = CipherUtils.decrypt(cipherVersion, encryptedCampaignId);

        String encryptedEngagementId = null;
        if (prefs != null) {
            encryptedEngagementId = prefs.getString(buildKey(pushType, id, "leEngagementId"), "");
        }
        String engagementId = CipherUtils.decrypt(cipherVersion, encryptedEngagementId);

        Boolean valueOf3 = null;
        if (prefs != null) {
            // isOutboundCampaign is an unencrypted boolean.
            valueOf3 = Boolean.valueOf(prefs.getBoolean(buildKey(pushType, id, "isOutboundCampaign"), false));
        }

        // Campaign and engagement ids are parsed as longs; if either decrypted value is null or
        // not a decimal number, Long.parseLong throws NumberFormatException, which reaches callers
        // such as cleanup and the latest-id lookup.
        pushMessage.n(new CampaignInfo(Long.valueOf(Long.parseLong(campaignId)), Long.valueOf(Long.parseLong(engagementId)), valueOf3));

        String encryptedTitle = null;
        if (prefs != null) {
            encryptedTitle = prefs.getString(buildKey(pushType, id, "title"), "");
        }
        pushMessage.u(CipherUtils.decrypt(cipherVersion, encryptedTitle));

        String encryptedEvent = null;
        if (prefs != null) {
            encryptedEvent = prefs.getString(buildKey(pushType, id, "event"), "");
        }
        pushMessage.r(CipherUtils.decrypt(cipherVersion, encryptedEvent));

        return pushMessage;
    }

    /**
     * Returns only the decrypted body for one id without building a PushMessage; a null id looks
     * up a null key instead of building one.
     */
    public String getStoredMessageJson(String id, String pushType) {
        CipherVersion cipherVersion = CipherVersion.VERSION_1;
        String messageJson = null;
        if (prefs != null) {
            messageJson = prefs.getString(id != null ? buildKey(pushType, id, "message") : null, "");
        }
        return CipherUtils.decrypt(cipherVersion, messageJson);
    }

    /**
     * Returns the stored clicked-notification id, or the empty string when none is stored or init
     * has not run; cleanUp deletes it.
     */
    public String getClickedNotificationId() {
        String id = "";
        if (prefs != null) {
            String storedId = prefs.getString("clicked_notification_id", "");
            if (storedId != null) {
                id = storedId;
            }
        }
        EvdeDexLogger.INSTANCE.logDebug("PushMessagePreferences", "getClickedNotificationId: Clicked notification id: " + EvdeDexLogger.INSTANCE.maskSensitive(id));
        return id;
    }

    /**
     * Lazily maps each stored id to its cached message, keeps those that exist and whose k() is
     * true, and returns the g() value of the one with the greatest h() value. Returns null when no
     * id is stored or no message passes the filter.
     */
    public String getLatestPushMessageId(String pushType) {
        String id = null;
        Set<String> ids = getAllIds();
        if (ids != null) {
            Sequence asSequence = CollectionsKt.asSequence(ids);
            if (asSequence != null) {
                Sequence mapSequence = kotlin.sequences.SequencesKt.map(asSequence, new Function1<String, PushMessage>() {
                    @Override
                    public final PushMessage invoke(String id) {
                        return PushMessagePreferences.INSTANCE.getCachedPushMessage(id, pushType);
                    }
                });
                if (mapSequence != null) {
                    Sequence filterSequence = kotlin.sequences.SequencesKt.filter(mapSequence, new Function1<PushMessage, Boolean>() {
                        @Override
                        public final Boolean invoke(PushMessage it) {
                            // Null entries, from ids with no stored body, are dropped here before
                            // h() is called on them.
                            return it != null && it.k();
                        }
                    });
                    if (filterSequence != null) {
                        // Keep the message with the newest creation time
                        Iterator iterator = filterSequence.iterator();
                        PushMessage latestPushMessage;
                        // With no matching message the result stays null and the method returns
                        // null.
                        if (!iterator.hasNext()) {
                            latestPushMessage = null;
                        } else {
                            latestPushMessage = (PushMessage) iterator.next();
                            if (iterator.hasNext()) {
                                Comparable latestTime = latestPushMessage.h();
                                do {
                                    PushMessage candidate = (PushMessage) iterator.next();
                                    Comparable candidateTime = candidate.h();
                                    // compareTo below 0 means the candidate is greater; e.g. with
                                    // 100 kept, a candidate at 150 replaces it, while a later one
                                    // also at 150 does not, so ties keep whichever came first in
                                    // the set's iteration order.
                                    if (latestTime.compareTo(candidateTime) < 0) {
                                        latestPushMessage = candidate;
                                        latestTime = candidateTime;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        if (latestPushMessage != null) {
                            id = latestPushMessage.g();
                        }
                        return id;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Empty string when no type is stored or init has not run.
     */
    public final String getPushType() {
        String pushType = "";
        if (prefs != null) {

            String pushMessageValue = prefs.getString("key_push_type", pushType);
            if (pushMessageValue != null) {
                pushType = pushMessageValue;
            }
        }
        return pushType;
    }

    /**
     * Unlike getStoredMessageJson, the fallback passed to the preferences lookup is null rather
     * than the empty string.
     */
    public String getTransactionId(String id, String pushType) {
        CipherVersion cipherVersion = CipherVersion.VERSION_1;
        String obj = null;
        if (prefs != null) {
            obj = prefs.getString(id != null ? buildKey(pushType, id, "transactionId") : null, null);
        }
        return CipherUtils.decrypt(cipherVersion, obj);
    }

    /**
     * Only the first call opens the file, in private mode 0; later calls keep the existing
     * instance and ignore their context.
     */
    public void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("lp_push_message_shared_pref", 0);
        }

    }

    /**
     * False unless init has run and the flag is stored as true; cleanUp removes it.
     */
    public boolean isPushNotificationClicked() {
        if (prefs != null) {
            return prefs.getBoolean("is_push_notification_clicked", false);
        }
        return false;
    }

    /**
     * Stores the type unencrypted under key_push_type, unlike the per-message fields; does nothing
     * before init.
     */
    public final void setPushType(String str) {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("key_push_type", str);
                if (putString != null) {
                    putString.apply();
                }
            }
        }
    }
}
