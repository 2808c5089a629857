/*
 * Picks the sub-object of a JSON object whose key matches a pair of type names. selectByTypes
 * reads gType and vType from a second object and first tries the exact key gType_vType. Failing
 * that, it scans the keys in order through matchKey, which accepts a key when one of its
 * |-separated entries names gType together with vType or the * wildcard. The chosen key, or an
 * empty one, is passed to MfJson.getObjectByPath.
 */
package com.elmedor

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elmedor.appupdate.MfJson

object JsonKeyMatcher {
    private fun List<String>.toJsonArray():JsonArray{
        val jArr = JsonArray()
        for (element in this) {
            jArr.add(element)
        }
        return jArr
    }

    /**
     * Returns [paramKey] when one of its `|`-separated entries matches [gType] together with
     * [vType] or the `*` wildcard, otherwise an empty string. A key of `*` is always returned.
     */
    fun matchKey(paramKey: String, gType: String, vType: String): String {

        if (paramKey == "*")
            return paramKey

        val keys = paramKey.split("|").toJsonArray()
        var jKey = ""
        keys.forEach { it ->
            val jsonElems: JsonArray
            val mObj: Boolean

            // toString gives the quoted JSON form, so every comparison below strips the quote
            // characters first.
            val obj = it.toString()

            // With an underscore, the first one is dropped before splitting, so _car_sedan yields
            // the parts car and sedan once quotes are removed.
            if (it.asString.contains("_"))
                jsonElems = obj.replaceFirst("_", "").split("_").toJsonArray()
            else
                jsonElems = obj.split("_").toJsonArray()

            // A one-part entry compares against jKey left by an earlier entry, or the empty string
            // if there is none.
            if (jsonElems.size() > 1) {
                jKey = jsonElems[0].asString
                mObj = (gType == jKey.replace("\"","") &&
                        (jsonElems[1].asString).replace("\"","") == "*")
                        || (gType == jKey.replace("\"","") && vType == (jsonElems[1].asString).replace("\"",""))
            }
            else
                mObj = (gType == jKey.replace("\"","") && jsonElems[0].asString.replace("\"","") == "*")
                        || (gType == jKey.replace("\"","") && vType == jsonElems[0].asString.replace("\"",""))

            if (mObj) {
                return paramKey
            }
        }

        return ""
    }

    fun selectByTypes(jOb: JsonObject,typesObj: JsonObject): JsonObject {
        var jsonKey = ""
        // A missing or JSON-null type leaves jsonKey empty and skips the key search.
        val gType = typesObj.get("gType")?.takeIf { !it.isJsonNull }?.asString
        val vType = typesObj.get("vType")?.takeIf { !it.isJsonNull }?.asString
        if(gType != null && vType!= null) {
            if(jOb.has(gType + "_" + vType)) {
                return MfJson.getObjectByPath(jOb, gType + "_" + vType)
            }
            var hasJsonKey: String
            // The first accepted key in keySet order wins.
            for (key in jOb.keySet()) {
                hasJsonKey = matchKey(key, gType, vType)
                if (hasJsonKey.length > 0) {
                    jsonKey = hasJsonKey
                    break
                }
            }
        }
        return MfJson.getObjectByPath(jOb, jsonKey)
    }
}
