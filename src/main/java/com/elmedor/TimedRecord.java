/*
 * Record parsed from JSON. After the base fields it requires a key, then reads an optional
 * metadata timestamp, ttr and delay objects, a brand id and a manual ETTR.
 */
package com.elmedor;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedRecord extends BaseRecord {
    private long metaDataLastUpdateTs;
    public String brandId;
    public ExpiringEffect delay;
    public long manualEttr;
    public TtrInfo ttr;

    public TimedRecord(JSONObject json, String name) throws RecordParseException, JSONException {
        super(json, name);
        // Absent numeric fields default to -1, and absent ttr or delay objects leave those fields
        // null.
        this.metaDataLastUpdateTs = json.optLong("metaDataLastUpdateTs", -1L);
        Checks.verify(this.key != null);
        this.ttr = null;
        JSONObject ttrJson = json.optJSONObject("ttr");
        if (ttrJson != null) {
            this.ttr = new TtrInfo(ttrJson);
        }
        this.delay = null;
        JSONObject delayJson = json.optJSONObject("delay");
        if (delayJson != null) {
            this.delay = new ExpiringEffect(delayJson);
        }
        // org.json optString yields an empty string, not null, when brandId is missing.
        this.brandId = json.optString("brandId");
        this.manualEttr = json.optLong("manualETTR", -1L);
    }

    @Override // com.elmedor.BaseRecord
    public String toString() {
        return Arrays.toString(this.values);
    }
}
