/*
 * Category read from a JSON object. The "consolidate" boolean, default false, becomes the base
 * ordered flag. "off_tags" is a pipe-separated string split into tags, and "order" is an array of
 * strings. Empty entries are dropped from both lists, and the raw JSON is kept in json for
 * subclasses.
 */
package com.elmedor.appupdate;

import com.google.gson.JsonElement;
import com.elmedor.casinog.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class JsonBonusCategory extends BonusCategory {
    boolean consolidate;
    final JsonElement json;

    JsonBonusCategory(String line, JsonElement json) {
        super(line, MfJson.asBoolean(MfJson.asObject(json).get("consolidate"), false), parseOffTags(json), parseOrder(json));
        // The consolidate field starts false whatever the JSON says; the JSON value reaches only
        // the base class, as ordered.
        this.consolidate = false;
        this.json = json;
    }

    private static List parseOffTags(JsonElement element) {
        ArrayList arrayList = new ArrayList();
        // Example: "a||b|" splits to a, "", b and yields [a, b]. A missing key reads as "" and
        // gives an empty list.
        for (String str : MfJson.asStringOr(MfJson.asObject(element).get("off_tags"), "").split("\\|")) {
            if (StringUtils.isNonEmptyString(str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    private static List parseOrder(JsonElement element) {
        ArrayList arrayList = new ArrayList();
        Iterator<JsonElement> it = MfJson.asArray(MfJson.asObject(element).get("order")).iterator();
        while (it.hasNext()) {
            JsonElement next = it.next();
            // Non-string or empty elements of the order array are skipped, so [ "x", "", "y" ]
            // gives [x, y].
            if (StringUtils.isNonEmptyString(MfJson.asString(next))) {
                arrayList.add(MfJson.asString(next));
            }
        }
        return arrayList;
    }
}
