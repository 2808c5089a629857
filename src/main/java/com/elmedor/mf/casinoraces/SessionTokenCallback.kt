/*
 * Copies the u, token and signature fields of a JSON response into a cookie map, with null values
 * turned into empty strings, and passes the map to the next callback.
 */
package com.elmedor.mf.casinoraces

import com.google.gson.JsonObject
import com.elmedor.RequestCallback
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.mpsrv.Error

class SessionTokenCallback(private val next: RequestCallback) : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && result is JsonObject) {
            val cookies = mutableMapOf<String, String?>().apply {
                put("u", StringUtils.nullToEmpty(MfJson.getStringByPath(result, "u")))
                put("token", StringUtils.nullToEmpty(MfJson.getStringByPath(result, "token")))
                put("signature", StringUtils.nullToEmpty(MfJson.getStringByPath(result, "signature")))
            }
            next.callback(null, cookies, null)
        } else {
            // The next callback gets a fresh error with code -1 carrying the original text, which
            // is null when the result just wasn't a JSON object.
            val err = Error((-1).toShort(), error?.errStr)
            next.callback(null, null, err)
        }
    }
}
