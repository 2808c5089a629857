/*
 * Gson-mapped versioned document whose fields have private setters and are filled by
 * deserialization or its constructors. One constructor wraps only a contents object. The other
 * takes another LobbyDoc and passes its contents through MfJson.copyObject instead of reusing the
 * reference. clone() is a plain Object.clone field copy that keeps the same JsonObject. Equality
 * and hashing use all four fields.
 */
package com.elmedor.casinog.models

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.SoftAssert
import com.elmedor.appupdate.MfJson
import java.util.UUID

class LobbyDoc : Cloneable {

    @SerializedName("documentID")
    @Expose
    var documentID: UUID? = null
        private set

    @SerializedName("version")
    @Expose
    var version: Long? = null
        private set

    @SerializedName("contents")
    @Expose
    var contents: JsonObject? = null
        private set

    @SerializedName("ruleID")
    @Expose
    var ruleID: UUID? = null
        private set

    /**
     * documentID, version and ruleID stay null on this path.
     */
    constructor(contents: JsonObject?) {
        this.contents = contents
    }

    constructor(lobbyDoc: LobbyDoc) {
        // If SoftAssert.checkAllNotNull returns false, every field stays null.
        if (SoftAssert.checkAllNotNull(lobbyDoc)) {
            this.documentID = lobbyDoc.documentID
            this.version = lobbyDoc.version
            this.contents = lobbyDoc.contents?.let { MfJson.copyObject(it) }
            this.ruleID = lobbyDoc.ruleID
        }
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val lobbyDoc = o as LobbyDoc

        if (documentID != lobbyDoc.documentID) return false
        if (version != lobbyDoc.version) return false
        if (contents != lobbyDoc.contents) return false
        return ruleID == lobbyDoc.ruleID
    }

    /**
     * Kept consistent with equals over the same four fields; two all-null docs both hash to 0.
     */
    override fun hashCode(): Int {
        var result = if (documentID != null) documentID!!.hashCode() else 0
        result = 31 * result + if (version != null) version!!.hashCode() else 0
        result = 31 * result + if (contents != null) contents!!.hashCode() else 0
        result = 31 * result + if (ruleID != null) ruleID!!.hashCode() else 0
        return result
    }
}
