package com.elmedor;

import android.text.TextUtils;

import com.evdedex.infra.model.LPWelcomeMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for information about a quick replies chat message. Responsible for storing and loading
 * information about last quick replies message (if any).
 */
public class QuickRepliesHolder {

    /** Key in shared prefs under which last received quick replies message json is saved. */
    public static String PREFS_KEY = "quick_replies_shared_preferences_key";
    /**
     * Keys of the quick reply message fields in the serialized json.
     */
    private static final String JSON_QUICK_REPLIES_KEY = "quick_replies_key";
    /**
     * These keys must stay stable. Json saved under an old key no longer parses, and fromJson then
     * returns null.
     */
    private static final String JSON_TIMESTAMP_KEY = "timestamp_key";
    private static final String JSON_ORIGINATOR_ID_KEY = "originator_id_key";
    private static final String JSON_SEQUENCE_KEY = "sequence_key";
    private static final String JSON_SHOW_KEY = "show_key";

    private String quickReplies;
    private String originatorId;
    private int sequence;
    private long timestamp;
    private boolean show;
    private String brandId;

    public QuickRepliesHolder(String brandId, String quickReplies, long timestamp, String originatorId, int sequence, boolean show) {
        this.quickReplies = quickReplies;
        this.timestamp = timestamp;
        this.originatorId = originatorId;
        this.sequence = sequence;
        this.show = show;
        this.brandId = brandId;
    }


    /**
     * Writes prefStr unencrypted under PREFS_KEY alone. load reads only the brand-scoped entry
     * written by store.
     */
    public static void save(String prefStr){
        PreferenceStore.getInstance().putValue(PREFS_KEY, prefStr);
    }

    /**
     * Create an instance of the holder from a {@link ChatMessage}
     *
     * @return instance of the holder; {@code null} if the message has no quick replies
     */
    synchronized public static QuickRepliesHolder fromMessage(String brandId, ChatMessage quickRepliesMessage) {
        // The message and its metadata must be non-null. A new holder always starts with show set
        // to true.
        if (TextUtils.isEmpty(quickRepliesMessage.metadata.quickReplies)) {
            // no quick replies in the message object that was passed
            return null;
        }
        return new QuickRepliesHolder(brandId, quickRepliesMessage.metadata.quickReplies, quickRepliesMessage.timestamp, quickRepliesMessage.originatorId, quickRepliesMessage.sequence, true);
    }

    /**
     * Deserializes the json from an existing quick reply message string without the use of Gson.
     */
    synchronized public static QuickRepliesHolder fromJson(String brandId, String prefStr) {
        // A missing key, a wrong type or text that is not json gives null instead of an exception.
        try {
            JSONObject json = new JSONObject(prefStr);
            return new QuickRepliesHolder(
                    brandId,
                    json.getString(JSON_QUICK_REPLIES_KEY),
                    json.getLong(JSON_TIMESTAMP_KEY),
                    json.getString(JSON_ORIGINATOR_ID_KEY),
                    json.getInt(JSON_SEQUENCE_KEY),
                    json.getBoolean(JSON_SHOW_KEY));
        } catch (JSONException e) {
            return null;
        }
    }

    synchronized public static QuickRepliesHolder load(String brandId) {

        String cipher = PreferenceStore.getInstance().getStringValue(PREFS_KEY, brandId, null);
        String json = CipherUtils.decrypt(CipherVersion.VERSION_1, cipher);

        // A null result from decrypt is treated as nothing stored.
        if (json == null) {
            return null;
        }
        return fromJson(brandId, json);

    }

    public static void store(String brandId, String prefStr){
        PreferenceStore.getInstance().setStringValue(PREFS_KEY, brandId, prefStr);
    }

    /**
     * Serializes this instance of a quick reply message into a json string without the use of Gson.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            // A holder without quickReplies serializes to "". fromJson cannot parse "", so that
            // entry later loads as null.
            if (quickReplies == null) {
                return "";
            }
            json.put(JSON_QUICK_REPLIES_KEY, quickReplies);
            json.put(JSON_TIMESTAMP_KEY, timestamp);
            json.put(JSON_ORIGINATOR_ID_KEY, originatorId);
            json.put(JSON_SEQUENCE_KEY, sequence);
            json.put(JSON_SHOW_KEY, show);
            return json.toString();
        } catch (JSONException e) {
            EvdeDexLogger.INSTANCE.logWarningWithCause("QuickRepliesMessageHolder", "getJsonString: error parsing quick reply json", e);
            return "";
        }
    }

    public String getQuickReplies() {
        return quickReplies;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Checks the quick replies string with {@link LPWelcomeMessage}.
     */
    public boolean hasText() {
        return LPWelcomeMessage.e(getQuickReplies());
    }

    /**
     * Whether there are quick replies available and should be shown in the UI
     */
    public boolean isShown(){
        return quickReplies != null && show;
    }

    /**
     * A null other holder counts as older, so anything wins over an empty store. Equal sequences
     * also pass, so re-persisting the same message (for example from setShow) overwrites it.
     */
    public boolean isSequenceAtLeast(QuickRepliesHolder r) {
        if(r == null) return true;
        return sequence >= r.sequence;
    }

    /**
     * Unlike isSequenceAtLeast, an equal sequence returns false.
     */
    public boolean isSequenceGreater(QuickRepliesHolder r) {
        if(r == null) return true;
        return sequence > r.sequence;
    }

    /**
     * Updates the show flag and persists the holder.
     * @param show boolean value whether to show the quick replies
     */
    public void setShow(final boolean show) {
        this.show = show;
        // Persisted at once, so the new flag survives a reload, subject to the sequence check in
        // persist.
        persist();
    }

    /**
     * Stores the Quick Reply if its sequence is not older than the stored one
     */
    public void persist() {

        // Reads back the stored holder and writes only if this sequence is not older. With 5
        // stored, sequence 4 is dropped silently, while 5 or 6 replaces it.
        QuickRepliesHolder holder = QuickRepliesHolder.load(brandId);

        if(this.isSequenceAtLeast(holder)) {
            String data = this.toJson();
            // Encrypted with VERSION_1, the same version load uses to decrypt.
            data = CipherUtils.encrypt(CipherVersion.VERSION_1, data);
            store(brandId, data);
        }
    }

    @Override
    public String toString() {
        return "QuickRepliesMessageHolder{" +
                "mQuickRepliesString='" + quickReplies + '\'' +
                ", mOriginatorId='" + originatorId + '\'' +
                ", mSequence=" + sequence +
                ", mTimestamp=" + timestamp +
                ", mShow=" + show +
                ", mBrandId='" + brandId + '\'' +
                '}';
    }
}
